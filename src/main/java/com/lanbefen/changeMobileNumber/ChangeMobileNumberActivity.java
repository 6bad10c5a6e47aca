package com.lanbefen.changeMobileNumber;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.lanbefen.NetworkChecker;
import com.lanbefen.api.ApiService;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.mivorio.app.R;
import com.mivorio.app.databinding.ChangeMobileNumberBinding;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Changes the user's mobile number with ChangeMobileNo.asmx/UpdateMobileNo. */
public class ChangeMobileNumberActivity extends AppCompatActivity {
    ChangeMobileNumberBinding binding;
    MessageHelper messageHelper;
    ProgressHelper progressHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_mobile_number);
        messageHelper = new MessageHelper(this);
        progressHelper = new ProgressHelper(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        binding.txtHeader.setText("Change Number");
        binding.txtToolbarBalance.setText("₹ " + String.format("%.2f", UserSession2.aepsBalance) + " : AEPS" + "\n" + "₹ " + String.format("%.2f", UserSession2.dmtBalance) + " :      DMT");
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        final String mobile = binding.edtMobileNo.getText().toString().trim();
        if (mobile.length() != 10) {
            binding.edtMobileNo.setError(String.format(ErrorMessages.errorEnterFormat, "10 digit mobile number"));
            return;
        }
        if (!new NetworkChecker().isConnected(this)) {
            messageHelper.showError(ErrorMessages.errorNoInternet);
            return;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("MobileNo", mobile);
            progressHelper.show();
            ApiService service = ApiService.apiRetrofit.create(ApiService.class);
            service.updateMobileNo(new AesCipher().encrypt(request.toString()), new UserInfoEncryptor().getEncryptedUserInfo()).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    progressHelper.dismiss();
                    ApiResponse body = response.body();
                    try {
                        String message = new AesCipher().decrypt(body.getBody());
                        messageHelper.showMessage(message);
                        if ("SUCCESS".equalsIgnoreCase(body.getStatus())) {
                            UserSession2.mobile = mobile;
                        }
                    } catch (Exception e) {
                        messageHelper.showError(ErrorMessages.errorNoServerData);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    progressHelper.dismiss();
                    messageHelper.showError(ErrorMessages.errorNoServerData);
                }
            });
        } catch (Exception e) {
            messageHelper.showError(ErrorMessages.errorGeneric);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
