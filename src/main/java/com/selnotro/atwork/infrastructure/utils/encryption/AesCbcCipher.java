/*
 * Performs AES in CBC mode with PKCS5 padding on byte arrays. Encrypt and decrypt both get a
 * freshly initialised Cipher from getAesCbcCipher and run doFinal once. Any failure, including a
 * bad key length or bad padding on decrypt, is printed and turned into an empty array.
 */
package com.selnotro.atwork.infrastructure.utils.encryption;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCbcCipher {
    /**
     * Callers cannot tell a failed decrypt from empty plaintext, since both come back as an empty
     * array.
     */
    public static byte[] decryptAesCbc(byte[] secretKey, byte[] content) {

        try {
            Cipher cipher = getAesCbcCipher(secretKey, Cipher.DECRYPT_MODE);
            return cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new byte[0];
    }

    public static byte[] encryptAesCbcString(String secretKey, String content) {
    	// String.getBytes() uses the platform default charset, so the key and plaintext bytes
    	// depend on it; secretKey must encode to a valid AES key length.
    	return encryptAesCbc(secretKey.getBytes(), content.getBytes());
    }
    
    public static byte[] encryptAesCbc(byte[] secretKey, byte[] content) {

        try {
            Cipher cipher = getAesCbcCipher(secretKey, Cipher.ENCRYPT_MODE);
            return cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new byte[0];
    }
    
    private static IvParameterSpec getIvSpec(byte[] keyBytes) {
    	IvParameterSpec iv = new IvParameterSpec(keyBytes);
        
        return iv;
    }

    private static SecretKeySpec getKeySpec(byte[] keyBytes) {
    	SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        
        return keySpec;
    }
    
    /**
     * Unlike the wrappers above, this throws algorithm, padding and key errors to the caller
     * instead of swallowing them.
     */
    public static Cipher getAesCbcCipher(byte[] keyBytes, int encryptMode) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(encryptMode, getKeySpec(keyBytes), getIvSpec(keyBytes));

        return cipher;
    }
}
