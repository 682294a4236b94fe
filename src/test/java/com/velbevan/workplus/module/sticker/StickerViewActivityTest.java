/*
 * Checks under Robolectric that the intent built for a sticker message opens the sticker viewer
 * with that message. The viewer's fragment must get the message among its arguments under the
 * activity's extra key, and the sticker view must be visible.
 */
package com.velbevan.workplus.module.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.velbevan.newland.workplus.R;
import com.velbevan.workplus.module.sticker.activity.StickerViewActivity;
import com.velbevan.workplus.module.sticker.activity.fragment.StickerViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerViewActivityTest {

    @Test
    public void aStickerMessageOpensInTheStickerView() {
        // Any started activity serves as the context for createIntent; its own content plays no
        // part.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        StickerChatMessage sticker = new StickerChatMessage();
        sticker.setThemeName("classic");
        sticker.setStickerName("smile.png");
        // createIntent packs the message into the intent, and setup() below runs the viewer
        // through create, start and resume so its fragment is attached before the search.
        Intent intent = StickerViewActivity.Companion.createIntent(chat, sticker);

        StickerViewActivity activity = Robolectric.buildActivity(StickerViewActivity.class, intent).setup().get();

        StickerViewFragment fragment = null;
        // The loop keeps the last StickerViewFragment among the attached fragments; if there is
        // none, fragment stays null and the next assertion fails.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StickerViewFragment) {
                fragment = (StickerViewFragment) f;
            }
        }
        assertNotNull(fragment);
        // The message read back from the arguments is matched to the one put in the intent by its
        // sticker name.
        assertEquals("smile.png", ((StickerChatMessage) fragment.getArguments().get(StickerViewActivity.Companion.getExtraKey())).getStickerName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sticker_view).getVisibility());
    }
}
