/*
 * Checks the view's dates, then chooses a receive or transfer request from the view's report type.
 * It sends an encrypted date-range body through an ApiRequestTask whose callback is this
 * presenter. Replies arrive as encrypted text. onReportBodyResponse decrypts it and parses a
 * BalanceReportItem list for showReport. onReportFailure decrypts it and passes the text to
 * showError. Both reply paths hide the loading indicator through finishRequest; on the error path
 * this happens because showError calls finishRequest itself.
 */
package com.lanbefen.report.balanceReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.api.ApiRequestTask;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.model.BalanceReportItem;
import com.lanbefen.userContent.ErrorMessages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceReportPresenter implements BalanceReportController {

    AppLogger logger = new AppLogger();
    BalanceReportView view;
    public BalanceReportPresenter(BalanceReportView view) {
        this.view = view;
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void showError(String message) {
        finishRequest();
        view.showError(message);
    }

    @Override
    public void fetchReport() {
        // The from date is checked first, so an empty from date stops the method before the to
        // date is looked at. Both tests match only the empty string.
        if(view.getFromDate().isEmpty()||view.getFromDate().equals("")){
            view.showFromDateError();
            return;
        }
        if(view.getToDate().isEmpty()||view.getToDate().equals("")){
            view.showToDateError();
            return;
        }else {
            // The report type is compared by exact text, so the spinner options must match
            // "Transfer" and "Receive" letter for letter.
            if(view.getReportType().equals("Transfer")){
                requestTransferReport();
            }else if(view.getReportType().equals("Receive")){
                requestReceiveReport();
            }else if(view.getReportType().equals("Wallet Report")){
            }
        }
    }

    /**
     * The decrypted text is passed to showError, and the activity turns a "Data not avai" message
     * into the empty state. A decrypt failure shows the no-data message.
     */
    @Override
    public void onReportFailure(String response) {
        logger.log("Report response",response);
        try {
            AesCipher cipher=new AesCipher();
            Gson gson=new Gson();
            String jsonString = cipher.decrypt(response);
            showError(jsonString);
        }catch (Exception e){
            e.printStackTrace();
            showError(ErrorMessages.errorNoServerData);
        }
    }

    /**
     * The body {"Date": from, "ToDate": to} is encrypted with AesCipher, and the user info is
     * encrypted separately and sent with it. The only difference from requestTransferReport is the
     * third task argument: "BalanceReceiveReport" here, "BalanceTransReport" there.
     */
    public void requestReceiveReport() {
        UserInfoEncryptor userInfoEncryptor=new UserInfoEncryptor();
        String encryptedUserInfo=userInfoEncryptor.getEncryptedUserInfo();
        AesCipher encryptor = new AesCipher();
        JSONObject requestBodyJson = new JSONObject();
        try {
            requestBodyJson.put("Date", view.getFromDate());
            requestBodyJson.put("ToDate", view.getToDate());

            String jsonString;
            jsonString = requestBodyJson.toString();
            logger.log("Report Request", jsonString);
            String reportRequestBody = encryptor.encrypt(jsonString);
            logger.log("encrypted String", reportRequestBody);

            // An empty encrypted body sends no request.
            if (!reportRequestBody.equals("")) {
                ApiRequestTask task = new ApiRequestTask();
                // The task reports back to this presenter, so the reply reaches its callback
                // methods.
                task.callback = this;
                task.execute(reportRequestBody, encryptedUserInfo, "BalanceReceiveReport");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list from a JSON null shows nothing. A body that fails to decrypt or parse shows the
     * no-data message.
     */
    @Override
    public void onReportBodyResponse(String response) {
        // The loading indicator is hidden before decryption, so it goes away whether parsing works
        // or fails.
        finishRequest();
        AesCipher cipher=new AesCipher();
        Gson gson=new Gson();
        try {
            String jsonString = cipher.decrypt(response);
            logger.log("Report body response", jsonString);
            // TypeToken keeps the list's element type, so Gson builds BalanceReportItem objects.
            ArrayList<BalanceReportItem> reportItems = gson.fromJson(jsonString,new TypeToken<ArrayList<BalanceReportItem>>(){}.getType());
            if(reportItems!=null){
                view.showReport(reportItems);
            }
        }catch (Exception e){
            e.printStackTrace();
            showError(ErrorMessages.errorNoServerData);
        }
    }

    public void finishRequest() {
        // Only hides the loading indicator. Both reply paths call it first, directly or through
        // showError.
        view.hideLoading();
    }

    public void requestTransferReport() {
        UserInfoEncryptor userInfoEncryptor=new UserInfoEncryptor();
        String encryptedUserInfo=userInfoEncryptor.getEncryptedUserInfo();
        AesCipher encryptor = new AesCipher();
        JSONObject requestBodyJson = new JSONObject();
        try {
            requestBodyJson.put("Date", view.getFromDate());
            requestBodyJson.put("ToDate", view.getToDate());

            String jsonString;
            jsonString = requestBodyJson.toString();
            logger.log("Report Request", jsonString);
            String reportRequestBody = encryptor.encrypt(jsonString);
            logger.log("encrypted String", reportRequestBody);

            if (!reportRequestBody.equals("")) {
                ApiRequestTask task = new ApiRequestTask();
                task.callback = this;
                task.execute(reportRequestBody, encryptedUserInfo, "BalanceTransReport");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
