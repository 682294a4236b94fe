/*
 * Lets the user compose a message as typed text or as a recorded voice clip, choose its receivers,
 * and attach files, images and links before submitting it through BingManager. Once the view
 * exists, onViewCreated wires the listeners, reads the arguments and sets up the title bar. The
 * picker activities started here report back through onActivityResult, keyed by request codes 1 to
 * 6. Files, images and links all live in one list, `attachments`, which also backs the
 * RecyclerView adapter. Upload progress and new links reach that list through local broadcasts,
 * which the receiver registered in onCreate turns into list refreshes. The send button checks for
 * uploads in progress, content and receivers before building a VoiceRequestJson.
 */
package com.selnotro.atwork.modules.bing.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.bing.requestJson.BingSenderInfo;
import com.selnotro.atwork.api.sdk.bing.requestJson.VoiceRequestJson;
import com.selnotro.atwork.api.sdk.net.media.MediaDownloadBuilder;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.biz.voip.state.PhotoStateConfig;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.cordova.plugin.model.ChooseFilesRequest;
import com.selnotro.atwork.cordova.plugin.model.ChooseImagesRequest;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.permissions.PermissionManager;
import com.selnotro.atwork.infrastructure.permissions.PermissionCallback;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.SourceType;
import com.selnotro.atwork.infrastructure.model.bing.BingSourceInfo;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.ImageItem;
import com.selnotro.atwork.infrastructure.model.file.MediaItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingAttachment;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingHyperlink;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingMediaFollow;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptManager;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.ClickUtil;
import com.selnotro.atwork.infrastructure.utils.HandleInfoUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.bing.activity.BingListActivity;
import com.selnotro.atwork.modules.bing.adapter.BingMediaUploadAdapter;
import com.selnotro.atwork.modules.bing.component.BingNewVoiceRecordView;
import com.selnotro.atwork.modules.bing.component.BingUrlInputDialog;
import com.selnotro.atwork.modules.bing.listener.BingMediaAttachItemClickListener;
import com.selnotro.atwork.modules.chat.component.PopupListDialogSupportPack;
import com.selnotro.atwork.modules.chat.util.AudioRecord;
import com.selnotro.atwork.modules.dropbox.activity.DropboxBaseActivity;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;
import com.selnotro.atwork.modules.file.activity.FileSelectActivity;
import com.selnotro.atwork.modules.group.activity.DiscussionMemberSelectActivity;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.group.module.DiscussionMemberSelectControlAction;
import com.selnotro.atwork.modules.group.module.UserSelectControlAction;
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity;
import com.selnotro.atwork.modules.image.activity.MediaPreviewActivity;
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.IntentUtil;
import com.selnotro.atwork.utils.ToastUtil;
import com.selnotro.atwork.utils.KeyboardUtil;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BingComposeFragment extends BackHandledFragment {

    private NestedScrollView scrollView;
    private ImageView backView;
    private TextView titleView;
    private TextView sendView;
    private TextView textModeView;
    private TextView audioModeView;
    private EditText inputEdit;
    /**
     * Recording widget. The main click handler in registerListener branches on its Status (STILL,
     * RECORDING, DONE or PLAYING) to decide whether to record, stop, play or stop playback.
     */
    BingNewVoiceRecordView voiceRecordView;
    private TextView receiverLabel;
    private RelativeLayout receiverLayout;
    private ImageView linkView;
    private ImageView attachmentView;
    private RecyclerView mediaList;
    private BingMediaUploadAdapter bingAdapter;
    /* 是否为输入文本的模式 */
    private boolean inputTextMode = true;
    /**
     * Created anew by each call to startVoiceRecord and null until the first recording, which is
     * why onDestroy checks it before cancelling.
     */
    private AudioRecord audioRecord;
    /**
     * Read from the arguments in initData. Its sourceType chooses between the discussion member
     * picker and the general user picker, and also sets the source fields of the request in
     * sendBing.
     */
    private BingSourceInfo sourceInfo = null;
    /**
     * Receivers of the message. They are seeded from the arguments minus the login user and
     * replaced wholesale by each user-select result; sending refuses while this list is empty.
     */
    private List<ShowListItem> selectedUsers = new ArrayList<>();
    /**
     * One mixed list of BingAttachment (files and images) and BingHyperlink entries. The adapter
     * is given this same instance, so adding to it and then calling refreshList is how items
     * appear on screen; countAttachments and countLinks each count one kind against its own cap of
     * five.
     */
    private List<BingMediaFollow> attachments = new ArrayList<>();

    /*拍照生成的文件绝对路径*/
    private String cameraImagePath;
    /*语音录制的文件绝对路径*/
    String audioPath;
    /*语音录制的时长*/
    private int recordDuration = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false; the returned view is handed back to the fragment framework rather
        // than added to the container here.
        return inflater.inflate(R.layout.fragment_new_bing, container, false);
    }

    /**
     * Binds every view into a field; registerListener, initData and setupTitleAndButtons all use
     * these fields.
     */
    @Override
    protected void initViews(View rootView) {
        scrollView = rootView.findViewById(R.id.nsw_wrap);

        backView = rootView.findViewById(R.id.title_bar_common_back);
        titleView = rootView.findViewById(R.id.title_bar_common_title);
        sendView = rootView.findViewById(R.id.title_bar_common_right_text);

        textModeView = rootView.findViewById(R.id.tv_text_input_mode);
        audioModeView = rootView.findViewById(R.id.tv_audio_input_mode);

        inputEdit = rootView.findViewById(R.id.et_input);
        voiceRecordView = rootView.findViewById(R.id.v_audio_record);

        receiverLabel = rootView.findViewById(R.id.tv_receiver_label);
        receiverLayout = rootView.findViewById(R.id.rl_receiver);
        linkView = rootView.findViewById(R.id.iv_link);
        attachmentView = rootView.findViewById(R.id.iv_attachment);

        mediaList = rootView.findViewById(R.id.rv_media);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initData fills selectedUsers and creates the adapter, and
        // setupTitleAndButtons then builds the receiver label from selectedUsers. Swapping them
        // would leave the label blank until the next selection.
        registerListener();
        initData();
        setupTitleAndButtons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver stays registered from onCreate to onDestroy, so broadcasts from uploads or
        // new links are handled for the fragment's whole lifetime, not only while its view is
        // shown.
        registerRefreshReceiver();

        // 清空已选联系人
        UserSelectActivity.SelectedContactHolder.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerRefreshReceiver in onCreate; the receiver holds this fragment's
        // attachments list.
        unregisterRefreshReceiver();
        // 清空已选联系人
        UserSelectActivity.SelectedContactHolder.clear();

        // The cancel runs on a separate single-thread executor and only when the widget still
        // reports RECORDING and a recorder exists.
        Executors.newSingleThreadExecutor().execute(() -> {
            //clear uncompleted amr file.
            if (BingNewVoiceRecordView.Status.RECORDING == voiceRecordView.getStatus() && null != audioRecord ) {
                audioRecord.cancelRecord();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Called on the class rather than on audioRecord, so it does not depend on a recording
        // having been made in this fragment.
        AudioRecord.stopPlaying();
    }

    @Override
    public boolean handleBackPressed() {
        // The keyboard is hidden before finish so it does not stay open over the next screen.
        hideKeyboard();
        finish();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored entirely; a cancelled camera shot, for example, adds
        // nothing and leaves cameraImagePath as it was.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // Request codes: 1 is the receiver picker, 2 is the camera (startCamera), 3 is the camera
        // preview (showCameraPreview), 4 is the image picker, 5 is the file picker and 6 is the
        // SaveToDropboxActivity picker. A camera shot therefore takes two round trips: 2 opens the
        // preview, and only a 3 adds the image.
        if (1 == requestCode) {
            handleUserSelectResult();
        } else if (2 == requestCode) {
            showCameraPreview();
        } else if (3 == requestCode) {
            handleCameraResult(data);
        } else if (4 == requestCode) {
            handleImageResult(data);
        } else if (5 == requestCode) {
            handleFileResult(data);
        } else if (6 == requestCode) {
            handleDropboxResult(data);
        }
    }

    /**
     * Entries chosen from SaveToDropboxActivity already exist on the server, so each becomes an
     * attachment marked as sent, and no upload is started.
     */
    private void handleDropboxResult(Intent data) {
        if (data == null) {
            return;
        }

        ArrayList<ChatPostMessage> chatPostMessageList = (ArrayList<ChatPostMessage>) data.getSerializableExtra("KEY_INTENT_SELECT_DROPBOX_SEND");
        if (CollectionUtil.isEmpty(chatPostMessageList)) {
            return;
        }

        for (ChatPostMessage msg: chatPostMessageList) {
            // Each returned entry is treated as a FileTransferChatMessage; its name, size and
            // mediaId describe a file that is already stored.
            FileTransferChatMessage fileMessage = (FileTransferChatMessage) msg;
            BingAttachment attach = new BingAttachment();
            // SENDED keeps hasUploadingAttachment from blocking the send button for these entries,
            // and progress stays at 0 because nothing is transferred.
            attach.fileStatus = FileStatus.SENDED;
            attach.progress = 0;
            attach.fileName = fileMessage.name;
            attach.size = fileMessage.size;
            // The file type is derived from the file name's extension, not from the message.
            attach.fileType =FileData.getFileType(fileMessage.name).toString();
            attach.mediaId = fileMessage.mediaId;

            attachments.add(attach);
            refreshList();
        }
        // The selection list is a static shared with the dropbox activities; clearing it means the
        // next opening starts with nothing selected.
        DropboxBaseActivity.sSelectedList.clear();
    }

    /**
     * Files that already carry a mediaId were stored before and are added as sent. Files with a
     * blank mediaId go through addFileAttachment, which appends them and starts an upload.
     */
    private void handleFileResult(Intent data) {
        ArrayList<FileData> fileList = (ArrayList<FileData>) (ArrayList) data.getSerializableExtra("GET_FILE_LIST_FLAG");
        for (FileData fileInfo: fileList) {
            if (!StringUtils.isBlank(fileInfo.getMediaId())) {
                BingAttachment attach = BingAttachment.fromFileData(fileInfo);
                attach.mediaId = fileInfo.getMediaId();
                attach.fileStatus = FileStatus.SENDED;

                attachments.add(attach);
                refreshList();
            } else {
                addFileAttachment(fileInfo);
            }
        }
    }

    /**
     * Null entries and paths whose file no longer exists are skipped. The attachment receives the
     * path returned by EncryptManager.getDecryptedPath, not the picked path.
     */
    private void handleImageResult(Intent data) {
        List<MediaItem> selectedImagesList = (List<MediaItem>) (List) data.getSerializableExtra("GET_IMAGE_LIST_FLAG");
        if (CollectionUtil.isEmpty(selectedImagesList)) {
            return;
        }

        for (MediaItem file: selectedImagesList) {
            if (null != file && !FileUtil.isFileNotExist(file.filePath)) {
                String filePath = file.filePath;

                String decryptPath = EncryptManager.getInstance().getDecryptedPath(filePath, false);
                addImageAttachment(decryptPath);
            }
        }
    }

    /**
     * The preview may return its own image path; when it returns a blank one, the path recorded by
     * startCamera is used instead. If neither file exists, nothing is added.
     */
    private void handleCameraResult(Intent data) {
        String path = data.getStringExtra("data_img_path");
        if (StringUtils.isBlank(path)) {
            path = cameraImagePath;
        }
        if (FileUtil.isFileNotExist(path)) {
            return;
        }
        addImageAttachment(path);
    }

    /**
     * The picker's static holder list replaces the receivers rather than being merged into them.
     */
    private void handleUserSelectResult() {
        List<ShowListItem> userPickSelectList = UserSelectActivity.SelectedContactHolder.getSelectedList();

        // The entries are copied instead of keeping the holder's list, because that list is
        // cleared just below; sharing it would empty selectedUsers as well.
        selectedUsers.clear();
        selectedUsers.addAll(userPickSelectList);

        refreshReceiverLabel();

        // 清空已选联系人
        UserSelectActivity.SelectedContactHolder.getSelectedList().clear();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Both keys are optional. Without a bundle, sourceInfo stays null and selectedUsers
            // stays empty.
            sourceInfo = bundle.getParcelable("DATA_BING_SOURCE_INFO");
            List<ShowListItem> tmpSelectedUsers = bundle.getParcelableArrayList("DATA_BING_SELECT_MEMBERS");
            if (!CollectionUtil.isEmpty(tmpSelectedUsers)) {
                selectedUsers.addAll(tmpSelectedUsers);
            }
            // The login user is never kept as a receiver, even when the caller passed them in.
            removeSelfFromSelected();
        }

        // Vertical scrolling is disabled so the list does not scroll on its own inside the
        // enclosing NestedScrollView, which handles scrolling for the whole form.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The adapter is given the same attachments list, so later changes only need
        // notifyDataSetChanged through refreshList.
        bingAdapter = new BingMediaUploadAdapter(getActivity(), attachments);
        bingAdapter.setItemClickListener(new BingMediaAttachItemClickListener() {
            @Override
            public void imageClick(BingAttachment bingAttachment) {
                previewImage(bingAttachment);
            }

            @Override
            public void linkClick(BingHyperlink bingHyperlink) {
                // The link's url, cover, title and summary are copied into an ArticleItem, so
                // WebViewActivity gets the same preview data the list shows.
                ArticleItem item = new ArticleItem();
                item.url = bingHyperlink.url;
                item.mCoverUrl = bingHyperlink.coverUrl;
                item.title = bingHyperlink.title;
                item.summary = bingHyperlink.summary;

                WebViewControlAction build = WebViewControlAction.create();
                build.setUrl(bingHyperlink.url);
                build.setDesc(bingHyperlink.title);
                build.setArticleItem(item);
                Intent intent = WebViewActivity.getIntent(getActivity(), build);
                getActivity().startActivity(intent);
            }

            @Override
            public void fileClick(BingAttachment bingAttachment) {
                // The status dialog is titled with the source's title rather than the file's name.
                showFileStatus(sourceInfo.sourceTitle, bingAttachment);
            }
        });

        // The status is set to SENDING before the upload starts, so hasUploadingAttachment blocks
        // sending while the retry runs. startUpload then gives the attachment a fresh localId.
        bingAdapter.setReUploadListener(bingAttachment -> {
            bingAttachment.fileStatus = FileStatus.SENDING;
            startUpload(bingAttachment);
        });

        mediaList.setLayoutManager(manager);
        mediaList.setAdapter(bingAdapter);
    }

    /**
     * The dialog's status listener is empty. Any voice playback is stopped and the keyboard hidden
     * once the dialog is shown.
     */
    private void showFileStatus(String sourceTitle, BingAttachment bingAttachment) {
        CommonFileStatusFragment commonFileStatusFragment = new CommonFileStatusFragment();
        commonFileStatusFragment.setFileInfo(sourceTitle, bingAttachment);
        commonFileStatusFragment.setStatusListener(dialogInfo -> {

        });
        commonFileStatusFragment.show(getChildFragmentManager(), "FILE_DIALOG");
        AudioRecord.stopPlaying();
        KeyboardUtil.hideKeyboard(getActivity(), inputEdit);
    }

    private void setupTitleAndButtons() {
        titleView.setText(R.string.new_bing);
        sendView.setText(R.string.button_send);
        // switchInputMode below calls updateSendButton again. This first call sets the colour
        // before the button is made visible.
        updateSendButton();
        sendView.setVisibility(View.VISIBLE);
        switchInputMode();

        refreshReceiverLabel();
    }

    private void refreshReceiverLabel() {
        String title = buildReceiverTitle();
        receiverLabel.setText(title);
    }

    /**
     * Returns an empty string when there are no receivers, the sole name when there is one, and
     * otherwise the first name followed by the suffix formatted with the total count. For example,
     * three receivers give the first receiver's title plus the suffix filled with 3, not with 2.
     */
    private String buildReceiverTitle() {
        if (CollectionUtil.isEmpty(selectedUsers)) {
            return "";
        } else if (1 == selectedUsers.size()) {
            return selectedUsers.get(0).getParticipantTitle();
        } else {
            return selectedUsers.get(0).getParticipantTitle() +
                String.format(getString(R.string.bing_select_contact_suffix), selectedUsers.size());
        }
    }

    /**
     * Only the first entry whose id belongs to the login user is removed. The removal happens
     * after the loop so the list is not changed while it is being iterated.
     */
    private void removeSelfFromSelected() {
        // 移除当前登录用户
        ShowListItem currentUser = null;
        for (ShowListItem showListItem: selectedUsers) {
            if (User.isLoginUser(BaseApplicationLike.baseContext, showListItem.getId())) {
                currentUser = showListItem;
                break;
            }
        }

        if (null != currentUser) {
            selectedUsers.remove(currentUser);
        }
    }

    /**
     * Highlights the icon and text colour of the chosen mode. In text mode the recorder is hidden;
     * in audio mode the recorder is shown and the text box stays visible.
     */
    private void switchInputMode() {
        if (inputTextMode) {
            textModeView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.mipmap.bing_text_input_selected), null, null);
            textModeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_blue_bg));

            audioModeView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.mipmap.bing_audio_input_unselected), null, null);
            audioModeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_color_999));

            inputEdit.setVisibility(View.VISIBLE);
            voiceRecordView.setVisibility(View.GONE);
        } else {
            audioModeView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.mipmap.bing_audio_input_selected), null, null);
            audioModeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_blue_bg));

            textModeView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.mipmap.bing_text_input_unselected), null, null);
            textModeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_color_999));

            voiceRecordView.setVisibility(View.VISIBLE);

            inputEdit.setVisibility(View.VISIBLE);
        }
        // The send button is recomputed because hasSendableContent looks at different content in
        // each mode.
        updateSendButton();
    }

    @SuppressLint("StaticFieldLeak")
    private void registerListener() {
        // The empty listener makes the recorder view clickable, so taps on its own area are
        // handled there.
        voiceRecordView.setOnClickListener(v -> {
            // 空监听器
        });
        // Any touch on the scroll area hides the keyboard; returning false leaves the normal
        // scrolling intact.
        scrollView.setOnTouchListener((v, event) -> {
            hideKeyboard(); // 隐藏软键盘
            return false;
        });

        // Checks run in a fixed order: uploads in progress first, then content, then receivers.
        // With no content the click does nothing and shows no message.
        sendView.setOnClickListener(v -> {

            if (hasUploadingAttachment()) {
                this.showToast(R.string.bing_attach_uploading_warning);
                return;
            }

            if (hasSendableContent()) {
                if (CollectionUtil.isEmpty(selectedUsers)) {
                    this.toast("成员不能为空");
                    return;
                }
                sendBing();
            }
        });

        backView.setOnClickListener(v -> handleBackPressed());

        // Switching to text mode also focuses the text box and opens the keyboard.
        textModeView.setOnClickListener(v -> {
            inputTextMode = true;
            switchInputMode();
            focusInputEdit();
        });

        // Switching to audio mode hides the keyboard and scrolls back to the top, where the
        // recorder sits.
        audioModeView.setOnClickListener(v -> {
            inputTextMode = false;
            switchInputMode();
            hideKeyboard();
            scrollView.scrollTo(0,0);
        });

        receiverLayout.setOnClickListener(v -> {
            // A discussion source picks from that discussion's members, with multi-select and at
            // most 3, passing sourceId as the discussion name. Any other source opens the general
            // user picker with the current receivers pre-selected, empty allowed and select-all
            // shown. Both return under request code 1.
            if (SourceType.DISCUSSION == sourceInfo.sourceType) {
                DiscussionMemberSelectControlAction disAction = new DiscussionMemberSelectControlAction();
                disAction.setMemberList(selectedUsers);
                disAction.setMultiSelect(true);
                disAction.setDiscussionName(sourceInfo.sourceId);
                disAction.setMaxCount(3);
                Intent intent = DiscussionMemberSelectActivity.getIntent(getActivity(), disAction);
                startActivityForResult(intent, 1);
            } else {
                UserSelectControlAction controlAction = new UserSelectControlAction();
                controlAction.setSelectedItems(selectedUsers);
                controlAction.setExcludeSelected(false);
                controlAction.setAllowEmpty(true);
                controlAction.setShowSelectAll(true);

                Intent intent = UserSelectActivity.getIntent(mActivity, controlAction);
                startActivityForResult(intent, 1);
            }
        });

        linkView.setOnClickListener(v -> {
            // Only BingHyperlink entries count toward this cap of five; file and image attachments
            // do not.
            if (5 <= countLinks()) {
                ToastUtil.showToast(R.string.bing_link_max_tip);
                return;
            }

            // The dialog returns nothing here directly. Links enter attachments only through
            // refreshReceiver on ACTION_REFRESH_DATA.
            BingUrlInputDialog dialog = new BingUrlInputDialog();
            dialog.show(getChildFragmentManager(), "LinkTranslatePop");
        });

        attachmentView.setOnClickListener(v -> {
            // Only BingAttachment entries count toward this cap of five, separately from links.
            // This guarantees remainingAttachmentQuota is at least 1 when the menu opens.
            if (5 <= countAttachments()) {
                ToastUtil.showToast(R.string.bing_attachment_max_tip);
                return;
            }

            showAttachMenu();
        });

        // Taps within 1000 ms of the last are dropped, and recording is refused during a VoIP
        // call. After that the widget's status decides the action: STILL asks for permissions and
        // then records, RECORDING stops, DONE plays the clip back, and PLAYING stops playback.
        voiceRecordView.setMainClickListener(view -> {
            if(ClickUtil.isFastClick(1000)) {
                return;
            }

            //正在通话的时候，不允许发送语音
            if(PhotoStateConfig.isInVoipCall()){
                ToastUtil.showToast(R.string.alert_is_handling_voip_meeting_click_voip);
                return;
            }

            if (BingNewVoiceRecordView.Status.STILL == voiceRecordView.getStatus()) {
                AndPermission.with(mActivity)
                        .runtime()
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .onGranted(permissions -> {
                            // Recording starts only after a second, separate grant of RECORD_AUDIO
                            // nested inside the first grant. A denial in the first step always
                            // shows the storage-permission dialog.
                            AndPermission.with(mActivity)
                                    .runtime()
                                    .permission(Manifest.permission.RECORD_AUDIO)
                                    .onGranted(permissions1 -> startVoiceRecord())
                                    .onDenied(permissions1 ->
                                            KeyboardUtil.showPermissionDeniedDialog(mActivity, Manifest.permission.RECORD_AUDIO))
                                    .start();
                        })
                        .onDenied(permissions ->
                                KeyboardUtil.showPermissionDeniedDialog(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        .start();
            } else if (BingNewVoiceRecordView.Status.RECORDING == voiceRecordView.getStatus()) {
                audioRecord.stopRecord();
            } else if (BingNewVoiceRecordView.Status.DONE == voiceRecordView.getStatus()) {
                voiceRecordView.startPlayback();
                AudioRecord.playAudio(getActivity(), audioPath,
                        new VoicePlayingAnimationListener(this));
            } else if (BingNewVoiceRecordView.Status.PLAYING == voiceRecordView.getStatus()) {
                voiceRecordView.finish();
                AudioRecord.stopPlaying();
            }
        });

        // The path is captured before audioPath is cleared so FileDeleteTask can delete that file
        // off the UI thread. Clearing audioPath and the duration makes hasSendableContent false in
        // audio mode, hence updateSendButton.
        voiceRecordView.setDeleteClickListener(view -> {
            String path = audioPath;
            audioPath = "";
            recordDuration = 0;
            voiceRecordView.reset();
            AudioRecord.stopPlaying();

            updateSendButton();

            new FileDeleteTask(this, path)
                    .executeOnExecutor(thread.pool.AsyncTaskExecutor.getInstance());
        });

        // Only onTextChanged is used, so the send button's colour follows every edit.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // While a finger is on the text box, the scroll view is told not to intercept, so the box
        // can scroll its own text. ACTION_MASK strips the pointer-index bits, and on ACTION_UP
        // interception is allowed again. Returning false keeps the box's own touch handling.
        inputEdit.setOnTouchListener((v, event) -> {
            scrollView.requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }

    /**
     * Looks only at the current mode: non-blank text in text mode, a non-blank audioPath in audio
     * mode. Typed text with audio mode selected and no recording gives false, and attachments
     * alone never count as content.
     */
    public boolean hasSendableContent() {
        if (inputTextMode) {
            return !StringUtils.isBlank(inputEdit.getText().toString());
        } else {
            return !StringUtils.isBlank(audioPath);
        }
    }

    /**
     * Links are skipped; a single BingAttachment still SENDING is enough to return true.
     */
    public boolean hasUploadingAttachment() {
        for (BingMediaFollow mediaFollow: attachments) {
            if (!(mediaFollow instanceof BingAttachment)) {
                continue;
            }

            BingAttachment bingAttachment = (BingAttachment) mediaFollow;
            if (FileStatus.SENDING == bingAttachment.fileStatus) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the login user's own storage in Send mode, limited to the remaining attachment quota;
     * the result returns under request code 6.
     */
    private void saveToDropbox() {
        Dropbox dropbox = new Dropbox();
        dropbox.domainId = AppConstants.DOMAIN_ID;
        dropbox.sourceId = LoginUserInfo.getInstance().getLoginUserId(mActivity);
        dropbox.sourceType = Dropbox.SourceType.User;

        Intent intent = SaveToDropboxActivity.getIntent(mActivity, dropbox, DropboxBaseActivity.DisplayMode.Send, false);
        intent.putExtra("KEY_INTENT_SELECT_MAX", remainingAttachmentQuota());
        startActivityForResult(intent, 6);
    }

    /**
     * Multi-select is on only when more than one slot remains. For example, 3 attachments leave a
     * quota of 2, so multi-select is on; 4 attachments leave 1, so single select.
     */
    private void pickFiles() {
        ChooseFilesRequest.FileLimit fileLimit = new ChooseFilesRequest.FileLimit();
        fileLimit.maxCount = remainingAttachmentQuota();

        ChooseFilesRequest request = new ChooseFilesRequest();
        // 这里是选择结果是否需要多选
        request.multiSelect = fileLimit.maxCount > 1;
        request.fileLimit = fileLimit;

        Intent intent = FileSelectActivity.getIntent(BaseApplicationLike.baseContext,
                FileSelectActivity.SelectMode.SEND,
                false,
                false
        );
        intent.putExtra("data_choose_files_request", request);
        startActivityForResult(intent, 5);
    }

    /**
     * Uses the same quota rule as pickFiles, but passes a ChooseImagesRequest under its own extra
     * key and restricts the type to images; the result returns under code 4.
     */
    private void pickImages() {
        Intent intent = MediaSelectActivity.getIntent(BaseApplicationLike.baseContext);
        intent.putExtra("DATA_OPEN_FULL_MODE_SELECT", false);
        intent.setType("image/*");

        ChooseFilesRequest.FileLimit fileLimit = new ChooseFilesRequest.FileLimit();
        fileLimit.maxCount = remainingAttachmentQuota();

        ChooseFilesRequest request = new ChooseImagesRequest();
        // 这里是选择结果是否需要多选
        request.multiSelect = fileLimit.maxCount > 1;
        request.fileLimit = fileLimit;

        intent.putExtra("data_choose_image_request", request);
        startActivityForResult(intent, 4);
    }

    /**
     * Refuses while VoIP is busy, then asks for the camera permission and checks that the device
     * reports a camera. takePhoto's returned path is kept in cameraImagePath for showCameraPreview
     * and as the fallback in handleCameraResult.
     */
    private void startCamera() {
        if (PhotoStateConfig.isVoipBusy()) {
            ToastUtil.showToast(R.string.alert_is_handling_voip_meeting_click_voip);
            return;
        }

        PermissionManager.getInstance()
                .request(this, new String[]{Manifest.permission.CAMERA},
                        new PermissionCallback() {
                            @Override
                            public void onDenied(String permission) {
                                KeyboardUtil.showPermissionDeniedDialog(getContext(),
                                        Manifest.permission.CAMERA);
                            }

                            @Override
                            public void onGranted() {
                                if (!BaseApplicationLike.baseContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                                    ToastUtil.showToastText(getResources().getString(R.string.CAN_NOT_FOUND_CAMERA));
                                    return ;
                                }

                                cameraImagePath = IntentUtil.takePhoto(BingComposeFragment.this, 2);
                                getActivity().overridePendingTransition(R.anim.in_from_right,
                                        R.anim.out_to_left);
                            }
                        });
    }

    /**
     * The dropbox entry is added only when AppConstants.DROPBOX_ENABLED is set. The camera, image
     * and file entries are each gated behind the storage permissions.
     */
    private void showAttachMenu() {
        final List<String> menuItems = new ArrayList<>();

        menuItems.add(getResString(R.string.label_camera_chat_pop));
        menuItems.add(getResString(R.string.label_image_chat_pop));
        menuItems.add(getResString(R.string.label_file_chat_pop));

        if (AppConstants.DROPBOX_ENABLED) {
            menuItems.add(getResString(R.string.dropbox));
        }

        PopupListDialogSupportPack popupListDialogSupportPack = new PopupListDialogSupportPack();
        Bundle bundle = new Bundle();
        ArrayList<String> tempList = new ArrayList<>();
        tempList.addAll(menuItems);
        bundle.putStringArrayList("DATA_ITEMS_LIST", tempList);
        popupListDialogSupportPack.setArguments(bundle);
        popupListDialogSupportPack.setOnListItemClickListener(input -> {
            // The click is matched against the displayed label strings, so the branches rely on
            // these labels staying distinct from each other.
            if (getResString(R.string.label_camera_chat_pop).equals(input)) {
                AndPermission.with(mActivity)
                        .runtime()
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(permission -> startCamera())
                        .onDenied(permissions -> KeyboardUtil.showPermissionDeniedDialog(mActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)).start();

            } else if (getResString(R.string.label_image_chat_pop).equals(input)) {
                AndPermission.with(mActivity)
                        .runtime()
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(permission -> pickImages())
                        .onDenied(permissions -> KeyboardUtil.showPermissionDeniedDialog(mActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)).start();
            } else if (getResString(R.string.label_file_chat_pop).equals(input)) {
                AndPermission.with(mActivity)
                        .runtime()
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(permission -> pickFiles())
                        .onDenied(permissions -> KeyboardUtil.showPermissionDeniedDialog(mActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)).start();
            } else if (getResString(R.string.dropbox).equals(input)) {
                saveToDropbox();
            }
        });
        // The menu is shown only while the fragment is attached to an activity.
        if (null != getActivity()) {
            popupListDialogSupportPack.show(getChildFragmentManager(), "TEXT_POP_DIALOG");
        }
    }

    /**
     * The entry is shown in the list first and the upload then starts; the listener updates this
     * same object as the upload progresses.
     */
    private void addFileAttachment(FileData fileInfo) {
        BingAttachment attach = BingAttachment.fromFileData(fileInfo);
        attachments.add(attach);
        refreshList();
        startUpload(attach);
    }

    /**
     * Same path as addFileAttachment, built from a local image path instead of a FileData.
     */
    private void addImageAttachment(String decryptPath) {
        BingAttachment attach = BingAttachment.fromPath(decryptPath);
        attachments.add(attach);
        refreshList();
        startUpload(attach);
    }

    /**
     * A fresh UUID serves as both the attachment's localId and the upload's msgId, and the
     * listener below is keyed by that msgId. Each retry therefore runs under a new id.
     */
    private void startUpload(BingAttachment bingAttachment) {
        String msgId = UUID.randomUUID().toString(); // 构建唯一的 msgId
        bingAttachment.localId = msgId;
        MediaDownloadBuilder downloadBuilder = MediaDownloadBuilder.newBuilder();
        downloadBuilder.setUploadType(MediaCenterNetManager.COMMON_UPLOAD_TYPE);
        downloadBuilder.setMsgId(msgId);
        downloadBuilder.setFilePath(bingAttachment.path); // 上传资源的时候使用 path
        MediaCenterNetManager.uploadFile(getActivity(), downloadBuilder);
        uploadAttachment(bingAttachment, msgId);
    }

    /**
     * Static, so the listener holds only the attachment and msgId, not the fragment; it reaches
     * the screen through broadcasts. A listener is added only when none is registered for this
     * msgId and COMMON_FILE.
     */
    private static void uploadAttachment(BingAttachment bingAttachment, String msgId) {
        if (MediaCenterNetManager.getUploadListener(msgId, MediaCenterNetManager.UploadType.COMMON_FILE) == null) {
            MediaCenterNetManager.MediaUploadListener uploadListener = new MediaCenterNetManager.MediaUploadListener() {
                @Override
                public String getMsgId() {
                    return msgId;
                }

                @Override
                public MediaCenterNetManager.UploadType getType() {
                    return MediaCenterNetManager.UploadType.COMMON_FILE;
                }

                @Override
                public void uploadFailed(int code, String message, boolean needRetry) {
                    // The listener removes itself on both failure and success, so each msgId ends
                    // up with no listener once it finishes.
                    MediaCenterNetManager.removeUploadListener(this);
                    // Code -99 skips the toast and the record removal, but the attachment is still
                    // marked SEND_FAIL below.
                    if (code != -99) {
                        ToastUtil.showToast(R.string.upload_file_error);
                        MediaCenterNetManager.removeUploadRecord(getMsgId());
                    }
                    // SEND_FAIL ends the uploading state for hasUploadingAttachment, and the
                    // adapter's re-upload action can start the upload again.
                    bingAttachment.fileStatus = FileStatus.SEND_FAIL;
                    sendRefreshLightly();
                }

                @Override
                public void uploadSuccess(String mediaId) {
                    MediaCenterNetManager.removeUploadListener(this);
                    // The mediaId stored here is what filterAttachments sends with the message
                    // later.
                    bingAttachment.mediaId = mediaId;
                    bingAttachment.fileStatus = FileStatus.SENDED;
                    sendRefreshLightly();
                }

                @Override
                public void uploadProgress(double v) {
                    // Progress is truncated to an int, so 42.7 becomes 42. Each update also
                    // triggers a list refresh and a refresh of any open status dialog.
                    bingAttachment.progress = (int) v;
                    sendRefreshLightly();
                    CommonFileStatusFragment.refreshStatus();
                }

            };
            MediaCenterNetManager.addUploadListener(uploadListener);
        }
    }

    /**
     * Assembles the request from the login user, the receivers, the links and attachments split
     * out of the mixed list, and the body for the current mode, then submits it behind a loading
     * dialog.
     */
    private void sendBing() {
        VoiceRequestJson requestJson = VoiceRequestJson.newInstance();
        requestJson.setFromUserId(LoginUserInfo.getInstance().getLoginUserId(getActivity()));
        requestJson.setFromDomainId(AppConstants.DOMAIN_ID);
        requestJson.setFromType("USER");

        requestJson.setToList(HandleInfoUtil.toHandleInfoList(selectedUsers));
        requestJson.setHyperlinks(BingManager.getInstance().filterHyperlinks(attachments));
        requestJson.setAttachments(BingManager.getInstance().filterAttachments(attachments));
        requestJson.setTextMode(inputTextMode);

        BingSenderInfo senderInfo = BingSenderInfo.newInstance();
        senderInfo.setName(LoginUserInfo.getInstance().getLoginUserName(getActivity()));
        senderInfo.setAvatar(LoginUserInfo.getInstance().getLoginUserAvatar(getActivity()));
        // Only the current mode's body is sent: in text mode the recording is ignored, and in
        // audio mode the typed text is ignored.
        if (inputTextMode) {
            senderInfo.setContent(inputEdit.getText().toString());
            requestJson.setBodyType("BING_TEXT");
        } else {
            senderInfo.setDuration(recordDuration);
            senderInfo.setVoicePath(audioPath);
            requestJson.setBodyType("BING_VOICE");
        }

        requestJson.setSenderInfo(senderInfo);
        // A discussion source sends its name and id; every other source type is sent as "USER",
        // the sender being the source.
        if (SourceType.DISCUSSION == sourceInfo.sourceType) {
            requestJson.setSourceType("DISCUSSION");
            requestJson.setSourceName(sourceInfo.sourceTitle);
            requestJson.setSourceId(sourceInfo.sourceId);
        } else {
            requestJson.setSourceType("USER");
            requestJson.setSourceId(requestJson.fromUserId);
        }

        // The loading dialog is dismissed in both callbacks below, so it never outlives the
        // request's result.
        hideKeyboard();
        LoadingDialogController loadingDialogController = new LoadingDialogController(getActivity());
        loadingDialogController.showLoading();

        BingManager.getInstance().submitBing(getActivity(), requestJson, new BaseCallBackNetWorkListener() {
            @Override
            public void onSuccess() {
                // The success toast is shown before the isAdded check, so it appears even when the
                // fragment is already gone; only the dismissal and the navigation are skipped
                // then.
                ToastUtil.showToastText(getResString(R.string.send_success));

                //如果当前界面已经被销毁了，那么就不获取资源了
                if (!isAdded()) {
                    return;
                }

                loadingDialogController.dismissLoading();
                // After the pending rooms are counted, the list screen opens with a flag that is
                // true only when the count is above 0, and this screen closes.
                BingManager.getInstance().countPendingRooms(totalPending -> {
                    boolean hasPending = totalPending > 0;
                    Intent intent = BingListActivity.newIntent(getActivity(), hasPending);
                    startActivity(intent);
                    finish();
                });
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                // On failure the screen stays open with its content intact, so the user can send
                // again.
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.BingPost, errorCode, errorMsg);
                loadingDialogController.dismissLoading();
            }
        });
    }

    private void hideKeyboard() {
        KeyboardUtil.hideKeyboard(getActivity(), inputEdit);
    }

    /**
     * Every recording uses a new AudioRecord. Each callback that touches views posts its work
     * through runOnUiThread.
     */
    private void startVoiceRecord() {
        audioRecord = new AudioRecord();
        audioRecord.setRecordListener(new AudioRecord.RecordListener() {
            @Override
            public void recordFail() {//录音异常
                // The file is deleted straight away; on the UI thread the recorder is cancelled,
                // the widget goes back to STILL and a dialog with the app's name is shown.
                audioRecord.deleteRecordFile();//删除录音文件
                getActivity().runOnUiThread(() -> {
                    String appName = getString(com.jalvevia.cassdk.R.string.app_name);
                    audioRecord.cancelRecord();
                    voiceRecordView.resetToStill();
                    AtworkAlertDialog dialog = new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE)
                            .setContent(getString(R.string.tip_record_fail_no_auth, appName));
                    dialog.hideNegativeButton();
                    dialog.setPositiveButtonTextRes(R.string.i_known).show();
                });
            }

            @Override
            public void recordFinished(String amrPath, int duration) {//录音完成
                getActivity().runOnUiThread(() -> {
                    // The duration and file path stored here are what sendBing reads for a voice
                    // body; storing the path is also what enables the send button in audio mode.
                    recordDuration = duration;
                    // The recording's file and duration are kept for sendBing.
                    audioPath = amrPath;
                    voiceRecordView.showRecordedDuration(duration);
                    updateSendButton();
                });
            }

            @Override
            public void tooShort() {
                getActivity().runOnUiThread(() -> {
                    // Back to STILL so the next main click asks for permissions and records again;
                    // audioPath is left untouched.
                    voiceRecordView.resetToStill();
                    ToastUtil.showToast(R.string.recored_too_short);
                });
            }

            @Override
            public void timeout() {

            }
        });
        // The widget switches to RECORDING after the recorder starts, so the next main click stops
        // the recording.
        audioRecord.startRecord();
        voiceRecordView.startRecording();
    }

    /**
     * Every change to attachments goes through this full notifyDataSetChanged, including those
     * from uploads and broadcasts.
     */
    private void refreshList() {
        bingAdapter.notifyDataSetChanged();
    }

    /**
     * Only the colour changes; the button stays clickable, and its click handler checks
     * hasSendableContent again.
     */
    public void updateSendButton() {
        if (hasSendableContent()) {
            sendView.setTextColor(getResources().getColor(R.color.common_item_black));
        } else {
            sendView.setTextColor(getResources().getColor(R.color.title_bar_rightest_text_gray));
        }
    }

    /**
     * Counts only file and image entries, not links.
     */
    public int countAttachments() {
        int attachmentCount = 0;
        for (BingMediaFollow mediaFollow: attachments) {
            if (mediaFollow instanceof BingAttachment) {
                attachmentCount++;
            }
        }
        return attachmentCount;
    }

    /**
     * Counts only BingHyperlink entries, for the five-link cap.
     */
    public int countLinks() {
        int linkCount = 0;
        for (BingMediaFollow mediaFollow: attachments) {
            if (mediaFollow instanceof BingHyperlink) {
                linkCount++;
            }
        }
        return linkCount;
    }

    /**
     * For example, 2 attachments leave 3. Links never use up this quota.
     */
    private int remainingAttachmentQuota() {
        return 5 - countAttachments();
    }

    /**
     * The keyboard is opened explicitly because requestFocus alone may not show it.
     */
    private void focusInputEdit() {
        inputEdit.requestFocus();
        KeyboardUtil.showKeyboard(getActivity(), inputEdit);
    }

    /**
     * Keeps list order, so the preview index in previewImage matches the order shown.
     */
    public List<BingAttachment> getImageAttachments() {
        List<BingAttachment> imageOrGifList = new ArrayList<>();
        for (BingMediaFollow mediaFollow: attachments) {
            if (mediaFollow instanceof BingAttachment) {
                BingAttachment attachment = (BingAttachment) mediaFollow;
                if (attachment.isImageOrGif()) {
                    imageOrGifList.add(attachment);
                }
            }
        }
        return imageOrGifList;
    }

    /**
     * The shared image list is rebuilt, then the position whose deliveryId equals the tapped
     * attachment's keyId is found. For example, tapping the second image passes 1 as
     * "image_count"; with no match the index ends up equal to the list size.
     */
    private void previewImage(BingAttachment bingAttachment) {
        updateImageSwitchList();

        int i = 0;
        for (ChatPostMessage imageChatMessage : ImageSwitchInChatActivity.sImageMessageList) {
            if(imageChatMessage.deliveryId.equals(bingAttachment.getKeyId())){
                break;
            }
            i++;
        }

        Intent intent = new Intent();
        intent.putExtra("image_count", i);
        intent.setClass(BaseApplicationLike.baseContext, ImageSwitchInChatActivity.class);
        launchActivity(intent, false);
        KeyboardUtil.hideKeyboard(getActivity(), inputEdit);
    }

    /**
     * The static list is shared with ImageSwitchInChatActivity and is cleared first, so it holds
     * only this screen's images. deliveryId is set to keyId so previewImage can find the tapped
     * item.
     */
    private void updateImageSwitchList() {
        ImageSwitchInChatActivity.sImageMessageList.clear();
        for (BingAttachment bingAttachment: getImageAttachments()) {
            if (bingAttachment.isImageOrGif()) {
                ImageChatMessage imageChatMessage = new ImageChatMessage();
                imageChatMessage.mBodyType = BodyType.Image;
                imageChatMessage.deliveryId = bingAttachment.getKeyId();
                imageChatMessage.mediaId = bingAttachment.mediaId;
                imageChatMessage.isGif = bingAttachment.isGif();
                ImageSwitchInChatActivity.sImageMessageList.add(imageChatMessage);
            }
        }
    }

    /**
     * The preview receives a one-item list holding the photo just taken; its OK result returns
     * under code 3 to handleCameraResult.
     */
    private void showCameraPreview() {
        ArrayList<MediaItem> selectItemsList = new ArrayList<>();
        MediaItem item = new ImageItem();
        item.filePath = cameraImagePath;
        selectItemsList.add(item);

        Intent intent = MediaPreviewActivity.getIntent(getActivity(), MediaPreviewActivity.FromAction.CAMERA);
        intent.putExtra("image_select_list", selectItemsList);
        startActivityForResult(intent, 3);
    }

    /**
     * 轻量刷新列表
     */
    public static void sendRefreshLightly() {
        // Static, so the upload listener can call it without a fragment reference. The broadcast
        // carries no data, and refreshReceiver only redraws the list.
        Intent intent = new Intent(ACTION_REFRESH_LIGHTLY);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
    }

    /**
     * 广播新增的链接，刷新列表
     */
    public static void broadcastHyperlink(BingHyperlink bingHyperlink) {
        // Wraps a single link so it goes through the same broadcast as a batch.
        List<BingHyperlink> comments = CollectionUtil.listOf(bingHyperlink);
        broadcastHyperlinks(comments);
    }

    /**
     * The list is cast to ArrayList for putParcelableArrayListExtra, so callers must pass an
     * ArrayList.
     */
    public static void broadcastHyperlinks(List<BingHyperlink> solidCommentList) {
        Intent intent = new Intent(BingComposeFragment.ACTION_REFRESH_DATA);
        intent.putParcelableArrayListExtra(DATA_BING_HYPERLINKS, (ArrayList<? extends Parcelable>) solidCommentList);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
    }

    //region 列表刷新广播
    private static final String ACTION_REFRESH_DATA = "ACTION_REFRESH_DATA";
    /**
     * Local broadcast actions and the extra key; they are private, so only this class's static
     * senders use them.
     */
    private static final String ACTION_REFRESH_LIGHTLY = "ACTION_REFRESH_LIGHTLY";
    private static final String DATA_BING_HYPERLINKS = "DATA_BING_HYPERLINKS";
    //endregion

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_REFRESH_DATA appends the received links in order and redraws; the five-link
            // cap is checked only when the link button is tapped. ACTION_REFRESH_LIGHTLY only
            // redraws.
            String action = intent.getAction();
            if (ACTION_REFRESH_DATA.equals(action)) {
                ArrayList<BingHyperlink> bingHyperlinks = intent.getParcelableArrayListExtra(DATA_BING_HYPERLINKS);
                attachments.addAll(bingHyperlinks);
                refreshList();
            } else if (ACTION_REFRESH_LIGHTLY.equals(action)) {
                refreshList();
            }
        }
    };

    /**
     * Both actions share one filter and one receiver on the application-wide
     * LocalBroadcastManager.
     */
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH_DATA);
        filter.addAction(ACTION_REFRESH_LIGHTLY);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).registerReceiver(refreshReceiver, filter);
    }

    private void unregisterRefreshReceiver() {
        // Must use the same LocalBroadcastManager instance and receiver object as
        // registerRefreshReceiver.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).unregisterReceiver(refreshReceiver);
    }
}
