/*
 * Runs the money-transfer screen's logic against a TransferView. checkAmount validates the typed
 * amount locally and opens the confirm dialog. confirmTransfer builds a JSON request from the view
 * and the session, encrypts it with AesCipher and hands it to a new TransferRepository with this
 * presenter as listener. Replies arrive encrypted in onTransferResponse or onTransferFailure; a
 * failure asking to re-verify the sender opens the OTP dialog, which leads to verifyOtp and a new
 * SenderBeneficiaryService whose replies come to onSuccess, onVerifyFailure or onError. Each reply
 * handler decrypts, treats null, empty or "[]" as a connection error and turns any exception into
 * an error dialog.
 */
package com.lanbefen.mMoneyTransfer.mMoneyTransfer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api.SenderBeneficiaryService;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api.VerifyBeneficiaryCallback;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.BeneficiaryVerificationResponse;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.StatusResponse;
import com.lanbefen.mMoneyTransfer.mMoneyTransfer.network.TransferCallback;
import com.lanbefen.mMoneyTransfer.mMoneyTransfer.network.TransferRepository;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.logging.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the transfer screen. It is both the transfer callback and the OTP-verification
 * callback, so replies from both flows arrive on this one instance.
 */
public class TransferPresenterImpl implements TransferPresenter, TransferCallback, VerifyBeneficiaryCallback {

    private AppLogger logger = new AppLogger();
    /**
     * The only state kept: its getters supply the request fields, and every outcome, success or
     * error, is shown through it.
     */
    private TransferView view;

    public TransferPresenterImpl(TransferView view) {
        this.view = view;
    }

