/*
 * Fetches the list of banks from the server, shows it in a searchable RecyclerView and returns the
 * chosen bank's id and name to the activity that started it. onCreate reads the developer
 * credentials from the Intent, attaches a BankListAdapter over the banks list and calls loadBanks,
 * which appends each valid row of the reply's data array to that list and notifies the adapter.
 * Text typed into the search view goes to the adapter's filter. When the adapter reports a
 * selection through onBankSelected, the activity sets RESULT_OK with "id" and "name" extras and
 * finishes, while back returns RESULT_CANCELED.
 */
package com.solnonia.minkspayaepslibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SolnoniaBanksListsActivity extends AppCompatActivity implements BankListAdapter.BankSelectListener {
    private ProgressBar progressBar;
    String developerKey;
    String developerPass;
    TextView errorView;
    private RecyclerView recyclerView;
    private BankListAdapter adapter;
    /**
     * The activity is its own selection listener and hands itself to the adapter.
     */
    private final BankListAdapter.BankSelectListener selectListener = this;
    /**
     * The same list instance is given to the adapter, so rows that loadBanks appends appear after
     * notifyDataSetChanged.
     */
    private ArrayList<BankItem> banks = new ArrayList<>();
    @Override
    public void onBankSelected(BankItem bank) {
        Intent intent = new Intent();
        intent.putExtra("id", bank.getBankId());
        intent.putExtra("name", bank.getBankName());
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        // A cancelled result lets the caller keep whatever bank it had before.
        setResult(RESULT_CANCELED, intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solnonia_buisiness_state);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Select Bank");
        errorView = (TextView)findViewById(R.id.txt_error_message);
        recyclerView = (RecyclerView)findViewById(R.id.rc_state_lists);
        progressBar = (ProgressBar)findViewById(R.id.progressbar);
        // These credentials are sent as headers on the bank list request.
        developerKey = getIntent().getStringExtra("developer_key");
        developerPass = getIntent().getStringExtra("developer_pass");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new BankListAdapter(banks, selectListener);
        recyclerView.setAdapter(adapter);
        loadBanks();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any failure while building the search view is swallowed, and the menu is still shown.
        try {
            getMenuInflater().inflate(R.menu.menu_searchview, menu);
            MenuItem item = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) item.getActionView();
            setupSearch(searchView);

            return true;
        } catch (Exception e) {
            return true;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void setupSearch(final SearchView searchView) {
        try {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    try {
                        adapter.getFilter().filter(query);
                        adapter.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filtering runs on every keystroke, and returning true marks the change as
                    // handled.
                    try {
                        adapter.getFilter().filter(newText);
                        adapter.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
        } catch (Exception e) {
        }

    }
    /**
     * Hides the list and the error text while the request runs, then shows exactly one of them
     * when a reply arrives.
     */
    private void loadBanks() {
        progressBar.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        JSONObject jsonObject = new JSONObject();
        try {
            // The request carries a body with an empty txn_req_id.
            jsonObject.put("txn_req_id", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://prod-mt-api.example/api/v1/banks",
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressBar.setVisibility(View.GONE);

                if (response != null ) {
                    try {
                        String status = response.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            // A success reply without data hides the progress bar and leaves both
                            // the list and the error text hidden.
                            if (response.has("data")) {
                                JSONArray array = response.getJSONArray("data");
                                if (array != null) {
                                    if (array.length() != 0) {
                                        // Rows are appended without clearing earlier entries, so
                                        // calling this method twice would list each bank twice.
                                        for (int i = 0; i < array.length(); i++) {
                                            BankItem bank = null;
                                            try {
                                                JSONObject row = array.getJSONObject(i);

                                                // A missing or non-numeric bank_id, or a missing
                                                // bank_name, throws and is caught per entry, so one
                                                // bad row is skipped and does not stop the loop.
                                                int bankId = row.getInt("bank_id");
                                                String bankName = row.getString("bank_name");

                                                bank = new BankItem();
                                                bank.setBankId(bankId);
                                                // Names are trimmed before they are stored, so the
                                                // values shown and returned have no surrounding
                                                // spaces.
                                                bank.setBankName(bankName.trim());
                                                banks.add(bank);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                        progressBar.setVisibility(View.GONE);
                                        errorView.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    } else {
                                        progressBar.setVisibility(View.GONE);
                                        errorView.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                        errorView.setText("No Banks Found");
                                    }
                                }
                            }
                        } else {
                            // On a non-success status the server's message is shown.
                            String errorMsg = response.getString("message");
                            errorView.setText(errorMsg);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        // A reply without status, or a failed reply without message, shows the
                        // exception's text.
                        errorView.setText(e.getMessage());
                        errorView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The text comes from ErrorMessages.getMessage, and the list stays hidden.
                String errorMsg = ErrorMessages.getMessage(error);
                progressBar.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                errorView.setText(errorMsg);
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
        // 40 s timeout and a single attempt, with no retries.
        request.setRetryPolicy(new DefaultRetryPolicy(40000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
