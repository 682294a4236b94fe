/*
 * Checks how BeeWorksGridView pages a list of grid cells and what one cell looks like. The
 * layout's columns times rows sets the number of cells per page. The grid position picks which of
 * a cell's two row layouts is shown. Tapping a cell starts WebViewActivity. The view is placed in
 * a real activity so that its pager can lay out its pages.
 */
package com.selnotro.atwork.component.beeworks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selnotro.atwork.infrastructure.beeworks.BeeWorksGrid;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksGridConfig;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksLayout;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A BeeWorks grid: its cells split over pages of columns × rows; a tapped cell opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class BeeWorksGridViewTest {

    /**
     * The url is built from the title so every cell has its own address; the position chooses
     * between the NS and WE item layouts.
     */
    private static BeeWorksGrid grid(String title, BeeWorksGrid.Position position) {
        BeeWorksGrid grid = new BeeWorksGrid();
        grid.title = title;
        grid.position = position;
        grid.url = "https://a.example/" + title;
        return grid;
    }

    @Test
    public void cellsFillPagesAndATapOpensTheCellsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeeWorksGridView gridView = new BeeWorksGridView(activity);
        activity.setContentView(gridView);

        BeeWorksLayout layout = new BeeWorksLayout();
        layout.columns = 2;
        layout.rows = 1;
        BeeWorksGridConfig config = new BeeWorksGridConfig();
        config.userId = "u1";
        // Two columns by one row gives two cells per page, so three cells need ceil(3 / 2) = 2
        // pages, with the first page holding "mail" and "docs".
        gridView.setGridViews(Arrays.asList(grid("mail", BeeWorksGrid.Position.NORTH),
                grid("docs", BeeWorksGrid.Position.WEST), grid("news", BeeWorksGrid.Position.NORTH)), 2, layout, config);
        // Idles the main looper so any work the view posted has run before the pager is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = gridView.findViewById(R.id.grid_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        GridView first = (GridView) pager.getChildAt(0);
        assertEquals(2, first.getAdapter().getCount());

        // Position 1 on the first page is "docs", a WEST cell, so its row shows the WE layout and
        // hides the NS one.
        View docs = first.getAdapter().getView(1, null, first);
        assertEquals(View.VISIBLE, docs.findViewById(R.id.item_WE).getVisibility());
        assertEquals(View.GONE, docs.findViewById(R.id.item_NS).getVisibility());
        assertEquals("docs", ((TextView) docs.findViewById(R.id.item_WE_name)).getText().toString());

        docs.performClick();
        // The started intent is only recorded, which is enough to check which activity the tap
        // targets.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
    }
}
