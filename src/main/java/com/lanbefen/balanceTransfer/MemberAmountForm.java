/*
 * Binds a member spinner, amount and remark fields, and a submit view; the constructor shows a
 * placeholder list, registers itself as the click listener and starts loading the downline. On
 * submit it checks the member and amount, builds a JSON request, lets the subclass turn it into a
 * call, and sends that call through ServiceCall. Success shows the server message, clears the form
 * and calls onDone. Spinner positions are one ahead of members because of the placeholder entry.
 */
package com.lanbefen.balanceTransfer;

import com.lanbefen.api.ServiceCall;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanbefen.api.ApiService;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The form that moves balance or cash with one member of the user's downline: the member, picked
 * from the downline service's list, an amount and a remark. A subclass names the service that
 * the form goes to.
 */
public abstract class MemberAmountForm implements View.OnClickListener {
    private final Context context;
    private final Spinner member;
    private final EditText amount;
    private final EditText remark;
    private final MessageHelper messages;
    /**
     * The downline as last loaded; index i matches spinner position i + 1.
     */
    private JSONArray members = new JSONArray();

    public MemberAmountForm(Spinner member, EditText amount, EditText remark, View submit) {
        this.context = member.getContext();
        this.member = member;
        this.amount = amount;
        this.remark = remark;
        this.messages = new MessageHelper(context);
        // Shown before loading, so the spinner already holds its placeholder at position 0 while
        // the request runs.
        showMembers();
        submit.setOnClickListener(this);
        loadMembers();
    }

    /** Fills the member list from the downline service. */
    public void loadMembers() {
        ServiceCall.send(context, ServiceCall.service().getDownlineMembers("", ServiceCall.keydata()), new ServiceCall.Listener() {
            @Override
            public void onSuccess(String reply) {
                try {
                    members = new JSONArray(reply);
                } catch (JSONException e) {
                    // On a parse error, members keeps its previous value and the spinner is
                    // rebuilt from it.
                    messages.showError(ErrorMessages.errorWrongResponse);
                }
                showMembers();
            }

            @Override
            public void onFailure(String message) {
                messages.showError(message);
            }
        });
    }

    /** The call that sends the form's request (MemberID, Amount, Remark) to its service. */
    protected abstract Call<ApiResponse> send(ApiService service, JSONObject request) throws JSONException;

    /** Runs after the service has done what the form asked. */
    protected void onDone() {
    }

    private void showMembers() {
        List<String> names = new ArrayList<>();
        names.add("Select Member");
        for (int i = 0; i < members.length(); i++) {
            JSONObject row = members.optJSONObject(i);
            names.add(row.optString("Name") + " (" + row.optString("Mobile") + ")");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        member.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int position = member.getSelectedItemPosition();
        // Position 0 is the placeholder, and a spinner with nothing selected reports a negative
        // position, which is also rejected.
        if (position <= 0) {
            messages.showError(String.format(ErrorMessages.errorSelectFormat, "member"));
            return;
        }
        double value;
        try {
            value = Double.parseDouble(amount.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Text that is not a number counts as 0, so abc, empty text, 0 and -5 all end at the
            // invalid amount error.
            value = 0;
        }
        if (value <= 0) {
            amount.setError(ErrorMessages.errorInvalidAmount);
            amount.requestFocus();
            return;
        }
        Call<ApiResponse> call;
        try {
            JSONObject request = new JSONObject();
            // Example: spinner position 3 reads members entry 2; a row without MemberID throws and
            // shows the generic error.
            request.put("MemberID", members.getJSONObject(position - 1).getString("MemberID"));
            // The trimmed text is sent rather than the parsed value, so 10.50 goes out exactly as
            // typed.
            request.put("Amount", amount.getText().toString().trim());
            request.put("Remark", remark.getText().toString().trim());
            call = send(ServiceCall.service(), request);
        } catch (JSONException e) {
            messages.showError(ErrorMessages.errorGeneric);
            return;
        }
        ServiceCall.send(context, call, new ServiceCall.Listener() {
            @Override
            public void onSuccess(String reply) {
                messages.showSuccess(ServiceCall.message(reply));
                amount.setText("");
                remark.setText("");
                // Resetting to the placeholder makes a repeated tap fail the member check until a
                // member is picked again.
                member.setSelection(0);
                onDone();
            }

            @Override
            public void onFailure(String message) {
                messages.showError(message);
            }
        });
    }
}
