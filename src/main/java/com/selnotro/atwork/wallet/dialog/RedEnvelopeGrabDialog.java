/*
 * Full-screen dialog that shows the result of grabbing a red envelope: the sender's name and
 * avatar, the envelope type, the remark and the amount received. The caller passes the chat
 * message through setMessage, which serializes it into the fragment arguments. onCreateView binds
 * the views and click handlers, and onViewCreated reads the message back and fills the views. The
 * cancel icon and the backdrop dismiss the dialog. The detail link opens the detail activity for
 * the same message and then dismisses.
 */
package com.selnotro.atwork.wallet.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper;
import com.selnotro.atwork.component.UndoMessageDialogFragment;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.wallet.RedEnvelopeRule;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.selnotro.atwork.modules.wallet.activity.RedEnvelopeDetailActivity;
import com.selnotro.atwork.utils.AvatarLoader;
import com.selnotro.atwork.utils.ChatMessageHelper;

public class RedEnvelopeGrabDialog extends UndoMessageDialogFragment {

    private ImageView giverAvatar;
    private TextView nameView;
    private TextView actionView;
    private LinearLayout moneyArea;
    private TextView moneyInfoView;
    private TextView unitView;
    private TextView remarkView;
    private TextView detailView;
    private ImageView cancelView;

    private RelativeLayout rootLayout;

    /**
     * Read from the arguments in initData. bindData dereferences it without a null check, so
     * setMessage must be called before the dialog is shown.
     */
    private RedEnvelopeChatMessage message;

    private void bindViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.rl_root);
        giverAvatar = rootView.findViewById(R.id.iv_giver_avatar);
        nameView = rootView.findViewById(com.jalvevia.nlpcassdk.R.id.tv_name);
        actionView = rootView.findViewById(R.id.tv_name_action);
        moneyArea = rootView.findViewById(R.id.ll_money_area);
        moneyInfoView = rootView.findViewById(R.id.tv_money_info);
        unitView = rootView.findViewById(R.id.tv_unit);
        remarkView = rootView.findViewById(R.id.tv_congratulations_remark);
        detailView = rootView.findViewById(R.id.tv_check_detail);
        cancelView = rootView.findViewById(R.id.iv_cancel);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            message = (RedEnvelopeChatMessage) bundle.getSerializable("DATA_RED_ENVELOPE_MESSAGE");
        }
    }

    private void bindData() {
        updateSenderInfo();
        AvatarLoader.loadUserAvatar(giverAvatar, message.from, message.mFromDomain, false, true);

        unitView.setText(RedEnvelopeHelper.getCurrencyNameOrDefault());
        remarkView.setText(message.mRemark);

        // A positive mGrabbedMoney shows the formatted amount with the currency unit, so 150 is
        // shown as "1.50". Zero or a negative value hides the unit and shows the grab_out text
        // instead.
        if (0 < message.mGrabbedMoney) {
            unitView.setVisibility(View.VISIBLE);
            moneyInfoView.setText(RedEnvelopeHelper.formatMoney(message.mGrabbedMoney));
        } else {
            unitView.setVisibility(View.GONE);
            moneyInfoView.setText(R.string.grab_out);
        }

        // Only the two known rules set a label; any other rule keeps the text from the layout.
        if (RedEnvelopeRule.EQUIVALENT == message.mRedEnvelopeRule) {
            actionView.setText(R.string.normal_red_envelope);
        } else if (RedEnvelopeRule.RANDOM == message.mRedEnvelopeRule) {
            actionView.setText(R.string.lucky_red_envelope);
        }
    }

    private void updateSenderInfo() {
        BingNoticeParams params = BingNoticeParams.newInstance();
        params.setUserId(message.from);
        params.setDomainId(message.mFromDomain);
        params.setTextView(nameView);
        // For discussion chats the discussion id from message.to is added to the parameters used
        // to resolve the sender's display name.
        if (message.isFromDiscussionChat()) {
            params.setDiscussionId(message.to);
        }
        ChatMessageHelper.displayName(params);
    }

    private void registerListener() {
        cancelView.setOnClickListener(v -> dismiss());

        detailView.setOnClickListener(v -> {
            // The detail page is started before the dialog is dismissed.
            startActivity(RedEnvelopeDetailActivity.createIntent(getActivity(), message));
            dismiss();
        });

        rootLayout.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void applySkin(View view) {
        StatusBarUtil.setStatusBarColor((ViewGroup) view, getDialog().getWindow(),
                ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.transparent_70));
    }

    public void setMessage(RedEnvelopeChatMessage message) {
        Bundle bundle = new Bundle();
        // The key must match the one read in initData. Serializing the message into the arguments
        // keeps it across fragment recreation.
        bundle.putSerializable("DATA_RED_ENVELOPE_MESSAGE", message);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grab_red_envelope, container, false);

        bindViews(rootView);
        registerListener();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives the window the same translucent color that applySkin uses for the status bar.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent_70);

        initData();
        bindData();
    }
}