    @Override
    public void confirmTransfer() {
        // Does no amount check of its own, so whatever getAmount returns now is sent. The
        // encrypted user info is produced separately and travels beside the request as a second
        // argument, not inside the encrypted JSON.
        UserInfoEncryptor encryptor = new UserInfoEncryptor();
        String userData = encryptor.getEncryptedUserInfo();
        AesCipher cipher = new AesCipher();
        JSONObject json = new JSONObject();
        try {
            json.put("Amount", view.getAmount());
            json.put("BeneficiaryID", view.getBeneficiaryId());
            // Taken from the static UserSession.senderNumber, not the view, so the request carries
            // whichever sender the session holds when this runs.
            json.put("Mobile", UserSession.senderNumber);
            json.put("BeneficiaryName", view.getBeneficiaryName());
            json.put("SenderName", view.getSenderName());
            json.put("AccountNo", view.getAccountNumber());
            json.put("BankName", view.getBankName());
            json.put("IFSCCode", view.getIfscCode());
            json.put("Type", view.getTransferMode());
            // AccountType is always sent as "Savings", whatever the view holds.
            json.put("AccountType", "Savings");
            // UserRequestId is read from the view on every call, so each confirmation sends
            // whatever id the view returns at that moment.
            json.put("UserRequestId", view.getRandomUuid());

            String str = json.toString();
            logger.log("transfer request", str);
            // The same variable now holds the ciphertext, and only this value, never the plain
            // JSON, is passed on.
            str = cipher.encrypt(str);
            logger.log("encrypted String", str);

            // An empty ciphertext is treated as an encryption failure: nothing is sent and the
            // connection error is shown.
            if (str.equals("")) {
                view.showConnectionError();
                return;
            } else {
                TransferRepository repository = new TransferRepository();
                // The repository reads this field when the reply arrives, so it has to be set
                // before transfer() is called.
                repository.listener = this;
                repository.transfer(str, userData);
            }

        } catch (JSONException e) {
            // A failure while building, encrypting or sending is only printed; the view gets no
            // message, so the screen stays as it was.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkAmount() {

        // Only validates the amount and opens the confirm dialog; nothing is sent to the server
        // here.
        if (!view.getAmount().isEmpty() && !view.getAmount().equals("")) {

            // An amount that is not a number, such as ".", gets the amount error. The stored limit
            // is checked first, so an amount above it gets the balance dialog even when it is also
            // outside 100–50000. Both bounds are inclusive: 100 and 50000 pass, 99.5 and 50000.01
            // do not.
            Double enterAmount;
            try {
                // parseDouble also accepts forms such as " 250 " or "1e3", which become 250 and
                // 1000 and then go through the same checks.
                enterAmount = Double.parseDouble(view.getAmount());
            } catch (NumberFormatException e) {
                view.showAmountError();
                return;
            }

            // Amount must not exceed the stored limit and must lie between 100 and 50000
            if (enterAmount > UserSession2.maxTransferAmount) {
                // For example, with a stored limit of 20000, an amount of 30000 gets this dialog
                // although it is inside the range, and 60000 gets it too instead of the range
                // toast.
                view.showErrorDialog(ErrorMessages.errorInsufficientBalance);
            } else if (enterAmount > 50000 || enterAmount < 100) {
                view.showErrorToast("Please enter amount between ₹ 100 and ₹ 50000");
            } else {
                view.showConfirmDialog();
            }

        } else {
            // An empty amount gets the same error as an unparsable one.
            view.showAmountError();
        }
    }

    @Override
    public void onTransferResponse(String encryptedResponse) {
        AesCipher cipher = new AesCipher();
        try {
            // Any exception from decrypting, or from the Gson parse below on a body that does not
            // map to BeneficiaryVerificationResponse, falls to the generic dialog at the end.
            String decryptedStr = cipher.decrypt(encryptedResponse);
            logger.log("getTransferResponse", decryptedStr);
            // A reply of "[]" is handled the same as an empty or null one.
            if (decryptedStr == null || decryptedStr.isEmpty() || decryptedStr.equals("[]")) {
                view.showConnectionError();
            } else {
                // Only the message of the parsed response reaches the view.
                BeneficiaryVerificationResponse response = new Gson().fromJson(decryptedStr,
                        new TypeToken<BeneficiaryVerificationResponse>() {
                        }.getType());
                view.showMessageDialog(response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.showErrorDialog("Unable send/receive data");
        }
    }

    @Override
    public void onTransferFailure(String encryptedResponse) {
        // Unlike the success handler, this never parses JSON: every non-empty reply is shown as
        // its own decrypted text, or replaced by the OTP prompt.
        AesCipher cipher = new AesCipher();
        try {
            String decryptedStr = cipher.decrypt(encryptedResponse);
            logger.log("getTransferResponseFail", decryptedStr);
            if (decryptedStr == null || decryptedStr.isEmpty() || decryptedStr.equals("[]")) {
                view.showConnectionError();
            } else {
                // Matched case-insensitively against the server text. The OTP dialog leads to
                // verifyOtp, whose replies come back through onSuccess and onVerifyFailure.
                if (decryptedStr.toLowerCase().contains("Please reverify the sender with the otp sent".toLowerCase())) {
                    // The dialog shows this fixed text, not the server's. The match lowercases
                    // both sides, so an all-capitals reply matches too, but only when the server
                    // writes "reverify" without the hyphen.
                    view.showOtpDialog("Please re-verify the sender with the otp sent");
                } else if (decryptedStr.contains("Invalid Amount")) {
                    // An "Invalid Amount" reply and any other reply end the same way: the
                    // decrypted text as is in an error dialog.
                    view.showErrorDialog(decryptedStr);
                } else {
                    view.showErrorDialog(decryptedStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.showErrorDialog("Unable send/receive data");
        }
    }

    /**
     * Reply to the OTP sent by verifyOtp. Status is compared ignoring case, and any status other
     * than SUCCESS shows the server message as an error.
     */
    @Override
    public void onSuccess(String encryptedResponse) {
        AesCipher cipher = new AesCipher();
        try {
            String decryptedStr = cipher.decrypt(encryptedResponse);
            logger.log("getVerifyOTPResponse", decryptedStr);
            if (decryptedStr == null || decryptedStr.isEmpty() || decryptedStr.equals("[]")) {
                view.showConnectionError();
            } else {
                StatusResponse response = new Gson().fromJson(decryptedStr,
                        new TypeToken<StatusResponse>() {
                        }.getType());
                // If getStatus returns null this call throws and the catch below shows the generic
                // error dialog.
                if (response.getStatus().equalsIgnoreCase("SUCCESS")) {
                    // SUCCESS uses showAppDialog, so the server's message appears as a normal
                    // dialog rather than as an error.
                    view.showAppDialog(response.getMessage());
                } else {
                    view.showErrorDialog(response.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.showErrorDialog("Unable send/receive data");
        }
    }

    @Override
    public void onVerifyFailure(String encryptedResponse) {
        AesCipher cipher = new AesCipher();
        try {
            String decryptedStr = cipher.decrypt(encryptedResponse);
            logger.log("getVerifyOTPFailResponse", decryptedStr);
            if (decryptedStr == null || decryptedStr.isEmpty() || decryptedStr.equals("[]")) {
                view.showConnectionError();
            } else {

                // These known OTP messages are shown as the raw reply text, before any JSON
                // parsing.
                if (decryptedStr.contains("Please enter correct OTP")) {
                    view.showAppDialog(decryptedStr);
                } else if (decryptedStr.contains("Please enter a valid OTP")) {
                    view.showAppDialog(decryptedStr);
                } else {
                    // Any other reply must be JSON of the StatusResponse shape; text that is not
                    // throws and shows the catch block's message.
                    StatusResponse response = new Gson().fromJson(decryptedStr,
                            new TypeToken<StatusResponse>() {
                            }.getType());
                    // Only FAIL or FAILURE statuses show a dialog; any other status shows nothing.
                    if (response.getStatus().equalsIgnoreCase("FAIL") || response.getStatus().equalsIgnoreCase("FAILURE")) {
                        // For example "Failure" or "fail" shows the server message, while a status
                        // such as "PENDING" leaves the view untouched.
                        view.showAppDialog(response.getMessage());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // This catch text differs from the "Unable send/receive data" shown by the other three
            // reply handlers.
            view.showErrorDialog("Unable to connect server");
        }
    }

    /**
     * This and onTransferError show the error text directly as a toast, with no decryption and no
     * empty check.
     */
    @Override
    public void onError(String error) {
        view.showErrorToast(error);
    }

    @Override
    public void onTransferError(String error) {
        view.showErrorToast(error);
    }

    @Override
    public void onVerifyAccountFailure(String encryptedResponse) {

    }

    @Override
    public void onVerifyAccountResponse(String encryptedResponse) {

    }

    @Override
    public void onResendFailure(String encryptedResponse) {

    }

    @Override
    public void onResendResponse(String encryptedResponse) {

    }

    /**
     * Sends the OTP and mobile number through SenderBeneficiaryService.verifyBeneficiary. Replies come
     * back to this presenter as a VerifyBeneficiaryCallback.
     */
    @Override
    public void verifyOtp(String otp, String mobile) {
        UserInfoEncryptor encryptor = new UserInfoEncryptor();
        // As in confirmTransfer, the encrypted user info is sent beside the request rather than
        // inside it.
        String userData = encryptor.getEncryptedUserInfo();
        AesCipher cipher = new AesCipher();

        JSONObject json = new JSONObject();
        try {
            // The OTP and mobile go as given; no length or format check happens here.
            json.put("OTP", otp);
            json.put("MobileNo", mobile);

            String str = json.toString();
            // Only the mobile number is logged here, not the OTP.
            logger.log("Reverify Sender OTP request", mobile);
            str = cipher.encrypt(str);

            // An empty ciphertext stops the call the same way as in confirmTransfer.
            if (str.equals("")) {
                view.showConnectionError();
                return;
            } else {
                SenderBeneficiaryService service = new SenderBeneficiaryService();
                // Must be set before verifyBeneficiary so the reply has a receiver.
                service.verifyListener = this;
                service.verifyBeneficiary(str, userData);
            }

        } catch (JSONException e) {
            // Exceptions are only printed, so the view is not told that the OTP was never sent.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
