/*
 * Lets the user bind a phone number or replace the bound one, using an SMS code. `INFO_PHONE` from
 * the caller decides the mode: null or empty shows the bind hint, label, tip and title; any other
 * value shows the change texts and the current number masked. Submit and send-code clicks are
 * handled by listener classes that receive this activity. The inner countdown timer locks and
 * relabels the send-code button while it runs. This class never assigns `countDownTimer`; it only
 * cancels it on destroy.
 */
package com.jalvevia.cassdk.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.cardflow.BindPhoneClickListener;
import com.jalvevia.cassdk.cardflow.SendCodeClickListener;
import com.jalvevia.cassdk.codec.CodecUtil;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;

public class CardPersonPhoneActivity extends BaseFragmentActivity {
    public EditText phoneEdit;
    public EditText codeEdit;
    public Button sendCodeButton;
    public Button submitButton;
    /**
     * Cancelled in `onDestroy` when set, so no tick touches the button after the activity is gone.
     */
    public CodeCountDownTimer countDownTimer;
    public TextView labelText;
    /**
     * Null or empty selects bind mode; any other value selects change mode.
     */
    public String originalPhone = "";
    public CardInfo cardInfo;
    public static final int DEFAULT_FLAG;
    public RelativeLayout topLayout;
    public LinearLayout phonePanel;//手机号修改tips
    public LinearLayout tipLayout;//手机号绑定tips
    public TextView currentPhoneText;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_card_phone_edit_activity);
        //初始化
        Intent intent = getIntent();
        originalPhone = intent.getStringExtra("INFO_PHONE");
        //获取CardInfo信息
        cardInfo = CardInfo.localCardInfo();

        tipLayout = (LinearLayout) findViewById(R.id.tip_lab1);
        submitButton = (Button) findViewById(R.id.btn_submit);
        labelText = (TextView) findViewById(R.id.tv_lab1);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        sendCodeButton = (Button) findViewById(R.id.tb_code);
        topLayout = (RelativeLayout) findViewById(R.id.top);
        phonePanel = (LinearLayout) findViewById(R.id.panel_phone);
        currentPhoneText = (TextView) findViewById(R.id.tv_phone);

        //根据电话号码是否为空设置显示文字
        if (originalPhone == null) {
            phoneEdit.setHint("请输入手机号");
            labelText.setText("手机号");
            tipLayout.setVisibility(View.VISIBLE);
            phonePanel.setVisibility(View.GONE);
        } else if (!originalPhone.equals("")) {
            phoneEdit.setHint("请输入新手机号");
            labelText.setText("新手机号");
            tipLayout.setVisibility(View.GONE);
            phonePanel.setVisibility(View.VISIBLE);
            String phoneMask = CodecUtil.maskMiddle(originalPhone);
            currentPhoneText.setText(phoneMask);
        } else {
            phoneEdit.setHint("请输入手机号");
            labelText.setText("手机号");
            tipLayout.setVisibility(View.VISIBLE);
            phonePanel.setVisibility(View.GONE);
        }


        topLayout.setBackgroundResource(R.color.white); //设置标题栏背景色
        // Title follows the same rule: bind for null or empty, change otherwise.
        if (originalPhone == null) {
            initTitleBar(true, "绑定手机号");

        } else if (originalPhone.equals("")) {
            //页面标题
            initTitleBar(true, "绑定手机号");
        } else {
            //页面标题
            initTitleBar(true, "修改手机号");
        }
        //点提交按钮
        submitButton.setOnClickListener(new BindPhoneClickListener(this));
        //点获取验证码按钮
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

    }

    /**
     * Inner class, so each tick writes to the send-code button of the activity that holds it.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Kept disabled on every tick so no new code can be requested while the countdown
            // runs.
            sendCodeButton.setEnabled(false);
            // Width is read before the text changes and set back afterwards so the button keeps
            // its size; the leading spaces pad the shorter countdown text.
            int oldWidth = sendCodeButton.getWidth();
            // Integer division shows whole seconds, e.g. 59999 ms left shows "59s".
            sendCodeButton.setText("              " + millisUntilFinished / 1000 + "s");
            sendCodeButton.setTextColor(getResources().getColor(R.color.time_color));
            sendCodeButton.setWidth(oldWidth);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and changes its label to a resend prompt, again keeping its
            // width.
            sendCodeButton.setEnabled(true);
            int oldWidth = sendCodeButton.getWidth();
            sendCodeButton.setText("  重发验证码");
            sendCodeButton.setWidth(oldWidth);
        }
    }

    //Activity退出时取消timer
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
