/*
 * Checks that images saved through ChatMediaUtils are found by ImageCache under the same message
 * id. When only a thumbnail is saved, it is loaded; when both are saved, the original is returned.
 * Sizes tell them apart: 12 pixels for thumbnails and 40 for originals.
 */
package com.selnotro.atwork.infrastructure.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;

import com.velbevan.cache.ImageCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatMediaUtilsTest {

    private static byte[] png(int size) {
        // Makes a size-by-size blank bitmap and encodes it to bytes, so the width read back shows
        // which saved image was loaded.
        return BitmapUtil.bitmapToBytes(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888), true);
    }

    @Test
    public void imageCacheFindsSavedPicturesByMessageAndPrefersTheOriginal() {
        Context context = RuntimeEnvironment.getApplication();

        // A message without body bytes gets the thumbnail saved for it on disk.
        ChatMediaUtils.saveThumbImage(context, "thumb-only", png(12));
        Bitmap thumbnail = ImageCache.getInstance().loadThumbnail(context, "thumb-only", null);
        assertNotNull(thumbnail);
        assertEquals(12, thumbnail.getWidth());

        // With both saved, the original wins over the thumbnail.
        ChatMediaUtils.saveThumbImage(context, "both", png(12));
        ChatMediaUtils.saveOriginalImage(context, "both", png(40));
        // The media id differs from the message id, yet the original saved under the message id is
        // expected to be found.
        Bitmap image = ImageCache.getInstance().loadImageBitmap(context, "both", "media-both", false, null);
        assertEquals(40, image.getWidth());
    }
}
