/*
 * Shows the commission slabs for one member in a list. Retailers and API users load their own
 * structure straight away. Every other user type first fetches downline members into an
 * autocomplete field, and loads a structure once one is picked. The chosen ID lives in
 * selectedMemberId, which the presenter reads back through getSelectedMemberId when it builds the
 * request. Loads go through CommissionPresenterImpl and CommissionRemote, and replies come back to
 * the view methods here, each of which dismisses the progress dialog that loadCommissionStructure
 * shows.
 */
package com.lanbefen.report.commissionStructure;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.app.R;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.MemberSuggestionAdapter;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.model.MemberSuggestion;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.UserType;

import java.util.ArrayList;

public class ComissionStructure extends AppCompatActivity implements CommissionView {
    Context context = this;
    CommissionPresenter presenter;
    RecyclerView recyclerView;
    CommissionAdapter adapter;
    TextView balanceText;
    NetworkChecker networkChecker = new NetworkChecker();
    MessageHelper toastHelper;
    ProgressHelper progressHelper;
    /**
     * ID whose structure is requested. It starts empty, so loadForSelectedMember refuses to load
     * until onCreate or a picked suggestion sets it.
     */
    String selectedMemberId="" ;
    AutoCompleteTextView memberIdInput;
    LinearLayout memberIdLayout;
    LinearLayout headerLayout;
    @Override
    public void loadCommissionStructure() {
        if (networkChecker.isConnected(context)){
            progressHelper.show();
            presenter.fetchStructureForUser();
        }else {
            Toast.makeText(context, ErrorMessages.errorNoInternet,Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public String getSelectedMemberId() {
        return this.selectedMemberId;
    }

    @Override
    public void showMemberIdRequired() {
            toastHelper.show("Please select member ID ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comission_structure);
        memberIdInput=(AutoCompleteTextView)findViewById(R.id.editMemberId);
        memberIdLayout=(LinearLayout) findViewById(R.id.layoutMemberID);
        headerLayout=(LinearLayout) findViewById(R.id.layoutCHeader);
        presenter = new CommissionPresenterImpl(this);
        toastHelper = new MessageHelper(this);
        progressHelper = new ProgressHelper(this);
        recyclerView = (RecyclerView) findViewById(R.id.listView);
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Both balances are printed with two decimals after the rupee sign. For example, an AEPS
        // balance of 1234.5 gives "₹ 1234.50 : AEPS" on the first line, with the DMT balance on
        // the second.
        balanceText.setText("\u20B9 " + String.format("%.2f", UserSession2.aepsBalance)+" : AEPS"+"\n\u20B9 " + String.format("%.2f", UserSession2.dmtBalance)+" :      DMT");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list starts with no adapter, so it stays blank until showCommissionList attaches
        // one.
        recyclerView.setAdapter(null);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // These user types only see their own structure, so no member has to be picked
        if (UserSession2.userType.equals(UserType.retailer)||UserSession2.userType.equals(UserType.apiUser)) {
            selectedMemberId=UserSession2.userId.toString();
            memberIdLayout.setVisibility(View.GONE);
            loadCommissionStructure();
        }else {
            // The member fetch needs a connection. Without one the picker stays empty and only a
            // short toast appears, and no progress dialog is shown for this fetch either way.
            if (networkChecker.isConnected(context)) {
                headerLayout.setVisibility(View.GONE);
                presenter.fetchMembers();
            } else {
                Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_SHORT).show();
            }
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Commission Structure");
        SpannableString s = new SpannableString("Commission Structure");
        // The color span runs from 0 to 20, the length of "Commission Structure", so the whole
        // title is white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        TextView header=(TextView) findViewById(R.id.txtHeader);
        header.setText("Commission Structure");
        // Picking a suggestion is the only place outside onCreate that sets selectedMemberId. The
        // load then passes through the presenter's empty-ID check before loadCommissionStructure
        // runs.
        memberIdInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MemberSuggestion ms=(MemberSuggestion) parent.getItemAtPosition(position);
                selectedMemberId=ms.getMemberId().toString();
                if (networkChecker.isConnected(context)){
                    presenter.loadForSelectedMember();
                }else {
                    Toast.makeText(context, ErrorMessages.errorNoInternet,Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The transition override follows the back press so that the enter and exit animations
            // apply to this activity closing.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void hideProgress() {
            if (progressHelper != null) {
                progressHelper.dismiss();
            }
    }

    @Override
    public void showMessage(String message) {
        hideProgress();
        toastHelper.show(message);
    }

    @Override
    public void showCommissionList(ArrayList<CommissionItem> commissionList) {
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
        // The header layout is hidden once rows arrive, whatever the user type.
        headerLayout.setVisibility(View.GONE);
        // A new adapter is built for each reply, so a second member's list replaces the first
        // rather than adding to it.
        adapter = new CommissionAdapter(context, this, commissionList);
        recyclerView.setAdapter(adapter);
        commissionList.toString();

    }

    @Override
    public void showMemberSuggestions(ArrayList<MemberSuggestion> suggestions) {

        for (MemberSuggestion ms : suggestions) {
            String memberDetails = ms.getName() + ms.getMemberId().toString() + ms.getMobile();
        }
        // The suggestion adapter is replaced on each members reply, and with threshold 1
        // suggestions appear after the first typed character.
        MemberSuggestionAdapter adapter1 = new MemberSuggestionAdapter(context ,R.layout.adapter_autocomplete_text,suggestions);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        memberIdInput.setAdapter(adapter1);
        memberIdInput.setThreshold(1);
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }
    @Override
    public void showError(String message) {
        if(progressHelper != null){
            progressHelper.dismiss();
        }
        // Errors use a long Toast directly, while showMessage goes through MessageHelper.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
