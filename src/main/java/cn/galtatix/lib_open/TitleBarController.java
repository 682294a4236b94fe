/*
 * Builds the title bar in code, as two text views stacked in a frame container, both 48 dp tall.
 * The title spans the full width and stays centred, and the back key sits over it at the start
 * edge. show and hide toggle the whole container, and setTitle changes only the title text.
 */
package cn.galtatix.lib_open;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galtatix.common.lib.util.ViewUtils;

/**
 * The CA screens' title bar: a back key that closes the page (the back button does not) and the
 * page title, placed in the given container.
 */
public class TitleBarController {

    private final FrameLayout container;
    private final TextView titleView;

    public TitleBarController(final Activity activity, FrameLayout container) {
        this.container = container;
        // 48 dp turned into pixels sets the height of both views.
        int height = ViewUtils.dpToPx(activity, 48F);

        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17F);
        // The title is added first and fills the width, so the back key added after it is drawn on
        // top of it.
        container.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        TextView backView = new TextView(activity);
        backView.setId(R.id.left_icon);
        backView.setText(R.string.ctid_open_title_back);
        backView.setGravity(Gravity.CENTER);
        // Side padding is a third of the bar's height; at 132 px tall, that is 44 px on each side.
        backView.setPadding(height / 3, 0, height / 3, 0);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the key closes the activity that built this bar.
                activity.finish();
            }
        });
        container.addView(backView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.START));
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE also gives up the bar's space in the layout.
        container.setVisibility(View.GONE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
