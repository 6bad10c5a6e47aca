/*
 * Checks the view's dates, builds an encrypted report request for either the credit or the debit
 * report, and turns an encrypted reply into a list of entries or a message for the view.
 * requestReport is the entry point; it reads fromDate, toDate and reportType from the view.
 * handleReportBody and handleReportFailure decrypt a reply. Every path that shows a message also
 * hides the progress indicator through finishRequest.
 */
package com.lanbefen.purchaseReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.api.ApiRequestTask;
import com.lanbefen.model.PurchaseReportEntry;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.userContent.ErrorMessages;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseReportPresenter implements PurchaseReportContract {

    PurchaseReportView view;
    AppLogger logger = new AppLogger();

    public PurchaseReportPresenter(PurchaseReportView view)
    {
        this.view = view;
    }

    @Override
    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void showMessage(String message) {
        // Hides progress first, so every message, including the decryption error messages, ends
        // the loading state.
        finishRequest();
        view.showMessage(message);
    }

    @Override
    public void requestReport() {

        // The from date is checked first, so with both dates empty only the from-date error shows,
        // and no request is sent.
        if(view.getFromDate().isEmpty() || view.getFromDate().equals(""))
        {
            view.showFromDateError();
        }
        else if(view.getToDate().isEmpty() || view.getToDate().equals(""))
        {
            view.showToDateError();
        }
        else if(view.getReportType().equals("Debit") || !view.getReportType().equals("Credit"))
        {
            requestDebitReport();
        }else{
            requestCreditReport();
        }
    }

    /**
     * Decrypts the response and shows the plain text as a message. If decryption fails, the
     * no-data message is shown.
     */
    @Override
    public void handleReportFailure(String response) {

        logger.log("Report response" , response);

        AesCipher encryptor = new AesCipher();
        Gson gson = new Gson();

        try{
            String decryptedJson = encryptor.decrypt(response);

            showMessage(decryptedJson);
        }
        catch (Exception e) {
            e.printStackTrace();
            showMessage(ErrorMessages.errorNoServerData);
        }
    }

    public void requestCreditReport()
    {
        String encryptedUserInfo = new UserInfoEncryptor().getEncryptedUserInfo();
        AesCipher encryptor = new AesCipher();
        JSONObject reportRequest = new JSONObject();

        try{
            // Both dates go in the dd/MM/yyyy form stored by the view, under the keys Date and
            // ToDate.
            reportRequest.put("Date", view.getFromDate());
            reportRequest.put("ToDate", view.getToDate());
            String reportRequestString = reportRequest.toString();
            logger.log("Report Request" , reportRequestString );

            String encryptedRequest = encryptor.encrypt(reportRequestString);
            logger.log("encrypted String" , encryptedRequest);

            // If encryption yields an empty string, no request is sent and nothing is shown to the
            // user.
            if(!encryptedRequest.equals(""))
            {
                ApiRequestTask reportTask = new ApiRequestTask();
                reportTask.listener = this;
                // The arguments are the encrypted request, the encrypted user info and a name that
                // differs by type: PurchaseReportCredit here and PurchaseReport in
                // requestDebitReport.
                reportTask.execute(encryptedRequest , encryptedUserInfo , "PurchaseReportCredit");
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleReportBody(String response) {

        // Progress is hidden before parsing, so it ends even when the report cannot be shown.
        finishRequest();
        AesCipher encryptor = new AesCipher();
        Gson gson = new Gson();

        try{
            String decryptedJson = encryptor.decrypt(response);
            logger.log("Report body response" , decryptedJson);

            Type listType = new TypeToken<ArrayList<PurchaseReportEntry>>(){}.getType();
            // The decrypted text must be a JSON array of entries. An empty string parses to null
            // and shows nothing, while malformed JSON throws and falls to the no-data message.
            ArrayList<PurchaseReportEntry> entryList = gson.fromJson(decryptedJson, listType);

            if(entryList != null)
            {
                view.showReport(entryList);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            showMessage(ErrorMessages.errorNoServerData);
        }
    }

    public void finishRequest()
    {
        view.hideProgress();
    }

    public void requestDebitReport()
    {
        String encryptedUserInfo = new UserInfoEncryptor().getEncryptedUserInfo();
        AesCipher encryptor = new AesCipher();
        JSONObject reportRequest = new JSONObject();

        try{
            reportRequest.put("Date", view.getFromDate());
            reportRequest.put("ToDate", view.getToDate());
            String reportRequestString = reportRequest.toString();
            logger.log("Report Request" , reportRequestString );

            String encryptedRequest = encryptor.encrypt(reportRequestString);
            logger.log("encrypted String" , encryptedRequest);

            if(!encryptedRequest.equals(""))
            {
                ApiRequestTask reportTask = new ApiRequestTask();
                reportTask.listener = this;
                reportTask.execute(encryptedRequest , encryptedUserInfo , "PurchaseReport");
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
