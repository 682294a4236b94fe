/*
 * Feeds a list view of country calling codes, one row per CountryCode showing its code, a name in
 * Chinese or English, and a check mark on the selected entry. The display language is fixed once
 * at construction from the default locale. The selection is held in selectedCode and matched by
 * index in getView. findCountryCode turns a code string into an entry, falling back to the first
 * one. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.selnotro.atwork.modules.voip.adapter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.voip.CountryCode;

import java.util.List;
import java.util.Locale;

public class CountryCodeAdapter extends BaseAdapter {

    /**
     * Caches the three child views of a row so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        TextView nameView;
        TextView codeView;
        ImageView checkView;
    }

    private List<CountryCode> countries;
    private CountryCode selectedCode;
    /**
     * When true, getView hides every row's check mark and never reads selectedCode.
     */
    private boolean hideChecks = false;
    private LayoutInflater inflater;
    /**
     * Read only once in the constructor, so a locale change while this adapter lives does not
     * switch which name column rows show.
     */
    private int languageType; //1:中文 2:其他语言

    /**
     * Because hideChecks starts false, getView reads selectedCode for every row, so
     * setSelectedCountryCode must be called before the list is shown.
     */
    public CountryCodeAdapter(Context context, List<CountryCode> countriesIn) {
        inflater = LayoutInflater.from(context);
        this.countries = countriesIn;
        this.hideChecks = false;
        languageType = detectLanguage();
    }

    /**
     * 释放占用的资源
     */
    public void release() {
        // Empties the caller's list in place, since clear acts on the same list passed to the
        // constructor, and then drops the reference; after this, getCount and getView cannot run
        // because countries is null.
        inflater = null;
        if (null != countries) {
            countries.clear();
            countries = null;
        }
    }

    /**
     * 根据系统语言判断中文还是其他语言
     */
    public int detectLanguage() {
        String language = Locale.getDefault().getLanguage();
        // getLanguage returns only the language part, so zh_CN and zh_TW both give zh and map to
        // 1, while en gives 2.
        if (language.startsWith("zh")) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 根据国家码查找，找不到时返回第一项
     *
     * @param countryCode
     */
    public CountryCode findCountryCode(String countryCode) {
        CountryCode result = null;
        int count = getCount();

        // Linear scan on the string countryCode field; the first equal entry wins, so duplicate
        // codes resolve to the earliest one. The argument must be non-null because equals is
        // called on it.
        for (int i = 0; i < count; i++) {
            String code = countries.get(i).countryCode;
            if (countryCode.equals(code)) {
                result = countries.get(i);
                break;
            }
        }

        // An unknown code falls back to the first entry: for a list [86, 1] and input 44, the 86
        // entry is returned. Only an empty list yields null.
        if (result == null && count > 0) {
            result = countries.get(0);
        }

        return result;
    }

    public CountryCode getSelectedCountryCode() {
        return selectedCode;
    }

    public void setSelectedCountryCode(CountryCode code) {
        this.selectedCode = code;
    }

    public int getCount() {
        return countries.size();
    }

    public Object getItem(int position) {
        return countries.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast directly, so the row layout's root must be a RelativeLayout; a
        // recycled row carries its ViewHolder in the tag.
        RelativeLayout relativeLayout = (RelativeLayout) convertView;
        ViewHolder holder;

        // Reuse views, if this view has been viewed before
        if (relativeLayout == null) {
            holder = new ViewHolder();

            relativeLayout = (RelativeLayout) inflater.inflate(R.layout.tangsdk_countrycode_item, null);
            holder.nameView = (TextView) relativeLayout.findViewById(R.id.settings_country_name_tv);
            holder.codeView = (TextView) relativeLayout.findViewById(R.id.settings_country_code_tv);
            holder.checkView = (ImageView) relativeLayout.findViewById(R.id.settings_country_check_btn);

            relativeLayout.setTag(holder);
        } else {
            holder = (ViewHolder) relativeLayout.getTag();
        }

        // Bind data
        CountryCode code = countries.get(position);
        holder.codeView.setText(code.countryCode);

        // The name column follows languageType: 1 shows countryCHName, and any other value shows
        // countryENName.
        if (languageType == 1) { //中文
            holder.nameView.setText(code.countryCHName);
        } else {
            holder.nameView.setText(code.countryENName);
        }

        if (hideChecks) {
            holder.checkView.setVisibility(View.INVISIBLE);
        } else {
            // Selection is matched by the index field, not by reference or code string, so a
            // different CountryCode object with the same index still shows checked.
            if (selectedCode.index == code.index) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.INVISIBLE);
            }
        }

        return relativeLayout;
    }

    /**
     * Only delegates to BaseAdapter; calling it after setSelectedCountryCode makes the visible
     * rows re-evaluate their check marks.
     */
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
