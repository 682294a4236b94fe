package com.selnotro.atwork.modules.image.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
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

    /** ImageSwitchFragment, made through the fragment factory by name (the bing screens and it need each other). */
    static final String FRAGMENT_CLASS = "com.selnotro.atwork.modules.image.fragment.ImageSwitchFragment";

    @Override
    protected Fragment createFragment() {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), FRAGMENT_CLASS);
        Bundle arguments = null == getIntent().getExtras() ? new Bundle() : new Bundle(getIntent().getExtras());
        // The openers fill imageMessageList; the fragment reads its pages as "image_data".
        if (!arguments.containsKey("image_data")) {
            arguments.putSerializable("image_data", new ArrayList<>(imageMessageList));
        }
        fragment.setArguments(arguments);
        return fragment;
    }
}
