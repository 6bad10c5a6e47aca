/*
 * Signs the user in. login checks the fields and the connection, encrypts a JSON request with
 * AesCipher and sends it through Retrofit. onLoggedIn decrypts the reply body and copies the
 * user's fields into the static UserSession2. A progress dialog is shown from just before the call
 * until a reply or failure arrives. On success the screen moves to VerifyotpActivity and finishes
 * itself.
 */
package com.lanbefen.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanbefen.NetworkChecker;
import com.lanbefen.VerifyotpActivity;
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
import com.mivorio.app.databinding.LoginBinding;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the user in with the login service (LoginUser.asmx/SelectUser) and fills UserSession2
 * from its reply.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Set once in onCreate. The helpers below are also created there, before the login button can
     * be pressed.
     */
    LoginBinding binding;
    ProgressHelper progressHelper;
    MessageHelper messageHelper;
    InputValidator validator = new InputValidator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        progressHelper = new ProgressHelper(this);
        messageHelper = new MessageHelper(this);
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The user name is trimmed but the password is not, so spaces in a password are sent
        // exactly as typed.
        String userName = binding.edtUserName.getText().toString().trim();
        String password = binding.edtPassword.getText().toString();
        // If either field fails, the same credentials error is shown, with no error on a
        // particular field.
        if (!validator.isValid(userName) || !validator.isValid(password)) {
            messageHelper.showError(ErrorMessages.errorInvalidCredentials);
            return;
        }
        // Connectivity is checked only after both fields pass, so invalid input never gets as far
        // as the network check.
        if (!new NetworkChecker().isConnected(this)) {
            messageHelper.showError(ErrorMessages.errorNoInternet);
            return;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("UserName", userName);
            request.put("Password", password);
            // If UserSession2.fcmToken is null, JSONObject.put removes the key, so the request is
            // sent without FCMToken.
            request.put("FCMToken", UserSession2.fcmToken);
            String encryptedRequest = new AesCipher().encrypt(request.toString());
            // The dialog is shown only after encryption succeeds, so an error while building the
            // request never leaves it open.
            progressHelper.show();
            ApiService service = ApiService.apiRetrofit.create(ApiService.class);
            // The second argument is the encrypted user info from UserInfoEncryptor. Retrofit runs
            // the callbacks below on the main thread, so they may touch views.
            service.selectUser(encryptedRequest, new UserInfoEncryptor().getEncryptedUserInfo()).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // The dialog is dismissed before the reply is inspected, so it closes on every
                    // outcome.
                    progressHelper.dismiss();
                    ApiResponse body = response.body();
                    // Success needs HTTP 200, a parsed body and status SUCCESS in any letter case.
                    // Every other reply, including one with a server message, shows the generic
                    // credentials error.
                    if (response.code() == 200 && body != null && "SUCCESS".equalsIgnoreCase(body.getStatus())) {
                        onLoggedIn(body.getBody());
                    } else {
                        messageHelper.showError(ErrorMessages.errorInvalidCredentials);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    progressHelper.dismiss();
                    // Transport failures, such as no connection or a reply that cannot be parsed,
                    // arrive here instead of in onResponse.
                    messageHelper.showError(ErrorMessages.errorNoServerData);
                }
            });
        } catch (Exception e) {
            // Catches errors in building or encrypting the request, which happen before any call
            // is made.
            messageHelper.showError(ErrorMessages.errorGeneric);
        }
    }

    private void onLoggedIn(String encryptedBody) {
        try {
            // The body is AES-encrypted JSON. A decrypt or parse error jumps to the catch below
            // before any session field is written.
            JSONObject user = new JSONObject(new AesCipher().decrypt(encryptedBody));
            // UserID and Token use getString, so a reply missing either one fails the login with
            // errorWrongResponse. UserID is stored before Token is read, so a reply without Token
            // still leaves the new userId in UserSession2.
            UserSession2.userId = user.getString("UserID");
            UserSession2.token = user.getString("Token");
            // The optional fields become empty text when missing.
            UserSession2.ipAddress = user.optString("IpAddress");
            UserSession2.userName = user.optString("UserName");
            UserSession2.userType = user.optString("UserType");
            UserSession2.userRole = user.optString("UserRole");
            UserSession2.mobile = user.optString("Mobile");
            // The balances fall back to 0 when missing or not numeric. For example,
            // "AEPSBalance":"abc" is stored as 0.
            UserSession2.aepsBalance = user.optDouble("AEPSBalance", 0);
            UserSession2.dmtBalance = user.optDouble("DMTBalance", 0);
            UserSession2.outstandingAmount = user.optDouble("OutstandingAmount", 0);
            UserSession2.maxTransferAmount = user.optDouble("MaxTransferAmount", 0);
            // finish removes this screen from the back stack, so Back from the OTP screen does not
            // return to login.
            startActivity(new Intent(this, VerifyotpActivity.class));
            finish();
        } catch (Exception e) {
            messageHelper.showError(ErrorMessages.errorWrongResponse);
        }
    }
}
