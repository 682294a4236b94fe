/*
 * Opens the media preview as after taking a photo, with one ImageItem under image_select_list, and
 * finds the confirm control by position in the content view rather than by id. Clicking it ends
 * the activity with RESULT_OK and the photo's path under data_img_path.
 */
package com.selnotro.atwork.modules.image.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.model.file.ImageItem;
import com.selnotro.atwork.infrastructure.model.file.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * A photo just taken is shown, and once confirmed its path comes back to the screen that took it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewActivityTest {

    @Test
    public void aConfirmedPhotoComesBackWithItsPath() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<MediaItem> photos = new ArrayList<>();
        MediaItem photo = new ImageItem();
        photo.filePath = "/sdcard/DCIM/photo.jpg";
        photos.add(photo);
        // The CAMERA action is the case this test covers.
        Intent intent = MediaPreviewActivity.getIntent(context, MediaPreviewActivity.FromAction.CAMERA);
        intent.putExtra("image_select_list", photos);

        Activity activity = Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup().get();
        // The layout root is the first child of the window's content frame.
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The confirm control is found as the root's first child, so the test depends on that view
        // order.
        View confirm = content.getChildAt(0);
        assertEquals("Use", ((TextView) confirm).getText().toString());
        confirm.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The path returned is the one placed on the ImageItem.
        assertEquals("/sdcard/DCIM/photo.jpg", shadowOf(activity).getResultIntent().getStringExtra("data_img_path"));
    }
}
