/*
 * Collects a name, an ID card number, a validity start date and a validity span, then drives a
 * chain of requests. The submit button checks permissions and input and sends an identity-apply
 * request through CardAddApplyCallback, which is handed this activity. A request-300 result in
 * onActivityResult then brings a face photo from ImageHolder. That photo is stored in MMKV and
 * sent with the apply response's serial number to downloadCert, whose outcome goes to the static
 * certListener and cardListener or, for certain error codes, opens CardPhoneActivity. startTime,
 * endTime and diffIndex are shared by the date picker, the span dialog, onCreate and
 * updateEndDate.
 */
package com.jalvevia.cassdk.ui.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import cn.galtatix.verification.lib_identify.third.Result;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.cardflow.CardAddApplyCallback;
import com.jalvevia.cassdk.cardflow.CardAddFocusListener;
import com.jalvevia.cassdk.cardflow.CardAddOkListener;
import com.jalvevia.cassdk.cardflow.IdentityApplyTypeToken;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.keyboard.IdentityKeyboard;
import com.jalvevia.cassdk.keyboard.KeyboardClickListener;
import com.jalvevia.cassdk.keyboard.KeyboardFocusListener;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CtidRequest;
import com.jalvevia.cassdk.model.CtidResponse;
import com.jalvevia.cassdk.model.DownParams;
import com.jalvevia.cassdk.model.IdentityApplyRequest;
import com.jalvevia.cassdk.model.IdentityApplyResponse;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.sdk.OnCertListener;
import com.jalvevia.cassdk.third.pickerview.builder.TimePickerBuilder;
import com.jalvevia.cassdk.third.pickerview.listener.OnTimeSelectListener;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.jalvevia.cassdk.ui.PermissonActivity;
import com.jalvevia.cassdk.ui.customkeyboard.BaseKeyboard;
import com.jalvevia.cassdk.ui.dialog.DiffDialog;
import com.jalvevia.cassdk.utils.AntiShakeUtil;
import com.jalvevia.cassdk.utils.ImageHolder;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.okhttp3.Call;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CardAddActivity extends PermissonActivity implements View.OnClickListener {

    public LinearLayout startTimeLayout;
    public LinearLayout diffTimeLayout;
    public TextView startTimeView;
    public TextView diffTimeView;
    public TextView submitView;
    public EditText nameEdit;
    public EditText idCardEdit;

    /**
     * Epoch milliseconds; endTime is set by updateEndDate or copied from downParams, and is
     * Long.MAX_VALUE for a long-term card prefilled from downParams.
     */
    public long startTime = 0;
    public long endTime = 0;
    /**
     * Index into validityYears chosen in the span dialog; -1 means no span chosen yet, so picking
     * a start date does not compute an end date.
     */
    public int diffIndex;
    // validity in years per option; index 3 means long-term
    public static final int[] validityYears = {5, 10, 20, 1000 * 1000};
    public String personName;
    public String idCardNumber;
    /**
     * Its value is read without a null check when a successful request-300 result arrives, so it
     * must be non-null by then.
     */
    public Result<String> verifyResult;
    /**
     * Supplies the business serial number; if it is still null when the photo result arrives,
     * nothing is sent and submit is re-enabled.
     */
    public IdentityApplyResponse applyResponse;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for another request code only re-enables submit, so the button cannot stay
        // stuck disabled.
        if(requestCode != 300) {
            submitView.setEnabled(true);
            return ;
        }

        if(resultCode != Activity.RESULT_OK) {
            submitView.setEnabled(true);
            // The non-OK result code is mapped through CardUtils.getErrorMessageRes, logged and
            // shown as a toast; the toast is wrapped so a display failure cannot crash the
            // callback.
            LogUtil.d("活体错误信息="+getString(CardUtils.getErrorMessageRes(resultCode)));
            String b = "活体错误信息,"+getString(CardUtils.getErrorMessageRes(resultCode));
            try{ CardUtils.showToast(this,b); } catch (Exception ignored){}
            return ;
        }

        // Kept disabled while the certificate download runs; the download callbacks re-enable it.
        submitView.setEnabled(false);

        long x=System.currentTimeMillis();
        String headPortrait =  ImageHolder.getBitmapBase64();
        // Both a captured photo and an apply response are required; the serial number, name, ID
        // number and photo are persisted in the default MMKV store under cas_sdk_ keys before the
        // request is built.
        if(!TextUtils.isEmpty(headPortrait) && applyResponse != null) {
            MMKV.defaultMMKV().encode("cas_sdk_biz_serial_num", applyResponse.getBizSerialNum());
            MMKV.defaultMMKV().encode("cas_sdk_name", personName);
            MMKV.defaultMMKV().encode("cas_sdk_id_card", idCardNumber);
            MMKV.defaultMMKV().encode("cas_sdk_photo_base64", headPortrait);

            LogUtil.d("耗时="+(System.currentTimeMillis() - x));

            CtidRequest request= new CtidRequest(SdkConfig.appId, applyResponse.getBizSerialNum(), personName, idCardNumber, verifyResult.value,"", headPortrait);
            downloadCert(request, headPortrait);
        } else {
            submitView.setEnabled(true);
        }
    }

    /**
     * Adds the phone from SdkConfig.downParams only when that object exists and its phone is
     * non-empty, then posts through downloadCtid. The TypeToken makes InterfaceCallback parse the
     * body as BaseResponse<CtidResponse>, which is what lets onSuccess cast getData() to
     * CtidResponse.
     */
    public final void downloadCert(CtidRequest request, final String photoBase64) {
        DownParams downParams = SdkConfig.downParams;
        if(downParams != null && !TextUtils.isEmpty(downParams.getPhone())) {
            request.setPhone(SdkConfig.downParams.getPhone());
        }
        Type type = new TypeToken<BaseResponse<CtidResponse>>() {}.getType();
        InterfaceCallback listener=new InterfaceCallback(this, type) {

            @Override
            public void onSuccess(Call call, Object response) {
                BaseResponse baseResponse = (BaseResponse) response;
                CtidResponse realResponse = (CtidResponse) baseResponse.getData();
                LogUtil.d("realResponse:"+realResponse.getBid());

                // Re-enabled before the listeners run, so a listener that starts another screen
                // leaves the button usable on return.
                submitView.setEnabled(true);
                if(certListener != null) {
                    certListener.getCertFinish(CardAddActivity.this, realResponse.getCtid(), realResponse.getBid(), personName, idCardNumber, photoBase64);
                }
                if(cardListener != null) {
                    try{ CardUtils.showToast(CardAddActivity.this, "网证下载成功，出码中"); } catch (Exception ignored){}
                    // downloadFlags limits the personal data passed on: below 1 sends empty name,
                    // ID and photo; exactly 1 sends name and ID with an empty photo; 2 or more
                    // sends all three. For example, flags 1 gives (bid, name, id, "").
                    int downloadFlags = SdkConfig.downloadFlags;
                    cardListener.downloadSucc(realResponse.getBid(),
                            downloadFlags<1 ? "":CardAddActivity.this.personName,
                            downloadFlags<1 ? "":CardAddActivity.this.idCardNumber,
                            downloadFlags<2 ? "":photoBase64);
                }
            }

            @Override
            public void onError(Call call, String code, String msg) {
                submitView.setEnabled(true);

                // With apiVersion "2.0", four codes open CardPhoneActivity; with any other
                // version, two different codes do. In both cases this activity is registered
                // through BaseFragmentActivity.addActivity, and every other code only shows the
                // server message.
                if("2.0".equals(SdkConfig.apiVersion)) {
                    if("30802".equals(code) || "22104".equals(code) || "30542".equals(code) || "30823".equals(code)) {
                        Intent intent=new Intent(CardAddActivity.this, CardPhoneActivity.class);
                        CardAddActivity.this.startActivity(intent);
                        BaseFragmentActivity.addActivity(CardAddActivity.this);
                    } else {
                        try{ CardUtils.showToast(CardAddActivity.this, msg); } catch (Exception ignored){}
                    }
                } else{
                    if("220002".equals(code) || "220001".equals(code)) {
                        Intent intent=new Intent(CardAddActivity.this, CardPhoneActivity.class);
                        CardAddActivity.this.startActivity(intent);
                        BaseFragmentActivity.addActivity(CardAddActivity.this);
                    } else {
                        try{ CardUtils.showToast(CardAddActivity.this, msg); } catch (Exception ignored){}
                    }
                }
            }
        };

        CardUtils.getRestApi().downloadCtid(request, listener);
    }

    @Keep
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ll_start_time) {
            // Hides the soft keyboard so it does not cover the date picker.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }

            // The selectable range runs from epoch millisecond 0 to the current moment, so a start
            // date in the future cannot be picked.
            Calendar startDate = Calendar.getInstance();
            startDate.setTimeInMillis(0);
            OnTimeSelectListener listener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    startTime = date.getTime();
                    startTimeView.setTextColor(Color.parseColor("#333333"));
                    startTimeView.setText(CardUtils.formatTime(date.getTime(), "yyyy.MM.dd"));
                    // If a span was already chosen, a new start date immediately recomputes
                    // endTime and its label.
                    if(diffIndex != -1) {
                        updateEndDate(CardAddActivity.this, diffIndex);
                    }
                }
            };
            // Only year, month and day columns are shown.
            TimePickerBuilder builder = new TimePickerBuilder(CardAddActivity.this, listener).setType(new boolean[]{true, true, true, false, false, false});
            String startTimeStr = startTimeView.getText().toString();

            // Preselects the picker on the date currently displayed; text that does not parse as
            // yyyy.MM.dd leaves instance null, and null is what setDate receives.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            Calendar instance = Calendar.getInstance();
            try {
                instance.setTime(simpleDateFormat.parse(startTimeStr));
            } catch (ParseException e) {
                e.printStackTrace();
                instance = null;
            }

            builder.setDate(instance).setRangDate(startDate, Calendar.getInstance()).build().show();
        } else if(v.getId() == R.id.ll_diff_time) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }

            DiffDialog diffDialog = new DiffDialog(this);

            // The chosen index is stored and the end date recomputed from the current startTime
            // before the dialog closes.
            diffDialog.onItemListener = new DiffDialog.OnItemListener() {
                @Override
                public void onItemClick(Dialog dialog, int index) {
                    diffIndex = index;
                    diffTimeView.setTextColor(Color.parseColor("#333333"));
                    updateEndDate(CardAddActivity.this,diffIndex);
                    dialog.dismiss();
                }
            };

            diffDialog.show();
        } else if(v.getId() == R.id.btn_submit) {
            // AntiShakeUtil drops rapid repeat taps, so a double tap cannot send two apply
            // requests.
            if(AntiShakeUtil.isInvalidClick(v)) {
                return ;
            }

            boolean hasPermission = true;
            // On API 23 and later, all four permissions must be granted before continuing; if any
            // is missing, CardUtils.requestStoragePermissions is called and the tap ends. Below
            // API 23, the check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> permissions = new ArrayList<>();
                if (checkSelfPermission("com.android.launcher.permission.INSTALL_SHORTCUT") != PackageManager.PERMISSION_GRANTED) {
                    permissions.add("com.android.launcher.permission.INSTALL_SHORTCUT");
                }
                if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                if (checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    permissions.add("android.permission.CAMERA");
                }
                hasPermission = permissions.isEmpty();
            }
            if(!hasPermission) {
                CardUtils.requestStoragePermissions(this);
                return ;
            }

            // Disabled before validation; each failed check below shows a toast and re-enables it.
            submitView.setEnabled(false);

            boolean needCheck = true;
            // Trimmed values are kept in fields because onActivityResult and downloadCert reuse
            // them after the request round-trip.
            personName = nameEdit.getText().toString().trim();
            idCardNumber = idCardEdit.getText().toString().trim();
            if(TextUtils.isEmpty(personName)) {
                try{ CardUtils.showToast(this, "请输入您的姓名"); } catch (Exception ignored){}
                submitView.setEnabled(true);
                needCheck = false;
            } else if(TextUtils.isEmpty(idCardNumber)) {
                try{ CardUtils.showToast(this, "请输入您的身份证号"); } catch (Exception ignored){}
                submitView.setEnabled(true);
                needCheck = false;
            } else if(!CardUtils.isIdCardNo(idCardNumber)) {
                try{ CardUtils.showToast(this, "身份证号格式错误"); } catch (Exception ignored){}
                submitView.setEnabled(true);
                needCheck = false;
            }

            if(!needCheck) {
                return ;
            }

            // The constant 4000 is passed as-is to the request; the callback receives this
            // activity so it can act on the apply response.
            IdentityApplyRequest request=new IdentityApplyRequest(SdkConfig.appId, SdkConfig.appKey, 4000, SdkConfig.sdkVersion);
            Type type = new IdentityApplyTypeToken(this).getType();
            CardAddApplyCallback callback=new CardAddApplyCallback(this, this, type);
            CardUtils.getRestApi().identityApply(request, callback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before any listener or prefill code runs, because that code uses these
        // fields.
        setContentView(R.layout.cassdk_card_add_activity);

        startTimeLayout = (LinearLayout)findViewById(R.id.ll_start_time);
        diffTimeLayout = (LinearLayout)findViewById(R.id.ll_diff_time);
        startTimeView = (TextView)findViewById(R.id.tv_start_time);
        diffTimeView = (TextView)findViewById(R.id.tv_diff_time);
        submitView = (TextView)findViewById(R.id.btn_submit);
        nameEdit = (EditText)findViewById(R.id.et_name);
        idCardEdit = (EditText)findViewById(R.id.et_idcard);

        startTimeView.setTextColor(Color.parseColor("#333333"));

        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top);

        // The ID field uses the custom IdentityKeyboard, shown through focus and click listeners;
        // its OK key is handled by CardAddOkListener.
        BaseKeyboard baseKeyboard = new IdentityKeyboard(this);

        idCardEdit.setOnFocusChangeListener(new KeyboardFocusListener(baseKeyboard, idCardEdit));
        idCardEdit.setOnClickListener(new KeyboardClickListener(baseKeyboard, idCardEdit));

        baseKeyboard.okListener = new CardAddOkListener(this);

        initTitleBar(true, "添加网证");

        nameEdit.setOnFocusChangeListener(new CardAddFocusListener(this));
        startTimeLayout.setOnClickListener(this);
        diffTimeLayout.setOnClickListener(this);
        submitView.setOnClickListener(this);
        // When downParams exists, the form is prefilled. An end time of Long.MAX_VALUE shows 长期
        // with index 3, and any other end shows its formatted date with index 0. Without
        // downParams, the start is now and diffIndex is -1.
        DownParams downParams = SdkConfig.downParams;
        if(downParams != null) {
            startTime = downParams.getStartTime();
            endTime = downParams.getEndTime();
            diffTimeView.setTextColor(Color.parseColor("#333333"));
            nameEdit.setText(downParams.getName());
            idCardEdit.setText(downParams.getNumber());

            startTimeView.setText(CardUtils.formatTime(downParams.getStartTime(), "yyyy.MM.dd"));
            if(downParams.getEndTime() == Long.MAX_VALUE) {
                diffTimeView.setText("长期");
                diffIndex = 3;
            } else {
                diffTimeView.setText(CardUtils.formatTime(downParams.getEndTime(), "yyyy.MM.dd"));
                diffIndex = 0;
            }
        } else {
            startTime = System.currentTimeMillis();
            startTimeView.setText(CardUtils.formatTime(startTime, "yyyy.MM.dd"));
            diffIndex = -1;
        }
    }

    /**
     * Index 3 only changes the label and leaves endTime untouched. Other indexes add
     * validityYears[index] years to startTime through Calendar, store the result in endTime and
     * display it.
     */
    public static void updateEndDate(CardAddActivity context, int index) {
        if(index == 3) {
            context.diffTimeView.setText("长期");
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(context.startTime);
            calendar.add(Calendar.YEAR, validityYears[index]);
            // a Feb 29 start date that lands on Feb 28 moves on to Mar 1
            if ("02.29".equals(context.startTimeView.getText().toString().substring(5,10))
                    && calendar.get(Calendar.MONTH) == Calendar.FEBRUARY
                    && calendar.get(Calendar.DAY_OF_MONTH) == 28) {
                calendar.add(Calendar.DATE, 1);
            }
            context.endTime = calendar.getTimeInMillis();
            context.diffTimeView.setText(CardUtils.formatTime(context.endTime, "yyyy.MM.dd"));
        }
    }

    /**
     * Static, so they are shared by all instances and set from outside this class; when one is
     * null, that notification is skipped.
     */
    public static OnCardListener cardListener;
    public static OnCertListener certListener;
}
