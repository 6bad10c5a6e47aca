/*
 * Shows nothing of its own and lives only while the add-bank form sits on top of it. It passes
 * that form the developer key and pass from string resources, and the session's user id as the
 * agent id.
 */
package com.lanbefen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanbefen.userContent.UserSession2;
import com.mivorio.app.R;
import com.solnonia.minkspayaepslibrary.AddBankActivity;

/**
 * The UPI tile: opens the AEPS library's add-bank form for this agent (the user) and closes when
 * the form returns, whether the bank was added ("done") or the user went back ("back").
 */
public class SolnoniaUpiActivity extends AppCompatActivity {
    static final int ADD_BANK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The form is launched only on first creation. After a configuration change the form is
        // already on the back stack, and launching again would stack a second form.
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, AddBankActivity.class);
            intent.putExtra("developer_key", getString(R.string.aeps_developer_key));
            intent.putExtra("developer_pass", getString(R.string.aeps_developer_pass));
            intent.putExtra("agent_id", UserSession2.userId);
            startActivityForResult(intent, ADD_BANK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result code closes the activity, so a cancelled form and a completed one end the
        // same way.
        if (requestCode == ADD_BANK) {
            finish();
        }
    }
}
