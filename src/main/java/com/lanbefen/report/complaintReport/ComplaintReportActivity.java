/*
 * Builds the complaint list screen. On creation it sends one complaint report request, parses the
 * reply as a JSON array of ComplaintItem and binds it to the list through a RowAdapter that gives
 * four texts per row. Parse failures and empty results go to the same listener's onFailure, which
 * shows the text through MessageHelper.
 */
package com.lanbefen.report.complaintReport;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivorio.app.R;
import com.lanbefen.adapter.RowAdapter;
import com.lanbefen.api.ServiceCall;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.report.ReportActivity;
import com.lanbefen.userContent.ErrorMessages;

import java.util.ArrayList;

/** Lists the user's complaints, newest first, with their state. */
public class ComplaintReportActivity extends ReportActivity {
    RecyclerView recyclerView;
    MessageHelper messageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_report);
        setUpToolbar("Complaint Report");
        messageHelper = new MessageHelper(this);
        recyclerView = (RecyclerView) findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The request part is an empty string, so the server gets only the key data.
        ServiceCall.send(this, ServiceCall.service().reportComplaint("", ServiceCall.keydata()), new ServiceCall.Listener() {
            @Override
            public void onSuccess(String reply) {
                ArrayList<ComplaintItem> complaints;
                try {
                    complaints = new Gson().fromJson(reply, new TypeToken<ArrayList<ComplaintItem>>() {
                    }.getType());
                } catch (Exception e) {
                    // A malformed reply is treated like no data rather than letting the exception
                    // escape and end the screen.
                    complaints = null;
                }
                // Gson also returns null for an empty reply, so both cases end in
                // errorNoServerData.
                if (complaints == null) {
                    onFailure(ErrorMessages.errorNoServerData);
                    return;
                }
                recyclerView.setAdapter(new RowAdapter<ComplaintItem>(complaints) {
                    @Override
                    protected String[] texts(ComplaintItem item) {
                        // Row texts in order are subject, the ID prefixed with '#' (ID 42 shows as
                        // #42), date and description joined by a space, then status. A null field
                        // shows as the text null.
                        return new String[]{item.getSubject(), "#" + item.getComplaintId(), item.getDate() + " " + item.getDescription(), item.getStatus()};
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                messageHelper.showMessage(message);
            }
        });
    }
}
