/*
 * Packs the session's UserID, Token and IpAddress from UserSession2 into JSON and returns it
 * encrypted by AesCipher as Base64, and any failure is printed and yields an empty string.
 */
package com.lanbefen.crypto;

import com.lanbefen.userContent.UserSession2;

import org.json.JSONObject;

public class UserInfoEncryptor {
    public String getEncryptedUserInfo() {
        String encryptedKey = "";
        try {
            AesCipher cipher = new AesCipher();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserID", UserSession2.userId);
            jsonObject.put("Token", UserSession2.token);
            jsonObject.put("IpAddress", UserSession2.ipAddress);

            encryptedKey = cipher.encrypt(jsonObject.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return encryptedKey;
    }
}
