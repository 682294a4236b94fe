/*
 * Final step of QR-code generation. It draws the bit matrix returned by createQrCode into a
 * bitmap, overlays a logo from assets, and passes the image as Base64 to the session's
 * OnCardListener. For a permanent error code there are two outcomes. It retries every 3 seconds
 * for "addcard" sessions; otherwise it deletes the local certificate and opens CardAddActivity.
 * For certificate-failure codes or messages containing 已冻结, it only deletes the certificate. It
 * shares the static retryCount with QrCodeSession and resets it on success.
 */
package com.jalvevia.cassdk.callback2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.text.TextUtils;
import android.util.Base64;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.callback.ShowErrorRunnable;
import com.jalvevia.cassdk.cardflow.CertFinishWithCallbackListener;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.CreateQrCodeResponse;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.ui.card.CardAddActivity;
import com.jalvevia.cassdk.ui.card.CardPhoneActivity;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.okhttp3.Call;

import java.io.InputStream;
import java.lang.reflect.Type;

public class QrCodeGenerateCallback extends InterfaceCallback {
    public final CtidQrRequestCallback owner;

    public QrCodeGenerateCallback(CtidQrRequestCallback owner, Activity activity, Type type) {
        super(activity, type);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call call, Object data) {
        BaseResponse<CreateQrCodeResponse> response = (BaseResponse<CreateQrCodeResponse>) data;
        QrCodeSession session = owner.session;
        CreateQrCodeResponse codeData = response.getData();
        String strDate = codeData.getImgStream();
        // The number of modules per side, as a decimal string. A non-numeric value throws
        // NumberFormatException, and 0 makes the scale computation divide by zero.
        int module = Integer.parseInt(codeData.getWidth());

        LogUtil.e("qrsourcedata=", strDate);
        // Row-major bits, each row padded to whole bytes, with the most significant bit as the
        // leftmost module.
        byte[] dots = Base64.decode(strDate, Base64.DEFAULT);
        // Integer division: 25 modules gives scale 28 (720/25 = 28.8, truncated) and qrSizePx = 33
        // × 28 = 924. More than 720 modules gives scale 0, and createBitmap then throws.
        int scale = 720 / module;
        // The 8 extra modules form a 4-module white margin on each side, which matches the +4
        // offsets below.
        int qrSizePx = (module + 8) * scale;
        Bitmap bitmap = Bitmap.createBitmap(qrSizePx, qrSizePx, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("white"));

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Bytes per row, rounded up: 25 modules gives (25 + 7) / 8 = 4 bytes.
        int rowLen = (module + 7) / 8;
        for (int y = 0; y < module; y++) {
            int rowPos = y * rowLen;
            for (int x = 0; x < module; x++) {
                // Example: x = 10 reads byte rowPos + 1 with mask 1 << 5 (0x20).
                int bitValue = dots[rowPos + x / 8] & (1 << (7 - x % 8));
                paint.setColor(bitValue != 0 ? Color.BLACK : Color.WHITE);
                int startY = (y + 4) * scale;
                int startX = (x + 4) * scale;
                canvas.drawRect(startX, startY, startX + scale, startY + scale, paint);
            }
        }

        // 添加logo
        try {
            InputStream is = session.activity.getResources().getAssets().open("logo_ctid.png");
            Bitmap logo = BitmapFactory.decodeStream(is);
            int imgWidth = logo.getWidth();
            int imgHeight = logo.getHeight();
            // The logo width target is 58/315 of the side; for 924 px that is about 170 px, and
            // _scale maps the logo's own width to it.
            float heightP = qrSizePx * 58.0F / 315.0F;
            float _scale = heightP / imgWidth;

            // Centred in unscaled coordinates. Scaling around the bitmap centre keeps it centred
            // at the new size.
            int logoX = (qrSizePx - imgWidth) / 2;
            int logoY = (qrSizePx - imgHeight) / 2;

            canvas.scale(_scale, _scale, qrSizePx / 2, qrSizePx / 2);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(logo, logoX, logoY, null);

            canvas.save();
            canvas.restore();

            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        OnCardListener cardListener = session.cardListener;
        // With no listener the image is discarded, but the counter and action are still reset.
        if (cardListener != null) {
            cardListener.getQRcodeBase64(session.cardInfo.getUserId(),
                    session.cardInfo.getBid(), CardUtils.bitmapToBase64(bitmap));
        }

        // Clearing action means later permanent errors in this session no longer take the retry
        // path.
        QrCodeSession.retryCount = 0;
        session.action = "";
    }

    @Override
    public void onError(Call call, String code, String err) {
        if (CardUtils.isPermanentErrorCode(code)) {
            QrCodeSession session = owner.session;
            String applyValue = owner.applyValue;
            if (!CardUtils.isCertFailCode(code) && !err.contains("已冻结")) {
                // Only "addcard" sessions retry, reusing applyValue after 3 seconds on the session
                // handler. The failure that brings the static count to 10 shows a toast and posts
                // no retry.
                if ("addcard".equals(session.action)) {
                    QrCodeSession.retryCount++;
                    if (QrCodeSession.retryCount == 10) {
                        CardUtils.showToast(session.activity, "数据同步中，请稍后再试");
                        return;
                    }
                    session.handler.postDelayed(new RetryApplyTask(session, applyValue), 3000);
                    return;
                }

                CardUtils.showToast(session.activity, TextUtils.isEmpty(err) ? "请重新添加网证" : err);
                Activity hostActivity = session.activity;
                OnCardListener cardListener = session.cardListener;
                // The local certificate is removed before the user is sent to add a card again.
                CardInfo.deleteCert(hostActivity);
                // CardPhoneActivity gets the listener only for retry or lock codes.
                boolean needsPhone = CardUtils.isRetryErrorCode(code) || CardUtils.isCertLockCode(code);
                CertFinishWithCallbackListener finishListener = new CertFinishWithCallbackListener(hostActivity, cardListener);
                // The static listener fields are set before startActivity so the new activity
                // finds them when it starts.
                CardAddActivity.certListener = finishListener;
                if (needsPhone) {
                    CardPhoneActivity.certListener = finishListener;
                }
                hostActivity.startActivity(new Intent(hostActivity, CardAddActivity.class));
                // Finishing the host removes it from the back stack behind CardAddActivity.
                hostActivity.finish();
            } else {
                CardUtils.showToast(session.activity, TextUtils.isEmpty(err) ? "网证已冻结" : err);
                CardInfo.deleteCert(session.activity);
            }
            return;
        }
        // Non-permanent errors are shown on the UI thread through ShowErrorRunnable.
        activity.runOnUiThread(new ShowErrorRunnable(this, err));
    }
}
