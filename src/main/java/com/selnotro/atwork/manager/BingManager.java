/*
 * Coordinates "bing" notices: a singleton keeps an in-memory list of rooms, each built from the
 * latest stored BingPostMessage plus its favor, unread, reply and receipt records, and every
 * incoming, sent, completed or undone message updates that list, the repositories and the caches.
 * Reads and network calls run on AsyncTask or executor threads, and results come back to a
 * BaseQueryListener on the main thread. Rooms are read from the database lazily by loadRooms;
 * findRoom and most mutators call ensureRoomsLoaded first, and clearCache drops the list so the
 * next access rebuilds it. A separate currentMessage field drives the floating notice, and the
 * clear methods remove it when its bing is completed, acknowledged or undone.
 */
package com.selnotro.atwork.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;

import com.velbevan.cache.ChatPostCache;
import com.velbevan.db.service.repository.BingMessageFavorRepository;
import com.velbevan.db.service.repository.BingMessageRepository;
import com.velbevan.db.service.repository.BingReceiptRepository;
import com.velbevan.db.service.repository.BingReplyRepository;
import com.velbevan.db.service.repository.UnreadBingRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.bing.requestJson.HandleBingRequest;
import com.selnotro.atwork.api.sdk.bing.requestJson.VoiceRequestJson;
import com.selnotro.atwork.api.sdk.messaging.BingMessageApi;
import com.selnotro.atwork.api.sdk.message.model.MessageResult;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.net.media.MediaDownloadBuilder;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.biz.bing.util.BingBroadcasts;
import com.selnotro.atwork.biz.bing.util.BingMessageHelper;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.SourceType;
import com.selnotro.atwork.infrastructure.model.bing.BingRoomReplyNotice;
import com.selnotro.atwork.infrastructure.model.bing.SelectionItem;
import com.selnotro.atwork.infrastructure.model.chat.BingConfirmChatMessage;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserBase;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.ReceiptMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.EventPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingAttachment;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingHyperlink;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingMediaFollow;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingMember;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.BingUndoEventMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.BingNotifyMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.MessageConvertUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.listener.BaseQueryListener;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.selnotro.atwork.modules.bing.activity.BingDetailActivity;
import com.selnotro.atwork.modules.bing.fragment.BingDetailFragment;
import com.selnotro.atwork.modules.bing.listener.upload.VoiceRequestUploadListener;
import com.selnotro.atwork.modules.bing.model.BingRoom;
import com.selnotro.atwork.modules.bing.model.BingSecondFilter;
import com.selnotro.atwork.modules.bing.model.BingTopFilter;
import com.selnotro.atwork.modules.bing.service.BingNotifyCache;
import com.selnotro.atwork.modules.bing.service.BingReplyCache;
import com.selnotro.atwork.modules.bing.service.BingUndoCache;
import com.selnotro.atwork.modules.bing.service.NewBingNoticeFloatPopService;
import com.selnotro.atwork.modules.chat.dao.BingDaoService;
import com.selnotro.atwork.modules.chat.data.ReadReceiptManager;
import com.selnotro.atwork.modules.chat.data.SendMessageDataWrap;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.inter.OnMessageWrapListener;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.modules.voip.service.VoipMeetingMessageHandler;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.selnotro.atwork.utils.ChatSaveUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import thread.pool.AsyncTaskExecutor;
import thread.pool.DbExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

/**
 * Holds the room list, the voip de-duplication state and the floating-notice message for the whole
 * process; instances come only from getInstance.
 */
public class BingManager {

    /**
     * Callback for setStarStatus: onSuccess on success, otherwise the failure goes through
     * ErrorDispatcher to the NetWorkFailListener methods.
     */
    public interface OnHandleStarListener extends NetWorkFailListener {
        void onSuccess();
    }

    /**
     * Created lazily by getInstance and never reset; the room list and the other state live on
     * this one object.
     */
    private static BingManager instance;
    /**
     * Shared by singleton creation, the first build of rooms in loadRooms and the insert in
     * prependRoom, so these steps never run at the same time.
     */
    private static final Object lock = new Object();

    /**
     * Null until loadRooms first reads the database and again after clearCache; sortRooms replaces
     * it with a new sorted list on every loadRooms call.
     */
    private List<BingRoom> rooms = null;

    /**
     * The delivery time of the newest voip meeting message handled for voipUserId; MIN_VALUE
     * before that user's first fetch.
     */
    private long voipSince = Long.MIN_VALUE;

    /** The delivery ids of the voip meeting messages handled that were delivered at voipSince. */
    private final Set<String> voipHandledAtSince = new HashSet<>();

    /**
     * The login user the voip state belongs to; when the current login user differs,
     * receiveVoipMessages resets voipSince and voipHandledAtSince so the next batch counts as the
     * offline one.
     */
    private String voipUserId;

    /**
     * Favor ids read once and kept until clearCache; addPostMessage builds its room with these,
     * while loadRooms reads the favors fresh.
     */
    private List<String> contactIds = null;

    /**
     * The message the floating notice shows or would show; it is recorded even when the notice is
     * not shown, so refreshFloatNotice can show it later.
     */
    private ChatPostMessage currentMessage = null;

