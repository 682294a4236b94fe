/*
 * Exercises the save-and-pick dropbox screen in three ways: saving a chat file at the top of the
 * user's dropbox, saving into a folder opened first, and sending picked files capped by a maximum.
 * `clickText` presses buttons by their visible label. Saves are checked through DropboxRepository
 * and the activity's result code. Sends are checked through the serialized message list in the
 * result intent. The static selection list is cleared before it is seeded because it is shared by
 * every instance of the screen.
 */
package com.selnotro.atwork.modules.dropbox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.velbevan.db.service.repository.DropboxRepository;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat's file is saved into the user's own dropbox; dropbox files picked to send come back as
 * file messages.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveToDropboxActivityTest {

    /**
     * A breadth-first walk over the window's views: the list is used as a queue through remove(0),
     * and the first TextView whose text matches the label is clicked.
     */
    private static void clickText(Activity activity, String text) {
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.remove(0);
            // contentEquals compares a CharSequence, so styled or spannable text also matches the
            // plain label.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                return;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        // Reached only after every view has been visited without a match.
        throw new AssertionError("no view shows " + text);
    }

    @Test
    public void aChatFileIsSavedIntoTheUsersDropbox() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The login user's id becomes the source under which the saved file is looked up, and the
        // display name is what the profile later shows as creator.
        LoginUserInfo.getInstance().setLoginUserBasic(context, "alice", "domain", null, "Alice", "", "alice");
        Dropbox file = new Dropbox();
        file.fileName = "plan.pdf";
        file.fileSize = 2048;
        file.mediaId = "media-1";

        // This intent form carries the file and a chat message, which starts the screen in save
        // mode.
        SaveToDropboxActivity activity = Robolectric.buildActivity(SaveToDropboxActivity.class,
                SaveToDropboxActivity.getIntent(context, file, new FileTransferChatMessage())).setup().get();
        clickText(activity, "Save here");

        List<Dropbox> saved = DropboxRepository.getInstance().getFilesBySource("alice");
        assertEquals(1, saved.size());
        assertEquals("plan.pdf", saved.get(0).fileName);
        assertEquals("media-1", saved.get(0).mediaId);
        // An empty parentId means the file was saved at the top level, since no folder was opened.
        assertEquals("", saved.get(0).parentId);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // In the user's dropbox, the saved file's profile shows its size and the user as its creator.
        Dropbox source = new Dropbox();
        source.sourceId = "alice";
        source.sourceType = Dropbox.SourceType.User;
        // A second screen, in normal mode, lists the user's dropbox so the saved entry can be
        // opened.
        DropboxBaseActivity own = Robolectric.buildActivity(SaveToDropboxActivity.class,
                SaveToDropboxActivity.getIntent(context, source, DropboxBaseActivity.DisplayMode.Normal, false)).setup().get();
        ListView list = own.findViewById(R.id.user_dropbox_list);
        for (int i = 0; i < 3000 && 0 == list.getAdapter().getCount(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Position 1 is the saved file, just below the day header at position 0.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog profile = ((DialogFragment) own.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("DROPBOX_FILE_PROFILE")).getDialog();
        // The 2048 bytes set on the file are shown as 2KB.
        assertEquals("Size: 2KB", ((TextView) profile.findViewById(R.id.file_size)).getText().toString());
        assertEquals("Creator: Alice", ((TextView) profile.findViewById(R.id.creator)).getText().toString());
    }

    @Test
    public void aChatFileIsSavedIntoTheFolderShown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoginUserInfo.getInstance().setLoginUserBasic(context, "bob", "domain", null, "Bob", "", "bob");
        Dropbox folder = new Dropbox();
        folder.fileId = "folder-reports";
        folder.fileName = "Reports";
        folder.directory = true;
        folder.parentId = "";
        folder.sourceId = "bob";
        folder.lastModifyTime = System.currentTimeMillis();
        folder.expiredTime = Long.MAX_VALUE;
        // The folder sits at the top level under the user's source id, with its expiry at
        // Long.MAX_VALUE.
        DropboxRepository.getInstance().insertFile(folder);
        Dropbox file = new Dropbox();
        file.fileName = "q3.xlsx";
        file.mediaId = "media-2";

        SaveToDropboxActivity activity = Robolectric.buildActivity(SaveToDropboxActivity.class,
                SaveToDropboxActivity.getIntent(context, file, new FileTransferChatMessage())).setup().get();
        ListView list = activity.findViewById(R.id.user_dropbox_list);
        for (int i = 0; i < 3000 && 0 == list.getAdapter().getCount(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Clicking position 1 opens the Reports folder, so the following save targets it rather
        // than the top level.
        list.performItemClick(null, 1, 1);
        clickText(activity, "Save here");

        // Listing by the folder's id as parent confirms that the file landed inside the folder.
        List<Dropbox> saved = DropboxRepository.getInstance().getFilesByParent("bob", null, "folder-reports");
        assertEquals(1, saved.size());
        assertEquals("q3.xlsx", saved.get(0).fileName);
    }

    @Test
    public void pickedFilesComeBackAsFileMessagesUpToTheMaximum() {
        Context context = RuntimeEnvironment.getApplication();
        // Cleared first so picks left by another test cannot add to the two seeded here.
        DropboxBaseActivity.sSelectedList.clear();
        for (String name : new String[]{"a.txt", "b.txt"}) {
            Dropbox picked = new Dropbox();
            picked.fileName = name;
            picked.mediaId = "media-" + name;
            DropboxBaseActivity.sSelectedList.add(picked);
        }
        Dropbox source = new Dropbox();
        source.sourceId = "alice";
        source.sourceType = Dropbox.SourceType.User;
        android.content.Intent intent = SaveToDropboxActivity.getIntent(context, source, DropboxBaseActivity.DisplayMode.Send, false);
        // Two files are picked but the maximum is 1, so only the first one, a.txt, comes back.
        intent.putExtra("KEY_INTENT_SELECT_MAX", 1);

        SaveToDropboxActivity activity = Robolectric.buildActivity(SaveToDropboxActivity.class, intent).setup().get();
        clickText(activity, "Send");

        // The extra is a serialized list read back with an unchecked cast to ChatPostMessage.
        List<ChatPostMessage> messages = (List<ChatPostMessage>) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_INTENT_SELECT_DROPBOX_SEND");
        assertEquals(1, messages.size());
        assertEquals("a.txt", ((FileTransferChatMessage) messages.get(0)).name);
        // The picked entry's mediaId carries over unchanged into the file message.
        assertEquals("media-a.txt", ((FileTransferChatMessage) messages.get(0)).mediaId);
    }
}
