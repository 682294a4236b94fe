/*
 * Encrypts bytes with Triple DES in ECB mode and PKCS5 padding, building the key from keyData
 * through a desede SecretKeyFactory. keyData needs at least 24 bytes, of which DESedeKeySpec uses
 * the first 24. Unlike the AES helpers, every failure is thrown to the caller.
 */
package com.selnotro.atwork.infrastructure.utils.encryption;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDesEncryptor {


    public static byte[] encryptDesede(byte[] keyData, byte[] content)  throws Exception {

        // 提取密钥
        DESedeKeySpec dks = new DESedeKeySpec(keyData);
        // 实例化密钥工厂
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        // 生成密钥
        SecretKey key = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);

        return cipher.doFinal(content);

    }
}
