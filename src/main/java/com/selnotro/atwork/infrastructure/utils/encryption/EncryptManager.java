package com.selnotro.atwork.infrastructure.utils.encryption;

import android.os.Handler;
import android.os.Looper;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.utils.AppPathConfig;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.file.CryptoInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.CipherOutputStream;

/**
 * Keeps the user's files encrypted at rest when the build asks for it (AppConstants
 * ENCRYPT_ENABLED): a file under the app's folder is written, AES-encrypted with the user's key,
 * to the encrypt folder, and read back through a decrypted copy in the app's cache. Files
 * outside the encrypt folder are used as they are.
 */
public class EncryptManager {

    public interface EncryptListener {
        void onEncryptCompleted(String path);
    }

    public interface OnDecryptListener {
        void onDecrypted(String path);
    }

    private static final EncryptManager sInstance = new EncryptManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The build's extra key material (AppConstants.ENCRYPT_KEY). */
    public String encryptKey = "";

    private boolean keepOriginalName = false;

    public static EncryptManager getInstance() {
        return sInstance;
    }

    public boolean isKeepOriginalName() {
        return keepOriginalName;
    }

    private static boolean isEncrypted(String path) {
        return null != path && path.startsWith(AppPathConfig.getInstance().getEncryptPath());
    }

    /**
     * Writes the encrypted copy, deleting the plain file when deleteSource, and gives the path
     * of the file to keep: the plain one when the path needs no encryption or it fails.
     */
    public void encryptFile(String path, boolean deleteSource, EncryptListener listener) {
        String result = path;
        if (EncryptHelper.shouldEncryptPath(path)) {
            String target = EncryptHelper.getEncryptedFilePath(path);
            try (InputStream in = new FileInputStream(path);
                 OutputStream out = new CipherOutputStream(new FileOutputStream(target), EncryptHelper.getEncryptCipher())) {
                copy(in, out);
                result = target;
            } catch (Exception e) {
                LogUtil.e("EncryptManager", "encrypt failed: " + path, e);
            }
            if (deleteSource && !result.equals(path)) {
                new File(path).delete();
            }
        }
        if (null != listener) {
            listener.onEncryptCompleted(result);
        }
    }

    /**
     * A plain copy of an encrypted file, in the app's cache (deleting the encrypted one when
     * deleteSource); the path itself for a file that is not encrypted, or when decrypting fails.
     */
    public String decryptFile(String path, boolean deleteSource) {
        if (!isEncrypted(path)) {
            return path;
        }
        File dir = new File(BaseApplicationLike.baseContext.getCacheDir(), "decrypted");
        dir.mkdirs();
        File target = new File(dir, new File(path).getName());
        try (InputStream in = new CryptoInputStream(new FileInputStream(path), EncryptHelper.getDecryptCipher());
             OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        } catch (Exception e) {
            LogUtil.e("EncryptManager", "decrypt failed: " + path, e);
            return path;
        }
        if (deleteSource) {
            new File(path).delete();
        }
        return target.getAbsolutePath();
    }

    public String getDecryptedFilePath(String path, boolean deleteSource) {
        return decryptFile(path, deleteSource);
    }

    public String getDecryptedPath(String path, boolean deleteSource) {
        return decryptFile(path, deleteSource);
    }

    /** decryptFile off the main thread; the listener hears the path on the main thread. */
    public void getDecryptedFilePathAsync(final String path, final boolean deleteSource, final OnDecryptListener listener) {
        executor.execute(() -> {
            final String decrypted = decryptFile(path, deleteSource);
            mainHandler.post(() -> listener.onDecrypted(decrypted));
        });
    }

    public void decryptFileIfNeeded(String path, boolean deleteSource, OnDecryptListener listener) {
        getDecryptedFilePathAsync(path, deleteSource, listener);
    }

    /** Hands the listener the plain path of the file, decrypting it first when it is encrypted. */
    public void checkFileEncrypted(String path, boolean deleteSource, EncryptHelper.OnCheckFileEncryptedListener listener) {
        getDecryptedFilePathAsync(path, deleteSource, listener::onFinish);
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
