/*
 * Lets the user change their password. submit checks the old and new values with InputValidator,
 * puts both into a JSON request, encrypts it with ServiceCall.encrypt and sends it with
 * ServiceCall.send. On success it shows the server reply and clears both fields. On failure it
 * shows the message and leaves the fields as they were.
 */
package com.lanbefen.changePassword;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lanbefen.api.ServiceCall;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.report.ReportActivity;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.InputValidator;
import com.mivorio.app.R;
import com.mivorio.app.databinding.ChangePasswordBinding;

import org.json.JSONException;
import org.json.JSONObject;

/** Changes the user's password with ChangePassword.asmx/UpdatePassword. */
public class ChangePasswordActivity extends ReportActivity {
    ChangePasswordBinding binding;
    MessageHelper messageHelper;
    /**
     * One validator serves both fields for the life of the screen.
     */
    InputValidator validator = new InputValidator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        messageHelper = new MessageHelper(this);
        setUpToolbar("Change Password");
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Neither password is trimmed, so any spaces the user types are checked and sent exactly
        // as entered.
        String oldPassword = binding.edtOldPassword.getText().toString();
        String newPassword = binding.edtNewPassword.getText().toString();
        // The old password is checked first. If both fields are invalid, only the old-password
        // field shows an error until it passes.
        if (!validator.isValid(oldPassword)) {
            binding.edtOldPassword.setError(String.format(ErrorMessages.errorEnterFormat, "old password"));
            return;
        }
        if (!validator.isValid(newPassword)) {
            binding.edtNewPassword.setError(String.format(ErrorMessages.errorEnterFormat, "new password"));
            return;
        }
        // The request is built only after both checks pass, so invalid input never reaches the
        // network.
        JSONObject request = new JSONObject();
        try {
            request.put("OldPassword", oldPassword);
            request.put("NewPassword", newPassword);
        } catch (JSONException e) {
            return;
        }
        ServiceCall.send(this, ServiceCall.service().updatePassword(ServiceCall.encrypt(request), ServiceCall.keydata()), new ServiceCall.Listener() {
            @Override
            public void onSuccess(String reply) {
                messageHelper.showMessage(reply);
                // The fields are cleared only on success. After a failure the typed values stay,
                // so the user can resend without retyping them.
                binding.edtOldPassword.setText("");
                binding.edtNewPassword.setText("");
            }

            @Override
            public void onFailure(String message) {
                messageHelper.showMessage(message);
            }
        });
    }
}
