/*
 * Shows a red envelope's details: sender, rule, remark, the current user's amount, a status line
 * and the list of grabs. The source is the RedEnvelopeChatMessage from the arguments if one was
 * passed, otherwise the server detail fetched by transaction id; getRedEnvelopeInfo chooses
 * between them for every update method. When the response arrives, the message's grabbed money and
 * its snapped-up and expired flags are synced, the grab rows are appended to the adapter's list,
 * and a notify bar may appear for the sender. Tapping that bar sends a clone of the message. A
 * local broadcast carrying the clone's delivery id then triggers saving it and updating the
 * session.
 */
package com.selnotro.atwork.wallet.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.api.sdk.payment.request.GainDetailRequest;
import com.selnotro.atwork.api.sdk.wallet.responseJson.QueryRedEnvelopeGainDetailResponseJson;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.core.chat.service.ChatService;
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.wallet.IRedEnvelopeDetailInterface;
import com.selnotro.atwork.infrastructure.model.wallet.RedEnvelopeRule;
import com.selnotro.atwork.infrastructure.model.wallet.RedEnvelopeGrabInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;
import com.selnotro.atwork.modules.wallet.activity.MyWalletActivity;
import com.selnotro.atwork.modules.wallet.adapter.GrabRedEnvelopeInfoAdapter;
import com.selnotro.atwork.modules.wallet.service.WalletService;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.AvatarLoader;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.selnotro.atwork.utils.ChatSaveUtil;
import com.selnotro.atwork.utils.ErrorHandleUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RedEnvelopeDetailFragment extends BackHandledFragment {
  /**
   * Used as the transaction id only when no RedEnvelopeChatMessage was passed.
   */
  private String redEnvelopeId;

  private LoadingDialogController loadingDialog;

  private ImageView backButton;

  /**
   * Inflated separately in initHeaderViews and added to the adapter as its header row, so it
   * scrolls with the grab list.
   */
  private View headerView;

  private ImageView avatarView;

  private TextView nameText;

  private TextView actionText;

  private View titleBar;

  private TextView moneyInfoText;

  private TextView unitText;

  private TextView congratulationsText;

  private TextView checkAccountText;

  private FrameLayout notifyLayout;

  private TextView notifyRedEnvelopeText;

  private TextView titleText;

  private RecyclerView grabbedRecyclerView;

  private GrabRedEnvelopeInfoAdapter grabAdapter;

  private TextView grabbedStatusText;

  /**
   * Created in initData and handed to the adapter; grab rows from the server are appended to it.
   */
  private List<RedEnvelopeGrabInfo> grabbedInfoList;

  private View bottomLine;

  /**
   * Message from the arguments. When present it is the detail source, and the server response
   * updates its snapped-up, expired and grabbed-money state.
   */
  private RedEnvelopeChatMessage redEnvelopeMessage;

  /**
   * Server detail, kept only when there is no message, so that getRedEnvelopeInfo still has a
   * source.
   */
  private QueryRedEnvelopeGainDetailResponseJson.GrabDetail detailResponse;

  /**
   * Copy sent by the notify button; its deliveryId is matched against send-success broadcasts.
   */
  private RedEnvelopeChatMessage sentRedEnvelopeMessage;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_red_envelope_detail, container, false);
  }

  @Override
  protected void findViews(View rootView) {
    titleBar = rootView.findViewById(R.id.v_title_bar_common);
    backButton = rootView.findViewById(R.id.title_bar_common_back);
    titleText = rootView.findViewById(R.id.title_bar_common_title);
    grabbedRecyclerView = rootView.findViewById(R.id.rv_grabbed_info);
    bottomLine = rootView.findViewById(R.id.v_line_bottom);
    notifyLayout = rootView.findViewById(R.id.fl_notify_red_envelope);
    notifyRedEnvelopeText = rootView.findViewById(R.id.tv_notify_red_envelope);


    // The header views must exist before onViewCreated registers the check-account listener on one
    // of them.
    initHeaderViews();

    loadingDialog = new LoadingDialogController(getActivity());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initData must run before setupRedEnvelopeUi, which reads the message, and before
    // initGrabbedList, which gives the adapter the list created there. The request comes last
    // because its callback uses both the adapter and the list.
    registerListener();
    registerSendReceiver();

    initData();
    setupRedEnvelopeUi();

    initGrabbedList();

    requestGrabDetail();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with registerSendReceiver in onViewCreated, so the receiver is registered only while
    // the view exists.
    unregisterSendReceiver();
  }

  private void initHeaderViews() {
    // Inflated with no parent because the adapter places it, not a container.
    headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_red_envelope_detail_header, null);
    avatarView = headerView.findViewById(R.id.iv_avatar);
    nameText = headerView.findViewById(R.id.tv_name);
    actionText = headerView.findViewById(R.id.tv_action);
    moneyInfoText = headerView.findViewById(R.id.tv_money_info);
    unitText = headerView.findViewById(R.id.tv_unit);
    congratulationsText = headerView.findViewById(R.id.tv_congratulations);
    checkAccountText = headerView.findViewById(R.id.tv_check_account);
    grabbedStatusText = headerView.findViewById(R.id.tv_grabbed_status);
  }

  private void updateGrabbedMoneyView() {
   IRedEnvelopeDetailInterface redEnvelopeInfo = getRedEnvelopeInfo();
    if (redEnvelopeInfo == null) {
      return;
    }

    // Zero or negative grabbed money hides the amount, the unit and the wallet link; a positive
    // amount is shown as formatted by RedEnvelopeHelper.
    if (0 >= (redEnvelopeInfo.getGrabbedMoney(BaseApplicationLike.baseContext))) {
      moneyInfoText.setVisibility(View.GONE);
      unitText.setVisibility(View.GONE);
      checkAccountText.setVisibility(View.GONE);
    } else {
      moneyInfoText.setText(RedEnvelopeHelper.formatMoney(redEnvelopeInfo.getGrabbedMoney(BaseApplicationLike.baseContext)));
      moneyInfoText.setVisibility(View.VISIBLE);
      unitText.setVisibility(View.VISIBLE);
      checkAccountText.setVisibility(View.VISIBLE);
    }
  }

  private void initGrabbedList() {
    grabAdapter = new GrabRedEnvelopeInfoAdapter(grabbedInfoList);
    grabAdapter.addHeaderView(headerView);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    grabbedRecyclerView.setLayoutManager(layoutManager);
    grabbedRecyclerView.setAdapter(grabAdapter);
  }

  private void initData() {
    grabbedInfoList = new ArrayList<>();

    Bundle bundle = getArguments();
    if (null != bundle) {
      redEnvelopeMessage = (RedEnvelopeChatMessage) bundle.getSerializable("DATA_RED_ENVELOPE_MESSAGE");
      redEnvelopeId = bundle.getString("DATA_RED_ENVELOPE_ID");
    }
  }

  /**
   * The message takes priority. detailResponse is set only when no message was passed, so until
   * the response arrives this can return null, and every update method then returns early.
   */
  private IRedEnvelopeDetailInterface getRedEnvelopeInfo() {
    if (null != redEnvelopeMessage) {
      return redEnvelopeMessage;
    }

    return detailResponse;
  }


  private void loadSenderAvatar() {
    IRedEnvelopeDetailInterface redEnvelopeInfo = getRedEnvelopeInfo();
    if (redEnvelopeInfo == null) {
      return;
    }


    AvatarLoader.loadUserAvatar(avatarView, redEnvelopeInfo.getSenderId(), redEnvelopeInfo.getSenderDomainId(), false, true);
  }

  private void requestGrabDetail() {
    GainDetailRequest request = GainDetailRequest.newInstance();
    String id = getTransactionId();
    request.setTransactionId(id);

    loadingDialog.showLoading();

    WalletService.queryRedEnvelopeGainDetail(request, new BaseNetWorkListener<QueryRedEnvelopeGainDetailResponseJson.GrabDetail>() {
      @Override
      public void onSuccess(QueryRedEnvelopeGainDetailResponseJson.GrabDetail grabDetail) {
        loadingDialog.dismissLoading();

        // handleDetailResponse runs first so the message's grabbed money is updated before
        // anything is drawn. refreshUi runs again only in the server-only case, now that
        // detailResponse is set.
        handleDetailResponse(grabDetail);

        // The notify bar sits over the list, so the list gets bottom padding equal to the bar's
        // height.
        if (shouldShowNotify(grabDetail)) {
          notifyLayout.setVisibility(View.VISIBLE);
          addListPaddingOnPreDraw();
        } else {
          notifyLayout.setVisibility(View.GONE);
        }

        if (null == redEnvelopeMessage) {
          detailResponse = grabDetail;
          refreshUi();
        }

        updateStatusText(grabDetail);
        updateGrabberList();
        // Rows are appended, not replaced; this request runs once per view, from onViewCreated.
        grabbedInfoList.addAll(grabDetail.grabbedList);

        grabAdapter.notifyDataSetChanged();
      }

      @Override
      public void networkFail(int errorCode, String errorMsg) {
        loadingDialog.dismissLoading();
        // On failure the status line is hidden and the list stays empty.
        grabbedStatusText.setVisibility(View.GONE);
        ErrorHandleUtil.handleError(errorCode, errorMsg);
      }
    });
  }

  /**
   * Prefers the message's mTransactionId and falls back to the id from the arguments.
   */
  private String getTransactionId() {
    if (null != redEnvelopeMessage) {
      return redEnvelopeMessage.mTransactionId;
    }

    return redEnvelopeId;
  }

  private void registerListener() {
    checkAccountText.setOnClickListener(v -> {
      Intent intent = MyWalletActivity.createIntent(getActivity());
      startActivity(intent);
    });

    backButton.setOnClickListener(v -> handleBackPressed());

    // This class makes the bar visible only when shouldShowNotify is true, which requires
    // redEnvelopeMessage, so the message is read here without a null check.
    notifyRedEnvelopeText.setOnClickListener(v -> {
      // isCallExpired on the transaction id throttles repeated sends; while it reports not
      // expired, a click only shows a toast.
      if (!WalletService.getInstance().isCallExpired(redEnvelopeMessage.mTransactionId)) {
        toast(R.string.handle_too_frequent);
        return;
      }

      loadingDialog.showLoading();

      try {
        // A clone gets a server-time delivery time and a random delivery id, so the send broadcast
        // can be matched to this copy. The loading dialog stays up until that broadcast arrives.
        sentRedEnvelopeMessage = (RedEnvelopeChatMessage) redEnvelopeMessage.clone();
        sentRedEnvelopeMessage.deliveryTime = DateUtils.getServerTime();
        sentRedEnvelopeMessage.deliveryId = UUID.randomUUID().toString();

        ChatService.sendMessage(null, sentRedEnvelopeMessage);
      } catch (CloneNotSupportedException e) {
        e.printStackTrace();
      }
    });
  }

  private void unregisterSendReceiver() {
    LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).unregisterReceiver(redEnvelopeSentReceiver);
  }

  private void registerSendReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("ACTION_RED_ENVELOPE_SEND_SUCCESSFULLY");

    LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).registerReceiver(redEnvelopeSentReceiver, intentFilter);
  }

  /**
   * Listens through the app-wide LocalBroadcastManager. A broadcast is ignored when its id list
   * lacks the sent copy's deliveryId, or when no notify send has happened yet.
   */
  private BroadcastReceiver redEnvelopeSentReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();

      if ("ACTION_RED_ENVELOPE_SEND_SUCCESSFULLY".equals(action)) {
        ArrayList<String> messageIds = intent.getStringArrayListExtra("DATA_MSG_IDS");

        if (sentRedEnvelopeMessage != null && messageIds.contains(sentRedEnvelopeMessage.deliveryId)) {
          saveAndSendRedEnvelope();
          loadingDialog.dismissLoading();
          toast(R.string.send_red_envelope_successfully);
        }
      }
    }
  };

  /**
   * Persists the sent copy through ChatDaoService and updates its chat session through
   * ChatSaveUtil.
   */
  private void saveAndSendRedEnvelope() {
    ChatDaoService.getInstance().saveMessage(BaseApplicationLike.baseContext, sentRedEnvelopeMessage);
    ChatSaveUtil.updateSession(sentRedEnvelopeMessage);
  }

  /**
   * Chooses the status line. Discussion chats show grabbed count over total, for example 3 of 5 as
   * "3/5", until all are taken. In one-to-one chats the sender sees the peer-grabbed or
   * not-grabbed text, and the receiver sees the self-grabbed text. Each variant uses the formatted
   * total money and the currency name.
   */
  private void updateStatusText(QueryRedEnvelopeGainDetailResponseJson.GrabDetail grabDetail) {
    IRedEnvelopeDetailInterface detailInterface = getRedEnvelopeInfo();
    if (detailInterface == null) {
      return;
    }

    if (detailInterface.isFromDiscussionChat()) {
      if (isAllGrabbed(grabDetail)) {
        String moneyInfo = RedEnvelopeHelper.formatMoney(grabDetail.totalMoney);
        String unit = RedEnvelopeHelper.getCurrencyNameOrDefault();

        grabbedStatusText.setText(getStringWithArgs(R.string.red_envelope_grabbed_out_status, moneyInfo, unit));
      } else {
        String grabbedStr = grabDetail.grabbedList.size() + "/" + grabDetail.totalCount;
        String moneyInfo = RedEnvelopeHelper.formatMoney(grabDetail.totalMoney);
        String unit = RedEnvelopeHelper.getCurrencyNameOrDefault();

        grabbedStatusText.setText(getStringWithArgs(R.string.discussion_red_envelope_grabbed_status, grabbedStr, moneyInfo, unit));
      }
    } else {
      if (User.isCurrentUser(BaseApplicationLike.baseContext, detailInterface.getSenderId())) {
        if (isAllGrabbed(grabDetail)) {
          String moneyInfo = RedEnvelopeHelper.formatMoney(grabDetail.totalMoney);
          String unit = RedEnvelopeHelper.getCurrencyNameOrDefault();

          grabbedStatusText.setText(getStringWithArgs(R.string.user_red_envelope_peer_grabbed_status, moneyInfo, unit));
        } else {
          String moneyInfo = RedEnvelopeHelper.formatMoney(grabDetail.totalMoney);
          String unit = RedEnvelopeHelper.getCurrencyNameOrDefault();

          grabbedStatusText.setText(getStringWithArgs(R.string.user_red_envelope_peer_not_grab, moneyInfo, unit));
        }
      } else {
        String moneyInfo = RedEnvelopeHelper.formatMoney(grabDetail.totalMoney);
        String unit = RedEnvelopeHelper.getCurrencyNameOrDefault();

        grabbedStatusText.setText(getStringWithArgs(R.string.user_red_envelope_self_grabbed_status, moneyInfo, unit));
      }
    }

    grabbedStatusText.setVisibility(View.VISIBLE);
  }

  /**
   * True when the number of grab rows reaches totalCount: 5 rows of 5 gives true and 4 of 5 gives
   * false; a totalCount of 0 always gives true.
   */
  private boolean isAllGrabbed(QueryRedEnvelopeGainDetailResponseJson.GrabDetail grabDetail) {
    if (grabDetail.grabbedList.size() < grabDetail.totalCount) {
      return false;
    }

    return true;
  }

  private void updateGrabberList() {
    IRedEnvelopeDetailInterface detailInterface = getRedEnvelopeInfo();
    if (detailInterface == null) {
      return;
    }

    if (detailInterface.isFromDiscussionChat()) {
      // The receiver id, which updateSenderInfo also passes as the discussion id, is given to the
      // adapter.
      grabAdapter.setUserId(detailInterface.getReceiverId());
    }
  }

  private void setupRedEnvelopeUi() {
    // Fixed title-bar colour from a hex string, with a white back icon and white title; the bottom
    // line is hidden.
    titleBar.setBackgroundColor(Color.parseColor("#C73E41"));
    backButton.setImageResource(R.mipmap.icon_back_white);
    titleText.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.white));
    bottomLine.setVisibility(View.GONE);

    titleText.setText(R.string.red_envelop);
    unitText.setText(RedEnvelopeHelper.getCurrencyNameOrDefault());

    // Fills from the message when one was passed; otherwise the fields stay empty until the
    // response calls refreshUi again.
    refreshUi();
  }

  private void refreshUi() {
    updateRuleText();
    updateSenderInfo();
    loadSenderAvatar();
    updateGrabbedMoneyView();

    updateRemark();
  }

  private void updateRemark() {
    IRedEnvelopeDetailInterface detailInterface = getRedEnvelopeInfo();
    if (detailInterface == null) {
      return;
    }

    congratulationsText.setText(detailInterface.getRemark());
  }

  private void updateSenderInfo() {
    IRedEnvelopeDetailInterface detailInterface = getRedEnvelopeInfo();
    if (detailInterface == null) {
      return;
    }


    // ChatMessageHelper.showName resolves the sender's name into nameText; in discussions the
    // discussion id is passed as well.
    BingNoticeParams params = BingNoticeParams.newInstance();
    params.setUserId(detailInterface.getSenderId());
    params.setDomainId(detailInterface.getSenderDomainId());
    params.setTextView(nameText);

    if (detailInterface.isFromDiscussionChat()) {
      params.setDiscussionId(detailInterface.getReceiverId());
    }

    ChatMessageHelper.showName(params);
  }

  private void updateRuleText() {
    IRedEnvelopeDetailInterface detailInterface = getRedEnvelopeInfo();
    if (detailInterface == null) {
      return;
    }



    // EQUIVALENT shows the normal label and RANDOM the lucky label; any other rule leaves the text
    // as it is.
    if (RedEnvelopeRule.EQUIVALENT == detailInterface.getRedEnvelopeRule()) {
      actionText.setText(R.string.normal_red_envelope);

    } else if (RedEnvelopeRule.RANDOM == detailInterface.getRedEnvelopeRule()) {
      actionText.setText(R.string.lucky_red_envelope);

    }
  }

  /**
   * Fills in the current user's amount only while the message records none. Example: with
   * mGrabbedMoney at 0 and a grab row of 150, the field becomes 150,
   * RedEnvelopeHelper.updateGrabbedMoney receives 150, and the money view is redrawn.
   */
  private void updateGrabbedMoney(QueryRedEnvelopeGainDetailResponseJson.GrabDetail grabDetail) {
    if (null == redEnvelopeMessage) {
      return;
    }

    if (0 >= (redEnvelopeMessage.mGrabbedMoney)) {
      RedEnvelopeGrabInfo info = grabDetail.getMyGrabInfo(BaseApplicationLike.baseContext);
      if (null != info) {
        // The assignment inside the argument sets the field first, so the helper receives the new
        // value.
        RedEnvelopeHelper.updateGrabbedMoney(redEnvelopeMessage, redEnvelopeMessage.mGrabbedMoney = info.money);
        updateGrabbedMoneyView();
      }
    }
  }

  /**
   * Brings the local message in line with the server; each mark is made only when its flag is not
   * already set.
   */
  private void handleDetailResponse(QueryRedEnvelopeGainDetailResponseJson.GrabDetail grabDetail) {
    if (null == redEnvelopeMessage) {
      return;
    }

    updateGrabbedMoney(grabDetail);

    if (!redEnvelopeMessage.mSnappedUp && isAllGrabbed(grabDetail)) {
      RedEnvelopeHelper.markSnappedUp(redEnvelopeMessage);
    }

    if (!redEnvelopeMessage.mRedEnvelopeExpired && grabDetail.isExpired()) {
      RedEnvelopeHelper.markExpired(redEnvelopeMessage);
    }
  }




  /**
   * Shows the resend bar only for a passed message from a discussion chat that the current user
   * sent, and only when the server reports it unexpired, not all grabbed, and the local expired
   * flag is false.
   */
  private boolean shouldShowNotify(QueryRedEnvelopeGainDetailResponseJson.GrabDetail grabDetail) {
    if (null == redEnvelopeMessage) {
      return false;
    }

    // 红包期限到期
    if (grabDetail.isExpired()) {
      return false;
    }

    // 如果是群聊的话且自己是发送红包的那一方则显示通知
    if (redEnvelopeMessage.isFromDiscussionChat() && User.isCurrentUser(BaseApplicationLike.baseContext, redEnvelopeMessage.from)) {
      if (!isAllGrabbed(grabDetail)) {
        if (!redEnvelopeMessage.mRedEnvelopeExpired) {
          return true;
        }
      }
    }

    return false;
  }

  private void addListPaddingOnPreDraw() {
    notifyLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        // Runs once, on the first pre-draw after the bar becomes visible, when its height is
        // known. Returning false cancels that frame so the padded layout is drawn next.
        grabbedRecyclerView.setPadding(0, 0, 0, notifyLayout.getHeight());
        notifyLayout.getViewTreeObserver().removeOnPreDrawListener(this);

        return false;
      }
    });
  }

  @Override
  public boolean handleBackPressed() {
    // Back simply closes the screen; there is no input here to confirm.
    finish();
    return false;
  }
}
