/*
 * Base activity for the SDK screens. Before the framework's onCreate runs, it sets up the window:
 * translucent bars, and on Android 8.0 a cleared orientation for translucent themes. Subclasses
 * call its helpers after setting their layout. The title-bar helpers bind the shared title views,
 * and the loading helpers keep one dialog in loadingDialog. addActivity records activities in a
 * static list, and onPause resets SdkConfig.webPaused to false.
 */
package com.jalvevia.cassdk.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.listener.ExitActivityClickListener;
import com.jalvevia.cassdk.listener.FinishActivityClickListener;
import com.jalvevia.cassdk.ui2.ThemedDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public class BaseFragmentActivity extends FragmentActivity {
    public ThemedDialog loadingDialog;
    public ImageView backButton;
    /**
     * Static, so all instances share it. addActivity creates it on first use, keeps insertion
     * order and adds each activity at most once.
     */
    public static List<Activity> activityStack;

    @Override
    public void onCreate(Bundle bundle) {

        //8.0系统下透明主题的Activity清除屏幕方向设置

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Writes unspecified (-1) into the activity's private ActivityInfo through reflection.
            // This must happen before super.onCreate below so the framework no longer sees a fixed
            // orientation for a translucent or floating theme. On any reflection failure the
            // original value stays.
            if (isTranslucent(this)) {
                try {
                    Field field = Activity.class.getDeclaredField("mActivityInfo");
                    field.setAccessible(true);
                    ActivityInfo o = (ActivityInfo) field.get(this);
                    o.screenOrientation = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Window window = getWindow();

        //4.4版本及以上
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //5.0以上版本
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // From Lollipop the navigation bar is translucent and the status bar is
                // transparent. The light-status-bar flag asks for dark status icons, which only
                // takes effect from Android 6.0.
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(attributes);

                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.TRANSPARENT);

            } else {
                // On 4.4, setStatusBarColor is not available, so both bars use the older
                // translucent flags.
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(attributes);

            }
        }
        super.onCreate(bundle);
    }

    /**
     * Asks the platform's hidden check whether the theme is translucent or floating. It reads the
     * internal Window styleable array, resolves it against the activity's theme and passes it to
     * the hidden static ActivityInfo.isTranslucentOrFloating. Any reflection failure gives false.
     */
    public static boolean isTranslucent(Activity activity) {
        boolean isTranslucent = false;
        try {
            Field field1 = Class.forName("com.android.internal.R$styleable").getDeclaredField("Window");
            field1.setAccessible(true);
            int[] R_Styleable_Window = (int[]) field1.get(null);

            TypedArray typedArray = activity.obtainStyledAttributes(R_Styleable_Window);
            Method method = ActivityInfo.class.getDeclaredMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            isTranslucent = (boolean) method.invoke(null, typedArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucent;
    }

    /**
     * A layout with tv_title, tv_right and iv_back must already be set, or findViewById returns
     * null here. showBack only changes visibility; FinishActivityClickListener is attached either
     * way.
     */
    public void initTitleBar(boolean showBack, String title) {

        ((TextView) this.findViewById(R.id.tv_title)).setText(title);
        ((TextView) this.findViewById(R.id.tv_right)).setText("");
        this.backButton = ((ImageView) this.findViewById(R.id.iv_back));
        this.backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
        this.backButton.setOnClickListener(new FinishActivityClickListener(this));
    }

    /**
     * Same as initTitleBar, but it takes a string resource and attaches ExitActivityClickListener.
     * A later click listener set on iv_back replaces it.
     */
    public void initTitleBarRes(boolean showBack, int titleRes) {
        ((TextView) this.findViewById(R.id.tv_title)).setText(titleRes);
        ((TextView) this.findViewById(R.id.tv_right)).setText("");
        this.backButton = ((ImageView) this.findViewById(R.id.iv_back));
        this.backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
        this.backButton.setOnClickListener(new ExitActivityClickListener(this));
    }

    /**
     * Each call inflates a fresh dialog. An existing one is dismissed first, so loadingDialog
     * always ends up holding the newest dialog.
     */
    public void showLoading() {
        try {
            if (this.loadingDialog == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.cassdk_loading_view, null);
                ThemedDialog dialog = new ThemedDialog(this, R.style.ProcessDialog);
                TextView tipTextView = view.findViewById(R.id.tipTextView);
                tipTextView.setText("加载中...");
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(true);
                this.loadingDialog = dialog;
            } else {
                this.loadingDialog.dismiss();
                View view = LayoutInflater.from(this).inflate(R.layout.cassdk_loading_view, null);
                ThemedDialog dialog = new ThemedDialog(this, R.style.ProcessDialog);
                TextView tipTextView = view.findViewById(R.id.tipTextView);
                tipTextView.setText("加载中...");
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(true);
                this.loadingDialog = dialog;
            }
            this.loadingDialog.show();
            // This runs after setCanceledOnTouchOutside(true), so the final cancelable setting is
            // off.
            this.loadingDialog.setCancelable(false);
        } catch (Exception e) {
        }

    }

    public void dismissLoading() {
        try {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {

                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            // Cleared even when the dialog was not showing or dismiss threw, so the next
            // showLoading takes the null branch.
            this.loadingDialog = null;
        }

    }

    /**
     * 加入到Activity的list中
     */
    public static void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new LinkedList<>();
        }
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }

    }

    /**
     * BaseWebActivity calls this first and then sets the flag to true, so a paused web screen ends
     * with true.
     */
    @Override
    public void onPause() {
        super.onPause();
        SdkConfig.webPaused = false;
    }
}
