/*
 * Hosts the ID-card reading screen. onCreate takes the reader and result handler from the
 * subclass's callback, falls back to DefaultIdCardReader when the callback gives no reader, and
 * attaches the reader. It then builds the layout, the tip panel, the optional verify4x entry and
 * any extra subclass layout, and requests the INTERNET permission. Lifecycle events are forwarded
 * to the reader, which PermissionCallback.onGranted starts. sendResult delivers one message and
 * then drops the handler, so finish and back send 108 only when nothing was sent before.
 */
package cn.galtatix.lib_open.ui.lib_idcard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.galtatix.common.lib.permission.PermissionRequester;
import cn.galtatix.common.lib.permission.RequestPermissionCallback;
import cn.galtatix.common.lib.util.LayoutViewFinder;
import cn.galtatix.common.lib.util.Logger;
import cn.galtatix.common.lib.util.NetworkUtils;
import cn.galtatix.common.lib.util.StatusBarUtils;
import cn.galtatix.common.lib.util.ToastUtils;
import cn.galtatix.lib_open.R;
import cn.galtatix.lib_open.ui.lib_idcard.reader.DefaultIdCardReader;
import cn.galtatix.lib_open.ui.lib_idcard.reader.IdCardReader;

/** 
 * This class is the main processing component for reading ID card.
 */

public abstract class ReadIDCardAbstractActivity extends FragmentActivity {

    /** Callback main function. */
    private IdCardCallback callback;

    /** Every last message ost by this component will be send via this handler. */
    private Handler resultHandler;

    /** ID card reader. */
    private IdCardReader reader;
    /**
     * Receives permission results forwarded from onRequestPermissionsResult and dispatches them to
     * PermissionCallback.
     */
    private PermissionRequester permissionRequester;
    
    /**
     * The floating panel is built only after the first global layout, so getPanel returns null
     * before that.
     */
    private IdCardPanel panel;
    private IdCardPanel tipPanel;

    /**
     * Extra layout id returned by a sub-class, which is added to the root layout; -1 means none.
     *
     * @return Resource id of a xml layout
     */
    protected int getExtraLayoutId() {
        // -1 is the "no extra layout" sentinel checked in onCreate.
        return -1;
    }

    /**
     * Your callback which should implement {@link IdCardCallback}.
     *
     * @return Your callback instance
     */
    public abstract IdCardCallback getCallback();

    /**
     * Your got handler message will not be sent via this component.
     */
    public void clearResultHandler() {
        // Once cleared, sendResult does nothing, so finish and back send no 108.
        this.resultHandler = null;
    }

    public IdCardPanel getPanel() {
        return panel;
    }

