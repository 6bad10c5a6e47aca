/*
 * Presenter for the receipt screen. validateBillNumber checks the view's bill number and, if it is
 * valid, calls view.showLoading, which calls back into requestReceipt. That method sends the
 * encrypted BillNumber JSON through TransferRepository with this presenter as receiptListener.
 * Each of the three reply methods below ends in one view call.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.mMoneyTransfer.mMoneyTransfer.network.TransferRepository;
import com.lanbefen.userContent.InputValidator;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptPresenterImpl implements ReceiptPresenter{

    ReceiptView view;

    public ReceiptPresenterImpl(ReceiptView view) {
        this.view = view;
    }

    public void onReceiptError(String error) {
        view.showError(error);
    }

    /**
     * Decrypted failure text that InputValidator accepts is shown as the toast, with the fields
     * set to N/A; rejected text or a decrypt failure gives the generic fetch error.
     */
    public void onReceiptFailure(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String responseString = aesCipher.decrypt(response);
            InputValidator inputValidator = new InputValidator();
            if (!inputValidator.isValid(responseString)) {
                view.showFetchError("data.");
            } else {
                view.showEmptyReceipt(responseString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.showFetchError("data.");
        }
    }

    public void onReceiptResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String report = aesCipher.decrypt(response);
            // "[]" or empty text means no record, so the fields show "N/A". A null decrypt result
            // throws here and is caught, and ends with a fetch error.
            if (report.equals("[]") || report.isEmpty()) {
                view.showEmptyReceipt(report);
                return;
            }
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<ReceiptItem>>() {
            }.getType();
            ArrayList<ReceiptItem> recordList = gson.fromJson(report, listType);

            // Gson returns null for the JSON text "null", which leads to the fetch error here;
            // text that is not a JSON array throws and also ends in a fetch error.
            if (recordList == null || recordList.isEmpty() || recordList.equals("")) {
                view.showFetchError("data.");
                return;
            }
            view.showReceipt(recordList);

        } catch (Exception ex) {
            ex.printStackTrace();
            view.showFetchError("data.");
        }
    }

    @Override
    public void requestReceipt() {
        String encryptedUserObject = new UserInfoEncryptor().getEncryptedUserInfo();
        AesCipher aesCipher = new AesCipher();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("BillNumber", view.getBillNumber());
            String request = aesCipher.encrypt(requestObject.toString());
            // A null encrypt result throws at equals and is only printed below, so no request goes
            // out and the view gets no callback.
            if (request.equals("")) {
                view.showFetchError("data.");
            } else {
                TransferRepository repository = new TransferRepository();
                repository.receiptListener = this;
                repository.getReceipt(request, encryptedUserObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void validateBillNumber() {
        InputValidator inputValidator = new InputValidator();
        // The number is trimmed only for this check; requestReceipt sends it as the view returns
        // it.
        if (!inputValidator.isValid(view.getBillNumber().trim())) {
            view.showFetchError("bill number.");
        } else {
            view.showLoading();
        }
    }
}
