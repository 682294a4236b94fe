/*
 * Checks the read/unread screen of a bing, with the message and receipts saved straight into their
 * repositories. The bing lists two members, and a single receipt on the bing's id comes from one
 * of them. The screen opens on its unread tab, so the member without a receipt must be listed and
 * the other tab's label must count one confirmation. Clicking that label must switch the same list
 * to the member who confirmed.
 */
package com.selnotro.atwork.modules.bing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.newmessage.ReceiptMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingMember;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.modules.bing.activity.BingReadUnreadActivity;
import com.selnotro.atwork.modules.bing.fragment.BingReadUnreadFragment;
import com.velbevan.db.service.repository.BingMessageRepository;
import com.velbevan.db.service.repository.BingReceiptRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The read/unread screen of a bing lists the members without a receipt, and on its other tab
 * those who confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class BingReadUnreadActivityTest {

    /**
     * Every member gets the same domain id, so members differ only by user id and name.
     */
    private static BingMember member(String userId, String name) {
        BingMember member = new BingMember();
        member.userId = userId;
        member.domainId = "d1";
        member.name = name;
        return member;
    }

    /**
     * Walks the tree breadth first by appending children to the list being walked. The index loop
     * sees each appended child, whereas a for-each loop would throw
     * ConcurrentModificationException on the first append.
     */
    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    all.add(group.getChildAt(j));
                }
            }
        }
        return all;
    }

    /**
     * Uses each adapter item's string form, which the asserts expect to be the member's name.
     */
    private static List<String> rows(ListView listView) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(listView.getAdapter().getItem(i)));
        }
        return rows;
    }

    @Test
    public void membersAreListedByWhetherTheyConfirmed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BingTextMessage bing = new BingTextMessage();
        // The bing id and delivery id are the same value as the receipt's msgId, which ties the
        // receipt to this bing.
        bing.mBingId = "bing-1";
        bing.deliveryId = "bing-1";
        bing.mContent = "Meeting at ten";
        bing.mMemberList = Arrays.asList(member("u2", "Bob"), member("u3", "Carol"));
        BingMessageRepository.getInstance().saveMessage(context, bing);
        ReceiptMessage receipt = new ReceiptMessage();
        receipt.msgId = "bing-1";
        // The receipt comes from Carol's user id, so Carol counts as confirmed and Bob does not.
        receipt.receiveFrom = "u3";
        receipt.timestamp = 1000L;
        BingReceiptRepository.getInstance().saveReceipts(Collections.singletonList(receipt));

        // The intent opens the screen on the unread tab.
        BingReadUnreadActivity activity = Robolectric.buildActivity(BingReadUnreadActivity.class,
                BingReadUnreadActivity.newIntent(context, "bing-1", BingReadUnreadFragment.ReadOrUnread.Unread)).setup().get();
        ListView listView = null;
        TextView readTab = null;
        // Scans every view: the last ListView met is kept, and the tab label is the TextView whose
        // text starts with "Confirmed".
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof ListView) {
                listView = (ListView) view;
            } else if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("Confirmed")) {
                readTab = (TextView) view;
            }
        }
        // The bing and its receipts are read off the main thread.
        for (int i = 0; i < 3000 && 0 == listView.getAdapter().getCount(); i++) {
            // Waits up to about a minute, in 20 ms steps, for the list to fill, idling the main
            // looper each time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList("Bob"), rows(listView));
        // The label counts the one receipt.
        assertEquals("Confirmed (1)", readTab.getText().toString());

        // The same ListView shows the confirmed member right after the click, with no wait.
        readTab.performClick();
        assertEquals(Collections.singletonList("Carol"), rows(listView));
    }
}
