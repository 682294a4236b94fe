/*
 * Shows one file attachment's transfer state and lets the user download, re-download, cancel,
 * open, share, preview online, forward or save it to the dropbox. A caller passes an owner id and
 * a FileStatusInfo to setFileStatusInfo, which runs refreshView; refreshView sets every button's
 * visibility and text from the file's status, whether its local path exists on disk, and the
 * domain settings. Click handlers change that same FileStatusInfo (status, progress, path) and
 * report changes through the UpdateFileDataListener plus a refresh broadcast, so the listener must
 * be set before a download or cancel can start. Opening, sharing and APK install each pass the
 * path through EncryptManager first.
 */
package com.selnotro.atwork.modules.bing.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.component.popview.PopUpView;
import com.selnotro.atwork.component.viewPager.ViewPagerFixed;
import com.selnotro.atwork.modules.file.util.FileIconHelper;
import com.selnotro.atwork.feature.org.helper.OrgActionChecker;
import com.selnotro.atwork.feature.voip.manager.VoipStatusManager;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.AppPathConfig;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptManager;
import com.selnotro.atwork.manager.DropboxManager;
import com.selnotro.atwork.modules.bing.listener.UpdateFileDataListener;
import com.selnotro.atwork.modules.bing.listener.download.FileDownloadListener;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;
import com.selnotro.atwork.modules.dropbox.adapter.ImagePagerAdapter;
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity;
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction;
import com.selnotro.atwork.modules.group.module.TransferMessageMode;
import com.selnotro.atwork.utils.ChatSaveUtil;
import com.selnotro.atwork.utils.FilePreviewUtil;
import com.selnotro.atwork.utils.IntentUtil;
import com.selnotro.atwork.utils.KeyboardUtil;
import com.selnotro.atwork.utils.ToastUtil;
import com.selnotro.atwork.utils.watermark.WatermarkHelper;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonFileStatusView extends LinearLayout {

    /**
     * Localized labels cached once for the process by the static block and shared by every
     * instance; reloadTexts re-reads most of them after the resources change.
     */
    private static String reDownloadFileText;
    private static String previewFileHint;
    private static String reSendText;
    private static String reSendCancelText;
    private static String titleText;
    private static String downloadingText;
    private static String sendingText;

    /**
     * Mutable model for the shown file; it stays null until setFileStatusInfo, and the handlers
     * read and write it directly without null checks.
     */
    private FileStatusInfo fileStatusInfo;
    /**
     * Used both for the more-actions permission check and as the watermark input.
     */
    private String ownerId;
    private Activity activity;
    /**
     * Receives the model after local status changes and is handed to FileDownloadListener; it is
     * never null-checked, so it must be set before a download or cancel.
     */
    private UpdateFileDataListener listener;
    private ImageView fileIcon;
    private TextView fileNameView;
    private TextView reSendView;
    private TextView openWithOthersView;
    private TextView shareWithOthersView;
    private TextView openLocalView;
    private TextView actionTipView;
    private TextView downloadingLabel;
    private TextView downloadText;
    private ProgressBar downloadProgress;
    private View downloadProgressView;
    private ImageView cancelView;
    private ImageView moreButton;
    private View buttonGroup;

    private TextView previewOnlineView;
    private View previewGroup;
    private View fileDetailGroup;
    private ViewPagerFixed previewPager;

    private TextView previewSupportView;

    private ImagePagerAdapter previewAdapter;

    /**
     * Shows a loading dialog before the online preview request starts.
     */
    LoadingDialogController watermarkManager;

    /**
     * Target view that WatermarkHelper draws on when the domain enables watermarks.
     */
    private View watermarkView;

    /**
     * Both overdue views are hidden in initViews and not touched again here.
     */
    private TextView overdueTimeView;
    private TextView overdueTimeHint;


    static {
        // Runs when the class loads, so BaseApplicationLike.baseContext must already be
        // initialised before the first instance is created.
        reDownloadFileText = BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_re_download_file);
        String openLocalViewText = BaseApplicationLike.baseContext.getResources().getString(R.string.open_by_other_app);
        previewFileHint = BaseApplicationLike.baseContext.getResources().getString(R.string.preview_file_in_detail_view);
        reSendText = BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_re_send_file);
        reSendCancelText = BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_re_send_cancel_file);
        titleText = BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_file_title);
        downloadingText = BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_status_downloading);
        sendingText = BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_status_sending);
    }

    /**
     * Views are inflated before initListeners because the listeners attach to those inflated
     * views; fileStatusInfo is still null here, so nothing may read it until setFileStatusInfo is
     * called.
     */
    public CommonFileStatusView(Activity activity) {
        super(activity);
        this.setOrientation(LinearLayout.VERTICAL);
        this.activity = activity;
        this.initViews();
        this.initListeners();
    }

    /**
     * The button is hidden when the file needs no more-actions. Otherwise it is shown whenever
     * domain forwarding is on, and if forwarding is off OrgActionChecker decides for ownerId. For
     * example, with needActionMore true, forwarding off and canShowMoreActions false, it returns
     * true and the button hides.
     */
    private boolean shouldHideMoreButton() {
        if (!fileStatusInfo.needActionMore()) {
            return true;
        }
        return DomainSettingsManager.getInstance().isFileForwardEnabled()? false : !OrgActionChecker.Companion.canShowMoreActions(ownerId);
    }

    private void openLocalFile() {
        // The callback receives the path to open after any needed decryption; openWithOtherApp,
        // shareFile and openApkFile follow the same pattern with different targets.
        EncryptManager.getInstance().decryptFileIfNeeded(fileStatusInfo.getPath(), false, decryptedPath -> {
            FilePreviewUtil.openLocalPreview(getContext(), decryptedPath);
        });
    }

    private void openWithOtherApp() {
        EncryptManager.getInstance().decryptFileIfNeeded(fileStatusInfo.getPath(), false, decryptedPath -> {
            IntentUtil.openFile(getContext(), decryptedPath, fileStatusInfo.getFileType().getFileType());
        });
    }

    /**
     * The hint text and the online-preview button both follow isOnlinePreviewSupported for the
     * file type, while the whole group follows canShowPreviewGroup, which hides it once a local
     * preview is available.
     */
    private void updatePreviewState() {
        previewSupportView.setText(FilePreviewUtil.isOnlinePreviewSupported(fileStatusInfo.getFileType())? AtworkApplicationLike.getResourceString(R.string.preview_tip) : AtworkApplicationLike.getResourceString(R.string.not_support_preview_online));
        previewOnlineView.setVisibility(FilePreviewUtil.isOnlinePreviewSupported(fileStatusInfo.getFileType()) ? View.VISIBLE : View.GONE);

        if (canShowPreviewGroup()) {
            previewGroup.setVisibility(View.VISIBLE);
        } else {
            previewGroup.setVisibility(View.GONE);
        }

    }

    /**
     * Progress is a percentage, so the bytes shown are size * progress / 100 in integer
     * arithmetic. For example, a size of 2,000,000 at 25 percent shows 500,000; multiplying first
     * keeps the result from truncating to zero for small percentages.
     */
    private void updateProgress() {
        if (FileStatus.SENDING.equals(fileStatusInfo.getFileStatus()) || FileStatus.DOWNLOADING.equals(fileStatusInfo.getFileStatus())) {
            downloadProgress.setVisibility(View.VISIBLE);
            downloadProgress.setProgress(fileStatusInfo.getProgress());
            updateProgressText(fileStatusInfo.getSize() * fileStatusInfo.getProgress() / 100);
        } else {
            downloadProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Pushes the changed model to the listener, then broadcasts so attachment lists refresh too.
     */
    private void notifyFileUpdated() {
        listener.update(fileStatusInfo);
        BingDetailFragment.sendRefreshAttachBroadcast();
    }

    private void initListeners() {
        openLocalView.setOnClickListener(v -> {
            openLocalFile();

        });

        // Sending-side statuses only refresh the view here. Receiving-side statuses, and SENDED,
        // request storage permission and download. refreshView runs right after the request and
        // before the permission result, so the download state appears only when startDownload
        // refreshes again.
        reSendView.setOnClickListener(v -> {
            FileStatus status = fileStatusInfo.getFileStatus();
            if (FileStatus.SEND_CANCEL.equals(status) || FileStatus.SEND_FAIL.equals(status) || FileStatus.NOT_SENT.equals(status)) {
                refreshView();

            } else if (FileStatus.DOWNLOAD_CANCEL.equals(status) || FileStatus.DOWNLOAD_FAIL.equals(status) || FileStatus.NOT_DOWNLOAD.equals(status) || FileStatus.SENDED.equals(status) ) {
                //重新下载
                requestStoragePermissionThenDownload();
                refreshView();
            }
        });
        openWithOthersView.setOnClickListener(v -> {
            // A blank path means no local file exists to open.
            if (StringUtils.isBlank(fileStatusInfo.getPath())) {
                return;
            }
            // HEIC files are rejected before any decryption or intent is attempted.
            if(fileStatusInfo.getPath().toLowerCase().endsWith(".heic")){
                ToastUtil.showToast(R.string.cannot_support_view_file);
                return;
            }
            if (fileStatusInfo.getPath().toLowerCase().endsWith(".apk")) {
                openApkFile();
            } else {
                // While a VoIP meeting is being handled, audio and video files are not opened and
                // a toast explains why; other types still open.
                if (VoipStatusManager.isHandlingMeeting()
                        && (FileData.FileType.File_Audio == fileStatusInfo.getFileType()|| FileData.FileType.File_Video == fileStatusInfo.getFileType())) {
                    ToastUtil.showToast(R.string.alert_is_handling_voip_meeting_click_voip);
                } else {
                    openWithOtherApp();
                }
            }
        });
        shareWithOthersView.setOnClickListener(v -> {
            if (StringUtils.isBlank(fileStatusInfo.getPath())) {
                return;
            }
            shareFile();
        });
        previewOnlineView.setOnClickListener(v -> {

            // Checks the name rather than the path because the path can be blank before the file
            // is downloaded.
            if(fileStatusInfo.getName().toLowerCase().endsWith(".heic")){
                ToastUtil.showToast(R.string.cannot_support_view_file);
                return;
            }
            // The loading dialog appears before translateFile runs. Inside this lambda `this` is
            // the enclosing view, which FileTranslateListener receives.
            watermarkManager.showLoading();
            DropboxManager.getInstance().translateFile(activity, fileStatusInfo.getMediaId(), fileStatusInfo.getFileType().getString(), new FileTranslateListener(this));
        });
        // After the user confirms, a DOWNLOADING file reverts to NOT_DOWNLOAD and is reported
        // before the transfer is cancelled by key id. Other statuses are cancelled without any
        // model change, and the view is refreshed in both cases.
        cancelView.setOnClickListener(v -> {
            new AtworkAlertDialog(getContext(), AtworkAlertDialog.Type.SIMPLE).setContentRes(R.string.cancel_file_transfer).setOnPositiveButtonClickListener(dialog -> {
                MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(BaseApplicationLike.baseContext);
                if (FileStatus.DOWNLOADING.equals(fileStatusInfo.getFileStatus())) {
                    fileStatusInfo.setFileStatus(FileStatus.NOT_DOWNLOAD);
                    notifyFileUpdated();
                }
                mediaCenterNetManager.cancelTransfer(
                        fileStatusInfo.getKeyId());
                refreshView();
            }).show();
        });

        moreButton.setOnClickListener(v -> {
            showMoreMenu();
        });

    }

    private void shareFile() {
        EncryptManager.getInstance().decryptFileIfNeeded(fileStatusInfo.getPath(), false, decryptedPath -> {
            IntentUtil.shareFile(getContext(), decryptedPath);

        });
    }

    /**
     * True only when a local preview supports the path and the file exists on disk; an
     * undownloaded file always gives false.
     */
    private boolean canPreviewOnline() {
        return FilePreviewUtil.isLocalPreviewSupported(fileStatusInfo.getPath()) && isFileDownloaded();
    }
    private boolean canShowShareActions() {
        if(!isShareEnabled()){
            return false;
        }
        return true;
    }
    /**
     * Hidden when the settings disable preview, or when a local in-app preview is already possible
     * for the downloaded file.
     */
    private boolean canShowPreviewGroup() {
        if(!isPreviewEnabled()){
            return false;
        }
        return !canPreviewOnline();
    }
    /**
     * Both the build flag and the domain setting must allow the dropbox.
     */
    private boolean canSaveToDropbox() {
        if (!AppConstants.ENABLE_DROPBOX) {
            return false;
        }

        if (!isSaveToDropboxEnabled()) {
            return false;
        }

        return true;

    }

    /**
     * Only ever shows the view; when resending is not allowed, the view keeps whatever visibility
     * it already had.
     */
    private void showReSendIfAllowed() {
        if (!isReSendEnabled()) {
            return;
        }
        reSendView.setVisibility(View.VISIBLE);
    }

    /**
     * A null status is defaulted to NOT_DOWNLOAD and written back into the model. Three if-chains
     * follow: download states, then DOWNLOADED/SEND_CANCEL, then send states. Each status appears
     * in only one chain, so at most one branch runs, and a status not listed leaves the views
     * unchanged.
     */
    private void updateStatusView() {
        if (fileStatusInfo.getFileStatus() == null) {
            fileStatusInfo.setFileStatus(FileStatus.NOT_DOWNLOAD);
        }
        if (fileStatusInfo.getFileStatus().equals(FileStatus.DOWNLOADING)) {
            //进度
            downloadProgressView.setVisibility(View.VISIBLE);
            hideActions();
            hideReSend();
        } else if (fileStatusInfo.getFileStatus().equals(FileStatus.NOT_DOWNLOAD) || fileStatusInfo.getFileStatus().equals(FileStatus.DOWNLOAD_FAIL)) {
            downloadProgressView.setVisibility(View.GONE);
            hideActions();
            showReSendIfAllowed();
            //重新下载
            reSendView.setText(String.format(BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_download_file), ChatSaveUtil.formatFileSize(fileStatusInfo.getSize())));
        } else if (FileStatus.DOWNLOAD_CANCEL.equals(fileStatusInfo.getFileStatus())) {
            downloadProgressView.setVisibility(View.GONE);
            hideActions();
            showReSendIfAllowed();
            //重新下载
            reSendView.setText(reDownloadFileText);
        }
        // A DOWNLOADED file whose local copy is gone, for example deleted from storage, is treated
        // as not downloaded and offers the download again.
        if (fileStatusInfo.getFileStatus().equals(FileStatus.DOWNLOADED)) {
            if (!isFileDownloaded()) {
                downloadProgressView.setVisibility(View.GONE);
                hideActions();
                showReSendIfAllowed();
                //重新下载
                reSendView.setText(String.format(BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_download_file), ChatSaveUtil.formatFileSize(fileStatusInfo.getSize())));
            } else {
                downloadProgressView.setVisibility(View.GONE);
                hideReSend();
                showLocalActions();
            }
        } else if (FileStatus.SEND_CANCEL.equals(fileStatusInfo.getFileStatus())) {
            downloadProgressView.setVisibility(View.GONE);
            hideActions();
            showReSend();
            reSendView.setText(reSendCancelText);
        }
        if (fileStatusInfo.getFileStatus().equals(FileStatus.NOT_SENT) || fileStatusInfo.getFileStatus().equals(FileStatus.SEND_FAIL)) {
            downloadProgressView.setVisibility(View.GONE);
            hideActions();
            showReSend();
            reSendView.setText(reSendText);
        } else if (fileStatusInfo.getFileStatus().equals(FileStatus.SENDING )) {
            // Sending shows progress but hides the cancel icon, so only downloads can be cancelled
            // from this view.
            downloadProgressView.setVisibility(View.VISIBLE);
            hideActions();
            hideReSend();
            cancelView.setVisibility(View.GONE);
        } else if (fileStatusInfo.getFileStatus().equals(FileStatus.SENDED)) {
            // A sent file with no local copy offers a download, the same as DOWNLOADED; with a
            // local copy it shows the local actions.
            if (!isFileDownloaded()) {
                downloadProgressView.setVisibility(View.GONE);
                hideActions();
                showReSendIfAllowed();
                //重新下载
                reSendView.setText(String.format(BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_download_file), ChatSaveUtil.formatFileSize(fileStatusInfo.getSize())));
            } else {
                downloadProgressView.setVisibility(View.GONE);
                showLocalActions();
                hideReSend();
            }
        }
    }

    /**
     * The open and share buttons need share permission. The tip appears only if its text is
     * non-blank, and the in-app preview button needs a downloaded, locally previewable file.
     */
    private void showLocalActions() {
        if (canShowShareActions()) {
            openWithOthersView.setVisibility(View.VISIBLE);
            shareWithOthersView.setVisibility(View.VISIBLE);
            showActionTip();
        }
        if (canPreviewOnline()) {
            openLocalView.setText(previewFileHint);
            openLocalView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the detail group for an image pager over the given paths. It unlocks rotation when the
     * build allows it and overlays the watermark first when the domain enables it.
     */
    final void showPreviewPager(List<String> paths) {
        if (AppConstants.ENABLE_PREVIEW_ROTATION) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
        if (needsWatermark()) {
            WatermarkHelper.addWatermark(activity, watermarkView, ownerId);
        }

        previewPager.setVisibility(View.VISIBLE);
        fileDetailGroup.setVisibility(View.GONE);
        previewPaths = paths;
        previewAdapter = null;
        previewAdapter = new ImagePagerAdapter(activity, paths);
        previewPager.setAdapter(previewAdapter);
    }

    /**
     * Paths given to the current preview adapter.
     */
    private List<String> previewPaths;

    private void showReSend() {
        reSendView.setVisibility(View.VISIBLE);
    }

    /**
     * The tip stays hidden while its layout text is blank.
     */
    private void showActionTip() {
        if (!StringUtils.isBlank(actionTipView.getText().toString())) {
            actionTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters here. A blank media id stops the download early. Otherwise the progress resets
     * and the status becomes DOWNLOADING, and the refresh and broadcast show that at once. The
     * cancel mark is cleared so an earlier cancel of this key does not stop the new transfer, and
     * a listener is registered before the download starts.
     */
    private void startDownload() {
        if (isDownloadForbidden()) {
            return;
        }
        fileStatusInfo.setProgress(0);
        fileStatusInfo.setFileStatus(FileStatus.DOWNLOADING);
        refreshView();
        BingDetailFragment.sendRefreshAttachBroadcast();
        MediaCenterNetManager.removeCancelMark(fileStatusInfo.getKeyId());

        MediaCenterNetManager.addDownloadListener(new FileDownloadListener(fileStatusInfo, listener));
        MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(BaseApplicationLike.baseContext);
        // A missing path is chosen in the download directory from the file name and stored in the
        // model before downloadFile, so the manager writes where isFileDownloaded later looks.
        if (StringUtils.isBlank(fileStatusInfo.getPath())) {
            String downloadPath = FileUtil.getAvailableFile(fileStatusInfo.getName(), AppPathConfig.getInstance().getDownloadDirPath(activity)).path;
            fileStatusInfo.setPath(downloadPath);
        }
        mediaCenterNetManager.downloadFile(fileStatusInfo.getMediaId(), fileStatusInfo.getKeyId(), fileStatusInfo.getPath(), MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.FILE);
    }

    /**
     * The permission request is asynchronous: startDownload runs only if both storage permissions
     * are granted, and otherwise a denial dialog names the write permission.
     */
    private void requestStoragePermissionThenDownload() {
        AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(permissions -> {
                    startDownload();
                })
                .onDenied(permissions -> {
                    KeyboardUtil.showPermissionDeniedDialog(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }).start();
    }

    /**
     * This and the other isXEnabled checks allow every action when needW6sChatFileBehavior is
     * false; otherwise the matching domain setting decides.
     */
    private boolean isReSendEnabled(){
        if(!fileStatusInfo.needW6sChatFileBehavior()){
            return true;
        }

        return DomainSettingsManager.getInstance().isFileDownloadEnabled();
    }

    private boolean isShareEnabled(){
        if(!fileStatusInfo.needW6sChatFileBehavior()){
            return true;
        }

        return DomainSettingsManager.getInstance().isFileShareEnabled();
    }

    private boolean isPreviewEnabled(){
        if(!fileStatusInfo.needW6sChatFileBehavior()){
            return true;
        }

        return DomainSettingsManager.getInstance().isFilePreviewEnabled();
    }

    private boolean isSaveToDropboxEnabled(){
        if(!fileStatusInfo.needW6sChatFileBehavior()){
            return true;
        }

        return DomainSettingsManager.getInstance().isFileSaveToDropboxEnabled();
    }

    private boolean isForwardEnabled(){
        if(!fileStatusInfo.needW6sChatFileBehavior()){
            return true;
        }

        return DomainSettingsManager.getInstance().isFileForwardEnabled();
    }

    /**
     * The menu is built fresh on each tap with only the items the settings allow, and it anchors
     * to the more button.
     */
    private void showMoreMenu() {
        final PopUpView popUpView = new PopUpView(getContext());

        if (isForwardEnabled()) {
            popUpView.addPopItem(R.mipmap.icon_share, R.string.forwarding_item, 0);
        }
        if (canSaveToDropbox()) {
            popUpView.addPopItem(R.mipmap.icon_save_dropbox, R.string.save_to_dropbox, 1);
        }

        popUpView.setPopItemOnClickListener((item, position) -> {
            // The message is rebuilt from the current model on every item click, so it reflects
            // the latest path and status.
            FileTransferChatMessage message = FileTransferChatMessage.getFileTransferChatMessageFromFileStatusInfo(fileStatusInfo);

            // Forwarding is matched by the localized item title, while the dropbox item is matched
            // by position 1 below.
            if (item.equals(getResources().getString(R.string.forwarding_item))) {
                List transferMessages = new ArrayList<>();
                transferMessages.add(message);
                TransferMessageControlAction transferMessageControlAction = new TransferMessageControlAction();
                transferMessageControlAction.setMessages(transferMessages);
                transferMessageControlAction.setMode(TransferMessageMode.FORWARD);
                Intent intent = TransferMessageActivity.Companion.getIntent(BaseApplicationLike.baseContext, transferMessageControlAction);
                getContext().startActivity(intent);
            }
            if (position == 1) {
                Dropbox dropbox = Dropbox.convertFromMessage(activity, message);

                Intent intent = SaveToDropboxActivity.getIntent(activity, dropbox, message);
                // The result returns to the hosting activity with request code 273, not to this
                // view.
                activity.startActivityForResult(intent, 273);
            }
            popUpView.dismissPopup();
        });
        popUpView.showPopup(moreButton);
    }

    /**
     * Watermarking depends only on the domain setting, not on the file.
     */
    private boolean needsWatermark() {
        return DomainSettingsManager.getInstance().isWatermarkEnabled();
    }

    /**
     * Hides only the open, share and in-app-preview buttons and the tip; the resend button has its
     * own show and hide methods.
     */
    private void hideActions() {
        openWithOthersView.setVisibility(View.GONE);
        shareWithOthersView.setVisibility(View.GONE);
        openLocalView.setVisibility(View.GONE);
        actionTipView.setVisibility(View.GONE);
    }
    private void hideReSend(){
        reSendView.setVisibility(View.GONE);
    }

    /**
     * The label chooses between the sending and downloading text, and the detail shows
     * "(done/total)" with both values formatted as file sizes.
     */
    private void updateProgressText( long realProgress) {
        StringBuffer progressText = new StringBuffer();
        if (FileStatus.SENDING.equals(fileStatusInfo.getFileStatus())) {
            downloadingLabel.setText(sendingText);
        } else {
            downloadingLabel.setText(downloadingText);
        }
        progressText.append("(" + ChatSaveUtil.formatFileSize(realProgress) + "/" + ChatSaveUtil.formatFileSize(fileStatusInfo.getSize()) + ")");
        downloadText.setText(progressText.toString());
    }

    /**
     * Inflates the layout into this view, so every view field is set here and must exist before
     * initListeners or refreshView run.
     */
    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.fragment_file_transfer, this);
        //文件图标
        fileIcon = (ImageView) rootView.findViewById(R.id.file_transfer_file_icon);
        //文件名称
        fileNameView = (TextView) rootView.findViewById(R.id.file_transfer_file_name);
        //重新发送
        reSendView = (TextView) rootView.findViewById(R.id.file_transfer_re_send);
        //使用其它应用打开
        openWithOthersView = (TextView) rootView.findViewById(R.id.file_transfer_open_with_others);
        //分享到其它应用
        shareWithOthersView = (TextView) rootView.findViewById(R.id.file_transfer_share_with_others);
        //使用App打开
        openLocalView = (TextView) rootView.findViewById(R.id.file_transfer_open_local);
        actionTipView = (TextView) rootView.findViewById(R.id.tv_action_with_other_tip);
        //正在下载
        downloadingLabel = (TextView) rootView.findViewById(R.id.tv_label_downloading);
        //下载 大小
        downloadText = (TextView) rootView.findViewById(R.id.file_transfer_download_text);
        //下载进度
        downloadProgress = (ProgressBar) rootView.findViewById(R.id.file_transfer_download_progress);
        downloadProgressView = rootView.findViewById(R.id.file_transfer_download_progress_view);
        cancelView = (ImageView) rootView.findViewById(R.id.file_transfer_cancel);
        // The title is set only here, so a later reloadTexts changes it only for views built
        // afterwards.
        TextView titleView = (TextView) rootView.findViewById(R.id.title_bar_chat_detail_name);
        titleView.setText(titleText);
        moreButton = (ImageView) rootView.findViewById(R.id.title_bar_main_more_btn);
        moreButton.setImageResource(R.mipmap.icon_more_dark);
        fileDetailGroup = rootView.findViewById(R.id.file_detail_group);
        buttonGroup = rootView.findViewById(R.id.button_group);

        previewOnlineView = rootView.findViewById(R.id.preview_online);
        previewGroup = rootView.findViewById(R.id.file_prieview_group);
        previewSupportView = rootView.findViewById(R.id.is_support_preview_online);
        previewPager = rootView.findViewById(R.id.preview_file_pager);
        // Bound to the activity so the loading dialog can be shown over it.
        watermarkManager = new LoadingDialogController(activity);
        watermarkView = rootView.findViewById(R.id.watermark_view);

        overdueTimeView = rootView.findViewById(R.id.overdue_time);
        overdueTimeHint = rootView.findViewById(R.id.overdue_time_hint);
        overdueTimeView.setVisibility(View.GONE);
        overdueTimeHint.setVisibility(View.GONE);
    }

    private void openApkFile() {
        EncryptManager.getInstance().decryptFileIfNeeded(fileStatusInfo.getPath(), false, decryptedPath -> {
            IntentUtil.installApk(getContext(), decryptedPath);
        });
    }
    /**
     * An empty path counts as not downloaded; otherwise the file's existence on disk decides,
     * whatever the stored status says.
     */
    private boolean isFileDownloaded(){
        if(TextUtils.isEmpty(fileStatusInfo.getPath())){
            return false;
        }
        return new File(fileStatusInfo.getPath()).exists();
    }

    /**
     * A blank media id leaves nothing to download from, so the user gets a toast and the caller
     * aborts.
     */
    private boolean isDownloadForbidden(){
        if(StringUtils.isBlank(fileStatusInfo.getMediaId())){
            ToastUtil.showTextToast(getResources().getString(R.string.not_allowed_download));
            return true;
        }
        return false;
    }

    /**
     * Updates only the cached strings and not the views on screen; call refreshView afterwards to
     * apply them. reDownloadFileText is not re-read here.
     */
    public void reloadTexts() {
        String openLocalViewText = BaseApplicationLike.baseContext.getResources().getString(R.string.open_by_other_app);
        previewFileHint = BaseApplicationLike.baseContext.getResources().getString(R.string.preview_file_in_detail_view);
        reSendText = BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_re_send_file);
        reSendCancelText = BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_re_send_cancel_file);
        titleText = BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_file_title);
        downloadingText = BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_status_downloading);
        sendingText = BaseApplicationLike.baseContext.getResources().getString(R.string.file_transfer_status_sending);
    }

    /**
     * Requires fileStatusInfo to be set. The status buttons are updated first, then the preview
     * state, icon and truncated name, then progress and the more button. Every visibility is
     * recomputed from the model, so the method can be called repeatedly after any change.
     */
    public void refreshView() {
        updateStatusView();
        updatePreviewState();
        //文件icon
        fileIcon.setImageResource(FileIconHelper.getFileIconResId(fileStatusInfo.getFileType()));
        //文件名称
        fileNameView.setText(StringUtils.truncateWithEllipsis(fileStatusInfo.getName(), 40, 10, 18, 15));
        //更新进度的进度值
        updateProgress();

        if (shouldHideMoreButton()) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the owner and the model, then refreshes at once; the model object is shared, so later
     * edits made by the handlers also change the caller's instance.
     */
    public void setFileStatusInfo(String ownerId, FileStatusInfo fileStatusInfo) {
        this.ownerId = ownerId;
        this.fileStatusInfo = fileStatusInfo;
        this.refreshView();

    }

    /**
     * Must be called before any download or cancel, because those paths call the listener without
     * a null check.
     */
    public void setUpdateFileDataListener(UpdateFileDataListener listener) {
        this.listener = listener;
    }
}
