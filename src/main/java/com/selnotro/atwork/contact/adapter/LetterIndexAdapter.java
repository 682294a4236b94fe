/*
 * Turns a list of contacts into an alphabetic index list. setData groups items under single-letter
 * header rows taken from each item's pinyin or title, puts items with no letter under a final "#"
 * header, and notifies the list. getView draws headers with LetterTitleItemView and contacts with
 * ContactListItemInSimpleModeView. findLetterPosition maps a letter code to its header row.
 */
package com.selnotro.atwork.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.utils.ContactUtil;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.ViewUtils;
import com.selnotro.atwork.modules.contact.component.ContactListItemInSimpleModeView;
import com.selnotro.atwork.modules.contact.component.LetterTitleItemView;
import com.selnotro.atwork.modules.friend.model.FirstLetterItem;

import java.util.ArrayList;
import java.util.List;

public class LetterIndexAdapter extends BaseAdapter {
    public Context context;
    /**
     * Public and read directly by getView; setData clears and refills it.
     */
    public List<ShowListItem> items = new ArrayList<>();
    public boolean selectedMode;

    public LetterIndexAdapter(Context context, boolean selectedMode) {
        this.context = context;
        this.selectedMode = selectedMode;
    }

    /**
     * The first header gets no top padding and every later header gets 6dp, converted to pixels,
     * to space it from the row above.
     */
    private void updateLetterPadding(int position, LetterTitleItemView itemView) {
        if(position == 0) {
            ViewUtils.setPaddingTop(itemView.getTitleView(), 0);

        } else {
            ViewUtils.setPaddingTop(itemView.getTitleView(), DensityUtils.dip2px(BaseApplicationLike.baseContext, 6.0F));
        }
    }

    @Override
    public ShowListItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Linear scan for the first header whose upper-cased letter equals the code, compared as a
     * char. For example, 'B' (66) returns the index of the B header, and a letter with no header
     * returns -1.
     */
    public int findLetterPosition(int code) {
        int position = -1;
        for (int i = 0; i < getCount(); i++) {
            ShowListItem item = items.get(i);
            if (item instanceof FirstLetterItem && ((FirstLetterItem) item).letter.toUpperCase().charAt(0) == code) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * Headers follow first-seen order, and each item goes straight after the previous one, so
     * groups stay together only if the input is already sorted by letter. Input A, B, A gives
     * header A, item, header B, item, item.
     */
    public void setData(List<ShowListItem> showListItems) {
        items.clear();
        List<String> listTitleFirstLetter = new ArrayList<>();
        List<ShowListItem> listItemsNotSuit = new ArrayList<>();
        for (ShowListItem item : showListItems) {
            String titleFirstLetter;
            // Uses the first pinyin character when pinyin is not blank; otherwise ContactUtil
            // supplies the first letter of the localized title.
            if(!StringUtils.isBlank(item.getTitlePinyin())) {
                titleFirstLetter = item.getTitlePinyin().subSequence(0, 1) + "";

            } else {
                titleFirstLetter = ContactUtil.getFirstLetter(item.getTitleI18n(BaseApplicationLike.baseContext));
            }

            titleFirstLetter = titleFirstLetter.toUpperCase();

            // Items whose first character is not a letter are set aside and appended after every
            // letter group.
            if(!ContactUtil.isLetter(titleFirstLetter)) {
                listItemsNotSuit.add(item);
                continue;
            }

            if (!listTitleFirstLetter.contains(titleFirstLetter)) {
                items.add(new FirstLetterItem(titleFirstLetter));
                listTitleFirstLetter.add(titleFirstLetter);
            }

            items.add(item);
        }

        // The "#" header is added only when at least one such item exists.
        if(!CollectionUtil.isEmpty(listItemsNotSuit)) {
            items.add(new FirstLetterItem(("#")));
            items.addAll(listItemsNotSuit);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ShowListItem item = getItem(position);
        if (item instanceof FirstLetterItem) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public long getItemId(int position) {
        // Every row reports -1 as its id.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShowListItem item = getItem(position);

        View view;
        if (null != convertView) {
            view = convertView;
        } else {
            if (item instanceof FirstLetterItem) {
                view = new LetterTitleItemView(context);
            } else {
                view = new ContactListItemInSimpleModeView(context);
            }
        }

        // Both branches fully rebind the view, including selection mode, because a recycled view
        // may come from another row of the same type.
        if (item instanceof FirstLetterItem) {
            LetterTitleItemView itemView = (LetterTitleItemView) view;
            updateLetterPadding(position, itemView);

            FirstLetterItem firstLetterItem = (FirstLetterItem) item;
            itemView.setText(firstLetterItem.letter.toUpperCase());
        } else {
            ((ContactListItemInSimpleModeView) view).setSelectedMode(selectedMode);
            ((ContactListItemInSimpleModeView) view).bind(item);
        }
        return view;
    }


}
