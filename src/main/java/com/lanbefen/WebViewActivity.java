/*
 * Shows a web page inside the app with JavaScript enabled and keeps every link navigation within
 * the same WebView. Any file the page offers for download is handed to the system DownloadManager.
 */
package com.lanbefen;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.mivorio.app.R;

public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView=findViewById(R.id.webview);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Without this client, link taps could be handed to another app; the inner client keeps
        // them in this view.
        webView.setWebViewClient(new UrlLoadingClient());

        webView.loadUrl("https://merchant.samplepay.example/idcard/");

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Each download is queued with the system service, which shows a notification on
                // completion. The file is saved in the public Downloads directory under one fixed
                // name, whatever the URL, content disposition or MIME type.
                DownloadManager.Request request=new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"samplepayidcards");
                DownloadManager downloadManager=(DownloadManager)getSystemService(DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);
                // The toast only confirms that the request was queued, not that the download
                // succeeded.
                Toast.makeText(getApplicationContext(),"Downloading File",Toast.LENGTH_LONG).show();
            }
        });
    }

    private class UrlLoadingClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Loading the URL here and returning true makes this WebView handle each navigation
            // itself instead of the system choosing a handler.
            webView.loadUrl(url);
            return true;
        }
    }
}
