/*
 * Shows a swipeable full-screen pager of chat media messages (images, GIFs, file-transfer images,
 * stickers and short videos) taken from the fragment arguments, opening at a given index. The
 * inner adapter builds one view per message and keeps it in its viewCache by position. The
 * page-change callbacks, the download listeners, the touch handler and the gesture listeners all
 * find the current page there through getCurrentPosition. Missing media is fetched through
 * MediaCenterNetManager, whose callbacks draw the file into the cached page, persist message state
 * and clear the shared downloadProgressMap. A long press decodes any QR code in the image and then
 * offers forwarding, QR recognition and saving.
 */
package com.selnotro.atwork.modules.image.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import common.image.loader.core.DisplayOptions;
import thread.pool.AsyncTaskExecutor;
import com.velbevan.cache.ImageCache;
import com.velbevan.db.service.file.FileSaveService;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.biz.file.support.DropboxSaveChecker;
import com.selnotro.atwork.biz.file.support.FileSaveReporter;
import com.selnotro.atwork.biz.qrcode.manager.QrcodeManager;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingAttachment;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.AppPathConfig;
import com.selnotro.atwork.infrastructure.utils.Base64Codec;
import com.selnotro.atwork.infrastructure.utils.BitmapUtil;
import com.selnotro.atwork.infrastructure.utils.ChatMediaUtils;
import com.selnotro.atwork.infrastructure.utils.ClickUtil;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.infrastructure.utils.NetworkUtil;
import com.selnotro.atwork.infrastructure.utils.ScreenUtils;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.VideoMediaHelper;
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptManager;
import com.selnotro.atwork.infrastructure.utils.file.ByteFileWriter;
import com.selnotro.atwork.infrastructure.utils.media.MessageFileInfoHelper;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.modules.bing.fragment.BingDetailFragment;
import com.selnotro.atwork.modules.chat.component.MoviePlayerView;
import com.selnotro.atwork.modules.chat.component.PopupListDialogSupportPack;
import com.selnotro.atwork.modules.chat.dao.BingDaoService;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;
import com.selnotro.atwork.modules.chat.util.ChatRefreshUtil;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;
import com.selnotro.atwork.modules.file.adapter.EnlargedImageAdapter;
import com.selnotro.atwork.modules.file.component.ItemLargeDetailViewPager;
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity;
import com.selnotro.atwork.modules.group.component.MovieViewHolder;
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction;
import com.selnotro.atwork.modules.group.module.TransferMessageMode;
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity;
import com.selnotro.atwork.modules.image.component.GestureDetector;
import com.selnotro.atwork.modules.image.component.ItemEnlargeImageView;
import com.selnotro.atwork.modules.image.component.ScaleGestureDetector;
import com.selnotro.atwork.qrcode.zxing.decode.QrCodeBitmapDecoder;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.GifChatHelper;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.selnotro.atwork.utils.ImageChatHelper;
import com.selnotro.atwork.utils.SizeFormatUtil;
import com.selnotro.atwork.utils.ToastUtil;
import com.selnotro.atwork.utils.watermark.WatermarkHelper;
import com.selnotro.watermark.render.WatermarkRenderer;
import com.google.zxing.Result;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;

/**
 * In the lifecycle, onViewCreated loads the data and wires the listeners, and onStart applies the
 * watermark and, after a restart, reloads the current video. onStop stops the current video
 * player. onDestroy empties the static image list of ImageSwitchInChatActivity and cancels every
 * full-image download still tracked.
 */
public class ImageSwitchFragment extends BackHandledFragment {

    /**
     * The pager's current item is the single source for getCurrentPosition. The touch listener set
     * in setupTouchListener consumes its events and feeds them to it by hand.
     */
    private ItemLargeDetailViewPager viewPager;

    /**
     * Shows the 1-based page number over totalCount, e.g. "3/7"; it is written only by
     * updateCounterAndDownloadState.
     */
    private TextView counterView;

    /**
     * This bar either shows a size label (fullDownloadText) or a percentage with a cancel icon.
     * Clicking it starts or cancels the full-image download of the current page.
     */
    private RelativeLayout fullDownloadLayout;

    private TextView fullDownloadText;

    private TextView fullProgressText;

    private ImageView cancelFullDownloadView;

    private View watermarkView;
    /**
     * This is the watermark text color with its alpha set to 20 of 255, computed once in
     * initViews.
     */
    private int watermarkColor;

    /**
     * It is created in onActivityCreated and used by decodeQrCode inside a background task.
     */
    private QrCodeBitmapDecoder qrHelper;
    private Session session;

    private ScaleGestureDetector scaleDetector;// 捏合手势的识别器
    private GestureDetector gestureDetector;// 左划右划放大双击手势识别器
    private boolean gestureDisabled;//disable双击和滑动手势的一个标志
    /**
     * This is the index of the page to open, read from the "image_count" argument.
     */
    private int initialPosition = 0;
    /**
     * It is non-blank only when the viewer is opened for a bing. In that case a saved image marks
     * the bing's attachment as downloaded instead of a chat file.
     */
    private String bingId;
    /**
     * Every loadVideoThumbnail call overwrites this field, so it holds only the most recently
     * decoded thumbnail.
     */
    private Bitmap thumbnailBitmap;
    private ImageSwitchFragment.MediaPagerAdapter adapter;
    private List<ChatPostMessage> messages;
    private LoadingDialogController loadingDialog;
    /**
     * Fixed at the argument list's size and used as the counter's denominator.
     */
    private int totalCount;
    /**
     * Maps deliveryId to the last whole percent of each full-image download in flight. The
     * presence of a key is what makes a page show the progress state and what makes a bar click
     * cancel rather than start. Because it is a ConcurrentHashMap, cancelAllDownloads can iterate
     * it while download callbacks remove entries, without ConcurrentModificationException.
     */
    private Map<String, Integer> downloadProgressMap = new ConcurrentHashMap<String, Integer>();

    /**
     * Stays false until the first onStart finishes, so the first start leaves video loading to the
     * adapter's instantiate callback.
     */
    private boolean hasStarted = false;

    /**
     * This one list is reused and is cleared at the start of every showLongPressMenu call.
     */
    private ArrayList<String> menuItems = new ArrayList<>();

