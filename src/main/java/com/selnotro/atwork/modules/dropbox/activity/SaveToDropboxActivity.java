/*
 * Adds a bottom action bar to the dropbox browser of DropboxBaseActivity. Opened through the first
 * getIntent overload in Send mode, the bar turns the files held in sSelectedList into file
 * messages that go back to the caller. Opened through the chat-message overload, it shows the
 * user's own dropbox and saves the given file into whichever folder UserDropboxFragment is showing
 * when the bar is tapped. Without a file to save and outside Send mode, no bar is added and the
 * screen only browses.
 */
package com.selnotro.atwork.modules.dropbox.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.modules.dropbox.fragment.UserDropboxFragment;
import com.selnotro.atwork.utils.ToastUtil;
import com.velbevan.db.service.repository.DropboxRepository;
import com.velbevan.newland.workplus.R;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A dropbox screen with an action: in Send mode the picked files come back as file messages
 * (KEY_INTENT_SELECT_DROPBOX_SEND, at most KEY_INTENT_SELECT_MAX of them); given a chat message's
 * file, it is saved into the user's own dropbox.
 */
public class SaveToDropboxActivity extends DropboxBaseActivity {

    /**
     * This extra carries the entry to save, and its presence is what selects save mode in
     * onCreate.
     */
    private static final String KEY_INTENT_SAVE_FILE = "KEY_INTENT_SAVE_FILE";

    public static Intent getIntent(Context context, Dropbox dropbox, DisplayMode displayMode, boolean allowLargeFile) {
        Intent intent = new Intent(context, SaveToDropboxActivity.class);
        intent.putExtra(KEY_INTENT_DROPBOX, dropbox);
        intent.putExtra(KEY_INTENT_DISPLAY_MODE, displayMode);
        return intent;
    }

    public static Intent newIntent(Context context, Dropbox dropbox, DisplayMode displayMode, boolean allowLargeFile) {
        return getIntent(context, dropbox, displayMode, allowLargeFile);
    }

    /** Saves the file (the dropbox entry made from the message) into the user's dropbox. */
    public static Intent getIntent(Context context, Dropbox file, ChatPostMessage message) {
        // On this path the save target is always the logged-in user's own dropbox in
        // AppConstants.DOMAIN_ID, opened in Normal mode.
        Dropbox own = new Dropbox();
        own.domainId = AppConstants.DOMAIN_ID;
        own.sourceId = LoginUserInfo.getInstance().getLoginUserId(context);
        own.sourceType = Dropbox.SourceType.User;
        Intent intent = getIntent(context, own, DisplayMode.Normal, false);
        intent.putExtra(KEY_INTENT_SAVE_FILE, file);
        return intent;
    }

    public static Intent newIntent(Context context, Dropbox file, ChatPostMessage message) {
        return getIntent(context, file, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Dropbox file = getIntent().getParcelableExtra(KEY_INTENT_SAVE_FILE);
        boolean send = DisplayMode.Send == getIntent().getSerializableExtra(KEY_INTENT_DISPLAY_MODE);
        if (null == file && !send) {
            return;
        }
        TextView actionView = new TextView(this);
        // The padding is 14 dp turned into pixels; at a density of 2.0 that is 28 px on each side.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        actionView.setPadding(padding, padding, padding, padding);
        actionView.setGravity(Gravity.CENTER);
        actionView.setBackgroundResource(R.color.common_blue_bg);
        actionView.setTextColor(getResources().getColor(R.color.white));
        if (send) {
            actionView.setText(R.string.send);
            actionView.setOnClickListener(v -> sendPicked());
        } else {
            actionView.setText(R.string.dropbox_save_here);
            actionView.setOnClickListener(v -> save(file));
        }
        // The bar is added on top of the content the base class set up, as wide as the window and
        // pinned to its bottom.
        addContentView(actionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void sendPicked() {
        // Without the extra there is no cap. With a cap of 3 and five picked files, the loop stops
        // after the first three, in the order they were added to the list.
        int max = getIntent().getIntExtra("KEY_INTENT_SELECT_MAX", Integer.MAX_VALUE);
        ArrayList<ChatPostMessage> messages = new ArrayList<>();
        for (Dropbox picked : sSelectedList) {
            if (messages.size() >= max) {
                break;
            }
            FileTransferChatMessage message = new FileTransferChatMessage();
            // Each message gets a new random delivery id and points at the dropbox file's mediaId,
            // already marked SENDED.
            message.deliveryId = UUID.randomUUID().toString();
            message.name = picked.fileName;
            message.size = picked.fileSize;
            message.mediaId = picked.mediaId;
            message.mBodyType = BodyType.File;
            message.fileStatus = FileStatus.SENDED;
            messages.add(message);
        }
        Intent data = new Intent();
        data.putExtra("KEY_INTENT_SELECT_DROPBOX_SEND", messages);
        // sSelectedList is only read here, so the picked files are still in it after the result is
        // set.
        setResult(RESULT_OK, data);
        finish();
    }

    private void save(Dropbox file) {
        Dropbox own = getIntent().getParcelableExtra(KEY_INTENT_DROPBOX);
        // A fresh id makes the saved file a new entry of the target dropbox instead of one that
        // shares the source file's id.
        file.fileId = UUID.randomUUID().toString();
        // The file lands in the folder the user has browsed to ("" at the top). The cast needs the
        // fragment in fl_content to be a UserDropboxFragment.
        file.parentId = ((UserDropboxFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content)).getCurrentFolderId();
        file.domainId = own.domainId;
        file.sourceId = own.sourceId;
        file.sourceType = own.sourceType;
        file.creatorName = LoginUserInfo.getInstance().getLoginUserName(this);
        file.lastModifyTime = System.currentTimeMillis();
        // The dropbox keeps the file as long as the server keeps its media.
        file.expiredTime = DateUtils.getTimeAfterDays(DomainSettingsManager.getInstance().getFileExpireDays());
        // Only the local store is written here, and the result is a bare RESULT_OK with no data.
        DropboxRepository.getInstance().insertFile(file);
        ToastUtil.showToast(R.string.save_success);
        setResult(RESULT_OK);
        finish();
    }
}
