/*
 * Shows a status page whose content is driven by local broadcasts from the session's status
 * source. If the session has no status view provider, a built-in LoadingView with a progress bar
 * and text is used. Each broadcast can hide the loading bar, toggle a cover indicator, finish the
 * activity, record an open result, or refresh the status text. A 30-second timer dismisses the
 * cover indicator if the progress bar is still showing. Destroying the view unregisters the
 * receiver, clears the provider, releases the source, and, if an open succeeded, broadcasts
 * OPEN@CTID.
 */
package cn.galtatix.lib_open.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.galtatix.common.lib.util.LayoutViewFinder;
import cn.galtatix.common.lib.util.ViewUtils;
import cn.galtatix.lib_open.R;
import cn.galtatix.lib_open.ui.base.BaseFragment;
import cn.galtatix.lib_open.ui.callback.StatusViewProvider;
import cn.galtatix.lib_open.ui.session.AppSession;
import cn.galtatix.lib_open.ui.widget.LoadingIndicator;

import java.lang.ref.WeakReference;

/**
 * 整体控制 下载动画信号显示，与发送广播的页面需要沟通好，不要在 Fragment 上放置控件
 *
 * 信号显示有信号传过来就是显示，信号关闭是需要信号源告诉。
 */
public class StatusFragment extends BaseFragment {

    private StatusReceiver receiver;

    private ViewGroup statusContainer;

    private StatusHandler statusHandler;
    private LoadingIndicator loadingIndicator;
    private LoadingView loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutViewFinder finder = new LayoutViewFinder(inflater.getContext(), R.layout.ctid_open_fragment_status);
        statusContainer = finder.findView(R.id.status_container);
        return finder.getView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //注销广播接收器
        if (receiver != null) {
            // A receiver exists only when a status source was present at creation, hence the null
            // check.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }

        //解绑特殊界面
        AppSession.getInstance().setStatusViewProvider((StatusViewProvider) null);

        // The source is released after the receiver is unregistered, so no broadcast reaches the
        // fragment mid-teardown.
        if (AppSession.getInstance().hasStatusSource()) {
            AppSession.getInstance().statusSource.release();
        }

        // openResult comes from the last broadcast carrying an open extra; without one it stays
        // false and nothing is sent.
        if(openResult){
            //打开成功前台通知外界
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("OPEN@CTID"));
        }

