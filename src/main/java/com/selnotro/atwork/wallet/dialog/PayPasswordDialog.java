/*
 * Full-screen dialog that collects a payment password and passes the finished input to a listener
 * supplied by the caller. The caller calls setPayArguments and setPasswordDoneListener before
 * showing it. The action, amount and transaction name are stored in the fragment arguments, but
 * the listener is held only in a field. onCreateView binds the views and wires the clicks, then
 * onViewCreated reads the arguments, sets the text for the chosen action and opens the soft
 * keyboard on the password input. Each dismissal goes through the overridden dismiss, which hides
 * the keyboard first.
 */
package com.selnotro.atwork.wallet.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.UndoMessageDialogFragment;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil;
import com.selnotro.atwork.modules.wallet.component.PayPsdInputView;
import com.selnotro.atwork.utils.KeyboardUtil;

public class PayPasswordDialog extends UndoMessageDialogFragment {

    /**
     * Handed to the input view in registerListener during onCreateView, so it must be set before
     * the view is created. Calling setPasswordDoneListener later does not update the input that is
     * already shown.
     */
    private PayPsdInputView.OnPasswordInputDoneListener passwordDoneListener;

    private ImageView backView;
    private TextView tipView;

    private LinearLayout moneyArea;
    private TextView giveMoneyView;
    private TextView transactionInfoView;
    private PayPsdInputView passwordInput;

    private FrameLayout rootLayout;

    private String money;
    private String transactionName;
    /**
     * Stays 0 when there are no arguments, and a bundle without KEY_ACTION also reads back as 0.
     * Either way the dialog uses the PayActionType.ACTION_CHANGE_MOBILE layout.
     */
    private int action;
    public static String KEY_TRANSACTION_NAME = "DATA_TRANSACTION_DISPLAY_NAME";

    public static String KEY_MONEY = "DATA_MONEY";
    public static String KEY_ACTION = "DATA_ACTION";

    private void bindViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.fl_root);

        backView = rootView.findViewById(com.jalvevia.nlpcassdk.R.id.iv_back);
        passwordInput = rootView.findViewById(R.id.v_input_pay);
        tipView = rootView.findViewById(R.id.tv_pay_tip);
        moneyArea = rootView.findViewById(R.id.ll_money_area);
        giveMoneyView = rootView.findViewById(R.id.tv_give_money);
        transactionInfoView = rootView.findViewById(R.id.tv_transaction_info);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            action = bundle.getInt(KEY_ACTION);
            money = bundle.getString(KEY_MONEY);
            transactionName = bundle.getString(KEY_TRANSACTION_NAME);
        }
    }

    /**
     * Balance and transaction-info both show the amount area with money exactly as given, and
     * change-mobile hides it. Any other action value leaves the inflated layout untouched.
     */
    private void updateViewsForAction() {
        int action = this.action;
        if (PayActionType.ACTION_BALANCE == action) {
            tipView.setText(getString(R.string.pay_balance_by, ""));
            giveMoneyView.setText(money);
            moneyArea.setVisibility(View.VISIBLE);

        } else if(PayActionType.ACTION_CHANGE_MOBILE == action) {
            tipView.setText(getString(R.string.changing_mobile));
            moneyArea.setVisibility(View.GONE);

        } else if(PayActionType.ACTION_TRANSACTION_INFO == action) {
            tipView.setText(getString(R.string.pay_balance_by, ""));
            giveMoneyView.setText(money);
            moneyArea.setVisibility(View.VISIBLE);

            // The transaction line is filled only for a non-blank name; otherwise it keeps the
            // text defined in the layout.
            if (!StringUtils.isBlank(transactionName)) {
                transactionInfoView.setText(getString(R.string.transaction_info, transactionName));
            }
        }
    }


    private void registerListener() {

        // Taps on the root layout and on the back icon both go through the overridden dismiss, so
        // the keyboard is hidden as well.
        rootLayout.setOnClickListener(v -> {
            dismiss();
        });

        backView.setOnClickListener(v -> {
            dismiss();
        });

        passwordInput.setOnPasswordInputDoneListener(passwordDoneListener);

    }

    @Override
    protected void applySkin(View view) {
        StatusBarUtil.setStatusBarColor((ViewGroup) view, getDialog().getWindow(),
                ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.transparent_70));
    }


    @Override
    public void dismiss() {
        KeyboardUtil.hideSoftInput(getActivity(), passwordInput);
        super.dismiss();
    }

    /**
     * Storing the values as fragment arguments lets initData read them back and keeps them if the
     * fragment is recreated. Call this before the dialog is shown.
     */
    public void setPayArguments(int action, String money, String transactionName) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ACTION, action);
        bundle.putString(KEY_MONEY, money);
        bundle.putString(KEY_TRANSACTION_NAME, transactionName);

        setArguments(bundle);
    }

    public void setPasswordDoneListener(PayPsdInputView.OnPasswordInputDoneListener passwordDoneListener) {
        this.passwordDoneListener = passwordDoneListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the window uses a full-screen light
        // theme without an action bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_input_pay_password, null);

        bindViews(rootView);
        registerListener();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent_70);

        // Runs after bindViews, so updateViewsForAction has bound views to write into.
        initData();
        updateViewsForAction();

        // Focus is taken at once, but the keyboard is opened by a runnable posted on the input
        // that runs 300 ms later on the UI thread.
        passwordInput.requestFocus();
        passwordInput.postDelayed(()-> {
            KeyboardUtil.showSoftInput(getActivity(), passwordInput);
        }, 300);
    }


    public static class PayActionType {
        public static int ACTION_BALANCE = 1;
        public static int ACTION_CHANGE_MOBILE = 0;
        public static int ACTION_TRANSACTION_INFO = 2;
    }
}
