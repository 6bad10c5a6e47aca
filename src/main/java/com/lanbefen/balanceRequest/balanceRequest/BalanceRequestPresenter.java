/*
 * Callbacks of the balance request screen; ApiRequestTask hides its progress first, then calls the
 * response or error methods.
 */
package com.lanbefen.balanceRequest.balanceRequest;

public interface BalanceRequestPresenter {
    void hideProgress();

    void onRequestError(String msg);

    void submitRequest();

    void onSubmitResponse(String response);

    void onSubmitClicked();

    void onStatusResponse(String response);
}
