/*
 * Reads house-number address QR codes, from the camera or from a gallery image, and returns the
 * address text to the caller with result code 200. A decoded link containing "addr?id=" followed
 * by a 36-character id is rewritten to an address-list page. That page is fetched over HTTP on a
 * worker thread, and the labelled fields are cut out of its HTML with extractBetween. Any other
 * content shows a toast, waits one second and restarts spotting. Camera handling follows
 * onStart/onStop, and onPause sets SdkConfig.paused.
 */
package com.jalvevia.cassdk.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.utils.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 扫码地址
 */
public class ScanAddressActivity extends BaseFragmentActivity implements QRCodeView.Delegate {

    public ZBarView scanView;
    public RelativeLayout titleLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_scan_address_activity);
        // 设置标题栏
        titleLayout = findViewById(R.id.rl_title);
        scanView = findViewById(R.id.zbarview);

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int top = getResources().getDimensionPixelSize(resourceId);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, top, 0, 0);
        titleLayout.setLayoutParams(titleParams);

        scanView.setDelegate(this);

        // The gallery button opens an image picker with request code 400. onActivityResult passes
        // the chosen file path to scanView.decodeQRCode, and its result arrives in
        // onScanQRCodeSuccess just like a camera scan.
        findViewById(R.id.choice_img).setOnClickListener(this::pickImage);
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
        SdkConfig.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onScanQRCodeSuccess(String content) {
        if (!(TextUtils.isEmpty(content))) {
            // 识别成功
            if(content.contains("http")) {
                if(content.contains("addr?id=")) {
                    String stringuuid = content.substring(0, content.indexOf("addr?id="));
                    String body = stringuuid + "addr?id=";
                    String uuid = content.substring(body.length(), content.length());

                    // Only an id of exactly 36 characters is accepted; any other length shows the
                    // unsupported-code toast.
                    if (!content.contains("addr?id=") || uuid.length() != 36) {
                        Toast.makeText(ScanAddressActivity.this, "非福建地区门牌码，暂不支持识别", Toast.LENGTH_SHORT).show();

                        try {
                            // Blocks the calling thread for one second and then restarts spotting.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        scanView.startSpotAndShowRect();
                    } else {
                        //创建线程
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //创建URL对象
                                    URL url = null;
                                    String codeUrl = "";
                                    String re_url = "";
                                    // Swaps the "addr?id=" path for the list page path ending in
                                    // "systemid=", so the id becomes the query value. If neither
                                    // host matches, codeUrl stays empty, new URL throws, and
                                    // control goes to the catch block.
                                    if (content.contains("www.fjadd.com/")) {
                                        re_url = "www.fjadd.com/shhyy/addr_list.jsp?systemid=";
                                        codeUrl = content.replace("www.fjadd.com/addr?id=", re_url);
                                    } else if (content.contains("add.fujian.gov.cn/")) {
                                        re_url = "fjadd.com/shhyy/addr_list.jsp?systemid=";
                                        codeUrl = content.replace("add.fujian.gov.cn/addr?id=", re_url);
                                    }
                                    url = new URL(codeUrl);

                                    //获取连接对象
                                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                    //设置请求方式
                                    conn.setRequestMethod("GET");
                                    //设置超时时间
                                    conn.setConnectTimeout(5000);
                                    // Connect and read each time out after 5 seconds; a timeout
                                    // ends up in the catch block.
                                    conn.setReadTimeout(5000);

                                    int responseCode = conn.getResponseCode();

                                    // Any status other than 200 leaves the activity open with no
                                    // result set.
                                    if (responseCode == 200) {
                                        InputStream inputStream = conn.getInputStream();
                                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                                        StringBuilder response = new StringBuilder();
                                        String line;
                                        while ((line = reader.readLine()) != null) {
                                            // Each label line ("省市区县", "地址名称" or "地址编码") is
                                            // followed by a line holding the value between "\">"
                                            // and "</div>". The extra readLine consumes that value
                                            // line, so it is never tested as a label. Values are
                                            // joined with a trailing space, for example "A B C ".
                                            if (line.contains("省市区县") || line.contains("地址名称") || line.contains("地址编码")) {
                                                String strAddress = reader.readLine();
                                                String address = extractBetween(strAddress, "\">", "</div>") + " ";
                                                response.append(address);
                                            }
                                        }
                                        //通过setResult把数据传回
                                        Intent intent = new Intent();
                                        intent.putExtra("address", response.toString());
                                        ScanAddressActivity.this.setResult(200, intent);
                                        conn.disconnect();

                                        finish();
                                    }
                                } catch (Exception e) {
                                    // On any failure, this thread gets a Looper and an intent with
                                    // no extras is returned under code 200, so the caller receives
                                    // no "address" extra. Looper.loop() then blocks this worker
                                    // thread.
                                    Looper.prepare();
                                    Intent intent = new Intent();
                                    ScanAddressActivity.this.setResult(200, intent);
                                    finish();
                                    Looper.loop();
                                }
                            }
                        }).start();
                    }
                }else {
                    // 非福建地区门牌码，边界说明
                    Toast.makeText(ScanAddressActivity.this, "非福建地区门牌码，暂不支持识别", Toast.LENGTH_SHORT).show();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    scanView.startSpotAndShowRect();
                }
            }else {
                // 非福建地区门牌码，边界说明
                Toast.makeText(ScanAddressActivity.this, "非福建地区门牌码，暂不支持识别", Toast.LENGTH_SHORT).show();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                scanView.startSpotAndShowRect();
            }
        }else {
            try {
                // Empty content, such as a gallery image with no code in it, shows a retry toast
                // and restarts spotting.
                CardUtils.showToast(this, "识别失败，请重试");
            } catch (Exception e) {
            }
            scanView.startSpotAndShowRect();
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

    private void pickImage(View view) {
        // Opens the system picker on external images; request code 400 marks its return in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 400);
    }

    /**
     * 识别从相册选取的图片中的二维码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_CANCELED) {
            return;
        }
        if (400 == requestCode) {
            if (data != null) {
                Uri uri = data.getData();
                // decodeQRCode takes a file path, so the MediaStore DATA column is queried to turn
                // the picked content Uri into a path.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null) {
                    //将光标移至开头
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex(proj[0]);
                    //最后根据索引值获取图片路径
                    String path = cursor.getString(index);
                    cursor.close();
                    // The decode result is delivered to onScanQRCodeSuccess, so gallery codes go
                    // through the same checks as camera scans.
                    scanView.decodeQRCode(path);
                }else {
                    try {
                        CardUtils.showToast(this, "图片路径为空");
                    } catch (Exception e) {
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 辅助方法， 做动态截取2个标记字符串之间的字符串操作
     */
    public String extractBetween(String info, String startStr, String endStr) {
        // Both markers are searched from the start of info. The result runs from just after the
        // first startStr up to the first endStr. For example, "<div class=\"v\">Fuzhou</div>"
        // gives "Fuzhou". If either marker is missing, an explanatory message is returned instead,
        // and that message becomes part of the address.
        int startIndex = info.indexOf(startStr);
        int endIndex = info.indexOf(endStr);
        if (startIndex < 0) {
            return "字符串 :---->" + info + "<---- 中不存在 " + startStr + ", 无法截取目标字符串";
        }
        if (endIndex < 0) {
            return "字符串 :---->" + info + "<---- 中不存在 " + endStr + ", 无法截取目标字符串";
        }
        String result = info.substring(startIndex, endIndex).substring(startStr.length());
        return result;
    }

}
