/*
 * Builds the screen for sending a red envelope to one user, to one discussion, or to several
 * discussions at once, and submits it through WalletService. initData reads the fragment arguments
 * to set the source type and mode. Those pick the default rule, RANDOM for discussions and
 * EQUIVALENT otherwise, and decide which inputs are shown. Text watchers on the count and amount
 * fields reformat the amount, refresh the displayed total through formatMoney, toast when a limit
 * is newly crossed, and enable or disable the give button. Tapping give checks for at least one
 * cent per envelope, asks for the pay password, then sends according to the mode.
 */
package com.selnotro.atwork.wallet.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService;
import com.selnotro.atwork.api.sdk.payment.request.GiveMultiDiscussionRedEnvelopeRequest;
import com.selnotro.atwork.api.sdk.payment.request.GiveRedEnvelopeRequest;
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.component.editText.MinMaxInputFilter;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.SourceInfo;
import com.selnotro.atwork.infrastructure.model.SourceType;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.wallet.RedEnvelopeRule;
import com.selnotro.atwork.infrastructure.model.wallet.WalletAccount;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.support.AppConfig;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.infrastructure.utils.ScreenUtils;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.ViewUtils;
import com.selnotro.atwork.listener.SimpleTextWatcher;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.modules.wallet.activity.GiveRedEnvelopeActivity;
import com.selnotro.atwork.modules.wallet.activity.WalletForcedSetPayPasswordActivity;
import com.selnotro.atwork.modules.wallet.service.WalletService;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.EditTextUtil;
import com.selnotro.atwork.utils.KeyboardUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 发红包
 */
public class GiveRedEnvelopeFragment extends BackHandledFragment {

    /**
     * Discussions selected in MULTI_DISCUSSIONS mode. formatMoney uses its size as the multiplier
     * for the overall total, and sendGroupRedEnvelope passes it with the request.
     */
    private List<Discussion> discussionList;
    private SourceInfo sourceInfo;
    /**
     * Cached wallet account. getWalletBalance fills it lazily from AppSettings2, and
     * loadWalletBalance replaces it when the server reply arrives.
     */
    private WalletAccount walletBalance;
    private SourceType sourceType = SourceType.USER;
    private RedEnvelopeRule redEnvelopeRule;
    /**
     * Last per-discussion sum seen by checkMoneyLimit. A toast fires only when the sum rises above
     * this value, so the user is not warned again while deleting digits.
     */
    private double lastMoney;
    /**
     * Last envelope count seen by checkCountLimit. It is kept as a double but only ever holds int
     * counts, and it gates repeated toasts the same way lastMoney does.
     */
    private double lastCount;
    private GiveRedEnvelopeActivity.Mode mode = GiveRedEnvelopeActivity.Mode.NORMAL;
    private LoadingDialogController loadingDialog;
    /**
     * Set from the server reply in sendPersonalRedEnvelope. The receiver matches its deliveryId
     * against the broadcast IDs before finishing the screen.
     */
    private RedEnvelopeChatMessage sentMessage;

    private LinearLayout contentLayout;
    private RelativeLayout titleBarLayout;
    private ImageView backButton;
    private TextView titleText;
    private LinearLayout typeLayout;
    private TextView ruleTipText;
    private RelativeLayout countLayout;
    private RelativeLayout moneyLayout;
    private TextView memberCountText;
    private TextView moneyLabelText;
    private TextView normalTypeText;
    private TextView luckyTypeText;
    private TextView countHintText;
    private TextView moneyHintText;
    private EditText moneyEditText;
    private EditText countEditText;
    private EditText etCongratulations;
    private TextView tvGiveMoneyUnit;
    private TextView tvGiveMoney;
    private TextView tvGive;
    private TextView tvBalanceArea;
    private TextView tvLabelGiveUnitMoney;
    private TextView tvLabelGiveUnitGe;
    private TextView tvRollbackTip;
    private ScrollView scrollView;

