/*
 * Checks that BaseQuickAdapter can create rows whose holder is an inner, non-static class of the
 * adapter, which needs the enclosing adapter instance. The test also checks that convert fills
 * each row. A RecyclerView is measured and laid out by hand, and then its children are read.
 */
package com.selnotro.atwork.component.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    @Test
    public void rowsOfAHolderClassInnerToTheAdapterAreMadeAndBound() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new NameAdapter(Arrays.asList("Ann", "Bob")));
        activity.setContentView(list);
        // Measuring and laying out directly, at a fixed 480 × 1600, makes the RecyclerView create
        // its rows without waiting for a frame; the two rows fit, so both become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        assertEquals(2, list.getChildCount());
        assertEquals("Ann", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Bob", ((TextView) list.getChildAt(1)).getText().toString());
    }

    /**
     * NameHolder is declared inside the adapter without static, so its constructor needs the
     * enclosing NameAdapter as well as the view.
     */
    static class NameAdapter extends BaseQuickAdapter<String, NameAdapter.NameHolder> {

        NameAdapter(List<String> names) {
            // The row layout's root is a TextView, which is why the holder casts itemView
            // directly.
            super(android.R.layout.simple_list_item_1, names);
        }

        @Override
        protected void convert(NameHolder holder, String name) {
            // Called once for each bound row, with the item at that row's position.
            holder.show(name);
        }

        class NameHolder extends BaseViewHolder {

            NameHolder(View view) {
                super(view);
            }

            void show(String name) {
                ((TextView) itemView).setText(name);
            }
        }
    }
}
