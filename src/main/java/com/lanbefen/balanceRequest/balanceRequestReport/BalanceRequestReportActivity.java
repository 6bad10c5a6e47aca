/*
 * Lists the user's balance requests through BalanceScreen.loadList and formats each line with
 * row(); the stored rows let a tap find the JSON behind the tapped line. An incoming pending
 * request opens a dialog whose Accept or Reject sends its RequestID to the matching service. On
 * success the server message is shown, showBalance is called, and the list is reloaded so the
 * request's status is fetched again.
 */
package com.lanbefen.balanceRequest.balanceRequestReport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanbefen.balanceTransfer.BalanceScreen;
import com.lanbefen.api.ServiceCall;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.model.ApiResponse;
import com.mivorio.app.R;
import com.mivorio.app.databinding.BalanceRequestReportBinding;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The balance requests made by the user and made to the user (BalanceRequest.asmx/RequestReport).
 * Tapping a pending request made to the user offers to accept it, which sends the balance, or to
 * reject it.
 */
public class BalanceRequestReportActivity extends BalanceScreen {
    BalanceRequestReportBinding binding;
    MessageHelper messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_request_report);
        setUpHeaderToolbar("Balance Request Report");
        messages = new MessageHelper(this);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list lines are built in the order of rows, so the tapped position indexes
                // the same entry in rows.
                JSONObject request = rows.optJSONObject(position);
                // Only requests flagged Incoming with a Status of exactly Pending can be answered;
                // outgoing or already answered ones ignore taps, and the match is case-sensitive.
                if (request.optBoolean("Incoming") && request.optString("Status").equals("Pending")) {
                    showAnswerDialog(request);
                }
            }
        });
        load();
    }

    private void load() {
        loadList(binding.listView, binding.txtEmpty, ServiceCall.service().getBalanceRequestReport("", ServiceCall.keydata()));
    }

    @Override
    protected String row(JSONObject row) {
        // Example: From A, To B, Amount 500 gives a first line of A → B: ₹ 500.00; a missing
        // Amount makes optDouble return NaN, which formats as NaN.
        return String.format("%s \u2192 %s: \u20B9 %.2f\n%s, %s  %s  %s", row.optString("From"), row.optString("To"),
                row.optDouble("Amount"), row.optString("PayMode"), row.optString("BalanceType"),
                row.optString("Status"), row.optString("Date"));
    }

    private void showAnswerDialog(final JSONObject request) {
        new AlertDialog.Builder(this)
                .setTitle("Balance Request")
                .setMessage(row(request))
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(request, true);
                    }
                })
                .setNegativeButton("Reject", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(request, false);
                    }
                })
                .show();
    }

    private void answer(JSONObject request, boolean accept) {
        String data;
        try {
            // Only the RequestID goes to the service, encrypted like the other requests.
            data = ServiceCall.encrypt(new JSONObject().put("RequestID", request.getString("RequestID")));
        } catch (JSONException e) {
            // A request without a RequestID makes getString throw, and the tap then ends with no
            // call and no message.
            return;
        }
        // The same encrypted body goes to the accept or the reject service, depending on which
        // button was pressed.
        Call<ApiResponse> call = accept ? ServiceCall.service().acceptBalanceRequest(data, ServiceCall.keydata())
                : ServiceCall.service().rejectBalanceRequest(data, ServiceCall.keydata());
        ServiceCall.send(this, call, new ServiceCall.Listener() {
            @Override
            public void onSuccess(String reply) {
                messages.showSuccess(ServiceCall.message(reply));
                // showBalance runs after ServiceCall.message has stored any Balance that the reply
                // carried.
                showBalance();
                load();
            }

            @Override
            public void onFailure(String message) {
                messages.showError(message);
            }
        });
    }
}
