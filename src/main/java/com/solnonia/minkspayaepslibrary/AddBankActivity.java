/*
 * Collects a beneficiary's name, bank, account number and IFSC code, checks them against a
 * verification service, asks the user to confirm what the server returned, and then registers that
 * account for the agent. onCreate reads the developer key, developer pass and agent id from the
 * launching Intent and wires up the views. Tapping the bank name opens SolnoniaBanksListsActivity
 * with request code 122, and onActivityResult stores the chosen bank's id and name. Submit
 * validates the form, makes a 100-letter request id and calls verifyBeneficiary. A success reply
 * opens a confirmation dialog whose Yes button calls addBank, which posts the account and, on
 * success, finishes with tag "done". While either request runs, the form is hidden behind the
 * progress bar, and the error branches restore the form and show text in errorView.
 */
package com.solnonia.minkspayaepslibrary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankActivity extends AppCompatActivity {
    private LinearLayout formLayout;
    private EditText firstNameInput;
    private EditText lastNameInput;
    private TextView bankNameView;
    private EditText accountNoInput;
    private EditText ifscInput;
    private ProgressBar progressBar;
    private TextView errorView;
    /**
     * Sent as the developer-key and developer-pass headers on both requests and forwarded to the
     * bank picker.
     */
    String developerKey;
    String developerPass;
    /**
     * The empty default is replaced in onCreate by the launching Intent's agent_id extra.
     */
    String agentId = "";
    /**
     * Built at submit as first name, a space, then last name; shown in the dialog and sent as
     * account_holder_name.
     */
    String accountHolderName;
    /**
     * Stays 0 until a bank is picked; sent as beneficiary_bank_id when verifying and as
     * bank_list_id when adding.
     */
    private int bankId = 0;
    /**
     * These beneficiary fields are filled only from a successful verification reply, and addBank
     * sends the account number and IFSC from here rather than from the typed inputs.
     */
    String beneficiaryAccountNo = "";
    String beneficiaryName;
    /**
     * Sent as beneficiary_bank_name, so the first verification sends an empty value and later ones
     * send the last verified bank name.
     */
    String beneficiaryBankName = "";
    String beneficiaryIfsc = "";
    /**
     * Posts the typed details with reqId as txn_req_id and parses the raw response bytes as JSON;
     * only status "success" with data.beneficiary_data leads to the dialog, and every other reply
     * shows the server's message.
     */
    private void verifyBeneficiary(final String url, final String reqId) {
        // The form stays hidden while the dialog is open and reappears on No, cancel or any error.
        progressBar.setVisibility(View.VISIBLE);
        formLayout.setVisibility(View.GONE);
        BytesRequest request = new BytesRequest(Request.Method.POST, url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        if (response != null ) {
                            try {
                                // The bytes are decoded with the platform default charset.
                                JSONObject reply = new JSONObject(new String(response.data));
                                String status = reply.getString("status");
                                if (status.equalsIgnoreCase("success")) {
                                    if (reply.has("data")) {
                                        JSONObject data = reply.getJSONObject("data");
                                        if (data.has("beneficiary_data")) {
                                            JSONObject beneficiaryObj  = data.getJSONObject("beneficiary_data");
                                            // The holder name is read from data itself, while the
                                            // account, bank and IFSC come from the nested
                                            // beneficiary_data object.
                                            beneficiaryName = data.getString("beneficiary_name");
                                            String bankName = beneficiaryObj.getString("beneficiary_name");

                                            beneficiaryAccountNo = beneficiaryObj.getString("beneficiary_account_no");
                                            beneficiaryBankName = beneficiaryObj.getString("bank_name");

                                            beneficiaryIfsc = beneficiaryObj.getString("beneficiary_ifsc");
                                            // Show the details in confirmation dialog
                                            AlertDialog.Builder builder = new AlertDialog.Builder(AddBankActivity.this);
                                            // The server's message becomes the dialog title, e.g.
                                            // "Verification Status : " followed by that text.
                                            String message = reply.getString("message");
                                            builder.setTitle("Verification Status : " + message);
                                            StringBuilder msg = new StringBuilder();
                                            // The typed name is listed next to the server's name
                                            // so the user can compare the two before confirming.
                                            msg.append("Account Holder Name enter by you: ").append(accountHolderName);
                                            msg.append("\nAccount Holder Name : ").append(beneficiaryName);
                                            msg.append("\nBank A/c no : ").append(beneficiaryAccountNo);
                                            msg.append("\nBank Name : ").append(beneficiaryBankName);
                                            msg.append("\nIFSC : ").append(beneficiaryIfsc);
                                            msg.append("\nIs this your valid bank account?");
                                            builder.setMessage(msg);
                                            builder.setCancelable(true);
                                            // Back or a tap outside declines, as "No" does.
                                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                public void onCancel(DialogInterface dialog) {
                                                    progressBar.setVisibility(View.GONE);
                                                    formLayout.setVisibility(View.VISIBLE);
                                                }
                                            });
                                            builder.setPositiveButton(
                                                    "Yes",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            // addBank shows the progress bar again, so the form
                                                            // stays hidden until the add request finishes.
                                                            dialog.dismiss();
                                                            addBank();
                                                        }
                                                    });

                                            builder.setNegativeButton(
                                                    "No",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            // cancel() also fires the cancel listener, which
                                                            // restores the same views, so both paths end in the
                                                            // same state.
                                                            dialog.cancel();
                                                            progressBar.setVisibility(View.GONE);
                                                            formLayout.setVisibility(View.VISIBLE);
                                                        }
                                                    });

                                            AlertDialog alertDialog = builder.create();
                                            alertDialog.show();
                                        } else {
                                            // A success reply without beneficiary_data is treated
                                            // as a failure and its message is shown.
                                            String message = reply.getString("message");
                                            errorView.setText(message);
                                            errorView.setVisibility(View.VISIBLE);
                                            progressBar.setVisibility(View.GONE);
                                            formLayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        String message = reply.getString("message");
                                        errorView.setText(message);
                                        errorView.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                        formLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    String message = reply.getString("message");
                                    errorView.setText(message);
                                    errorView.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    formLayout.setVisibility(View.VISIBLE);
                                }
                            }catch (JSONException e) {
                                e.printStackTrace();
                                errorView.setText(e.getMessage());
                                errorView.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                formLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                String message = volleyError.getMessage();
                // A lookup failure is replaced by a connectivity message; a null message leaves
                // errorView empty.
                if (message != null && message.contains("java.net.UnknownHostException")){
                    errorView.setText("Internet connection not available !!");
                } else {
                    errorView.setText(message);
                }
                errorView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                formLayout.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("developer-key", developerKey);
                params.put("developer-pass", developerPass);
                return params;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("beneficiary_first_name", firstName.trim());
                params.put("beneficiary_last_name", lastName.trim());
                params.put("beneficiary_bank_id", bankId + "");
                params.put("beneficiary_bank_name", beneficiaryBankName + "");
                params.put("beneficiary_account_no", accountNo.trim());
                // IFSC is trimmed and upper-cased here as well, because the AllCaps filter covers
                // typed letters only.
                params.put("beneficiary_ifsc", ifscCode.trim().toUpperCase());
                params.put("agent_id", agentId);
                params.put("txn_req_id", reqId);
                return params;
            }
        };
        // 40 s timeout and zero retries, so each submit verifies at most once.
        request.setRetryPolicy(new DefaultRetryPolicy(40000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Builds len lowercase letters from SecureRandom: nextFloat is in [0, 1), so times 26
     * truncates to 0–25, e.g. 0.5f gives 13, which is 'n'. A len of 0 gives an empty string.
     */
    static String randomString(int len) {
        Random rnd = new SecureRandom();

        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append((char) ('a' + (int) (rnd.nextFloat() * 26)));
        return sb.toString();
    }
    /**
     * Called only from the dialog's Yes button, after a verification has filled the beneficiary
     * fields.
     */
    private void addBank() {
        progressBar.setVisibility(View.VISIBLE);
        formLayout.setVisibility(View.GONE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account_holder_name", accountHolderName.trim());
            jsonObject.put("ifsc_code", beneficiaryIfsc.trim().toUpperCase());
            // Appending "" turns the stored account number into a plain string value.
            jsonObject.put("account_no", beneficiaryAccountNo + "");
            jsonObject.put("bank_list_id", bankId);
            jsonObject.put("agent_id", agentId.trim());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // The JSON object is sent as the POST body, and the reply is handled as a JSON object.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://prod-settlement.example/api/v1/agent_bank",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject reply) {
                        try {
                            String status = reply.getString("status");
                            // Only status "success" closes the screen, returning RESULT_OK with
                            // tag "done" so the caller can tell it apart from a back press.
                            if (status.equalsIgnoreCase("success")) {
                                Toast.makeText(AddBankActivity.this, "Details Added Successfully", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent();
                                intent.putExtra("tag", "done");
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // Any other status keeps the screen open and shows the server's
                                // message.
                                String error = reply.getString("message");
                                errorView.setText(error);
                                errorView.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                formLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorView.setText(e.getMessage());
                            errorView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            formLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                NetworkResponse response = volleyError.networkResponse;
                // Without any response (e.g. no connection) the error message is shown
                if (response == null || response.statusCode == 200) {
                    volleyError.printStackTrace();
                    // A null error message makes contains throw, and the catch below then shows
                    // that exception's message instead.
                    try {
                        if (volleyError.getMessage().contains("java.net.UnknownHostException")){
                            errorView.setText("Internet connection not available !!");
                        } else {
                            errorView.setText(volleyError.getMessage());
                        }
                        errorView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        formLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        errorView.setText(e.getMessage());
                        errorView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        formLayout.setVisibility(View.VISIBLE);
                    }
                } else if (response.statusCode == 400) {
                    try {
                        String responseBody = new String(response.data);
                        JSONObject errorReply = new JSONObject(responseBody);
                        StringBuilder error_msg = new StringBuilder();
                        if (errorReply.has("data")) {
                            JSONObject errorObj = errorReply.getJSONObject("data");
                            if (errorObj.has("account_holder_name")) {
                                error_msg.append(errorObj.getString("account_holder_name")).append("\n");
                            }
                            if (errorObj.has("ifsc_code")) {
                                error_msg.append(errorObj.getString("ifsc_code")).append("\n");
                            }
                            if (errorObj.has("account_no")) {
                                error_msg.append(errorObj.getString("account_no")).append("\n");
                            }
                            if (errorObj.has("agent_id")) {
                                error_msg.append(errorObj.getString("agent_id")).append("\n");
                            }
                            errorView.setText(error_msg.toString());
                        } else {
                            // A 400 body without data is shown exactly as received.
                            errorView.setText(responseBody);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        // A body that is not valid JSON is shown as raw text.
                        errorView.setText(new String(response.data));
                    }
                } else {
                    // Any other status shows only the code, e.g. a 500 reply gives "500  Server
                    // Code".
                    errorView.setText(volleyError.networkResponse.statusCode + "  Server Code");
                }
                // These lines run for every branch, so the form always returns after an error.
                errorView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                formLayout.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("developer-key", developerKey);
                params.put("developer-pass", developerPass);
                return params;
            }
        };
        // 40 s timeout with zero retries, so the bank is posted at most once.
        request.setRetryPolicy(new DefaultRetryPolicy(40000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 122) {
                bankId = data.getIntExtra("id", 0);
                // This field is what the submit check uses to decide that a bank was chosen.
                bankName = data.getStringExtra("name");
                bankNameView.setText(bankName);
            }
        }
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("tag", "back");
        setResult(RESULT_OK, intent);
        finish();
    }
    /**
     * These fields are snapshots of the form taken at each submit click and read by the verify
     * request's parameters.
     */
    private String firstName;
    private String lastName;
    private String bankName;
    private String accountNo;
    private String ifscCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_add_bank);
        if (getIntent() != null) {
            developerKey  = getIntent().getStringExtra("developer_key");
            developerPass = getIntent().getStringExtra("developer_pass");
            agentId = getIntent().getStringExtra("agent_id");
        }
        firstNameInput = (EditText)findViewById(R.id.edt_first_name);
        formLayout = (LinearLayout) findViewById(R.id.linearlayout);
        lastNameInput = (EditText)findViewById(R.id.edt_last_name);
        bankNameView = (TextView)findViewById(R.id.txt_bank_name);
        accountNoInput = (EditText)findViewById(R.id.edt_account_no);
        ifscInput = (EditText)findViewById(R.id.edt_ifsc_code);
        // Letters typed into the IFSC field are upper-cased as they are entered.
        ifscInput.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        progressBar = (ProgressBar)findViewById(R.id.progressbar);
        errorView = (TextView)findViewById(R.id.txt_error_message);
        Button btnSubmit = (Button)findViewById(R.id.btn_submit);
        bankNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddBankActivity.this,SolnoniaBanksListsActivity.class);
                intent.putExtra("developer_key",developerKey);
                intent.putExtra("developer_pass",developerPass);
                // 122 is the request code that onActivityResult matches to read the picked bank.
                startActivityForResult(intent,122);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstName = firstNameInput.getText().toString();
                lastName = lastNameInput.getText().toString();
                ifscCode = ifscInput.getText().toString();
                accountNo = accountNoInput.getText().toString();
                boolean cancel = false;
                // Every check runs rather than stopping at the first, so all empty fields show
                // their errors at once.
                if (StringUtils.isEmpty(firstName)) {
                    firstNameInput.setError("The first name field is required.");
                    cancel = true;
                }
                if (StringUtils.isEmpty(lastName)) {
                    lastNameInput.setError("The last name field is required.");
                    cancel = true;
                }
                if (StringUtils.isEmpty(ifscCode)) {
                    ifscInput.setError("The Ifsc code field is required.");
                    cancel = true;
                }
                if (StringUtils.isEmpty(accountNo)) {
                    accountNoInput.setError("The account No field is required.");
                    cancel = true;
                }
                // bankName is set only by the picker result, so a bank must be chosen before
                // verification can start.
                if (StringUtils.isEmpty(bankName)) {
                    bankNameView.setError("The bank name field is required.");
                    cancel = true;
                }
                // Built even when validation fails; it is only used once verification starts.
                accountHolderName = firstName + " " + lastName;
                if (!cancel) {
                    // Each submit gets a new 100-letter request id.
                    String reqId = randomString(100);
                    verifyBeneficiary("https://prod-mt-api.example/api/v1/sdk/beneficiary/verify", reqId);
                }
            }
        });
    }
}
