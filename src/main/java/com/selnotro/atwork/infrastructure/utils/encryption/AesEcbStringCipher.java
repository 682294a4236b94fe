/*
 * Deprecated AES/ECB/PKCS5Padding helpers that take the key as a String and convert key and text
 * with the platform default charset. The Base64 pair wraps the byte pair: encryptAesEcbBase64
 * encrypts then encodes via Base64Utils, decryptAesEcbBase64 decodes then decrypts. Unlike
 * AesEcbByteCipher, the byte methods return null on failure and take content before secretKey, and
 * the Base64 methods map that null to an empty string.
 */
package com.selnotro.atwork.infrastructure.utils.encryption;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

@Deprecated
public class AesEcbStringCipher {
    public static String decryptAesEcbBase64(String content, String secretKey) {

        // Base64Utils.decodeBase64 gives an empty array for malformed input rather than throwing,
        // and that array is still passed on to decryption.
        byte[] result = decryptAesEcb(Base64Utils.decodeBase64(content), secretKey);
        if (result != null) {
            return new String(result);
        } else {
            return "";
        }

    }

    public static byte[] decryptAesEcb(byte[] content, String secretKey) {
        byte[] result = null;
        try {
            Cipher cipher = getAesEcbCipher(secretKey, Cipher.DECRYPT_MODE);
            result = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // null signals any failure, including a bad key length or wrong padding from a mismatched
        // key.
        return result;
    }

    public static String encryptAesEcbBase64(String content, String secretKey) {
        byte[] result = encryptAesEcb(content.getBytes(), secretKey);
        if (result != null) {
            return Base64Utils.encodeBase64(result);
        } else {
            return "";
        }

    }

    /**
     * AES 加密
     *
     * @return byte[]
     */
    public static byte[] encryptAesEcb(byte[] content, String secretKey) {

        byte[] result = null;
        try {
            Cipher cipher = getAesEcbCipher(secretKey, Cipher.ENCRYPT_MODE);
            result = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * secretKey.getBytes() must come to 16, 24 or 32 bytes; EncryptHelper.getAesKey supplies a
     * 16-character string here.
     */
    public static Cipher getAesEcbCipher(String secretKey, int encryptMode) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException {
        SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "AES");

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(encryptMode, key);

        return cipher;
    }
}
