/*
 * Settings screen where the user picks a text size step on a slider, sees it applied to three
 * sample texts and saves it with the done button. The chosen step lives in textSizeIndex: it is
 * loaded from AppSettings2 in onViewCreated, changed by the slider and written back only on done,
 * after which MainActivity is notified and brought back to the front. The web view sync switch is
 * saved at once on each tap, apart from done. onViewCreated relies on the view fields set in
 * initViews.
 */
package com.selnotro.atwork.modules.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.ResponseOnTouch;
import com.selnotro.atwork.component.WorkplusSwitchCompat;
import com.selnotro.atwork.component.seekbar.sliding.SlidingSeekBar;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.support.BackHandledFragment;

public class TextSizeSettingFragment extends BackHandledFragment implements ResponseOnTouch {

    /**
     * Current slider step; only steps 0 to 5 have preview sizes, and the step is persisted only
     * when done is tapped.
     */
    private int textSizeIndex;
    private TextView titleText, rightText;
    private TextView preview1, preview2, preview3;
    private ImageView backButton;
    /**
     * Kept from onAttach and used as the Context for settings and for running preview updates on
     * the UI thread.
     */
    private Activity activity;
    private SlidingSeekBar seekBar;
    private WorkplusSwitchCompat syncSwitch;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_textsize_setting, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        backButton = rootView.findViewById(R.id.title_bar_common_back);
        titleText =  rootView.findViewById(R.id.title_bar_common_title);
        titleText.setText(R.string.set_text_size);
        rightText = rootView.findViewById(R.id.title_bar_common_right_text);
        rightText.setText(getString(R.string.done));
        rightText.setVisibility(View.VISIBLE);

        preview1 = rootView.findViewById(R.id.preview1);
        preview2 = rootView.findViewById(R.id.preview2);
        preview3 = rootView.findViewById(R.id.preview3);

        seekBar = rootView.findViewById(R.id.textsize_setting_bar);

        syncSwitch = rootView.findViewById(R.id.v_switch_set_sync_webview_font_size);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Starts from the app text size step, not the web view step, whatever the sync switch is
        // set to.
        textSizeIndex = AppSettings2.getInstance().getTextSizeIndex(activity);

        updatePreviewTextSize();
        // Both thumbs get the same index, so the range bar shows a single position.
        seekBar.setThumbIndices(textSizeIndex, textSizeIndex);
        syncSwitch.setChecked(AppSettings2.getInstance().isFontSizeSyncWebview(BaseApplicationLike.baseContext));

        registerListener();
    }

    private void updatePreviewTextSize() {
        // The size change runs 100 ms later on the UI thread and reads textSizeIndex only at that
        // moment, so it applies the latest step.
        new Handler().postDelayed(() -> activity.runOnUiThread(() -> {
            float size = 0;
            // Sizes rise from 12 sp in 2 sp steps; for example, step 3 gives 12 + 3 × 2 = 18 sp,
            // and an index outside 0 to 5 leaves size at 0.
            switch (textSizeIndex) {

                case 0: {
                    size = 12;
                    break;
                }

                case 1: {
                    size = 14;
                    break;
                }

                case 2: {
                    size = 16;
                    break;
                }

                case 3: {
                    size = 18;
                    break;
                }

                case 4: {
                    size = 20;
                    break;
                }

                case 5: {
                    size = 22;
                    break;
                }
            }
            preview1.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            preview2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            preview3.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }), 100);

    }

    private void registerListener() {

        backButton.setOnClickListener(v -> onBackPressed());

        rightText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // handlingClick blocks further taps while the delayed restart is pending, so the
                // step is saved and MainActivity is notified only once.
                if(handlingClick) {
                    return;
                }

                handlingClick = true;
                AppSettings2.getInstance().setTextSizeIndex(activity, textSizeIndex);

                MainActivity.notifyTextSizeChanged();

                // 更新完回切到 MainActivity
                new Handler().postDelayed(() -> {
                    // With CLEAR_TOP, an existing MainActivity in the task has the activities
                    // above it removed, which takes this screen off the stack.
                    Intent intent = MainActivity.createIntent(getActivity(), true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }, 100);

            }
        });

        seekBar.setOnRangeBarChangeListener((rangeBar, leftPinIndex, rightPinIndex) -> {
            seekBar.setThumbIndices(leftPinIndex, rightPinIndex);
            // The left pin index becomes the step; the right pin index does not affect the value.
            textSizeIndex = leftPinIndex;

            updatePreviewTextSize();
        });

        syncSwitch.setOnClickNotPerformToggle(() -> {
            // The switch does not toggle itself on click, so it is toggled here, and the new
            // checked state is then saved and reported in a toast.
            syncSwitch.toggle();
            AppSettings2.getInstance().setFontSizeSyncWebview(BaseApplicationLike.baseContext, syncSwitch.isChecked());

            if(syncSwitch.isChecked()) {
                toast(R.string.open_font_size_sync_webview_successfully);

            } else {
                toast(R.string.close_font_size_sync_webview_successfully);

            }

        });
    }

    @Override
    protected boolean onBackPressed() {
        // After done has been tapped, back does nothing and the pending restart leaves the screen
        // instead.
        if(!handlingClick) {
            finish();
        }
        return false;
    }

    @Override
    public void onTouchResponse(int touchResponse) {

    }

    /**
     * Set on the first done tap and never cleared within this fragment.
     */
    private boolean handlingClick = false;
}
