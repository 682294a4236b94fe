/*
 * Lets the user choose an app language from a list and applies it on save. initData feeds four
 * codes to LanguageSettingAdapter. On save, the adapter's selection is stored in AppSettings, the
 * locale is re-read and applied to the current activity, shared strings and device settings are
 * refreshed, and MainActivity is relaunched after a short delay. The saving flag then blocks
 * repeat saves and back navigation for the rest of this fragment's life.
 */
package com.selnotro.atwork.modules.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.shared.AppSettings;
import com.selnotro.atwork.infrastructure.utils.language.EnvironmentUtil;
import com.selnotro.atwork.modules.chat.util.ChatMessageMenu;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.modules.setting.adapter.LanguageSettingAdapter;
import com.selnotro.atwork.support.BackHandledFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageSettingFragment extends BackHandledFragment {

    private ImageView backImageView ;
    private TextView titleView;
    private TextView saveTextView ;
    private RecyclerView languageRecyclerView ;

    /**
     * Codes handed to the adapter, shown in this order.
     */
    private List<Integer> languageCodes ;
    private LanguageSettingAdapter languageAdapter;

    /**
     * Set on the first save tap and never cleared here, so later save taps and back presses are
     * ignored.
     */
    private boolean saving = false;

    @Override
    protected void initViews(View v) {
        backImageView = (ImageView) v.findViewById(R.id.title_bar_common_back);
        titleView = (TextView) v.findViewById(R.id.title_bar_common_title);
        saveTextView = (TextView) v.findViewById(R.id.title_bar_common_right_text);
        languageRecyclerView = (RecyclerView) v.findViewById(R.id.rw_language_setting);
    }

    private void setupTitle() {
        titleView.setText(R.string.language_setting);
        saveTextView.setText(R.string.save);
        saveTextView.setVisibility(View.VISIBLE);
    }

    private void initData(){
        languageCodes = new ArrayList<>();
        languageCodes.add(-1);
        languageCodes.add(0);
        languageCodes.add(1);
        languageCodes.add(2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        languageAdapter = new LanguageSettingAdapter(getActivity(), languageCodes);
        languageRecyclerView.setLayoutManager(layoutManager);
        languageRecyclerView.setAdapter(languageAdapter);
    }

    private void registerListener() {
        backImageView.setOnClickListener((view) -> onBackPressed());
        // The click handler reads languageAdapter only when tapped, so it works even though
        // initData assigns the adapter after the listeners are registered.
        saveTextView.setOnClickListener((view) -> {
            if(saving) {
                return;
            }
            saving = true;
            AppSettings.setLanguageSetting(getActivity(), languageAdapter.getSelectedLanguage());
            // The locale is fetched only after the new choice has been stored. It is then applied
            // to this activity before the app-wide refresh calls.
            Locale locale = EnvironmentUtil.getLocale(BaseApplicationLike.baseContext);
            EnvironmentUtil.applyLocale(getActivity(), locale);
            MainActivity.refreshLanguage();
            ChatMessageMenu.initStrings();
            AtworkApplicationLike.modifyDeviceSettings();
            Handler handler = new Handler();
            // The relaunch waits 100 ms on the current thread's looper. CLEAR_TOP makes an
            // existing MainActivity in the task drop the activities above it.
            handler.postDelayed(() -> {
                Intent intent = MainActivity.createIntent(getActivity(), true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }, 100);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_language_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupTitle();
        this.registerListener();
        this.initData();
    }

    @Override
    protected boolean onBackPressed() {
        // While saving is set, back is swallowed and the fragment stays until the delayed
        // relaunch.
        if(!saving) {
            finish();
        }
        return false;
    }
}
