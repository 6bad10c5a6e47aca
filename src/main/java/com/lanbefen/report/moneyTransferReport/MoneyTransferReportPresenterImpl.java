/*
 * Presenter for the money transfer report screen. It checks the date range, builds small JSON
 * requests for a date range, a status check by transfer ID or a complaint, encrypts them with
 * AesCipher, and sends them through TransferRepository or AsyncRequest together with the encrypted
 * user info, registering itself as the listener. Replies arrive on its callback methods, which
 * decrypt them where needed and pass text or parsed MoneyTransferItem lists to the view. Each call
 * builds fresh cipher, request and repository objects, so the only state kept between calls is the
 * view and the logger.
 */
package com.lanbefen.report.moneyTransferReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.request.AsyncRequest;
import com.lanbefen.request.ResponseCallback;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.mMoneyTransfer.mMoneyTransfer.network.TransferRepository;
import com.lanbefen.userContent.InputValidator;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyTransferReportPresenterImpl implements MoneyTransferPresenter, ResponseCallback{

    MoneyTransferView view;
    AppLogger logger = new AppLogger();

    public MoneyTransferReportPresenterImpl(MoneyTransferView view) {
        this.view = view;
    }

    @Override
    public void fetchReports() {
        // From is checked before To, so at most one date error shows per call, and the view
        // reloads only when both dates pass.
        InputValidator inputValidator = new InputValidator();
        if (!inputValidator.isValid(view.getFromDate().trim())) {
            view.showFromDateError();
        } else if (!inputValidator.isValid(view.getToDate().trim())) {
            view.showToDateError();
        } else {
            view.reloadReport();
        }
    }

    @Override
    public void raiseComplaint(MoneyTransferItem item, String message) {
        AesCipher aesCipher = new AesCipher();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("Subject", "Money Transfer");
            requestObject.put("CustomerNumber", item.getBeneficiaryAccountNo());
            requestObject.put("RechargeID", item.getMoneyTransferID());
            requestObject.put("OperatorID", item.getOperatorID());
            requestObject.put("Amount", item.getAmount());
            requestObject.put("ComplaintType", "Auto");
            requestObject.put("Description", message);
            // Only a null result stops the request, while empty ciphertext is still sent; any
            // exception is only printed, so the user sees no message.
            String request = aesCipher.encrypt(requestObject.toString());
            if(request!=null){
                AsyncRequest asyncRequest = new AsyncRequest();
                // The reply to this request comes back through onRequestResult below.
                asyncRequest.callback = this;
                asyncRequest.send(request, new UserInfoEncryptor().getEncryptedUserInfo());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestResult(String result) {
        // The complaint reply is shown exactly as received, with no decrypt step.
        view.showMessage(result);
    }

    @Override
    public void refreshReports(){
        String encryptedUserObject = new UserInfoEncryptor().getEncryptedUserInfo();
        AesCipher aesCipher = new AesCipher();
        JSONObject requestObject = new JSONObject();
        try {
            // The dates are sent untrimmed, as the view returns them, under the keys Date and
            // ToDate.
            requestObject.put("Date", view.getFromDate());
            requestObject.put("ToDate", view.getToDate());
            String requestJson = requestObject.toString();
            logger.log("JsonRequest", requestJson);
            String request = aesCipher.encrypt(requestJson);
            // Only an empty result gives the fetch error; a null result throws here and the catch
            // below only prints it, so nothing is sent and nothing is shown.
            if (request.equals("")) {
                view.showFetchError("data.");
            }else {
                TransferRepository repository = new TransferRepository();
                // Registering this presenter sends the repository's report and status callbacks
                // back into the methods of this class.
                repository.reportListener = this;
                repository.getReport(request, encryptedUserObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onReportFailure(String response) {
        AesCipher aesCipher = new AesCipher();

        try {
            // Decrypted failure text is shown as the message; null or empty text gives the generic
            // fetch error instead.
            String report = aesCipher.decrypt(response);
            logger.log("getReportFail", report);
            if (report==null || report.isEmpty() || report.equals("")) {
                view.showFetchError("data.");
                return;
            }
            view.showMessage(report);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onReportError(String response) {
        // Shown as received, with no decrypt step.
        view.showMessage(response);
    }

    @Override
    public void checkStatus(String transId) {
        String encryptedUserObject = new UserInfoEncryptor().getEncryptedUserInfo();
        AesCipher aesCipher = new AesCipher();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("MoneyTransferID", transId);
            String requestJson = requestObject.toString();
            logger.log("check transaction status req", requestJson);
            String req = aesCipher.encrypt(requestJson);
            logger.log("check transaction status req", req);
            // Null or empty ciphertext stops the request with a toast rather than a fetch error.
            if(req==null || req.isEmpty()){
                view.showToast("Unable to check status");
            }else {
                TransferRepository transferRepository = new TransferRepository();
                transferRepository.reportListener = this;
                transferRepository.checkStatus(req, encryptedUserObject);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onReportResponse(String result) {
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();

        try {
            String report = aesCipher.decrypt(result);
            logger.log("getMoneyTransferReport", report);
            if (report==null || report.isEmpty() || report.equals("")) {
                view.showFetchError("report.");
                return;
            }
            // TypeToken keeps the element type, so Gson builds MoneyTransferItem objects instead
            // of maps. Text that is not a JSON array throws and is only printed, and the view is
            // left as it was.
            Type listType = new TypeToken<ArrayList<MoneyTransferItem>>() {}.getType();
            ArrayList<MoneyTransferItem> reportList = gson.fromJson(report,listType);
            // A parsed empty list, for example from "[]", counts as no data rather than as an
            // error.
            if (reportList==null || reportList.isEmpty() || reportList.equals("")){
                view.showMessage("Data not available.");
                return;
            }
            view.showReportItems(reportList);

        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplaintResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            logger.log("auto complaint response",response);
            // The reply is logged before and after decrypting, and the decrypted text is shown as
            // it is, with no empty check.
            String report = aesCipher.decrypt(response);
            logger.log("auto complaint response",report);
            view.showMessage(report);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusResponse(String s) {
        // Both status callbacks ignore the reply text and only report success or failure; the view
        // handles the retry.
        view.showToastAndRetry("check status successful");
    }

    @Override
    public void onStatusFailure(String s) {
        view.showToastAndRetry("check status failed");
    }

}
