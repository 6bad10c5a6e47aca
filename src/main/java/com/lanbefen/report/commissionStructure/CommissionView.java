package com.lanbefen.report.commissionStructure;

import com.lanbefen.model.MemberSuggestion;

import java.util.ArrayList;

/**
 * Implemented by ComissionStructure. showCommissionList, showMemberSuggestions, showError,
 * showMessage and hideProgress dismiss the progress dialog.
 */
public interface CommissionView {
    void loadCommissionStructure();

    String getSelectedMemberId();

    void showMemberIdRequired();

    void hideProgress();

    void showMessage(String message);

    void showCommissionList(ArrayList<CommissionItem> item);

    void showMemberSuggestions(ArrayList<MemberSuggestion> data);

    void showError(String message);
}