    /**
     * The decoder needs the activity, so it is built here, once the activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        qrHelper = new QrCodeBitmapDecoder(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_switcher, container, false);
    }

    /**
     * The static message list is shared with ImageSwitchInChatActivity and is emptied when this
     * viewer goes away. Cancelling the tracked downloads stops callbacks that would draw into this
     * fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageSwitchInChatActivity.imageMessageList.clear();
        cancelAllDownloads();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The watermark is reapplied on every start, not only the first.
        updateWatermark();
        // This runs only on restarts. onStop stopped the player of the current video page, so here
        // the thumbnail is shown again and the local video is looked up again. If that page's view
        // is no longer cached, nothing is reloaded.
        if (hasStarted) {
            int currentIndex = getCurrentPosition();
            ChatPostMessage message = messages.get(currentIndex);
            if (message instanceof MicroVideoChatMessage) {
                View itemView = adapter.viewCache.get(currentIndex);
                if (itemView == null) {
                    return;
                }
                ((MovieViewHolder) itemView.getTag()).thumbnailView.setVisibility(View.VISIBLE);
                loadVideoForPage((MicroVideoChatMessage) message, itemView);
            }
        }
        hasStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a video page needs stopping. The emptiness check keeps messages.get from running on
        // a missing or empty list.
        int currentIndex = getCurrentPosition();
        if (!CollectionUtil.isEmpty(messages)) {
            ChatPostMessage message = messages.get(currentIndex);
            if (message instanceof MicroVideoChatMessage){
                releaseVideoAt(currentIndex);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData needs the views bound in initViews, and it creates the adapter and the messages
        // that the bar click in registerListener uses.
        initPlaceholder();
        initData();
        registerListener();
    }

    private void initPlaceholder() {
    }

    @Override
    protected void initViews(View rootView) {
        viewPager = (ItemLargeDetailViewPager) rootView.findViewById(R.id.image_switcher_view_paper);
        watermarkView = rootView.findViewById(R.id.watermark_bg);
        // ColorUtils replaces only the alpha, so the resource color keeps its RGB value at about 8
        // percent opacity (20 of 255).
        watermarkColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(getActivity(), R.color.watermark_text_color), 20);
        counterView = (TextView) rootView.findViewById(R.id.counter);
        fullDownloadLayout = (RelativeLayout) rootView.findViewById(R.id.rl_full_download);
        fullDownloadText = (TextView) rootView.findViewById(R.id.tv_full_download);
        fullProgressText = (TextView) rootView.findViewById(R.id.tv_full_progress);
        cancelFullDownloadView = (ImageView) rootView.findViewById(R.id.iv_cancel_full_download);
    }

    private void initData() {
        loadingDialog = new LoadingDialogController(getActivity());

        if (getArguments() != null) {
            // The "image_data" list is the page source and "image_count" is read as the index of
            // the page to open. The "session" argument decides the watermark, and "DATA_BING_ID"
            // fills bingId.
            messages = (List<ChatPostMessage>) getArguments().getSerializable("image_data");
            totalCount = messages.size();
            initialPosition = getArguments().getInt("image_count");
            session = getArguments().getParcelable("session");
            bingId = getArguments().getString("DATA_BING_ID");
        }
        // The adapter fires this listener at most once: for the first video page instantiated
        // while it is the current item. It plays a local copy of the video or shows the play
        // button.
        adapter = new ImageSwitchFragment.MediaPagerAdapter(new InstantiateItemListener() {
            @Override
            public void onInstantiateItemFinish(int position) {
                ChatPostMessage message = messages.get(position);
                if (message instanceof MicroVideoChatMessage) {
                    View itemView = adapter.viewCache.get(position);
                    if (itemView == null) {
                        return;
                    }
                    loadVideoForPage((MicroVideoChatMessage) message, itemView);
                }
            }
        });
        viewPager.setAdapter(adapter);
        // Asks the pager to keep one page on each side of the current one, so viewCache normally
        // holds at most three views.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new ItemLargeDetailViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 sets isPageScrolling, and state 2 or any other value clears it. While
                // the flag is set, the touch listener gives events to neither gesture detector.
                if (state == 1) {
                    isPageScrolling = true;
                } else if (state == 2) {
                    isPageScrolling = false;
                } else {
                    isPageScrolling = false;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Every scroll callback sets the flag again, so it stays on until the next state
                // change clears it.
                isPageScrolling = true;
            }

            @Override
            public void onPageSelected(int position, int lastPosition) {
                ChatPostMessage message = messages.get(position);

                // A page scrolled back into view while its full image is still downloading shows
                // the progress state with the stored percent, e.g. 37 becomes "37%". Otherwise the
                // counter and the download bar are recomputed.
                if (downloadProgressMap.containsKey(message.deliveryId)) {
                    showDownloadingState();
                    int progress = downloadProgressMap.get(message.deliveryId);
                    fullProgressText.setText(progress + "%");

                } else {
                    updateCounterAndDownloadState(position, message);
                }

                // GIF images are animated from local bytes or downloaded. A downloaded full-size
                // image is drawn from fullImgPath. Other images only trigger a download when the
                // original is missing.
                if (message instanceof ImageChatMessage) {
                    ImageChatMessage imageChatMessage = (ImageChatMessage) message;
                    if (imageChatMessage.isGif) {
                        loadGifForPage(position, imageChatMessage);
                        return;
                    }
                    if (imageChatMessage.isFullImgExist()) {
                        loadFullImageAt(imageChatMessage.fullImgPath, position);
                    } else {
                        // When the original already exists this draws nothing, since
                        // instantiateItem has already displayed it.
                        loadImageForPage(position, imageChatMessage);
                    }

                } else if (message instanceof MicroVideoChatMessage) {
                    MicroVideoChatMessage microVideoChatMessage = (MicroVideoChatMessage) message;
                    View itemView = adapter.viewCache.get(position);
                    if (itemView == null) {
                        return;
                    }
                    // The previous page's player is stopped before the new video loads.
                    // releaseVideoAt ignores pages whose tag is not a MovieViewHolder.
                    releaseVideoAt(lastPosition);
                    loadVideoForPage(microVideoChatMessage, itemView);
                } else if (message instanceof FileTransferChatMessage) {
                    FileTransferChatMessage fileMessage = (FileTransferChatMessage) message;
                    if (fileMessage.isGifType()) {
                        loadGifForPage(position, fileMessage);
                        return;
                    }
                    loadImageForPage(position, fileMessage);

                }
            }
        });
        setupTouchListener(viewPager);
        // The counter and download bar for the opening page are set here directly, not through
        // onPageSelected.
        viewPager.setCurrentItem(initialPosition);
        updateCounterAndDownloadState(initialPosition, messages.get(initialPosition));
    }

    private void registerListener() {
        fullDownloadLayout.setOnClickListener(v->{
            // A click within 300 ms of the previous one is ignored.
            if (ClickUtil.isFastClick(300)) {
                return;
            }

            ImageChatMessage message = (ImageChatMessage) messages.get(getCurrentPosition());
            // A download is in flight only while its deliveryId is a key of the progress map, so
            // the same bar cancels that download or starts a new one.
            if (downloadProgressMap.containsKey(message.deliveryId)) {
                new MediaCenterNetManager(getActivity());
                MediaCenterNetManager.cancelDownload(message.deliveryId);
            } else {
                downloadFullImage(getCurrentPosition(), message);
            }
        });
    }

    /**
     * Downloads the full-size image to the path from getFullImagePath. The listener is matched to
     * this download through getMsgId, which returns the deliveryId. The bar switches to "0%" at
     * once, and progress percents go into downloadProgressMap.
     */
    private void downloadFullImage(int position, ImageChatMessage message) {
        String deliveryId = message.deliveryId;
        String fullMediaId = message.fullMediaId;
        showDownloadingState();
        MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(BaseApplicationLike.baseContext);
        String fullImgPath = ChatMediaUtils.getFullImagePath(mActivity, deliveryId);

        MediaCenterNetManager.MediaDownloadListener mediaDownloadListener = new MediaCenterNetManager.MediaDownloadListener() {
            @Override
            public void downloadSuccess() {
                // The map entry is removed first so that the bar refresh below sees the page as
                // idle. The image is drawn into the page only if it is still cached. fullImgPath
                // is then stored on the message, so isFullImgExist and getLocalPath use the new
                // file from now on.
                downloadProgressMap.remove(deliveryId);
                loadFullImageAt(fullImgPath, position);
                message.fullImgPath = fullImgPath;
                if (getCurrentPosition() == position) {
                    updateCounterAndDownloadState(position, message);
                }
                // Bing reply messages are persisted through the bing DAO and every other message
                // through the chat DAO.
                if (message.isBingReplyType()) {
                    BingDaoService.getInstance().updateReplyMessage(BaseApplicationLike.baseContext, message);
                } else {
                    ChatDaoService.getInstance().updateMessage(BaseApplicationLike.baseContext, message);
                }
            }

            @Override
            public void downloadFailed(int code, String errorMsg, boolean isCancelled) {
                downloadProgressMap.remove(deliveryId);
                // The bar is reset only if the user is still on that page, so another page's bar
                // is left alone.
                if (getCurrentPosition() == position) {
                    updateCounterAndDownloadState(position, message);
                }
                // An error code of -99 shows no toast. isAdded is checked because getString needs
                // an attached fragment.
                if (-99 != code && isAdded()) {
                    ToastUtil.showToastText(getString(R.string.download_org_image_fail));
                }
            }

            @Override
            public void downloadProgress(double progress) {
                // The cast truncates, so a progress of 42.9 shows as "42%".
                int percent = (int) progress;
                downloadProgressMap.put(deliveryId, percent);
                if (getCurrentPosition() == position) {
                    fullProgressText.setText(percent + "%");
                }
            }

            @Override
            public String getMsgId() {
                return deliveryId;
            }
        };
        MediaCenterNetManager.addMediaDownloadListener(mediaDownloadListener);
        mediaCenterNetManager.downloadFile(fullMediaId, deliveryId, fullImgPath,
                MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.FILE);
    }

