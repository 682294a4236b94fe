/*
 * Shows the user's network card screen and keeps its QR code fresh while the screen is visible.
 * onResume checks the locally stored certificate, fills in the card number and validity date, and
 * starts a background request for a new code. The QR bitmap is drawn by showQrCode from a 1-bit
 * matrix, and timers created in onResume (and cancelled in onPause) request a new code every 60.3
 * s and can also poll scan status. onActivityResult sends scanned codes to one of three server
 * flows and turns liveness results into an identity apply or a cancel. onStop records a stop time,
 * and onStart compares it with SdkConfig.verifyTimeout to decide whether checkVerifyState must
 * send the user to a lock screen.
 */
package com.jalvevia.cassdk.ui.card;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.galtatix.verification.lib_identify.identification.CtidAuthService;
import cn.galtatix.verification.lib_identify.identification.IctidAuthService;
import cn.galtatix.verification.lib_identify.third.CtidNum;
import cn.galtatix.verification.lib_identify.third.Result;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.BeginScanClient;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.callback.ShowErrorRunnable;
import com.jalvevia.cassdk.cardflow.CardBaseDialogCallback;
import com.jalvevia.cassdk.cardflow.CardCountDownTimer;
import com.jalvevia.cassdk.cardflow.CardShowCountDownTimer;
import com.jalvevia.cassdk.cardflow.CardShowQrCodeCallback;
import com.jalvevia.cassdk.cardflow.CardVerifyCallback;
import com.jalvevia.cassdk.cardflow.CasConfigCallback;
import com.jalvevia.cassdk.cardflow.CasConfigTypeToken;
import com.jalvevia.cassdk.cardflow.CertConfirmListener;
import com.jalvevia.cassdk.cardflow.DismissDialogListener;
import com.jalvevia.cassdk.cardflow.MenuItemClickListener;
import com.jalvevia.cassdk.cardflow.PollingScanTask;
import com.jalvevia.cassdk.cardflow.PopupToggleClickListener;
import com.jalvevia.cassdk.cardflow.QrcodeApplyTypeToken;
import com.jalvevia.cassdk.cardflow.RefreshClickListener;
import com.jalvevia.cassdk.cardflow.ResetCancelListener;
import com.jalvevia.cassdk.cardflow.ResetDialogListener;
import com.jalvevia.cassdk.cardflow.ScanClickListener;
import com.jalvevia.cassdk.cardflow.ServiceItemClickListener;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.dialog.VerifySettingDialog;
import com.jalvevia.cassdk.entity.VerifyInfoEntity;
import com.jalvevia.cassdk.http.IRestAPI;
import com.jalvevia.cassdk.menu.MenuAdapter;
import com.jalvevia.cassdk.menu.ServiceAdapter;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.BeginScanRequest;
import com.jalvevia.cassdk.model.BeginScanResponse;
import com.jalvevia.cassdk.model.BizAuthResultRequest;
import com.jalvevia.cassdk.model.BizQrcodeSubmitResponse;
import com.jalvevia.cassdk.model.BizRequest;
import com.jalvevia.cassdk.model.CancelScanRequest;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.CasConfigRequest;
import com.jalvevia.cassdk.model.CasConfigResponse;
import com.jalvevia.cassdk.model.CreateQrCodeResponse;
import com.jalvevia.cassdk.model.DataItem;
import com.jalvevia.cassdk.model.Empty;
import com.jalvevia.cassdk.model.HealthResponse;
import com.jalvevia.cassdk.model.PollingScanResponse;
import com.jalvevia.cassdk.model.QrCodeRequst;
import com.jalvevia.cassdk.model.QrCodeResponse;
import com.jalvevia.cassdk.model.QrcodeApplyRequest;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.sdk.OnShortCutListener;
import com.jalvevia.cassdk.shared.SharedStore;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.jalvevia.cassdk.ui.BiometricActivity;
import com.jalvevia.cassdk.ui.card.service.WebCardDetailActivity;
import com.jalvevia.cassdk.ui.dialog.CommonDialog;
import com.jalvevia.cassdk.ui.dialog.DelDialog;
import com.jalvevia.cassdk.ui.gesture.GestureLoginActivity;
import com.jalvevia.cassdk.ui.gesture.SetGestureActivity;
import com.jalvevia.cassdk.ui.password.PassWordLoginActivity;
import com.jalvevia.cassdk.ui.password.SetPswdActivity;
import com.jalvevia.cassdk.utils.DataHolder;
import com.jalvevia.cassdk.utils.ImageHolder;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.cassdk.utils.SystemUtil;
import com.jalvevia.cassdk.widget.NoScrollGridView;
import com.jalvevia.okhttp3.Call;
import com.jalvevia.okhttp3.OkHttpClient;
import com.tencent.mmkv.MMKV;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class CardShowActivity extends BaseFragmentActivity {
    /**
     * Polling pair, created in onResume only when SdkConfig.qrCodeStatusPollingOn is 1 and
     * cancelled and nulled in onPause.
     */
    public Timer timer;
    public TimerTask task;
    /**
     * Gate for requestQrcode. It is volatile because QrcodeTask sets it through setLoading on its
     * timer thread, while showQrCode clears it on the UI thread once a code is drawn.
     */
    public volatile boolean loading = true;
    /**
     * Selects the message postAuthResult shows once the server accepts an upload: 0 cancelled, 1
     * success, 2 failure. In this file it is only set, to 2, when liveness fails.
     */
    public int authResult = 0;
    public PollingScanResponse pollingScanResponse;
    /**
     * Set in onDestroy; the clock thread loop and the QR request thread check it so they stop once
     * the screen is gone.
     */
    public boolean destroyed = false;
    public TextView msgText;
    /**
     * Static, so the listeners are shared by every instance. cardListener is told when a QR code
     * is drawn and is handed to the verification and identity-apply flows.
     */
    public static OnCardListener cardListener;
    public static OnShortCutListener shortCutListener;
    public long lastActiveTime = 0;
    public TextView refresh;
    public NoScrollGridView serviceGrid;
    public ImageView qrImage;
    public ImageView scan;
    public ImageView more;
    public PopupWindow menuPopup;
    public List<CasConfigResponse.CasMenuItem> menuItemList;
    public VerifySettingDialog verifySettingDialog;
    public DelDialog delDialog;
    public ServiceAdapter adapter;
    public CasConfigResponse casConfigResponse;
    public RelativeLayout top;
    /**
     * Read from the launching intent in onCreate and cleared once a QR code has been drawn.
     */
    public String flag;
    public ConstraintLayout servicePanel;
    public TextView serviceLab;
    public CasConfigResponse.CasService casService;
    /**
     * 1 after a "biz" code has been validated, 2 after a "post" code.
     */
    public int scanType;
    public String authMode;
    public TextView tvCountDown;
    public CardInfo cardInfo;
    /**
     * Raw scanned text kept for CardVerifyCallback, which runs after the liveness check returns.
     */
    public String qrcodeData;
    public String bizCode;
    public TextView tvTime;
    /**
     * t1/t2 run QrcodeTask to refresh the code. cdt counts down SdkConfig.verifyTimeout, and codt
     * counts down the 60.3 s refresh period in 1 s ticks.
     */
    public Timer t1;
    public TimerTask t2;
    public CountDownTimer cdt;
    public CountDownTimer codt;
    public List<DataItem> dataItems = new ArrayList<>();
    public TextView tvTime2;
    public TextView tvSign;
    public TextView tvSex;
    /**
     * Filled only when the validated biz code has the bizCode "visit".
     */
    public String bizInfo = "";
    public ProgressBar loadingView;
    public HealthResponse healthResponse;

    /**
     * An empty title falls back to the default prompt title. The dialog cannot be dismissed with
     * back, so the user must choose confirm (CertConfirmListener) or cancel (ResetDialogListener).
     */
    public static void showConfirmDialog(CardShowActivity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title.equals("") ? "提示" : title);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new CertConfirmListener(activity));
        builder.setNegativeButton("取消", new ResetDialogListener(activity));
        builder.setCancelable(false);
        builder.setOnCancelListener(new ResetCancelListener(activity));
        builder.create().show();
    }

    /**
     * Builds the client-config request from the SdkConfig app ids and the bid of the locally
     * stored card, and hands the result to CasConfigCallback for the given activity.
     */
    public static void requestClientConfig(Activity activity) {
        CasConfigRequest casConfigRequest = new CasConfigRequest();
        casConfigRequest.setAppId(SdkConfig.appId);
        casConfigRequest.setCtidAppId(SdkConfig.ctidAppId);
        casConfigRequest.setCtidAppName(SdkConfig.ctidAppName);
        casConfigRequest.setBid(CardInfo.localCardInfo().getBid());

        IRestAPI api = CardUtils.getRestApi();
        CasConfigCallback callback = new CasConfigCallback(activity, new CasConfigTypeToken().getType(), activity);

        api.getClientConfig(casConfigRequest, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each scan result replaces scanResult, with "" when it returns nothing, as a cancelled
        // scan does. The liveness result keeps the scanned code.
        if (requestCode == 200) {
            scanResult = "";
        }
        if (data != null) {
            // The extras are tried in order and the first non-null one wins.
            scanResult = data.getStringExtra("bizdata");
            if (scanResult == null) {
                scanResult = data.getStringExtra("workdata");
            }
            if (scanResult == null) {
                scanResult = data.getStringExtra("postdata");
            }
            if (scanResult == null) {
                scanResult = data.getStringExtra("address");
            }
            if (scanResult == null) {
                scanResult = "";
            }
        }
        // A result whose text is exactly "address" gets a rescan toast, and none of the flows
        // below run.
        if (data != null && scanResult.equals("address")) {
            try {
                CardUtils.showToast(this, "无效的二维码，请重新扫描");
            } catch (Exception e) {
            }
            return;
        }
        // The checks run in order: "biz" first, then a length of 51 to 599 characters, then
        // "post". For example, a 100-character text containing "biz" takes the biz flow, not the
        // begin-scan flow.
        switch (requestCode) {
            case 200:
                if (scanResult.contains("biz")) {
                    qrcodeData = scanResult;
                    BizRequest bean = new BizRequest();
                    // The id is everything after the first colon, so "biz:123" sends "123". With
                    // no colon, indexOf returns -1 and the whole text is sent.
                    String qrcodeId = scanResult.substring(scanResult.indexOf(":") + 1);
                    bean.setQrcodeId(qrcodeId);
                    InterfaceCallback callback = new InterfaceCallback(this, new TypeToken<BaseResponse<BizQrcodeSubmitResponse>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(Call call, Object response) {
                            BaseResponse<BizQrcodeSubmitResponse> resultObject = (BaseResponse<BizQrcodeSubmitResponse>) response;
                            BizQrcodeSubmitResponse bizQrcodeSubmitResponse = resultObject.getData();
                            Log.e("vaildBizData=", resultObject.getCode() + " " + bizQrcodeSubmitResponse.getUserId());
                            // authMode is copied into SdkConfig only after a successful liveness
                            // check (request 300).
                            scanType = 1;
                            authMode = bizQrcodeSubmitResponse.getAuthMode();
                            bizCode = bizQrcodeSubmitResponse.getBizCode();
                            returnUrl = "";
                            String title = "";
                            // Any other bizCode leaves the title "", so showConfirmDialog uses its
                            // default title.
                            if (bizCode.equals("login")) {
                                title = "登陆提示";
                            } else if (bizCode.equals("bind")) {
                                title = "绑定提示";
                            } else if (bizCode.equals("visit")) {
                                bizInfo = bizQrcodeSubmitResponse.getBizInfo();
                                title = "访客登记提示";
                            }
                            // returnUrl comes from the bizInfo JSON only when that key exists. A
                            // parse failure is only logged and leaves returnUrl as "".
                            try {
                                JSONObject mData = new JSONObject(bizQrcodeSubmitResponse.getBizInfo());
                                if (mData.has("returnUrl")) {
                                    returnUrl = mData.getString("returnUrl");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showConfirmDialog(CardShowActivity.this, title, bizQrcodeSubmitResponse.getConfirmMsg());
                        }

                        @Override
                        public void onError(Call call, String code, String message) {
                            returnUrl = "";
                            Log.e("vaildBizData=", code + " " + message);
                            // Permanent error codes end the flow with no message.
                            if (CardUtils.isPermanentErrorCode(code)) {
                                return;
                            }
                            activity.runOnUiThread(new ShowErrorRunnable(this, message));
                            Toast.makeText(CardShowActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    };
                    CardUtils.getRestApi().vaildBizQrcode(bean, callback);
                } else if (scanResult.length() > 50 && scanResult.length() < 600) {
                    // Both callbacks below hide the spinner again, so it cannot stay visible after
                    // the request ends.
                    showLoading();//展示loading
                    BeginScanRequest bean = new BeginScanRequest(scanResult);
                    InterfaceCallback callback = new InterfaceCallback(this, new TypeToken<BaseResponse<BeginScanResponse>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(Call call, Object response) {
                            BaseResponse<BeginScanResponse> resultObject = (BaseResponse<BeginScanResponse>) response;
                            dismissLoading();//隐藏loading
                            Intent intent = new Intent(CardShowActivity.this, WebCardDetailActivity.class);
                            intent.putExtra("is_scan", "0");
                            // The response reaches WebCardDetailActivity through DataHolder under
                            // "scan_data" rather than as an intent extra.
                            DataHolder.setData("scan_data", resultObject.getData());
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Call call, String code, String message) {
                            dismissLoading();//隐藏loading
                            try {
                                CardUtils.showToast(CardShowActivity.this, message);
                            } catch (Exception e) {
                            }
                        }
                    };
                    OkHttpClient client = BeginScanClient.client;
                    // The begin-scan request goes through the BeginScanClient singleton rather
                    // than CardUtils.getRestApi().
                    BeginScanClient.InstanceHolder.INSTANCE.beginScan(bean, callback);
                } else if (scanResult.contains("post")) {
                    // Unlike the biz flow, no title or returnUrl is derived here, so the confirm
                    // dialog uses the default title.
                    qrcodeData = scanResult;
                    QrCodeRequst bean = new QrCodeRequst();
                    String qrcodeId = scanResult.substring(scanResult.indexOf(":") + 1);
                    bean.setQrcodeId(qrcodeId);
                    InterfaceCallback callback = new InterfaceCallback(this, new TypeToken<BaseResponse<QrCodeResponse>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(Call call, Object response) {
                            BaseResponse<QrCodeResponse> resultObject = (BaseResponse<QrCodeResponse>) response;
                            QrCodeResponse qrCodeResponse = resultObject.getData();
                            scanType = 2;
                            authMode = qrCodeResponse.getAuthMode();
                            showConfirmDialog(CardShowActivity.this, "", qrCodeResponse.getConfirmMsg());
                        }

                        @Override
                        public void onError(Call call, String code, String message) {
                            if (CardUtils.isPermanentErrorCode(code)) {
                                return;
                            }
                            Toast.makeText(CardShowActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    };
                    CardUtils.getRestApi().vaildPostQrcode(bean, callback);
                }
                break;
            case 300:
                // On success, the captured face image is read as Base64 from ImageHolder.
                // SdkConfig.authMode is set from the last validated code before the identity apply
                // starts.
                if (resultCode == RESULT_OK) {
                    //验证流程成功
                    String image = ImageHolder.getBitmapBase64();
                    SdkConfig.authMode = authMode;
                    CardVerifyCallback callback = new CardVerifyCallback(this, qrcodeData);
                    CardUtils.startIdentityApply(this, cardInfo.getCert(), image, cardListener, callback);
                } else {
                    //活体验证出错
                    if (scanResult.contains("biz")) {
                        authResult = 2;
                        postAuthResult(scanResult, 2);
                    }
                    dismissLoading();
                    // resultCode is mapped to a string resource that explains the liveness error.
                    String message = "活体错误信息," + getString(CardUtils.getErrorMessageRes(resultCode));
                    try {
                        CardUtils.showToast(this, message);
                    } catch (Exception e) {
                    }

                    // The scan for this card's bid is cancelled with code "1", and the server's
                    // reply is ignored.
                    CancelScanRequest cancelScanRequest = new CancelScanRequest();
                    cancelScanRequest.setBid(cardInfo.getBid());
                    cancelScanRequest.setCancelCode("1");
                    CardUtils.getRestApi().cancelScan(cancelScanRequest, new InterfaceCallback(this, new TypeToken<BaseResponse<Empty>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(Call call, Object response) {
                            BaseResponse<Empty> resultObject = (BaseResponse<Empty>) response;
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The re-authentication dialog, restored with the screen, closes itself: onStart asks for
        // the verification again.
        if (null != savedInstanceState && null != getSupportFragmentManager().findFragmentByTag("commonDialog")) {
            SharedStore.sharedValue = "";
        }
        // The CAS_CONFIG extra must be present. A null menu is replaced with an empty list so
        // MenuAdapter always gets a list.
        casConfigResponse = (CasConfigResponse) getIntent().getSerializableExtra("CAS_CONFIG");
        if (casConfigResponse.getMenu() != null) {
            menuItemList = casConfigResponse.getMenu();
        } else {
            menuItemList = new ArrayList<>();
        }
        casService = casConfigResponse.getService();
        // codeType 1 picks the health layout and any other value the work layout. Both layouts
        // must contain every id looked up below.
        if (SdkConfig.codeType == 1) {
            setContentView(R.layout.cassdk_card_health_show_activity);
        } else {
            setContentView(R.layout.cassdk_card_work_show_activity);
        }
        qrImage = findViewById(R.id.iv_qrcode);
        // tv_number later shows the certificate number and tv_time its validity date, both set in
        // onResume.
        tvSign = findViewById(R.id.tv_number);
        tvSex = findViewById(R.id.tv_time);
        loadingView = findViewById(R.id.pb_loading);
        refresh = findViewById(R.id.iv_refresh);
        tvCountDown = findViewById(R.id.tv_countdown);
        tvTime = findViewById(R.id.text_time);
        tvTime2 = findViewById(R.id.text_healthstaus);
        msgText = findViewById(R.id.text_msg);
        ScrollView cardShowSv = findViewById(R.id.cardShowSv);
        top = findViewById(R.id.top);

        servicePanel = findViewById(R.id.service_panel);
        serviceLab = findViewById(R.id.service_lab);
        serviceGrid = findViewById(R.id.service_grid);
        ImageView ivCtidBg = findViewById(R.id.cassdk_ctid_bg);
        ConstraintLayout clCtidLayout = findViewById(R.id.cassdk_ctid_layout);
        ConstraintSet cs = new ConstraintSet();
        cs.setDimensionRatio(R.id.cassdk_ctid_bg, "w,50:103");

        initTitleBar(true, "我的网证");
        more = findViewById(R.id.iv_right);
        more.setImageResource(R.drawable.cassdk_ic_more);
        top.setBackgroundResource(R.color.old_white);
        scan = findViewById(R.id.iv_right2);
        scan.setImageResource(R.drawable.cassdk_ic_scan);
        // INVISIBLE hides the scan icon but keeps its space in the title bar.
        if (!SdkConfig.scanEnabled) {
            scan.setVisibility(View.INVISIBLE);
        }
        refresh.setOnClickListener(new RefreshClickListener(this));

        scan.setOnClickListener(new ScanClickListener(this));

        PopupToggleClickListener popupToggleClickListener = new PopupToggleClickListener(this);
        // The whole right-hand title-bar container toggles the menu popup.
        findViewById(R.id.fl_right).setOnClickListener(popupToggleClickListener);
        View root = LayoutInflater.from(this).inflate(R.layout.cassdk_popup_list_layout, null);
        // A focusable popup with a background drawable and outside touch enabled closes when the
        // user touches outside it.
        menuPopup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        ListView listView = root.findViewById(R.id.pop_list);
        MenuAdapter menuAdapter = new MenuAdapter(this, menuItemList);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(new MenuItemClickListener(this));

        // A null list leaves the panel as the layout defines it, and an empty list hides the
        // panel. Otherwise the items go into a 4-column grid with a transparent selector.
        if (casService.getList() != null) {
            if (casService.getList().size() == 0) {
                servicePanel.setVisibility(View.GONE);
                serviceLab.setVisibility(View.GONE);
                serviceGrid.setVisibility(View.GONE);
            } else {
                servicePanel.setVisibility(View.VISIBLE);
                serviceLab.setVisibility(View.VISIBLE);
                serviceGrid.setVisibility(View.VISIBLE);
                serviceLab.setText(casService.getTitle());
                List<CasConfigResponse.CasService.ServiceItem> serviceList = casService.getList();
                adapter = new ServiceAdapter(this, serviceList);
                serviceGrid.setNumColumns(4);
                serviceGrid.setSelector(new ColorDrawable(0));
                serviceGrid.setAdapter(adapter);
                serviceGrid.setOnItemClickListener(new ServiceItemClickListener(this));
            }
        }

        // FLAG_SECURE keeps the card out of screenshots and the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        flag = getIntent().getStringExtra("flag");

        Window mWindow = getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        // Full brightness makes the QR code easier for scanners to read.
        mLayoutParams.screenBrightness = 1.0f;
        mWindow.setAttributes(mLayoutParams);

        // A Thread can be started only once, so the clock thread is started here and nowhere else.
        // It stops on its own after onDestroy.
        clockThread.start();
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so the clock thread ends at its next check, up to one second
        // later.
        destroyed = true;
        dismissPopups();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot schedule again, so the field is nulled and onResume builds a
        // new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        dismissPopups();
        // Keep-screen-on lasts only while the screen is resumed; onResume sets it again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cancelPollingTimers();
        cancelCountDown();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The card is reloaded on every resume, so a certificate replaced elsewhere is picked up
        // here.
        cardInfo = CardInfo.localCardInfo();
        Result ctidNumResult = CtidAuthService.getCtidNum(cardInfo.getCert());

        // No certificate number means the certificate cannot be used. Confirming clears the stored
        // cert in MMKV, opens CardAddActivity and finishes. The return skips the QR request and
        // all timers.
        if (ctidNumResult == null || ctidNumResult.value == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("网证已过期，请重新下载");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUtil.d("网证已过期-需要重新下载");
                    dialog.dismiss();
                    cardInfo.setCert("");
                    MMKV.defaultMMKV().encode(SdkConfig.CARD_INFO_KEY, cardInfo.toString());
                    startActivity(new Intent(CardShowActivity.this, CardAddActivity.class));
                    finish();
                }
            });
            builder.create().show();
            return;
        }
        tvSign.setText(((CtidNum) ctidNumResult.value).ctidNum);
        // validDate is cut at positions 4, 6 and 8 and joined with dots. For example, "20301231"
        // is shown as 2030.12.31.
        tvSex.setText("有效期至 " + ((CtidNum) ctidNumResult.value).validDate.substring(0, 4) + "." + ((CtidNum) ctidNumResult.value).validDate.substring(4, 6) + "." + ((CtidNum) ctidNumResult.value).validDate.substring(6, 8));
        // Forced true so requestQrcode does not skip because an earlier code was already drawn.
        loading = true;
        requestQrcode();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (SdkConfig.verifyEnabled) {
            // cancelCountDown in onPause nulls cdt, so a new timer is normally built on each
            // resume.
            if (cdt == null) {
                cdt = new CardCountDownTimer(this, SdkConfig.verifyTimeout, 1000L);
            }
            cdt.start();
        }
        // t2 first runs after 60.3 s and then every 60.3 s. codt counts the same period down in 1
        // s steps, and QrcodeTask restarts it on each refresh.
        t1 = new Timer();
        t2 = new QrcodeTask();
        codt = new CardShowCountDownTimer(this, 60300L, 1000L);
        t1.schedule(t2, 60300L, 60300L);
        codt.start();
        if (SdkConfig.qrCodeStatusPollingOn == 1) {
            timer = new Timer();
            task = new PollingScanTask(this);
            // Polling starts after 1 s and repeats every 3 s, only when the card's config turns it on. It is
            // stopped in onPause.
            timer.schedule(task, 1000L, 3000L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With verifyType 1 and no stored type, 1 is stored and the setting dialog is shown. A
        // different stored type overrides SdkConfig.verifyType.
        if (SdkConfig.verifyEnabled) {
            Integer verifyType = CardUtils.getVerifyType(this);
            if (SdkConfig.verifyType == 1) {
                if (verifyType == null) {
                    CardUtils.updateType(this, 1);
                    showVerifyDialog();
                } else if (verifyType != 1) {
                    SdkConfig.verifyType = verifyType;
                }
            }
        }
        VerifyInfoEntity verifyInfoEntity = CardUtils.getOrCreateCardRecord(this);
        // With no record, the stop time is now, so elapsed time is 0 and only an empty sharedValue
        // can trigger the check below.
        long stopTime = 0;
        if (verifyInfoEntity == null) {
            stopTime = System.currentTimeMillis();
        } else {
            stopTime = verifyInfoEntity.getStopTimestamp();
        }
        // && binds tighter than ||, so this reads (elapsed >= timeout && backgrounded) ||
        // sharedValue empty. For example, with a 60000 ms timeout and a stop 90 s ago while
        // backgrounded, it fires. Setting "QUIT" keeps a quick later restart from firing it again.
        if ((System.currentTimeMillis() - stopTime) >= SdkConfig.verifyTimeout && SdkConfig.backgrounded || SharedStore.sharedValue.equals("")) {
            SharedStore.sharedValue = "QUIT";
            SdkConfig.backgrounded = false;
            checkVerifyState(this, false, cardListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d("--------onStop------");
        // Marks the app as backgrounded and stores the stop time that onStart compares with
        // SdkConfig.verifyTimeout.
        SdkConfig.backgrounded = true;
        VerifyInfoEntity verifyInfoEntity = CardUtils.getOrCreateCardRecord(this);
        if (verifyInfoEntity != null) {
            verifyInfoEntity.stopTimestamp = System.currentTimeMillis();
            CardUtils.saveVerifyInfo(this, verifyInfoEntity);
        }
    }

    /**
     * 取消轮询计时器 t1 与取消轮询任务 t2 。
     */
    public final void cancelPollingTimers() {
        // t1 and t2 are cancelled only as a pair, because onResume always creates them together.
        if (t1 != null && t2 != null) {
            t1.cancel();
            t2.cancel();
            t1 = null;
            t2 = null;
        }
        // 取消 codt 倒计时器
        if (codt != null) {
            codt.cancel();
            codt = null;
        }
    }

    /**
     * 取消倒计时器 cdt 。
     */
    public final void cancelCountDown() {
        if (cdt == null) {
            return;
        }

        cdt.cancel();
        cdt = null;
    }

    public final void showVerifyDialog() {
        verifySettingDialog = new VerifySettingDialog(this);
        verifySettingDialog.setCancelable(true);
        verifySettingDialog.show(getSupportFragmentManager(), "verifySettingDialog");
        // Runs the fragment transaction at once, so the dialog is attached before this method
        // returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Only dismisses; the fields keep their objects.
     */
    public final void dismissPopups() {
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        if (delDialog != null) {
            delDialog.dismiss();
        }
        if (verifySettingDialog != null) {
            verifySettingDialog.dismiss();
        }
    }

    public static void showWarningDialog(CardShowActivity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DismissDialogListener(activity));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Static setter that returns the new value. QrcodeTask uses it from its timer thread.
     */
    public static boolean setLoading(CardShowActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    //Thread-sourced messages delivered to clock updater
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tvTime.setText(SystemUtil.getTime());
            }
        }
    };


    /**
     * Sleeps one second, then asks uiHandler for a clock update. An interrupt is only logged, and
     * the loop ends only when destroyed becomes true.
     */
    public Thread clockThread = new Thread() {
        @Override
        public void run() {
            super.run();
            while (!destroyed) {
                try {
                    //Update clock once per second
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Post message to Handler for processing
                uiHandler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Kept between results; request 200 resets it, while the liveness result (300) reads the last
     * scanned code.
     */
    public String scanResult = "";
    public String returnUrl = "";

    /**
     * 生成二维码请求
     */
    public final void requestQrcode() {
        // Skips while loading is false, that is, after a code has been drawn and before QrcodeTask
        // or onResume sets it true again.
        if (!loading) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // The CtidAuthService calls run off the main thread. The destroyed check drops the request
        // if the screen closed first.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (destroyed) {
                    return;
                }
                //生成安信二维码数据
                IctidAuthService.ApplyData applyData = new IctidAuthService.ApplyData(0, SdkConfig.organizeId, SdkConfig.ctidAppId);
                CtidAuthService ctidAuthService = new CtidAuthService(CardShowActivity.this);
                Result result = ctidAuthService.getApplyData(applyData);
                LogUtil.d("安信生码展码版本=" + (String) ctidAuthService.getAuthIDCardDataVer().value);
                QrcodeApplyRequest qrCodeRequst = new QrcodeApplyRequest(SdkConfig.ctidAppId, "G010", (String) result.value);
                IRestAPI api = CardUtils.getRestApi();
                CardShowQrCodeCallback callback = new CardShowQrCodeCallback(CardShowActivity.this,CardShowActivity.this, new QrcodeApplyTypeToken(CardShowActivity.this).getType(), (String) result.value);
                api.qrcodeApply(qrCodeRequst, callback);
            }
        }.start();
    }


    /**
     * 后台线程
     */
    public class QrcodeTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer thread: it sets loading there, then moves the request and the
            // countdown restart onto the UI thread.
            LogUtil.d("Qrcodezdd", "this is QrcodeTask");
            CardShowActivity.setLoading(CardShowActivity.this, true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestQrcode();
                    if (codt != null) {
                        codt.start();
                    }
                }
            });
        }
    }

    public int refreshCount = 0;

    /**
     * Returns at once when verification is off. With verifyType 1, a missing stored type shows the
     * setting dialog and a stored 1 returns; any other stored type is adopted. If expired, timers
     * and popups stop and a re-authentication dialog that cannot be cancelled is shown. Otherwise
     * the user is routed by verifyType: 2 card-empty screen, 3 password, 4 gesture, 5 biometric.
     * Routes 3 to 5 finish this activity, and other values do nothing.
     */
    public final void checkVerifyState(BaseFragmentActivity activity, boolean expired, OnCardListener cardListener) {
        if (!SdkConfig.verifyEnabled) {
            return;
        }
        Integer verifyType = CardUtils.getVerifyType(this);
        if (SdkConfig.verifyType == 1) {
            if (verifyType == null) {
                CardUtils.updateType(this, 1);
                showVerifyDialog();
                return;
            } else if (verifyType != 1) {
                SdkConfig.verifyType = verifyType;
            } else {
                return;
            }
        }
        if (expired) {
            this.cancelPollingTimers();
            this.cancelCountDown();
            this.dismissPopups();
            Boolean showLeft = true;
            Boolean showRight = true;
            CardBaseDialogCallback callback = new CardBaseDialogCallback(activity, cardListener);
            CommonDialog commonDialog = new CommonDialog(activity, "已超时，请重新认证", "取消", "重新认证", showLeft, showRight, callback);
            commonDialog.setCancelable(false);
            commonDialog.show(activity.getSupportFragmentManager(), "commonDialog");
            activity.getSupportFragmentManager().executePendingTransactions();
        } else {
            if (SdkConfig.verifyType == 2) {
                CardUtils.startCardEmptyActivity(activity, cardListener);
            } else if (SdkConfig.verifyType == 3) {
                VerifyInfoEntity verifyInfoEntity = CardUtils.getOrCreateCardRecord(this);
                // With no record, setPwd stays true and the password-setting screen opens.
                boolean setPwd = true;
                if (verifyInfoEntity != null) {
                    setPwd = TextUtils.isEmpty(verifyInfoEntity.password);
                }
                if (setPwd) {
                    SetPswdActivity.start(this, null);
                    finish();
                } else {
                    PassWordLoginActivity.start(this);
                    finish();
                }
            } else if (SdkConfig.verifyType == 4) {
                if (CardUtils.isCertEmpty(this)) {
                    SetGestureActivity.start(this, null);
                    finish();
                } else {
                    GestureLoginActivity.start(this);
                    finish();
                }
            } else if (SdkConfig.verifyType == 5) {
                BiometricActivity.launch(this);
                finish();
            }
        }
    }

    public final void postAuthResult(String scanResult, int authCode) {
        BizAuthResultRequest bizAuthResultRequest = new BizAuthResultRequest();
        // Sends the id after the first colon, this card's bid, the result code and the current
        // time in milliseconds.
        String qrcodeID = scanResult.substring(scanResult.indexOf(":") + 1);
        bizAuthResultRequest.setQrcodeId(qrcodeID);
        bizAuthResultRequest.setBid(cardInfo.getBid());
        bizAuthResultRequest.setResult(authCode);
        bizAuthResultRequest.setTime(System.currentTimeMillis());
        InterfaceCallback callback = new InterfaceCallback(this, new TypeToken<BaseResponse<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(Call call, Object response) {
                BaseResponse<String> resultObject = (BaseResponse<String>) response;
                // The code is compared as text against "0". Visit codes get no dialog, and
                // authResult picks the message.
                if ((resultObject.getCode() + "").equals("0")) {
                    if (!bizCode.equals("visit")) {
                        if (authResult == 0) {
                            showWarningDialog(CardShowActivity.this, "授权已取消");
                        } else if (authResult == 1) {
                            showWarningDialog(CardShowActivity.this, "授权成功");
                        } else if (authResult == 2) {
                            showWarningDialog(CardShowActivity.this, "授权失败");
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, String code, String message) {
                if (CardUtils.isPermanentErrorCode(code)) {
                    return;
                }
                Toast.makeText(CardShowActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        CardUtils.getRestApi().postBizQrcodeUpload(bizAuthResultRequest, callback);
    }

    /**
     * 显示安信网证内部信息的二维码
     */
    public final void showQrCode(CreateQrCodeResponse qrCodeRequst, HealthResponse healthResponse) {
        // Health status is used only for codeType 1 with a response. Otherwise "" reaches the
        // default branch and hides tvTime2.
        String healthStaus = "";
        if (SdkConfig.codeType == 1 && healthResponse != null) {
            healthStaus = healthResponse.getHealthyStatus();
        }
        ForegroundColorSpan foreground = new ForegroundColorSpan(getResources().getColor(R.color.text_gray));
        switch (healthStaus) {
            case "10":
                String chkred = getText(R.string.cassdk_health_staus_red).toString();
                SpannableStringBuilder stylerd = new SpannableStringBuilder(chkred);
                ForegroundColorSpan foregroundRed = new ForegroundColorSpan(getResources().getColor(R.color.chkred));
                // The first four characters are gray and the rest take the status color, so each
                // status string must be at least four characters long.
                stylerd.setSpan(foreground, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stylerd.setSpan(foregroundRed, 4, chkred.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTime2.setText(stylerd);
                break;
            case "00":
                String chkgreen = getText(R.string.cassdk_health_staus_green).toString();
                SpannableStringBuilder style = new SpannableStringBuilder(chkgreen);
                ForegroundColorSpan foreGreen = new ForegroundColorSpan(getResources().getColor(R.color.chkgreen));
                style.setSpan(foreground, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(foreGreen, 4, chkgreen.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTime2.setText(style);
                break;
            case "01":
                String chkyellow = getText(R.string.cassdk_health_staus_yellow).toString();
                SpannableStringBuilder styleyw = new SpannableStringBuilder(chkyellow);
                ForegroundColorSpan foreyellow = new ForegroundColorSpan(getResources().getColor(R.color.chkyellow));
                styleyw.setSpan(foreground, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleyw.setSpan(foreyellow, 4, chkyellow.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTime2.setText(styleyw);
                break;
            default:
                tvTime2.setVisibility(View.GONE);
                break;
        }

        String qrsourcedata = qrCodeRequst.getImgStream();

        int width = Integer.parseInt(qrCodeRequst.getWidth());
        LogUtil.e("qrsourcedata=", qrsourcedata);
        // The bytes hold one bit per module, most significant bit first, with each row padded to
        // whole bytes.
        byte[] bytes = Base64.decode(qrsourcedata, Base64.DEFAULT);
        // Each module is 720/width pixels (integer division), with a 3-module margin on each side.
        // For example, width 25 gives 28 px modules, 31 modules across and a 868 px bitmap.
        int qrBitWidth = 720;
        final int appendWith = 3;
        int originalBitWidth = width + (appendWith * 2);
        int qrWidth = originalBitWidth * (qrBitWidth / width);

        Bitmap newBitmap = Bitmap.createBitmap(qrWidth, qrWidth, Bitmap.Config.ARGB_8888);
        newBitmap.eraseColor(Color.parseColor("white"));
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        // Dark modules take the health status color, or black when there is no status.
        String backGroundColor = healthStaus;
        int color = Color.BLACK;
        if ("10".equals(backGroundColor)) {
            color = getResources().getColor(R.color.chkred);
        } else if ("01".equals(backGroundColor)) {
            color = getResources().getColor(R.color.chkyellow);
        } else if ("00".equals(backGroundColor)) {
            color = getResources().getColor(R.color.chkgreen);
        }
        // Bytes per row, rounded up. For example, width 25 gives 4.
        int index = ((width + 7) / 8);
        // 记录像素色值
        int pixColor = 0;
        for (int row = 0; row < width; ++row) {
            int rowOffset = row * index;
            for (int column = 0; column < width; ++column) {
                // Column 10 reads byte rowOffset+1 with mask 1<<5. A clear bit paints white and a
                // set bit paints the chosen color.
                pixColor = (bytes[rowOffset + (column / 8)] & (1 << (7 - (column % 8)))) == 0 ? Color.WHITE : color;
                int left = (column + appendWith) * (qrBitWidth / width);
                int top = (row + appendWith) * (qrBitWidth / width);
                int right = left + qrBitWidth / width;
                int bottom = top + qrBitWidth / width;
                paint.setColor(pixColor);
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }

        // ************************绘制图标 *********************
        try {
            AssetManager assetManager = getResources().getAssets();
            InputStream is = assetManager.open("logo_ctid.png");
            Bitmap bmLogo = BitmapFactory.decodeStream(is);
            int btWidth = bmLogo.getWidth();
            int btHeight = bmLogo.getHeight();
            // The canvas is scaled around its center, so the logo drawn centered at native size
            // ends up 58/315 of the bitmap wide. For example, 868 px gives about 160 px.
            float newLogoWidth = qrWidth * 58f / 315f;
            float scaleWidth = newLogoWidth / btWidth;
            int startX = (qrWidth - btWidth) / 2;
            int startY = (qrWidth - btHeight) / 2;
            canvas.scale(scaleWidth, scaleWidth, qrWidth / 2, qrWidth / 2);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(bmLogo, startX, startY, null);
            canvas.save();
            canvas.restore();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ************************绘制图标end *********************
        try {
            qrImage.setImageBitmap(newBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing loading blocks requestQrcode until the next refresh. refreshCount and flag are
        // reset, and the listener is told that a code was created.
        loading = false;
        loadingView.setVisibility(View.GONE);
        msgText.setVisibility(View.GONE);
        refreshCount = 0;
        flag = "";
        if (cardListener != null) {
            cardListener.createQrcodeSucc();
        }
    }
}
