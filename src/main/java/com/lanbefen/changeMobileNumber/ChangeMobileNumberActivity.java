/*
 * Lets the user send a new mobile number to the server, and keeps it in UserSession2.mobile once
 * the server accepts it. The submit button runs submit, which checks the length, puts MobileNo
 * into a JSON request, encrypts it with ServiceCall.encrypt and sends it with ServiceCall.send.
 * The reply comes back through a ServiceCall.Listener, and each outcome shows its message.
 */
package com.lanbefen.changeMobileNumber;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lanbefen.api.ServiceCall;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.report.ReportActivity;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.mivorio.app.R;
import com.mivorio.app.databinding.ChangeMobileNumberBinding;

import org.json.JSONException;
import org.json.JSONObject;

/** Changes the user's mobile number with ChangeMobileNo.asmx/UpdateMobileNo. */
public class ChangeMobileNumberActivity extends ReportActivity {
    ChangeMobileNumberBinding binding;
    /**
     * Created in onCreate, before any click can reach submit and use it.
     */
    MessageHelper messageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_mobile_number);
        messageHelper = new MessageHelper(this);
        setUpToolbar("Change Number");
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The input is trimmed before both the length check and sending, so surrounding spaces
        // never reach the server.
        final String mobile = binding.edtMobileNo.getText().toString().trim();
        // Only the length of the trimmed text is checked. For example, "98765 43210" is 11
        // characters long and is rejected with the field error.
        if (mobile.length() != 10) {
            binding.edtMobileNo.setError(String.format(ErrorMessages.errorEnterFormat, "10 digit mobile number"));
            return;
        }
        JSONObject request = new JSONObject();
        try {
            request.put("MobileNo", mobile);
        } catch (JSONException e) {
            // If put throws, submit returns without sending anything and without showing a
            // message.
            return;
        }
        ServiceCall.send(this, ServiceCall.service().updateMobileNo(ServiceCall.encrypt(request), ServiceCall.keydata()), new ServiceCall.Listener() {
            @Override
            public void onSuccess(String reply) {
                messageHelper.showMessage(reply);
                // The session copy changes only after a success reply, so a failed request leaves
                // the old number in UserSession2. mobile is final so that this listener can read
                // it.
                UserSession2.mobile = mobile;
            }

            @Override
            public void onFailure(String message) {
                messageHelper.showMessage(message);
            }
        });
    }
}
