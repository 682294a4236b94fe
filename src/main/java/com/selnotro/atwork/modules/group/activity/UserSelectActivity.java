/*
 * Builds its candidates from the control action's extra items, or otherwise from users read on
 * DbExecutor. Each candidate is ticked when its id is in picked, and taps toggle picks up to the
 * action's max count. picked starts from the action's selected items unless excludeSelected is
 * set; with it set, those items are hidden instead. The static list inside SelectedContactList is
 * the single store behind the holder subclasses, the selectedContacts instance and both static
 * setters. Items are matched by getId throughout.
 */
package com.selnotro.atwork.modules.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.group.module.UserSelectControlAction;
import com.selnotro.atwork.support.BaseActivity;
import com.selnotro.atwork.utils.AvatarLoader;
import com.selnotro.atwork.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import thread.pool.DbExecutor;

/**
 * The user picker: the control action's extra items, else the users stored on the device (but
 * the login user). OK leaves the picks in the shared selection, hands them to the action's
 * screen when it has one, and closes with RESULT_OK.
 */
public class UserSelectActivity extends BaseActivity {

    public static final String DATA_USER_SELECT_PARAMS = "DATA_USER_SELECT_PARAMS";

    /**
     * NO_SELECT hides the tick icons and makes toggle do nothing.
     */
    public enum SelectMode {
        SELECT, NO_SELECT
    }

    public enum SelectAction {
        DISCUSSION, VOIP
    }

    /** The picks shared with the screen that opened the picker. */
    public static class SelectedContactList {

        /**
         * One static list, so every subclass and every instance reads the same contents.
         */
        private static final List<ShowListItem> contacts = new ArrayList<>();

        public static void clear() {
            contacts.clear();
        }

        /**
         * Returns the live list; callers see later changes.
         */
        public static List<ShowListItem> getSelectedList() {
            return contacts;
        }

        /**
         * The list is cleared first, and a null list leaves it empty.
         */
        public static void setSelectedContacts(List<? extends ShowListItem> items) {
            contacts.clear();
            if (null != items) {
                contacts.addAll(items);
            }
        }

        /**
         * An instance view of the same static list.
         */
        public List<ShowListItem> getContactList() {
            return contacts;
        }
    }

    /**
     * The holders add no state of their own and share the parent's static list.
     */
    public static class SelectedContactHolder extends SelectedContactList {
    }

    public static class SelectedContactsHolder extends SelectedContactList {
    }

    public static class SelectedHolder extends SelectedContactList {
    }

    /**
     * Its getContactList returns the static list, like getSelectedList does.
     */
    public static final SelectedContactList selectedContacts = new SelectedContactList();

    private UserSelectControlAction controlAction;
    private final List<ShowListItem> candidates = new ArrayList<>();
    private final List<ShowListItem> picked = new ArrayList<>();
    private UserAdapter adapter;

    public static Intent getIntent(Context context, UserSelectControlAction controlAction) {
        Intent intent = new Intent(context, UserSelectActivity.class);
        intent.putExtra(DATA_USER_SELECT_PARAMS, controlAction);
        return intent;
    }

    public static Intent createIntent(Context context, UserSelectControlAction controlAction) {
        return getIntent(context, controlAction);
    }

    public static Intent newIntent(Context context, UserSelectControlAction controlAction) {
        return getIntent(context, controlAction);
    }

    /**
     * Both setters replace the shared selection in the same way.
     */
    public static void setSelectedItems(List<? extends ShowListItem> items) {
        SelectedContactList.setSelectedContacts(items);
    }

