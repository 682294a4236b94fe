/*
 * A draggable floating card that previews one incoming message and lets the user open it, close it
 * or swipe it away. showMessage picks one of three layouts by message type; for the sender title
 * it hands the title view, sender ids and a template to BingManager. onTouchEvent handles every
 * touch itself: little movement between down and up counts as a click and goes to the stored
 * listener, while an upward drag of more than 10 px, or a tap on the cancel icon, asks BingManager
 * to clear the current message. Vertical positions are measured from below the status bar.
 */
package com.selnotro.atwork.modules.bing.component;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.biz.bing.util.BingMessageHelper;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.model.BingNoticeParams;

/**
 * Bing 浮动消息窗口
 */
@SuppressWarnings("unused")
public class BingNoticeFloatWindow extends FrameLayout {
    Context context;

    /**
     * Window service of the application context, used here only for the screen width and height.
     */
    WindowManager windowManager;

    private TextView titleLabel;

    private TextView contentText;

    private TextView voiceText;

    private ImageView cancelIcon;

    /**
     * Latest touch position in screen pixels, with y measured below the status bar; overwritten on
     * every event.
     */
    private float xInScreen;
    private float yInScreen;
    /**
     * Position of the last ACTION_DOWN in the same coordinates, compared against on ACTION_UP.
     */
    private float downXInScreen;
    private float downYInScreen;
    /**
     * Touch offset inside this view at ACTION_DOWN.
     */
    private float touchXInView;
    private float touchYInView;

    private WindowManager.LayoutParams layoutParams;
    /**
     * Listener kept by the overridden setOnClickListener and called from onTouchEvent.
     */
    private OnClickListener onClickListener;

    /**
     * Set after the first delivered click; from then on every touch returns at once, before any
     * other handling.
     */
    private boolean clickConsumed;

    public BingNoticeFloatWindow(Context context) {
        super(context);

        this.context = context;

        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Handler handler = new Handler(Looper.getMainLooper());
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.component_new_bing_float, this);

        titleLabel = view.findViewById(R.id.tv_title_label);
        contentText = view.findViewById(R.id.tv_content);
        voiceText = view.findViewById(R.id.tv_voice);
        cancelIcon = view.findViewById(R.id.iv_cancel);

        view.setOnClickListener(onClickListener);

