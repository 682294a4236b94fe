package com.selnotro.atwork.modules.aboutme.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.support.BackHandledFragment;

import java.lang.ref.WeakReference;

/**
 * The "me" tab. Its static calls (an org switch, a VPN change, a re-login) reach the instance on
 * screen, if any; one made later reads the same state when its view is built.
 */
public class AboutMeFragment extends BackHandledFragment {

    private static WeakReference<AboutMeFragment> sShowing = new WeakReference<>(null);

    /** True while a VPN re-login runs: the tab shows its progress row. */
    private static boolean sReLoginLoading = false;

    private TextView mTitleView;
    private View mReLoginLoadingView;

    /** Redraws the tab on screen, e.g. after the org data was refreshed. */
    public static void refresh() {
        AboutMeFragment fragment = sShowing.get();
        if (null != fragment) {
            fragment.refreshView();
        }
    }

    /** The current org changed: the state kept across instances belongs to the old one. */
    public static void clearCache() {
        sReLoginLoading = false;
    }

    public static void setReLoginLoading(boolean loading) {
        sReLoginLoading = loading;
        refresh();
    }

    /** The selected VPN or its state changed: the VPN rows are drawn again. */
    public static void notifyVpnChanged() {
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_me, container, false);
    }

    @Override
    protected void initViews(View view) {
        mTitleView = view.findViewById(R.id.about_me_title_bar);
        mReLoginLoadingView = view.findViewById(R.id.me_progressbar);
        mTitleView.setText(R.string.item_about_me);
    }

    @Override
    public void onResume() {
        super.onResume();
        sShowing = new WeakReference<>(this);
        refreshView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sShowing.get() == this) {
            sShowing.clear();
        }
    }

    public void refreshView() {
        if (null == getView()) {
            return;
        }
        mReLoginLoadingView.setVisibility(sReLoginLoading ? View.VISIBLE : View.GONE);
    }
}
