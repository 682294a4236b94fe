/*
 * Debounces clicks per view: a click within the interval (1000 ms by default) of that view's last
 * accepted click is invalid and is not recorded. The WeakHashMap lets views be collected.
 */
package com.jalvevia.cassdk.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class AntiShakeUtil {

  private static final long INTERNAL_TIME = 1000;

  private static final Map<View, Long> LAST_CLICK_TIMES = new WeakHashMap<>();

  public static boolean isInvalidClick(View view) {
    return isInvalidClick(view, INTERNAL_TIME);
  }

  /**
   * 判断点击time（defined）毫秒
   *
   * @param view view
   * @param time valid delay time
   * @return true or false
   */
  public static boolean isInvalidClick(View view, long time) {
    boolean flag = false;
    long currentTime = System.currentTimeMillis();
    Object lastTimeObj = LAST_CLICK_TIMES.get(view);
    // E.g. with a click accepted at 1000, a click at 1500 is invalid and one at 2100 is valid; a
    // stored time in the future counts as valid.
    if (lastTimeObj != null && (long) lastTimeObj <= currentTime) {
      flag = (currentTime - (long) lastTimeObj) < time;
    }
    if (!flag) {
      LAST_CLICK_TIMES.put(view, currentTime);
    }
    return flag;
  }
}