        // The cancel icon does not remove this view itself; it only asks BingManager to clear the
        // current message.
        cancelIcon.setOnClickListener(v -> {
            BingManager.getInstance().clearCurrentMessage();
        });
    }

    /**
     * Title for messages that are neither Bing text nor voice. A text message that mentions the
     * current user gets the fixed at-title in the highlight colour; anything else gets a sender
     * title bound through BingManager. In both cases the body is BingMessageHelper's preview text.
     */
    private void showGeneralMessage(ChatPostMessage praiseMessage) {
        if (praiseMessage instanceof TextChatMessage && ((TextChatMessage) praiseMessage).isAtMe(BaseApplicationLike.baseContext)) {
            titleLabel.setText(R.string.at);
            titleLabel.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.common_message_num_bg));
        } else {
            String discussionId = null;
            // Only messages sent to a discussion pass its id; for other messages discussionId
            // stays null.
            if (ParticipantType.Discussion == praiseMessage.mToType) {
                discussionId = praiseMessage.to;
            }

            BingNoticeParams noticeParams = BingNoticeParams.newInstance();
            noticeParams.setTitleView(titleLabel);
            noticeParams.setUserId(praiseMessage.from);
            noticeParams.setDomainId(praiseMessage.mFromDomain);
            noticeParams.setDiscussionId(discussionId);
            noticeParams.setTitleTemplate(context.getString(R.string.bing_reply_receive_title));
            BingManager.getInstance().bindSenderView(noticeParams);
            titleLabel.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.light_black));
        }
        String praiseStr = BingMessageHelper.getPreviewText(praiseMessage);
        contentText.setText(praiseStr);
    }

    /**
     * The caller guarantees a BingTextMessage. The body is its raw content, and the title uses the
     * Bing message template.
     */
    private void showTextMessage(ChatPostMessage praiseMessage) {
        BingTextMessage bingTextMessage = (BingTextMessage) praiseMessage;
        BingNoticeParams noticeParams = BingNoticeParams.newInstance();
        noticeParams.setTitleView(titleLabel);
        noticeParams.setUserId(bingTextMessage.from);
        noticeParams.setDomainId(bingTextMessage.mFromDomain);
        noticeParams.setDiscussionId(bingTextMessage.getDiscussionId());
        noticeParams.setTitleTemplate(context.getString(R.string.bing_msg_receive_title));
        BingManager.getInstance().bindSenderView(noticeParams);
        contentText.setText(bingTextMessage.mContent);
        titleLabel.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.light_black));
    }

    /**
     * Voice previews show the duration text in place of the body, so the two text views swap
     * visibility.
     */
    private void showVoiceMessage(BingVoiceMessage bingVoiceMessage) {
        contentText.setVisibility(GONE);
        voiceText.setVisibility(VISIBLE);
        BingNoticeParams noticeParams = BingNoticeParams.newInstance();
        noticeParams.setTitleView(titleLabel);
        noticeParams.setUserId(bingVoiceMessage.from);
        noticeParams.setDomainId(bingVoiceMessage.mFromDomain);
        noticeParams.setDiscussionId(bingVoiceMessage.getDiscussionId());
        noticeParams.setTitleTemplate(context.getString(R.string.bing_msg_receive_title));
        BingManager.getInstance().bindSenderView(noticeParams);
        voiceText.setText(bingVoiceMessage.getShowDuration());
        titleLabel.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.light_black));
    }


    /**
     * Voice is checked first because it sets the text views itself. The other two paths need the
     * body visible and the voice text hidden, which is restored here because the same window may
     * have shown a voice message before.
     */
    public void showMessage(ChatPostMessage praiseMessage) {
        if (praiseMessage instanceof BingVoiceMessage) {
            showVoiceMessage((BingVoiceMessage) praiseMessage);
            return;
        }
        contentText.setVisibility(VISIBLE);
        voiceText.setVisibility(GONE);

        if (praiseMessage instanceof BingTextMessage) {
            showTextMessage(praiseMessage);
            return;
        }
        showGeneralMessage(praiseMessage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickConsumed) {
            return true;
        }

        // The top of the visible frame is taken as the status bar height and subtracted from raw
        // y, so y 0 is the first row below the bar.
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        Log.d("BingNoticeFloatWindow", "statusBar: " + statusBarHeight);

        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        xInScreen = event.getRawX();
        yInScreen = event.getRawY() - statusBarHeight;
        Log.i("onTouchEvent", "x: " + xInScreen + ", y: " + yInScreen);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下时的位置
                touchXInView = event.getX();
                touchYInView = event.getY();

                downXInScreen = xInScreen;
                downYInScreen = yInScreen;
                Log.i("ACTION_DOWN", "mXInView: " + touchXInView + ", mTouchStartY: " + touchYInView);
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - statusBarHeight;

                Log.i("ACTION_MOVE", "mXInScreen: " + xInScreen + ", mYInScreen: " + yInScreen + ", mXInView: " + touchXInView + ", mYInView: " + touchYInView);
                break;
            // Less than 5 px of travel on both axes counts as a click: down at (100, 200) and up
            // at (103, 202) calls the listener. Otherwise x snaps to the nearer screen edge; with
            // a width of 1080, an x of 700 becomes 1080.
            case MotionEvent.ACTION_UP:
                // 点击的时候 不贴边
                if (Math.abs(xInScreen - downXInScreen) < 5 && Math.abs(yInScreen - downYInScreen) < 5) {
                    // Without a listener a small tap does nothing and leaves clickConsumed unset.
                    if (onClickListener != null) {
                        onClickListener.onClick(this);
                        clickConsumed = true;
                        Log.i("BingNoticeFloatWindow", "click floating window");
                    }
                } else {
                    if (xInScreen < screenWidth / 2) {
                        xInScreen = 0;
                    } else {
                        xInScreen = screenWidth;
                    }
                }

                // 向上滑动
                if (10 < (downYInScreen - yInScreen)) {
                    // Runs after either branch. An up at y 150 after a down at 200 gives 50, which
                    // is over 10, so the message is cleared; a click moves less than 5 px and so
                    // never reaches this.
                    BingManager.getInstance().clearCurrentMessage();
                }
                break;
        }
        // Consumes every event, so the default View click handling never runs and clicks reach the
        // listener only through the code above.
        return true;
    }

    /**
     * Stores the listener instead of registering it with View, because onTouchEvent dispatches
     * clicks itself.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }
}
