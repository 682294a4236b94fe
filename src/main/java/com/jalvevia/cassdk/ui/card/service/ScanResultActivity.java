/*
 * Shows the result of a scan registration: the time from the biz_time extra in year-month-day
 * hour:minute:second form, and the orgAddress field of the biz_info JSON text.
 */
package com.jalvevia.cassdk.ui.card.service;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class ScanResultActivity extends BaseFragmentActivity {
  public String bizInfo;
  public long bizTime;
  public TextView timeView;

  public TextView addressView;
  public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cassdk_scan_result_activity);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.screenBrightness = 1.0f; // 1.0 表示亮度最亮
    window.setAttributes(layoutParams);
    initTitleBar(true, "扫码登记结果");

    bizInfo = getIntent().getStringExtra("biz_info");
    // A missing biz_time falls back to the moment this screen opens.
    bizTime = getIntent().getLongExtra("biz_time", System.currentTimeMillis());

    timeView = (TextView) findViewById(R.id.tv_time);
    addressView = (TextView) findViewById(R.id.tv_address);
    Date time = new Date(bizTime);

    // The time is set only after biz_info parses. Text that is not JSON therefore leaves both
    // views unchanged, while a missing orgAddress still shows the time but not the address.
    try {
      JSONObject info = new JSONObject(bizInfo);
      timeView.setText(dateFormat.format(time));
      addressView.setText(info.getString("orgAddress"));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
