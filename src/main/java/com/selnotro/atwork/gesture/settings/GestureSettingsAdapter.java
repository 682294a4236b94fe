/*
 * Adapter for the gesture-code settings list, where each row is a CommonItemView. A row's
 * behaviour depends on whether its title matches one of two string resources. The row for turning
 * the code on gets a switch that shows AppSettings2's state and starts the lock or input activity
 * for a result. The row for editing is clickable only while the gesture code is on. A busy flag
 * makes the switch ignore taps until a delayed launch has run.
 */
package com.selnotro.atwork.gesture.settings;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import theme.skin.ThemeManager;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.modules.common.component.CommonItemView;
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeInputActivity;
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeLockActivity;
import com.selnotro.atwork.modules.gesturecode.fragment.GestureCodeSettingFragment;

public class GestureSettingsAdapter extends BaseAdapter {

  /**
   * Row titles, which also choose each row's behaviour through string matching in getView.
   */
  private String[] items;

  private GestureCodeSettingFragment fragment;

  /**
   * True means a switch tap is accepted; it is cleared when a tap is taken and set again inside
   * the delayed launch about 500 ms later.
   */
  private boolean busy = true;

  public GestureSettingsAdapter(GestureCodeSettingFragment fragment, String[] items) {
    this.fragment = fragment;
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.length;
  }

  @Override
  public Object getItem(int position) {
    return items[position];
  }

  @Override
  public long getItemId(int position) {
    // Every row reports the same id, -1.
    return -1;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (null == convertView) {
      convertView = new CommonItemView(fragment.mActivity);
    }

    // The skin is reapplied on every bind, because recycled views may hold colours from an earlier
    // bind.
    ThemeManager.getInstance().applySkinToViews((ViewGroup) convertView);

    CommonItemView settingsItem = (CommonItemView) convertView;
    String title = (String) getItem(position);
    settingsItem.setCommonName(title);

    if ((fragment.mActivity.getString(R.string.open_gesture_code)).equals(title)) {
      settingsItem.getCommonNameTv().setTextColor(ContextCompat.getColor(fragment.mActivity, R.color.common_item_black));

      settingsItem.setSwitchVisible(true);
      settingsItem.getSwitchBtn().setChecked(AppSettings2.getInstance().isGestureCodeOpen(fragment.mActivity));
      setupSwitchClick(settingsItem);
      // The row itself is made unclickable, so only the switch reacts on this row.
      settingsItem.setClickable(false);
    } else if ((fragment.mActivity.getString(R.string.edit_gesture_code)).equals(title)) {
      settingsItem.setSwitchVisible(false);

      if (AppSettings2.getInstance().isGestureCodeOpen(fragment.mActivity)) {
        settingsItem.getCommonNameTv().setTextColor(ContextCompat.getColor(fragment.mActivity, R.color.common_item_black));
        setupEditClick(settingsItem);
      } else {
        settingsItem.getCommonNameTv().setTextColor(ContextCompat.getColor(fragment.mActivity, R.color.common_text_gray_color_aaa));
        // While the gesture code is off, the edit row is greyed and unclickable, so no edit
        // listener is needed.
        settingsItem.setClickable(false);
      }
    }


    // Hides the divider on the last row only; for example, with a count of 2, position 1 gives 1
    // <= 1, so the divider is hidden.
    settingsItem.setLineVisible(getCount() - 1 <= position ? false : true);

    return convertView;
  }

  private void setupEditClick(CommonItemView settingsItem) {
    settingsItem.setOnClickListener(v -> {
      Intent intent = GestureCodeLockActivity.newIntentForTarget(fragment.mActivity, GestureCodeInputActivity.class);
      fragment.startActivity(intent);
      fragment.mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    });
  }

  private void setupSwitchClick(CommonItemView settingsItem) {
    // This handler toggles the switch itself at the end, after it has chosen which screen to open.
    settingsItem.getSwitchBtn().setOnClickNotPerformToggle(() -> {
      if(!busy){
        return;
      }

      busy = false;
      // The state is read before the manual toggle below. A switch that was checked opens the lock
      // activity with mode 1 and request code 1. One that was unchecked opens the input activity
      // with mode 0 and request code 0.
      if (settingsItem.getSwitchBtn().isChecked()) {
        settingsItem.postDelayed(() -> {
          Intent intent = GestureCodeLockActivity.newIntentForMode(fragment.mActivity, 1);
          fragment.startActivityForResult(intent, 1);
          fragment.mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
          busy = true;
        }, 500);
      } else {
        settingsItem.postDelayed(() -> {
          Intent intent = GestureCodeInputActivity.newIntentForMode(fragment.mActivity, 0);
          fragment.startActivityForResult(intent, 0);
          fragment.mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
          busy =true;
        }, 500);
      }

      // The switch flips at once, while the launch waits 500 ms, so the new position shows before
      // the next screen opens.
      settingsItem.getSwitchBtn().toggle();
    });
  }
}
