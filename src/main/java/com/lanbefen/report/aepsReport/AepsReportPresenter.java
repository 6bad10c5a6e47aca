/*
 * Builds an encrypted date-range request from the view's dates and sends it through a new
 * BankAccountPresenter that has this presenter as its callback. The encrypted replies then become
 * transaction lists or error messages for the view. validateAndFetch only checks the two dates and
 * then calls the view's loadReport, so the fetch methods are started from outside this class.
 * Success handlers decrypt the reply, check it and parse it with Gson into AepsTransaction or
 * PayoutTransaction lists. Failure handlers decrypt the reply and show its plain text as the
 * error. Failed checks and caught exceptions end in onError.
 */
package com.lanbefen.report.aepsReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.aepsCon.account.BankAccountCallback;
import com.lanbefen.aepsCon.account.BankAccountPresenter;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.report.aepsReport.model.AepsTransaction;
import com.lanbefen.report.aepsReport.model.PayoutTransaction;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.InputValidator;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Presents the AEPS and agent-bank payout reports.
 */
public class AepsReportPresenter implements AepsReportActions, BankAccountCallback {

    /**
     * The view is the only route to the screen. The validator checks the date texts, and also each
     * encrypted or decrypted payload before it is used.
     */
    private AppLogger logger = new AppLogger();
    private AepsReportView view;
    private InputValidator validator = new InputValidator();

    public AepsReportPresenter(AepsReportView view) {
        this.view = view;
    }

    @Override
    public void validateAndFetch() {
        // The from date is checked first, so when both dates fail only the from-date error is
        // shown. When both pass, loadReport hands control back to the view; no fetch method is
        // called here.
        if (!validator.isValid(view.getFromDate())) {
            view.showFromDateError();
        } else if (!validator.isValid(view.getToDate())) {
            view.showToDateError();
        } else {
            view.loadReport();
        }

    }

    @Override
    public void onError(String message) {
        // This is where every error from this class ends up. It only forwards the text, so each
        // caller decides whether to pass a fixed message such as errorNoServerData or text from
        // the server.
        view.showError(message);
    }


    @Override
    public void onAepsReport(String response) {
        try {
            // The raw encrypted reply is logged before decryption and the plain JSON after it,
            // under the same tag.
            logger.log("AEPS report response",response);
            AesCipher cipher=new AesCipher();
            String jsonString = cipher.decrypt(response);
            logger.log("AEPS report response",jsonString);
            // A decrypted text that fails the validator is reported as no server data and never
            // reaches Gson.
            if(!validator.isValid(jsonString)){
                onError(ErrorMessages.errorNoServerData);
                return;
            }
            Gson gson=new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AepsTransaction objects rather than plain maps.
            ArrayList<AepsTransaction>  reportItems= gson.fromJson(jsonString,new TypeToken<ArrayList<AepsTransaction>> (){}.getType());
            // Gson gives null for a JSON null body, and this guard keeps that null out of the
            // view.
            if(reportItems==null){
                onError(ErrorMessages.errorNoServerData);
                return;
            }
            view.showAepsReport(reportItems);
        }catch (Exception e){
            // Any exception from decryption or parsing, such as a reply that is not a JSON array,
            // becomes the same no-data message.
            e.printStackTrace();
            onError(ErrorMessages.errorNoServerData);

        }
    }

    /**
     * This follows the same decrypt and parse path as onAepsReport, but the payload is a list
     * of PayoutTransaction for the agent-bank report.
     */
    @Override
    public void onCommission(String statusText) {

        try {
            logger.log("AEPSAgentBank response",statusText);
            AesCipher cipher=new AesCipher();
            String jsonString = cipher.decrypt(statusText);
            logger.log("AEPSAgentBank  response",jsonString);
            if(!validator.isValid(jsonString)){
                onError(ErrorMessages.errorNoServerData);
                return;
            }
            Gson gson=new Gson();
            ArrayList<PayoutTransaction>  reportItems= gson.fromJson(jsonString,new TypeToken<ArrayList<PayoutTransaction>> (){}.getType());
            if(reportItems==null){
                onError(ErrorMessages.errorNoServerData);
                return;
            }
            view.showPayoutReport(reportItems);
        }catch (Exception e){
            e.printStackTrace();
            onError(ErrorMessages.errorNoServerData);

        }

    }

