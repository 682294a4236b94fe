/*
 * Draws one chat member and forwards a tap on its remove mark to the AddOrRemoveListener.
 * refreshView stores the item that a remove acts on. The two setters supply the listener and the
 * loading-dialog controller that go with the remove request.
 */
package com.selnotro.atwork.modules.contact.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.chat.fragment.ChatInfoFragment;
import com.selnotro.atwork.utils.AvatarLoader;

/**
 * One member cell of the chat-info grid: avatar and name, with a remove mark in select mode.
 */
public class ChatInfoContactItemView extends LinearLayout {

    private final ImageView avatarView;
    private final TextView nameView;
    private final View removeView;
    /**
     * Null until refreshView runs; the remove handler reads whatever item was bound last.
     */
    private ShowListItem item;
    private LoadingDialogController progressDialogHelper;
    private ChatInfoFragment.AddOrRemoveListener addOrRemoveListener;

    public ChatInfoContactItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.chat_info_user_list, this);
        avatarView = findViewById(R.id.user_list_avatar);
        nameView = findViewById(R.id.user_list_name);
        removeView = findViewById(R.id.user_remove);
        // A tap before any item is bound, or with no listener set, does nothing. The dialog
        // controller is passed as set, and may still be null.
        removeView.setOnClickListener(v -> {
            if (null != addOrRemoveListener && null != item) {
                addOrRemoveListener.remove(item, progressDialogHelper);
            }
        });
    }

    /**
     * Stores the item before drawing, so a remove tap always refers to the member now shown.
     */
    public void refreshView(ShowListItem item, boolean selectMode) {
        this.item = item;
        nameView.setText(item.getTitle());
        AvatarLoader.displayUserPhoto(item.getAvatar(), avatarView, true, true);
        // The remove mark appears only in select mode; outside it the member can't be removed from
        // this cell.
        removeView.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }

    public void setProgressDialogHelper(LoadingDialogController progressDialogHelper) {
        this.progressDialogHelper = progressDialogHelper;
    }

    public void setAddOrRemoveListener(ChatInfoFragment.AddOrRemoveListener addOrRemoveListener) {
        this.addOrRemoveListener = addOrRemoveListener;
    }
}
