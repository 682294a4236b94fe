/*
 * Checks BingSearchAdapter when results are added from a background thread. Such results must
 * reach the adapter's visible data only through a refresh posted to the UI thread. Otherwise
 * ListView finds the item count changed during a layout it was not notified about, and the test
 * fails. The test forces a layout between the background add and the posted refresh to hit exactly
 * that window.
 */
package com.selnotro.atwork.contact.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.selnotro.atwork.infrastructure.model.bing.SearchBingItem;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Results that come in on a background thread reach the shown list only on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class BingSearchAdapterTest {

    private static SearchBingItem bing(String content) {
        BingTextMessage message = new BingTextMessage();
        message.mContent = content;
        return new SearchBingItem().setBingPostMessage(message);
    }

    @Test
    public void resultsAddedOffTheUiThreadAreShownWithoutUpsettingTheList() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        activity.setContentView(list);
        BingSearchAdapter adapter = new BingSearchAdapter(activity);
        list.setAdapter(adapter);
        // This first result is added on the UI thread, before the list is laid out.
        adapter.addBingResults(Collections.singletonList(bing("meeting at ten")));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // join only waits for the add call to return; the refresh it posts is still waiting in the
        // main looper.
        Thread search = new Thread(() -> adapter.addBingResults(Collections.singletonList(bing("meeting at two"))));
        search.start();
        search.join();
        // the list is laid out again (the keyboard shrinks it) before the posted refresh has run
        list.layout(0, 0, 1000, 1500);
        // The posted refresh runs here, after the intervening layout, and the next measure and
        // layout pick up the new data.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // Three children: the count after both results have been applied.
        assertEquals(3, list.getChildCount());
    }
}
