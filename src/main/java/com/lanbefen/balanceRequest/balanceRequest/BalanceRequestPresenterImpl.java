/*
 * Checks the balance request form through the view. After the user confirms, it puts the form into
 * a JSON object, encrypts it with AesCipher and sends it through ApiRequestTask under the
 * BalanceRequest name, together with encrypted user info. Replies reach onSubmitResponse or
 * onStatusResponse, where they are decrypted and passed to the view as a success message; a failed
 * decryption becomes a generic error instead. The view calls submitRequest only after
 * onSubmitClicked has validated the form and the user has confirmed.
 */
package com.lanbefen.balanceRequest.balanceRequest;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.api.ApiRequestTask;

public class BalanceRequestPresenterImpl implements BalanceRequestPresenter {

    BalanceRequestView view;

    /**
     * Every read of form values and every message goes through this view.
     */
    public BalanceRequestPresenterImpl(BalanceRequestView view) {
        new AppLogger();
        this.view = view;
    }

    @Override
    public void hideProgress() {
        this.view.hideProgress();
    }

    @Override
    public void onRequestError(String msg) {
        this.view.showError(msg);
    }

    @Override
    public void submitRequest() {
        // The user info is encrypted apart from the payload and passed to the task as its second
        // argument.
        String userInfo = new UserInfoEncryptor().getEncryptedUserInfo();

        AesCipher aesCrypto = new AesCipher();
        JSONObject param = new JSONObject();
        try {
            param.put("Amount",this.view.getAmount());
            param.put("PayMode",this.view.getPayMode());
            param.put("BankName",this.view.getBankName());
            param.put("ParentID",this.view.getParentId());
            param.put("Remark",this.view.getRemark());
            param.put("BalanceType",this.view.getBalanceType());
            param.put("UTRNo",this.view.getUtrNumber());
            // Type is always the fixed value T, whatever the form holds.
            param.put("Type","T");

            String dataToSend =  aesCrypto.encrypt(param.toString());

            // An empty encrypted payload ends here with an error, and no request is sent.
            if (dataToSend.equals("")) {
                this.view.showError("Unable to fetch/receive data");
                return;
            }
            ApiRequestTask httpRequestTask = new ApiRequestTask();
            // Sets this presenter as the task's listener before execute, so replies can reach its
            // callbacks.
            httpRequestTask.listener = this;
            httpRequestTask.execute(dataToSend,userInfo,"BalanceRequest");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onSubmitResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            // Any exception from decrypting or delivering the reply turns into the generic error
            // message.
            this.deliverResponse(aesCipher.decrypt(response));
        } catch (Exception e) {
            e.printStackTrace();
            this.view.showError("Unable to fetch/receive data");
        }
    }

    @Override
    public void onSubmitClicked() {
        if (this.validateInput()) {
            this.view.showConfirmDialog();
        }
    }

    @Override
    public void onStatusResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            this.deliverResponse(aesCipher.decrypt(response));
        } catch (Exception e) {
            e.printStackTrace();
            this.view.showError("Unable to fetch/receive data");
        }
    }

    /**
     * Every decrypted reply is shown as a success; its content is not inspected.
     */
    public void deliverResponse(String response) {
        this.view.showSuccess(response);
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing one message and returning
     * false. For example, Bank Transfer with bank position 2 and a blank UTR calls showUtrError
     * and returns false before the remark is checked.
     */
    public boolean validateInput() {
        if ( this.view.getAmount().trim().isEmpty() || this.view.getAmount().trim().length() <= 0 ) {
            this.view.showAmountError();
            return false;
        }

        // Both sides are lower-cased, so "select type" in any letter case counts as no choice.
        if (this.view.getBalanceType().toLowerCase().equals("Select Type".toLowerCase()) ) {
            this.view.showError("Please select type");
            return false;
        }

        if (this.view.getPayMode().toLowerCase().equals("Select Type".toLowerCase()) ) {
            this.view.showError("Please select type");
            return false;
        }
        if(this.view.getPayMode().toLowerCase().equals("Cash".toLowerCase())){
            if ( this.view.getRemark().trim().isEmpty() || this.view.getRemark().trim().length() <= 0 ) {
                this.view.showRemarkError();
                return false;
            }
        }
        else if(this.view.getPayMode().toLowerCase().equals("Bank Transfer".toLowerCase())){
            // Bank spinner position 0 counts as no bank selected.
            if (this.view.getBankPosition() == 0) {
                this.view.showBankError();
                return false;
            }
            if ( this.view.getUtrNumber().trim().isEmpty() || this.view.getUtrNumber().trim().length() <= 0 ) {
                this.view.showUtrError();
                return false;
            }
            if ( this.view.getRemark().trim().isEmpty() || this.view.getRemark().trim().length() <= 0 ) {
                this.view.showRemarkError();
                return false;
            }
        }
        else if(this.view.getPayMode().toLowerCase().equals("Cash Deposit in Bank".toLowerCase())){
            if (this.view.getBankPosition() == 0) {
                this.view.showBankError();
                return false;
            }
            // Besides the position, the stored bank name must not be blank.
            if (this.view.getBankName().trim().isEmpty() || this.view.getBankName().trim().length() <= 0) {
                this.view.showBankError();
                return false;
            }
            if ( this.view.getRemark().trim().isEmpty() || this.view.getRemark().trim().length() <= 0 ) {
                this.view.showRemarkError();
                return false;
            }
        }

        else if(this.view.getPayMode().toLowerCase().equals("Credit".toLowerCase())){
            if ( this.view.getUtrNumber().trim().isEmpty() || this.view.getUtrNumber().trim().length() <= 0 ) {
                this.view.showUtrError();
                return false;
            }
            if ( this.view.getRemark().trim().isEmpty() || this.view.getRemark().trim().length() <= 0 ) {
                this.view.showRemarkError();
                return false;
            }
        }
        // Pay modes other than the four named ones need only an amount, a balance type and a
        // chosen pay mode.
        return true;
    }
}