    /**
     * Hides the play icon and shows the loading dialog, then downloads to getVideoDownloadPath. On
     * success the file at getVideoPath is decrypted asynchronously and played. On failure, and
     * only while attached, a toast appears and the play icon returns.
     */
    private void downloadVideo(MicroVideoChatMessage message, View view) {
        setPlayIconVisibility(view, View.GONE);
        loadingDialog.showLoading();
        MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(BaseApplicationLike.baseContext);
        String mediaId = message.mediaId;
        String deliveryId = message.deliveryId;
        String savePath = SizeFormatUtil.getVideoDownloadPath(mActivity, message);

        MediaCenterNetManager.MediaDownloadListener mediaDownloadListener = new MediaCenterNetManager.MediaDownloadListener() {
            @Override
            public void downloadSuccess() {
                loadingDialog.dismissLoading();
                String path = SizeFormatUtil.getVideoPath(mActivity, message);
                EncryptManager.getInstance().getDecryptedFilePathAsync(path, false, outputPath -> {
                    showVideoPlayer(outputPath, view);
                });

            }

            @Override
            public void downloadProgress(double progress) {

            }

            @Override
            public void downloadFailed(int code, String errorMsg, boolean isCancelled) {
                loadingDialog.dismissLoading();
                if (isAdded()) {
                    ToastUtil.showToastText(getString(R.string.download_micro_video_fail));
                    setPlayIconVisibility(view, View.VISIBLE);
                }
            }

            @Override
            public String getMsgId() {
                return message.deliveryId;
            }
        };
        MediaCenterNetManager.addMediaDownloadListener(mediaDownloadListener);
        mediaCenterNetManager.downloadFile(mediaId, deliveryId, savePath,
                MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.FILE);
    }

