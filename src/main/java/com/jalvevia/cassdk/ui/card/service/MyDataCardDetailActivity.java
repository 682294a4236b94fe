/*
 * Shows one work card in detail, with a QR code refreshed on timers, and handles the scan and
 * liveness flows started from this screen. initCardData fills the card views from one of three
 * sources chosen by the "is_scan" extra: data held under "scan_data", data held under "web_data",
 * or a server query answered through CardInfoCallback. onResume checks the stored certificate,
 * fetches a QR code through ApplyQrcodeThread and starts a countdown, a 60.3-second refresh timer
 * and a 3-second polling task, and onPause cancels all of them. onActivityResult sends request
 * code 200 (scan) into biz, begin-scan or post validation, whose confirm dialog leads on to
 * liveness, and request code 100 (liveness) into identity apply or a failure report. Fields such
 * as authMode, bizType, bizCode, qrcodeData and resultType carry state between these callbacks and
 * the helper listener classes, which all receive this activity.
 */
package com.jalvevia.cassdk.ui.card.service;

import com.jalvevia.cassdk.callback.ShowErrorRunnable;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galtatix.verification.lib_identify.identification.CtidAuthService;
import cn.galtatix.verification.lib_identify.third.Result;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.BeginScanClient;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.carddetail.CardInfoCallback;
import com.jalvevia.cassdk.carddetail.DismissClickListener;
import com.jalvevia.cassdk.carddetail.DialogCancelListener;
import com.jalvevia.cassdk.carddetail.ApplyQrcodeThread;
import com.jalvevia.cassdk.carddetail.PollingScanTask;
import com.jalvevia.cassdk.carddetail.PopupToggleClickListener;
import com.jalvevia.cassdk.carddetail.QueryCardInfoTypeToken;
import com.jalvevia.cassdk.carddetail.RefreshTimerClickListener;
import com.jalvevia.cassdk.carddetail.ResetDialogClickListener;
import com.jalvevia.cassdk.carddetail.SimpleCountDownTimer;
import com.jalvevia.cassdk.carddetail.ValidityCountDownTimer;
import com.jalvevia.cassdk.carddetail.VerifyDialogClickListener;
import com.jalvevia.cassdk.carddetail.VerifyResultCallback;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.BeginScanRequest;
import com.jalvevia.cassdk.model.BeginScanResponse;
import com.jalvevia.cassdk.model.BindCardRequest;
import com.jalvevia.cassdk.model.BizAuthResultRequest;
import com.jalvevia.cassdk.model.BizQrcodeSubmitResponse;
import com.jalvevia.cassdk.model.BizRequest;
import com.jalvevia.cassdk.model.CancelScanRequest;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.DataItem;
import com.jalvevia.cassdk.model.Empty;
import com.jalvevia.cassdk.model.PollingScanResponse;
import com.jalvevia.cassdk.model.QrCodeRequst;
import com.jalvevia.cassdk.model.QrCodeResponse;
import com.jalvevia.cassdk.model.QueryCardInfoRequest;
import com.jalvevia.cassdk.model.QueryCardInfoResponse;
import com.jalvevia.cassdk.model.WorkCardDate;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.jalvevia.cassdk.ui.card.CardAddActivity;
import com.jalvevia.cassdk.utils.DataHolder;
import com.jalvevia.cassdk.utils.ImageHolder;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.cassdk.utils.SystemUtil;
import com.jalvevia.cassdk.widget.ScrollingImageView;
import com.jalvevia.okhttp3.Call;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 我的证件点击卡片展示的页面
 * 并且具备解绑证件等功能
 */
public class MyDataCardDetailActivity extends BaseFragmentActivity {
    
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Filled only on the "is_scan" = "0" path, from the object held under "scan_data".
     */
    public BeginScanResponse scanResponse;
    /**
     * Copied from the biz or post validation response, then written to SdkConfig.authMode just
     * before identity apply starts.
     */
    public String authMode;
    public Long appId;
    public TextView nameView, timeView, countdownView, refreshView, msgView;
    public ProgressBar loadingBar;

    /**
     * Created in onResume and cancelled and nulled in onPause, so each resume builds a new Timer,
     * because a cancelled java.util.Timer cannot be scheduled again.
     */
    public Timer pollTimer;
    public TimerTask pollTask;

