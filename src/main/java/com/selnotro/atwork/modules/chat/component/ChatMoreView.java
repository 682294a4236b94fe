/*
 * Builds the more panel's items in a fixed order in the constructor and splits them into pages of
 * PAGE_SIZE for a ChatMorePagerAdapter on the ViewPager. Each change to the items or to the
 * listener rebuilds the pages and sets a new adapter, so the adapter in use carries the current
 * listener. hideExtraItems narrows the list permanently for this view: the dropped items come back
 * only with a new view.
 */
package com.selnotro.atwork.modules.chat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.modules.chat.adapter.ChatMorePagerAdapter;
import com.selnotro.atwork.modules.chat.model.ChatMoreItem;
import com.selnotro.atwork.modules.chat.model.ChatMoreItem.ChatMoreAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat "more" panel under the input bar: pages of eight function items (two rows of four).
 */
public class ChatMoreView extends LinearLayout {

    /**
     * With the ten items built below, this gives one page of eight and a second page of two.
     */
    private static final int PAGE_SIZE = 8;

    public interface ChatMoreViewListener {

        void photoClick();

        void cameraClick();

        void microVideoClick();

        void cardClick();

        void bingClick();

        void voipConfClick();

        void dropboxClick();

        void fileClick();

        void meetingClick();

        void giveRedEnvelope();
    }

    private ViewPager pager;

    private List<ChatMoreItem> items = new ArrayList<>();

    private ChatMoreViewListener listener;

    public ChatMoreView(Context context) {
        this(context, null);
    }

    public ChatMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.component_chat_more, this);
        pager = findViewById(R.id.vp_chat_more);
        items.add(new ChatMoreItem(R.mipmap.icon_more_photo, context.getString(R.string.chat_more_photo), ChatMoreAction.PHOTO));
        items.add(new ChatMoreItem(R.mipmap.icon_more_camera, context.getString(R.string.chat_more_camera), ChatMoreAction.CAMERA));
        items.add(new ChatMoreItem(R.mipmap.icon_more_micro_video, context.getString(R.string.chat_more_micro_video), ChatMoreAction.MICRO_VIDEO));
        items.add(new ChatMoreItem(R.mipmap.icon_more_file, context.getString(R.string.chat_more_file), ChatMoreAction.FILE));
        items.add(new ChatMoreItem(R.mipmap.icon_more_dropbox, context.getString(R.string.chat_more_dropbox), ChatMoreAction.DROPBOX));
        items.add(new ChatMoreItem(R.mipmap.icon_more_card, context.getString(R.string.chat_more_card), ChatMoreAction.CARD));
        items.add(new ChatMoreItem(R.mipmap.icon_more_voip, context.getString(R.string.chat_more_voip), ChatMoreAction.VOIP));
        items.add(new ChatMoreItem(R.mipmap.icon_more_bing, context.getString(R.string.chat_more_bing), ChatMoreAction.BING));
        items.add(new ChatMoreItem(R.mipmap.icon_more_meeting, context.getString(R.string.chat_more_meeting), ChatMoreAction.Meeting));
        items.add(new ChatMoreItem(R.mipmap.icon_more_red_envelope, context.getString(R.string.chat_more_red_envelope), ChatMoreAction.RED_ENVELOPE));
        // This first build runs while the listener is still null; setChatMoreViewListener builds
        // the pages again with it.
        refreshPages();
    }

    public void setChatMoreViewListener(ChatMoreViewListener listener) {
        this.listener = listener;
        // The rebuild is needed because each adapter gets the listener only when it is created.
        refreshPages();
    }

    /**
     * Keeps only photo, camera, file and dropbox, the items a bing reply can send.
     */
    public void hideExtraItems() {
        List<ChatMoreItem> kept = new ArrayList<>();
        for (ChatMoreItem item : items) {
            if (ChatMoreAction.PHOTO == item.action || ChatMoreAction.CAMERA == item.action
                    || ChatMoreAction.FILE == item.action || ChatMoreAction.DROPBOX == item.action) {
                kept.add(item);
            }
        }
        // The four kept items stay in their constructor order and fit on a single page.
        items = kept;
        refreshPages();
    }

    private void refreshPages() {
        List<List<ChatMoreItem>> pages = new ArrayList<>();
        // i steps by eight and the end is clamped to the size, so ten items give the ranges 0..8
        // and 8..10; an empty list gives no pages.
        for (int i = 0; i < items.size(); i += PAGE_SIZE) {
            // Each page is copied out of subList, so it does not stay a view into items.
            pages.add(new ArrayList<>(items.subList(i, Math.min(items.size(), i + PAGE_SIZE))));
        }
        ChatMorePagerAdapter adapter = new ChatMorePagerAdapter(getContext(), pages);
        adapter.setListener(listener);
        pager.setAdapter(adapter);
    }
}
