/*
 * Shows one row per language code, naming each, with a check only on the row whose code equals
 * mSelectedLanguage. A tap changes the selection and rebinds the rows. The adapter never writes
 * the selection back; a caller reads getSelectedLanguage to store it.
 */
package com.selnotro.atwork.modules.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.shared.AppSettings;

import java.util.List;

/**
 * The languages to choose from (AppSettings' LANGUAGE_* codes), the chosen one checked; it starts
 * at the stored choice and a tap moves it.
 */
public class LanguageSettingAdapter extends RecyclerView.Adapter<LanguageSettingAdapter.LanguageViewHolder> {

    private final Context mContext;

    private final List<Integer> mLanguageCodes;

    /**
     * Starts at the stored setting and may hold a code that is not in mLanguageCodes, in which
     * case no row is checked.
     */
    private int mSelectedLanguage;

    public LanguageSettingAdapter(Context context, List<Integer> languageCodes) {
        mContext = context;
        mLanguageCodes = languageCodes;
        mSelectedLanguage = AppSettings.getLanguageSetting(context);
    }

    public int getSelectedLanguage() {
        return mSelectedLanguage;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_language_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        int code = mLanguageCodes.get(position);
        holder.nameView.setText(nameOf(code));
        // INVISIBLE rather than GONE keeps the check's space, so the names line up on every row.
        holder.checkView.setVisibility(code == mSelectedLanguage ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            mSelectedLanguage = code;
            // Every row is rebound because the row checked before must lose its check too; e.g. a
            // move from English to simplified Chinese changes two rows.
            notifyDataSetChanged();
        });
    }

    /**
     * Any code other than the three named constants shows as the automatic system language option.
     */
    private static int nameOf(int code) {
        switch (code) {
            case AppSettings.LANGUAGE_SIMPLIFIED_CHINESE:
                return R.string.simplified_chinese;
            case AppSettings.LANGUAGE_TRADITIONAL_CHINESE:
                return R.string.traditional_chinese;
            case AppSettings.LANGUAGE_ENGLISH:
                return R.string.english;
            default:
                return R.string.auto_system_language;
        }
    }

    @Override
    public int getItemCount() {
        return mLanguageCodes.size();
    }

    static class LanguageViewHolder extends RecyclerView.ViewHolder {

        final TextView nameView;

        final View checkView;

        LanguageViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_switch_language);
            checkView = itemView.findViewById(R.id.iv_select);
        }
    }
}
