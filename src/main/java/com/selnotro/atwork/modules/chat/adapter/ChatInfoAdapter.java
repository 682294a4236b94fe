/*
 * Feeds a member grid from a list of ShowListItem and puts add and remove placeholder cells ahead
 * of the members, depending on the CanOperationType. The operation type converts between adapter
 * positions and list indexes through getCount and getFixedPosition. getCount, getItemViewType and
 * getView must agree on which leading positions are placeholders. Visible cells are capped at 8,
 * and each showMore call adds 40 more until resetPageCount. The select-mode flag is passed to each
 * member row when it is bound, and every setter ends with notifyDataSetChanged so the grid
 * redraws.
 */
package com.selnotro.atwork.modules.chat.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.chat.fragment.ChatInfoFragment;
import com.selnotro.atwork.modules.contact.component.ChatInfoContactItemView;

import java.util.ArrayList;
import java.util.List;

public class ChatInfoAdapter extends BaseAdapter {

    /**
     * The adapter owns this list. setItems refills it rather than keeping the caller's list, so
     * later edits to that list stay hidden until setItems is called again.
     */
    private List<ShowListItem> items;
    public ChatInfoFragment.AddOrRemoveListener addOrRemoveListener;
    private Activity activity;
    /**
     * 默认显示8个人
     */
    private int pageCount = 0;
    private CanOperationType operationType;

    /**
     * 多选模式
     */
    private boolean selectMode;
    /**
     * Each placeholder is built once, on first use, and that one instance is returned on every
     * request; it is never taken from convertView.
     */
    private View addView;
    private View removeView;

    private LoadingDialogController progressDialogHelper;


    public ChatInfoAdapter(Activity activity, CanOperationType operationType, ChatInfoFragment.AddOrRemoveListener addOrRemoveListener, LoadingDialogController progressDialogHelper) {
        this.activity = activity;
        items = new ArrayList<>();
        this.operationType = operationType;
        this.addOrRemoveListener = addOrRemoveListener;
        this.progressDialogHelper = progressDialogHelper;
    }

    private View getAddPlaceholder() {
        if (addView == null) {
            addView = createPlaceholderView(R.mipmap.icon_add_discussion_member);
        }
        return addView;

    }

    private View getRemovePlaceholder() {
        if (removeView == null) {
            removeView = createPlaceholderView(R.mipmap.icon_remove_discussion_member);

        }
        return removeView;
    }


    /**
     * The view is inflated without a parent. The per-member remove button is hidden, and the name
     * is made INVISIBLE rather than GONE so the name still takes its layout space.
     */
    private View createPlaceholderView(int res) {
        View view = activity.getLayoutInflater().inflate(R.layout.chat_info_user_list, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.user_list_avatar);

        final TextView textView = (TextView) view.findViewById(R.id.user_list_name);
        View removeBtn = view.findViewById(R.id.user_remove);
        removeBtn.setVisibility(View.GONE);
        imageView.setImageResource(res);
        textView.setVisibility(View.INVISIBLE);
        return view;
    }

    public boolean canShowMore() {
        // This uses the same cap as getCount but with a strict comparison. With pageCount 0, an
        // operation-type count of 9 gives true, while 8 gives false because all 8 already fit.
        int showCount = 8;
        if (pageCount > 0) {
            showCount = 8 + pageCount * 40;
        }

        return operationType.getCount(items.size()) > showCount;
    }

    /**
     * 显示更多
     */
    public void showMore() {
        pageCount++;
        notifyDataSetChanged();
    }


    public void toggleSelectMode() {
        selectMode = !selectMode;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        // The cap is 8, 48, 88 for pageCount 0, 1, 2. For example, a count of 60 with pageCount 1
        // shows 48 cells; after one more showMore the cap is 88 and all 60 show.
        int showCount = 8;
        if (pageCount > 0) {
            showCount = 8 + pageCount * 40;
        }

        if (operationType.getCount(items.size()) >= showCount) {
            return showCount;

        } else {
            return operationType.getCount(items.size());

        }
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is the add placeholder, 1 is the remove placeholder and 2 is a member cell.
        // Keeping them distinct means a recycled convertView reaching the member branch is a
        // member view, which the cast in getView relies on.
        return 3;
    }


    @Override
    public int getItemViewType(int position) {
        if (operationType == CanOperationType.CanAddAndRemove) {
            if (position == 0) {
                return 0;
            }

            if (position == 1) {
                return 1;
            }
        } else if (operationType == CanOperationType.OnlyCanAdd) {
            if (position == 0) {
                return 0;
            }
        }

        return 2;
    }

    @Override
    public Object getItem(int position) {
        int fixedPosition = operationType.getFixedPosition(position);

        return items.get(fixedPosition);
    }

    @Override
    public long getItemId(int position) {
        return operationType.getFixedPosition(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (operationType == CanOperationType.CanAddAndRemove) {
            if (position == 0) {
                return getAddPlaceholder();
            }

            if (position == 1) {
                return getRemovePlaceholder();
            }
        } else if (operationType == CanOperationType.OnlyCanAdd) {
            if (position == 0) {
                return getAddPlaceholder();
            }
        }


        // Only member positions get here, because placeholder positions return early above; member
        // cells reuse convertView.
        View view = convertView;
        if (null == view) {
            view = new ChatInfoContactItemView(activity);
        }

        int fixedPosition = operationType.getFixedPosition(position);
        // A negative mapped index skips binding and returns the view as it stands.
        if (fixedPosition >= 0) {
            ShowListItem item = items.get(fixedPosition);
            ChatInfoContactItemView chatInfoContactItemView = (ChatInfoContactItemView) view;
            chatInfoContactItemView.setProgressDialogHelper(progressDialogHelper);
            chatInfoContactItemView.refreshView(item, selectMode);
            chatInfoContactItemView.setAddOrRemoveListener(addOrRemoveListener);
        }
        return view;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void exitSelectMode() {
        selectMode = false;
        notifyDataSetChanged();
    }

    /**
     * The type is stored before setItems, so the single notifyDataSetChanged inside setItems sees
     * both changes.
     */
    public void setOperationTypeAndItems(CanOperationType operationType, List<? extends ShowListItem> items) {
        this.operationType = operationType;
        setItems(items);
    }


    public void setItems(List<? extends ShowListItem> items) {

        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * reset show count
     */
    public void resetPageCount() {

        this.pageCount = 0;
        notifyDataSetChanged();
    }

    public void setOperationType(CanOperationType operationType) {
        this.operationType = operationType;
        notifyDataSetChanged();
    }
}
