/*
 * Shows the user's personal data on a secure, full-brightness screen. The name and ID number come
 * from the intent, the birth date is cut out of the ID number, the bid string is partly masked,
 * and a masked phone number is read from MMKV. The email and address panels only receive click
 * listeners.
 */
package com.jalvevia.cassdk.ui.card.service;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.carddetail.DetailComingSoonClickListener;
import com.jalvevia.cassdk.carddetail.DetailComingSoonHintListener;
import com.jalvevia.cassdk.codec.CodecUtil;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.tencent.mmkv.MMKV;

public class MyDataDetailActivity extends BaseFragmentActivity {

  public String name;
  public String cardNo;
  public String birthYear;
  public String birthMonth;
  public String birthDay;
  public String bid;

  public TextView nameView;

  public TextView idView;

  public TextView birthView;

  public TextView telView;

  public TextView noNameView;

  public LinearLayout addressPanel;

  public LinearLayout emailPanel;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cassdk_personal_data_detail);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.screenBrightness = 1.0f; // 1.0 表示亮度最亮
    window.setAttributes(layoutParams);
    initTitleBar(true, "个人资料");
    //数据初始化
    name = getIntent().getStringExtra("name_str");
    cardNo = getIntent().getStringExtra("cardNo_str");
    // The birth date is read at fixed offsets of the ID number: characters 6–9 are the year, 10–11
    // the month and 12–13 the day. cardNo must therefore be at least 14 characters, and YYYYMMDD
    // at those offsets shows as YYYY-MM-DD.
    birthYear = cardNo.substring(6, 10);
    birthMonth = cardNo.substring(10, 12);
    birthDay = cardNo.substring(12, 14);
    bid = getIntent().getStringExtra("bid_str");

    addressPanel = (LinearLayout) findViewById(R.id.address_panel);
    emailPanel = (LinearLayout) findViewById(R.id.email_panel);
    nameView = (TextView) findViewById(R.id.nameStr);
    idView = (TextView) findViewById(R.id.idStr);
    birthView = (TextView) findViewById(R.id.birthStr);
    noNameView = (TextView) findViewById(R.id.noNameStr);
    telView = (TextView) findViewById(R.id.telStr);

    // bid must be at least 7 characters. The pattern below matches every character except line
    // breaks, so characters 3–6 all become '*', and abc1234wxyz shows as abc****wxyz.
    String firstThree = bid.substring(0, 3);//前3位
    String middle = bid.substring(3, 7);//中间4位
    String last = bid.substring(7, bid.length());//其余部分
    middle = middle.replaceAll("[^\n\r]|\\w", "*");
    bid = firstThree + middle + last;
    noNameView.setText(bid);
    nameView.setText(name);
    idView.setText(cardNo);
    birthView.setText(birthYear + "-" + birthMonth + "-" + birthDay);

    // The phone number comes from the default MMKV store under cas_sdk_open_phone. When it is
    // absent, the field is set to empty text.
    MMKV appNameKV = MMKV.defaultMMKV();
    String phoneStr = appNameKV.decodeString("cas_sdk_open_phone");
    if (phoneStr != null) {
      telView.setText(CodecUtil.maskMiddle(phoneStr));
    } else {
      telView.setText("");
    }

    emailPanel.setOnClickListener(new DetailComingSoonClickListener(this));
    addressPanel.setOnClickListener(new DetailComingSoonHintListener(this));
  }
}
