/*
 * Encrypts byte arrays with AES in ECB mode and PKCS5 padding: encryptAesEcb asks getAesEcbCipher
 * for a freshly initialised Cipher and runs doFinal once.
 */
package com.selnotro.atwork.infrastructure.utils.encryption;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesEcbByteCipher {
    /**
     * AES 加密
     *
     * @return byte[]
     */
    public static byte[] encryptAesEcb(byte[] secretKey, byte[] content) {

        try {
            Cipher cipher = getAesEcbCipher(secretKey, Cipher.ENCRYPT_MODE);
            return cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure, such as a key that is not 16, 24 or 32 bytes, yields an empty array rather
        // than null.
        return new byte[0];
    }

    private static SecretKeySpec getKeySpec(byte[] keyBytes) {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

        return key;
    }

    /**
     * 获得AES ECB Cipher对象
     */
    public static Cipher getAesEcbCipher(byte[] secretKey, int encryptMode) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(encryptMode, getKeySpec(secretKey));

        return cipher;
    }
}