    /**
     * Completes single-target sends. The loading dialog stays up after the send request succeeds
     * and is dismissed here, once a broadcast lists the delivery ID of the sent message.
     */
    private BroadcastReceiver sendSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_RED_ENVELOPE_SEND_SUCCESSFULLY".equals(intent.getAction())) {
                List<String> sendSuccessIds = intent.getStringArrayListExtra("DATA_MSG_IDS");
                // While sentMessage is still null, because the server has not replied yet, the
                // broadcast is ignored.
                if (null != sentMessage && sendSuccessIds.contains(sentMessage.deliveryId)) {
                    onSendSuccess();
                }
            }
        }
    };

    /**
     * Measures the first child of the scroll view. The content can scroll only when that child is
     * taller than the viewport. Before layout, both heights are 0, so the method returns false.
     */
    public boolean isScrollable() {
        View view = scrollView.getChildAt(0);
        if (view != null) {
            int childHeight = view.getHeight();
            int scrollViewHeight = scrollView.getHeight();
            return scrollViewHeight < childHeight;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_give_red_envelope, container, false);
        return rootView;
    }

    @Override
    protected void findViews(View rootView) {
        scrollView = rootView.findViewById(R.id.sv_content);
        contentLayout = rootView.findViewById(R.id.ll_main_content);
        titleBarLayout = rootView.findViewById(R.id.v_title_bar_common);
        backButton = rootView.findViewById(R.id.title_bar_common_back);
        titleText = rootView.findViewById(R.id.title_bar_common_title);
        typeLayout = rootView.findViewById(R.id.ll_select_red_envelope_type);
        ruleTipText = rootView.findViewById(R.id.tv_red_envelope_rule_tip);
        countLayout = rootView.findViewById(R.id.rl_input_give_count);
        moneyLayout = rootView.findViewById(R.id.rl_input_money);
        memberCountText = rootView.findViewById(R.id.tv_discussion_member_count);
        moneyLabelText = rootView.findViewById(R.id.tv_label_give_red_envelope_money);
        normalTypeText = rootView.findViewById(R.id.tv_normal_red_envelope_type);
        luckyTypeText = rootView.findViewById(R.id.tv_lucky_red_envelope_type);
        countHintText = rootView.findViewById(R.id.tv_input_envelope_count_hint);
        moneyHintText = rootView.findViewById(R.id.tv_input_envelope_money_hint);
        moneyEditText = rootView.findViewById(R.id.et_input_envelope_money);
        countEditText = rootView.findViewById(R.id.et_input_envelope_count);
        etCongratulations = rootView.findViewById(R.id.et_input_congratulations);
        tvGiveMoneyUnit = rootView.findViewById(R.id.tv_give_money_unit);
        tvGiveMoney = rootView.findViewById(R.id.tv_give_money);
        tvGive = rootView.findViewById(R.id.tv_give);
        tvBalanceArea = rootView.findViewById(R.id.tv_balance_area);
        tvLabelGiveUnitMoney = rootView.findViewById(R.id.tv_label_give_unit_money);
        tvLabelGiveUnitGe = rootView.findViewById(R.id.tv_label_give_unit_ge);
        tvRollbackTip = rootView.findViewById(R.id.tv_rollback_tip);

        // The loading dialog is created here rather than at field initialisation, because
        // getActivity() must be attached first.
        loadingDialog = new LoadingDialogController(getActivity());
    }

    private String getCongratulationsText() {
        // A blank or whitespace-only message falls back to the default hint text, so the request
        // always carries some text.
        return (StringUtils.isBlank(etCongratulations.getText().toString())) ? RedEnvelopeHelper.getCongratulationsHint() : etCongratulations.getText().toString();
    }

    /**
     * A blank count field reads as 0. updateGiveButtonState treats 0 as invalid, and
     * checkPerEnvelopeMoney divides by this value for discussions.
     */
    private int getEnvelopeCount() {
        String countText = countEditText.getText().toString();
        if (!StringUtils.isBlank(countText)) {
            return Integer.valueOf(countText);
        }
        return 0;
    }

    private WalletAccount getWalletBalance() {
        // The cached AppSettings2 value is used only until loadWalletBalance stores a fresh
        // account.
        if (null == walletBalance) {
            walletBalance = AppSettings2.getInstance().getWalletAccount(BaseApplicationLike.baseContext);
        }
        return walletBalance;
    }

    private String getMoneyText(boolean isSplitSendMoney) {
        return formatMoney(this.moneyEditText.getText().toString(), isSplitSendMoney);
    }

    /**
     * Turns raw amount text into the displayed total. Blank text, "0." and "0.0" return "0.00"
     * without parsing. With the EQUIVALENT rule in a discussion, the typed value is per envelope,
     * so it is multiplied by the count. With isSplitSendMoney false in multi-discussion mode, it
     * is then multiplied by the number of discussions. For example, 1.5 per envelope × 3 envelopes
     * × 2 discussions gives "9.00", and with isSplitSendMoney true the result is "4.50".
     */
    private String formatMoney(String money, boolean isSplitSendMoney) {
        if (StringUtils.isBlank(money) || "0.".equals(money) || "0.0".equals(money)) {
            return "0.00";
        }
        Double moneyValue = Double.valueOf(money);
        //群普通红包: 单个金额乘以个数
        if (SourceType.DISCUSSION == sourceType && RedEnvelopeRule.EQUIVALENT == redEnvelopeRule) {
            int count = getEnvelopeCount();
            moneyValue = moneyValue * count;
        }
        //多群发送时，乘以群数得到总金额
        if (!isSplitSendMoney && GiveRedEnvelopeActivity.Mode.MULTI_DISCUSSIONS == mode) {
            moneyValue = moneyValue * discussionList.size();
        }
        //向下取整
        DecimalFormat df = new DecimalFormat("0.00");
        // FLOOR rounding never rounds the shown amount up to a higher cent.
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(moneyValue);
    }

    /**
     * Converts the formatted amount to whole cents, rounding to the nearest cent: "4.50" gives 450.
     */
    private long getTotalCents(boolean isSplitSendMoney) {
        // With isSplitSendMoney true, this is the amount for one discussion. Both send paths and
        // the per-envelope check use that value.
        return Math.round(Double.valueOf(getMoneyText(isSplitSendMoney))*100);
    }


    private void initData() {

        // With no arguments at all, the defaults stay in force: USER source type, NORMAL mode and
        // the EQUIVALENT rule.
        Bundle b = getArguments();
        if (null != b) {
            sourceInfo = b.getParcelable("DATA_SOURCE_INFO");
            mode = (GiveRedEnvelopeActivity.Mode) b.getSerializable("DATA_MODE");
            // An argument bundle without a mode falls back to NORMAL, so the later mode
            // comparisons always see a non-null value.
            if (null == mode) {
                mode = GiveRedEnvelopeActivity.Mode.NORMAL;
            }
            discussionList = b.getParcelableArrayList("DATA_DISCUSSION_LIST");
            if (sourceInfo != null) {
                sourceType = sourceInfo.type;
            } else {
                sourceType = SourceType.DISCUSSION;
            }
        }

        // Discussions start on the RANDOM rule. Single-user sends use EQUIVALENT, because their
        // type selector is hidden and one envelope holds the whole amount.
        if (SourceType.DISCUSSION == sourceType) {
            redEnvelopeRule = RedEnvelopeRule.RANDOM;
        } else {
            redEnvelopeRule = RedEnvelopeRule.EQUIVALENT;
        }

    }

    private void registerListener() {
        EditTextUtil.setMaxInputLength(etCongratulations, 40, true, getStrings(R.string.red_envelope_congratulations_hint_limit));

        // Returning false lets the scroll view still handle the touch after the keyboard is
        // hidden.
        scrollView.setOnTouchListener((v, event) -> {
            KeyboardUtil.hideSoftInput(getActivity());
            return false;
        });

        backButton.setOnClickListener(v -> {
            KeyboardUtil.hideSoftInput(getActivity());
            onBackPressed();
        });

        //普通红包被点击
        normalTypeText.setOnClickListener(v -> {
            // Switching rule clears both fields, because the amount label changes between
            // per-envelope and sum meaning, so a value typed earlier would be misread.
            redEnvelopeRule = RedEnvelopeRule.EQUIVALENT;
            updateTypeViews();
            resetInputs();
        });

        //拼手气红包被点击
        luckyTypeText.setOnClickListener(v -> {
            redEnvelopeRule = RedEnvelopeRule.RANDOM;
            updateTypeViews();
            resetInputs();
        });

        //红包个数
        countEditText.addTextChangedListener(new SimpleTextWatcher() {

            // The count changes the displayed total under the EQUIVALENT rule, so the total is
            // recomputed from the current amount text before the limits are checked.
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isBlank(s.toString())) {
                    countHintText.setVisibility(View.VISIBLE);
                } else {
                    countHintText.setVisibility(View.GONE);
                }
                updateMoneyDisplay(moneyEditText.getText().toString());
                updateInputLimits();
            }
        });
        // The count field is given a filter bounded by 0 and Integer.MAX_VALUE.
        InputFilter[] countFilter = new InputFilter[]{new MinMaxInputFilter(0, Integer.MAX_VALUE)};
        countEditText.setFilters(countFilter);
        countHintText.setOnClickListener(view -> KeyboardUtil.showSoftInput(getActivity(), countEditText));
        countLayout.setOnClickListener(v ->  KeyboardUtil.showSoftInput(getActivity(), countEditText));

        //输入的钱数
        moneyEditText.addTextChangedListener(new SimpleTextWatcher() {

            // Normalises the typed amount: a leading "." becomes "0.", and anything beyond two
            // decimals is cut. For example, "12.345" has its dot at index 2 and three digits after
            // it, so it is cut at index 5 to "12.34".
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                LogUtil.log("afterTextChanged -> " + text);
                int index = text.indexOf(".");
                if (index == 0) {
                    text = "0" + text;
                } else if (index > 0) {
                    if (2 < (text.length() - index - 1)) {
                        int end = index + 2 + 1;
                        text = text.substring(0, end);
                    }
                }

                if (!moneyEditText.getText().toString().equals(text)) {
                    // The watcher is detached while setting the corrected text. Otherwise setText
                    // would fire afterTextChanged again and re-enter this method. The cursor is
                    // then moved back to the end.
                    moneyEditText.removeTextChangedListener(this);
                    moneyEditText.setText(text);
                    moneyEditText.setSelection(text.length());
                    moneyEditText.addTextChangedListener(this);
                }

                if (StringUtils.isBlank(text)) {
                    moneyHintText.setVisibility(View.VISIBLE);
                } else {
                    moneyHintText.setVisibility(View.GONE);
                }
                updateMoneyDisplay(text);
                checkMoneyLimit();
            }
        });
        moneyHintText.setOnClickListener(view -> KeyboardUtil.showSoftInput(getActivity(), moneyEditText));
        moneyLayout.setOnClickListener(v -> KeyboardUtil.showSoftInput(getActivity(), moneyEditText));

        //塞钱
        tvGive.setOnClickListener(v -> {
            //检测每个红包是否至少1分钱
            boolean isNotEnough = checkPerEnvelopeMoney();
            // When any envelope would get less than one cent, a dialog has already been shown and
            // the password prompt is skipped.
            if (isNotEnough) {
                return;
            }
            showPayPasswordDialog();
        });
    }

    /**
     * Runs after each count change. If the count newly exceeds the limit, only the count toast is
     * shown. lastMoney is still synced to the current per-discussion sum, so a later money check
     * compares against up-to-date data.
     */
    private void updateInputLimits() {
        boolean isOverlimitCount = checkCountLimit();

        if (!isOverlimitCount) {
            checkMoneyLimit();
        } else {
            lastMoney = Double.valueOf(getMoneyText(true));
        }
    }

    private boolean checkCountLimit() {
        boolean isOverLimit = false;

        int count = getEnvelopeCount();
        int limitCount = AppConfig.walletConfig.getMaxGiveCount();
        // For example, with a limit of 100, going from 99 to 101 toasts, 101 to 1011 toasts again,
        // and 1011 back to 101 does not.
        if (limitCount < count && lastCount < count) {
            isOverLimit = true;
            toast(getStrings(R.string.red_envelope_give_count_limit, AppConfig.walletConfig.getMaxGiveCount()));
        }

        lastCount = count;

        return isOverLimit;
    }

    private boolean checkMoneyLimit() {
        boolean isOverLimit = false;

        // Checks the sum for one discussion, isSplitSendMoney true, not the overall total used by
        // the give button.
        double sumMoney = Double.valueOf(getMoneyText(true));

        //钱包余额不足
        if (getWalletBalance().balance < sumMoney * 100 && lastMoney < sumMoney) {
            isOverLimit = true;
            toast(getStrings(R.string.wallet_balance_not_enough,""));
        } else if (AppConfig.walletConfig.getMaxGiveAmount() < sumMoney && lastMoney < sumMoney) {
            //钱超过限制
            isOverLimit = true;
            toast(getStrings(R.string.red_envelope_give_amount_limit, AppConfig.walletConfig.getMaxGiveAmount()));
        }

        lastMoney = sumMoney;
        return isOverLimit;
    }

    private boolean checkPerEnvelopeMoney() {
        // Divides the total cents by the number of envelopes: the typed count for a discussion,
        // and 1 for a user. For example, a RANDOM total of 0.05 across 10 envelopes gives 5 / 10 =
        // 0 cents, which triggers the warning.
        long total = getTotalCents(true);
        long per = total / (SourceType.DISCUSSION == sourceType ? getEnvelopeCount() : (SourceType.USER == sourceType ? 1 : 0));
        if (per < 1) {
            AtworkAlertDialog dlg = new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE);
            dlg.setContent(getStrings(R.string.input_give_red_envelope_per_money_warn, RedEnvelopeHelper.getCurrencyNameOrDefault()));
            dlg.hideNegativeButton();
            dlg.show();
            return true;
        }
        return false;
    }

    /**
     * Clearing the texts also fires both watchers. The final updateMoneyDisplay refreshes the
     * total and button state explicitly.
     */
    private void resetInputs() {
        countEditText.setText("");
        moneyEditText.setText("");
        updateMoneyDisplay("");
    }

    /**
     * Only discussions show the rule selector, the count row and the member line. In NORMAL mode,
     * the member count is fetched asynchronously using sourceInfo.identifier. In MULTI_DISCUSSIONS
     * mode, the line shows the number of selected discussions instead.
     */
    private void updateDiscussionViews() {
        switch (sourceType) {
            case DISCUSSION:
                typeLayout.setVisibility(View.VISIBLE);
                ruleTipText.setVisibility(View.VISIBLE);
                countLayout.setVisibility(View.VISIBLE);
                memberCountText.setVisibility(View.VISIBLE);
                if (GiveRedEnvelopeActivity.Mode.NORMAL == mode) {
                    DiscussionManager.getInstance().queryDiscussion(BaseApplicationLike.baseContext, sourceInfo.identifier, new DiscussionAsyncNetService.OnQueryDiscussionListener() {
                        @Override
                        public void networkFail(int errorCode, String errorMsg) {
                            ErrorHandleUtil.handleError(errorCode, errorMsg);
                        }

                        @Override
                        public void onSuccess(Discussion discussion) {
                            memberCountText.setText(getStrings(R.string.discussion_member_count_tip, discussion.members.size()));

                        }
                    });
                } else if (GiveRedEnvelopeActivity.Mode.MULTI_DISCUSSIONS == mode) {
                    memberCountText.setText(getStrings(R.string.select_discussion_tip, discussionList.size()));
                }
                break;
            default:
                typeLayout.setVisibility(View.GONE);
                ruleTipText.setVisibility(View.GONE);
                countLayout.setVisibility(View.GONE);
                memberCountText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Highlights the selected rule with a red background and white text, and switches the rule tip
     * and amount label to match.
     */
    private void updateTypeViews() {
        switch (redEnvelopeRule) {
            case RANDOM:
                ruleTipText.setText(R.string.give_lucky_red_envelope_tip);
                moneyLabelText.setText(R.string.give_red_envelope_money_sum);
                normalTypeText.setBackgroundResource(R.drawable.shape_normal_red_envelope_bg_white);
                normalTypeText.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.wallet_light_red));
                luckyTypeText.setBackgroundResource(R.drawable.shape_lucky_red_envelope_bg_red);
                luckyTypeText.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, com.jalvevia.nlpcassdk.R.color.white));
                break;
            case EQUIVALENT:
                ruleTipText.setText(R.string.give_normal_red_envelope_tip);
                moneyLabelText.setText(R.string.give_red_envelope_money_per);
                normalTypeText.setBackgroundResource(R.drawable.shape_normal_red_envelope_bg_red);
                normalTypeText.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, com.jalvevia.nlpcassdk.R.color.white));
                luckyTypeText.setBackgroundResource(R.drawable.shape_lucky_red_envelope_bg_white);
                luckyTypeText.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.wallet_light_red));
                break;
        }
    }

    /**
     * Displays the overall total, isSplitSendMoney false, so a multi-discussion send shows the sum
     * across every selected discussion.
     */
    private void updateMoneyDisplay(String rawMoney) {
        //每个X元，合计X元。
        String money = formatMoney(rawMoney, false);
        tvGiveMoney.setText(money);
        updateAmountColor();
        updateGiveButtonState();
    }


    /**
     * The colour follows the raw field, not the computed total: a blank field or a zero value
     * renders the amount grey.
     */
    private void updateAmountColor() {
        if (StringUtils.isBlank(moneyEditText.getText().toString())) {
            setAmountColorDisabled();
            return;
        }
        if (0 == Double.valueOf(moneyEditText.getText().toString())) {
            setAmountColorDisabled();
            return;
        }
        setAmountColorEnabled();
    }

    private void setAmountColorDisabled() {
        tvGiveMoneyUnit.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.common_gray_bg));
        tvGiveMoney.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.common_gray_bg));
    }

    private void setAmountColorEnabled() {
        tvGiveMoneyUnit.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.common_text_color));
        tvGiveMoney.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.common_text_color));
    }

    /**
     * Enables the give button only when every check passes. Discussions need a count from 1 up to
     * the configured maximum. The overall total must be non-zero, must not exceed the maximum
     * amount, and must be covered by the balance in cents. Any parse failure also disables the
     * button.
     */
    private void updateGiveButtonState() {
        try {
            if (SourceType.DISCUSSION == sourceType) {
                int count = getEnvelopeCount();
                if (count <= 0) {
                    disableGiveButton();
                    return;
                }
                if (AppConfig.walletConfig.getMaxGiveCount() < count) {
                    disableGiveButton();
                    return;
                }
            }

            // Uses the overall total across all discussions, unlike checkMoneyLimit, which uses
            // the amount for one discussion.
            double money = Double.valueOf(getMoneyText(false));
            if (0 == money) {
                disableGiveButton();
                return;
            }

            if (AppConfig.walletConfig.getMaxGiveAmount() < money) {
                disableGiveButton();
                return;
            }

            if (getWalletBalance().balance < money * 100) {
                disableGiveButton();
                return;
            }
            enableGiveButton();
        } catch (NumberFormatException e) {
            disableGiveButton();
            e.printStackTrace();
        }
    }

    private void disableGiveButton() {
        tvGive.setAlpha(0.5f);
        tvGive.setEnabled(false);
    }

    private void enableGiveButton() {
        tvGive.setAlpha(1.0f);
        tvGive.setEnabled(true);

    }

    /**
     * Discussions start on the count field, because the amount's meaning depends on it. Single
     * users start on the amount field.
     */
    private void focusInput() {
        if (SourceType.DISCUSSION == sourceType) {
            countEditText.requestFocus();
        } else if (SourceType.USER == sourceType) {
            moneyEditText.requestFocus();
        }
    }

    /**
     * Places the rollback tip near the bottom of the screen when the content fits without
     * scrolling. For example, with a screen of 1920, content of 1000, a title of 150, a tip of 60
     * and a 150px padding (50dp at 3x density), h = 560 is applied as the tip's top margin. A
     * non-positive h leaves the margin unchanged.
     */
    private void layoutRollbackTip() {
        //dynamic position of tip

        scrollView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!isScrollable()) {
                    int screenHeight = ScreenUtils.getScreenHeight(BaseApplicationLike.baseContext);
                    int contentHeight = contentLayout.getHeight();
                    int titleHeight = titleBarLayout.getHeight();
                    int buttomHeight = ViewUtils.getViewHeight(tvRollbackTip);
                    int buttomPadding = DensityUtils.dip2px(BaseApplicationLike.baseContext, 50);
                    int h = screenHeight - contentHeight - titleHeight - buttomHeight - buttomPadding;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvRollbackTip.getLayoutParams();
                    if (0 < h) {
                        params.setMargins(0, h, 0, 0);
                        tvRollbackTip.setLayoutParams(params);
                    }
                }
                tvRollbackTip.setVisibility(View.VISIBLE);
                // The listener removes itself so it runs for a single frame. Returning false
                // cancels that frame's draw so the new margin is laid out before anything is
                // shown.
                scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    private void showPasswordWrongDialog() {
        AtworkAlertDialog dialog = new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE);
        dialog.setContentRes(R.string.input_password_wrong);
        dialog.setPositiveButtonTextRes(R.string.input_again);
        dialog.setNegativeButtonTextRes(R.string.find_back_password);
        // The positive button reopens the password prompt for the same send. The negative button
        // opens the forced pay-password setup screen in ACTION_SET mode.
        dialog.setOnPositiveButtonClickListener(alertInterface -> showPayPasswordDialog());
        dialog.setOnNegativeButtonClickListener(alertInterface -> startActivity(WalletForcedSetPayPasswordActivity.createIntent(getActivity(), WalletForcedSetPayPasswordActivity.ForcedSetPayPasswordActions.ACTION_SET, null)));
        dialog.show();
    }

    @Override
    protected boolean onBackPressed() {
        // The screen finishes itself, and false is returned after finish.
        finish();
        return false;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and the receiver are registered before initData. The lambdas read fields only
        // when they fire, so this order is harmless. setupView must follow initData, because it
        // branches on sourceType, mode and redEnvelopeRule.
        registerListener();
        registerReceiver();

        initData();
        setupView();
        // Shows the cached balance right away, then loadWalletBalance refreshes it from the
        // server.
        showBalanceText();
        loadWalletBalance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerReceiver in onViewCreated, so the receiver lives only as long as the
        // view.
        unregisterReceiver();
    }

    private void setupView() {
        backButton.setImageResource(R.mipmap.icon_back_white);
        titleBarLayout.setBackgroundColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.wallet_light_red));
        titleText.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, com.jalvevia.nlpcassdk.R.color.white));
        titleText.setText(R.string.give_red_envelope);
        tvLabelGiveUnitMoney.setText(RedEnvelopeHelper.getCurrencyNameOrDefault());
        updateDiscussionViews();
        updateTypeViews();
        layoutRollbackTip();
        focusInput();
        // Starts with the button disabled in the usual case, because the count and amount fields
        // are still empty.
        updateGiveButtonState();
    }

    private void showBalanceText() {
        String currencyName = RedEnvelopeHelper.getCurrencyNameOrDefault();
        // Builds start + body + end and colours only the body, which holds the formatted balance
        // and currency name. The span begins where start ends and covers exactly the body's
        // length.
        String money = getStrings(R.string.use_balance_give_body, "", RedEnvelopeHelper.formatMoney(getWalletBalance().balance), currencyName);
        String start = getStrings(R.string.use_balance_give_start);
        String end = getStrings(R.string.use_balance_give_end);
        String colorText = start + money + end;
        int indexStart = colorText.indexOf(start) + start.length();
        int indexEnd = indexStart + money.length();
        SpannableString text = new SpannableString(colorText);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.common_blue_bg)), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBalanceArea.setText(text);
    }

    private void loadWalletBalance() {
        loadingDialog.showLoadingCancelable(false);
        WalletService.fetchWalletAccount(new BaseNetWorkListener<WalletAccount>() {
            @Override
            public void onSuccess(WalletAccount walletAccount) {
                loadingDialog.dismissLoading();
                walletBalance = walletAccount;
                // Stores the fresh account, so later limit and button checks use the server
                // balance.
                showBalanceText();
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                loadingDialog.dismissLoading();
                ErrorHandleUtil.handleBaseError(errorCode, errorMsg);
                // On failure the text is re-rendered from the cached account, and the loading
                // dialog is closed either way.
                showBalanceText();
            }
        });

    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_RED_ENVELOPE_SEND_SUCCESSFULLY");
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).registerReceiver(sendSuccessReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).unregisterReceiver(sendSuccessReceiver);
    }

    private void showPayPasswordDialog() {
        PayPasswordDialog passwordDialog = new PayPasswordDialog();
        // The prompt shows the overall total, which for multi-discussion sends is the sum across
        // all selected discussions.
        passwordDialog.setPayArguments(PayPasswordDialog.PayActionType.ACTION_BALANCE, getMoneyText(false), "");
        passwordDialog.setPasswordDoneListener(password -> {
            passwordDialog.dismiss();
            // NORMAL mode covers both single-user and single-discussion sends. MULTI_DISCUSSIONS
            // takes the batch path.
            if (GiveRedEnvelopeActivity.Mode.NORMAL == mode) {
                sendPersonalRedEnvelope(password);
            } else if (GiveRedEnvelopeActivity.Mode.MULTI_DISCUSSIONS == mode) {
                sendGroupRedEnvelope(password);
            }
        });
        passwordDialog.show(getChildFragmentManager(), "inputPayPassword");
    }

    /**
     * 单聊和单群发红包
     *
     * @param password
     */
    private void sendPersonalRedEnvelope(String password) {
        loadingDialog.showLoadingCancelable(false);
        // In NORMAL mode, the amount for one discussion equals the overall total, because the
        // discussion multiplier applies only in multi mode.
        long cent = getTotalCents(true);

        GiveRedEnvelopeRequest request = GiveRedEnvelopeRequest.newInstance()
                .setRule(redEnvelopeRule)
                .setMoney(cent)
                .setPassword(password);

        //单群
        if (SourceType.DISCUSSION == sourceType) {
            // A discussion send uses the typed count. A user send always creates one envelope.
            request.setCount(getEnvelopeCount());
            request.setParticipantType(ParticipantType.Discussion);
        } else if (SourceType.USER == sourceType) {
            request.setCount(1);
            request.setParticipantType(ParticipantType.User);
        }
        request.setParticipantId(sourceInfo.identifier);
        request.setDomainId(sourceInfo.domainId);
        request.setOrgCode(sourceInfo.orgCode);
        request.setCongratulations(getCongratulationsText());

        WalletService.sendRedEnvelope(request, new BaseNetWorkListener<RedEnvelopeChatMessage>() {
            @Override
            public void onSuccess(RedEnvelopeChatMessage redEnvelopeChatMessage) {
                // Success only records the message. The loading dialog and the finish wait for the
                // local broadcast handled by sendSuccessReceiver.
                sentMessage = redEnvelopeChatMessage;
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                handleSendError(errorCode, errorMsg);
            }
        });
    }


    /**
     * Closes the loading dialog started by the send. Error code 207006 opens the retry-or-reset
     * password dialog, and every other code goes to the generic WalletPay handler.
     */
    private void handleSendError(int errorCode, String errorMsg) {
        loadingDialog.dismissLoading();
        if (207006 == errorCode) {
            showPasswordWrongDialog();
        } else {
            ErrorHandleUtil.handleModuleError(ErrorHandleUtil.Module.WalletPay, errorCode, errorMsg);
        }
    }

    /**
     * 多群发群红包
     *
     * @param password
     */
    private void sendGroupRedEnvelope(String password) {
        loadingDialog.showLoadingCancelable(false);
        // The amount for one discussion is sent together with the whole discussion list.
        long cent = getTotalCents(true);
        GiveMultiDiscussionRedEnvelopeRequest request = GiveMultiDiscussionRedEnvelopeRequest.newInstance();
        request.setRule(redEnvelopeRule);
        request.setMoney(cent);
        request.setPassword(password);
        request.setCount(getEnvelopeCount());
        request.setCongratulations(getCongratulationsText());
        request.setDiscussionList(this.discussionList);

        WalletService.queryMultiDiscussionRedEnvelopes(request, new BaseNetWorkListener<List<RedEnvelopeChatMessage>>() {
            @Override
            public void onSuccess(List<RedEnvelopeChatMessage> messages) {
                // The batch path finishes as soon as the server replies. It does not wait for the
                // delivery broadcast used by single sends.
                onSendSuccess();
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                handleSendError(errorCode, errorMsg);
            }
        });
    }


    /**
     * Shared end of both send paths: closes the loading dialog and the keyboard, shows a success
     * toast, then closes the screen.
     */
    private void onSendSuccess() {
        loadingDialog.dismissLoading();
        KeyboardUtil.hideSoftInput(getActivity());
        toastRes(R.string.send_red_envelope_successfully);
        GiveRedEnvelopeFragment.this.finish();
    }

}
