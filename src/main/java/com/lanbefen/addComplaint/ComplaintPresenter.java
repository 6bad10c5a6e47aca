/*
 * Validates the complaint form read from ComplaintView and, if it passes, sends it as an
 * AES-encrypted JSON request through ApiRequestTask, with this presenter as the task's listener.
 * The task's replies come back to handleSubmitSuccess or handleSubmitError. Both decrypt the reply
 * and hand the text to the view's showResult or showMessage. Nothing is shown if decryption yields
 * null or throws.
 */
package com.lanbefen.addComplaint;

import com.lanbefen.api.ApiRequestTask;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintPresenter implements ComplaintContract {

    ComplaintView view;

    public ComplaintPresenter(ComplaintView view) {
        this.view = view;
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFailed(String message) {

    }

    @Override
    public void submit() {
        // When input is invalid, the flow stops here after the view has shown one required-field
        // message.
        if(validateInput()){
            submitComplaint();
        }
    }

    @Override
    public void handleSubmitError(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(response);
            // A null decryption result shows nothing, and exceptions are only printed, so in
            // either case the user sees no message.
            if(data!=null){
                view.showMessage(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleSubmitSuccess(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(response);
            if(data!=null){
                view.showResult(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so the user sees exactly one
     * message. For example, subject "Prepaid Complaint" with an empty customer number fails on the
     * customer number even if the operator is also missing. A subject that matches none of the
     * branches passes with no field checks.
     */
    public boolean validateInput(){
        // Lower-casing the literal changes nothing, because equalsIgnoreCase already ignores case;
        // any casing of the prompt counts as no subject.
        if (view.getSubject().equalsIgnoreCase("Select Subject".toLowerCase())){
            view.showSubjectRequired();
            return false;
        } else if (view.getSubject().contains("Other Complaint")){
            if (view.getDescription().isEmpty()){
                view.showDescriptionRequired();
                return false;
            }
        } else if (view.getSubject().contains("DMT Complaint")){
            if (view.getDescription().isEmpty()){
                view.showDescriptionRequired();
                return false;
            }
        } else if (view.getSubject().contains("Prepaid Complaint") || view.getSubject().equalsIgnoreCase("Postpaid Complaint")
                || view.getSubject().contains("Dth Complaint") || view.getSubject().equalsIgnoreCase("Electricity Complaint")){
            if(view.getCustomerNumber().isEmpty()){
                view.showCustomerNumberRequired();
                return false;
            } else if (view.getOperator() == null || view.getOperator().toLowerCase().equals("SELECT OPERATOR".toLowerCase())){
                view.showOperatorRequired();
                return false;
            } else if (view.getTransactionNo().isEmpty()){
                view.showTransactionNoRequired();
                return false;
            } else if (view.getDescription().isEmpty()){
                view.showDescriptionRequired();
                return false;
            }

        }
        return true;
    }

    private void submitComplaint(){

        // The encrypted user info travels with the payload as the task's second argument.
        String keydata = new UserInfoEncryptor().getEncryptedUserInfo();

        AesCipher aesCipher = new AesCipher();

        JSONObject j = new JSONObject();
        try {
            j.put("Subject",view.getSubject());
            j.put("CustomerNumber",view.getCustomerNumber());
            j.put("Operator",view.getOperator());
            j.put("TransactionNumber",view.getTransactionNo());
            j.put("Description",view.getDescription());

            String encryptedRequest = aesCipher.encrypt(j.toString());
            // An empty ciphertext means nothing is sent, and the view gets no message.
            if(!encryptedRequest.equals("")){
                ApiRequestTask apiRequestTask = new ApiRequestTask();
                // Setting the listener before execute routes the reply to handleSubmitSuccess or
                // handleSubmitError.
                apiRequestTask.listener = this;
                apiRequestTask.execute(encryptedRequest,keydata,"AddComplaint");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    }
