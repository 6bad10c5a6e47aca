/*
 * Base for the balance activities: on top of ReportActivity it offers a titled toolbar, a default
 * row formatter, and loadList. loadList sends a call through ServiceCall and shows the returned
 * JSON array as one text line per object. The parsed array stays in rows so that subclasses can
 * map a tapped position back to its object.
 */
package com.lanbefen.balanceTransfer;

import com.lanbefen.api.ServiceCall;
import com.lanbefen.report.ReportActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbefen.model.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * What the balance screens share: the toolbar with the title and the balance line, and a list
 * loaded from a service; the home arrow goes back as on the reports.
 */
public abstract class BalanceScreen extends ReportActivity {
    /** The rows of the list last loaded. */
    protected JSONArray rows = new JSONArray();

    /** The report toolbar, its title shown by the header alone. */
    protected void setUpHeaderToolbar(String title) {
        setUpToolbar(title);
        getSupportActionBar().setTitle("");
    }

    /** The line that shows one row of the list. */
    protected String row(JSONObject row) {
        return row.toString();
    }

    /** Shows the rows that the call returns, or its message in place of the list. */
    protected void loadList(final ListView list, final TextView empty, Call<ApiResponse> call) {
        ServiceCall.send(this, call, new ServiceCall.Listener() {
            @Override
            public void onSuccess(String reply) {
                List<String> lines = new ArrayList<>();
                try {
                    // rows is replaced before the loop; if an element is not an object, onFailure
                    // below empties it again, so it never holds a half-shown list.
                    rows = new JSONArray(reply);
                    for (int i = 0; i < rows.length(); i++) {
                        lines.add(row(rows.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    onFailure(ErrorMessages.errorWrongResponse);
                    return;
                }
                list.setAdapter(new ArrayAdapter<>(BalanceScreen.this, android.R.layout.simple_list_item_1, lines));
                // An empty array shows an empty list and still hides the empty text, so zero rows
                // produce no message.
                empty.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                // Cleared together with the adapter, so positions in rows always match the lines
                // shown.
                rows = new JSONArray();
                list.setAdapter(null);
                empty.setText(message);
                empty.setVisibility(View.VISIBLE);
            }
        });
    }
}