    /**
     * Downloads the original image (DOWNLOAD_TYPE.ORIGINAL) to getOriginalImagePath, behind the
     * loading dialog. On success, GIF content is animated through loadGifFromFile. Anything else
     * is decoded as a still image into the cached page, and the counter and bar are refreshed if
     * that page is still current. Exceptions while drawing are only printed.
     */
    private void downloadImageFile(final int position, final ChatPostMessage message) {
        final String path = ChatMediaUtils.getOriginalImagePath(mActivity, message);
        final String mediaId = ChatMediaUtils.getMediaId(message);
        loadingDialog.showLoading();
        MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(BaseApplicationLike.baseContext);

        MediaCenterNetManager.MediaDownloadListener mediaDownloadListener = new MediaCenterNetManager.MediaDownloadListener() {
            @Override
            public void downloadSuccess() {
                loadingDialog.dismissLoading();
                if (loadGifFromFile(path, position)) {
                    return;
                }
                try {
                    ItemEnlargeImageView currentView = (ItemEnlargeImageView) adapter.viewCache.get(position);
                    loadImageFile(path, currentView);
                    ChatRefreshUtil.refresh();
                    if (position == getCurrentPosition()) {
                        updateCounterAndDownloadState(position, messages.get(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void downloadProgress(double progress) {

            }

            @Override
            public void downloadFailed(int code, String errorMsg, boolean isCancelled) {
                loadingDialog.dismissLoading();
                toast(R.string.download_org_image_fail);
            }

            @Override
            public String getMsgId() {
                return message.deliveryId;
            }
        };

        MediaCenterNetManager.addMediaDownloadListener(mediaDownloadListener);
        mediaCenterNetManager.downloadFile(mediaId, message.deliveryId, path,
                MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.ORIGINAL);

    }

    /**
     * Marks a file message as downloaded, persists it and asks the chat views to refresh.
     */
    private void markFileDownloaded(FileTransferChatMessage message) {
        message.fileStatus = FileStatus.DOWNLOADED;
        ChatDaoService.getInstance().updateMessage(BaseApplicationLike.baseContext, message);
        ChatRefreshUtil.refresh();
    }


    /**
     * Queries the bing room asynchronously and flags only the first attachment whose mediaId
     * equals the message's. The whole bing message is persisted even when none matches, and then a
     * refresh broadcast is sent for the attachment views.
     */
    private void markBingAttachmentDownloaded(ImageChatMessage message) {
        BingManager.getInstance().queryRoom(getActivity(), bingId, bingRoom -> {
            for (BingAttachment attachment : bingRoom.message.mAttachList) {
                if (attachment.mediaId.equals(message.mediaId)) {
                    attachment.fileStatus = FileStatus.DOWNLOADED;
                    break;
                }
            }
            BingDaoService.getInstance().updateBingMessage(BaseApplicationLike.baseContext, bingRoom.message);
            BingDetailFragment.sendRefreshAttachBroadcast();
        });
    }

    /**
     * Downloads the original of a GIF to getGifOriginalPath and animates the downloaded bytes in
     * the page that was requested. Bytes that read back empty show the to_bitmap_fail toast
     * instead.
     */
    private void downloadOriginalImage(int position, ChatPostMessage message) {

        String mediaId = ChatMediaUtils.getMediaId(message);
        String originalImgPath = ChatMediaUtils.getGifOriginalPath(mActivity, message);
        loadingDialog.showLoading();

        MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(BaseApplicationLike.baseContext);

        MediaCenterNetManager.MediaDownloadListener mediaDownloadListener = new MediaCenterNetManager.MediaDownloadListener() {
            @Override
            public void downloadSuccess() {
                loadingDialog.dismissLoading();
                byte[] data = ByteFileWriter.readBytes(originalImgPath);


                if (Base64Codec.isEmpty(data)) {
                    if (isAdded()) {
                        ToastUtil.showToastText(getString(R.string.to_bitmap_fail));
                    }
                    return;
                }
                try {
                    ItemEnlargeImageView currentView = (ItemEnlargeImageView) adapter.viewCache.get(position);
                    setGifBytes(currentView, data);
                    ChatRefreshUtil.refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void downloadProgress(double progress) {

            }

            @Override
            public void downloadFailed(int code, String errorMsg, boolean isCancelled) {
                loadingDialog.dismissLoading();
                if (isAdded()) {
                    ToastUtil.showToastText(getString(R.string.download_org_image_fail));
                }
            }

            @Override
            public String getMsgId() {
                return message.deliveryId;
            }
        };

        MediaCenterNetManager.addMediaDownloadListener(mediaDownloadListener);
        mediaCenterNetManager.downloadFile(mediaId, message.deliveryId, originalImgPath,
                MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.ORIGINAL);
    }


    /**
     * Animates a GIF page from local bytes, or downloads the original when there are none. A true
     * tag, set by setGifBytes, means the page already shows the animation, so reselecting it does
     * not rebuild the drawable.
     */
    private void loadGifForPage(int position, final ChatPostMessage message) {
        final byte[] data = GifChatHelper.getGifBytes(mActivity, message);
        if (Base64Codec.isEmpty(data)) {
            downloadOriginalImage(position, message);
        } else {
            ItemEnlargeImageView currentView = (ItemEnlargeImageView) adapter.viewCache.get(position);
            if (currentView == null) {
                return;
            }
            if (currentView.getTag() == null || true != (Boolean) currentView.getTag()) {
                setGifBytes(currentView, data);
            }
        }
    }

    /**
     * Does nothing when the page at that position is not cached.
     */
    private void loadFullImageAt(String imagePath, int position) {
        ItemEnlargeImageView currentView = (ItemEnlargeImageView) adapter.viewCache.get(position);

        if (currentView == null) {
            return;
        }
        loadImageFile(imagePath, currentView);
    }

    /**
     * Only downloads. A page whose original file exists was already drawn when it was
     * instantiated.
     */
    private void loadImageForPage(int position, ChatPostMessage message) {
        String path = ChatMediaUtils.getOriginalImagePath(mActivity, message);
        if (!FileUtil.isExist(path)) {
            downloadImageFile(position, message);
        }
    }

    /**
     * Because the listener below always returns true, the framework never calls the pager's own
     * onTouchEvent. The listener therefore forwards events to it by hand whenever a swipe should
     * turn the page.
     */
    private void setupTouchListener(View view) {
        if (Build.VERSION.SDK_INT >= 7) {
            this.scaleDetector = new ScaleGestureDetector(getActivity(), new ScaleListener());
        }

        this.gestureDetector = new GestureDetector(getActivity(), new GestureListener());
        view.setOnTouchListener((v, event) -> {

            // Taps, long presses and panning are recognized only while no pinch or page scroll is
            // active. A pinch is tracked whenever the pager is not scrolling. An
            // IllegalArgumentException from the scale detector is printed and the event is dropped
            // for it.
            if (!isScaling && !isPageScrolling) {
                gestureDetector.onTouchEvent(event);
            }

            if (Build.VERSION.SDK_INT >= 7) {
                if (!isPageScrolling) {
                    try {
                        scaleDetector.onTouchEvent(event);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }

            // On an image page with no bitmap yet, the event is consumed without paging.
            if (getCurrentView() instanceof ItemEnlargeImageView) {
                ItemEnlargeImageView currentView = (ItemEnlargeImageView) getCurrentView();
                if (currentView == null) {
                    return true;
                }
                if (currentView.displayedBitmap.getBitmap() == null) {
                    return true;
                }

                if (!isScaling) {
                    // The bitmap bounds are mapped through the view matrix. For example, with a
                    // view 1080 wide, bounds of -200 to 1500 overflow both edges, so the pager
                    // gets nothing and the drag pans the image. Bounds of 0 to 1080 let the pager
                    // turn the page.
                    Matrix m = currentView.getImageViewMatrix();
                    RectF rect = new RectF(0, 0, currentView.displayedBitmap.getBitmap().getWidth(), currentView.displayedBitmap.getBitmap().getHeight());
                    m.mapRect(rect);
                    if (rect.right > currentView.getWidth() + 0.1 && rect.left < -0.1) {

                    } else {
                        try {
                            viewPager.onTouchEvent(event);
                        } catch (ArrayIndexOutOfBoundsException e) {
                        }
                    }
                }
            }

            // Video pages have no zoom, and their rectangle is built from the view's own size. The
            // event therefore reaches the pager whenever no pinch is active.
            if (getCurrentView() instanceof RelativeLayout) {
                View currentView = getCurrentView();

                if (currentView == null) {
                    return true;
                }
                if (!isScaling) {
                    RectF rect = new RectF(0, 0, currentView.getWidth(), currentView.getHeight());
                    if (rect.right > currentView.getWidth() + 0.1 && rect.left < -0.1) {

                    } else {
                        try {
                            viewPager.onTouchEvent(event);
                        } catch (ArrayIndexOutOfBoundsException e) {
                        }
                    }
                }
            }
            return true;
        });

    }

    /**
     * onScaleBegin sets this flag and onScaleEnd clears it one second later. While set, it blocks
     * the gesture detector, forwarding to the pager, long-press menus and scroll panning.
     */
    boolean isScaling = false;
    private boolean isPageScrolling = false;

    /**
     * Called by the adapter once the first video page is created while it is current.
     */
    public interface InstantiateItemListener {
        void onInstantiateItemFinish(int currentPosition);
    }

    /**
     * Builds a zoomable ItemEnlargeImageView for image, file and sticker messages and an inflated
     * movie_play_view for videos. Each view is recorded in viewCache under its position.
     */
    private class MediaPagerAdapter extends EnlargedImageAdapter {
        public ImageSwitchFragment.InstantiateItemListener instantiateListener;

        public MediaPagerAdapter(ImageSwitchFragment.InstantiateItemListener listener) {
            this.instantiateListener = listener;
        }

        /**
         * Filled in instantiateItem and emptied per position in destroyItem. A lookup for a page
         * that is not attached returns null, so callers check for null.
         */
        public SparseArray<View> viewCache = new SparseArray<View>();//sparseArray更省内存
        /**
         * Set on the first video page created while current, so the instantiate listener fires at
         * most once.
         */
        public boolean hasInitialized = false;

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            // Reads the live list size, while the counter uses totalCount, which is fixed in
            // initData.
            return messages.size();
        }

        @Override
        public Object instantiateItem(View view, int position) {

            ChatPostMessage message = messages.get(position);

            if (message instanceof ImageChatMessage
                    || message instanceof FileTransferChatMessage
                    || message instanceof StickerChatMessage) {
                ItemEnlargeImageView currentView = new ItemEnlargeImageView(getActivity());

                // Full-size images take priority over the original only for plain images. GIFs
                // always go through loadGifImage, which shows the thumbnail before the animation.
                if (message instanceof ImageChatMessage) {
                    ImageChatMessage imageChatMessage = (ImageChatMessage) message;
                    if (imageChatMessage.isGif) {
                        loadGifImage(imageChatMessage, currentView, position);
                    } else if (imageChatMessage.isFullImgExist()) {
                        loadImageFile(imageChatMessage.fullImgPath, currentView);
                    } else {
                        loadImage(imageChatMessage, currentView, position);
                    }
                }

                if (message instanceof FileTransferChatMessage) {
                    FileTransferChatMessage fileMessage = (FileTransferChatMessage) message;
                    if (fileMessage.isGifType()) {
                        loadGifImage(fileMessage, currentView, position);
                    } else {
                        loadImage(fileMessage, currentView, position);
                    }
                }
                // Stickers always go through loadImage, which first tries a GIF file at the GIF
                // original path and otherwise draws the sticker through ImageChatHelper.
                if (message instanceof StickerChatMessage) {
                    StickerChatMessage stickerChatMessage = (StickerChatMessage) message;
                    stickerChatMessage.isGif();
                    loadImage(stickerChatMessage, currentView, position);
                }

                // The MATRIX scale type puts placement under the view's image matrix. Zooming,
                // panning and the bounds check in the touch listener all work on that matrix.
                currentView.setScaleType(ImageView.ScaleType.MATRIX);
                currentView.setFocusableInTouchMode(true);
                ((ViewGroup) view).addView(currentView);

                viewCache.put(position, currentView);
                return currentView;
            } else if (message instanceof MicroVideoChatMessage) {
                // The pager's current item is read before this page is added, for the first-video
                // check below.
                int currentIndex = getCurrentPosition();

                MicroVideoChatMessage microVideoChatMessage = (MicroVideoChatMessage) message;
                View itemView = ((LayoutInflater) (view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                        .inflate(R.layout.movie_play_view, null);

                MovieViewHolder holder = new MovieViewHolder();
                holder.moviePlayerView = (MoviePlayerView) itemView.findViewById(R.id.moviePlayView);
                holder.thumbnailView = (ImageView) itemView.findViewById(R.id.video_thumbnail);
                holder.playView = (ImageView) itemView.findViewById(R.id.iv_play);

                // On a video page, a tap on the player closes the viewer, a long press opens the
                // menu, and the play icon starts playVideo.
                holder.moviePlayerView.setOnClickListener(v -> {
                    ImageSwitchFragment.this.closeFragment();
                });

                holder.moviePlayerView.setOnLongClickListener(v -> {
                    onLongPressMessage();
                    return false;
                });
                holder.playView.setOnClickListener(v -> {
                    playVideo(microVideoChatMessage, itemView);
                });

                itemView.setTag(holder);
                loadVideoThumbnail(microVideoChatMessage, itemView);

                ((ViewGroup) view).addView(itemView);
                viewCache.put(position, itemView);
                if (!hasInitialized && (currentIndex == position)) {// 第一次进入该页面，显示缩略图，尝试在本地获取视频，如果有，就播放，没有就显示播放按钮
                    hasInitialized = true;
                    instantiateListener.onInstantiateItemFinish(position);
                }

                return itemView;
            }
            // Messages of any other type get no view, so nothing is added or cached for them.
            return null;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Both branches compare identity, so a page matches only the exact view returned for
            // it.
            if (object instanceof ItemEnlargeImageView) {
                ItemEnlargeImageView imageView = (ItemEnlargeImageView) object;
                return view == imageView;
            }
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader arg1) {

        }

        /**
         * Nothing is saved or restored; pages are always rebuilt from messages.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        /**
         * Video pages stop their players before removal. Every page's cache entry is dropped so
         * that later lookups return null.
         */
        @Override
        public void destroyItem(View viewGroup, int position, Object obj) {
            boolean isImageView = obj instanceof ItemEnlargeImageView;
            if (isImageView) {
                ItemEnlargeImageView imageView = (ItemEnlargeImageView) obj;
                ((ViewGroup) viewGroup).removeView(imageView);
            }

            if (obj instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) obj;
                pauseMovieViews(relativeLayout);
                ((ViewGroup) viewGroup).removeView(relativeLayout);
            }

            viewCache.remove(position);
        }

        /**
         * Only direct children of the video layout are checked for a MoviePlayerView.
         */
        private void pauseMovieViews(RelativeLayout relativeLayout) {
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                View view = relativeLayout.getChildAt(i);
                if (view != null) {
                    if (view instanceof MoviePlayerView) {
                        MoviePlayerView moviePlayerView = (MoviePlayerView) view;
                        moviePlayerView.stopPlay();
                    }
                }
            }
        }

    }


    /**
     * Does nothing while watermarks are disabled for the domain. A discussion with an orgCode gets
     * that organization's employee watermark. A missing discussion or an empty orgCode falls back
     * to the login user's watermark.
     */
    private void updateDiscussionWatermark() {
        if (!DomainSettingsManager.getInstance().isWatermarkEnabled()) {
            return;
        }

        watermarkView.setVisibility(View.VISIBLE);

        Discussion discussion = DiscussionManager.getInstance().getDiscussion(mActivity, session.identifier);

        if (discussion == null) {
            WatermarkRenderer.applyLoginUserWatermark(
                    mActivity, watermarkView, -1, watermarkColor);

        } else {

            if (TextUtils.isEmpty(discussion.orgCode)) {
                WatermarkRenderer.applyLoginUserWatermark(
                        mActivity, watermarkView, -1, watermarkColor);
            } else {
                WatermarkHelper.showEmployeeWatermark(mActivity, watermarkView, discussion.orgCode, -1, watermarkColor,
                        -1, -1, 0.0F);
            }
        }

    }

    /**
     * With no session there is no watermark. User and service sessions get the login user's
     * watermark when watermarks are enabled, and discussions are handled by
     * updateDiscussionWatermark. Other session types change nothing.
     */
    private void updateWatermark() {
        if (null == session) {
            return;
        }

        if (SessionType.User.equals(session.type) || SessionType.Service.equals(session.type)) {
            if (!DomainSettingsManager.getInstance().isWatermarkEnabled()) {
                return;
            }

            watermarkView.setVisibility(View.VISIBLE);

            WatermarkRenderer.applyLoginUserWatermark(
                    mActivity, watermarkView, -1, watermarkColor);
        } else if (SessionType.Discussion.equals(session.type)) {
            updateDiscussionWatermark();
        }
    }


    /**
     * 显示本地图片文件
     */
    private void loadImageFile(final String originalImgPath, ItemEnlargeImageView imageView) {
        // Caches the decoded image in memory and on disk, applies EXIF orientation, and decodes as
        // RGB_565, which uses 2 bytes per pixel instead of 4 for ARGB_8888.
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);

        File fileTemp = new File(originalImgPath);
        // File.length returns 0 for a missing file, so a missing path takes the NONE branch. A
        // file larger than LARGE_IMAGE_SIZE uses NONE_SAFE, which lets the loader shrink it only
        // as far as needed to display it. Smaller files keep their full size.
        long fileSize = fileTemp.length();
        if (AppConstants.LARGE_IMAGE_SIZE < fileSize) {
            builder.imageScaleType(ImageScaleType.NONE_SAFE);
        } else {
            builder.imageScaleType(ImageScaleType.NONE);
        }
        ImageCacheHelper.displayImage(originalImgPath, imageView, builder.build());
    }

    /**
     * 加载图片，本地没有文件时先显示缩略图
     */
    private void loadImage(final ChatPostMessage message, final ItemEnlargeImageView currentView, final int position) {

        // A GIF file at the GIF original path takes priority over every other source.
        if (tryLoadGifFromCache(message, currentView, position)) {
            return;
        }

        // Stickers keep their own size through wrap-content layout parameters.
        if( message instanceof StickerChatMessage){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            currentView.setLayoutParams(params);
            ImageChatHelper.showStickerImage((StickerChatMessage) message, currentView);
            return;
        }

        // Without the original file, the thumbnail from ImageCache (keyed by deliveryId and built
        // from the message's thumbnail bytes) is shown when one can be made.
        String path = ChatMediaUtils.getOriginalImagePath(mActivity, message);
        if (FileUtil.isExist(path)) {
            loadImageFile(path, currentView);
        } else {
            Bitmap bitmap;
            bitmap = ImageCache.getInstance().loadThumbnail(mActivity, message.deliveryId, ChatMediaUtils.getThumbnailBytes(message));
            if (null != bitmap) {
                currentView.setImageBitmap(bitmap);
            }
            // The download starts here only for page 0 while it is current. Other pages start
            // their download from onPageSelected through loadImageForPage.
            if (position == 0 && getCurrentPosition() == position) {
                downloadImageFile(position, message);
            }
        }
    }

    /**
     * Returns true when a GIF file exists at the GIF original path and has been handed to
     * loadGifImage.
     */
    private boolean tryLoadGifFromCache(ChatPostMessage message, ImageView currentView, int position) {
        String filePath = ChatMediaUtils.getGifOriginalPath(mActivity, message);
        if (!TextUtils.isEmpty(filePath) && GifChatHelper.isGifFile(filePath)) {
            loadGifImage(message, currentView, position);
            return true;
        }
        return false;
    }

    /**
     * Shows a bitmap from ImageCache first, using the media id and thumbnail bytes, so the page is
     * not blank. The animation replaces it once GIF bytes are available. Without bytes, only page
     * 0 while current downloads the original here; other pages do so through onPageSelected.
     */
    private void loadGifImage(final ChatPostMessage message, final ImageView currentView, int position) {
        final byte[] data = GifChatHelper.getGifBytes(mActivity, message);

        String thumbnailUrl = ChatMediaUtils.getMediaId(message);
        byte[] thumbnailBytes = ChatMediaUtils.getThumbnailBytes(message);
        Bitmap bitmap = ImageCache.getInstance().loadImageBitmap(mActivity, message.deliveryId, thumbnailUrl, true, thumbnailBytes);
        if (null != bitmap) {
            currentView.setImageBitmap(bitmap);
        }

        if (!Base64Codec.isEmpty(data)) {
            setGifBytes(currentView, data);
        }
        else {
            if (position == 0 && getCurrentPosition() == position) {
                downloadOriginalImage(position, message);
            }
        }
    }

    /**
     * The first frame is set as a bitmap and then replaced by the GifDrawable. The true tag marks
     * the view as animated for loadGifForPage. If the bytes cannot be decoded, the IOException is
     * printed and the view and its tag stay as they were.
     */
    private void setGifBytes(ImageView currentView, final byte[] data) {
        try {
            GifDrawable gifDrawable = new GifDrawable(data);
            Bitmap bitmap = gifDrawable.getCurrentFrame();
            currentView.setImageBitmap(bitmap);
            currentView.setImageDrawable(gifDrawable);
            currentView.setTag(true);

            bitmap.recycle();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载视频缩略图
     */
    private void loadVideoThumbnail(MicroVideoChatMessage message, View itemView) {
        // Tries three sources in order: the message's own thumbnail bytes, the ImageCache entry
        // keyed by deliveryId plus "-thumbnail", and the thumbnail file for that deliveryId. If
        // none yields a bitmap, the thumbnail view is left unchanged.
        if (itemView == null) {
            return;
        }
        thumbnailBitmap = null;
        if (message.thumbnails != null) {
            thumbnailBitmap = BitmapUtil.bytesToBitmap(message.thumbnails);
        }

        if (null == thumbnailBitmap) {
            //先从缓存取
            thumbnailBitmap = ImageCache.getInstance().getBitmap(message.deliveryId + "-thumbnail");
        }

        if (thumbnailBitmap == null) {
            //从文件中取
            byte[] thumbnailByte = ChatMediaUtils.getVideoThumbnailBytes(mActivity, message.deliveryId);
            // An empty array means there is no thumbnail file, so no decode is attempted.
            if (thumbnailByte.length != 0) {
                thumbnailBitmap = BitmapUtil.bytesToBitmap(thumbnailByte);
            }
        }

        if (null != thumbnailBitmap) {
            MovieViewHolder holder = (MovieViewHolder) itemView.getTag();
            holder.thumbnailView.setImageBitmap(thumbnailBitmap);

            adjustThumbnailSize(holder, thumbnailBitmap);
        }
    }

    /**
     * 能够让缩略图按比例显示
     */
    private void adjustThumbnailSize(MovieViewHolder holder, Bitmap bitmap) {
        // The thumbnail is stretched to the screen width, and its height keeps the bitmap's ratio.
        // For example, a 640x360 bitmap on a 1080-wide screen gives a height of 1080 * 360 / 640 =
        // 607. The player gets the same size so the video lines up with the thumbnail.
        if (bitmap == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = holder.thumbnailView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mActivity);
        layoutParams.height = (int) (layoutParams.width * ((bitmap.getHeight() * 1.0f) / bitmap.getWidth()));
        holder.thumbnailView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams moviePlayViewLayoutParams = holder.moviePlayerView.getLayoutParams();
        moviePlayViewLayoutParams.width = layoutParams.width;
        moviePlayViewLayoutParams.height = layoutParams.height;

        holder.moviePlayerView.setLayoutParams(moviePlayViewLayoutParams);
    }

    /**
     * 如果是gif文件，加载显示
     */
    private boolean loadGifFromFile(final String path, final int position) {
        // Returns true whenever the path is a GIF file, even if drawing failed. This way the
        // caller never decodes a GIF as a still image.
        if (!TextUtils.isEmpty(path) && GifChatHelper.isGifFile(path)) {
            byte[] data = ByteFileWriter.readBytes(path);

            try {
                ItemEnlargeImageView currentView = (ItemEnlargeImageView) adapter.viewCache.get(position);
                setGifBytes(currentView, data);

                ChatRefreshUtil.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
        return false;
    }

    /**
     * 放大缩小监听类
     *
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleScaleListener {
        /**
         * The last computed scale and focus point, carried from onScale to onScaleEnd.
         */
        float currentScale,x,y;

        @Override
        public boolean onScale(ScaleGestureDetector detector, float focusX, float focusY) {
            if (getCurrentView() instanceof ItemEnlargeImageView) {
                ItemEnlargeImageView currentView = (ItemEnlargeImageView) getCurrentView();
                if (currentView == null) {
                    return true;
                }
                // The target scale is the view's current scale times the detector's factor, e.g.
                // 2.0 * 1.1 = 2.2. It is applied around the fingers' focus point, not the view
                // center.
                currentScale = currentView.getScale() * detector.getScaleFactor();
                x = focusX;
                y = focusY;

                if (detector.isInProgress()) {
                    currentView.zoomToNoCenter(currentScale, focusX, focusY);
                }
            }
            return true;
        }

        /*
         * 返回true才会进入onScale()这个函数
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true is what lets onScale be called. Setting isScaling stops paging and
            // panning for the rest of the pinch.
            isScaling = true;
            return true;
        }

        /*
         * 当收缩小于最小收缩比例，或者大于最大收缩比例时我要给他返回一个具体值，
         * 这里是回弹效果
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Scales past the limits spring back. For example, with maxZoom 4, a pinch ending at 5
            // animates with the values 5/4 = 1.25 and 1, then settles at 4. Below minZoom, the
            // animation runs from currentScale to minZoom and the scale settles at minZoom. Scales
            // in between are applied directly.
            if (getCurrentView() instanceof ItemEnlargeImageView) {
                ItemEnlargeImageView currentView = (ItemEnlargeImageView) getCurrentView();
                if (currentView == null) {
                    return;
                }
                if (currentScale > currentView.maxZoom) {
                    currentView.zoomToNoCenterWithAnimation(currentScale / currentView.maxZoom, 1f, x,
                            y);
                    currentView.zoomToNoCenterValue(currentView.maxZoom, x, y);
                    currentScale = currentView.maxZoom;
                } else if (currentScale < currentView.minZoom) {/** 缩小 */
                    currentView.zoomToNoCenterWithAnimation(currentScale, currentView.minZoom, x, y);
                    currentView.zoomToNoCenterValue(currentView.minZoom, x, y);
                    currentScale = currentView.minZoom;
                } else
                    /** 在最大放大倍数和缩小倍数之间的直接缩放 */
                    currentView.zoomToNoCenter(currentScale, x, y);

                // The image is centered again on both axes after any pinch.
                currentView.center(true, true);
                // For one second after a pinch ends, touches still skip the gesture detector,
                // forwarding to the pager and long presses.
                currentView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        isScaling = false;
                    }
                }, 1000);
            }
        }
    }

    /**
     * 手势监听类
     *
     */
    private class GestureListener extends GestureDetector.SimpleGestureListener {

        /**
         * Gestures reach this listener only while no pinch or page scroll is active, as gated in
         * the touch listener.
         */
        @Override
        public boolean onUp(MotionEvent e) {
            return super.onUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.d("AAABBB", isScaling + ":" + isPageScrolling);
            // A long press during a pinch is ignored. Otherwise the current page's long-press flow
            // starts.
            if (isScaling) {
                return;
            }

            onLongPressMessage();
        }

        /**
         * 单击退出函数
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A confirmed single tap finishes the hosting activity, so the whole viewer closes.
            if (isAdded()) {
                getActivity().finish();
            }
            return true;
        }

        /**
         * While gestureDisabled is set, a double tap is ignored. An image with baseZoom below 1
         * toggles between 1 and 3: above 2 it resets to 1, otherwise it zooms to 3 at the tap.
         * Other images toggle around the midpoint of the zoom range. For example, with min 1 and
         * max 4 the midpoint is 2.5, so a scale of 3 returns to 1 and a scale of 1 zooms to 4 at
         * the tap.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (gestureDisabled) {
                return false;
            }

            if (getCurrentView() instanceof ItemEnlargeImageView) {
                ItemEnlargeImageView currentView = (ItemEnlargeImageView) getCurrentView();
                if (currentView == null) {
                    return true;
                }

                if (currentView.baseZoom < 1.0) {
                    if (currentView.getScale() > 2) {//如果现在已经处于放大状态
                        currentView.zoomTo(1f);
                    } else {
                        float targetScale = 3f;
                        currentView.zoomToPoint(targetScale, e.getX(),
                                e.getY());
                    }
                } else {
                    float mid = (currentView.minZoom + currentView.maxZoom) / 2;
                    float currentScale = currentView.getScale();
                    if (currentScale > mid)
                        currentView.zoomTo(currentView.minZoom);
                    else
                        currentView.zoomToPoint(currentView.maxZoom, e.getX(),
                                e.getY());
                }
            }
            return true;
        }

        /**
         * Swallowed during a pinch and ignored while gestureDisabled is set. Otherwise the image
         * page pans by the negated distances and is centered again. Video pages do not pan.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (isScaling) {
                return true;
            }
            if (gestureDisabled) {
                return false;
            }

            if (getCurrentView() instanceof ItemEnlargeImageView) {
                ItemEnlargeImageView currentView = (ItemEnlargeImageView) getCurrentView();
                if (currentView == null) {
                    return true;
                }

                currentView.panBy(-distanceX, -distanceY);
                currentView.center(true, true);
            }

            if (getCurrentView() instanceof RelativeLayout) {

            }
            return true;
        }
    }

    /**
     * Resets the text to "0%" and swaps the size label for the progress text and cancel icon. The
     * real percent is written later by the progress callback.
     */
    private void showDownloadingState() {
        fullProgressText.setText("0%");
        fullDownloadLayout.setVisibility(View.VISIBLE);
        fullDownloadText.setVisibility(View.INVISIBLE);
        fullProgressText.setVisibility(View.VISIBLE);
        cancelFullDownloadView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null when the current page has not been instantiated or its message type gets no
     * view.
     */
    private View getCurrentView() {
        int currentPosition = getCurrentPosition();
        return adapter.viewCache.get(currentPosition);
    }

    private int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    /**
     * The counter is 1-based: position 2 of 7 shows "3/7". The full-image bar appears only for an
     * image message that has a full image, whose file at the deliveryId path exists, and whose
     * full image is not downloaded yet. The label then shows the full image's formatted size.
     */
    private void updateCounterAndDownloadState(int position, ChatPostMessage message) {
        counterView.setText(position + 1 + "/" + totalCount);
        if (message instanceof ImageChatMessage) {

            ImageChatMessage imageChatMessage = (ImageChatMessage) message;
            if (imageChatMessage.hasFullImg()) {
                String path = ChatMediaUtils.getImagePathById(mActivity, imageChatMessage.deliveryId);
                boolean exists = FileUtil.isExist(path);
                if (exists && !imageChatMessage.isFullImgExist()) {
                    fullDownloadText.setText(getStrings(R.string.download_full_img, SizeFormatUtil.formatSize(imageChatMessage.info.size)));
                    fullDownloadText.setVisibility(View.VISIBLE);
                    fullProgressText.setVisibility(View.GONE);
                    cancelFullDownloadView.setVisibility(View.GONE);
                    fullDownloadLayout.setVisibility(View.VISIBLE);
                } else {
                    fullDownloadLayout.setVisibility(View.GONE);
                }
            } else {
                fullDownloadLayout.setVisibility(View.GONE);
            }
        } else {
            fullDownloadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On Wi-Fi, or for videos smaller than VIDEO_AUTO_PLAY_SIZE_LIMIT, the download starts at
     * once. Larger videos off Wi-Fi first need confirmation in a dialog that shows their formatted
     * size.
     */
    private void playVideo(MicroVideoChatMessage message, View view) {
        if (NetworkUtil.isWifiConnected(BaseApplicationLike.baseContext)) {
            downloadVideo(message, view);
        } else {
            if (AppConstants.VIDEO_AUTO_PLAY_SIZE_LIMIT > message.size) {
                // 小于配置大小的视频直接播放
                downloadVideo(message, view);
            } else {
                // 普通提示
                AtworkAlertDialog atworkAlertDialog = new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE);
                atworkAlertDialog.setContent(getStrings(R.string.micro_video_play_check_tip, SizeFormatUtil.formatSize(message.size)));
                atworkAlertDialog.setPositiveButtonTextRes(R.string.continue_to_play);
                atworkAlertDialog.setOnPositiveButtonClickListener(dialog -> {
                    downloadVideo(message, view);
                });
                atworkAlertDialog.show();
            }
        }
    }

    /**
     * Stops the player of the page at that index when it is a video page; other page types are
     * left alone.
     */
    private void releaseVideoAt(int currentIndex) {
        Object tag = adapter.viewCache.get(currentIndex).getTag();
        if (tag == null) {
            return;
        }
        if (tag instanceof MovieViewHolder) {
            MovieViewHolder holder = (MovieViewHolder) tag;
            if (holder == null) {
                return;
            }
            holder.moviePlayerView.stopPlay();
        }
    }

    /**
     * The local video path is decrypted asynchronously. If no file exists at the result, the play
     * button is shown for a manual download; otherwise the video plays in that page.
     */
    private void loadVideoForPage(MicroVideoChatMessage message, View itemView) {
        EncryptManager.getInstance().getDecryptedFilePathAsync(SizeFormatUtil.getVideoPath(mActivity, message), false, path -> {
            if (!FileUtil.isExist(path)) {
                setPlayIconVisibility(itemView, View.VISIBLE);
            } else {
                showVideoPlayer(path, itemView);
            }
        });

    }

    /**
     * Does nothing when the page has no MovieViewHolder tag.
     */
    private void setPlayIconVisibility(View itemView, int visibility) {
        MovieViewHolder holder = (MovieViewHolder) itemView.getTag();
        if (holder != null) {
            holder.playView.setVisibility(visibility);
        }
    }

    private void showVideoPlayer(String finalVideoPath, View itemView) {
        // The Handler binds to the Looper of the thread that calls this method, and its callback
        // runs there. The callback hides the thumbnail and play icon with GONE, so they take no
        // space, and starts the player.
        Handler handler = new Handler(msg -> {
            MovieViewHolder holder = (MovieViewHolder) itemView.getTag();
            // 这里展示播放时需要隐藏的内容, 注意这里的隐藏, 都是gone隐藏而不是invisible
            holder.thumbnailView.setVisibility(View.GONE);
            holder.playView.setVisibility(View.GONE);
            holder.moviePlayerView.setVisibility(View.VISIBLE);
            holder.moviePlayerView.play(finalVideoPath, () -> {
            });
            return false;
        });
        // A single-thread scheduler posts the message after one second. Calling shutdown right
        // away still lets that already-scheduled task run, because delayed tasks run after
        // shutdown by default, and the thread ends afterwards.
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        scheduler.schedule(() -> {
            Message msg = handler.obtainMessage(0);
            msg.sendToTarget();
        }, 1, TimeUnit.SECONDS);
        scheduler.shutdown();
    }

    /**
     * For images opened from a bing, the bing attachment is marked, and that takes priority over
     * the file check. File messages are marked downloaded. The return value tells whether either
     * happened.
     */
    private boolean handleSaveResult(ChatPostMessage message) {
        if (!StringUtils.isBlank(bingId) && message instanceof ImageChatMessage) {
            markBingAttachmentDownloaded((ImageChatMessage) message);
            return true;
        }

        if (message instanceof FileTransferChatMessage) {
            markFileDownloaded((FileTransferChatMessage) message);
            return true;
        }
        return false;
    }

    /**
     * Runs on the AsyncTask thread pool. The GIF flag comes from the message type when it is
     * known, and otherwise from sniffing the local file. A missing local file makes the save fail.
     */
    @SuppressLint("StaticFieldLeak")
    private void saveImageToMobile(final ChatPostMessage message) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                Boolean isGif = null;
                if (message instanceof ImageChatMessage) {
                    ImageChatMessage imageChatMessage = (ImageChatMessage) message;
                    isGif = imageChatMessage.isGif;
                }

                if (message instanceof FileTransferChatMessage) {
                    FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) message;
                    isGif = fileTransferChatMessage.isGifType();
                }

                String originalImgPath = getLocalPath(message);

                if (isGif == null) {
                    isGif = GifChatHelper.isGifFile(originalImgPath);
                }
                if (!FileUtil.isExist(originalImgPath)) {
                    return false;
                }
                loadingDialog.showLoading();

                // The decrypted copy is what goes to the gallery. A non-blank result path means
                // success, and that path is also registered with FileSaveService.
                String path = EncryptManager.getInstance().getDecryptedFilePath(originalImgPath, false);

                String newPath = ChatMediaUtils.saveImageToGallery(getActivity(), null, path, isGif, false);
                if (!StringUtils.isBlank(newPath)) {
                    FileSaveService.getInstance().saveFromPath(newPath);
                }
                return !StringUtils.isBlank(newPath);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                loadingDialog.dismissLoading();
                // The toast shows the save directory from APP_DIR_NAME onward. For example,
                // "/sdcard/AppDir/user/save" with APP_DIR_NAME "AppDir" shows "AppDir/user/save".
                // File messages are also reported as saved.
                if (result) {

                    if (message instanceof FileTransferChatMessage) {
                        FileSaveReporter.reportSaved((FileTransferChatMessage) message);
                    }

                    int index = AppPathConfig.getInstance().getUserSaveDirPath(LoginUserInfo.getInstance().getLoginUserUserName(mActivity)).indexOf(AppConstants.APP_DIR_NAME);
                    String path = AppPathConfig.getInstance().getUserSaveDirPath(LoginUserInfo.getInstance().getLoginUserUserName(mActivity)).substring(index);
                    ToastUtil.showToast(R.string.save_image_to_mobile_success, path);
                    handleSaveResult(message);
                } else {
                    ToastUtil.showToast(R.string.save_image_to_mobile_fail);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Converts the message with Dropbox.convertFromMessage and opens SaveToDropboxActivity for a
     * result, with request code 273.
     */
    private void saveToDropbox(ChatPostMessage chatPostMessage) {
        Dropbox dropbox = Dropbox.convertFromMessage(mActivity, chatPostMessage);
        Intent intent = SaveToDropboxActivity.newIntent(mActivity, dropbox, chatPostMessage);
        startActivityForResult(intent, 273);
    }

    @SuppressLint("StaticFieldLeak")
    private void saveMicroVideoToMobile(final ChatPostMessage message) {
        String videoPath = getLocalPath(message);
        if (!FileUtil.isExist(videoPath)) {
            ToastUtil.showToast(R.string.save_micro_video_to_mobile_fail);
            return;
        }
        loadingDialog.showLoading();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {

                String newPath = VideoMediaHelper.saveVideo(getActivity(), null, videoPath);

                if (!StringUtils.isBlank(newPath)) {
                    FileSaveService.getInstance().saveFromPath(newPath);
                }
                return !StringUtils.isBlank(newPath);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                loadingDialog.dismissLoading();
                if (result) {

                    if (message instanceof FileTransferChatMessage) {
                        FileSaveReporter.reportSaved((FileTransferChatMessage) message);
                    }

                    int index = AppPathConfig.getInstance().getUserSaveDirPath(LoginUserInfo.getInstance().getLoginUserUserName(mActivity)).indexOf(AppConstants.APP_DIR_NAME);
                    String path = AppPathConfig.getInstance().getUserSaveDirPath(LoginUserInfo.getInstance().getLoginUserUserName(mActivity)).substring(index);
                    ToastUtil.showToast(R.string.save_micro_video_to_mobile_success, path);
                    handleSaveResult(message);
                } else {
                    ToastUtil.showToast(R.string.save_micro_video_to_mobile_fail);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Cancels by deliveryId every download still in the progress map. Their failure callbacks then
     * remove the entries.
     */
    private void cancelAllDownloads() {
        MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(BaseApplicationLike.baseContext);
        for (String deliveryId : downloadProgressMap.keySet()) {
            MediaCenterNetManager.cancelDownload(deliveryId);
        }
    }

    /**
     * Image and file pages first decode a QR code in the background so the menu can offer
     * recognition. Video pages open the menu directly with no QR result. Other types get no menu.
     */
    private void onLongPressMessage() {
        ChatPostMessage message = messages.get(getCurrentPosition());
        if (message instanceof ImageChatMessage
                || message instanceof FileTransferChatMessage) {
            decodeAndRecognize(message);
        } else if (message instanceof MicroVideoChatMessage) {
            showLongPressMenu(null, message);
        }
    }

    /**
     * Items are added in a fixed order: forward, QR recognition (only when a code was decoded),
     * save to mobile, save to dropbox. When none apply, no dialog is shown.
     */
    private void showLongPressMenu(Result result, final ChatPostMessage message) {
        menuItems.clear();

        if (canForward(message)) {
            menuItems.add(getResources().getString(R.string.forwarding_item));
        }
        if (null != result) {
            menuItems.add(getResources().getString(R.string.qrcode_recognition));
        }

        if (canSaveToMobile(message)) {
            menuItems.add(getResources().getString(R.string.save_to_mobile));
        }

        if (canSaveToDropbox(message)) {
            menuItems.add(getResources().getString(R.string.save_to_dropbox));
        }

        if (!CollectionUtil.isEmpty(menuItems)) {

            PopupListDialogSupportPack popupListDialogSupportPack = new PopupListDialogSupportPack();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("DATA_ITEMS_LIST", menuItems);
            popupListDialogSupportPack.setArguments(bundle);
            setMenuItemListener(result, message, popupListDialogSupportPack);

            popupListDialogSupportPack.show(getChildFragmentManager(), "VIEW_IMAGE_DIALOG");
        }
    }

    /**
     * Menu items are matched by their displayed string, so each comparison must use the same
     * resource as the item added in showLongPressMenu. Clicks after the fragment is detached are
     * ignored.
     */
    private void setMenuItemListener(Result result, final ChatPostMessage message, PopupListDialogSupportPack popupListDialogSupportPack) {
        popupListDialogSupportPack.setOnListItemClickListener(text -> {
            if (!isAdded()) {
                return;
            }

            if (getResources().getString(R.string.forwarding_item).equals(text)) {
                forwardMessage(message);
            } else if (getResources().getString(R.string.save_to_mobile).equals(text)) {
                if (message instanceof ImageChatMessage || message instanceof FileTransferChatMessage) {
                    saveImageToMobile(message);
                } else if (message instanceof MicroVideoChatMessage) {
                    saveMicroVideoToMobile(message);
                }
            } else if (getResources().getString(R.string.qrcode_recognition).equals(text)) {
                recognizeQrCode(result);
            } else if (getResources().getString(R.string.save_to_dropbox).equals(text)) {
                saveToDropbox(message);
            }
        });
    }

    /**
     * Wraps the single message in a forward action and opens TransferMessageActivity.
     */
    private void forwardMessage(ChatPostMessage message) {
        List list = new ArrayList<>();
        list.add(message);
        TransferMessageControlAction action = new TransferMessageControlAction();
        action.setChatPostMessages(list);
        action.setSendMode(TransferMessageMode.FORWARD);
        startActivity(TransferMessageActivity.Companion.createIntent(BaseApplicationLike.baseContext, action));
    }

    /**
     * A file message whose expiry day has passed by server time cannot be forwarded. Everything
     * else depends on the domain's forward setting.
     */
    private boolean canForward(ChatPostMessage message) {
        if (message instanceof FileTransferChatMessage) {
            FileTransferChatMessage fileMessage = (FileTransferChatMessage) message;
            if (DateUtils.isAfterDay(DateUtils.getServerTime(),fileMessage.expiredTime)) {
                return false;
            }
        }
        boolean canForward = DomainSettingsManager.getInstance().isForwardEnabled();
        return canForward;
    }

    /**
     * Expired file messages, and videos with no local file, are refused. Anything else is decided
     * by whether its file type is supported for the save.
     */
    private boolean canSaveToDropbox(ChatPostMessage message) {
        if (message instanceof FileTransferChatMessage) {
            FileTransferChatMessage fileMessage = (FileTransferChatMessage) message;
            if (DateUtils.isAfterDay(DateUtils.getServerTime(), fileMessage.expiredTime)) {
                return false;
            }
        }

        if (message instanceof MicroVideoChatMessage) {
            MicroVideoChatMessage microVideoChatMessage = (MicroVideoChatMessage) message;
            if (!FileUtil.isExist(SizeFormatUtil.getVideoPath(mActivity, microVideoChatMessage))) {
                return false;
            }
        }
        return DropboxSaveChecker.INSTANCE.isSupported(MessageFileInfoHelper.getFileInfo(message).fileType);
    }

    /**
     * The domain setting is checked first, then file expiry. SAVE_FILE_SWITCH being on allows the
     * save outright; otherwise the save is allowed only when SAVE_FILE_DISABLED is false.
     */
    private boolean canSaveToMobile(ChatPostMessage message) {
        if (!DomainSettingsManager.getInstance().isSaveToMobileEnabled()) {
            return false;
        }

        if (message instanceof FileTransferChatMessage) {
            FileTransferChatMessage fileMessage = (FileTransferChatMessage) message;
            if (DateUtils.isAfterDay(DateUtils.getServerTime(), fileMessage.expiredTime)) {
                return false;
            }
        }
        if (AppConstants.SAVE_FILE_SWITCH.isOn()) {
            return true;
        }
        return !AppConstants.SAVE_FILE_DISABLED;
    }

    /**
     * An image with a full image returns fullImgPath, and a file message returns its existing
     * filePath. A video returns its video path whether or not the file exists. Otherwise the path
     * is looked up by mediaId, with the deliveryId path as the fallback when that file is missing.
     */
    private String getLocalPath(ChatPostMessage message) {
        String mediaId;
        if (message instanceof ImageChatMessage) {
            ImageChatMessage imageChatMessage = (ImageChatMessage) message;
            if (imageChatMessage.isFullImgExist()) {
                return imageChatMessage.fullImgPath;
            }
            mediaId = imageChatMessage.mediaId;
        } else if (message instanceof FileTransferChatMessage) {
            FileTransferChatMessage fileMessage = (FileTransferChatMessage) message;
            if (FileUtil.isExist(fileMessage.filePath)) {
                return fileMessage.filePath;
            }
            mediaId = fileMessage.mediaId;
        } else if (message instanceof MicroVideoChatMessage) {
            MicroVideoChatMessage microVideoChatMessage = (MicroVideoChatMessage) message;
            return SizeFormatUtil.getVideoPath(BaseApplicationLike.baseContext, microVideoChatMessage);
        } else {
            mediaId = "";
        }

        String originalImgPath = ChatMediaUtils.getImagePathById(getActivity(), mediaId);
        if (!FileUtil.isExist(originalImgPath)) {
            originalImgPath = ChatMediaUtils.getImagePathById(getActivity(), message.deliveryId);
        }
        return originalImgPath;
    }

    /**
     * Decodes off the main thread and opens the menu only if the fragment is still attached when
     * the result arrives. The menu opens even when no code is found.
     */
    @SuppressLint("StaticFieldLeak")
    private void decodeAndRecognize(final ChatPostMessage message) {
        new AsyncTask<Void, Void, Result>() {
            @Override
            protected Result doInBackground(Void... params) {
                return decodeQrCode(message);
            }

            @Override
            protected void onPostExecute(Result result) {
                if (isAdded()) {
                    showLongPressMenu(result, message);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Prefers the cached original bitmap (key deliveryId plus "-original") and otherwise reads the
     * original bytes, whose empty result leaves the bitmap null. Both sources pass through
     * prepareImageBytes before decoding. With no bitmap the result is null, and showLongPressMenu
     * then leaves out the QR item.
     */
    private Result decodeQrCode(ChatPostMessage message) {
        Bitmap bitmap = ImageCache.getInstance().getBitmap(message.deliveryId + "-original");
        if (bitmap == null) {
            byte[] originalByte = ChatMediaUtils.getOriginalImageBytes(mActivity, message.deliveryId);
            if (originalByte.length != 0) {
                bitmap = BitmapUtil.bytesToBitmap(ChatMediaUtils.prepareImageBytes(originalByte));
            }
        } else {
            bitmap = BitmapUtil.bytesToBitmap(ChatMediaUtils.prepareImageBytes(BitmapUtil.bitmapToBytes(bitmap, false)));
        }
        return bitmap != null ? qrHelper.decode(bitmap) : null;
    }

    /**
     * Shows a loading message for one second on the calling thread's Looper, then hands the
     * decoded text to QrcodeManager. A null result does nothing.
     */
    private void recognizeQrCode(Result result) {
        if (null != result) {
            String text = result.getText();
            final LoadingDialogController controller = new LoadingDialogController(mActivity);
            controller.showLoadingMessage(mActivity.getResources().getString(R.string.loading));
            new Handler().postDelayed(() -> {
                controller.dismissLoading();
                handleQrCode(text);
            }, 1000);
        }
    }

    private void handleQrCode(String path) {
        QrcodeManager.getInstance().handleQrcodeResult(mActivity, path);
    }

    @Override
    protected boolean onBackPressed() {
        getActivity().finish();
        return false;
    }

    @Override
    public void onUndoEvent(UndoEventMessage messageUndo) {
        int currentItem = getCurrentPosition();
        if (messageUndo != null && currentItem < messages.size() && messageUndo.isMsgUndo(messages.get(currentItem).deliveryId)) {
            showUndoDialog(getActivity(), messageUndo);
        }
    }

}
