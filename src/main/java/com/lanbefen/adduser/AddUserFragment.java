/*
 * Checks the three fields in order and stops at the first bad one, with an error on that field. It
 * then sends them encrypted as one JSON object, together with the session key data. A success
 * clears the form, and any failure shows the message and leaves the input for another try.
 */
package com.lanbefen.adduser;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbefen.api.ServiceCall;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.mivorio.app.R;
import com.mivorio.app.databinding.ActivationBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Add User tab: registers a user under the logged-in one (UserActivation.asmx/UserRegistration),
 * who can then log in with the mobile number and password given here.
 */
public class AddUserFragment extends Fragment {
    ActivationBinding binding;
    MessageHelper messages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_activation, container, false);
        messages = new MessageHelper(getContext());
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        return binding.getRoot();
    }

    private void register() {
        String name = binding.etName.getText().toString().trim();
        String mobile = binding.etMobile.getText().toString().trim();
        // The password is not trimmed, unlike name and mobile, so spaces in it are sent as typed.
        String password = binding.etPassword.getText().toString();
        if (name.isEmpty()) {
            binding.etName.setError(String.format(ErrorMessages.errorEnterFormat, "name"));
            return;
        }
        // The mobile must be exactly ten digits after trimming. "12345", or a number with a
        // leading plus sign, gets the error.
        if (!mobile.matches("\\d{10}")) {
            binding.etMobile.setError("Please enter valid mobile number");
            return;
        }
        if (password.isEmpty()) {
            binding.etPassword.setError(String.format(ErrorMessages.errorEnterFormat, "password"));
            return;
        }
        String data;
        try {
            // The JSON keys Name, Mobile and Password are what the request carries, encrypted as
            // one string.
            data = ServiceCall.encrypt(new JSONObject().put("Name", name).put("Mobile", mobile).put("Password", password));
        } catch (JSONException e) {
            return;
        }
        ServiceCall.send(getContext(), ServiceCall.service().registerUser(data, ServiceCall.keydata()), new ServiceCall.Listener() {
            @Override
            public void onSuccess(String reply) {
                // Fields are cleared only here, after the server accepted the user, so a failed
                // attempt keeps the typed values.
                messages.showSuccess(ServiceCall.message(reply));
                binding.etName.setText("");
                binding.etMobile.setText("");
                binding.etPassword.setText("");
            }

            @Override
            public void onFailure(String message) {
                messages.showError(message);
            }
        });
    }
}
