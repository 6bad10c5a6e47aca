/*
 * Shows the user's downline members as a list of text lines. onCreate sets the layout, finds the
 * list view and the empty-text view, and passes them to the inherited loadList with the
 * getDownlineMemberReport call. row formats each JSON entry.
 */
package com.lanbefen.downlinelist;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbefen.balanceTransfer.BalanceScreen;
import com.lanbefen.api.ServiceCall;
import com.mivorio.app.R;

import org.json.JSONObject;

/** The members registered under the user, with their balances (DownlineReport.asmx/DownlineMember). */
public class DownlineListActivity extends BalanceScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downline_list);
        setUpHeaderToolbar("Downline List");
        // findViewById works only after setContentView. The casts require the layout's listView
        // and txtEmpty to be a ListView and a TextView.
        loadList((ListView) findViewById(R.id.listView), (TextView) findViewById(R.id.txtEmpty),
                ServiceCall.service().getDownlineMemberReport("", ServiceCall.keydata()));
    }

    @Override
    protected String row(JSONObject row) {
        // Example: Name A, Mobile 9000000000, UserType Retailer and Balance 12.5 give "A
        // (9000000000)", then "Retailer  ₹ 12.50" on a second line.
        return String.format("%s (%s)\n%s  \u20B9 %.2f", row.optString("Name"), row.optString("Mobile"),
                row.optString("UserType"), row.optDouble("Balance"));
    }
}
