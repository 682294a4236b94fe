/*
 * Camera QR-scanning screen that sorts the decoded text into one of several kinds and either hands
 * it back to the caller with result code 200 or opens it in BaseWebActivity. The ZBarView reports
 * results through the QRCodeView.Delegate callbacks. The camera runs between onStart and onStop,
 * and onPause sets the shared SdkConfig.paused flag. The checks in onScanQRCodeSuccess run in a
 * fixed order ("biz", then "http", then length, then "post"), and the first match decides the
 * outcome.
 */
package com.jalvevia.cassdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.utils.LogUtil;

/**
 * 扫码主页
 */
public class ScanActivity extends BaseFragmentActivity implements QRCodeView.Delegate {

    public ZBarView scanView;
    public RelativeLayout titleLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_scan_activity);
        // 设置标题栏
        titleLayout = findViewById(R.id.rl_title);
        scanView = findViewById(R.id.zxingview);

        // Reads the system status bar height so the title bar can be given a top margin of exactly
        // that many pixels and sit below the status bar.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int top = getResources().getDimensionPixelSize(resourceId);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, top, 0, 0);
        titleLayout.setLayoutParams(titleParams);

        // Routes decode results and camera errors from the scan view to the callbacks below.
        scanView.setDelegate(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the SDK-wide paused flag each time this screen leaves the foreground.
        SdkConfig.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e("scanQrResult=", result);
        // A null or empty result shows a toast and closes the screen without setting a result.
        if (!(TextUtils.isEmpty(result))) {
            // This test runs before the "http" test, so a URL that contains "biz" is returned as
            // bizdata. When SdkConfig.bizEnabled is 0, the screen shows a toast and closes with no
            // result.
            if(result.contains("biz")){
                if(SdkConfig.bizEnabled == 0 ){
                    // Any exception from the toast is swallowed so that finish() still runs.
                    try {
                        CardUtils.showToast(this, "无效内容");
                    } catch (Exception e) {
                    }
                    finish();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("bizdata", result);
                setResult(200, intent);
                finish();
                return;
            }

            if(result.contains("http")){
                // For links to the address portal, the extra holds only the literal "address" and
                // not the scanned text; any other http text is opened as a web page.
                if(result.contains("add.fujian.gov.cn")){
                    Intent intent = new Intent();
                    intent.putExtra("address", "address");
                    setResult(200, intent);
                    finish();
                }else {
                    Intent intent = new Intent(this, BaseWebActivity.class);
                    intent.putExtra("URL", result);
                    startActivity(intent);
                    finish();
                }
                return;
            }

            // Text from 51 to 599 characters long is returned as workdata. For example, 600
            // characters falls through to the "post" test. When SdkConfig.workEnabled is 0, the
            // screen shows a toast and closes.
            if(result.length() > 50 && result.length() < 600 && !result.contains("add.fujian.gov.cn")){
                if(SdkConfig.workEnabled == 0 ){
                    try {
                        CardUtils.showToast(this, "无效内容");
                    } catch (Exception e) {
                    }
                    finish();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("workdata", result);
                setResult(200, intent);
                finish();
                return;
            }

            // If no branch above matched and the text has no "post", nothing is returned and the
            // activity stays open.
            if(result.contains("post")){
                if(SdkConfig.postEnabled == 0 ){
                    try {
                        CardUtils.showToast(this, "无效内容");
                    } catch (Exception e) {
                    }
                    finish();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("postdata", result);
                setResult(200, intent);
                finish();
            }

        }else {
            try {
                CardUtils.showToast(this, "无效内容");
            } catch (Exception e) {
            }
            finish();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtil.d("打开相机出错");
    }

    @Override
    public void onStart() {
        super.onStart();
        // 开启摄像头预览
        scanView.startCamera();
        // 显示扫描框
        scanView.startSpotAndShowRect();

    }

    @Override
    public void onStop() {
        // 关闭摄像头预览，并且隐藏扫描框
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

}
