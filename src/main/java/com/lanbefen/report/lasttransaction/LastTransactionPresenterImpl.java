/*
 * Fetches the last transactions. requestTransactions starts an ApiRequestTask with an empty body,
 * the encrypted user info and the name "LastTransaction", with this presenter as its
 * lastTransactionListener. onTransactionsReceived decrypts the reply and gives a non-null,
 * Gson-parsed HistoryItem list to the view. onError decrypts the failure text and shows it.
 * Exceptions in both are only printed.
 */
package com.lanbefen.report.lasttransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.ApiRequestTask;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.model.HistoryItem;

import java.util.ArrayList;

public class LastTransactionPresenterImpl implements LastTransactionPresenter {

    LastTransactionView view;

    public LastTransactionPresenterImpl(LastTransactionView view) {
        this.view = view;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    @Override
    public void requestTransactions() {
        String encryptedUserInfo = new UserInfoEncryptor().getEncryptedUserInfo();
        ApiRequestTask requestTask = new ApiRequestTask();
        requestTask.lastTransactionListener = this;
        requestTask.execute("" , encryptedUserInfo, "LastTransaction");
        onRequestFinished();
    }

    @Override
    public void onTransactionsReceived(String response) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String s = cipher.decrypt(response);
            // The TypeToken subclass keeps the element type, so Gson builds HistoryItem objects
            // rather than generic maps; an empty body gives null.
            ArrayList<HistoryItem> historyItems = gson.fromJson(s,new TypeToken<ArrayList<HistoryItem>>(){}.getType());
            if(historyItems != null) {
                view.showTransactions(historyItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onRequestFinished() {

    }

    @Override
    public void onError(String errorMessage) {
        AesCipher cipher = new AesCipher();
        try {
            showError(cipher.decrypt(errorMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
