/*
 * Handles the reply to the QR code creation request that QrcodeApplyCallback sends. On success it
 * decodes a Base64 bit grid of QR modules and paints each module as a square on a white bitmap
 * with a one-module border. It overlays a logo from assets at the centre, shows the bitmap in the
 * activity's qrcodeView and resets the retry state. On error, permanent codes lead to a delayed
 * retry, to finishing the activity, or to deleting the local certificate, depending on the code,
 * the message and the activity's flag. The retry counter num and flag live on
 * MyDataCardDetailActivity, so they persist across the fresh callbacks each retry creates.
 */
package com.jalvevia.cassdk.carddetail;

import com.jalvevia.cassdk.callback.ShowErrorRunnable;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.CreateQrCodeResponse;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.okhttp3.Call;

import java.io.InputStream;
import java.lang.reflect.Type;

public class QrCodeCreateCallback extends InterfaceCallback {
    /**
     * Gives access to the detail activity and identityNo, which onError needs to restart the apply
     * step.
     */
    public final QrcodeApplyCallback owner;

    public QrCodeCreateCallback(QrcodeApplyCallback qrcodeApplyCallback, Activity activity, Type responseType) {
        super(activity, responseType);
        owner = qrcodeApplyCallback;
    }

    @Override
    public void onSuccess(Call call, Object baseResponse) {
        MyDataCardDetailActivity activity = owner.detailActivity;
        CreateQrCodeResponse response = (CreateQrCodeResponse) ((BaseResponse) baseResponse).getData();
        ImageView imgview = activity.qrcodeView;
        String qrsourcedata = response.getImgStream();
        // w is the number of modules per side; a non-numeric width makes parseInt throw, and a
        // width of 0 makes the divisions below throw.
        int w = Integer.parseInt(response.getWidth());
        InputStream inputStream = null;

        LogUtil.e("qrsourcedata=", qrsourcedata);

        byte[] qrsource = Base64.decode(qrsourcedata, Base64.DEFAULT);//图片秘钥原始数据


        int size = 720;
        // Module size in pixels, by integer division, so the code only approximates 720: for w =
        // 33 each module is 21 px, the code is 693 px, and with the 42 px border the bitmap is 735
        // px square; a w above 720 gives 0 and createBitmap then fails on a zero size.
        int WIDTH = size  / w;
        int HEIGHT = size  / w;


        int qrSize = w * WIDTH;
        // One module of quiet border on each side, which is why graphLeft and graphTop equal one
        // module.
        int diff = 2 * WIDTH;
        int fullSize = qrSize + diff;
        int graphLeft = WIDTH;
        int graphTop = HEIGHT;

        Bitmap qc = Bitmap.createBitmap(fullSize, fullSize, Bitmap.Config.ARGB_8888);
        qc.eraseColor(Color.parseColor("white"));//白色底图

        Paint codePaint = new Paint();
        Canvas canvas = new Canvas(qc);

        // 每行按位存储，一个字节对应 8 个模块
        int bytesPerRow = (w + 7) / 8;
        // Row h starts at byte h * bytesPerRow; for w = 33 each row takes 5 bytes, so row 2 starts
        // at byte 10, and the array must hold w * bytesPerRow bytes or the read below goes out of
        // range.
        for (int h = 0; h < w; h++) {
            int eh = h * bytesPerRow;
            for (int i = 0; i < w; i++) {
                int cw = i / 8;
                // Bits are read most significant first: module i uses byte i / 8 and mask 0x80 >>
                // (i % 8), so i = 9 reads byte 1 with mask 0x40; a set bit paints black, a clear
                // bit white.
                codePaint.setColor(((qrsource[eh + cw] & (0x80 >> (i % 8))) == 0) ? Color.WHITE : Color.BLACK);
                canvas.drawRect(graphLeft + i * WIDTH,
                        h * HEIGHT + graphTop, graphLeft + i * WIDTH + WIDTH,
                        h * HEIGHT + graphTop + HEIGHT, codePaint);

            }
        }

        try {
            inputStream = activity.getResources().getAssets().open("logo_ctid.png");  //从文件夹中读取图片
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            int inside = 315;
            int logoWidth = 58;
            // Chosen so the drawn logo is logoWidth / inside of the bitmap width whatever the
            // asset's size: bmp width times scale equals fullSize * 58 / 315, about 135 px for a
            // 735 px bitmap.
            float scale = fullSize * (float) logoWidth / inside / bmp.getWidth();//缩放
            // The logo is centred in unscaled coordinates; since the scale below pivots on the
            // bitmap centre, that centre stays fixed and the scaled logo stays centred.
            int logo_left = (fullSize - bmp.getWidth()) / 2;                //图标绘制位置
            int logo_top = (fullSize - bmp.getHeight()) / 2;

            canvas.scale(scale, scale, fullSize / 2, fullSize / 2);

            // Clears no flags and adds anti-aliasing and bitmap filtering, so the scaled logo is
            // smoothed.
            PaintFlagsDrawFilter painterFlag = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            //设置canvas画布的抗锯齿性，同时这样画出来的图片就是清晰，不模糊
            canvas.setDrawFilter(painterFlag);

            canvas.drawBitmap(bmp, logo_left, logo_top, null);
            canvas.save();
            canvas.restore();
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        //生成二维码
        try {
            imgview.setImageBitmap(qc);
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.refreshEnabled = false;//未申请签发
        activity.loadingBar.setVisibility(View.GONE);
        activity.msgView.setVisibility(View.GONE);
        // Resetting num and flag ends any add-card retry loop, so a later error is not counted as
        // part of it.
        activity.num = 0;
        activity.flag = "";
        // The listener is a static field and is notified only when one has been registered.
        OnCardListener cardListener = MyDataCardDetailActivity.cardListener;
        if (cardListener != null) {
            cardListener.createQrcodeSucc();
        }
    }

    @Override
    public void onError(Call call, String resCode, String resMsg) {
        // Only permanent error codes are handled here; every other error falls through to
        // ShowErrorRunnable posted on the UI thread.
        if (CardUtils.isPermanentErrorCode(resCode)) {
            MyDataCardDetailActivity detailActivity = owner.detailActivity;
            String identityNo = owner.identityNo;
            // Certificate-failure codes and messages containing "已冻结" (frozen) take the else
            // branch, which deletes the local certificate; resMsg must be non-null here, since
            // contains is called on it.
            if (!CardUtils.isCertFailCode(resCode) && !resMsg.contains("已冻结")) {
                if ("addcard".equals(detailActivity.flag)) {
                    //刚添加网证时数据可能未同步，3 秒后重新申请，满 10 次退出
                    if (++detailActivity.num == 10) {
                        try {
                            CardUtils.showToast(detailActivity, "数据同步中，请稍后再试");
                        } catch (Exception e) {
                        }
                        detailActivity.finish();
                    } else {
                        // View.postDelayed runs the retry on the UI thread after 3000 ms, starting
                        // a fresh apply and create chain with the same identityNo while num keeps
                        // counting on the activity.
                        detailActivity.loadingBar.postDelayed(new QrcodeApplyRunnable(detailActivity, identityNo), 3000L);
                    }
                } else {
                    // Countdown and timers are stopped first so nothing refreshes the code while
                    // CardUtils.handleCertFailure takes over.
                    detailActivity.cancelCountdown();
                    detailActivity.cancelTimers();
                    // An empty or null message is replaced by a prompt to add the card again.
                    String msg = TextUtils.isEmpty(resMsg) ? "请重新添加网证" : resMsg;
                    try {
                        CardUtils.showToast(detailActivity, msg);
                    } catch (Exception e) {
                    }
                    CardUtils.handleCertFailure(detailActivity, resCode);
                }
            } else {
                //网证已冻结：删除本地网证
                detailActivity.cancelCountdown();
                detailActivity.cancelTimers();
                String msg = TextUtils.isEmpty(resMsg) ? "网证已冻结" : resMsg;
                try {
                    CardUtils.showToast(detailActivity, msg);
                } catch (Exception e) {
                }
                // The certificate is deleted before the add-card flow starts, so that flow begins
                // without the frozen certificate.
                CardInfo.deleteCert(detailActivity);
                CardUtils.startCardAdd(detailActivity, false);
            }
            return;
        }
        activity.runOnUiThread(new ShowErrorRunnable(this, resMsg));
    }
}
