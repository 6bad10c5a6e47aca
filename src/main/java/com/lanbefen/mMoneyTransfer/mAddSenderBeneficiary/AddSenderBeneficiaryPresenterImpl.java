/*
 * Drives the add-sender and add-beneficiary screens. It reads form values from the view, validates
 * them, builds JSON requests, encrypts them with AesCipher and sends them with freshly encrypted
 * user info through new service objects. The same object registers itself as the service callback,
 * then decrypts each reply, parses it with Gson and routes the outcome to view methods. The only
 * shared state is the view and logger fields. The check methods only validate and hand control
 * back to the view, while the request methods are separate calls.
 */
package com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api.AddBeneficiaryCallback;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api.SenderBeneficiaryService;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api.VerifyBeneficiaryCallback;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.BeneficiaryBankInfo;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.BeneficiaryVerificationResponse;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.StatusMessageResponse;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.StatusResponse;
import com.lanbefen.remit.transfer.BeneficiaryService;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter interface and both callback interfaces, so a single instance can be
 * handed to SenderBeneficiaryService and BeneficiaryService as their listener.
 */
public class AddSenderBeneficiaryPresenterImpl implements AddSenderBeneficiaryPresenter,
        AddBeneficiaryCallback,VerifyBeneficiaryCallback {

        /**
         * Set once in the constructor and never reassigned; every form value is read from it and
         * every result is shown through it.
         */
        private AddSenderBeneficiaryView view;
        /**
         * Receives the plaintext request JSON before encryption and each decrypted response, so
         * the logs carry the unencrypted contents except for the masked OTP in submitOtp.
         */
        private AppLogger logger;

    public AddSenderBeneficiaryPresenterImpl(AddSenderBeneficiaryView view) {
        logger = new AppLogger();
        this.view=view;
    }


    @Override
    public void addBeneficiary() {
        // Authentication info is produced fresh on each call rather than cached. It travels next
        // to the encrypted payload, not inside it.
        String infoAuthenticate = new UserInfoEncryptor().getEncryptedUserInfo();
        AesCipher encryptionTool = new AesCipher();

        JSONObject param = new JSONObject();
        try {
            param.put("BeneficiaryMobileNo",view.getBeneficiaryMobile());
            param.put("SenderMobileNo", UserSession.senderMobileNumber);
            param.put("BeneficiaryName",view.getBeneficiaryName());
            // The last name is always the constant "A"; the form has no field for it on this path.
            param.put("BeneficiaryLastName",         "A");
            param.put("IFSC",view.getIfscCode());
            // Only the account number is trimmed here; the mobile, name and IFSC are sent exactly
            // as the view returns them.
            param.put("AccountNo",view.getAccountNumber().trim());
            param.put("BankID",UserSession.bankId);
            String infoRequest = param.toString();
            logger.log("request", infoRequest);
            String encodedRequest = encryptionTool.encrypt(infoRequest);

            // If encryption gives an empty string, no request is sent and only the progress
            // indicator is hidden.
            if(encodedRequest.equals("")){
                view.hideProgress();

            }else {

                // A new SenderBeneficiaryService is made for each call, and this object is registered
                // as its callback before the request goes out.
                SenderBeneficiaryService service = new SenderBeneficiaryService();
                service.addListener = this;
                service.addBeneficiary(encodedRequest,infoAuthenticate);

            }
        } catch (JSONException e) {
            // On either exception path the error is only printed. No request is sent and the
            // progress indicator is left as the view set it.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addSender() {
        // Follows the same build, encrypt and send sequence as addBeneficiary but calls
        // registerSender, so replies reach the same addListener callbacks on this object.
        String infoAuthenticate = new UserInfoEncryptor().getEncryptedUserInfo();
        AesCipher encryptionTool = new AesCipher();

        JSONObject param = new JSONObject();
        try {
               // The view's getters return trimmed text, so the request carries the values that
               // validation checked.
               param.put("FirstName",view.getSenderFirstName());
            param.put("LastName", view.getSenderLastName());
            param.put("MobileNo",view.getSenderMobile());
            param.put("PIN",view.getSenderPinCode());
            String infoRequest = param.toString();
            logger.log("add sender request", infoRequest);
            String encodedRequest = encryptionTool.encrypt(infoRequest);

            if(encodedRequest.equals("")){
                view.hideProgress();

            }else {

                SenderBeneficiaryService service = new SenderBeneficiaryService();
                service.addListener = this;
                service.registerSender(encodedRequest,infoAuthenticate);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddSuccess(String infoAuthenticate) {
        // Progress is hidden on every response, before decryption is attempted.
        view.hideProgress();
        AesCipher decryptionTool = new AesCipher();

        try {
            // The parameter is replaced by the decrypted text. If decrypt or parsing throws, the
            // catch below shows the generic wrong-response message.
            infoAuthenticate = decryptionTool.decrypt(infoAuthenticate);
            logger.log("addSenderBeneficiaryResponse", infoAuthenticate);


            // A null, empty or "[]" response counts as no content, and only progress is hidden.
            if(infoAuthenticate == null || infoAuthenticate.isEmpty() || (infoAuthenticate.equals("[]"))){
                view.hideProgress();
            }else {
                StatusMessageResponse  statusMessageResponse = new Gson().fromJson(infoAuthenticate, new TypeToken<StatusMessageResponse>() {
                }.getType());

                // The message is matched in full, ignoring case, and independently of the status
                // check below. A reply with status "SUCCESS" and that message triggers both
                // onSenderRegistered and showSuccessDialog.
                if(statusMessageResponse.getMessage().equalsIgnoreCase("Sender registered, verify using otp")) {
                    view.onSenderRegistered(statusMessageResponse);
                }

                // Unlike the other handlers here, this status check is case-sensitive: a status of
                // "success" matches neither branch, and nothing beyond hiding progress happens.
                if (statusMessageResponse.getStatus().equals("SUCCESS")) {
                    view.showSuccessDialog(statusMessageResponse.getMessage());
                }
            }
        } catch (Exception e) {
            // Any decryption, Gson or null-field failure lands here and is reported to the user
            // with ErrorMessages.errorWrongResponse.
            e.printStackTrace();
            view.hideProgress();
            view.showMessage(ErrorMessages.errorWrongResponse);
        }

    }

    @Override
    public void onFailure(String infoAuthenticate) {
        AesCipher decryptionTool = new AesCipher();

        try {
            // The decrypted failure body is not parsed; whatever text the server returned is shown
            // to the user verbatim.
            infoAuthenticate = decryptionTool.decrypt(infoAuthenticate);
            logger.log("addSenderBeneficiaryFailResponse", infoAuthenticate);

            view.showMessage(infoAuthenticate);

        } catch (Exception e) {
            // If decryption fails, the exception is only printed and the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String infoAuthenticate) {
        // The text is shown without decryption. onSuccess also calls this with a message that is
        // already plain.
        view.showMessage(infoAuthenticate);
    }


    @Override
    public void resendOtp(String senderID, String senderMobileNumber, String firstname
            , String lastname, String pinCode, String beneficiaryID, String accountNo, String ifsc) {
        // Every field comes from the parameters rather than the view, so the caller must supply
        // the sender and beneficiary IDs obtained from earlier responses.
        String infoAuthenticate = new UserInfoEncryptor().getEncryptedUserInfo();
        AesCipher encryptionTool = new AesCipher();

        JSONObject param = new JSONObject();
        try {
            param.put("SenderID",senderID);
            param.put("SenderMobileNumber",senderMobileNumber);
            param.put("FirstName",firstname);
            param.put("LastName", lastname);
            param.put("PinCode",pinCode);
            param.put("BeneficiaryID",beneficiaryID);
            param.put("BeneficiaryAccountNo",accountNo);
            param.put("IFSCCode",ifsc);
            String infoRequest = param.toString();
            logger.log("resend OTP request", infoRequest);
            String encodedRequest = encryptionTool.encrypt(infoRequest);

            if(encodedRequest.equals("")){
                view.hideProgress();

            }else {

                // Resend goes through BeneficiaryService and its api field rather than
                // SenderBeneficiaryService.
                BeneficiaryService service = new BeneficiaryService();
                // BeneficiaryService uses its api field as the listener. Its replies come back
                // through onResendResponse and onResendFailure on this object.
                service.api = this;
                service.resendOtpRequest(encodedRequest,infoAuthenticate);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getBanks() {
        try {
            String infoAuthenticate = new UserInfoEncryptor().getEncryptedUserInfo();
            // The bank lookup sends an empty, unencrypted payload and only the encrypted user
            // info. The result arrives in onBanksReceived.
            SenderBeneficiaryService service = new SenderBeneficiaryService();
            service.addListener = this;
            service.getBankDetails("",infoAuthenticate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkAndAddSender() {
        // A valid sender form leads to view.submitBeneficiary, the same view call that
        // checkAndProceed makes for a valid beneficiary form.
        if(validateAddSenderFields()){
            view.submitBeneficiary();
        }
    }

    @Override
    public void checkAndVerifyAccount() {
        if (validateBeneficiaryFields()) {
            view.verifyAccount();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error is shown at a
     * time. For example, a 9-digit mobile shows only the mobile error, even if the name is also
     * blank. The mobile length is measured without trimming.
     */
    public boolean validateBeneficiaryFields() {
        if (view.getBeneficiaryMobileNumber().length() != 10) {
            view.showBeneficiaryMobileError();

            return false;
        }
        // After trim, isEmpty and length() <= 0 are the same test, so a name of only spaces is
        // rejected.
        if (view.getBeneficiaryName().trim().isEmpty() || view.getBeneficiaryName().trim().length() <= 0) {
            view.showBeneficiaryNameError();

            return false;
        }
        if (view.getBankName().trim().isEmpty() || view.getBankName().trim().length() <= 0) {
            view.showBankNameError();

            return false;
        }

        if (view.getAccountNumber().trim().isEmpty() || view.getAccountNumber().trim().length() <= 0) {

            view.showAccountNumberError();

            return false;
        }

        // The IFSC is checked only when UserSession.ifscRequired is set, and then only for an
        // exact trimmed length of 11. With the flag off, an empty IFSC passes.
        if (UserSession.ifscRequired) {
            if (view.getIfscCode().trim().length() != 11) {
                view.showInvalidIfscError();
                return false;
            }
        }
        return true;
    }

    /**
     * Order is first name, last name, mobile and PIN, each trimmed. The mobile must be exactly 10
     * characters and the PIN exactly 6. Only lengths are checked, so "abcdef" passes as a PIN.
     */
    private boolean validateAddSenderFields() {
        if (view.getSenderFirstName().trim().isEmpty() || view.getSenderFirstName().trim().equals("")
                || view.getSenderFirstName().trim().length()<= 0) {

            view.showSenderNameError();
            return false;
        } else if (view.getSenderLastName().trim().isEmpty() || view.getSenderLastName().trim().equals("")
                || view.getSenderLastName().trim().length()<= 0) {

            view.showSenderLastNameError();
            return false;
        } else if (view.getSenderMobile().trim().isEmpty() || view.getSenderMobile().trim().equals("")
                || view.getSenderMobile().trim().length() != 10) {

            view.showMobileError();
            return false;

        } else if (view.getSenderPinCode().trim().isEmpty() || view.getSenderPinCode().trim().equals("")
                || view.getSenderPinCode().trim().length() != 6) {

            view.showPinCodeError();
            return false;
        }
        return true;
    }

    @Override
    public void checkAndProceed() {
        // Uses the same validation as checkAndVerifyAccount but leads to view.submitBeneficiary
        // instead of view.verifyAccount.
        if (validateBeneficiaryFields()) {
            view.submitBeneficiary();
        }
    }

    @Override
    public void onResendFailure(String infoAuthenticate) {
        // Both branches below show the server message as a toast, so FAILURE, FAIL and any other
        // status end the same way. Empty content only hides progress.
        AesCipher decryptionTool = new AesCipher();

        try {
            infoAuthenticate = decryptionTool.decrypt(infoAuthenticate);
            logger.log("getResendOTPResponse", infoAuthenticate);


            if(infoAuthenticate == null || infoAuthenticate.isEmpty() || (infoAuthenticate.equals("[]"))){
                view.hideProgress();
            }else {
                // This parses into the StatusResponse from com.lanbefen.remit.beneficiary, a
                // different class from the imported model.StatusResponse used by the OTP handlers.
                com.lanbefen.remit.beneficiary.StatusResponse statusResponse = new Gson().fromJson(infoAuthenticate, new TypeToken<com.lanbefen.remit.beneficiary.StatusResponse>() {
                }.getType());

                if (statusResponse.getStatus().equalsIgnoreCase("FAILURE") || statusResponse.getStatus().equalsIgnoreCase("FAIL")) {
                    view.showToast(statusResponse.getMessage());

                } else {
                    view.showToast(statusResponse.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResendResponse(String infoAuthenticate) {
        // The handling matches onResendFailure: empty content hides progress, and any parsed
        // status results in a toast of the server message.
        AesCipher decryptionTool = new AesCipher();

        try {
            infoAuthenticate = decryptionTool.decrypt(infoAuthenticate);
            logger.log("getResendOTPResponse", infoAuthenticate);


            if(infoAuthenticate == null || infoAuthenticate.isEmpty() || (infoAuthenticate.equals("[]"))){
                view.hideProgress();
            }else {
                com.lanbefen.remit.beneficiary.StatusResponse statusResponse = new Gson().fromJson(infoAuthenticate, new TypeToken<com.lanbefen.remit.beneficiary.StatusResponse>() {
                }.getType());

                if (statusResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                    view.showToast(statusResponse.getMessage());

                } else {
                    view.showToast(statusResponse.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verifyBeneficiaryAccount() {
        String infoAuthenticate = new UserInfoEncryptor().getEncryptedUserInfo();
        AesCipher encryptionTool = new AesCipher();

        JSONObject param = new JSONObject();
        try {

            param.put("BeneficiaryName", view.getBeneficiaryName());
            // The BeneficiaryLastName field is filled from the view's bank branch value, not from
            // a name field.
            param.put("BeneficiaryLastName",view.getBankBranch());
            param.put("Bank",view.getBankName());
            param.put("SenderName",UserSession.senderName);
            // Only the account number is trimmed; the IFSC and beneficiary name are sent as the
            // view returns them.
            param.put("BeneficiaryAccountNo", view.getAccountNumber().trim());
            param.put("SenderMobileNumber",UserSession.senderMobileNumber);
            param.put("IFSC", view.getIfscCode());

            String infoRequest = param.toString();
            logger.log("verify initially bene Account request", infoRequest);
            String encodedRequest = encryptionTool.encrypt(infoRequest);

            if(encodedRequest.equals("")){
                view.hideProgress();
            }else {

                SenderBeneficiaryService service = new SenderBeneficiaryService();
                service.addListener = this;
                // The confirmBeneficiary reply is expected back through onVerifyAccountResponse or
                // onVerifyAccountFailure on this object, which is registered as addListener.
                service.confirmBeneficiary(encodedRequest,infoAuthenticate);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitOtp(String otp, String mobileNumber) {
        // The mobile number comes from the caller, not the view. The service's verifyListener is
        // set here instead of addListener, so results come back through the
        // VerifyBeneficiaryCallback methods.
        String infoAuthenticate = new UserInfoEncryptor().getEncryptedUserInfo();
        AesCipher encryptionTool = new AesCipher();
        JSONObject param = new JSONObject();
        try {
            param.put("OTP",otp );
            param.put("MobileNo",mobileNumber );
            String infoRequest = param.toString();
            // the OTP is masked in the logged copy of the request
            JSONObject logParam = new JSONObject(infoRequest);
            logParam.put("OTP", "****");
            logger.log("add bene OTP Verification request", logParam.toString());
            String encodedRequest = encryptionTool.encrypt(infoRequest);

            if(encodedRequest.equals("")){
                view.hideProgress();

            }else {

                SenderBeneficiaryService service = new SenderBeneficiaryService();
                service.verifyListener = this;
                service.verifyBeneficiary(encodedRequest,infoAuthenticate);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onVerifyFailure(String infoAuthenticate) {
        AesCipher decryptionTool = new AesCipher();

        try {
            infoAuthenticate = decryptionTool.decrypt(infoAuthenticate);
            logger.log("getVerifyOTPFailResponse", infoAuthenticate);


            if(infoAuthenticate == null || infoAuthenticate.isEmpty() || (infoAuthenticate.equals("[]"))){
                view.hideProgress();
            }else {

                // This is a substring test on the raw decrypted text before any JSON parsing. If
                // that phrase appears anywhere, the whole raw body is passed to the OTP dialog.
                if (infoAuthenticate.contains("Please enter correct OTP")){
                    view.showOtpVerificationDialog(infoAuthenticate);
                } else {
                    StatusResponse statusResponse = new Gson().fromJson(infoAuthenticate, new TypeToken<StatusResponse>() {
                    }.getType());

                    // FAIL or FAILURE shows the server message as an error; other statuses show
                    // nothing.
                    if (statusResponse.getStatus().equalsIgnoreCase("FAIL") ||
                            statusResponse.getStatus().equalsIgnoreCase("FAILURE")) {
                        view.showMessage(statusResponse.getMessage());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String infoAuthenticate) {
        AesCipher decryptionTool = new AesCipher();

        try {
            infoAuthenticate = decryptionTool.decrypt(infoAuthenticate);
            logger.log("getVerifyOTPResponse", infoAuthenticate);


            if(infoAuthenticate == null || infoAuthenticate.isEmpty() || (infoAuthenticate.equals("[]"))){
                view.hideProgress();
            }else {
                StatusResponse statusResponse = new Gson().fromJson(infoAuthenticate, new TypeToken<StatusResponse>() {
                }.getType());

                // The status check ignores case. Any other status goes to onError, which shows the
                // message without decrypting it again because it is already plain.
                if (statusResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                    view.showSuccessDialog(statusResponse.getMessage());
                } else {
                    onError(statusResponse.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVerifyAccountResponse(String info) {
        AesCipher decryptionTool = new AesCipher();
        try {
            info = decryptionTool.decrypt(info);
            logger.log("verifyBeneAccountResponse", info);

            // Unlike the other handlers, this one returns early instead of using an else branch,
            // so parsing happens only for non-empty content.
            if (info == null || info.isEmpty() || (info.equals("[]"))) {
                view.hideProgress();
                return;
            }

            BeneficiaryVerificationResponse verificationResponse = new Gson().fromJson(info, new TypeToken<BeneficiaryVerificationResponse>() {
            }.getType());

            // For example, status "success" shows the verification result, "Fail" shows the server
            // message, and something like "PENDING" falls to the last branch.
            if (verificationResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                view.showVerificationResult(verificationResponse);
            } else if (verificationResponse.getStatus().equalsIgnoreCase("FAIL") ||
                    (verificationResponse.getStatus().equalsIgnoreCase("FAILURE"))) {

                view.showMessage(verificationResponse.getMessage());

            } else {
                // For an unrecognized status, the entire decrypted JSON text is shown as the
                // message, not a single field.
                view.showMessage(info);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVerifyAccountFailure(String infoAuthenticate) {
        AesCipher decryptionTool = new AesCipher();

        try {
            infoAuthenticate = decryptionTool.decrypt(infoAuthenticate);
            logger.log("verifyBeneAccount FailResponse", infoAuthenticate);

            // The failure body is shown verbatim after decryption, the same as onFailure.
            view.showMessage(infoAuthenticate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBanksReceived(String infoAuthenticate) {
        AesCipher decryptionTool = new AesCipher();

        try {
            infoAuthenticate = decryptionTool.decrypt(infoAuthenticate);
            logger.log("getBanksNames", infoAuthenticate);

            // The reply is parsed as a JSON array of bank entries. A null result skips the
            // display, and a malformed body is caught below without any message to the user.
            ArrayList<BeneficiaryBankInfo> banksInfo = new Gson().fromJson(infoAuthenticate, new TypeToken<ArrayList<BeneficiaryBankInfo>>() {
            }.getType());

            if (banksInfo != null) {
                // throws on an empty list, so no suggestions are shown then
                banksInfo.get(0).getBankName();
                // The full list goes to the view for suggestions; no filtering or sorting is done
                // here.
                view.showBankSuggestions(banksInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