        AppSession.onPageDestroyed(this);
    }

    private boolean hasOpenExtra;
    private boolean openResult;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        statusHandler = new StatusHandler(this);


        if (AppSession.getInstance().statusViewProvider == null) {
            loadingView = new LoadingView(getContext());
            // The initial text comes from the status source; when there is no source or the text
            // is empty, the default waiting text is shown.
            String txt = AppSession.getInstance().hasStatusSource() ? AppSession.getInstance().statusSource.getStatusText() : null;
            loadingView.setDescText(TextUtils.isEmpty(txt) ? "请稍候" : txt);
            showStatusView(loadingView.getRootView());
        } else {
            showStatusView(AppSession.getInstance().statusViewProvider.getView(getActivity()));
        }


        if (AppSession.getInstance().hasStatusSource()) {
            receiver = new StatusReceiver(this);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, AppSession.getInstance().statusSource.getIntentFilter());
        }

        // Timeout message 0 is handled by StatusHandler on the main looper.
        statusHandler.sendEmptyMessageDelayed(0, 30 * 1000);
    }

    private void dismissLoading() {
        if (loadingIndicator != null) {
            loadingIndicator.dismiss();
        }
    }

    private void showLoading() {
        if (loadingIndicator == null) {
            loadingIndicator = LoadingIndicator.create(getActivity());
        }
        loadingIndicator.show();
    }

    /**
     * Bound to the main looper, so it can touch views even if it is built off the main thread. It
     * clears its queue once the fragment or activity is gone.
     */
    private static class StatusHandler extends Handler {

        private WeakReference<StatusFragment> fragmentRef;

        StatusHandler(StatusFragment fragment) {
            super(Looper.getMainLooper());
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            StatusFragment fragment = fragmentRef.get();

            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                removeCallbacksAndMessages(null);
                return;
            }

            switch (msg.what) {
                case 0:
                    // Only the cover indicator is dismissed; the LoadingView progress bar stays as
                    // it is. With a custom provider, loadingView is null and nothing happens.
                    if (fragment.loadingView != null && fragment.loadingView.getProgressBar().getVisibility() == View.VISIBLE) {
                        fragment.dismissLoading();
                    }
                    break;
            }
        }
    }

    private void showStatusView(View view) {
        if (view == null) {
            return;
        }
        // A view can have only one parent, so a reused provider view is detached before being
        // added here.
        if (view.getParent() != null) {
            ((ViewGroup) ViewUtils.checkNotNull(view.getParent())).removeView(view);
        }
        // Both -1 values are MATCH_PARENT, so the status view fills the container.
        statusContainer.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    private void hideLoadingBar() {
        if (loadingView != null) {
            loadingView.getProgressBar().setVisibility(View.INVISIBLE);
        }
    }

    private static class StatusReceiver extends BroadcastReceiver {

        // 弱引用 ，管理页面。 当前页面销毁时，不再发信号给他。
        private WeakReference<StatusFragment> fragmentRef;

        public StatusReceiver(StatusFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            StatusFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }

            // A broadcast with no action is ignored entirely.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            if (intent.getBooleanExtra("hideLoadingView", false)) {
                //隐藏等待动画
                fragment.dismissLoading();
                fragment.hideLoadingBar();
                return;
            }

            if (intent.hasExtra("@COVER")) {
                //遮罩层
                if (intent.getBooleanExtra("@COVER", false)) {
                    fragment.showLoading();
                } else {
                    fragment.dismissLoading();
                }
                return;
            }

            // 接收到 finish 标识，关闭 整个页面。
            if (intent.getBooleanExtra("FINISH", false)) {
                fragment.dismissLoading();
                fragment.getActivity().finish();
                return;
            }

            if (intent.hasExtra("open")) {
                fragment.hasOpenExtra = true;
                // hasOpenExtra records that an open result arrived; openResult defaults to false
                // when the extra is not a boolean.
                fragment.openResult = intent.getBooleanExtra("open",false);
            }

            //接收广播，显示状态内容
            String txt = null;
            if (AppSession.getInstance().hasStatusSource()) {
                txt = AppSession.getInstance().statusSource.getStatusText();
            }


            StatusViewProvider provider = AppSession.getInstance().statusViewProvider;
            // A provider's view is re-added and slid in on every status broadcast, and the new
            // text is passed to the provider.
            if (provider != null) {
                View root = provider.getView(fragment.getActivity());
                fragment.showStatusView(root);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.ctid_open_slide_left_to_left_in);
                root.startAnimation(animation);
                provider.setStatusText(txt);
            } else {
                // 状态描述包含失败字样，隐藏等待动画
                if (!TextUtils.isEmpty(txt)){
                    // Text with a failure word, in Chinese or English, hides the progress bar but
                    // keeps the text visible.
                    if (txt.contains("失败") || txt.contains("fail")){
                        fragment.hideLoadingBar();
                    }
                }
                fragmentRef.get().loadingView.setDescText(txt);
            }
        }
    }


    /**
     * Inflates the default status layout once and exposes its text view, progress bar and root for
     * the fragment to control.
     */
    public static class LoadingView {
        Context context;

        public final TextView descView;
        private ContentLoadingProgressBar progressBar;
        private View rootView;

        public LoadingView(Context context) {
            this.context = context;
            LayoutViewFinder finder = new LayoutViewFinder(context, R.layout.ctid_open_view_loading);
            this.descView = finder.findView(R.id.desc);
            this.progressBar = finder.findView(R.id.loadingKit);
            this.rootView = finder.getView();

        }

        public void setDescText(CharSequence txt) {
            descView.setText(txt);
        }

        public ContentLoadingProgressBar getProgressBar() {
            return progressBar;
        }

        public View getRootView() {
            return rootView;
        }
    }

}
