package com.selnotro.atwork.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velbevan.newland.workplus.R;

/**
 * A screen's fragment that is asked first when back is pressed: its host, a SingleFragmentActivity,
 * hands the press to handleBackPressed and goes back itself only when that answers false.
 */
public abstract class BackHandledFragment extends Fragment {

    /** The host activity, from onAttach on. */
    public Activity mActivity;

    /** The host activity under the name other fragments give it. */
    public androidx.fragment.app.FragmentActivity activity;

    /** Hands a withdrawn message's notice (action UNDO_MESSAGE_RECEIVED) to onUndoEvent. */
    private final android.content.BroadcastReceiver undoReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onUndoEvent((com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage)
                    intent.getSerializableExtra(com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment.NEW_MESSAGE_KEY));
        }
    };

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext().getApplicationContext())
                .registerReceiver(undoReceiver, new android.content.IntentFilter("UNDO_MESSAGE_RECEIVED"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext().getApplicationContext())
                .unregisterReceiver(undoReceiver);
    }

    /** A message was withdrawn; a screen showing it overrides this. Nothing by default. */
    public void onUndoEvent(com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage message) {
    }

    /** Tells that the message shown was withdrawn; its one button closes the screen. */
    protected void showUndoDialog(Context context, com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage message) {
        com.selnotro.atwork.component.alertdialog.AtworkAlertDialog dialog =
                new com.selnotro.atwork.component.alertdialog.AtworkAlertDialog(context, com.selnotro.atwork.component.alertdialog.AtworkAlertDialog.Type.SIMPLE);
        dialog.setContent(com.selnotro.atwork.modules.chat.util.UndoMessageHelper.getUndoTip(context, message));
        dialog.hideNegativeButton();
        dialog.setOnPositiveButtonClickListener(alertDialog -> finish());
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Closes the screen the fragment fills. */
    protected void closeFragment() {
        finish();
    }

    public interface OnK9MailClickListener {
        void onK9MailClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
            activity = (androidx.fragment.app.FragmentActivity) mActivity;
        }
    }

    /**
     * @return true when the fragment has consumed the back press; by default it has not, and the
     * host goes back itself.
     */
    protected boolean onBackPressed() {
        return handleBack();
    }

    /** The screen's own back handling, as onBackPressed by default asks it; false by default. */
    protected boolean handleBack() {
        return false;
    }

    /** What the host activity asks when back is pressed. */
    public boolean handleBackPressed() {
        return onBackPressed();
    }

    /** Hands the screen's result to the host and closes it; true as the back press is consumed. */
    public boolean finishWithResult() {
        finish();
        return true;
    }

    /** The view standing in for the status bar in a full-screen layout, if the fragment has one. */
    protected android.view.View getFakeStatusBar() {
        return null;
    }

    /** The fragment's own title bar, if it has one. */
    protected android.view.View getTitleBar() {
        return null;
    }

    /** The view the fragment shows in a custom title area, if it has one. */
    protected android.view.View getCustomView() {
        return null;
    }

    /** Starts the screen, sliding it in from the right when animated. */
    public void startActivity(Intent intent, boolean animated) {
        startActivity(intent);
        if (animated && null != getActivity()) {
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    protected void findViews(android.view.View rootView) {
    }

    protected void bindViews(android.view.View rootView) {
    }

    /**
     * Binds the fragment's views (findViews, bindViews, initViews) as soon as its view exists, so a
     * subclass's onViewCreated finds them set after super.
     */
    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        bindViews(view);
        initViews(view);
        android.view.View fakeStatusBar = getFakeStatusBar();
        if (null != fakeStatusBar) {
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (0 != resId) {
                fakeStatusBar.getLayoutParams().height = getResources().getDimensionPixelSize(resId);
            }
        }
    }

    /** initView is the same step under its other name: fragments override either one. */
    protected void initViews(android.view.View rootView) {
        initView(rootView);
    }

    protected void initView(android.view.View rootView) {
    }

    /** A title bar built in code for the screen; null when its layout has one. */
    protected android.view.View createTitleView() {
        return null;
    }

    protected void finish() {
        Activity activity = getActivity();
        if (null != activity) {
            activity.finish();
        }
    }

    protected void setResult(int resultCode, Intent data) {
        Activity activity = getActivity();
        if (null != activity) {
            activity.setResult(resultCode, data);
        }
    }

    protected String getResourceString(int resId, Object... formatArgs) {
        return getStrings(resId, formatArgs);
    }

    protected String getStrings(int resId, Object... formatArgs) {
        Context context = null != getContext() ? getContext() : mActivity;
        return context.getResources().getString(resId, formatArgs);
    }

    public void toast(int resId) {
        toast(getStrings(resId));
    }

    public void toast(String text) {
        Context context = null != getContext() ? getContext() : mActivity;
        if (null != context) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showToast(String text) {
        toast(text);
    }

    protected void showToast(int resId) {
        toast(resId);
    }

    protected String getResString(int resId) {
        return getStrings(resId);
    }

    protected String getStringWithArgs(int resId, Object... formatArgs) {
        return getStrings(resId, formatArgs);
    }

    protected String getFormattedString(int resId, Object... formatArgs) {
        return getStrings(resId, formatArgs);
    }

    protected String getLabel(int resId, Object... formatArgs) {
        return getStrings(resId, formatArgs);
    }

    protected String i18n(int resId, Object... formatArgs) {
        return getStrings(resId, formatArgs);
    }

    protected void toastRes(int resId) {
        toast(resId);
    }

    protected void toastSuccess(int resId) {
        toast(resId);
    }

    protected void showSuccessToast(String text) {
        toast(text);
    }

    protected void showMessage(String text) {
        toast(text);
    }

    protected void showTip(String text) {
        toast(text);
    }

    /** Closes the screen that shows this fragment. */
    /** Whether the fragment is still on its host, so late callbacks may touch its views. */
    protected boolean isFragmentActive() {
        return isAdded() && !isDetached() && null != getActivity();
    }

    protected void finishFragment() {
        finish();
    }

    /** Leaves the screen; true as the step back is taken (a fragment with its own levels answers false at its top). */
    protected boolean goBack() {
        finish();
        return true;
    }

    /** Opens the screen, closing this one too when finishSelf. */
    protected void launchActivity(Intent intent, boolean finishSelf) {
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }
}
