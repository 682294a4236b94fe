/*
 * Collects an eight-digit code through a MyEditView keypad popup and hands it to a handler that
 * the subclass supplies. onCreateView inflates the layout and binds the views; onViewCreated then
 * wires the listeners and the inner MessageHandler. The edit view reports each text change to
 * MessageHandler as what -1, and MessageHandler selects the confirm button only at exactly eight
 * characters. MessageHandler also opens the popup (what 0) and finishes the activity (what 1). A
 * confirmed code goes to the subclass handler as what 99, after which the activity finishes; if no
 * code was sent, tearing down the view sends what 98 instead.
 */
package cn.galtatix.lib_open.ui.lib_authcode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.galtatix.common.lib.util.LayoutViewFinder;
import cn.galtatix.common.lib.util.ToastUtils;
import cn.galtatix.common.lib.util.ViewUtils;
import cn.galtatix.lib_open.R;

import java.lang.ref.WeakReference;

/**
 * Auth code input.
 */

public abstract class AuthCodeFragment extends Fragment {

    /**
     * Handler returned by getHandler; it is set to null after what 99 or what 98 is sent, so each
     * view lifecycle delivers at most one of the two.
     */
    private Handler handler;
    private MyEditView editView;
    private View confirmButton;
    private View cancelButton;
    private TextView titleView;
    private TextView descView;
    private MessageHandler messageHandler;
    private String hint;
    /**
     * Confirm button's click listener.
     */
    private View.OnClickListener confirmListener;

    /**
     * Get the activity's handler, which will receive result message listened by this {@link AuthCodeFragment}.
     *
     * @return Handler
     */
    public abstract Handler getHandler();

    /**
     * Fun which will get a text to show in the description text view.
     *
     * @return Display text
     */
    public abstract String getDisplayText();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attaches the keypad popup to the host activity; editView is already set here because
        // onCreateView runs before onActivityCreated.
        editView.showIn(getActivity());
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        LayoutViewFinder finder = new LayoutViewFinder(inflater.getContext(), R.layout.ctid_open_fragment_open_auth_code);
        editView = (MyEditView) finder.findView(R.id.pincode);
        confirmButton = finder.findView(R.id.i_know);
        titleView = (TextView) finder.findView(R.id.title2);
        descView = (TextView) finder.findView(R.id.desc);
        cancelButton = finder.findView(R.id.cancel);

        // The selected state stands for "exactly eight characters entered" and is only set by the
        // what -1 case in MessageHandler; it starts cleared.
        confirmButton.setSelected(false);
        return finder.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dismisses the keypad popup before the view hierarchy goes away.
        editView.dismiss();

        if (handler != null) {
            // If handler is still non-null, no code was submitted (submitCode clears it), so the
            // subclass is told the screen closed without a code.
            handler.obtainMessage(98).sendToTarget();
        }
        this.handler = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This hint text is used both as the fallback description and as the toast shown when
        // confirm is pressed too early.
        hint = "请输入8位" + getString(R.string.pincode);
        messageHandler = new MessageHandler(this);

        // The edit view posts its what -1 text-change messages to this handler.
        editView.handler = messageHandler;
        handler = this.getHandler();

        String desc = getDisplayText();

        descView.setText(TextUtils.isEmpty(desc) ? hint : desc);

        // Posts what 0 so that showPopup runs 100 ms later from the message queue rather than
        // inside onViewCreated.
        messageHandler.sendEmptyMessageDelayed(0, 100);

        // Shared by the popup's confirm key and the confirm button. It submits only when the
        // button is selected, meaning the last text change had length 8; otherwise it shows the
        // hint as a toast.
        confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmButton.isSelected()) {
                    String code = editView.getText();
                    if (!TextUtils.isEmpty(code)) {
                        submitCode(code);
                    }
                } else {
                    ToastUtils.show(getContext(), hint);
                }
            }
        };

        editView.setOnConfirmListener(confirmListener);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.onClick(v);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only finishes the activity; no code is sent, so the later onDestroyView
                // sends what 98 if the handler is still set.
                messageHandler.obtainMessage(1).sendToTarget();
            }
        });
    }

    /**
     * Notify the previous {@link Handler} that this {@link AuthCodeFragment} will send auth code to it.
     * This method should only be called when the length of the auth code is 8.
     *
     * @param code Code should be an eight-length string
     */
    private void submitCode(String code) {
        if (handler != null) {
            // The code travels as msg.obj with what 99; clearing the handler afterwards blocks a
            // second submit and suppresses what 98 in onDestroyView.
            handler.obtainMessage(99, code).sendToTarget();
            this.handler = null;
        }
        messageHandler.obtainMessage(1).sendToTarget();
    }

    /**
     * Holds the fragment only weakly, so delayed messages such as the 100 ms popup request do not
     * keep a destroyed fragment reachable.
     */
    private static class MessageHandler extends Handler {

        private WeakReference<AuthCodeFragment> fragmentRef;

        MessageHandler(AuthCodeFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AuthCodeFragment fragment = fragmentRef.get();
            // Once the fragment is collected or its activity is gone or finishing, all pending
            // messages are dropped rather than acting on stale views.
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                this.removeCallbacksAndMessages(null);
                return;
            }

            switch (msg.what) {
                case 0:         // Show popup
                    fragment.editView.showPopup();
                    break;
                case 1:         // finish
                    fragment.getActivity().finish();
                    break;
                case -1:        // text changed
                    String text = (String) ViewUtils.cast(msg.obj);
                    // For example, "1234567" (length 7) clears the selection, "12345678" selects
                    // the button, and null or "" clear it.
                    if (!TextUtils.isEmpty(text) && text.length() == 8) {
                        fragment.confirmButton.setSelected(true);
                    } else {
                        if (fragment.confirmButton.isSelected()) {
                            fragment.confirmButton.setSelected(false);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
