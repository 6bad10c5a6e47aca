package com.lanbefen.changePassword;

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
import com.lanbefen.userContent.InputValidator;
import com.lanbefen.userContent.UserSession2;
import com.mivorio.app.R;
import com.mivorio.app.databinding.ChangePasswordBinding;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Changes the user's password with ChangePassword.asmx/UpdatePassword. */
public class ChangePasswordActivity extends AppCompatActivity {
    ChangePasswordBinding binding;
    MessageHelper messageHelper;
    ProgressHelper progressHelper;
    InputValidator validator = new InputValidator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        messageHelper = new MessageHelper(this);
        progressHelper = new ProgressHelper(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        binding.txtHeader.setText("Change Password");
        binding.txtToolbarBalance.setText("₹ " + String.format("%.2f", UserSession2.aepsBalance) + " : AEPS" + "\n" + "₹ " + String.format("%.2f", UserSession2.dmtBalance) + " :      DMT");
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String oldPassword = binding.edtOldPassword.getText().toString();
        String newPassword = binding.edtNewPassword.getText().toString();
        if (!validator.isValid(oldPassword)) {
            binding.edtOldPassword.setError(String.format(ErrorMessages.errorEnterFormat, "old password"));
            return;
        }
        if (!validator.isValid(newPassword)) {
            binding.edtNewPassword.setError(String.format(ErrorMessages.errorEnterFormat, "new password"));
            return;
        }
        if (!new NetworkChecker().isConnected(this)) {
            messageHelper.showError(ErrorMessages.errorNoInternet);
            return;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("OldPassword", oldPassword);
            request.put("NewPassword", newPassword);
            progressHelper.show();
            ApiService service = ApiService.apiRetrofit.create(ApiService.class);
            service.updatePassword(new AesCipher().encrypt(request.toString()), new UserInfoEncryptor().getEncryptedUserInfo()).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    progressHelper.dismiss();
                    ApiResponse body = response.body();
                    try {
                        String message = new AesCipher().decrypt(body.getBody());
                        messageHelper.showMessage(message);
                        if ("SUCCESS".equalsIgnoreCase(body.getStatus())) {
                            binding.edtOldPassword.setText("");
                            binding.edtNewPassword.setText("");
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