    @Override
    public void finish() {
        super.finish();
        // Sends 108 only if no other result has been sent yet, because sendResult is one-shot.
        sendResult(108);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default onBackPressed finishes the activity, and this finish override already sends
        // 108 and drops the handler, so this second call normally has no effect.
        sendResult(108);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting the status bar colour requires API 21 or higher; on older devices the call is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.WHITE);
            StatusBarUtils.getInstance().setLightStatusBar(window, true);
        }

        callback = this.getCallback();

        if (callback != null) {
            reader = callback.getReader();
            resultHandler = callback.getHandler();
        }

        // The default reader is used when there is no callback or the callback returns no reader.
        if (reader == null) {
            reader = new DefaultIdCardReader();
        }
        reader.attach(this);

        LayoutViewFinder finder = new LayoutViewFinder(this, R.layout.ctid_open_lib_idcard_read);
        final FrameLayout titlebar = (FrameLayout) finder.findView(R.id.titlebar_container);
        final View root = finder.getRoot();
        setContentView(root);

        TextView titleTextView = (TextView) finder.findView(R.id.title);
        // Leaves the title bar without text.
        titleTextView.setText(null);

        // The verify4x tip and button are shown only when the callback asks for them, and a click
        // is passed back to that callback.
        if (callback != null && callback.showVerify4x()) {
            finder.findView(R.id.verify_4x_tip).setVisibility(View.VISIBLE);

            View verify4x = finder.findView(R.id.verify_4x);
            verify4x.setVisibility(View.VISIBLE);
            verify4x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onVerify4xClick(ReadIDCardAbstractActivity.this);
                }
            });
        }

        ImageView leftIcon = (ImageView) finder.findView(R.id.left_icon);
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadIDCardAbstractActivity.this.finish();
            }
        });

        // A non-floating tip panel placed below the title bar; it stays invisible until showTip
        // receives non-empty text.
        tipPanel = new IdCardPanel.PanelBuilder()
                .build(getApplicationContext());
        View tv = tipPanel.getView();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, R.id.titlebar_container);
        ((RelativeLayout) root).addView(tv, lp);
        tv.setVisibility(View.INVISIBLE);
        
        // Get the height of the title bar.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself at once, so the floating panel is built only on the first layout
                // pass.
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Logger.d("ctcdev", "getBottom: ======= " + titlebar.getBottom());
                // The title bar's bottom is only known after layout, which is why the floating
                // panel's Y offset is set here.
                panel = new IdCardPanel.PanelBuilder()
                        .asFloating()
                        .setOffsetX(0)
                        .setOffsetY(titlebar.getBottom())
                        .build(getApplicationContext());

            }
        });

        // Add a new layout
        int layoutId = this.getExtraLayoutId();
        // The subclass layout fills the root RelativeLayout and is added on top of the existing
        // children.
        if (layoutId != -1) {

            RelativeLayout phoneLayout = (RelativeLayout) finder.findView(R.id.root);

            LayoutViewFinder finder2 = new LayoutViewFinder(this, layoutId);

            android.view.ViewGroup.LayoutParams lp2 = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);

            phoneLayout.addView(finder2.getRoot(), lp2);
        }

        // request permissions.
        permissionRequester = new PermissionRequester(new PermissionCallback(this));
        // The outcome arrives later through onRequestPermissionsResult and the requester's
        // callback.
        permissionRequester.request();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the reader after the superclass teardown.
        reader.onDestroy();
        reader = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reader.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        reader.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reader.onResume();
    }

    /**
     * Return the result message to {@link #resultHandler} via the parameter {@code what}.
     *
     * @param what Message code
     */
    public void sendResult(int what) {
        // Delivers at most one result per handler; a second call finds the handler null.
        if (resultHandler != null) {
            Message msg = resultHandler.obtainMessage(what);
            msg.sendToTarget();
            resultHandler = null;
        }
    }

    /**
     * Show a tip view at the top of the activity.
     *
     * @param tip Tip message
     */
    public void showTip(String tip) {
        if (tipPanel != null) {
            // Null or empty text hides the tip panel without changing its text.
            if (TextUtils.isEmpty(tip)) {
                tipPanel.getView().setVisibility(View.INVISIBLE);
            } else {
                tipPanel.getView().setVisibility(View.VISIBLE);
                tipPanel.setText(tip);
            }
        }
    }

    /**
     * Handles the result of the INTERNET permission request for the host activity.
     */
    private static class PermissionCallback extends RequestPermissionCallback<ReadIDCardAbstractActivity> {

        PermissionCallback(ReadIDCardAbstractActivity activity) {
            super(activity);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Logs the permissions and results only for request code 112.
            if (getRequestCode() == requestCode) {
                for (int i = 0, l = permissions.length; i < l; i++) {
                    Logger.d("ctcdev", "onRequestPermissionsResult: " + permissions[i]);
                }
                for (int j = 0, t = grantResults.length; j < t; j++) {
                    Logger.d("ctcdev", "onRequestPermissionsResult: " + grantResults[j]);
                }
            }

            if (requestCode != getRequestCode())
                return;
            boolean done = false;
            // The first granted result decides: done then depends on whether the network is
            // available. For example, [DENIED] or an empty array leaves done false; [GRANTED] with
            // no network also gives false; either case shows a toast and finishes the activity.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    done = NetworkUtils.isNetworkAvailable(host);
                    break;
                }
            }
            if (!done) {
                ToastUtils.show(host, "网络不可用");
                host.finish();
            }
        }

        @Override
        public void onGranted() {
            // Reading begins only here, once permission has been granted.
            host.reader.start();
        }

        @Override
        public String[] getPermissions() {
            return new String[]{Manifest.permission.INTERNET};
        }

        @Override
        public int getRequestCode() {
            // The code 112 is matched in onRequestPermissionsResult above.
            return 112;
        }
    }

}