    public static void setSelectedContacts(List<? extends ShowListItem> items) {
        SelectedContactList.setSelectedContacts(items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select);
        controlAction = getIntent().getParcelableExtra(DATA_USER_SELECT_PARAMS);
        if (null == controlAction) {
            controlAction = new UserSelectControlAction();
        }
        TextView title = findViewById(R.id.tv_user_select_title);
        // A null or empty hint falls back to R.string.select.
        title.setText(TextUtils.isEmpty(controlAction.getHint()) ? getString(R.string.select) : controlAction.getHint());
        findViewById(R.id.iv_user_select_back).setOnClickListener(v -> finish());
        View ok = findViewById(R.id.tv_user_select_ok);
        // Without confirmEnabled the OK button is gone, and confirm cannot be reached.
        ok.setVisibility(controlAction.getConfirmEnabled() ? View.VISIBLE : View.GONE);
        ok.setOnClickListener(v -> confirm());

        RecyclerView recyclerView = findViewById(R.id.rv_user_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAdapter();
        recyclerView.setAdapter(adapter);

        // The caller's items are preselected only when they are to be shown. With excludeSelected,
        // showCandidates filters them out and picked starts empty.
        if (!controlAction.getExcludeSelected() && null != controlAction.getSelectedItems()) {
            picked.addAll(controlAction.getSelectedItems());
        }
        loadCandidates();
    }

    private void loadCandidates() {
        // Extra items replace the database read entirely, and only a copy of them is passed on.
        if (null != controlAction.getExtraItems()) {
            showCandidates(new ArrayList<>(controlAction.getExtraItems()));
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        DbExecutor.getInstance().execute(() -> {
            List<ShowListItem> users = new ArrayList<>();
            for (User user : MessageRepository.getInstance().queryUsers()) {
                // The login user is never offered from the database path.
                if (!User.isLoginUser(this, user.userId)) {
                    users.add(user);
                }
            }
            // Posting back to the main thread keeps candidates and the adapter on the UI thread.
            handler.post(() -> showCandidates(users));
        });
    }

    /** With excludeSelected, those already chosen by the caller are not offered again. */
    private void showCandidates(List<ShowListItem> items) {
        candidates.clear();
        List<ShowListItem> selected = controlAction.getSelectedItems();
        for (ShowListItem item : items) {
            // Items whose id is in the caller's selection are skipped when excludeSelected is set.
            if (controlAction.getExcludeSelected() && null != selected && containsId(selected, item.getId())) {
                continue;
            }
            // Each candidate's flag is overwritten from picked by id, not by object identity.
            item.select(containsId(picked, item.getId()));
            candidates.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A linear scan; TextUtils.equals also counts two null ids as equal.
     */
    private static boolean containsId(List<? extends ShowListItem> items, String id) {
        for (ShowListItem item : items) {
            if (TextUtils.equals(item.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    private void toggle(ShowListItem item) {
        if (SelectMode.NO_SELECT == controlAction.getSelectMode()) {
            return;
        }
        if (item.isSelect()) {
            item.select(false);
            // The loop walks backwards so that removals do not shift the indices still to visit.
            // Every entry with that id is removed, not only the first.
            for (int i = picked.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(picked.get(i).getId(), item.getId())) {
                    picked.remove(i);
                }
            }
        } else {
            // With max count 5 and 5 picked, the max tip shows and nothing is ticked. With max
            // count 0 no item can be picked.
            if (picked.size() >= controlAction.getMaxCount()) {
                ToastUtil.showToast(controlAction.getMaxTip());
                return;
            }
            item.select(true);
            picked.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    private void confirm() {
        // An empty confirm is ignored unless allowEmpty is set.
        if (picked.isEmpty() && !controlAction.getAllowEmpty()) {
            return;
        }
        // The shared selection is written before the handle action's screen starts, so that screen
        // can read it.
        SelectedContactList.setSelectedContacts(picked);
        if (null != controlAction.getHandleAction()) {
            // buildIntent may return null, and then only the result is set.
            Intent intent = controlAction.getHandleAction().buildIntent(this);
            if (null != intent) {
                startActivity(intent);
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    private class UserAdapter extends RecyclerView.Adapter<UserViewHolder> {

        @Override
        public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserViewHolder(LayoutInflater.from(UserSelectActivity.this).inflate(R.layout.item_contact_common_list, parent, false));
        }

        @Override
        public void onBindViewHolder(UserViewHolder holder, int position) {
            ShowListItem item = candidates.get(position);
            holder.titleText.setText(item.getTitleI18n(UserSelectActivity.this));
            holder.infoText.setVisibility(View.GONE);
            AvatarLoader.displayUserPhoto(item.getAvatar(), holder.avatar, false, true);
            // The tick shows only in SELECT mode.
            holder.selectIcon.setVisibility(SelectMode.SELECT == controlAction.getSelectMode() ? View.VISIBLE : View.GONE);
            holder.selectIcon.setImageResource(item.isSelect() ? R.mipmap.icon_selected : R.mipmap.icon_seclect_no_circular);
            // The click toggles the bound item; toggle then redraws the whole list.
            holder.itemView.setOnClickListener(v -> toggle(item));
        }

        @Override
        public int getItemCount() {
            return candidates.size();
        }
    }

    private static class UserViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView titleText;
        final TextView infoText;
        final ImageView selectIcon;

        UserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            titleText = itemView.findViewById(R.id.tv_title);
            infoText = itemView.findViewById(R.id.tv_info);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }
    }
}
