package com.lanbefen.report.complaintReport;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivorio.app.R;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.RowAdapter;
import com.lanbefen.api.ApiService;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.report.ReportActivity;
import com.lanbefen.userContent.ErrorMessages;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Lists the user's complaints, newest first, with their state. */
public class ComplaintReportActivity extends ReportActivity {
    RecyclerView recyclerView;
    MessageHelper messageHelper;
    ProgressHelper progressHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_report);
        setUpToolbar("Complaint Report");
        messageHelper = new MessageHelper(this);
        progressHelper = new ProgressHelper(this);
        recyclerView = (RecyclerView) findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (!new NetworkChecker().isConnected(this)) {
            Toast.makeText(this, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
            return;
        }
        progressHelper.show();
        ApiService.apiRetrofit.create(ApiService.class).reportComplaint("", new UserInfoEncryptor().getEncryptedUserInfo())
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        progressHelper.hide();
                        ApiResponse reply = response.body();
                        try {
                            String text = new AesCipher().decrypt(reply.getBody());
                            if (!"SUCCESS".equalsIgnoreCase(reply.getStatus())) {
                                messageHelper.showMessage(text);
                                return;
                            }
                            ArrayList<ComplaintItem> complaints = new Gson().fromJson(text, new TypeToken<ArrayList<ComplaintItem>>() {
                            }.getType());
                            recyclerView.setAdapter(new RowAdapter<ComplaintItem>(complaints) {
                                @Override
                                protected String[] texts(ComplaintItem item) {
                                    return new String[]{item.getSubject(), "#" + item.getComplaintId(), item.getDate() + " " + item.getDescription(), item.getStatus()};
                                }
                            });
                        } catch (Exception e) {
                            messageHelper.showMessage(ErrorMessages.errorNoServerData);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        progressHelper.hide();
                        messageHelper.showMessage(ErrorMessages.errorNoInternet);
                    }
                });
    }
}
