/*
 * Sits between ComissionStructure and CommissionRemote, building encrypted requests and turning
 * encrypted replies into view calls. Outgoing data is a JSON object encrypted with AesCipher and
 * sent alongside user info encrypted by UserInfoEncryptor. Replies are decrypted with AesCipher
 * and parsed by Gson into typed lists. Each request uses a fresh CommissionRemote whose presenter
 * field is set to this object before the call, so replies come back here.
 */
package com.lanbefen.report.commissionStructure;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.model.MemberSuggestion;

public class CommissionPresenterImpl implements CommissionPresenter {
    CommissionView view;
    public CommissionPresenterImpl(CommissionView commissionView){
        this.view = commissionView;
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void fetchMembers() {
        // The members request sends an empty data string; only the encrypted user info goes with
        // it.
        UserInfoEncryptor encryptor=new UserInfoEncryptor();
        String encryptedUserInfo=encryptor.getEncryptedUserInfo();
        CommissionRemote remote=new CommissionRemote();
        remote.presenter=this;
        remote.requestMembers("",encryptedUserInfo);
    }

    @Override
    public void onStructureListLoaded(String data) {
        AesCipher aesCipher = new AesCipher();
        Gson gStructureList = new Gson();
        try {
            // Any failure to decrypt or parse lands in the catch and shows the same message as an
            // empty result.
            String decdata = aesCipher.decrypt(data);
            ArrayList<CommissionItem> commissionList = gStructureList.fromJson(decdata, new TypeToken<ArrayList<CommissionItem>>() {
            }.getType());
            // Gson returns null for empty input, so a decrypted body of "" gives null and shows
            // the "Unable to find data" message.
            if (commissionList == null) {
                view.showMessage("Unable to find data");
            } else {
                view.showCommissionList(commissionList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.showMessage("Unable to find data");
        }
    }

    @Override
    public void fetchStructureForUser() {
        UserInfoEncryptor encryptor=new UserInfoEncryptor();
        String encryptedUserInfo=encryptor.getEncryptedUserInfo();
        AesCipher aesCipher = new AesCipher();
        JSONObject jdata = new JSONObject();
        try {
            // getSelectedMemberId returns a String, so the payload is, for example,
            // {"UserID":"105"} before encryption.
            jdata.put("UserID", view.getSelectedMemberId());
            String dataFetchStructure =aesCipher.encrypt(jdata.toString());
            // An empty ciphertext is treated as an encryption failure, and no request is sent.
            if(dataFetchStructure.equals("")){
                view.showError("Unable to Fetch/Data");
            }else {

                CommissionRemote remote=new CommissionRemote();
                remote.presenter = this;
                remote.requestStructureForUser(dataFetchStructure,encryptedUserInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureResponse(String data) {
        AesCipher aesCipher = new AesCipher();
        try {
            String decData = aesCipher.decrypt(data);
            view.showMessage(decData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadForSelectedMember() {
        // Null or empty IDs stop here, so loadCommissionStructure never runs without a member.
        if (view.getSelectedMemberId()==null||view.getSelectedMemberId().isEmpty()||view.getSelectedMemberId().equals("")){
            view.showMemberIdRequired();
        }else{
            view.loadCommissionStructure();
        }
    }

    public void onRequestError(String data) {
        AesCipher aesCipher = new AesCipher();
        try {
            String decData = aesCipher.decrypt(data);
            view.showError(decData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   public void onMembersLoaded(String data) {
        AesCipher aesCipher = new AesCipher();
        Gson gStructureMembers = new Gson();
        try {
            String decData = aesCipher.decrypt(data);
            // An empty decrypted body goes to showError with that empty text.
            if (decData == null || decData.isEmpty() || decData.length() <= 0 || decData.equals("")) {
                view.showError(decData);
            } else {
                ArrayList<MemberSuggestion> memberSuggestions = gStructureMembers.fromJson(decData, new TypeToken<ArrayList<MemberSuggestion>>() {
                }.getType());
                // If Gson yields null, the decrypted text itself is shown as the error.
                if (memberSuggestions == null) {
                    view.showError(decData);
                } else {
                    view.showMemberSuggestions(memberSuggestions);
                }
            }
        } catch (Exception e) {
            // A decrypt or parse exception is only printed, and the view gets no call.
            e.printStackTrace();
        }
    }

}
