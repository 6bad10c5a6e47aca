/*
 * Turns strings into Base64 AES ciphertext and back, using one static secret and the
 * AES/CBC/PKCS5Padding transformation. Both methods build the same 16-byte key from the secret's
 * UTF-8 bytes and reuse those bytes as the IV, so decrypt only recovers text that encrypt here
 * produced. Nothing is shared between calls: each call creates its own Cipher, key and IV.
 */
package com.lanbefen.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static String secretKey = "YOUR_AES_SECRET_KEY";
    private static String cipherTransformation = "AES/CBC/PKCS5Padding";

    public String decrypt(String strToDecrypt)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String decryptedValue;
        Cipher cipher;
        cipher = Cipher.getInstance(cipherTransformation);
        // The key is always 16 bytes, so AES-128: a longer secret is cut to its first 16 UTF-8
        // bytes, and a shorter one leaves the remaining bytes zero.
        final byte[] keyBytes = new byte[16];
        final byte[] secretKeyBytes = secretKey.getBytes("UTF-8");
        final int secretKeyLength = secretKeyBytes.length;

        // The copy length is the smaller of the two lengths. For example, a 20-byte secret copies
        // 16 bytes, and a 10-byte secret copies 10 and leaves bytes 10 to 15 zero.
        System.arraycopy(secretKeyBytes, 0, keyBytes, 0, secretKeyLength > keyBytes.length ? keyBytes.length : secretKeyLength);

        final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        // The IV is the key array itself, so encrypt and decrypt agree without any IV travelling
        // with the ciphertext.
        final IvParameterSpec iv = new IvParameterSpec(keyBytes);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // Damaged ciphertext or a mismatched key surfaces as BadPaddingException or
        // IllegalBlockSizeException thrown to the caller, and input that is not Base64 makes
        // Base64.decode throw IllegalArgumentException.
        byte[] decryptedByteValue = cipher.doFinal(android.util.Base64.decode(strToDecrypt, android.util.Base64.DEFAULT));
        decryptedValue = new String(decryptedByteValue, "UTF-8");
        return decryptedValue;
    }

    public String encrypt(String strToEncrypt)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance(cipherTransformation);
        final byte[] keyBytes = new byte[16];
        final byte[] secretKeyBytes = secretKey.getBytes("UTF-8");
        final int secretKeyLength = secretKeyBytes.length;

        System.arraycopy(secretKeyBytes, 0, keyBytes, 0, secretKeyLength > keyBytes.length ? keyBytes.length : secretKeyLength);

        final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        final IvParameterSpec iv = new IvParameterSpec(keyBytes);
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] encryptedByteValue = cipher.doFinal(strToEncrypt.getBytes("UTF-8"));
        // With DEFAULT flags the output is broken into 76-character lines and ends with a newline,
        // and callers receive those characters as part of the string.
        String encryptedValueBase64 = android.util.Base64.encodeToString(encryptedByteValue, android.util.Base64.DEFAULT);

        return encryptedValueBase64;
    }
}
