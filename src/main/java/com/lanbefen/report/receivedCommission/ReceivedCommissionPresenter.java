/*
 * Validates the two dates, sends them encrypted as JSON, and turns the encrypted reply into calls
 * on the view. validateAndLoad calls view.loadReport only when both dates are non-empty, and
 * loadReport shows progress and then calls requestReport. ReceivedCommissionRequest answers
 * through this object's callback methods, where the reply is decrypted, logged and passed to the
 * view.
 */
package com.lanbefen.report.receivedCommission;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.report.receivedCommission.request.ReceivedCommissionRequest;
import com.lanbefen.report.receivedCommission.model.ReceivedCommissionItem;
import com.lanbefen.userContent.InputValidator;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class ReceivedCommissionPresenter implements ReceivedCommissionCallback {

    private InputValidator validator = new InputValidator();
    private AppLogger logger = new AppLogger();
    private ReceivedCommissionView view;

    public ReceivedCommissionPresenter(ReceivedCommissionView view) {
        this.view = view;
    }

    public void validateAndLoad() {
        // The from date is checked first, so when both dates are empty only the from-date message
        // is shown.
        if(!validator.isNotEmpty(view.getFromDate())) {
            view.onError("Please enter from date");
        } else if (!validator.isNotEmpty(view.getToDate())) {
            view.onError("Please enter to date");
        } else {
            view.loadReport();
        }
    }

    public void requestReport() {
        AesCipher cipher = new AesCipher();
        JSONObject object = new JSONObject();

        try {
            // The keys Date and ToDate carry the from and to dates in the dd/MM/yyyy text read
            // from the view.
            object.put("Date", view.getFromDate());
            object.put("ToDate", view.getToDate());

            String jsonData = object.toString();
            logger.log("Received Commission Report", jsonData);

            String encryptedData = cipher.encrypt(jsonData);
            logger.log("Received Commission Report", encryptedData);

            // An empty ciphertext ends with "Unable to fetch/receive dates." and no request is
            // sent.
            if(!validator.isNotEmpty(encryptedData)){
                view.showFetchError("dates.");
                return;
            }

            ReceivedCommissionRequest request = new ReceivedCommissionRequest();
            // Setting the callback before send lets the request deliver its outcome to
            // onDataResponse, onFailureResponse or onError here.
            request.callback = this;
            request.send(encryptedData, new UserInfoEncryptor().getEncryptedUserInfo());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureResponse(String response) {
        AesCipher cipher = new AesCipher();

        try {
            logger.log("Received Commission Report Response", response);

            String decryptedData = cipher.decrypt(response);
            logger.log("Received Commission Report Response", decryptedData);

            // The decrypted text goes to showMessage, which shows it in the empty view.
            view.showMessage(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // Passed straight through; the view dismisses progress and shows the text.
        view.onError(error);
    }

    @Override
    public void onDataResponse(String response) {
        AesCipher cipher = new AesCipher();

        try {
            logger.log("Received Commission Report Response", response);

            String decryptedData = cipher.decrypt(response);
            logger.log("Received Commission Report Response", decryptedData);

            if(!validator.isNotEmpty(decryptedData)){
                view.showFetchError("data.");
                return;
            }

            // TypeToken keeps the generic element type so Gson builds ReceivedCommissionItem
            // objects, e.g. a JSON array of two objects becomes a two-item list.
            Type type = new TypeToken<ArrayList<ReceivedCommissionItem>>() {}.getType();
            ArrayList<ReceivedCommissionItem> items = new Gson().fromJson(decryptedData, type);

            view.showReport(items);
        } catch (Exception e) {
            // Any exception in this method, from decrypting, parsing or the view call, ends in a
            // fetch error, so the progress dialog is still dismissed.
            e.printStackTrace();
            view.showFetchError("data.");
        }
    }
}
