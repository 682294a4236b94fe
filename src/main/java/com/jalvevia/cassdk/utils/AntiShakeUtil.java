package com.jalvevia.cassdk.utils;

import android.view.View;

public class AntiShakeUtil {

  private static final long INTERNAL_TIME = 1000;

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
    int viewId = view.getId();
    Object lastTimeObj = view.getTag(viewId);
    if (lastTimeObj != null && (long) lastTimeObj <= currentTime) {
      flag = (currentTime - (long) lastTimeObj) < time;
    }
    if (!flag) {
      view.setTag(viewId, currentTime);
    }
    return flag;
  }
}
