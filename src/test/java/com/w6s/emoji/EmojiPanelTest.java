/*
 * Builds the first category's pager directly, with a listener that records each picked emoji. It
 * checks the page count, the contents of a middle page and the last page, and how a tap maps back
 * to the store's full list.
 */
package com.w6s.emoji;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel's first category pages through the emojis; a tap on a later page hands the
 * emoji at its place in the whole list to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {

    @Test
    public void emojiPagesListTheEmojisAndATapPicksOne() {
        List<Emojicon> picked = new ArrayList<>();
        IEmojiSelectedListener listener = new IEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(Emojicon emojicon) {
                picked.add(emojicon);
            }

            @Override
            public void onStickerSelected(String categoryId, StickerData sticker) {
            }
        };
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(720, 60, 0, listener);
        int total = EmojiStore.getInstance().getEmojiCount();
        int pageSize = EmojiLayout.getEmojiPageSize();
        // The page count is the ceiling of total / pageSize: with 100 emojis and 21 per page, (100
        // + 20) / 21 = 5 pages.
        assertEquals((total + pageSize - 1) / pageSize, adapter.getCount());

        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // Page 1 is the second page, so it is full and its grid starts at index pageSize of the
        // store's list.
        RelativeLayout page = (RelativeLayout) adapter.instantiateItem(container, 1);
        GridView grid = (GridView) page.getChildAt(0);
        assertEquals(pageSize, grid.getAdapter().getCount());
        // getView with a null convertView builds a fresh cell, whose text is the emoji itself.
        TextView first = (TextView) grid.getAdapter().getView(0, null, grid);
        assertEquals(EmojiStore.getInstance().getEmojis().get(pageSize).getEmoji(), first.getText().toString());

        // A click at grid position 2 on page 1 must yield the emoji at index pageSize + 2 of the
        // whole list.
        grid.performItemClick(first, 2, grid.getAdapter().getItemId(2));
        assertEquals(EmojiStore.getInstance().getEmojis().get(pageSize + 2), picked.get(0));

        RelativeLayout last = (RelativeLayout) adapter.instantiateItem(container, adapter.getCount() - 1);
        // The last page holds the remainder: in the example above, 100 - 4 × 21 = 16 cells. With
        // 105 emojis the last page would be a full 21.
        assertEquals(total - (adapter.getCount() - 1) * pageSize, ((GridView) last.getChildAt(0)).getAdapter().getCount());
    }
}
