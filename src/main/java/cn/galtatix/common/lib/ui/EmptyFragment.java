/*
 * Fragment whose view is a bare TextView filled with a random background colour. Construction,
 * view destruction and destruction are each logged under the dev-ctc tag, so its lifecycle can be
 * followed in the log.
 */
package cn.galtatix.common.lib.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galtatix.common.lib.util.Logger;
import cn.galtatix.common.lib.ui.base.BaseFragment;

import java.util.Random;

/**
 * 用于展示空白内容的Fragment
 */
public class EmptyFragment extends BaseFragment {

    public EmptyFragment() {
        Logger.log("dev-ctc", EmptyFragment.class.getName() + " init...");
    }

    /**
     * Builds a #RRGGBB string from three random channels in 0..255. Integer.toHexString gives a
     * single digit below 16, so such digits get a leading zero: 10 becomes 0a and 255 stays ff.
     * The result always has seven characters, which Color.parseColor accepts.
     */
    private static String randomHexColor() {
        Random random = new Random();
        String R = Integer.toHexString(random.nextInt(256));
        String G = Integer.toHexString(random.nextInt(256));
        String B = Integer.toHexString(random.nextInt(256));

        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        return "#" + R + G + B;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(inflater.getContext());
        // A new colour is drawn every time onCreateView runs, so a recreated view usually gets a
        // different colour.
        tv.setBackgroundColor(Color.parseColor(randomHexColor()));

        return tv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("dev-ctc", EmptyFragment.class.getSimpleName() + " onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("dev-ctc", EmptyFragment.class.getSimpleName() + " onDestroy");
    }

}
