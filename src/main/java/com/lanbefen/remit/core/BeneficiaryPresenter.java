/*
 * Links SearchNumberView to the remittance services. Each request method puts its arguments into a
 * JSONObject, encrypts the JSON text with AesCipher, and sends it with UserInfoEncryptor's output
 * to a new BeneficiaryService or SenderBeneficiaryService. It first sets itself as that service's
 * listener, api or verifyListener, so the replies come back to its own callback methods. Each
 * reply is decrypted, checked for null, empty or "[]" (which only hides the loader), parsed with
 * Gson, and sent to one view method by its status or text. The only state kept between calls is
 * the view and the logger; every exception is printed and nothing else is done.
 */
package com.lanbefen.remit.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api.SenderBeneficiaryService;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api.VerifyBeneficiaryCallback;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.BeneficiaryVerificationResponse;
import com.lanbefen.remit.beneficiary.BeneficiaryDetails;
import com.lanbefen.remit.beneficiary.SenderDetails;
import com.lanbefen.remit.beneficiary.StatusResponse;
import com.lanbefen.remit.transfer.BeneficiaryService;
import com.lanbefen.userContent.UserSession;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeneficiaryPresenter implements BeneficiaryCallback, VerifyBeneficiaryCallback {

    /**
     * Every outcome of a request or reply ends in exactly one call on this view, or in none when
     * an exception is caught.
     */
    private SearchNumberView view;
    private AppLogger logger = new AppLogger();

    public BeneficiaryPresenter(SearchNumberView view) {
        this.view=view;
    }

    /**
     * Sends {"MobileNo": sender number} taken from the view at call time.
     */
    @Override
    public void requestBeneficiaryList() {
        AesCipher cipher = new AesCipher();
        UserInfoEncryptor infoEncryptor = new UserInfoEncryptor();
        String UserInfo = infoEncryptor.getEncryptedUserInfo();
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("MobileNo", view.getSenderNumber());
            String request = requestObj.toString();
            logger.log("request",request);
            String requestData = cipher.encrypt(request);
            logger.log("encrypted String",requestData);
            // An empty result from encrypt sends nothing and only hides the loader.
            if(requestData.equals(""))
                view.hideLoader();
            else{
                BeneficiaryService service = new BeneficiaryService();
                // The callback is set before the request is made, so the service already has this
                // presenter when it replies.
                service.listener = this;
                service.selectBeneficiaryRequest(requestData,UserInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e){
           e.printStackTrace();
        }

    }

    @Override
    public void handleSenderDetails(String reply) {
        AesCipher cipher = new AesCipher();
        try {
            String serverData = cipher.decrypt(reply);
            logger.log("senderDetailsResponse",serverData);
            // A reply that decrypts to "[]" counts as no data and only hides the loader, the same
            // as null or empty text.
            if(serverData!=null&&!serverData.isEmpty()&&!serverData.equals("[]")) {
                Type classType = new TypeToken<SenderDetails>() {
                }.getType();
                SenderDetails sender = new Gson().fromJson(serverData, classType);
                List<BeneficiaryDetails> beneficiaries = sender.getBenDetails();
                if(beneficiaries!=null) {
                    if(sender.getBenDetails()!=null) {
                        // The beneficiary list is shown before the sender details. When the parsed
                        // sender has no beneficiary list, the loader is hidden and neither is
                        // shown.
                        view.showBeneficiaries(beneficiaries);
                        view.showSenderDetails(sender);
                    } else
                        view.hideLoader();
                }
                else
                    view.hideLoader();
            }
            else
                view.hideLoader();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void checkSenderNumber() {
        // Any number of at least ten characters refreshes the sender details; "12345" has five, so
        // it shows the number error. An empty number also fails the length test.
        if(!view.getSenderNumber().isEmpty()&&view.getSenderNumber().length()>=10)
            view.refreshSenderDetails();
        else
            view.showSenderNumberError();
    }

    @Override
    public void onError(String errorMsg) {
        view.onError(errorMsg);
    }

    @Override
    public void onRequestError(String errorMsg) {
        // Same as onError except that the message is logged first.
        logger.log("errorAlert",errorMsg);
        view.onError(errorMsg);
    }

    @Override
    public void onResendResponse(String reply) {
        AesCipher cipher = new AesCipher();
        try {
            String serverData = cipher.decrypt(reply);
            logger.log("getResendOTPResponse",serverData);
            if(serverData!=null&&!serverData.isEmpty()&&!serverData.equals("[]")) {
                Type classType = new TypeToken<StatusResponse>() {
                }.getType();
                // The status is parsed only to log it. showOtpError gets the server message
                // whatever the status is.
                StatusResponse status = new Gson().fromJson(serverData, classType);
                logger.log("resendOTPResponseStatus",status.getStatus());
                    view.showOtpError(status.getMessage());
            }
            else
                view.hideLoader();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void deleteBeneficiary(String beneAccountNo,String senderId) {
        AesCipher cipher = new AesCipher();
        UserInfoEncryptor infoEncryptor = new UserInfoEncryptor();
        String UserInfo = infoEncryptor.getEncryptedUserInfo();
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("SenderMobile", UserSession.senderNumber);
            requestObj.put("AccountNo", beneAccountNo);
            String request = requestObj.toString();
            logger.log("bene delete request",request);
            String requestData = cipher.encrypt(request);
            if(requestData.equals(""))
                view.hideLoader();
            else{
                BeneficiaryService service = new BeneficiaryService();
                service.listener = this;
                service.deleteBeneficiaryRequest(requestData,UserInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void handleDeleteSuccess(String reply) {
        AesCipher cipher = new AesCipher();
        try {
            String serverData = cipher.decrypt(reply);
            logger.log("senderDetailsResponse",serverData);
            if(serverData!=null&&!serverData.isEmpty()&&!serverData.equals("[]")) {
                Type classType = new TypeToken<StatusResponse>() {
                }.getType();
                StatusResponse status = new Gson().fromJson(serverData, classType);
                // The status is compared without case, so "success" or "Success" also shows the
                // delete OTP with the server message. Any other status goes to onError, and a null
                // status throws and is only printed.
                if(!status.getStatus().equalsIgnoreCase("SUCCESS")) {
                    view.onError(status.getMessage());
                }
                else
                    view.showDeleteOtp(status.getMessage());
            }
            else
                view.hideLoader();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void handleSenderDetailsFailure(String reply) {
        AesCipher cipher = new AesCipher();
        try {
            String serverData = cipher.decrypt(reply);
            logger.log("senderDetailsFailResponse",serverData);
            if(serverData!=null&&!serverData.isEmpty()&&!serverData.equals("[]")) {
                // For a pending sender, the whole decrypted text is handed to showSenderOtpDialog,
                // not a parsed message.
                if(serverData.contains("Sender not found")) {
                    view.openAddSender();
                }
                else if(serverData.contains("Sender verification pending"))
                    view.showSenderOtpDialog(serverData);
                else
                    view.onError(serverData);
            }
            else
                view.hideLoader();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void handleDeleteFailure(String reply) {
        AesCipher cipher = new AesCipher();
        try {
            String serverData = cipher.decrypt(reply);
            logger.log("senderDetailsFailResponse",serverData);
            view.onError(serverData);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onVerifyAccountResponse(String reply) {
        AesCipher cipher = new AesCipher();
        try {
            String serverData = cipher.decrypt(reply);
            logger.log("verifyBeneAccountResponse",serverData);
            if(serverData!=null&&!serverData.isEmpty()&&!serverData.equals("[]")) {
                Type classType = new TypeToken<BeneficiaryVerificationResponse>() {
                }.getType();
                BeneficiaryVerificationResponse response = new Gson().fromJson(serverData, classType);
                // A status of SUCCESS shows the parsed result, and FAIL or FAILURE shows its
                // message. Any other status, for example PENDING, shows the whole decrypted text.
                if(response.getStatus().equalsIgnoreCase("SUCCESS"))
                    view.showVerificationResult(response);
                else if(response.getStatus().equalsIgnoreCase("FAIL")||response.getStatus().equalsIgnoreCase("FAILURE"))
                    view.onError(response.getMessage());
                else
                    view.onError(serverData);
            }
            else
                view.hideLoader();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String reply) {
        AesCipher cipher = new AesCipher();
        try {
            String serverData = cipher.decrypt(reply);
            logger.log("getVerifyOTPResponse",serverData);
            if(serverData!=null&&!serverData.isEmpty()&&!serverData.equals("[]")) {
                Type classType = new TypeToken<StatusResponse>() {
                }.getType();
                StatusResponse status = new Gson().fromJson(serverData, classType);
                if(!status.getStatus().equalsIgnoreCase("SUCCESS")) {
                    // A failed status goes through this presenter's onError, which forwards the
                    // message to the view.
                    onError(status.getMessage());
                }
                else
                    view.showAddBeneficiaryOtp(status.getMessage());
            }
            else
                view.hideLoader();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends OTP and mobile through the PassOTP wrapper, with this presenter as its callback.
     */
    @Override
    public void verifyOtp(String otp,String senderMobile) {
        AesCipher cipher = new AesCipher();
        UserInfoEncryptor infoEncryptor = new UserInfoEncryptor();
        String UserInfo = infoEncryptor.getEncryptedUserInfo();
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("OTP", otp);
            requestObj.put("MobileNo", senderMobile);
            String request = requestObj.toString();
            String requestData = cipher.encrypt(request);
            if(requestData.equals(""))
                view.hideLoader();
            else{
                SenderBeneficiaryService service = new SenderBeneficiaryService();
                // The callback field on SenderBeneficiaryService is verifyListener, not listener
                // or api.
                service.verifyListener = this;
                service.verifyBeneficiary(requestData,UserInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onVerifyFailure(String reply) {
        AesCipher cipher = new AesCipher();
        try {
            String serverData = cipher.decrypt(reply);
            logger.log("getVerifyOTPFailResponse",serverData);
            if(serverData!=null&&!serverData.isEmpty()&&!serverData.equals("[]")) {
                // A reply containing "Please enter correct OTP" reopens the add beneficiary OTP
                // prompt with the full reply text. Other text is shown as an error.
                if(serverData.contains("Please enter correct OTP")) {
                    view.showAddBeneficiaryOtp(serverData);
                } else
                    view.onError(serverData);
            }
            else
                view.hideLoader();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Same handling as onResendResponse, logged under a different status key. Any non-empty reply
     * ends in showOtpError.
     */
    @Override
    public void onResendFailure(String reply) {
        AesCipher cipher = new AesCipher();
        try {
            String serverData = cipher.decrypt(reply);
            logger.log("getResendOTPResponse",serverData);
            if(serverData!=null&&!serverData.isEmpty()&&!serverData.equals("[]")) {
                Type classType = new TypeToken<StatusResponse>() {
                }.getType();
                StatusResponse status = new Gson().fromJson(serverData, classType);
                logger.log("resendOTPResponseFailStatus",status.getStatus());
                view.showOtpError(status.getMessage());
            }
            else
                view.hideLoader();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onVerifyAccountFailure(String reply) {
        AesCipher cipher = new AesCipher();
        try {
            String serverData = cipher.decrypt(reply);
            logger.log("verifyBeneAccountFailResponse",serverData);
            view.onError(serverData);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void verifyBeneficiaryAccount(String BeneId,String beneName,String bankName,String accountNo,String mobileNo,String benMobileNo,String ifscCode,String requestId) {
        AesCipher cipher = new AesCipher();
        UserInfoEncryptor infoEncryptor = new UserInfoEncryptor();
        String UserInfo = infoEncryptor.getEncryptedUserInfo();
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("BeneficiaryID", BeneId);
            requestObj.put("BeneficiaryName", beneName);
            requestObj.put("BeneficiaryLastName", "A");
            requestObj.put("BankName", bankName);
            requestObj.put("AccountNo", accountNo);
            requestObj.put("SenderName", UserSession.senderName);
            requestObj.put("SenderMobile", mobileNo);
            requestObj.put("Mobile", benMobileNo);
            requestObj.put("IFSCCode", ifscCode);
            requestObj.put("Amount", "1");
            requestObj.put("Type", "IMPS");
            requestObj.put("AccountType", "Savings");
            requestObj.put("UserRequestId", requestId);

            String request = requestObj.toString();
            logger.log("verify initially bene Account request",request);
            String requestData = cipher.encrypt(request);
            if(requestData.equals(""))
                view.hideLoader();
            else{
                BeneficiaryService service = new BeneficiaryService();
                // Replies for this request go to the VerifyBeneficiaryCallback methods, so api is
                // set rather than listener.
                service.api = this;
                service.validateBeneficiaryRequest(requestData,UserInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void resendOtp(String senderId,String senderMobile,String beneName,String beneLastname,String senderPin,String beneId,String accNo,String ifscCode) {
        AesCipher cipher = new AesCipher();
        UserInfoEncryptor infoEncryptor = new UserInfoEncryptor();
        String UserInfo = infoEncryptor.getEncryptedUserInfo();
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("SenderID", senderId);
            requestObj.put("SenderMobileNumber", senderMobile);
            requestObj.put("FirstName", beneName);
            requestObj.put("LastName", beneLastname);
            requestObj.put("PinCode", senderPin);
            requestObj.put("BeneficiaryID", beneId);
            requestObj.put("BeneficiaryAccountNo", accNo);
            requestObj.put("IFSC", ifscCode);

            String request = requestObj.toString();
            logger.log("resend OTP request",request);
            String requestData = cipher.encrypt(request);
            if(requestData.equals(""))
                view.hideLoader();
            else{
                BeneficiaryService service = new BeneficiaryService();
                service.api = this;
                service.resendOtpRequest(requestData,UserInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



}
