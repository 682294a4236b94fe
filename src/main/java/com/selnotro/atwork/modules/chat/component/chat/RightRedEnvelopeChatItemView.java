/*
 * Renders a red-envelope chat message as a row built on RightBasicUserChatItemView. Each
 * constructor inflates the layout and then wires listeners. refreshItemView stores the message,
 * binds it to the envelope view and sets whether the detail link shows. The click handlers read
 * the stored message, so refreshItemView must run before any click is handled.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener;
import com.selnotro.atwork.modules.wallet.activity.RedEnvelopeDetailActivity;
import com.selnotro.atwork.modules.wallet.component.RedEnvelopeInChatView;

public class RightRedEnvelopeChatItemView extends RightBasicUserChatItemView {


	/**
	 * Message last passed to refreshItemView; read by getMessage, the click handlers and the
	 * detail link.
	 */
	private RedEnvelopeChatMessage redEnvelopeMessage;
	private RedEnvelopeInChatView envelopeView;
	private TextView checkDetailView;
	private ImageView avatarView;
	private ImageView selectView;
	private ChatSendStatusView sendStatusView;

	public RightRedEnvelopeChatItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Must run before initListeners, which attaches listeners to the views found here.
		initView();

		initListeners();
	}

	public RightRedEnvelopeChatItemView(Context context) {
		super(context);

		initView();

		initListeners();
	}


	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the layout's children to this view, so the lookups below
		// find them.
		View view = inflater.inflate(R.layout.chat_right_red_envelope, this);
		avatarView = view.findViewById(R.id.chat_right_red_envelope_avatar);
		selectView = view.findViewById(R.id.right_red_envelope_select);
		envelopeView = view.findViewById(R.id.view_red_envelope_in_chat);
		checkDetailView = view.findViewById(R.id.tv_check_detail);
		sendStatusView = view.findViewById(R.id.chat_right_red_envelope_send_status);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		envelopeView.setOnClickListener(v -> handleClick());

		envelopeView.setOnLongClickListener(v -> handleLongClick());

		checkDetailView.setOnClickListener(v -> {
			Intent intent = RedEnvelopeDetailActivity.createIntent(getContext(), redEnvelopeMessage);
			getContext().startActivity(intent);
		});

	}

	private void handleClick() {
		// In select mode a tap toggles the message's select flag instead of opening the envelope;
		// for example false becomes true and select(true) is called.
		if (selectMode) {
			boolean select = redEnvelopeMessage.select;
			select = !select;
			redEnvelopeMessage.select = select;
			select(select);
			return;
		}

		ChatItemClickListener clickListener = chatItemClickListener;
		if(null == clickListener){
			return;
		}

		clickListener.redEnvelopeClick(redEnvelopeMessage);
	}

	private boolean handleLongClick() {
		if (selectMode) {
			// Returning false leaves the long press unconsumed while selecting.
			return false;
		}

		chatItemLongClickListener.redEnvelopeLongClick(redEnvelopeMessage);

		return true;
	}

	@Override
	protected ImageView getAvatarView() {
		return avatarView;
	}

	@Override
	protected ChatSendStatusView getChatSendStatusView() {
		return sendStatusView;
	}

	@Override
	protected ChatPostMessage getMessage() {
		return redEnvelopeMessage;
	}

	@Override
	protected MessageSourceView getMessageSourceView() {
		// This row type has no message source view.
		return null;
	}

	@Override
	protected ImageView getSelectView() {
		return selectView;
	}

	@Override
	public void refreshItemView(ChatPostMessage chatPostMessage) {
		super.refreshItemView(chatPostMessage);

		// The cast requires callers to pass a RedEnvelopeChatMessage; any other type throws
		// ClassCastException.
		redEnvelopeMessage = (RedEnvelopeChatMessage)chatPostMessage;

		envelopeView.bindMessage(redEnvelopeMessage);

		if(RedEnvelopeHelper.isOwnDiscussionRedEnvelope(redEnvelopeMessage)){
			checkDetailView.setVisibility(VISIBLE);

		}else{
			// Hiding it explicitly stops a reused row from keeping the link shown for an earlier
			// message.
			checkDetailView.setVisibility(GONE);

		}

	}
}
