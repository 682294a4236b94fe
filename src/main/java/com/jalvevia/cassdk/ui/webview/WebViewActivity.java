/*
 * Hosts a jsbridge BridgeWebView that loads the URL from the launching intent and exchanges JSON
 * messages with the page in both directions. onCreate reads the intent extras and sets the title
 * bar's visibility. It then runs initWebView to configure and load the page, and registers the
 * named handlers through which the page calls native code. Results go back to the page through
 * callHandler as Gson-serialized payloads: QR data from getQRcodeBase64, scan results from
 * onActivityResult, verification outcomes from sendVerifyCallBack, and CTID info built by
 * buildCtidInfoCallBack and sent by sendCtidInfoCallBack. Static SdkConfig flags link this screen
 * to others through onPause and onResume.
 */
package com.jalvevia.cassdk.ui.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.callback2.JsBridgeAdapter;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.jsbridge.CardVerifyHandler;
import com.jalvevia.cassdk.jsbridge.CasRequestHandler;
import com.jalvevia.cassdk.jsbridge.CloseActivityHandler;
import com.jalvevia.cassdk.jsbridge.DeviceSizeHandler;
import com.jalvevia.cassdk.jsbridge.DiscardCallBack;
import com.jalvevia.cassdk.jsbridge.IgnoredCallBack;
import com.jalvevia.cassdk.jsbridge.LogCallBack;
import com.jalvevia.cassdk.jsbridge.PhoneNumberHandler;
import com.jalvevia.cassdk.jsbridge.ScanHandler;
import com.jalvevia.cassdk.jsbridge.SdkVerifyHandler;
import com.jalvevia.cassdk.jsbridge.WebCardDetailHandler;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.ScanQrCodeCallBack;
import com.jalvevia.cassdk.model.WebGetCTIDInfoCallBack;
import com.jalvevia.cassdk.model.WebGetQRcodeBase64Back;
import com.jalvevia.cassdk.model.WebGetQRcodeBase64Date;
import com.jalvevia.cassdk.model.WebVerifyCallBack;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.tencent.mmkv.MMKV;

/**
 * Of the OnCardListener callbacks, only getQRcodeBase64 sends anything to the page; the others
 * have empty bodies.
 */
public class WebViewActivity extends BaseFragmentActivity implements OnCardListener {
    public TextView titleView;
    public ImageView backButton2;

    public BridgeWebView webView;
    public String pageTitle;
    public String certType;
    public CardInfo cardInfo;
    public static final int DEFAULT_RESULT = 0;
    public String webUrl = "";
    /**
     * bindPhone and topBarHidden start as empty strings, and onCreate replaces them only with
     * non-null extras, so the equals check in onCreate never sees null.
     */
    public String bindPhone = "";
    public String topBarHidden = "";
    public RelativeLayout titleLayout;
    /**
     * Set in onWindowFocusChanged as the content view's top minus the visible frame's top; it
     * stays 0 until the window first changes focus.
     */
    public int statusBarOffset;

