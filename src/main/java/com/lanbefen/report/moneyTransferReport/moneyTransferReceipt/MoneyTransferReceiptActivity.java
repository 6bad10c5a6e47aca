/*
 * Screen that loads and shows one money transfer receipt and can save a screenshot of it. onCreate
 * reads the bill number from the launching intent into the static UserSession.receiptBillNumber,
 * then asks the presenter to validate it. A valid number leads to showLoading, which fills in
 * placeholders, shows progress and starts the request. The presenter then calls back showReceipt,
 * showEmptyReceipt, showFetchError or showError. The download button hides itself, captures the
 * whole window as a JPEG on external storage and opens it in an image viewer.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.app.R;
import com.mivorio.app.databinding.ReportReceiptBinding;
import com.lanbefen.NetworkChecker;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MoneyTransferReceiptActivity extends AppCompatActivity implements ReceiptView{

    ReceiptPresenter presenter;
    /**
     * Field initialisers run during construction, so this holds the activity itself; it is used
     * for the network check and for toasts.
     */
    Context context = MoneyTransferReceiptActivity.this;
    MessageHelper toastHelper;
    ProgressHelper progressHelper;
    ReportReceiptBinding binding;
    NetworkChecker networkChecker = new NetworkChecker();
    /**
     * Toolbar text that shows the two balances held in UserSession2.
     */
    TextView balanceText;

    /**
     * The number is stored in the static UserSession field, which getBillNumber reads. A missing
     * key stores empty text, so validation ends in a bill number error. With no extras at all, the
     * call on b throws and is printed, and the field keeps whatever value it held before.
     */
    private void readBillNumber(){
        Bundle b = getIntent().getExtras();
        try {
            if(b.getString("ReceiptBillNumber")==null){
                UserSession.receiptBillNumber = "";
                return;
            }
            UserSession.receiptBillNumber = b.getString("ReceiptBillNumber");
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void captureScreenshot(){
        String format = "yyyyMMdd_HHmmss";
        // The pattern gives names down to the second, and FileOutputStream replaces an existing
        // file, so a second save within the same second overwrites the first.
        String dateString = new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
        try {
            String path = Environment.getExternalStorageDirectory().toString() + "/MoneyTransferReceipt("+dateString+")" +".jpg";
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache is enabled only around the capture of the window bitmap.
            v1.setDrawingCacheEnabled(true);
            Bitmap bmp = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            File imageFile = new File(path);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            // 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            // On success the download controls stay hidden, and onResume shows them again when the
            // user comes back from the viewer.
            openImage(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
            binding.downloadButton.setVisibility(View.VISIBLE);
            binding.downloadLabel.setVisibility(View.VISIBLE);
            toastHelper.showMessage("Unable to save the receipt");
        }
    }

    private void openImage(File file) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // A file Uri with an image MIME type lets an image viewer app handle the saved JPEG.
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Data binding inflates the layout, and the binding's fields are the views that the show
        // methods fill in.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_receipt);
        presenter = new ReceiptPresenterImpl(this);
        toastHelper = new MessageHelper(this);
        progressHelper = new ProgressHelper(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);

        // "%.2f" gives two decimals; for example, an AEPS balance of 250.5 shows as "₹ 250.50 :
        // AEPS" on the first line, with the DMT balance on the second line.
        balanceText.setText("₹ "+ String.format("%.2f", UserSession2.aepsBalance) + " : AEPS"
                + "\n" + "₹ "+ String.format("%.2f", UserSession2.dmtBalance) + " :      DMT"
        );
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Money Transfer Receipt");

        // The title is set again as a span so the whole text is white, replacing the plain title
        // above.
        SpannableString s = new SpannableString("Money Transfer Receipt");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText("Money Transfer Receipt");
        // This must run before validateBillNumber, which reads the number through getBillNumber.
        readBillNumber();
        presenter.validateBillNumber();

        binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide the controls so they do not appear in the screenshot
                binding.downloadButton.setVisibility(View.INVISIBLE);
                binding.downloadLabel.setVisibility(View.INVISIBLE);
                MoneyTransferReceiptActivity.this.captureScreenshot();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Goes back using the enter and exit animations, then still passes the item to the
        // superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public String getBillNumber() {
        return UserSession.receiptBillNumber;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the download controls that were hidden for a screenshot and refreshes the
        // balances, which may have changed while the screen was away.
        binding.downloadButton.setVisibility(View.VISIBLE);
        binding.downloadLabel.setVisibility(View.VISIBLE);
        balanceText.setText("₹ "+ String.format("%.2f", UserSession2.aepsBalance) + " : AEPS"
                + "\n" + "₹ "+ String.format("%.2f", UserSession2.dmtBalance) + " :      DMT"
        );
    }

    @Override
    public void showError(String message) {
        if(progressHelper!=null){
            progressHelper.dismiss();
        }
        toastHelper.showMessage(message);
    }

    @Override
    public void showLoading() {
        // When offline, only a toast appears and no request is made, so the fields keep their
        // layout text and no progress is shown.
        if (networkChecker.isConnected(context)) {
            binding.paymentTypeText.setText("Funds Transfer Through : ....");
            binding.dateText.setText("Please wait....");
            binding.shopNameText.setText("Please wait....");
            binding.mobileNumberText.setText("Please wait....");
            binding.senderNameText.setText("Please wait....");
            binding.senderMobileText.setText("Please wait....");
            binding.beneficiaryNameText.setText("Please wait....");
            binding.accountNumberText.setText("Please wait....");
            binding.bankText.setText("Please wait....");
            binding.netAmountText.setText("Please wait....");
            binding.transactionIdText.setText("Please wait....");
            binding.statusText.setText("Please wait....");
            binding.amountListText.setText("Please wait....");

            progressHelper.show();
            // Progress shows before the request, and showReceipt, showEmptyReceipt, showFetchError
            // and showError each dismiss it.
            presenter.requestReceipt();
        } else {
            Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showReceipt(ArrayList<ReceiptItem> receiptItems) {
        // Only the first item is shown; the presenter calls this method only with a non-empty
        // list.
        binding.paymentTypeText.setText("Funds Transfer Through : " + receiptItems.get(0).getPaymentType());
        binding.dateText.setText(receiptItems.get(0).getDate());
        binding.shopNameText.setText(receiptItems.get(0).getShopName());
        binding.mobileNumberText.setText(receiptItems.get(0).getMobileNumber());
        binding.senderNameText.setText(receiptItems.get(0).getSenderName());
        binding.senderMobileText.setText(receiptItems.get(0).getSenderMobileNumber());
        binding.beneficiaryNameText.setText(receiptItems.get(0).getBeneficiaryName());
        binding.accountNumberText.setText(receiptItems.get(0).getBeneficiaryAccountNo());
        binding.bankText.setText(receiptItems.get(0).getBank());
        // netAmount is a Double, so it prints the way Java renders doubles; for example, 500 shows
        // as "₹ 500.0".
        binding.netAmountText.setText("₹ " + receiptItems.get(0).getNetAmount());
        binding.transactionIdText.setText(receiptItems.get(0).getProviderTransactionId());
        // String.valueOf turns a null status into the text "null".
        binding.statusText.setText(String.valueOf(receiptItems.get(0).getStatus()));
        binding.amountListText.setText("₹ " + receiptItems.get(0).getAmountList());
        progressHelper.dismiss();
    }

    @Override
    public void showEmptyReceipt(String fetchMessage) {
        binding.paymentTypeText.setText("Funds Transfer Through : N/A");
        binding.dateText.setText("N/A");
        binding.shopNameText.setText("N/A");
        binding.mobileNumberText.setText("N/A");
        binding.senderNameText.setText("N/A");
        binding.senderMobileText.setText("N/A");
        binding.beneficiaryNameText.setText("N/A");
        binding.accountNumberText.setText("N/A");
        binding.bankText.setText("N/A");
        binding.netAmountText.setText("N/A");
        binding.transactionIdText.setText("N/A");
        binding.statusText.setText("N/A");
        binding.amountListText.setText("N/A");
        progressHelper.dismiss();
        // The message is either the decrypted failure text from the server or the empty report
        // text, "[]" or empty, passed on by onReceiptResponse.
        toastHelper.showMessage(fetchMessage);
    }

    @Override
    public void showFetchError(String message) {
        if(progressHelper!=null){
            progressHelper.dismiss();
        }
        // Callers pass the noun with its full stop; for example, "data." gives "Unable to
        // fetch/receive data. Please restart your app."
        toastHelper.showMessage("Unable to fetch/receive "+message+" Please restart your app.");
    }

}
