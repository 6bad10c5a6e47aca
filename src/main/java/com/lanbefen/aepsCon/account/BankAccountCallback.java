package com.lanbefen.aepsCon.account;

/**
 * Every method receives either a response body or an ErrorMessages text. BankAccountPresenter
 * decides which method is called for each reply.
 */
public interface BankAccountCallback {
    public void onAccountDeleted(String msg);
    public void onAccountStatus(String msg);
    public void onAccountSubmitted(String msg);
    public void onAccountUpdated(String msg);
    public void onBankListLoaded(String msg);
    public void onError(String msg);
    public void onUpdateFailed(String msg);
    public void onSubmitFailed(String msg);
    public void onStatusFailed(String msg);
    public void onRequestFailed(String msg);
}