    /**
     * Bound to the back image, it closes the activity at once, whereas the hardware back key in
     * onKeyDown walks the web history first.
     */
    private void onBackClick(View view) {
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        //清除网页缓存
        webView.clearCache(true);
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE together with the clearCache(true) above makes each load fetch from the
        // network; DOM storage and databases are separate from the HTTP cache and are kept.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(false);
        // Appends "app" with no separator, so a user agent ending in "Safari/537.36" becomes one
        // ending in "Safari/537.36app".
        String ua = settings.getUserAgentString();
        webView.getSettings().setUserAgentString(ua + "app");
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {

                titleView.setText(title);

            }
        });
        // Installed before loadUrl so the first load already goes through this client.
        webView.setWebViewClient(new JsBridgeAdapter(webView));
        webView.loadUrl(webUrl);
        //返回
        backButton2.setOnClickListener(this::onBackClick);
    }

    @Override
    public void createQrcodeSucc() {

    }

    @Override
    public void verifyFinished(String workData) {


    }

    /**
     * Reports failure only when userID and qrCode are both empty; with either one present it
     * succeeds, e.g. userID "" and qrCode "abc" gives code "0" with an empty userID. On failure
     * data stays null, and Gson leaves it out of the JSON.
     */
    @Override
    public void getQRcodeBase64(String userID, String bid, String qrCode) {
        WebGetQRcodeBase64Back webGetQRcodeBase64Back = new WebGetQRcodeBase64Back();
        WebGetQRcodeBase64Date webGetQRcodeBase64Date;
        if (TextUtils.isEmpty(userID) && TextUtils.isEmpty(qrCode)) {
            webGetQRcodeBase64Back.setCode("1");
            webGetQRcodeBase64Back.setMsg("获取失败");
        } else {
            webGetQRcodeBase64Back.setCode("0");
            webGetQRcodeBase64Back.setMsg("获取成功");
            webGetQRcodeBase64Date = new WebGetQRcodeBase64Date();
            webGetQRcodeBase64Date.setUserID(userID);
            webGetQRcodeBase64Date.setBid(bid);
            webGetQRcodeBase64Date.setQrCode(qrCode);
            webGetQRcodeBase64Back.setData(webGetQRcodeBase64Date);

        }
        String data = new Gson().toJson(webGetQRcodeBase64Back);
        Log.e("原生返回H5码图", data);
        webView.callHandler("nlpAppToWebSentQrCode", data, new IgnoredCallBack(this));
    }

    @Override
    public void downloadSucc(String path, String userId, String certType, String qrCode) {

    }

    /**
     * Handles only request code 1001 with the custom result code 200, not RESULT_OK; the scan text
     * in the "workdata" extra is wrapped and pushed to the page, and any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 200) {
            String workData = data.getStringExtra("workdata");
            ScanQrCodeCallBack scanQrCodeCallBack = new ScanQrCodeCallBack(workData, "扫描成功");
            String jsonData = new Gson().toJson(scanQrCodeCallBack);
            webView.callHandler("nlpAppToWebScanQrCodeCallBack", jsonData, new DiscardCallBack(this));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_webview);
        // Views are looked up before initWebView, which sets a listener and text on them, and
        // webUrl is read before initWebView loads it.
        titleView = findViewById(R.id.tv_title);
        backButton2 = findViewById(R.id.iv_back);
        webView = (BridgeWebView) findViewById(R.id.my_webview);
        titleLayout = findViewById(R.id.rv_title);
        webUrl = getIntent().getStringExtra("web_url");

        String bphone = getIntent().getStringExtra("bind_phone");
        if (bphone != null) {
            bindPhone = getIntent().getStringExtra("bind_phone");
        }
        String topBarHiddenTemp = getIntent().getStringExtra("topBarHidden");
        if (topBarHiddenTemp != null) {
            topBarHidden = getIntent().getStringExtra("topBarHidden");
        }

        // Only the exact value "1" hides the title bar; a missing or any other value shows it.
        if (topBarHidden.equals("1")) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }
        // Handlers are registered after loadUrl but within this same main-thread call, so they are
        // in place before any bridge message from the page is dispatched.
        initWebView();

        //处理返回键 前一页面
        webView.registerHandler("nlpWebToAppGoBack", new CloseActivityHandler(WebViewActivity.this));
        //扫描
        webView.registerHandler("nlpWebToAppScanQrCode", new ScanHandler(WebViewActivity.this));
        //卡片详情
        webView.registerHandler("nlpWebToAppWorkCardDetail", new WebCardDetailHandler(WebViewActivity.this));
        //获取手机屏幕宽高
        webView.registerHandler("nlpWebToAppGetMobileSize", new DeviceSizeHandler(WebViewActivity.this));
        //web获取系统当前手机号
        webView.registerHandler("nlpWebToAppGetCASPhone", new PhoneNumberHandler(WebViewActivity.this));

        //Web交给原生进行验证实名
        webView.registerHandler("nlpWebToAppVerify", new SdkVerifyHandler(WebViewActivity.this));
        //后台验证H5实名CTID
        webView.registerHandler("nlpWebToAppGetCTIDInfo", new CardVerifyHandler(WebViewActivity.this));
        //web获取二维码
        webView.registerHandler("nlpWebToAppGetQrCode", new CasRequestHandler(WebViewActivity.this));
    }

    /**
     * web调用原生认证结果后回调给web方法
     *
     * @param code 结果码
     * @param msg  消息
     */
    public final void sendVerifyCallBack(String code, String msg) {
        // Reloads cardInfo through CardInfo.localCardInfo() on every call and overwrites the
        // field; the bid, name and card number in the reply come from it.
        cardInfo = CardInfo.localCardInfo();
        WebVerifyCallBack verifyCallBack = new WebVerifyCallBack();
        verifyCallBack.setCode(code);
        verifyCallBack.setMsg(msg);
        verifyCallBack.setBid(cardInfo.getBid());
        verifyCallBack.setName(cardInfo.getName());
        verifyCallBack.setIDCardNumber(cardInfo.getCardNo());
        // userID is the string stored in the default MMKV instance under "cas_sdk_open_phone";
        // when that key is absent, decodeString yields null and Gson leaves userID out.
        verifyCallBack.setUserID(MMKV.defaultMMKV().decodeString("cas_sdk_open_phone"));
        String callbackJson = new Gson().toJson(verifyCallBack);
        webView.callHandler("nlpAppToWebVerifyCallBack", callbackJson, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("WEB认证结果回调", data);
            }
        });

    }

    /**
     * web调用原生获取CTID回调后给web方法
     *
     * @param cardInfo 获取结果信息
     */
    public static WebGetCTIDInfoCallBack buildCtidInfoCallBack(WebViewActivity activity, CardInfo cardInfo, Boolean isSucc) {
        // The fields copied depend on activity.certType: T01 bid; T02 ctid; T03 name and ID
        // number; T04 bid, name and ID number; T05 ctid, name and ID number; T06 all four. Any
        // other code leaves all of them unset. certType must be non-null, since a switch on a null
        // String throws NullPointerException.
        WebGetCTIDInfoCallBack webGetCTIDInfoCallBack = new WebGetCTIDInfoCallBack();
        switch (activity.certType) {
            case "T01":
                webGetCTIDInfoCallBack.setBid(cardInfo.getBid());
                break;
            case "T02":
                webGetCTIDInfoCallBack.setCtid(cardInfo.getCert());
                break;
            case "T03":
                webGetCTIDInfoCallBack.setName(cardInfo.getName());
                webGetCTIDInfoCallBack.setIDCardNumber(cardInfo.getCardNo());
                break;
            case "T04":
                webGetCTIDInfoCallBack.setBid(cardInfo.getBid());
                webGetCTIDInfoCallBack.setName(cardInfo.getName());
                webGetCTIDInfoCallBack.setIDCardNumber(cardInfo.getCardNo());
                break;
            case "T05":
                webGetCTIDInfoCallBack.setCtid(cardInfo.getCert());
                webGetCTIDInfoCallBack.setName(cardInfo.getName());
                webGetCTIDInfoCallBack.setIDCardNumber(cardInfo.getCardNo());
                break;
            case "T06":
                webGetCTIDInfoCallBack.setBid(cardInfo.getBid());
                webGetCTIDInfoCallBack.setCtid(cardInfo.getCert());
                webGetCTIDInfoCallBack.setName(cardInfo.getName());
                webGetCTIDInfoCallBack.setIDCardNumber(cardInfo.getCardNo());
                break;
        }
        // isSucc is unboxed here, so it must be non-null; codes "0" and "1" follow the same
        // success/failure convention as getQRcodeBase64.
        if (isSucc) {
            webGetCTIDInfoCallBack.setCode("0");
            webGetCTIDInfoCallBack.setMsg("成功获得");
        } else {
            webGetCTIDInfoCallBack.setCode("1");
            webGetCTIDInfoCallBack.setMsg("失败获得");
        }

        return webGetCTIDInfoCallBack;
    }

    public static void sendCtidInfoCallBack(WebViewActivity activity, WebGetCTIDInfoCallBack webGetCTIDInfoCallBack) {
        // Serializes the payload from buildCtidInfoCallBack and pushes it to the page; the page's
        // reply goes to LogCallBack.
        String jsonData = new Gson().toJson(webGetCTIDInfoCallBack);
        activity.webView.callHandler("nlpAppToWebGetCTIDInfoCallBack", jsonData, new LogCallBack(activity));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first. After visiting page A then page B, back shows A and is
        // consumed; a second back finds no history and falls through to the default handling,
        // which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared whenever this screen leaves the foreground.
        SdkConfig.active = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("返回的结果", SdkConfig.userCancelled + "");
        // Code "2" marks a user cancel, alongside the "0" and "1" codes used elsewhere; the flag
        // is only read here, so the message is sent again on each resume while the flag stays
        // true.
        if (SdkConfig.userCancelled) {
            sendVerifyCallBack("2", "用户已取消");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only statusBarOffset is kept; the metrics and rectangles are only logged. This runs each
        // time the window gains or loses focus.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.e("webview", "屏幕高:" + dm.heightPixels);
        //应用区域
        Rect outRect1 = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        Log.e("webview", "应用区顶部" + outRect1.top);
        Log.e("webview", "应用区高" + outRect1.height());
        Rect outRect2 = new Rect();
        // getDrawingRect uses the view's own coordinates, so its top is the scroll offset rather
        // than the view's position in the window; only its height is meaningful here.
        getWindow().findViewById(Window.ID_ANDROID_CONTENT).getDrawingRect(outRect2);
        Log.e("webview", "View绘制区域顶部-错误方法：" + outRect2.top);
        //正确方法
        int contentViewTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        Log.e("webview", "View绘制区域顶部-正确方法：" + contentViewTop);
        Log.e("webview", "View绘制区域高度：" + outRect2.height());
        //内容区顶部与可见区域顶部之差
        statusBarOffset = contentViewTop - outRect1.top;
    }
}
