package com.solnonia.minkspayaepslibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivorio.stubserver.StubServer;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AEPS library's transaction screen, whose fingerprint device and bank are
 * outside this program. The agent types the customer's Aadhaar number, bank and amount; the
 * withdrawal is booked with the stub server's bank side under the reference that the app's server
 * gave (extra "unique_ref_no"), and the screen returns what the app reads: message, status ("0"
 * for success), jsondata (the transaction's details) and callback_data (the reference).
 */
public class AepsDeviceActivity extends Activity {
    EditText aadhaarInput;
    EditText bankInput;
    EditText amountInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        aadhaarInput = field(layout, "Aadhaar number");
        bankInput = field(layout, "Customer's bank");
        amountInput = field(layout, "Amount");
        Button scan = new Button(this);
        scan.setText("Scan finger and withdraw");
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdraw();
            }
        });
        layout.addView(scan);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, String hint) {
        EditText input = new EditText(this);
        input.setHint(hint);
        layout.addView(input);
        return input;
    }

    private void withdraw() {
        final Map<String, String> params = new HashMap<>();
        params.put("unique_ref_no", getIntent().getStringExtra("unique_ref_no"));
        params.put("agent_id", getIntent().getStringExtra("agent_id"));
        params.put("aadhaar", aadhaarInput.getText().toString().trim());
        params.put("bank", bankInput.getText().toString().trim());
        params.put("amount", amountInput.getText().toString().trim());
        String url;
        try {
            url = StubServer.start().url() + "/AepsBank/Withdraw";
        } catch (Exception e) {
            finishWith(null);
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String reply) {
                finishWith(reply);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finishWith(null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("developer-key", String.valueOf(getIntent().getStringExtra("developer_key")));
                headers.put("developer-pass", String.valueOf(getIntent().getStringExtra("developer_pass")));
                return headers;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void finishWith(String reply) {
        JSONObject answer;
        try {
            answer = new JSONObject(reply);
        } catch (Exception e) {
            answer = new JSONObject();
        }
        JSONObject details = answer.optJSONObject("jsondata");
        Intent data = new Intent();
        data.putExtra("message", answer.optString("message", "The bank could not be reached"));
        data.putExtra("status", answer.optString("status", "1"));
        data.putExtra("jsondata", details == null ? "" : details.toString());
        data.putExtra("callback_data", getIntent().getStringExtra("unique_ref_no"));
        setResult(RESULT_OK, data);
        finish();
    }
}
