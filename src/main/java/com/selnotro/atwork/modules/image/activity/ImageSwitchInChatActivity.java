package com.selnotro.atwork.modules.image.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.modules.image.fragment.ImageSwitchFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a conversation, one at a time, from the one tapped ("image_count" is its
 * position in imageMessageList, which the opener fills before it starts this screen).
 */
public class ImageSwitchInChatActivity extends SingleFragmentActivity {

    /** The picture messages shown, in order. */
    public static final List<ChatPostMessage> imageMessageList = new ArrayList<>();

    /** The same list under the name some callers use. */
    public static final List<ChatPostMessage> sImageMessageList = imageMessageList;

    @Override
    protected Fragment createFragment() {
        Fragment fragment = new ImageSwitchFragment();
        Bundle arguments = null == getIntent().getExtras() ? new Bundle() : new Bundle(getIntent().getExtras());
        // The openers fill imageMessageList; the fragment reads its pages as "image_data".
        if (!arguments.containsKey("image_data")) {
            arguments.putSerializable("image_data", new ArrayList<>(imageMessageList));
        }
        fragment.setArguments(arguments);
        return fragment;
    }
}