    /**
     * Set while an expiry pass is queued or running, so calibrateExpiredRooms does not queue a
     * second pass.
     */
    private boolean calibrating = false;

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static BingManager getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new BingManager();
                }
            }
        }

        return  instance;
    }

    /**
     * Raises the system notification and the floating notice for a new message, unless the detail
     * screen is already showing that message's bing.
     */
    public void notifyNewMessage(final ChatPostMessage message) {

        final String bingId = BingMessageHelper.getBingId(message);

        // BingDetailActivity.roomId names the bing open on screen; when it equals this message's
        // bing, no notification is raised and currentMessage stays as it was.
        if (null != BingDetailActivity.roomId && BingDetailActivity.roomId.equals(bingId)) {
            return;
        }

        ChatNotifier.getInstance().notifyNewMessage(BaseApplicationLike.baseContext, message);

        updateFloatNotice(message);
    }

    /**
     * Records the message first, then returns early when the app is in its home state, so the
     * notice can be shown later through refreshFloatNotice.
     */
    private void updateFloatNotice(ChatPostMessage message) {
        currentMessage = message;

        if (BaseApplicationLike.sIsHomeStatus) {
            return;
        }

        //已经有消息悬浮窗则关闭，展示新消息悬浮窗
        if (NewBingNoticeFloatPopService.isShowing()) {
            // Only one floating notice is shown at a time: an open one is dismissed before the new
            // message's notice is shown.
            NewBingNoticeFloatPopService.dismiss();
        }


        NewBingNoticeFloatPopService.show(message);
    }

    /**
     * With skipUpload set, the request is sent at once; otherwise the voice file is queued for
     * upload under a fresh tag, and the request and listener go to a VoiceRequestUploadListener
     * registered for that tag.
     */
    public void submitBing(final Context context, VoiceRequestJson request, BaseCallBackNetWorkListener listener) {

        if (request.skipUpload) {
            submitBingRequest(context, request, listener);

        } else {
            // A random UUID is the upload tag, so each call gets its own listener key.
            String uploadTag = UUID.randomUUID().toString();

            MediaDownloadBuilder mediaDownloadBuilder = MediaDownloadBuilder.create();
            mediaDownloadBuilder.setThumbnailPath(MediaCenterNetManager.UPLOAD_PATH);
            mediaDownloadBuilder.setTag(uploadTag);
            mediaDownloadBuilder.setMimeType(request.body.voicePath);
            mediaDownloadBuilder.setAutoStart(false);

            MediaCenterNetManager.uploadFile(context, mediaDownloadBuilder);

            // Registers a listener only when none is already registered for this tag and the VOICE
            // type, so one upload never has two listeners.
            if (null == MediaCenterNetManager.getUploadListener(uploadTag, MediaCenterNetManager.UploadType.VOICE)) {
                MediaCenterNetManager.registerUploadListener(new VoiceRequestUploadListener(uploadTag, request, listener));
            }

        }
    }

    /**
     * Loads the next page of replies older than any already cached for the bing, adds them to the
     * cache and returns cached and loaded replies together, on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadMessages(final Context context, final String bingId, final BaseQueryListener<List<? extends ChatPostMessage>> listener) {
        final AsyncTask<Void, Void, List<? extends ChatPostMessage>> task = new AsyncTask<Void, Void, List<? extends ChatPostMessage>>() {
            @Override
            protected List<? extends ChatPostMessage> doInBackground(final Void... params) {

                // 若缓存中存有消息，则取这些消息的最早时间之前的消息，否则以-1取最新的消息
                long earlyTime = -1;
                // The messages the cache holds for the bing; the loop finds their oldest delivery
                // time to use as the lower end of the next database page.
                final Set<ChatPostMessage> cached = ChatPostCache.getInstance().getMessagesCopy(bingId);
                for (final ChatPostMessage cachedMessage : cached) {
                    // -1 marks "nothing seen yet", so the first cached message sets the start
                    // value; with cached times 30, 10 and 20 the loop ends with earlyTime 10, and
                    // with an empty cache it stays -1, which asks the repository for the newest
                    // replies.
                    if (-1 == earlyTime) {
                        earlyTime = cachedMessage.deliveryTime;
                        continue;
                    }

                    if (cachedMessage.deliveryTime < earlyTime) {
                        earlyTime = cachedMessage.deliveryTime;
                    }
                }

                // 数据库中取消息
                final List<ChatPostMessage> messagesFromDB = BingReplyRepository.getInstance().getRepliesTo(context, bingId, earlyTime);

                // 存入缓存中
                ChatPostCache.getInstance().addMessages(bingId, new HashSet<ChatPostMessage>(messagesFromDB));

                // 把数据库的集合和缓存的集合合并
                cached.addAll(messagesFromDB);

                // The result is a set turned into a list, so it has no set order; callers that
                // need order must sort it.
                return new ArrayList<>(cached);
            }

            @Override
            protected void onPostExecute(List<? extends ChatPostMessage> messages) {
                listener.onSuccess(messages);
            }
        };

        task.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Runs findRoom off the main thread, which can read the database on the first call, and hands
     * the room, or null when none matches, to the listener.
     */
    @SuppressLint("StaticFieldLeak")
    public void queryRoom(final Context context, final String bingId, final BaseQueryListener<BingRoom> listener) {
        final AsyncTask<Void, Void, BingRoom> task = new AsyncTask<Void, Void, BingRoom>() {
            @Override
            protected BingRoom doInBackground(final Void... params) {

                return BingManager.this.findRoom(context, bingId);
            }
            @Override
            protected void onPostExecute(final BingRoom result) {
                listener.onSuccess(result);
            }
        };

        task.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Gets any offline bings from the server, then loads, sorts and filters the room list, all on
     * a background thread, and passes the result to the listener.
     */
    @SuppressLint("StaticFieldLeak")
    public void queryFilteredRooms(final Context context, final BingTopFilter topFilter, final BingSecondFilter secondFilter, final BaseQueryListener<List<BingRoom>> listener) {
        final AsyncTask<Void, Void, List<BingRoom>> task = new AsyncTask<Void, Void, List<BingRoom>>() {
            @Override
            protected List<BingRoom> doInBackground(final Void... params) {
                // Must run before loadRooms here, so bings fetched from the server are already in
                // the list that gets filtered.
                fetchOfflineBings(context);
                List<BingRoom> rooms = loadRooms(context);

                // Filtering is skipped for an empty list, and the listener then gets that list.
                if (!CollectionUtil.isEmpty(rooms)) {
                    rooms = BingManager.this.filterRooms(context, rooms, topFilter, secondFilter);
                }
                return rooms;
            }

            @Override
            protected void onPostExecute(final List<BingRoom> result) {
                listener.onSuccess(result);
            }
        };

        task.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /** The bings the server delivered after the newest one held (at first, all of them) join the list. */
    private void fetchOfflineBings(final Context context) {
        // -1 is the start value; the loop raises it to the newest delivery time among held rooms,
        // and with no rooms it stays -1.
        long since = -1;
        for (final BingRoom room : loadRooms(context)) {
            since = Math.max(since, room.deliveryTime);
        }
        // One call with since as the lower bound and 100 as the count; a failed result leaves
        // rooms and the voip state untouched.
        final MessageResult result = BingMessageApi.getOfflineMessages(context, -1, since, 100);
        if (!result.success) {
            return;
        }
        // Bing posts are stored and notified one by one, while voip messages are gathered so
        // receiveVoipMessages sees the whole batch at once.
        final List<VoipPostMessage> voipMessages = new ArrayList<>();
        for (final PostTypeMessage message : result.messages) {
            if (message instanceof BingPostMessage) {
                receivePostMessage((BingPostMessage) message, false, true);
            } else if (message instanceof VoipPostMessage) {
                voipMessages.add((VoipPostMessage) message);
            }
        }
        // Called even with an empty list, so the first fetch for a user still ends that user's
        // offline phase.
        receiveVoipMessages(context, voipMessages);
    }

    /**
     * The voip meeting messages not handled yet go to the meeting message handler: at the first
     * fetch those that came while the app was away, as offline ones; later ones as they come.
     */
    private synchronized void receiveVoipMessages(final Context context, final List<VoipPostMessage> messages) {
        // Synchronized because voipSince, voipHandledAtSince and voipUserId are read and written
        // together here and the method can be called from more than one background task.
        final VoipMeetingMessageHandler handler = VoipMeetingMessageHandler.getInstance();
        String userId = LoginUserInfo.getInstance().getLoginUserId(context);
        // A new login user, or none, resets the de-duplication state; with a null user voipUserId
        // becomes null, and each later call resets again while the user stays null.
        if (null == userId || !userId.equals(voipUserId)) {
            voipUserId = userId;
            voipSince = Long.MIN_VALUE;
            voipHandledAtSince.clear();
        }
        // The first batch after a reset counts as offline: its messages are grouped and processed
        // together instead of dispatched one at a time.
        final boolean offline = Long.MIN_VALUE == voipSince;
        // Keyed by meeting id in arrival order, so each meeting's offline messages reach the cache
        // as one list in the order they came.
        final LinkedHashMap<String, List<VoipPostMessage>> pending = new LinkedHashMap<>();
        for (final VoipPostMessage message : messages) {
            // A message passes when it is newer than voipSince, or delivered at exactly voipSince
            // but not yet handled; for example, with voipSince 5 and {a, b} handled, a new message
            // c at time 5 passes and a repeated a at time 5 does not.
            if (message.deliveryTime > voipSince || (message.deliveryTime == voipSince && !voipHandledAtSince.contains(message.deliveryId))) {
                if (offline) {
                    ListUtil.appendList(pending, message.mMeetingId, Collections.singletonList(message));
                } else {
                    handler.dispatchOperation(message);
                }
                // A newer time restarts the handled set; messages at 5 (a), 5 (b) and 7 (c) leave
                // voipSince 7 with {c}, while a message at an equal time only joins the set.
                if (message.deliveryTime > voipSince) {
                    voipSince = message.deliveryTime;
                    voipHandledAtSince.clear();
                }
                voipHandledAtSince.add(message.deliveryId);
            }
        }
        if (offline) {
            // The grouped messages are handed to the handler's cache and then flushed, in that
            // order.
            handler.getCache().processPending(context, pending);
            handler.getCache().flushAll(context);
            // Raises MIN_VALUE to -1 when the batch was empty, so the next call is no longer
            // treated as offline; a batch that set voipSince keeps its time.
            voipSince = Math.max(voipSince, -1);
        }
    }

    /**
     * Builds the list from every stored last bing message under the lock on the first call, then
     * sorts it on every call and returns the field itself, so callers see later changes to it.
     */
    public List<BingRoom> loadRooms(final Context context) {
        if (null == rooms) {
            synchronized (lock) {
                if (null == rooms) {
                    // One room per stored BingPostMessage; the favor list is read once here and
                    // shared by every room built in the loop.
                    final List<BingPostMessage> lastMessages = BingMessageRepository.getInstance().getAllMessages(context);
                    final List<String> favorIds = BingMessageFavorRepository.getInstance().getFavors();

                    final List<BingRoom> newRooms = new ArrayList<>();
                    for (final BingPostMessage lastMessage : lastMessages) {
                        newRooms.add(buildBingRoom(context, favorIds, lastMessage));
                    }

                    // The field is set only after every room is built, so a thread checking rooms
                    // outside the lock never gets a partly filled list.
                    rooms = new ArrayList<>();
                    rooms.addAll(newRooms);
                }
            }
        }

        // Sorting happens on every call, including calls that did not load anything, so rooms
        // added by prependRoom take their sorted place the next time loadRooms runs.
        sortRooms();

        return rooms;
    }

    /**
     * Linear scan of the room list for an equal id; bingId must not be null, and a bing with no
     * room gives null.
     */
    public BingRoom findRoom(final Context context, final String bingId) {
        ensureRoomsLoaded(context);

        for (final BingRoom room : rooms) {
            if (bingId.equals(room.id)) {
                return room;
            }
        }
        return null;
    }
    
    /**
     * Reports true when the room is found and its status is anything but NOT_CONFIRMED, and also
     * when no room exists, so an unknown bing is never reported as unconfirmed.
     */
    @SuppressLint("StaticFieldLeak")
    public void isRoomConfirmed(final String bingId, final BaseQueryListener<Boolean> listener) {
        AsyncTask<Void, Void, Boolean> confirmCheckTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(final Void... params) {
                Context context = BaseApplicationLike.baseContext;
                BingRoom bingRoom = findRoom(context, bingId);
                if(bingRoom!=null){
                    BingRoom.ConfirmStatus confirmStatus = bingRoom.getConfirmStatus(context);
                    return !BingRoom.ConfirmStatus.NOT_CONFIRMED.equals(confirmStatus);
                } else {
                    return true;
                }
            }

            @Override
            protected void onPostExecute(final Boolean confirm) {
                listener.onSuccess(confirm);
            }
        };
        confirmCheckTask.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }
    
    /**
     * Counts pending work: each room adds its pendingIds size, plus one when it is still
     * NOT_CONFIRMED; rooms with 2 pending (confirmed) and 0 pending (not confirmed) give 3.
     */
    @SuppressLint("StaticFieldLeak")
    public void countPendingRooms(final BaseQueryListener<Integer> listener) {
        final AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(final Void... params) {
                int result = 0;

                ensureRoomsLoaded(BaseApplicationLike.baseContext);

                if (rooms != null) {
                    // The null check above only matters if clearCache runs between
                    // ensureRoomsLoaded and this line, since ensureRoomsLoaded leaves rooms set.
                    result = CollectionsKt.sumBy(rooms, s -> {
                        int currentResult = s.pendingIds.size();
                        if (BingRoom.ConfirmStatus.NOT_CONFIRMED.equals(s.getConfirmStatus(BaseApplicationLike.baseContext))) {
                            currentResult++;
                        }
                        return currentResult;
                    });
                }

                return result;
            }
            @Override
            protected void onPostExecute(final Integer integer) {
                listener.onSuccess(integer);
            }
        };
        task.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }


    /**
     * Handles a notify whose operation is COMPLETED and ignores every other operation; the
     * operator's completion is recorded as a confirm reply, a receipt and refresh broadcasts.
     */
    public void handleCompletedNotify(BingNotifyMessage bingNotifyMessage, boolean isMine) {
        if (!BingNotifyMessage.Operation.COMPLETED.equals(bingNotifyMessage.mOperation)) {
            return;
        }

        final String bingId = bingNotifyMessage.mBingId;
        final String domainId = bingNotifyMessage.mToDomain;

        // The completing operator no longer counts as unconfirmed in the cached room; with no
        // cached room only the stored records change.
        BingRoom bingRoom = findRoom(BaseApplicationLike.baseContext, bingId);

        if (null != bingRoom) {
            bingRoom.unconfirmedIds.remove(bingNotifyMessage.mOperator);
        }

        UserHandleInfo operator = new UserHandleInfo();
        operator.userId = bingNotifyMessage.mOperator;
        operator.domainId = domainId;

        // When the operator is the login user, the bing's unread records and any floating notice
        // for it are cleared, since the user has handled it.
        boolean self = User.isLoginUser(BaseApplicationLike.baseContext, operator.userId);

        if(self){
            UnreadBingRepository.getInstance().clearUnread(bingId);
            BingManager.getInstance().clearCurrentByBingId(bingId);
        }

        BingConfirmChatMessage bingConfirmChatMessage;
        final Context context = BaseApplicationLike.baseContext;
        bingConfirmChatMessage = BingConfirmChatMessage.newBingConfirmChatMessage(context, bingNotifyMessage, bingId, domainId, operator);

        // storeSentMessage skips the reply-notice step for BingConfirmChatMessage, so a completion
        // never creates an unread or @ mark; it is only saved and cached.
        storeSentMessage(bingConfirmChatMessage, isMine);

        // Saved as a receipt from the operator for the bing, so buildBingRoom leaves the operator
        // out of unconfirmedIds the next time rooms are rebuilt.
        ReceiptMessage receiptMessage = new ReceiptMessage();
        receiptMessage.msgId = bingId;
        receiptMessage.timestamp = bingNotifyMessage.deliveryTime;
        receiptMessage.receiveFrom = bingNotifyMessage.mOperator;
        BingReceiptRepository.getInstance().saveReceipts(CollectionUtil.toList(receiptMessage));

        BingDetailFragment.sendNewRepliesBroadcast(CollectionUtil.toList(bingConfirmChatMessage));
        // A completion the user made on this device refreshes the bing lists, the count and the
        // detail screen; one the user made elsewhere instead drops the bing from the undo, reply
        // and notify caches.
        if (isMine) {
            BingBroadcasts.broadcastRefreshUiTotally();
            BingBroadcasts.broadcastRefreshBingCount();
            BingDetailFragment.sendRefreshBroadcast();
        } else if (self) {
            BingUndoCache.getInstance().remove(bingNotifyMessage.mBingId);
            BingReplyCache.getInstance().remove(bingNotifyMessage.mBingId);
            BingNotifyCache.getInstance().remove(bingNotifyMessage.mBingId);
        }
    }

    /**
     * Fills the bing message, stores it as a chat where notifyParticipants allows, then turns it
     * into a room and saves it.
     */
    public void receivePostMessage(BingPostMessage postMessage, boolean isMine, boolean notify) {
        final Context context = BaseApplicationLike.baseContext;
        MessageConvertUtil.fillBingMessage(context, postMessage);

        // A blank recipient falls back to the sender, so later code that keys on to gets an id.
        if (StringUtils.isBlank(postMessage.to)) {
            postMessage.to = postMessage.from;
        }

        // Runs before addPostMessage, so chat and session updates happen before the room list and
        // the message store change.
        notifyParticipants(postMessage, isMine, notify);

        getInstance().addPostMessage(context, postMessage);
    }

    /**
     * Saves a reply into its bing, whose id is message.to: it updates the room's reply and unread
     * state, marks the message Sended, stores it and adds it to the cache.
     */
    public void storeSentMessage(final ChatPostMessage message, final boolean isCurrentMessage) {
        final String bingId = message.to;

        // Runs before the status is set to Sended, and for unread replies it can insert an unread
        // mark and raise a notice.
        handleIncomingMessage(message, isCurrentMessage, bingId);

        message.chatStatus = ChatStatus.Sended;

        BingReplyRepository.getInstance().saveReply(BaseApplicationLike.baseContext, message);

        ChatPostCache.getInstance().addMessage(bingId, message);
    }

    /**
     * Clears the floating notice and forgets its message, so refreshFloatNotice has nothing to
     * show afterwards.
     */
    public void clearCurrentMessage() {
        currentMessage = null;
        NewBingNoticeFloatPopService.dismiss();
    }

    /**
     * bingId must not be null; when there is no current message getCurrentBingId returns an empty
     * string, so a non-empty id clears nothing.
     */
    public void clearCurrentIfMatches(final String bingId) {
        if (bingId.equals(getCurrentBingId())) {
            getInstance().clearCurrentMessage();
        }
    }

    /**
     * Only a current BingPostMessage with the same mBingId is cleared; a current reply of another
     * type is left as it is.
     */
    public void clearCurrentByBingId(String bingId) {
        if (currentMessage != null && currentMessage instanceof BingPostMessage){
            BingPostMessage bingPostMessage = (BingPostMessage)currentMessage;
            if(bingId.equals(bingPostMessage.mBingId)){
                getInstance().clearCurrentMessage();
            }
        }
    }

    /**
     * Only applies to a current message that is not a BingPostMessage; it is cleared when an ack
     * from the same bing lists its delivery id, and the scan stops at the first match.
     */
    public void clearCurrentOnAck(List<AckPostMessage> ackMessages) {
        if (currentMessage == null || currentMessage instanceof BingPostMessage) {
            return;
        }

        for (final AckPostMessage ackMessage : ackMessages) {
            // bingFrom must not be null on any ack checked, since equals is called on it.
            if (ackMessage.bingFrom.equals(currentMessage.to) && ackMessage.ackIds.contains(currentMessage.deliveryId)) {
                getInstance().clearCurrentMessage();
                return;
            }
        }
    }

    /**
     * Wraps the single ack in a list and uses the same rule as clearCurrentOnAck.
     */
    public void onAckReceived(AckPostMessage ackPostMessage) {
        clearCurrentOnAck(CollectionUtil.toList(ackPostMessage));
    }

    /**
     * Clears the floating notice when it shows a reply, not a BingPostMessage, that this undo
     * event takes back in the same bing.
     */
    public void clearCurrentOnUndo(BingUndoEventMessage bingUndoEventMessage) {
        if (currentMessage == null || currentMessage instanceof BingPostMessage) {
            return;
        }

        if (!bingUndoEventMessage.to.equals(currentMessage.to)) {
            return;
        }

        // mEnvIds lists the undone delivery ids; the notice stays if its message is not among
        // them.
        if (!bingUndoEventMessage.mEnvIds.contains(currentMessage.deliveryId)) {
            return;
        }

        getInstance().clearCurrentMessage();
    }

    /**
     * Fills the discussion fields in the background, then saves, schedules the status check and
     * sends on the main thread through the listener callback.
     */
    public void sendMessage(final PostTypeMessage message) {
        final BingManager bingManager = BingManager.this;
        prepareMessage(BaseApplicationLike.baseContext, message, new OnMessageWrapListener() {
            @Override
            public void onSuccess(PostTypeMessage newMessage) {
                bingManager.saveMessage(newMessage);
            }
        });

    }

    /**
     * Marks every message not already AbsolutelyRead as LocalRead, sends one read ack per sender
     * listing that sender's delivery ids, and stores the new read status.
     */
    public void markMessagesRead(final Context context, final BingRoom bingRoom, final List<ChatPostMessage> messages) {
        // Null or empty input returns before the login user is read, so no ack is sent.
        if (CollectionUtil.isEmpty(messages)) {
            return;
        }

        final List<ChatPostMessage> readMessages = new ArrayList<>();

        final UserBase loginUser = LoginUserInfo.getInstance().getLoginUserBasic(context);

        // 把相关消息的id按发送者聚合在一起，用于生成ack消息
        final Map<String, List<String>> userIdsMap = new HashMap<>();
        final Map<String, List<ChatPostMessage>> userMessagesMap = new HashMap<>();
        for (final ChatPostMessage message : messages) {
            // Messages already read on the server side are left out of both the ack and the
            // database update.
            if (ReadStatus.AbsolutelyRead.equals(message.read)) {
                continue;
            }

            // The status changes in memory first; the database write happens once, after every ack
            // is sent.
            message.read = ReadStatus.LocalRead;
            readMessages.add(message);

            final String from = message.from;
            if (!userIdsMap.containsKey(from)) {
                userIdsMap.put(from, new ArrayList<String>());
            }
            userIdsMap.get(from).add(message.deliveryId);

            if (!userMessagesMap.containsKey(from)) {
                userMessagesMap.put(from, new ArrayList<ChatPostMessage>());
            }
            userMessagesMap.get(from).add(message);
        }

        // 生成ack消息并发送
        for (final Map.Entry<String, List<String>> entry : userIdsMap.entrySet()) {
            final List<String> ids = entry.getValue();
            final String user = entry.getKey();
            if (!ids.isEmpty()) {
                // One ack per sender: replies m1 and m2 from u1 and m3 from u2 give two acks, one
                // listing m1 and m2 and one listing m3, each addressed in the room's domain and
                // tagged with the room id.
                AckPostMessage ackPostMessage = AckPostMessage.createReadAckPostMessage(ids, loginUser.userId, ParticipantType.User, loginUser.domainId, user, ParticipantType.User, bingRoom.domain, 0, bingRoom.id);
                ackPostMessage.bingFrom = bingRoom.id;

                ChatSaveUtil.send(ackPostMessage);

                // Keeps the messages under the ack's delivery id, so ReadReceiptManager can find
                // them when that ack is answered.
                ReadReceiptManager.getInstance().putMessages(ackPostMessage.deliveryId, userMessagesMap.get(user));
            }
        }

        // Only the messages changed above are written; messages skipped as AbsolutelyRead are not.
        BingDaoService.getInstance().updateRead(readMessages);
    }

    /**
     * Records the outgoing message by type, then schedules the ten-second status check before
     * sending it.
     */
    private void saveMessage(PostTypeMessage message) {
        if (message instanceof ChatPostMessage) {
            ChatPostMessage chatPostMessage = (ChatPostMessage) message;
            SendMessageDataWrap.getInstance().addBingMessage(chatPostMessage);
            BingDaoService.getInstance().saveMessage(BaseApplicationLike.baseContext, chatPostMessage);

        } else if (message instanceof BingUndoEventMessage) {
            // Only BingUndoEventMessage takes this branch and is stored through the event path;
            // any other PostTypeMessage is just scheduled and sent.
            EventPostMessage eventMessage = (EventPostMessage) message;
            SendMessageDataWrap.getInstance().addEventMessage(eventMessage);

        }

        // Scheduled before the send, so the check runs even when sending returns late.
        scheduleStatusReset(message);

        ChatSaveUtil.send(message);
    }

    /**
     * For the login user shows the send title with "me" highlighted; for anyone else it colours
     * the name blue and lets ChatMessageHelper fill the view.
     */
    @SuppressLint("StaticFieldLeak")
    public void bindSenderView(BingNoticeParams params) {
        Context context = params.textView.getContext();
        // The user id comes from params, and the context from the view, so the strings resolve
        // against the view's resources.
        if(User.isLoginUser(context, params.userId)){
            params.textView.setText(context.getString(R.string.bing_msg_send_title, context.getString(R.string.me)));
            BingMessageHelper.setHighlightText(params.textView, context.getString(R.string.me));
            return;
        }

        // bing 在单聊界面 相当于 蓝色
        params.setTextColor(R.color.common_blue_bg);
        ChatMessageHelper.showNameView(params);
    }

    /**
     * Builds bing-notice params for the sender of the message and hands them to ChatMessageHelper,
     * which fills nameTextView.
     */
    public void bindSenderName(TextView nameTextView, ChatPostMessage message, String nameInChat) {
        BingNoticeParams params = BingNoticeParams.newInstance();
        params.setTextView(nameTextView);
        params.setUserId(message.from);
        params.setDomainId(message.mFromDomain);
        params.setNameInChat(nameInChat);
        params.setBingNotice(true);
        ChatMessageHelper.showNameView(params);
    }

    /**
     * Records or removes bingId as a favor on a background thread and calls the listener on the
     * main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void setStarStatus(final String bingId, final String domainId, final boolean star, final OnHandleStarListener listener) {
        final AsyncTask<Void, Void, NetResponse> task = new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(final Void... params) {
                final HandleBingRequest request = HandleBingRequest.create();
                request.setBingId(bingId);
                request.setDomainId(domainId);
                if (star) {
                    request.setHandleType(HandleBingRequest.BingHandleType.STICK);
                } else {
                    request.setHandleType(HandleBingRequest.BingHandleType.UN_STICK);
                }

                final NetResponse response = new NetResponse();
                response.succeed();
                final BasicResponseJSON basicResponse = new BasicResponseJSON();
                basicResponse.status = 0;
                response.setResponseJson(basicResponse);

                // The response above is marked successful before this check, so the favor change
                // is written here.
                if (response.isSuccess()) {
                    if (star) {
                        BingMessageFavorRepository.getInstance().addFavor(bingId);
                    } else {
                        BingMessageFavorRepository.getInstance().deleteFavor(bingId);
                    }
                }

                return response;
            }

            @Override
            protected void onPostExecute(final NetResponse result) {
                // Success goes to onSuccess; any failure is routed through ErrorDispatcher to the
                // listener's failure methods.
                if (result.isSuccess()) {
                    listener.onSuccess();
                } else {
                    ErrorDispatcher.dispatch(result, listener);
                }
            }
        };

        task.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Checks the message ten seconds later: still Sending asks the IM connection to reconnect,
     * otherwise a chat message that is not undone is marked Sended; then the reply list refreshes
     * and any chat message is saved again.
     */
    public void scheduleStatusReset(final PostTypeMessage messageToDraw) {
        // 10秒后检查消息状态，仍在发送中则触发重连
        final Handler handler = new Handler();
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ChatStatus.Sending.equals(messageToDraw.chatStatus)) {
                    final Intent intent = new Intent("ACTION_IM_RECONNECT");
                    LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
                }

                else if (messageToDraw instanceof ChatPostMessage && !((ChatPostMessage)messageToDraw).isUndo())  {
                    // An undone chat message keeps its status, so an undo is not overwritten as
                    // Sended.
                    messageToDraw.chatStatus = ChatStatus.Sended;
                }

                // Runs in every case, reconnect included, so the reply list redraws with whatever
                // status the message now has.
                BingBroadcasts.broadcastRefreshBingReplyLightly();

                if (messageToDraw instanceof ChatPostMessage) {
                    BingDaoService.getInstance().saveMessage(BaseApplicationLike.baseContext, (ChatPostMessage)messageToDraw);
                }
            }
        }, 10000L);
    }

    /**
     * Undo for the delivery ids in mEnvIds within bing to: they leave the room's pending and
     * selected sets, the unread records, the database and the cache, and the screens are told.
     */
    public void applyUndoEvent(BingUndoEventMessage bingUndoEventMessage) {

        final String bingId = bingUndoEventMessage.to;
        final BingRoom bingRoom = getInstance().findRoom(BaseApplicationLike.baseContext, bingId);

        // A missing room skips only the in-memory update; stored records are still changed below.
        if (null != bingRoom) {
            bingRoom.pendingIds.removeAll(bingUndoEventMessage.mEnvIds);
            bingRoom.selectedIds.removeAll(bingUndoEventMessage.mEnvIds);
        }
        UnreadBingRepository.getInstance().removeUnreadByIds(bingId, new HashSet<String>(bingUndoEventMessage.mEnvIds));
        BingDaoService.getInstance().undoMessages(BaseApplicationLike.baseContext, bingUndoEventMessage);

        // Removing from the cache after the database means a later loadMessages neither serves
        // them from the cache nor reads them back from storage.
        ChatPostCache.getInstance().removeUndoneMessages(bingUndoEventMessage);

        BingDetailFragment.sendUndoBroadcast(bingUndoEventMessage.mEnvIds);
        // Runs after the undo broadcast, so a floating notice showing an undone reply is dismissed
        // too.
        getInstance().clearCurrentOnUndo(bingUndoEventMessage);

        //撤回的消息若是@提示消息，清除@提示
        getInstance().clearReplyNotice(bingId, bingUndoEventMessage.mEnvIds);

        // Refreshes the whole list and the count, since pending and @ state may both have changed.
        BingBroadcasts.broadcastRefreshUiTotally();
        BingBroadcasts.broadcastRefreshBingCount();
    }

    /**
     * Turns a stored last message into a room with its reply ids, pending unread ids, @ mark,
     * sticky flag and unconfirmed members.
     */
    private BingRoom buildBingRoom(final Context context, final List<String> favorIds, final BingPostMessage lastMessage) {
        final BingRoom result = BingRoom.fromPostMessage(lastMessage);

        // selectedIds starts with every reply id stored for the bing.
        result.selectedIds.addAll(BingReplyRepository.getInstance().getReplyMessageIds(result.id));

        // All unread items become pending; when one of them is marked selected, the room is muted
        // and lastText holds that item's id, which clearReplyNotice later compares with undone
        // ids.
        final List<SelectionItem> unreadList = UnreadBingRepository.getInstance().getUnreadList(result.id);
        result.pendingIds.addAll(SelectionItem.collectIds(unreadList));
        final SelectionItem atSelection = SelectionItem.findSelected(unreadList);
        if (atSelection != null) {
            result.isMuted = true;
            result.lastText = atSelection.id;
        }

        // Sticky means the bing id is among the favor ids passed in.
        if (favorIds.contains(result.id)) {
            result.isSticky = true;
        }

        // 初始化已经回执过的用户，不在回执列表里的就要算入未回执列表
        List<String> receiptedSenderList = BingReceiptRepository.getInstance().getSenders(result.id);
        // Members with no stored receipt count as unconfirmed: members A, B and C with a receipt
        // only from B give unconfirmedIds A and C.
        for (BingMember member : lastMessage.mMemberList){
            if(!receiptedSenderList.contains(member.userId)){
                result.unconfirmedIds.add(member.userId);
            }
        }

        // These take the message's own lists, so the room and the message share them.
        result.members = lastMessage.mMemberList;
        result.hyperlinks = lastMessage.mLinkList;
        result.attachments = lastMessage.mAttachList;

        return result;
    }

    /**
     * Stores the bing as a chat only when bing chat is on and notify is set, and only for two
     * shapes of bing: one to a single user member where sender and recipient differ, or one to a
     * discussion.
     */
    private void notifyParticipants(final BingPostMessage message, final boolean isCurrentMessage, final boolean notify) {
        // With bing chat off, nothing is stored or refreshed as a chat, even for new bings.
        if (!AppConstants.sBingChatEnabled) {
            return;
        }

        if (!notify) {
            return;
        }

        //最简活动目前功能:只存储被发起活动用户的chat
        if(ParticipantType.User == message.mToType && message.mMemberList != null && 1 == message.mMemberList.size() && !message.from.equals(message.to)) {
            // A bing sent to oneself, where from equals to, is not stored as a chat.
            persistMessage(message, isCurrentMessage);
        }//直接存储广播消息
        else if(ParticipantType.Discussion == message.mToType){
            persistMessage(message, isCurrentMessage);
        }


    }

    /**
     * Saves the chat message and updates its session; a current message also updates the open chat
     * and refreshes the chat list.
     */
    private void persistMessage(final BingPostMessage message, final boolean isCurrentMessage) {
        ChatSaveUtil.saveBingChatMessage(BaseApplicationLike.baseContext, message, isCurrentMessage);
        SessionManager.getInstance().updateBingSession(message, isCurrentMessage);

        if (isCurrentMessage) {
            ChatSaveUtil.notifyCurrentChat(message);
            ChatUtil.refreshChatList();
        }
    }

    /**
     * Sorts by BingRoom::compareTime into a new list, so list references callers got earlier keep
     * their old order.
     */
    private void sortRooms() {
        // A list rooms can still be added to.
        rooms = new ArrayList<>(CollectionsKt.sortedWith(rooms, BingRoom::compareTime));
    }

    /**
     * Applies the top filter (STAR keeps sticky rooms, NEW keeps rooms whose shouldShowPlaceholder
     * is true) and the second filter (SEND keeps rooms from the user, RECEIVE keeps the rest), in
     * that order.
     */
    private List<BingRoom> filterRooms(Context context, final List<BingRoom> rooms, final BingTopFilter topFilter, final BingSecondFilter secondFilter) {
        // With both filters at ALL, the same list is returned, not a copy.
        if (BingTopFilter.ALL == topFilter && BingSecondFilter.ALL == secondFilter) {
            return rooms;
        }

        final List<BingRoom> result = new ArrayList<>();
        for (final BingRoom room : rooms) {
            // A room must pass both filters; STAR with RECEIVE keeps only sticky rooms the user
            // did not send.
            if (BingTopFilter.STAR == topFilter) {
                if (!room.isSticky) {
                    continue;
                }

            } else if (BingTopFilter.NEW == topFilter) {
                if (!room.shouldShowPlaceholder()) {
                    continue;
                }
            }


            if (BingSecondFilter.SEND == secondFilter) {
                if (!room.isFromSelf(context)) {
                    continue;
                }

            } else if (BingSecondFilter.RECEIVE == secondFilter) {
                if (room.isFromSelf(context)) {
                    continue;
                }
            }

            // Rooms keep their input order, so sorting done by loadRooms is preserved.
            result.add(room);
        }
        return result;
    }

    /**
     * Adds at the front under the lock; nothing happens when the list is not loaded or already
     * contains the room.
     */
    private void prependRoom(final BingRoom room) {
        synchronized (lock) {
            // A null list is left alone; the room is picked up from the database when loadRooms
            // next builds the list, because addPostMessage saves the message after this.
            if (null != rooms && !rooms.contains(room)) {
                rooms.add(0, room);
            }
        }
    }

    /**
     * Clears the room's @ mark only when the marked message id is among the given ids; other
     * undone replies leave it in place.
     */
    private void clearReplyNotice(final String bingId, final List<String> ids) {
        final BingRoom bingRoom = findRoom(BaseApplicationLike.baseContext, bingId);
        if (null == bingRoom) {
            return;
        }

        if (bingRoom.isMuted && ids.contains(bingRoom.lastText)) {
            bingRoom.isMuted = false;
            bingRoom.lastText = null;
        }
    }

    /**
     * Updates reply and unread state for a reply, except for confirm messages and undone messages,
     * which return at once.
     */
    private void handleIncomingMessage(final ChatPostMessage message, final boolean isCurrentMessage, final String bingId) {
        if (message instanceof BingConfirmChatMessage) {
            return;  // 不考虑确认消息
        }

        if (message.isUndo()) {
            return;  // 撤销消息也不考虑
        }

        // Every other reply joins the room's selectedIds, read or not.
        BingManager.getInstance().addMemberId(bingId, message.deliveryId);

        // 非当前会话且已读的消息无需提示
        final boolean isRead = !isCurrentMessage && ReadStatus.Unread != message.read;
        // A reply outside the current session that is no longer Unread needs no notice; a current
        // reply always goes on to updateReplyNotice.
        if (isRead) {
            return;
        }

        updateReplyNotice(message, bingId, isCurrentMessage);
    }

    /**
     * Replies from the login user get no mark; replies from others are UNREAD, or AT when they are
     * text that mentions the user; any mark is stored and added to the room's pending ids.
     */
    private void updateReplyNotice(final ChatPostMessage message, final String bingId, final boolean isCurrentMessage) {
        BingRoomReplyNotice replyNotice = BingRoomReplyNotice.NOTHING;

        Context context = BaseApplicationLike.baseContext;
        if (!User.isLoginUser(context, message.from)) {
            replyNotice = BingRoomReplyNotice.UNREAD;



            // Stops a current reply from raising the notice twice when it is both in a bing the
            // user sent and an @ to the user.
            boolean notifyStatus = false;
            // Only a current reply in a bing the user sent raises the notice here; other current
            // replies raise it only when they are an @.
            if (isCurrentMessage) {
                final BingRoom messageRoom = getInstance().findRoom(context, bingId);
                if (null != messageRoom && messageRoom.isFromSelf(context)) {
                    getInstance().notifyNewMessage(message);
                    notifyStatus = true;
                }
            }

            // An @ reply also sets the room's @ mark, and its notice level outranks UNREAD.
            if (message instanceof TextChatMessage && ((TextChatMessage)message).isAtMe(context)) {
                getInstance().setAtNotice(bingId, message.deliveryId);
                replyNotice = BingRoomReplyNotice.AT;

                if (isCurrentMessage && !notifyStatus) {
                    getInstance().notifyNewMessage(message);
                }
            }

        }

        // NOTHING, the level for the user's own replies, writes no unread record and leaves
        // pendingIds unchanged.
        if (!BingRoomReplyNotice.NOTHING.equals(replyNotice)) {
            UnreadBingRepository.getInstance().insertUnread(bingId, message.deliveryId, replyNotice);
            getInstance().addReceiptId(bingId, message.deliveryId);
        }

    }

    /**
     * Both fields are blanked first, so a message reused from another context never keeps a stale
     * name or avatar; only the name is filled again, in the background task.
     */
    public static void prepareMessage(final Context context, final PostTypeMessage postMessage, final OnMessageWrapListener listener) {
        // 先清空，再在后台按所在组织重新填充
        postMessage.mMyNameInDiscussion = "";
        postMessage.mMyAvatarInDiscussion = "";

        fillDiscussionNameAsync(context, postMessage, listener);
    }

    /**
     * Looks up the target room off the main thread; for a discussion bing with an org code it sets
     * orgId and the user's name in that org, then returns the same message to the listener on the
     * main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private static void fillDiscussionNameAsync(final Context context, final PostTypeMessage postMessage, final OnMessageWrapListener listener) {
        final AsyncTask<Void, Void, PostTypeMessage> task = new AsyncTask<Void, Void, PostTypeMessage>() {
            @Override
            protected PostTypeMessage doInBackground(final Void... params) {
                final BingRoom bingRoom = BingManager.getInstance().findRoom(context, postMessage.to);
                // Rooms that are not discussions, or have a blank orgCode, leave both fields as
                // prepareMessage set them.
                if (null != bingRoom && SourceType.DISCUSSION == bingRoom.sourceType && !StringUtils.isBlank(bingRoom.orgCode)) {
                    final Employee myEmployee = AtworkApplicationLike.getLoginUserEmpSync(bingRoom.orgCode);
                    // orgId is set even when no employee record is found; only the name depends on
                    // that lookup.
                    postMessage.orgId = bingRoom.orgCode;
                    if (null != myEmployee) {
                        postMessage.mMyNameInDiscussion = myEmployee.getShowName();
                    }
                }

                return postMessage;
            }

            @Override
            protected void onPostExecute(final PostTypeMessage result) {
                listener.onSuccess(result);
            }
        };

        task.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Marks the room muted with the @ message's id in lastText; clearReplyNotice and
     * clearRoomUnread undo this later.
     */
    public void setAtNotice(final String bingId, final String atMessageId) {
        BingRoom bingRoom = findRoom(BaseApplicationLike.baseContext, bingId);
        if (null != bingRoom) {
            bingRoom.isMuted = true;
            bingRoom.lastText = atMessageId;
        }
    }

    /**
     * Deletes stored bings older than the domain's expiry setting, and their replies, on the
     * database executor.
     */
    public void calibrateExpiredRooms() {

        long bingExpire = DomainSettingsManager.getInstance().getBingExpireTime();
        // -1 means expiry is off; nothing is queued.
        if (-1 == bingExpire) {
            return;
        }

        // A pass already queued or running makes this call return, so one deletion runs at a time.
        if (calibrating) {
            return;
        }

        calibrating = true;
        DbExecutor.getInstance().execute(() -> {
            //删除过期bing会话
            LogUtil.info("trigger calibrateExpiredBingRoom");
            // Ids are found first and then used for both deletes, so messages and replies are
            // removed for the same bings.
            List<String> deletedBingIds = new ArrayList<>(BingMessageRepository.getInstance().findExpiredMessageIds(bingExpire));
            LogUtil.info("trigger calibrateExpiredBingRoom deletedBingIds size : " + deletedBingIds.size());
            BingMessageRepository.getInstance().deleteMessagesByIds(deletedBingIds);
            BingReplyRepository.getInstance().deleteRepliesTo(deletedBingIds);

            // The flag is cleared only after both deletes finish; the in-memory room list is not
            // changed by this pass.
            calibrating = false;

        });
    }

    /**
     * Reads the favor ids once and keeps them until clearCache; favors added later are not seen
     * here until then.
     */
    private List<String> getContactIds() {
        if (null == contactIds) {
            contactIds = new ArrayList<>();
            final List<String> latestFavorIds = BingMessageFavorRepository.getInstance().getFavors();
            contactIds.addAll(latestFavorIds);
        }

        return contactIds;
    }

    /**
     * False both before loading and after clearCache, since rooms is then null; it does not load
     * anything itself.
     */
    public boolean hasRooms() {
        return !CollectionUtil.isEmpty(rooms);
    }

    /**
     * The empty string, not null, stands for "no current message", so callers can call equals on
     * the result.
     */
    public String getCurrentBingId() {
        return null != currentMessage ? BingMessageHelper.getBingId(currentMessage) : "";
    }

    /**
     * Builds the room before loading the list, then adds it at the front if no equal room is
     * present, and stores the message afterwards.
     */
    public void addPostMessage(Context context, BingPostMessage postMessage) {
        final BingRoom result = buildBingRoom(context, getContactIds(), postMessage);

        // Loading first means a list read from the database does not already contain this message,
        // and the room built above is the one added.
        ensureRoomsLoaded(context);

        prependRoom(result);

        // The message is stored after the list changes, so a later rebuild after clearCache also
        // contains it.
        BingMessageRepository.getInstance().saveMessage(context, postMessage);
    }

    /**
     * Adds a reply id to the room's selectedIds when the room is held; with no room nothing is
     * stored.
     */
    public void addMemberId(String bingId, String memberId){
        BingRoom bingRoom = findRoom(BaseApplicationLike.baseContext, bingId);
        if (null != bingRoom) {
            bingRoom.selectedIds.add(memberId);
        }
    }

    /**
     * Adds an id to the room's pendingIds, which countPendingRooms counts and clearRoomUnread
     * empties.
     */
    public void addReceiptId(String bingId, String receiptId){
        BingRoom bingRoom = findRoom(BaseApplicationLike.baseContext, bingId);
        if (null != bingRoom) {
            bingRoom.pendingIds.add(receiptId);
        }
    }

    /**
     * Hides the notice but keeps currentMessage, so refreshFloatNotice can show it again.
     */
    public void dismissFloatNotice(){
        NewBingNoticeFloatPopService.dismiss();
    }

    /**
     * Shows the kept message again, for example after the app leaves its home state; with none
     * kept it does nothing.
     */
    public void refreshFloatNotice(){
        if(currentMessage!=null){
            NewBingNoticeFloatPopService.show(currentMessage);
        }
    }

    /**
     * Exists so callers can make sure rooms is set before reading it; it also re-sorts, since it
     * runs loadRooms.
     */
    public void ensureRoomsLoaded(Context context){
        loadRooms(context);
    }

    /**
     * Drops the room list, the favor cache and the current message, so the next use reads the
     * database again; the voip state is kept.
     */
    public void clearCache(){
        if (null != rooms) {
            rooms.clear();
            rooms = null;
        }

        if (null != contactIds) {
            contactIds.clear();
            contactIds = null;
        }

        // Clears only the field; an open floating notice is not dismissed here.
        currentMessage = null;
    }

    /**
     * Empties the room's pending ids and its @ mark in memory; stored unread records are not
     * changed here.
     */
    public void clearRoomUnread(String bingId) {
        BingRoom bingRoom = findRoom(BaseApplicationLike.baseContext, bingId);
        if (null != bingRoom) {
            bingRoom.pendingIds.clear();
            bingRoom.isMuted = false;
            bingRoom.lastText = null;
        }
    }

    /**
     * Sends a COMPLETED request for the room with the user's avatar, name and, where the room has
     * an org code, name in that org; the result reaches the listener on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void completeBing(final BingRoom bingRoom, final BaseCallBackNetWorkListener listener) {
        final AsyncTask<Void, Void, NetResponse> task = new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(final Void... params) {
                final HandleBingRequest request = HandleBingRequest.create();
                request.setBingId(bingRoom.id);
                request.setDomainId(bingRoom.domain);
                request.setHandleType(HandleBingRequest.BingHandleType.COMPLETED);
                request.setAvatar(LoginUserInfo.getInstance().getLoginUserAvatar(BaseApplicationLike.baseContext));
                request.setName(LoginUserInfo.getInstance().getLoginUserName(BaseApplicationLike.baseContext));

                // A blank orgCode sends no name in discussion; an org with no employee record for
                // the user also sends none.
                if (!StringUtils.isBlank(bingRoom.orgCode)) {
                    final Employee myEmployee = AtworkApplicationLike.getLoginUserEmpSync(bingRoom.orgCode);
                    if (null != myEmployee) {
                        request.setMyNameInDiscussion(myEmployee.getShowName());
                    }
                }

                // Only the request is sent here; the room and the stored records change when the
                // COMPLETED notify comes back through handleCompletedNotify.
                final NetResponse response = BingMessageApi.sendBingRequest(BaseApplicationLike.baseContext, request);
                return response;
            }

            @Override
            protected void onPostExecute(final NetResponse result) {
                if (result.isSuccess()) {
                    listener.onSuccess();
                } else {
                    ErrorDispatcher.dispatch(result, listener);
                }
            }
        };

        task.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Fills the request with the target's avatar and name, sends it, and on success saves the
     * returned bing as a reply; the listener is called on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void submitBingRequest(final Context context, VoiceRequestJson request, BaseCallBackNetWorkListener listener) {

        final AsyncTask<Void, Void, NetResponse> task = new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(final Void... params) {

                // A DISCUSSION target takes the discussion's avatar and name, and an internal
                // discussion also adds its org code and the user's name in that org; any other
                // type is treated as a user.
                if ("DISCUSSION".equals(request.type)) {
                    final Discussion discussion = DiscussionManager.getInstance().getDiscussionSync(context, request.targetId, false);
                    if (discussion != null) {

                        request.body.setAvatar(discussion.avatar);
                        request.body.setName(discussion.name);

                        if (discussion.isInternal()) {
                            request.body.setOrgCode(discussion.orgCode);

                            final Employee myEmployee = AtworkApplicationLike.getLoginUserEmpSync(discussion.orgCode);
                            if (null != myEmployee) {
                                request.body.setMyName(myEmployee.getShowName());
                            }
                        }

                    }

                } else {
                    // User targets are looked up by id and domain; when no user is found, the
                    // request goes out without an avatar or name.
                    final User user = UserManager.getInstance().queryUserSync(context, request.targetId, request.targetDomainId);
                    if (null != user) {
                        request.body.setAvatar(user.avatar);
                        request.body.setName(user.getShowName());
                    }
                }

                // The request is sent even if the lookups above found nothing.
                final NetResponse response = BingMessageApi.sendBingJson(context, request);
                if (response.isSuccess()) {
                    // The reply is saved only when the response parses to a message; a null parse
                    // result leaves storage unchanged.
                    final BingPostMessage bingPostMessage = (BingPostMessage) MessageConvertUtil.parseMessage(ResponseUtils.getResult(response.requestTag));
                    if (null != bingPostMessage) {
                        BingReplyRepository.getInstance().saveReply(context, bingPostMessage);
                    }
                }

                return response;
            }

            @Override
            protected void onPostExecute(final NetResponse result) {
                if (result.isSuccess()) {
                    listener.onSuccess();
                } else {
                    ErrorDispatcher.dispatch(result, listener);
                }
            }
        };

        task.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Keeps only the BingAttachment items in their original order; an empty input gives an empty
     * list, and a null input throws.
     */
    public List<BingAttachment> filterAttachments(List<BingMediaFollow> mediaFollows) {
        List<BingAttachment> result = new ArrayList<>();
        for (BingMediaFollow follow : mediaFollows) {
            if (follow instanceof BingAttachment) {
                result.add((BingAttachment) follow);
            }
        }

        return result;
    }

    /**
     * Same as filterAttachments but keeps the BingHyperlink items; the two methods split one mixed
     * list by type.
     */
    public List<BingHyperlink> filterHyperlinks(List<BingMediaFollow> mediaFollows) {
        List<BingHyperlink> result = new ArrayList<>();
        for (BingMediaFollow follow : mediaFollows) {
            if (follow instanceof BingHyperlink) {
                result.add((BingHyperlink) follow);
            }
        }

        return result;
    }
}
