/*
 * Ties file encryption to the logged-in user. getUserKeyHash encrypts
 * AppConstants.getUserKeySeed() with the login user id as the AES key, Base64-encodes the result
 * and hashes it with Md5Utils; getAesKey keeps its first 16 characters, and the cipher getters
 * hand that string to AesEcbStringCipher. shouldEncryptPath and getEncryptedFilePath decide which
 * files fall under encryption and where their encrypted copies go under AppPathConfig's encrypt
 * path. LoginUserInfo and BaseApplicationLike.baseContext must be ready before any key is derived.
 */
package com.selnotro.atwork.infrastructure.utils.encryption;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.AppPathConfig;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class EncryptHelper {

    /**
     * True only when encryption is on and the path is under the app root but not already under the
     * encrypt directory, so files already there are never selected again.
     */
    public static boolean shouldEncryptPath(String path) {

        return AppConstants.ENCRYPT_ENABLED
                && path.startsWith(AppPathConfig.getInstance().getRootPath())
                && (!path.startsWith(AppPathConfig.getInstance().getEncryptPath()));
    }

    public static String getAesKey() {
        // Takes the first 16 characters of the hash, which as single-byte characters form a
        // 16-byte AES-128 key; a hash shorter than 16 characters makes substring throw.
        return getUserKeyHash().substring(0, 16);
    }


    public static Cipher getDecryptCipher() throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        return AesEcbStringCipher.getAesEcbCipher(EncryptHelper.getAesKey(), Cipher.DECRYPT_MODE);
    }

    public static Cipher getEncryptCipher() throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        return AesEcbStringCipher.getAesEcbCipher(EncryptHelper.getAesKey(), Cipher.ENCRYPT_MODE);
    }

    public static String getEncryptedFilePath(String url) {
        // Takes the text after the last platform separator; with no separator the whole url is
        // used.
        String fileName = url.substring(url.lastIndexOf(File.separator) + 1);

        // force convert to hash file
        if (!EncryptManager.getInstance().isKeepOriginalName()) {
            String prefix;
            String suffix;
            int index = fileName.lastIndexOf(".");
            // Only names with a dot are hashed and the extension is kept, so /a/photo.jpg becomes
            // the hash of photo plus .jpg, while a name without a dot keeps its original text.
            if (-1 < index) {
                prefix = fileName.substring(0, index);
                suffix = fileName.substring(index, fileName.length());
                fileName = Md5Utils.hexOfString(prefix) + suffix;
            }
        }

        return AppPathConfig.getInstance().getEncryptPath() + fileName;
    }

    public static String getUserKeyHash() {
        // The seed is the content and the user id is the key, so the user id's bytes must form a
        // valid AES key length for the encryption step to succeed.
        return Md5Utils.hexOfString(AesEcbStringCipher.encryptAesEcbBase64(AppConstants.getUserKeySeed(), LoginUserInfo.getInstance().getLoginUserId(BaseApplicationLike.baseContext)));
    }

    public interface OnCheckFileEncryptedListener {
        void onFinish(String originFilePath);
    }
}