    public String orgDataItemId, dataPersonalCode, dataTypeName;
    public String personName, orgName, bid;
    /**
     * Both strings are decoded with Base64 flag 0, the default alphabet, before BitmapFactory
     * turns them into bitmaps.
     */
    public String icon, orgIcon;//base64
    public String orgDataItemName;
    //二维码
    public ImageView qrcodeView;
    public int num = 0;
    public String workCardJson;
    public ImageView iconView;
    public RelativeLayout topLayout;
    public ImageView backView, toggleView;
    public String orgCode, dataTypeCode;
    public ScrollingImageView bgScrollView;
    public TextView companyNameView, cardNameView, titleView;
    public ImageView cardImageView;
    /**
     * Raw "is_scan" extra: "0" means scan entry, "2" means web data entry, and any other non-null
     * value means a server query.
     */
    public String isScan;
    /**
     * Read once in onCreate, before onResume needs its cert and before submitAuthResult and the
     * cancel-scan request need its bid.
     */
    public CardInfo local;
    /**
     * Both bitmap and imageBytes are reused for the org icon and then the card image in turn, and
     * onDestroy drops them.
     */
    public Bitmap bitmap;
    public byte[] imageBytes;
    public PollingScanResponse pollingResponse;
    public QueryCardInfoResponse queryResponse;
    /**
     * Set in onDestroy; timeThread checks it once per loop and stops after its current one-second
     * sleep.
     */
    public boolean isDestroyed = false;
    public Timer refreshTimer;
    public TimerTask refreshTask;
    public CountDownTimer countdownTimer;
    public CountDownTimer validityTimer;
    /**
     * Volatile because QrcodeRefreshTask writes it on the Timer thread and the UI thread reads it.
     */
    public volatile boolean refreshEnabled = true;
    /**
     * Static, so it is shared by every instance; it is handed to CardUtils.startIdentityApply
     * after a successful liveness check.
     */
    public static OnCardListener cardListener;
    /**
     * Set to 1 by a successful biz validation and to 2 by a successful post validation.
     */
    public int bizType; //1：biz二维码 2：post二维码
    /**
     * Chooses the notice text in submitAuthResult: 0 cancelled, 1 success, 2 failure. Only the
     * liveness-failure path in this class sets it, to 2.
     */
    public int resultType = 0;
    public String flag, bizCode;
    public PopupWindow popupWindow;
    public String qrcodeData;
    /**
     * Reset to "" at the start of each biz validation success and on each biz error, then filled
     * from the "returnUrl" key of bizInfo when that key is present.
     */
    public String returnUrl = "";
    public String bizInfo = "";
    public String scanResult = "";
    public List<DataItem> dataItems = new ArrayList<>();
    
