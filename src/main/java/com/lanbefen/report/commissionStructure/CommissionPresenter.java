/*
 * Contract through which the activity starts member and structure loads and the remote layer
 * reports replies.
 */
package com.lanbefen.report.commissionStructure;

public interface CommissionPresenter {
    void hideProgress();

    void showMessage(String message);

    void fetchMembers();

    void onStructureListLoaded(String data);

    void fetchStructureForUser();

    void onFailureResponse(String data);

    void loadForSelectedMember();
}
