/*
 * Checks that with encryption switched on, a file is moved into the encrypt folder in a form whose
 * bytes no longer contain the plain text. It also checks that decrypting gives a copy with the
 * original bytes. The login user and AppPathConfig are set up first, because the file dir and the
 * encrypt path used below come from AppPathConfig.
 */
package com.selnotro.atwork.infrastructure.utils.encryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.AppPathConfig;
import com.selnotro.atwork.infrastructure.utils.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class EncryptManagerTest {

    @After
    public void tearDown() {
        // ENCRYPT_ENABLED is a static flag, so it is switched back off after each test rather than
        // left on for later tests.
        AppConstants.ENCRYPT_ENABLED = false;
    }

    @Test
    public void fileKeptEncryptedReadsBackThroughItsDecryptedCopy() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // User ids are 16, 24 or 32 characters: the user key is AES-keyed by the id.
        LoginUserInfo.getInstance().setLoginUserBasic(application, "0123456789abcdef", "domain", null, "Ann", "", "ann");
        AppPathConfig.getInstance().init(application);
        AppConstants.ENCRYPT_ENABLED = true;
        byte[] plain = "a message attachment".getBytes(StandardCharsets.UTF_8);
        File file = new File(AppPathConfig.getInstance().getFileDirPath(application), "note.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(plain);
        }

        final String[] kept = new String[1];
        // The callback receives the path of the encrypted file; the one-element array lets the
        // lambda store it.
        EncryptManager.getInstance().encryptFile(file.getAbsolutePath(), true, path -> kept[0] = path);

        assertTrue(kept[0].startsWith(AppPathConfig.getInstance().getEncryptPath()));
        // With true passed, the plain file is expected to be gone once it is encrypted.
        assertFalse(file.exists());
        assertFalse(new String(FileUtil.readFile(kept[0]), StandardCharsets.UTF_8).contains("attachment"));

        String decrypted = EncryptManager.getInstance().decryptFile(kept[0], false);
        // The decrypted copy must hold exactly the original bytes.
        assertArrayEquals(plain, FileUtil.readFile(decrypted));

        // A file outside the encrypt folder is used as it is.
        assertEquals(decrypted, EncryptManager.getInstance().decryptFile(decrypted, false));
    }
}