    /**
     * 更新当前时间线程等待Handler接收的消息
     */
    public Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // timeThread only ever sends what == 1; other message codes are ignored.
            if (msg.what == 1) {
                timeView.setText(SystemUtil.getTime());
            }
        }
    };
    
    /**
     * 更新当前时间的线程
     */
    public Thread timeThread = new Thread() {
        @Override
        public void run() {
            super.run();
            // Each pass sleeps about one second and then posts an update. An interrupt is only
            // logged and the loop goes on, so that tick simply comes early.
            while (!isDestroyed) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The flag is checked before the sleep, so one last message can still be posted
                // after onDestroy has set isDestroyed.
                timeHandler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * 姓名脱敏：两个字时只保留最后一个字，否则保留首尾字符
     */
    public static String maskName(MyDataCardDetailActivity activity, String name) {
        // For two characters only the last one is kept, for example "张三" gives "*三". Longer names
        // keep the first and last character, for example "王小明" gives "王*明". A one-character or
        // empty name is shown as it is, and a null name throws a NullPointerException.
        String masked = name;
        if (name.length() == 2) {
            String last = name.substring(name.length() - 1);
            // Each character matched by the pattern becomes one '*'. For a two-character name only
            // the first character goes through replaceAll, and for longer names only the middle
            // part does.
            masked = name.substring(0, name.length() - 1).replaceAll("[^x00-xff]|\\w", "*") + last;
        } else if (name.length() > 2) {
            String first = name.substring(0, 1);
            String last = name.substring(name.length() - 1);
            masked = first + name.substring(1, name.length() - 1).replaceAll("[^x00-xff]|\\w", "*") + last;
        }
        return masked;
    }

    /**
     * 根据进入方式加载证件信息：0为扫码进入，2为网页数据进入，其余从服务端查询
     */
    public final void initCardData() throws JSONException {
        // When the extra is missing no branch runs and the card views keep their layout defaults.
        String stringExtra = getIntent().getStringExtra("is_scan");
        isScan = stringExtra;
        if (stringExtra != null) {
            if (stringExtra.equals("0")) {
                // An empty holder also leaves the views unfilled, with no error shown.
                if (DataHolder.getData("scan_data") == null) {
                    return;
                }
                scanResponse = (BeginScanResponse) DataHolder.getData("scan_data");
                dataTypeName = scanResponse.getDataTypeCode();
                personName = scanResponse.getDataItemInfo().getName();
                icon = scanResponse.getDataItemInfo().getIcon();
                orgIcon = scanResponse.getDataItemInfo().getOrgIcon();
                orgName = scanResponse.getDataItemInfo().getOrgName();
                orgDataItemName = scanResponse.getDataItemInfo().getOrgDataItemName();
                // Only the "workcard" type code is mapped to a display name; any other code stays
                // as the raw code.
                if (dataTypeName.equals("workcard")) {
                    dataTypeName = "工作证";
                }
                // onCreate calls this on the UI thread, and runOnUiThread runs the runnable at
                // once when already on that thread, so the views are filled before onCreate
                // continues.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cardNameView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                        cardNameView.getPaint().setStrokeWidth(2.0F);
                        cardNameView.setText(orgDataItemName);
                        nameView.setText("姓名: " + maskName(MyDataCardDetailActivity.this, personName));
                        companyNameView.setText(orgName);
                        // The org icon goes into iconView with icon_nlp as placeholder and error
                        // image. BitmapFactory returns null when the bytes are not an image.
                        imageBytes = Base64.decode(orgIcon, 0);
                        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        Glide.with(MyDataCardDetailActivity.this).load(bitmap).placeholder(R.drawable.icon_nlp)
                                .error(R.drawable.icon_nlp).into(iconView);
                        // The card image overwrites imageBytes and bitmap after the first bitmap
                        // has been passed to Glide. It is shown centre-cropped and then given
                        // 20-pixel rounded corners.
                        imageBytes = Base64.decode(icon, 0);
                        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        Glide.with(MyDataCardDetailActivity.this).load(bitmap)
                                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                                .into(cardImageView);
                    }
                });
            } else if (isScan.equals("2")) {
                if (DataHolder.getData("web_data") == null) {
                    return;
                }
                // The held object carries a JSON string whose "workCard" object supplies the keys
                // read below. A missing "workCard" throws a JSONException out to onCreate, which
                // only logs it.
                workCardJson = ((WorkCardDate) DataHolder.getData("web_data")).getWorkCard();
                JSONObject workCard = new JSONObject(workCardJson).getJSONObject("workCard");
                dataTypeName = "工作证";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing key stops the remaining views from being filled, because the
                        // catch covers the whole block.
                        try {
                            cardNameView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                            cardNameView.getPaint().setStrokeWidth(2.0F);
                            cardNameView.setText(workCard.getString("orgDataItemName"));
                            nameView.setText("姓名: " + maskName(MyDataCardDetailActivity.this, workCard.getString("name")));
                            companyNameView.setText(workCard.getString("orgName"));
                            imageBytes = Base64.decode(workCard.getString("orgIcon"), 0);
                            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            Glide.with(MyDataCardDetailActivity.this).load(bitmap).placeholder(R.drawable.icon_nlp)
                                    .error(R.drawable.icon_nlp).into(iconView);
                            imageBytes = Base64.decode(workCard.getString("icon"), 0);
                            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            Glide.with(MyDataCardDetailActivity.this).load(bitmap)
                                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                                    .into(cardImageView);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Query parameters come from intent extras, and "app_id" defaults to 0 when
                // absent. The loading indicator is shown before the asynchronous call, and
                // CardInfoCallback parses the reply with the type from QueryCardInfoTypeToken.
                dataTypeName = "工作证";
                bid = getIntent().getStringExtra("bid_str");
                appId = getIntent().getLongExtra("app_id", 0L);
                orgCode = getIntent().getStringExtra("orgCode");
                dataTypeCode = getIntent().getStringExtra("dataTypeCode");
                orgDataItemId = getIntent().getStringExtra("orgDataItemId");
                dataPersonalCode = getIntent().getStringExtra("dataPersonalCode");
                showLoading();
                QueryCardInfoRequest request = new QueryCardInfoRequest(bid, orgCode, appId, dataTypeCode, orgDataItemId, dataPersonalCode);
                CardInfoCallback callback = new CardInfoCallback(this, this, new QueryCardInfoTypeToken(this).getType());
                CardUtils.getRestApi().queryCardInfo(request, callback);
            }
        }
    }

    /**
     * 取消倒计时
     */
    public final void cancelCountdown() {
        // Does nothing when no timer exists. Nulling the field makes onResume build a new
        // SimpleCountDownTimer rather than restart a cancelled one.
        if (countdownTimer == null) {
            return;
        }
        countdownTimer.cancel();
        countdownTimer = null;
    }

    /**
     * 取消刷新的定时器
     */
    public final void cancelTimers() {
        // The refresh timer and task are cancelled only as a pair. The validity timer is handled
        // on its own, so it is stopped even when the refresh pair was never created.
        if (refreshTimer != null && refreshTask != null) {
            refreshTimer.cancel();
            refreshTask.cancel();
            refreshTimer = null;
            refreshTask = null;
        }
        if (validityTimer != null) {
            validityTimer.cancel();
            validityTimer = null;
        }
    }
    
    /**
     * Static accessor that lets the Timer-thread task write the flag. It returns the value it was
     * given.
     */
    public static boolean setRefreshEnabled(MyDataCardDetailActivity myDataCardDetailActivity, boolean refreshEnabled) {
        myDataCardDetailActivity.refreshEnabled = refreshEnabled;
        return refreshEnabled;
    }

    /**
     * 二维码图片每分钟刷新的任务
     */
    public class QrcodeRefreshTask extends TimerTask {

        @Override
        public void run() {
            //每分钟更新二维码
            LogUtil.d("Qrcodezdd", "this is QrcodeTask");
            setRefreshEnabled(MyDataCardDetailActivity.this, true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (refreshEnabled) {
                        loadingBar.setVisibility(View.VISIBLE);
                        new ApplyQrcodeThread(MyDataCardDetailActivity.this).start();
                    }
                    if (validityTimer != null) {
                        validityTimer.start();
                    }
                }
            });
        }
    }
    
    /**
     * 初始化PopupWindow的状态，包括显示哪些按钮，以及按钮点击的回调
     */
    public final void initPopupWindow() {
        // Inflated with a null root, so the popup sizes itself to wrap its content. A background
        // drawable together with outside-touchable lets a tap outside the popup dismiss it.
        View mPopView = LayoutInflater.from(this).inflate(R.layout.cassdk_popup_layout, null);
        popupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        TextView tv_del, tv_range, tv_fastkey, tv_person, verifyTv;
        View view_fastkey, personView, rangeView, verifyView;

        tv_del = (TextView) mPopView.findViewById(R.id.tv_del_card);
        verifyTv = (TextView) mPopView.findViewById(R.id.verifyTv);
        tv_range = (TextView) mPopView.findViewById(R.id.tv_range);
        tv_fastkey = (TextView) mPopView.findViewById(R.id.tv_fastkey);
        tv_person = (TextView) mPopView.findViewById(R.id.tv_person_info);

        personView = mPopView.findViewById(R.id.personView);
        view_fastkey = mPopView.findViewById(R.id.view_fastkey);
        verifyView = mPopView.findViewById(R.id.verifyView);
        rangeView = mPopView.findViewById(R.id.rangeView);
        // Of all the entries only tv_range stays usable, relabelled as card unbind. rangeView is
        // INVISIBLE rather than GONE, so it still takes up its space.
        rangeView.setVisibility(View.INVISIBLE);
        verifyView.setVisibility(View.GONE);
        tv_person.setVisibility(View.GONE);
        personView.setVisibility(View.GONE);
        tv_fastkey.setVisibility(View.GONE);
        view_fastkey.setVisibility(View.GONE);
        verifyTv.setVisibility(View.GONE);
        tv_range.setText("证件解绑");

        tv_range.setOnClickListener(this::onUnbindClick);

        // tv_del is hidden but still gets a dismiss listener, so showing it again needs only a
        // visibility change.
        tv_del.setVisibility(View.GONE);
        tv_del.setText("取消");
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 解绑证件时弹出的Dialog
     * @param view
     */
    private void onUnbindClick(View view) {
        // Builds a confirm dialog and dismisses the popup straight after showing it, so the dialog
        // is the only thing left on screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyDataCardDetailActivity.this);
        builder.setTitle("提示");
        builder.setMessage("是否解绑证件?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads several fields of queryResponse, so the server-query response must be
                // present when the user confirms; bid and dataTypeCode come from the intent
                // extras.
                BindCardRequest requst = new BindCardRequest(bid, queryResponse.getAppId(), queryResponse.getOrgCode(), queryResponse.getOrgDataItemId()
                        , queryResponse.getDataPersonalCode(), dataTypeCode);
                InterfaceCallback callback = new InterfaceCallback(MyDataCardDetailActivity.this, new TypeToken<BaseResponse<String>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Call call, Object data) {
                        BaseResponse<String> response = (BaseResponse<String>) data;
                        // Success is recognised only by the message text equalling "解绑成功". Any
                        // other message is toasted and the activity stays open.
                        if (response.getMsg().equals("解绑成功")) {
                            CardUtils.showToast(MyDataCardDetailActivity.this, "解绑成功");
                            MyDataCardDetailActivity.this.finish();
                        } else {
                            CardUtils.showToast(MyDataCardDetailActivity.this, response.getMsg());
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, String code, String message) {
                        dialog.dismiss();
                    }
                };
                CardUtils.getRestApi().unBindCard(requst, callback);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
        popupWindow.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every view must be found before initCardData, because its UI runnables write to these
        // fields.
        setContentView(R.layout.cassdk_card_work_show_detail_activity);
        getWindow().getDecorView().setSystemUiVisibility(0);
        refreshView = (TextView) findViewById(R.id.iv_refresh);
        qrcodeView = (ImageView) findViewById(R.id.iv_qrcode);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        countdownView = (TextView) findViewById(R.id.tv_countdown);
        msgView = (TextView) findViewById(R.id.text_msg);
        timeView = (TextView) findViewById(R.id.text_time);
        companyNameView = (TextView) findViewById(R.id.company_name);
        nameView = (TextView) findViewById(R.id.name);
        cardNameView = (TextView) findViewById(R.id.card_name);
        cardImageView = (ImageView) findViewById(R.id.card_img);
        iconView = (ImageView) findViewById(R.id.icon_nlp);
        topLayout = (RelativeLayout) findViewById(R.id.top);
        backView = (ImageView) findViewById(R.id.iv_back);
        ScrollingImageView scrollView = (ScrollingImageView) findViewById(R.id.bg_scroll_img);
        bgScrollView = scrollView;
        int bgRes = R.drawable.detail_ani_bg2;
        //设置滚动背景图并开始滚动
        if (bgRes > 0) {
            // The scrolling background is started by setting the view's fields directly.
            // postInvalidateOnAnimation is called only when it was not already scrolling, so no
            // second animation loop starts.
            scrollView.bitmapResId = bgRes;
            if (!scrollView.isScrolling) {
                scrollView.isScrolling = true;
                scrollView.postInvalidateOnAnimation();
            }
        }
        bgScrollView.setSpeed(1.9F);
        try {
            // A JSONException from the web-data path is only logged, and the screen goes on with
            // unfilled card views.
            initCardData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A Thread can be started only once. The time thread belongs to this instance, so a
        // recreated activity starts its own.
        timeThread.start();
        flag = getIntent().getStringExtra("flag");
        // FLAG_SECURE stops screenshots and display on non-secure screens. screenBrightness 1.0
        // sets full brightness for this window only.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = 1.0F;
        window.setAttributes(attributes);
        initTitleBar(true, "工作证");
        backView.setImageResource(R.drawable.cassdk_ic_white_back);
        toggleView = (ImageView) findViewById(R.id.iv_right);
        toggleView.setImageResource(R.drawable.cassdk_ic_more_white);
        topLayout.setBackgroundResource(R.color.cancel_txt);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTextColor(getResources().getColor(R.color.white));
        // The more button is hidden for scan entry. The popup and its click listener are wired
        // only for server-query entry, so for "2" the button shows but this code gives fl_right no
        // listener.
        if (isScan.equals("0")) {
            toggleView.setVisibility(View.GONE);
        } else {
            toggleView.setVisibility(View.VISIBLE);
        }
        // Loaded here because onResume, which runs next, needs local.getCert().
        local = CardInfo.localCardInfo();
        refreshView.setOnClickListener(new RefreshTimerClickListener(this));
        if (!isScan.equals("0") && !isScan.equals("2")) {
            initPopupWindow();
            PopupToggleClickListener toggleListener = new PopupToggleClickListener(this);
            findViewById(R.id.fl_right).setOnClickListener(toggleListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;

        bitmap = null;
        imageBytes = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // onPause stops, in order, polling, keep-screen-on, the refresh and validity timers, and
        // the countdown, undoing what onResume starts.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cancelTimers();
        cancelCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A null result or null value is treated as an expired certificate. Confirming the dialog
        // clears the cert, saves local.toString() under CARD_INFO_KEY in the default MMKV store,
        // opens CardAddActivity and finishes this screen.
        Result registrationInfo = CtidAuthService.getCtidNum(local.getCert());
        if (registrationInfo == null || registrationInfo.value == null) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MyDataCardDetailActivity.this);
            builder.setTitle("提示");
            builder.setMessage("网证已过期，请重新下载");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUtil.d("网证已过期-需要重新下载");
                    dialog.dismiss();
                    local.setCert("");
                    MMKV.defaultMMKV().encode(SdkConfig.CARD_INFO_KEY, local.toString());
                    MyDataCardDetailActivity.this.startActivity(new Intent(MyDataCardDetailActivity.this, CardAddActivity.class));
                    MyDataCardDetailActivity.this.finish();
                }
            });
            builder.create().show();
        }
        // The code below still runs while the expiry dialog is up, so a QR fetch and all timers
        // start anyway. Setting the flag to true here makes the check that follows pass.
        refreshEnabled = true;
        if (refreshEnabled) {
            loadingBar.setVisibility(View.VISIBLE);
            ApplyQrcodeThread applyQrcodeThread = new ApplyQrcodeThread(this);
            applyQrcodeThread.start();
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The countdown object survives only until onPause nulls it, so it is normally rebuilt
        // here. It runs for SdkConfig.countdownTime in one-second ticks.
        if (SdkConfig.countdownEnable) {
            if (countdownTimer == null) {
                countdownTimer = new SimpleCountDownTimer(this, SdkConfig.countdownTime, 1000L);
                //每秒更新一次二维码倒计时时间
            }
            countdownTimer.start();
        }

        //每分钟获取二维码
        refreshTimer = new Timer();
        refreshTask = new QrcodeRefreshTask();
        validityTimer = new ValidityCountDownTimer(this, 60300L, 1000L);
        refreshTimer.schedule(refreshTask, 60300, 60300);
        validityTimer.start();

        // Polling first runs after 1000 ms and then at a fixed delay of 3000 ms, for example about
        // 1 s, 4 s and 7 s after resume.
        pollTimer = new Timer();
        pollTask = new PollingScanTask(this);
        pollTimer.schedule(pollTask, 1000, 3000);
    }

    /**
     * 处理扫码和活体验证的返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each scan result replaces scanResult. When data is null, or none of the three extras is
        // present, it becomes "". Other results keep the value of the last scan.
        if (requestCode == 200) {
            scanResult = "";
        }
        if (requestCode == 200 && data != null) {
            scanResult = data.getStringExtra("bizdata");
            if (scanResult == null) {
                scanResult = data.getStringExtra("workdata");
            }
            if (scanResult == null) {
                scanResult = data.getStringExtra("postdata");
            }
            if (scanResult == null) {
                scanResult = "";
            }
        }
        if (requestCode == 200) {// 扫码
            // Branch order matters. Any result containing "biz" goes to biz validation; otherwise
            // a length from 51 to 599 goes to begin-scan, and only shorter or longer results
            // containing "post" reach post validation. A 100-character result containing "post" is
            // therefore begun as a scan.
            if (scanResult.contains("biz")) {
                qrcodeData = scanResult;
                BizRequest bizRequest = new BizRequest();
                // The QR id is the text after the first ':'. With no ':' indexOf returns -1, so
                // substring(0) sends the whole result.
                bizRequest.setQrcodeId(scanResult.substring(scanResult.indexOf(":") + 1));
                InterfaceCallback bizCallback = new InterfaceCallback(MyDataCardDetailActivity.this, new TypeToken<BaseResponse<BizQrcodeSubmitResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Call call, Object data) {
                        BaseResponse<BizQrcodeSubmitResponse> response = (BaseResponse<BizQrcodeSubmitResponse>) data;
                        BizQrcodeSubmitResponse qrcodeResponse = response.getData();
                        Log.e("vaildBizData=", response.getCode() + " " + qrcodeResponse.getUserId());
                        bizType = 1;
                        authMode = qrcodeResponse.getAuthMode();
                        bizCode = qrcodeResponse.getBizCode();//业务类型：login、bind、visit等
                        String title = "";
                        returnUrl = "";
                        // Codes other than login, bind and visit leave the title empty, and
                        // showConfirmDialog then shows "提示". bizInfo is stored only for visit.
                        if (bizCode.equals("login")) {
                            title = "登陆提示";
                        } else if (bizCode.equals("bind")) {
                            title = "绑定提示";
                        } else if (bizCode.equals("visit")) {
                            bizInfo = qrcodeResponse.getBizInfo();
                            title = "访客登记提示";
                        }

                        // bizInfo is parsed separately, so a parse failure is only logged and
                        // returnUrl stays "".
                        try {
                            JSONObject obj = new JSONObject(qrcodeResponse.getBizInfo());
                            if (obj.has("returnUrl")) {
                                returnUrl = obj.getString("returnUrl");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Confirming leads on through VerifyDialogClickListener and declining
                        // through ResetDialogClickListener, using the authMode and bizType set
                        // above.
                        showConfirmDialog(MyDataCardDetailActivity.this, title, qrcodeResponse.getConfirmMsg());

                    }

                    @Override
                    public void onError(Call call, String code, String message) {
                        returnUrl = "";
                        Log.e("vaildBizData=", code + " " + message);
                        // Permanent error codes are dropped silently. Other errors are shown
                        // twice: through ShowErrorRunnable on the UI thread and as a Toast.
                        if (CardUtils.isPermanentErrorCode(code)) {
                            return;
                        }
                        ShowErrorRunnable errorRunnable = new ShowErrorRunnable(this, message);
                        activity.runOnUiThread(errorRunnable);
                        Toast.makeText(MyDataCardDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                };
                CardUtils.getRestApi().vaildBizQrcode(bizRequest, bizCallback);
            } else {
                // 51 to 599 characters inclusive; a 50- or 600-character result skips this branch.
                if (scanResult.length() > 50 && scanResult.length() < 600) {
                    showLoading();
                    BeginScanRequest request = new BeginScanRequest(scanResult);
                    InterfaceCallback callback = new InterfaceCallback(MyDataCardDetailActivity.this, new TypeToken<BaseResponse<BeginScanResponse>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(Call call, Object data) {
                            BaseResponse<BeginScanResponse> response = (BaseResponse<BeginScanResponse>) data;
                            MyDataCardDetailActivity.this.dismissLoading();
                            // Hands the response to WebCardDetailActivity the same way
                            // initCardData expects for scan entry: data under "scan_data" and
                            // "is_scan" set to "0".
                            Intent intent = new Intent(MyDataCardDetailActivity.this, WebCardDetailActivity.class);
                            intent.putExtra("is_scan", "0");
                            DataHolder.setData("scan_data", response.getData());
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Call call, String code, String message) {
                            MyDataCardDetailActivity.this.dismissLoading();
                            try {
                                CardUtils.showToast(MyDataCardDetailActivity.this, message);
                            } catch (Exception e) {
                                // 提示失败时忽略
                            }
                        }
                    };
                    BeginScanClient.InstanceHolder.INSTANCE.beginScan(request, callback);
                } else if (scanResult.contains("post")) {
                    // Post validation uses the same after-the-colon id rule as biz. On success it
                    // sets bizType 2 and shows the confirm dialog with the default title.
                    qrcodeData = scanResult;
                    final QrCodeRequst requst = new QrCodeRequst();
                    requst.setQrcodeId(scanResult.substring(scanResult.indexOf(":") + 1));
                    InterfaceCallback postCallback = new InterfaceCallback(MyDataCardDetailActivity.this, new TypeToken<BaseResponse<QrCodeResponse>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(Call call, Object data) {
                            BaseResponse<QrCodeResponse> response = (BaseResponse<QrCodeResponse>) data;
                            QrCodeResponse responseData = response.getData();
                            bizType = 2;
                            authMode = responseData.getAuthMode();
                            showConfirmDialog(MyDataCardDetailActivity.this, "", responseData.getConfirmMsg());
                        }

                        @Override
                        public void onError(Call call, String code, String message) {
                            if (CardUtils.isPermanentErrorCode(code)) {
                                return;
                            }
                            Toast.makeText(MyDataCardDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    };
                    CardUtils.getRestApi().vaildPostQrcode(requst, postCallback);
                }
            }
        } else if (requestCode == 100) {// 活体
            if (resultCode == Activity.RESULT_OK) {//活体验证成功
                // The liveness image is read as Base64 from ImageHolder. authMode is copied to
                // SdkConfig first, so identity apply sees the mode from the last validation.
                String fault = ImageHolder.getBitmapBase64();
                String qrcodeDataStr = qrcodeData;

                SdkConfig.authMode = authMode;
                VerifyResultCallback vaildResultCallback = new VerifyResultCallback(this, qrcodeDataStr);
                CardUtils.startIdentityApply(this, local.getCert(), fault, cardListener, vaildResultCallback);
            } else {// 活体验证失败
                // Only biz results report the failure to the server, with result 2. Every liveness
                // failure then shows the mapped error text and asks the server to cancel the scan
                // with code "1"; the cancel reply is not used.
                if (scanResult.contains("biz")) {
                    resultType = 2;
                    submitAuthResult(scanResult, 2);// 上传活体失败的结果
                }
                dismissLoading();
                String msg = getString(CardUtils.getErrorMessageRes(resultCode));
                msg = "活体错误信息," + msg;
                try {
                    CardUtils.showToast(this, msg);
                } catch (Exception e) {
                    // 提示失败时忽略
                }
                final CancelScanRequest requst = new CancelScanRequest();
                requst.setBid(local.getBid());
                requst.setCancelCode("1");
                InterfaceCallback callback = new InterfaceCallback(this, new TypeToken<BaseResponse<Empty>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Call call, Object data) {
                        BaseResponse<Empty> response = (BaseResponse<Empty>) data;
                    }
                };
                CardUtils.getRestApi().cancelScan(requst, callback);

            }
        }
    }

    /**
     * 发送授权结果给后台
     * @param qrcodeData 二维码的详细数据内容
     * @param result 授权的结果，0：取消授权，1：授权成功，2：授权失败
     */
    public final void submitAuthResult(String qrcodeData, final int result) {
        // The QR id is taken after the first ':' as in the scan branches, stamped with the current
        // time in milliseconds and the local bid.
        BizAuthResultRequest bizAuthResultRequest = new BizAuthResultRequest();
        bizAuthResultRequest.setQrcodeId(qrcodeData.substring(qrcodeData.indexOf(":") + 1));
        bizAuthResultRequest.setBid(local.getBid());
        bizAuthResultRequest.setResult(result);
        bizAuthResultRequest.setTime(System.currentTimeMillis());

        InterfaceCallback resultCallback = new InterfaceCallback(MyDataCardDetailActivity.this, new TypeToken<BaseResponse<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(Call call, Object data) {
                BaseResponse<String> uploadResponse = (BaseResponse<String>) data;

                // The code is turned into a String so the "0" check works whatever type getCode
                // returns. A notice is shown only for code "0" when bizCode is not "visit", and
                // bizCode comes from the last biz validation.
                String code = "" + uploadResponse.getCode();
                if (code.equals("0") && !bizCode.equals("visit")) {
                    // The text follows the resultType field, not the result argument, so both must
                    // be set together, as the liveness-failure path does.
                    if (resultType == 0) {
                        showNoticeDialog(MyDataCardDetailActivity.this, "授权已取消");
                    } else if (resultType == 1) {
                        showNoticeDialog(MyDataCardDetailActivity.this, "授权成功");
                    } else if (resultType == 2) {
                        showNoticeDialog(MyDataCardDetailActivity.this, "授权失败");
                    }
                }
            }

            @Override
            public void onError(Call call, String code, String message) {
                if (CardUtils.isPermanentErrorCode(code)) {
                    return;
                }
                Toast.makeText(MyDataCardDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        CardUtils.getRestApi().postBizQrcodeUpload(bizAuthResultRequest, resultCallback);
    }

    /**
     * Cancelable notice with a single OK button handled by DismissClickListener.
     */
    public static void showNoticeDialog(MyDataCardDetailActivity activity, String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setCancelable(true); //true：点击空白处可以消失，false：不可以消失
        // 设置确定按钮
        builder.setPositiveButton("确定", new DismissClickListener(activity));
        // 显示弹窗
        builder.create().show();
    }

    /**
     * An empty title becomes "提示". The dialog cannot be closed by tapping outside or pressing
     * back, so the user must pick a button; DialogCancelListener is still registered for a cancel.
     */
    public static void showConfirmDialog(MyDataCardDetailActivity activity, String title, String msg) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        if (title.equals("")) {
            title = "提示";
        }
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new VerifyDialogClickListener(activity));
        builder.setNegativeButton("取消", new ResetDialogClickListener(activity));
        builder.setCancelable(false); //true：点击空白处可以消失，false：不可以消失
        builder.setOnCancelListener(new DialogCancelListener(activity));
        // 显示弹窗
        builder.create().show();
    }

}