    /**
     * Handled exactly like onCommission; both show the payout list.
     */
    @Override
    public void onPayoutReport(String response) {
        try {
            logger.log("AEPS report response",response);
            AesCipher cipher=new AesCipher();
            String jsonString = cipher.decrypt(response);
            logger.log("AEPS report response",jsonString);
            if(!validator.isValid(jsonString)){
                onError(ErrorMessages.errorNoServerData);
                return;
            }
            Gson gson=new Gson();
            ArrayList<PayoutTransaction>  reportItems= gson.fromJson(jsonString,new TypeToken<ArrayList<PayoutTransaction>> (){}.getType());
            if(reportItems==null){
                onError(ErrorMessages.errorNoServerData);
                return;
            }
            view.showPayoutReport(reportItems);
        }catch (Exception e){
            e.printStackTrace();
            onError(ErrorMessages.errorNoServerData);

        }
    }

    @Override
    public void onAepsTransferReport(String statusText) {

    }

    @Override
    public void onAepsTransferReportFailed(String message) {

    }

    @Override
    public void onCommissionFailed(String message) {
        try {
            logger.log("AEPSAgentBank fail response",message);
            AesCipher cipher=new AesCipher();
            // Failure replies are encrypted like successful ones. Once decrypted and valid, the
            // whole plain text becomes the message shown to the user; no field is parsed out of
            // it.
            String jsonString = cipher.decrypt(message);
            logger.log("AEPSAgentBank fail response",jsonString);
            if(!validator.isValid(jsonString)){
                onError(ErrorMessages.errorNoServerData);
                return;
            }
            onError(jsonString);
        }catch (Exception e){
            e.printStackTrace();
            onError(ErrorMessages.errorNoServerData);
        }

    }

    @Override
    public void onSalesSummaryFailed(String message) {

    }

    @Override
    public void onSalesSummary(String body) {

    }

    /**
     * Same as onCommissionFailed; only the log tag differs.
     */
    @Override
    public void onReportFailed(String message) {
        try {
            logger.log("AEPS report fail response",message);
            AesCipher cipher=new AesCipher();
            String jsonString = cipher.decrypt(message);
            logger.log("AEPS report fail response",jsonString);
            if(!validator.isValid(jsonString)){
                onError(ErrorMessages.errorNoServerData);
                return;
            }
            onError(jsonString);
        }catch (Exception e){
            e.printStackTrace();
            onError(ErrorMessages.errorNoServerData);
        }
    }


    @Override
    public void fetchAepsReport(){

        try {
            // The body holds the two view dates, exactly as entered, under the keys Date and
            // ToDate. It is turned into text and then encrypted.
            JSONObject reportBody=new JSONObject();
            reportBody.put("Date",view.getFromDate());
            reportBody.put("ToDate",view.getToDate());
            String reqBodyString=reportBody.toString();
            logger.log("AEPS report",reqBodyString);
            AesCipher cipher=new AesCipher();
            String encryptedBody=cipher.encrypt(reqBodyString);
            logger.log("AEPS report",encryptedBody);
            // If the encrypted body fails the validator, the method stops here and sends no
            // request.
            if(!validator.isValid(encryptedBody)){
                onError(ErrorMessages.errorNoServerData);
                return;
            }
            // A new BankAccountPresenter is made for each request and given this presenter as its
            // callback, so the reply comes back through the BankAccountCallback methods above.
            BankAccountPresenter request=new BankAccountPresenter();
            request.callback=this;
            // The user info is encrypted separately and trimmed before it is passed alongside the
            // body.
            request.fetchAepsReport(encryptedBody, new UserInfoEncryptor().getEncryptedUserInfo().trim());
        } catch (Exception e){
            // Exceptions anywhere while building, encrypting or handing off the request end as the
            // no-data message.
            e.printStackTrace();
            onError(ErrorMessages.errorNoServerData);
        }
    }

    /**
     * Sends the same body as fetchAepsReport; only the BankAccountPresenter call differs,
     * fetchPayoutReport instead of fetchAepsReport.
     */
    @Override
    public void fetchPayoutReport(){

        try {
            JSONObject reportBody=new JSONObject();
            reportBody.put("Date",view.getFromDate());
            reportBody.put("ToDate",view.getToDate());
            String reqBodyString=reportBody.toString();
            logger.log("AEPS report",reqBodyString);
            AesCipher cipher=new AesCipher();
            String encryptedBody=cipher.encrypt(reqBodyString);
            logger.log("AEPS report",encryptedBody);
            if(!validator.isValid(encryptedBody)){
                onError(ErrorMessages.errorNoServerData);
                return;
            }
            BankAccountPresenter request=new BankAccountPresenter();
            request.callback=this;
            request.fetchPayoutReport(encryptedBody, new UserInfoEncryptor().getEncryptedUserInfo().trim());
        } catch (Exception e){
            e.printStackTrace();
            onError(ErrorMessages.errorNoServerData);
        }
    }
}
