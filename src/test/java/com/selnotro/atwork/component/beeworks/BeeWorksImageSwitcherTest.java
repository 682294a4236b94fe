/*
 * Checks BeeWorksImageSwitcher, which turns a list of images into pager pages with one indicator
 * dot for each image. Each image in the test has a URL action, so tapping a page starts
 * WebViewActivity. The second test passes a layout that sets a height but no width and checks that
 * the pages are still made.
 */
package com.selnotro.atwork.component.beeworks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.selnotro.atwork.infrastructure.beeworks.BeeWorksImage;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksLayout;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A BeeWorks image block: one page and one dot per image; tapping an image opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class BeeWorksImageSwitcherTest {

    /**
     * The "URL" action type together with the url is what a tap on the page follows.
     */
    private static BeeWorksImage image(String url) {
        BeeWorksImage image = new BeeWorksImage();
        image.source = "";
        image.title = "banner";
        image.actionType = "URL";
        image.url = url;
        return image;
    }

    @Test
    public void eachImageIsAPageAndOpensItsAddress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeeWorksImageSwitcher switcher = new BeeWorksImageSwitcher(activity);
        activity.setContentView(switcher);

        // A default layout sets neither width nor height.
        switcher.setImages(Arrays.asList(image("https://a.example/1"), image("https://a.example/2")), new BeeWorksLayout());
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = switcher.findViewById(R.id.beeworks_image_switcher);
        assertEquals(2, pager.getAdapter().getCount());
        // Two images give two dots in the indicator container, one per page.
        assertEquals(2, ((ViewGroup) switcher.findViewById(R.id.beeworks_image_switcher_indicator)).getChildCount());

        ((ViewGroup) pager).getChildAt(0).performClick();
        // The first page's click starts WebViewActivity, and the shadow records that intent
        // instead of launching it.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * The switcher is never attached to a window and the looper is not idled, so the pages must be
     * created during setImages itself.
     */
    @Test
    public void aLayoutWithAHeightButNoWidthStillShowsItsImages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeeWorksImageSwitcher switcher = new BeeWorksImageSwitcher(activity);
        BeeWorksLayout layout = new BeeWorksLayout();
        // Only the height is set; the width keeps its default value.
        layout.height = 9;

        switcher.setImages(Arrays.asList(image("https://a.example/1"), image("https://a.example/2")), layout);

        assertEquals(2, ((ViewPager) switcher.findViewById(R.id.beeworks_image_switcher)).getAdapter().getCount());
    }
}
