/*
 * Applies incoming VoIP meeting event messages (created, invited, joined, left, rejected, busy,
 * ended) to the local call state and writes chat tips about them. dispatchOperation is the live
 * entry point. It drops messages that lack a usable gateway. It then runs one state handler, which
 * holds messageLock while it drives VoipManager, PhotoStateConfig and CallPhotoManager, and, where
 * one exists, a tip writer that saves a chat or system message with saveInPending true.
 * PendingMessageCache handles batches grouped by meeting id: processPending replays them through
 * dispatchPending, which only writes tips, and flushAll later starts or rejects the call for the
 * newest meeting that still concerns this user and then empties the cache.
 */
package com.selnotro.atwork.modules.voip.service;

import android.content.Context;

import com.velbevan.db.service.repository.MeetingRecordRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.meeting.MeetingApi;
import com.selnotro.atwork.api.sdk.voip.responseJson.CreateOrQueryMeetingResponseJson;
import com.selnotro.atwork.voip.history.VoipHistoryFragment;
import com.selnotro.atwork.biz.voip.state.PhotoStateConfig;
import com.selnotro.atwork.component.voip.util.VoipMeetingHelper;
import com.selnotro.atwork.db.daoService.UserDaoService;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage;
import com.selnotro.atwork.infrastructure.model.chat.VoipChatMessage;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingStatus;
import com.selnotro.atwork.infrastructure.model.voip.UserStatus;
import com.selnotro.atwork.infrastructure.model.voip.UserType;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.support.VoipSdkType;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.ErrorLogUtil;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.manager.VoipManager;
import com.selnotro.atwork.manager.CallPhotoManager;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.modules.chat.util.SystemMessageFactory;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.MessageDispatcher;
import com.selnotro.atwork.utils.KeyboardUtil;
import com.selnotro.atwork.utils.ChatSaveUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class VoipMeetingMessageHandler {
    /**
     * Lazily created by getInstance; the private constructor leaves getInstance as the only way to
     * obtain a handler.
     */
    public static VoipMeetingMessageHandler instance;
    /**
     * Guards only the creation of instance, not message handling.
     */
    public static final Object instanceLock = new Object();
    /**
     * Every on* state handler synchronizes on this lock, so their updates to call state, member
     * tracker and meeting records never interleave. The send*Tip writers and PendingMessageCache
     * do not take it.
     */
    public static final Object messageLock = new Object();
    /**
     * The single pending cache, reached through getCache.
     */
    public PendingMessageCache cache = new PendingMessageCache();
    /**
     * Meeting ids registered through addMeetingId. onMemberLeft consumes one entry when a peer
     * leaves and no valid meeting is current. Duplicates are allowed, and remove drops only the
     * first occurrence, so an id added twice triggers two leave requests.
     */
    public List<String> meetingIds = new ArrayList<>();

    private VoipMeetingMessageHandler() {
    }

    public void addMeetingId(String meetingId) {
        meetingIds.add(meetingId);
    }

    public PendingMessageCache getCache() {
        return cache;
    }

    /**
     * Double-checked locking. The outer null check skips the lock once the handler exists. The
     * inner check stops two threads that both saw null from each building a handler.
     */
    public static VoipMeetingMessageHandler getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new VoipMeetingMessageHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Despite its name, this sends a busy reply for the message's meeting through
     * VoipManager.replyBusy. onCreated calls it when this user is already busy, and
     * onMemberInvited calls it when a phone call or another VoIP meeting is in progress. Network
     * failures go to ErrorHandleUtil; success is only logged.
     */
    public void createMeeting(Context context, VoipPostMessage message) {
        VoipManager.replyBusy(context, message.mMeetingInfo, message.mMeetingId, new VoipManager.OnHandleVoipMeetingListener() {

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                ErrorHandleUtil.handleError(errorCode, errorMsg);
            }


            @Override
            public void onSuccess() {
                LogUtil.d("voip", "busying~~~");
            }
        });
    }

    /**
     * Sends a reject for the message's meeting id, with null second and third arguments. flushAll
     * uses it for pending invitations delivered 30 minutes or more before the current server time.
     */
    public void rejectMeeting(Context context, VoipPostMessage message) {
        VoipManager.getInstance()
            .reject(context, null, null, message.mMeetingId, new VoipManager.OnHandleVoipMeetingListener() {
            @Override
            public void networkFail(int errorCode, String errorMsg) {
                ErrorHandleUtil.handleModuleError(ErrorHandleUtil.Module.Voip, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                LogUtil.d("VOIP", "reject success");
            }
        });
    }

    /**
     * Ends the call held by the meeting controller. Callers reach it when a one-to-one peer is
     * busy, rejects or leaves, and when another user ends a group meeting.
     */
    private void stopCall() {
        VoipManager.getInstance().getVoipMeetingController().stopCall();
    }


    /**
     * Only busy events from another user about the current meeting have any effect. In a group
     * meeting, the busy member is removed from the controller's participants and from the member
     * tracker, and a toast is shown only if the call is already connected. In a one-to-one
     * meeting, nothing happens unless PhotoStateConfig.isCalling() holds; in that case a toast is
     * shown and the call is stopped.
     */
    public void onMemberBusy(Context context, VoipPostMessage message) {
        synchronized (messageLock) {
            if (!User.isYou(context, message.mOperator.userId)
                    && VoipMeetingHelper.isCurrentMeeting(message)) {

                if (VoipManager.getInstance().getVoipMeetingController().isGroupChat()) {
                    if (PhotoStateConfig.isCallConnected()) {
                        String tip = context.getString(R.string.being_busy, message.mOperator.nickname);
                        VoipManager.getInstance().getVoipMeetingController().tipToast(tip);
                    }

                    VoipManager.getInstance().getVoipMeetingController().removeParticipantAndRefreshUI(message.mOperator.userId);
                    VoipManager.getInstance().getMemberTracker().remove(message.mOperator.userId);
                } else {
                    if (PhotoStateConfig.isCalling()) {
                        String tip = context.getString(R.string.peer_is_busy);
                        VoipManager.getInstance().getVoipMeetingController().tipToast(tip);

                        stopCall();
                    }
                }
            }
        }
    }

    /**
     * Own events always get a start tip. Events from others get one only while
     * PhotoStateConfig.isBusy() is false. sendStartTip itself writes nothing unless the meeting is
     * a discussion.
     */
    public void sendStartTipIfNotBusy(Context context, VoipPostMessage message, boolean saveInPending) {
        if (!User.isYou(context, message.mOperator.userId)) {

            if (!PhotoStateConfig.isBusy()) {
                sendStartTip(context, message, saveInPending);
            }
        } else {
            sendStartTip(context, message, saveInPending);
        }
    }

    /**
     * Another user's meeting starts an incoming call only when this user is not busy; otherwise a
     * busy reply is sent and nothing is recorded. For a meeting this user created, only the member
     * list and the meeting record are updated.
     */
    public void onCreated(Context context, VoipPostMessage message) {
        synchronized (messageLock) {
            //创建的人不是自己
            if (!User.isYou(context, message.mOperator.userId)) {
                if (!PhotoStateConfig.isBusy()) {

                    // The meeting is recorded before startCall runs, and the member tracker is
                    // filled only for group meetings.
                    VoipMeetingHelper.recordMeeting(message, true);
                    boolean isGroup = PhotoStateConfig.isGroupMeeting(message.mMeetingInfo);

                    if (isGroup) {
                        VoipManager.getInstance().getMemberTracker().addMembers(context, message.mMemberList);
                    }

                    PhotoStateConfig.startCall(context, message.mMeetingInfo, message.mGateWay.voipType,
                            isGroup, message.mMemberList, false, message.mGateWay.voipId, message.mMeetingId, null,  message.mOperator);
                } else {
                    createMeeting(context, message);
                }
            } else {
                CallPhotoManager.getInstance().updateMembers(message.mMemberList);
                VoipMeetingHelper.recordMeeting(message, true);
            }
        }
    }

    /**
     * A tip is written in one of two cases. If this user left and a self tip is needed, a success
     * chat message with the call duration is saved. Join and leave times are treated as
     * milliseconds: joining at 1,000,000 and leaving at 1,065,000 gives 65,000, so 65 seconds goes
     * to formatDuration. Otherwise, discussion meetings get a system tip instead.
     */
    public void sendCallEndTip(Context context, VoipPostMessage message, boolean saveInPending) {
        if (User.isYou(context, message.mOperator.userId)
                && VoipMeetingHelper.isSelfTipNeeded(context, message)) {
            long duration = message.mOperator.mLeaveTime - message.mOperator.mJoinTime;
            String tip = context.getString(R.string.call_duration, PhotoStateConfig.formatDuration(duration / 1000));
            saveVoipChatMessage(context, tip, MeetingStatus.SUCCESS, message, false, saveInPending);
        } else if (MeetingInfo.Type.DISCUSSION.equals(message.mMeetingInfo.mType)) {
            // When the operator is this user, this branch is reached only because isSelfTipNeeded
            // was false, and that yields the end tip. Another user's operator yields the failed
            // tip.
            boolean startByMe = User.isYou(context, message.mOperator.userId);
            sendEndTip(context, message, saveInPending, startByMe);
        }
    }


    /**
     * For this user's own end event, the meeting record is marked SUCCESS with the raw millisecond
     * duration. The history list is refreshed only if that update reports success. An end event
     * from another user is acted on only for the current meeting in a group call: a toast is
     * shown, the call is stopped and the member tracker is cleared.
     */
    public void onCallEndedUpdate(Context context, VoipPostMessage message) {
        synchronized (messageLock) {
            if (User.isYou(context, message.mOperator.userId)) {
                LogUtil.d("voip", "update meeting db in leave event");
                long duration = message.mOperator.mLeaveTime - message.mOperator.mJoinTime;
                boolean updateLocalMeetingDBSuccess = MeetingRecordRepository.getInstance().updateMeetingStatus(message.mMeetingId, MeetingStatus.SUCCESS, duration);
                if (updateLocalMeetingDBSuccess) {
                    VoipHistoryFragment.sendRefreshBroadcast();
                }
            } else {

                if (VoipManager.getInstance().getVoipMeetingController().isGroupChat()
                        && VoipMeetingHelper.isCurrentMeeting(message)) {
                    VoipManager.getInstance().getVoipMeetingController().tipToast(context.getString(R.string.voip_meeting_has_canceled_peer));
                    stopCall();
                    VoipManager.getInstance().getMemberTracker().clear();
                }
            }
        }
    }

    /**
     * Writes a start tip only when the invited list includes this user and this user is not busy.
     */
    public void sendMemberInvitedTip(Context context, VoipPostMessage message, boolean saveInPending) {
        if (message.membersContainsMe(context)) {
            if (!PhotoStateConfig.isBusy()) {
                sendStartTip(context, message, saveInPending);
            }
        }
    }

    /**
     * Three cases apply when this user is among the invited. During a phone call, a busy reply is
     * sent. During another VoIP meeting, a busy reply is also sent, but an invitation to the
     * current meeting is ignored. When idle, the meeting is queried from the server and started as
     * a group call. When others are invited by another user, they join the participant list.
     */
    public void onMemberInvited(Context context, VoipPostMessage message) {
        synchronized (messageLock) {
            //被邀请的人是自己
            if (message.membersContainsMe(context)) {
                if (KeyboardUtil.isPhoneCalling()) {
                    createMeeting(context, message);
                } else if (PhotoStateConfig.isCalling()) {
                    if (!VoipMeetingHelper.isCurrentMeeting(message)) {
                        createMeeting(context, message);
                    }
                } else {
                    VoipManager.queryMeeting(context, message.mMeetingId, new VoipManager.OnCreateAndQueryVoipMeetingListener() {
                        @Override
                        public void networkFail(int errorCode, String errorMsg) {
                            ErrorHandleUtil.handleModuleError(ErrorHandleUtil.Module.Voip, errorCode, errorMsg);
                        }

                        @Override
                        public void onSuccess(CreateOrQueryMeetingResponseJson response) {
                            // The server response decides the members and VoIP type. When the
                            // message carries meeting info, its type and name override those of
                            // the built group.
                            final VoipMeetingGroup voipMeeting = response.toVoipMeetingGroup(message.mGateWay.voipType);

                            if (null != message.mMeetingInfo) {
                                voipMeeting.meetingInfo.mType = message.mMeetingInfo.mType;
                                voipMeeting.subject = message.mMeetingInfo.mName;
                            }

                            VoipManager.getInstance().getMemberLoader().addMembers(context, voipMeeting.members);
                            VoipManager.getInstance().getMemberTracker().addMembers(context, voipMeeting.members);
                            // Unlike the pending-cache paths, this path stores the group in
                            // VoipManager before the call starts.
                            VoipManager.getInstance().setVoipMeetingGroup(voipMeeting);


                            PhotoStateConfig.startCall(context, voipMeeting.meetingInfo, voipMeeting.type, true, voipMeeting.members, false, message.mGateWay.voipId, message.mMeetingId, null, message.mOperator);
                        }
                    });
                }

            } else if (!User.isYou(context, message.mOperator.userId)) {
                //联系人发起邀请，如果当前正在会议中，这里需要切换到多人会议的页面
                if (!VoipManager.getInstance().getVoipMeetingController().isGroupChat()
                        && VoipMeetingHelper.isCurrentMeeting(message)) {

                    // A one-to-one current meeting is converted to a group before the new members
                    // are added below, so they are added to the group view.
                    VoipMeetingGroup voipMeeting = VoipManager.getInstance().getVoipMeetingController().transfer2Group();
                    VoipManager.getInstance().getVoipMeetingController().switchToGroup(voipMeeting);
                }

                // Every invited member is marked as a Recipient before being tracked. The cast
                // below requires mMemberList to be an ArrayList at runtime.
                for (VoipMeetingMember voipMeetingMember : message.mMemberList) {
                    voipMeetingMember.setUserType(UserType.Recipient);
                }

                VoipManager.getInstance().getMemberTracker().addMembers(context, message.mMemberList);
                VoipManager.getInstance().getVoipMeetingController().addParticipants((ArrayList<VoipMeetingMember>) message.mMemberList);
            }
        }
    }

    /**
     * Join events for any other meeting are ignored. While PhotoStateConfig.isCalling() holds, the
     * joiner is removed from the member tracker. If the meeting is a one-to-one USER meeting
     * created by this user, and the joiner's id equals the meeting info id, a join token is
     * fetched and the call is started with it.
     */
    public void onMemberJoined(Context context, VoipPostMessage message) {
        synchronized (messageLock) {

            if (!VoipMeetingHelper.isCurrentMeeting(message)) {
                return;
            }

            if (PhotoStateConfig.isCalling()) {
                LogUtil.d("join_bug", "join bug in");
                VoipManager.getInstance().getMemberTracker().remove(message.mOperator.userId);

                //发起会议的是自己，join 怎么处理
                if (!VoipManager.getInstance().getVoipMeetingController().isGroupChat()
                        && MeetingInfo.Type.USER.equals(message.mMeetingInfo.mType)
                        && User.isYou(context, message.mCreator.userId)
                        && message.mOperator.userId.equals(message.mMeetingInfo.id)) {
                    VoipManager.getJoinToken(context, message.mMeetingInfo, message.mMeetingId, message.mGateWay.voipType, new VoipManager.OnGetJoinTokenListener() {
                        @Override
                        public void networkFail(int errorCode, String errorMsg) {
                            ErrorHandleUtil.handleError(errorCode, errorMsg);
                        }

                        @Override
                        public void onSuccess(String joinKey) {
                            VoipManager.getInstance().getVoipMeetingController().startCallByJoinKey(message.mMeetingId, joinKey);
                        }
                    });
                }
            } else {
                LogUtil.d("join_bug", "join bug else wrong");
            }

            // The QSY SDK skips these participant updates; the same check guards stopCall and the
            // left status in onMemberLeft.
            if (!VoipSdkType.QSY.equals(AppConstants.voipSdkType)) {
                // A joiner already known to CallPhotoManager only has its status set to Joined. An
                // unknown joiner is added as a new participant in a one-element list.
                if (CallPhotoManager.getInstance().containsMember(message.mOperator.getUserId())) {
                    VoipManager.getInstance().getVoipMeetingController().setParticipantStatusAndRefreshUI(message.mOperator, UserStatus.UserStatus_Joined);
                } else {
                    ArrayList<VoipMeetingMember> joinList = new ArrayList<>();
                    joinList.add(message.mOperator);
                    VoipManager.getInstance().getVoipMeetingController().addParticipants(joinList);
                }
            }
        }
    }

    /**
     * Only this user's own leave events produce a tip. If a self tip is needed, a success chat
     * message with the duration is saved, computed as in sendCallEndTip. Otherwise, discussion
     * meetings get the end system tip, because isMySelf is true.
     */
    public void sendMemberLeftTip(Context context, VoipPostMessage message, boolean saveInPending) {
        if (User.isYou(context, message.mOperator.userId)) {
            long duration = message.mOperator.mLeaveTime - message.mOperator.mJoinTime;

            if (VoipMeetingHelper.isSelfTipNeeded(context, message)) {
                String tip = context.getString(R.string.call_duration, PhotoStateConfig.formatDuration(duration / 1000));
                saveVoipChatMessage(context, tip, MeetingStatus.SUCCESS, message, false,saveInPending);

            } else if (MeetingInfo.Type.DISCUSSION.equals(message.mMeetingInfo.mType)) {
                boolean isMySelf = true;
                sendEndTip(context, message, saveInPending, isMySelf);

            }
        }
    }

    /**
     * This user's own leave updates the meeting record, as onCallEndedUpdate does. A peer's leave
     * needs a valid current meeting. In a one-to-one call, a toast is shown, the call is stopped
     * except under the QSY SDK, and a leave request is sent. In a group, the peer is marked Left,
     * except under QSY.
     */
    public void onMemberLeft(Context context, VoipPostMessage message) {
        synchronized (messageLock) {

            if (User.isYou(context, message.mOperator.userId)) {
                LogUtil.d("voip", "update meeting db in leave event");
                long duration = message.mOperator.mLeaveTime - message.mOperator.mJoinTime;
                boolean updateLocalMeetingDBSuccess = MeetingRecordRepository.getInstance().updateMeetingStatus(message.mMeetingId, MeetingStatus.SUCCESS, duration);
                if (updateLocalMeetingDBSuccess) {
                    VoipHistoryFragment.sendRefreshBroadcast();
                }
            } else {
                if (VoipManager.getInstance().getVoipMeetingController().isCurrentVoipMeetingValid()) {
                    if (!VoipManager.getInstance().getVoipMeetingController().isGroupChat()) {

                        String tip = context.getString(R.string.voip_meeting_end_tip_peer);
                        VoipManager.getInstance().getVoipMeetingController().tipToast(tip);

                        if (!VoipSdkType.QSY.equals(AppConstants.voipSdkType)) {
                            stopCall();
                        }
                        leaveMeeting(context, message);
                    } else {
                        if (!VoipSdkType.QSY.equals(AppConstants.voipSdkType)) {
                            VoipManager.getInstance().getVoipMeetingController().setParticipantStatusAndRefreshUI(message.mOperator, UserStatus.UserStatus_Left);
                        }
                    }
                } else {
                    // With no valid meeting, a leave request is sent only for ids registered
                    // through addMeetingId, and the id is unregistered afterwards.
                    if (meetingIds.contains(message.mMeetingId)) {
                        leaveMeeting(context, message);
                        meetingIds.remove(message.mMeetingId);
                    }
                }
            }
        }
    }

    /**
     * For another user's event, a tip is written only if isPeerTipNeeded is true. The creator sees
     * the peer-rejected text and others see the peer-canceled text, and the message keeps its
     * incoming read status. For this user's own event, the texts are swapped and the tip is saved
     * as read. If no self tip is needed, discussions get the end system tip instead.
     */
    public void sendMemberRejectedTip(Context context, VoipPostMessage message, boolean saveInPending) {
        if (!User.isYou(context, message.mOperator.userId)) {
            if (VoipMeetingHelper.isPeerTipNeeded(context, message)) {
                String tip;
                if (User.isYou(context, message.mCreator.userId)) {
                    tip = context.getString(R.string.tip_voip_reject_peer);
                } else {
                    tip = context.getString(R.string.tip_voip_cancel_peer);
                }
                saveVoipChatMessage(context, tip, MeetingStatus.FAILED, message, true, saveInPending);
            }
        } else {
            if (VoipMeetingHelper.isSelfTipNeeded(context, message)) {

                String tip;
                if (User.isYou(context, message.mCreator.userId)) {
                    tip = context.getString(R.string.tip_voip_cancel_self);
                } else {
                    tip = context.getString(R.string.tip_voip_reject_self);
                }
                saveVoipChatMessage(context, tip, MeetingStatus.FAILED, message, false, true);

            } else if (MeetingInfo.Type.DISCUSSION.equals(message.mMeetingInfo.mType)) {
                boolean isMySelf = true;
                sendEndTip(context, message, saveInPending, isMySelf);
            }
        }
    }

    /**
     * Only rejections by another user of the current meeting count. In a one-to-one call, a toast
     * is shown and then the call is stopped. In a group, the member is marked Rejected and dropped
     * from the member tracker, so the call continues.
     */
    public void onMemberRejected(Context context, VoipPostMessage message) {
        synchronized (messageLock) {

            //不是自己，结束会议
            if (!User.isYou(context, message.mOperator.userId)
                    && VoipMeetingHelper.isCurrentMeeting(message)) {

                if (!VoipManager.getInstance().getVoipMeetingController().isGroupChat()) {
                    tipRejectedOrCanceled(context, message);
                    stopCall();
                } else {
                    VoipManager.getInstance().getVoipMeetingController().setParticipantStatusAndRefreshUI(message.mOperator, UserStatus.UserStatus_Rejected);
                    VoipManager.getInstance().getMemberTracker().remove(message.mOperator.userId);
                }
            }
        }
    }

    /**
     * Sends the leave request only when the logged-in user's handle info is available; otherwise
     * the call is silently skipped.
     */
    public void leaveMeeting(Context context, VoipPostMessage message) {
        UserHandleInfo userHandleInfo = AtworkApplicationLike.getLoginUserHandleInfo(context);
        if (userHandleInfo != null) {
            MeetingApi.leaveMeeting(context, message.mMeetingId, null, userHandleInfo);
        }
    }

    /**
     * Builds a system message attributed to the logged-in user, then saves and dispatches it. Both
     * steps share one try block, so a failed save skips the dispatch; the error is only logged.
     */
    public void saveDiscussionSystemMessage(Context context, String tip, VoipPostMessage message, boolean saveInPending) {
        SystemChatMessage systemMessage = SystemMessageFactory.createVoipMessage(tip, LoginUserInfo.getInstance().getLoginUserId(context), message);

        try {
            SessionManager.getInstance().saveMessage(systemMessage, saveInPending);

            MessageDispatcher.dispatch(context, systemMessage);

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogUtil.log("voip", "voip # newSendDiscussionSystemMessage " + " SQLiteDiskIOException");
        }
    }

    /**
     * The chat message's sender starts as the meeting info id and is then filled in by
     * VoipMeetingHelper.fillUserHandleInfo. With remainUnreadStatus, the incoming message's read
     * status is kept; otherwise the message is forced to AbsolutelyRead. A failed save is logged
     * and also skips notifyMessage.
     */
    public void saveVoipChatMessage(Context context, String tip, MeetingStatus status, VoipPostMessage message, boolean remainUnreadStatus, boolean saveInPending) {
        String from = message.mMeetingInfo.id;

        UserHandleInfo userHandleInfo = new UserHandleInfo();
        userHandleInfo.userId = from;

        VoipMeetingHelper.fillUserHandleInfo(context, message, userHandleInfo);

        VoipChatMessage voipChatMessage = VoipChatMessage.newVoipChatMessage(context, tip, userHandleInfo, status, message);


        if (remainUnreadStatus) {
            voipChatMessage.read = message.read;
        } else {
            voipChatMessage.read = ReadStatus.AbsolutelyRead;
        }

        try {
            SessionManager.getInstance().saveMessage(voipChatMessage, saveInPending);

            ChatSaveUtil.notifyMessage(voipChatMessage);

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogUtil.log("voip", "voip # newSendVoipChatMessage " + " SQLiteDiskIOException");
        }

        // In pending mode, a sender other than the logged-in user is loaded into the user store.
        // This uses the application base context rather than the context passed in.
        if (saveInPending && !LoginUserInfo.getInstance().getLoginUserId(BaseApplicationLike.baseContext).equals(voipChatMessage.from)) {
            UserDaoService.getInstance().loadUser(BaseApplicationLike.baseContext, voipChatMessage.from, voipChatMessage.mFromDomain);
        }

        // Runs even when saving failed.
        ChatUtil.notifyRefresh();
    }

    /**
     * The live entry point; it always uses the application base context. prepare runs before the
     * gateway check. Messages without a gateway, or with an unknown SDK type, are dropped.
     */
    public void dispatchOperation(VoipPostMessage message) {
        Context context = BaseApplicationLike.baseContext;

        VoipMeetingHelper.prepare(message);


        //gw 是必须要有的，没有gw，什么都没法做
        if (null == message.mGateWay || VoipSdkType.UNKNOWN == message.mGateWay.sdkType) {
            return;
        }

        // Each branch runs the state handler before the tip writer, so checks such as isBusy in
        // the tip writer see the state the handler left. Busy and joined events have no tip step,
        // and unmatched operations do nothing.
        if (VoipPostMessage.Operation.CREATED.equals(message.mOperation)) {
            onCreated(context, message);
            sendStartTipIfNotBusy(context, message, true);
        } else if (VoipPostMessage.Operation.MEMBER_INVITED.equals(message.mOperation)) {
            onMemberInvited(context, message);
            sendMemberInvitedTip(context, message, true);

        } else if (VoipPostMessage.Operation.MEMBER_LEAVED.equals(message.mOperation)) {
            onMemberLeft(context, message);
            sendMemberLeftTip(context, message, true);

        } else if (VoipPostMessage.Operation.MEMBER_REJECTED.equals(message.mOperation)) {
            onMemberRejected(context, message);
            sendMemberRejectedTip(context, message, true);

        } else if (VoipPostMessage.Operation.ENDED.equals(message.mOperation)) {
            onCallEndedUpdate(context, message);
            sendCallEndTip(context, message, true);

        } else if (VoipPostMessage.Operation.MEMBER_BUSY.equals(message.mOperation)) {
            onMemberBusy(context, message);

        } else if (VoipPostMessage.Operation.MEMBER_JOINED.equals(message.mOperation)) {
            onMemberJoined(context, message);
        }
    }

    /**
     * Only discussion meetings get a start tip. The text combines a name with a video or voice
     * label. The name is the item_about_me string when this user is the creator, or the creator's
     * resolved name otherwise.
     */
    public void sendStartTip(Context context, VoipPostMessage message, boolean saveInPending) {

        if (MeetingInfo.Type.DISCUSSION.equals(message.mMeetingInfo.mType)) {

            String meetingType;
            if (VoipType.VIDEO.equals(message.mGateWay.voipType)) {
                meetingType = context.getString(R.string.voip_video_meeting);
            } else {
                meetingType = context.getString(R.string.voip_voice_meeting);
            }

            String message2;
            if (User.isYou(context, message.mCreator.userId)) {
                String name = context.getString(R.string.item_about_me);
                message2 = context.getString(R.string.chat_tip_voip_start, name, meetingType);
            } else {
                String name = getCreatorName(context, message);

                message2 = context.getString(R.string.chat_tip_voip_start, name, meetingType);
            }
            saveDiscussionSystemMessage(context, message2, message, saveInPending);
        }
    }

    /**
     * Falls back in order. First comes the creator's nickname. If that is blank and the creator is
     * also the operator, the operator's nickname is used. If it is still blank, UserManager is
     * asked by user id and domain. For example, a blank creator nickname with creator and operator
     * both u1, and an operator nickname N, gives N.
     */
    private String getCreatorName(Context context, VoipPostMessage message) {
        String name = message.mCreator.nickname;

        if (StringUtils.isBlank(name)) {
            if (message.mCreator.userId.equals(message.mOperator.userId)) {
                name = message.mOperator.nickname;
            }

            if (StringUtils.isBlank(name)) {
                name = UserManager.getInstance().getUserName(context, message.mCreator.userId, message.mCreator.domainId);
            }
        }
        return name;
    }


    /**
     * startByMe picks the end text; otherwise the failed text is used. Both are saved as a
     * discussion system message.
     */
    public void sendEndTip(Context context, VoipPostMessage message, boolean saveInPending, boolean startByMe) {
        String meetingType;
        if (VoipType.VIDEO.equals(message.mGateWay.voipType)) {
            meetingType = context.getString(R.string.voip_video_meeting);
        } else {
            meetingType = context.getString(R.string.voip_voice_meeting);
        }
        String tip;
        if (startByMe) {
            tip = context.getString(R.string.chat_tip_voip_end, meetingType);
        } else {
            tip = context.getString(R.string.chat_tip_voip_failed, meetingType);
        }
        saveDiscussionSystemMessage(context, tip, message, saveInPending);
    }


    /**
     * The creator sees a peer-rejected toast and everyone else a peer-canceled one. Callers use it
     * only for one-to-one calls.
     */
    public void tipRejectedOrCanceled(Context context, VoipPostMessage message) {
        if (User.isYou(context, message.mCreator.userId)) {
            VoipManager.getInstance().getVoipMeetingController().tipToast(context.getString(R.string.voip_meeting_has_rejected_peer));
        } else {
            VoipManager.getInstance().getVoipMeetingController().tipToast(context.getString(R.string.voip_meeting_has_canceled_peer));
        }
    }

    /**
     * Holds VoIP messages grouped by meeting id until processPending and flushAll decide what to
     * do with them. Its maps are plain collections with no locking of their own.
     */
    public static class PendingMessageCache {
        /**
         * Meeting ids stay in insertion order, which flushAll relies on to walk from the newest
         * meeting back.
         */
        public LinkedHashMap<String, List<VoipPostMessage>> pendingMessages = new LinkedHashMap<>();

        /**
         * Per meeting, the message whose start tip is being held back. It is set for a discussion
         * created by another user or an invitation that includes this user, and it is removed when
         * this user's own busy event arrives.
         */
        public HashMap<String, VoipPostMessage> latestMessages = new HashMap<>();

        /**
         * Each batch is appended to pendingMessages, then replayed through dispatchPending, which
         * writes tips without saving in pending mode. For example, a batch of a peer's CREATED
         * then ENDED stores the CREATED, writes the end tip, leaves keepPending false, then writes
         * the held start tip and drops the meeting. A batch with only a CREATED stays pending for
         * flushAll.
         */
        public void processPending(Context context, LinkedHashMap<String, List<VoipPostMessage>> pendingMessagesToProcess) {
            for (String meetingId : pendingMessagesToProcess.keySet()) {
                List<VoipPostMessage> pendingList = pendingMessagesToProcess.get(meetingId);
                ListUtil.appendList(pendingMessages, meetingId, pendingList);

                // An empty batch leaves this true, so its meeting stays pending.
                boolean keepPending = true;

                // only the last message decides whether the meeting stays pending
                for (final VoipPostMessage message : pendingList) {
                    VoipMeetingHelper.prepare(message);
                    dispatchPending(context, message);

                    keepPending = shouldKeepPending(context, message);
                }

                if (!keepPending) {
                    VoipPostMessage lastMessage = latestMessages.get(meetingId);
                    if (null != lastMessage) {
                        getInstance().sendStartTip(context, lastMessage, false);


                        latestMessages.remove(meetingId);
                    }

                    pendingMessages.remove(meetingId);
                }
            }
        }

        /**
         * ENDED always closes the meeting. Busy, rejected and left events close it only when this
         * user is the operator or a peer tip is needed. Every other operation, including created,
         * invited and joined, keeps the meeting pending.
         */
        public boolean shouldKeepPending(Context context, VoipPostMessage message) {
            if (VoipPostMessage.Operation.MEMBER_BUSY.equals(message.mOperation)
                    && (User.isYou(context, message.mOperator.userId) || VoipMeetingHelper.isPeerTipNeeded(context, message))) {
                return false;
            } else if (VoipPostMessage.Operation.ENDED.equals(message.mOperation)) {
                return false;
            } else if (VoipPostMessage.Operation.MEMBER_REJECTED.equals(message.mOperation)
                    && (User.isYou(context, message.mOperator.userId) || VoipMeetingHelper.isPeerTipNeeded(context, message))) {
                return false;
            } else if (VoipPostMessage.Operation.MEMBER_LEAVED.equals(message.mOperation)
                    && (User.isYou(context, message.mOperator.userId) || VoipMeetingHelper.isPeerTipNeeded(context, message))) {
                return false;
            }
            return true;
        }

        /**
         * Used by flushAll for pending invitations. It does nothing while this user is busy.
         * Otherwise it queries the meeting and starts it as a group call, with members added to
         * both the member loader and the member tracker.
         */
        public void createMeetingGroup(Context context, VoipPostMessage message) {
            if (PhotoStateConfig.isBusy()) {
                return;
            }

            VoipManager.queryMeeting(context, message.mMeetingId, new VoipManager.OnCreateAndQueryVoipMeetingListener() {
                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleModuleError(ErrorHandleUtil.Module.Voip, errorCode, errorMsg);
                }

                @Override
                public void onSuccess(CreateOrQueryMeetingResponseJson response) {
                    final VoipMeetingGroup voipMeeting = response.toVoipMeetingGroup(message.mGateWay.voipType);

                    if (null != message.mMeetingInfo) {
                        voipMeeting.meetingInfo.mType = message.mMeetingInfo.mType;
                        voipMeeting.subject = message.mMeetingInfo.mName;
                    }

                    boolean isGroupMeeting = true;

                    VoipManager.getInstance().getMemberLoader().addMembers(context, voipMeeting.members);
                    VoipManager.getInstance().getMemberTracker().addMembers(context, voipMeeting.members);

                    PhotoStateConfig.startCall(context, voipMeeting.meetingInfo, voipMeeting.type, isGroupMeeting, voipMeeting.members, false, message.mGateWay.voipId, message.mMeetingId, null, message.mOperator);
                }
            });
        }

        /**
         * Used by flushAll for pending CREATED messages. It differs from createMeetingGroup in two
         * ways. The group flag comes from PhotoStateConfig.isGroupMeeting. Members are added to
         * the loader and tracker only for group meetings.
         */
        public void createMeetingWithJoinCheck(Context context, VoipPostMessage pendingVoipMessage) {
            if (PhotoStateConfig.isBusy()) {
                return;
            }

            // The final local gives the anonymous listener a reference it can capture.
            final VoipPostMessage message = pendingVoipMessage;
            VoipManager.queryMeeting(context, message.mMeetingId, new VoipManager.OnCreateAndQueryVoipMeetingListener() {
                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleModuleError(ErrorHandleUtil.Module.Voip, errorCode, errorMsg);
                }

                @Override
                public void onSuccess(CreateOrQueryMeetingResponseJson response) {
                    final VoipMeetingGroup voipMeeting = response.toVoipMeetingGroup(message.mGateWay.voipType);

                    if (null != message.mMeetingInfo) {
                        voipMeeting.meetingInfo.mType = message.mMeetingInfo.mType;
                        voipMeeting.subject = message.mMeetingInfo.mName;
                    }

                    boolean isGroupMeeting = PhotoStateConfig.isGroupMeeting(message.mMeetingInfo);

                    if (isGroupMeeting) {
                        VoipManager.getInstance().getMemberLoader().addMembers(context, voipMeeting.members);
                        VoipManager.getInstance().getMemberTracker().addMembers(context, voipMeeting.members);
                    }

                    PhotoStateConfig.startCall(context, voipMeeting.meetingInfo, voipMeeting.type, isGroupMeeting, voipMeeting.members, false, message.mGateWay.voipId, message.mMeetingId, null, message.mOperator);
                }
            });
        }

        /**
         * Writes tips only and never changes call state. Left, ended and rejected events write
         * their tips at once. Created and invited events in discussions may hold back a start tip
         * in latestMessages for processPending. Created and invited events are recorded without
         * the flag used by the live path. Joined events are ignored.
         */
        public void dispatchPending(Context context, final VoipPostMessage pendingVoipMessage) {
            VoipMeetingMessageHandler handler = getInstance();

            if (VoipPostMessage.Operation.MEMBER_LEAVED.equals(pendingVoipMessage.mOperation)) {
                handler.sendMemberLeftTip(context, pendingVoipMessage, false);

            } else if (VoipPostMessage.Operation.ENDED.equals(pendingVoipMessage.mOperation)) {
                handler.sendCallEndTip(context, pendingVoipMessage, false);

            } else if (VoipPostMessage.Operation.CREATED.equals(pendingVoipMessage.mOperation)) {
                if (MeetingInfo.Type.DISCUSSION.equals(pendingVoipMessage.mMeetingInfo.mType)) {
                    if (User.isYou(context, pendingVoipMessage.mOperator.userId)) {
                        handler.sendStartTip(context, pendingVoipMessage, false);
                    } else {
                        latestMessages.put(pendingVoipMessage.mMeetingId, pendingVoipMessage);
                    }
                }

                VoipMeetingHelper.recordMeeting(pendingVoipMessage, false);

            } else if (VoipPostMessage.Operation.MEMBER_REJECTED.equals(pendingVoipMessage.mOperation)) {

                handler.sendMemberRejectedTip(context, pendingVoipMessage, false);

            } else if (VoipPostMessage.Operation.MEMBER_INVITED.equals(pendingVoipMessage.mOperation)) {
                if (MeetingInfo.Type.DISCUSSION.equals(pendingVoipMessage.mMeetingInfo.mType)) {
                    if (pendingVoipMessage.membersContainsMe(context)) {
                        latestMessages.put(pendingVoipMessage.mMeetingId, pendingVoipMessage);
                    }
                }

                VoipMeetingHelper.recordMeeting(pendingVoipMessage, false);
            } else if (VoipPostMessage.Operation.MEMBER_BUSY.equals(pendingVoipMessage.mOperation)) {
                if (MeetingInfo.Type.DISCUSSION.equals(pendingVoipMessage.mMeetingInfo.mType)) {
                    if (User.isYou(context, pendingVoipMessage.mOperator.userId)) {
                        latestMessages.remove(pendingVoipMessage.mMeetingId);
                    }
                }
            }
        }


        public void flushAll(Context context) {
            // newest meeting first; stop at the first meeting that concerns this user
            List<List<VoipPostMessage>> coll = new ArrayList<>(this.pendingMessages.values());
            // Within a meeting, the first created-by-another or invitation-including-me message
            // decides the action and ends the whole scan, even when this user is busy and nothing
            // is started. A CREATED by this user is skipped and the scan continues.
            for (int i = coll.size() - 1; i >= 0; --i) {
                boolean isVoipTime = false;
                for (VoipPostMessage message : coll.get(i)) {
                    if (VoipPostMessage.Operation.CREATED.equals(message.mOperation)) {
                        if (User.isYou(context, message.mOperator.userId)) {
                            //創建方不做操作
                        } else {
                            if (MeetingInfo.Type.USER.equals(message.mMeetingInfo.mType)) {

                                // A pending one-to-one call starts only if delivered under 60,000
                                // ms before the current server time. At 45 s old it starts; at 90
                                // s old nothing happens, but the scan still stops. No start tip is
                                // written here.
                                if (DateUtils.getServerTime() - message.deliveryTime < 60 * 1000) {
                                    createMeetingWithJoinCheck(context, message);
                                }
                            } else {
                                if (!PhotoStateConfig.isBusy()) {
                                    getInstance().sendStartTip(context, message, false);

                                    // Group meetings use a 30-minute window of 1,800,000 ms.
                                    // Inside it the call starts; beyond it the meeting is
                                    // rejected. In both cases a start tip is written first.
                                    if (DateUtils.getServerTime() - message.deliveryTime < 30 * 60 * 1000) {

                                        createMeetingWithJoinCheck(context, message);

                                    } else {
                                        getInstance().rejectMeeting(context, message);
                                    }
                                }
                            }
                            isVoipTime = true;
                            break;
                        }

                    } else if (VoipPostMessage.Operation.MEMBER_INVITED.equals(message.mOperation)) {
                        if (message.membersContainsMe(context)) {
                            if (!PhotoStateConfig.isBusy()) {
                                getInstance().sendStartTip(context, message, false);

                                // Invitations use the same 30-minute rule, but start through
                                // createMeetingGroup.
                                if (DateUtils.getServerTime() - message.deliveryTime < 30 * 60 * 1000) {
                                    createMeetingGroup(context, message);
                                } else {
                                    getInstance().rejectMeeting(context, message);
                                }
                            }
                            isVoipTime = true;
                            break;
                        }
                    }
                }

                if (isVoipTime) {
                    break;
                }
            }


            // Both maps are emptied whatever happened, so meetings the scan never reached are
            // discarded without any action.
            pendingMessages.clear();
            latestMessages.clear();
        }
    }
}
