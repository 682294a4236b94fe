/*
 * Fills the viewer's static list of image messages, opens ImageSwitchInChatActivity with a start
 * position and a user session, and checks the counter text, which combines that position with the
 * list's size.
 */
package com.selnotro.atwork.modules.image.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A chat's pictures open in the viewer at the one tapped, which the counter shows. */
@RunWith(RobolectricTestRunner.class)
public class ImageSwitchInChatActivityTest {

    @Test
    public void opensAtTheTappedPicture() {
        // The list is static and outlives a test, so it is cleared before three messages are
        // added.
        ImageSwitchInChatActivity.imageMessageList.clear();
        for (String id : new String[]{"m1", "m2", "m3"}) {
            ImageChatMessage message = new ImageChatMessage();
            message.mBodyType = BodyType.Image;
            message.deliveryId = id;
            // Each message gets an empty ImageInfo, enough for the viewer to build its pages.
            message.info = new ImageChatMessage.ImageInfo();
            ImageSwitchInChatActivity.imageMessageList.add(message);
        }
        Session session = new Session();
        session.identifier = "alice";
        session.type = SessionType.User;
        Intent intent = new Intent(BaseApplicationLike.baseContext, ImageSwitchInChatActivity.class);
        // Position 1 is the second of the three messages.
        intent.putExtra("image_count", 1);
        intent.putExtra("session", session);
        ImageSwitchInChatActivity activity = Robolectric.buildActivity(ImageSwitchInChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The counter shows the zero-based position plus one over the list size: index 1 of 3
        // reads 2/3.
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.counter)).getText().toString());
    }
}
