package com.jalvevia.cassdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback2.QrCodeSession;
import com.jalvevia.cassdk.cardflow.CertFinishListener;
import com.jalvevia.cassdk.cardflow.CertFinishWithCallbackListener;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.DownParams;
import com.jalvevia.cassdk.model.License;
import com.jalvevia.cassdk.model.QrcodeParams;
import com.jalvevia.cassdk.ui.card.CardAddActivity;
import com.jalvevia.cassdk.ui.card.CardPhoneActivity;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.cassdk.utils.LogUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's entry for the app: it checks the SDK licence, takes the app's settings from it and
 * opens the card flow that the request type asks for (see Type).
 */
public class SdkApi {

    /** The licence file the app integrates, in its assets. */
    public static final String LICENSE_FILE = "cassdk_license.json";

    public static void openLog(boolean open) {
        LogUtil.enabled = open;
    }

    /** The business data the next card QR code carries. */
    public static void setQrcodeParams(QrcodeParams params) {
        SdkConfig.qrcodeExtra = params;
    }

    /**
     * Checks the licence file: 0 when it is present, complete, in its validity period and made for
     * this app; 10005 when it is missing, 10004 when it is unreadable or incomplete or out of date,
     * and 10006 when it names another package. A valid licence sets the SDK's settings.
     */
    public static int checkCert(Activity activity) {
        SdkConfig.appPackageName = activity.getPackageName();
        License license;
        try (InputStream in = activity.getAssets().open(LICENSE_FILE)) {
            license = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), License.class);
        } catch (Exception e) {
            LogUtil.e("SdkApi", "licence not found: " + e);
            return 10005;
        }
        if (license == null || TextUtils.isEmpty(license.getAppId()) || TextUtils.isEmpty(license.getAppKey())
                || TextUtils.isEmpty(license.getBaseUrl()) || TextUtils.isEmpty(license.getPackageName())) {
            return 10004;
        }
        long now = System.currentTimeMillis();
        if (now < license.getValidDateStart() || now > license.getValidDateEnd()) {
            return 10004;
        }
        SdkConfig.licensePackageName = license.getPackageName();
        if (!SdkConfig.licensePackageName.equals(SdkConfig.appPackageName)) {
            return 10006;
        }
        SdkConfig.appId = license.getAppId();
        SdkConfig.appKey = license.getAppKey();
        SdkConfig.appSecret = license.getAppSecret();
        SdkConfig.organizeId = license.getOrganizeId();
        SdkConfig.baseUrl = license.getBaseUrl();
        SdkConfig.ctidAppName = license.getCtidAppName();
        SdkConfig.encryptEnabled = license.isHasEncry();
        if (!TextUtils.isEmpty(license.getEncryptKey())) SdkConfig.sm4Key = license.getEncryptKey();
        return 0;
    }

    /** Checks the licence for a web page's request, telling the user when it fails. */
    public static boolean CASReq(Activity activity) {
        int code = checkCert(activity);
        if (code != 0) {
            CardUtils.showErrorDialog(activity, code);
            return false;
        }
        return true;
    }

    /**
     * Opens the card flow for type (see Type) for the user userId. name, number and phone prefill
     * the form when the card has to be downloaded first; listener hears the results.
     */
    public static void CASReq(Activity activity, int type, String userId, String name, String number, String phone,
                              OnCardListener listener) {
        if (!CASReq(activity)) return;
        SdkConfig.userId = userId;
        if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(number) || !TextUtils.isEmpty(phone)) {
            DownParams params = new DownParams();
            params.setName(name);
            params.setNumber(number);
            params.setPhone(phone);
            SdkConfig.downParams = params;
        }
        CardInfo cardInfo = CardInfo.localCardInfo();
        boolean hasCert = cardInfo != null && !TextUtils.isEmpty(cardInfo.getCert());
        CardShowActivity.cardListener = listener;
        CardAddActivity.cardListener = listener;
        CardPhoneActivity.cardListener = listener;
        switch (type) {
            case Type.CREATE_QRCODE:
            case Type.Download_CTID_CREATE_QRCODE:
                if (hasCert) {
                    CardShowActivity.requestClientConfig(activity);
                } else {
                    startCardAdd(activity, new CertFinishListener());
                }
                break;
            case Type.VERIFY_CERT:
            case Type.Download_CTID_VERIFY_CERT:
                CardUtils.startCardVerify(false, activity, userId, listener, null);
                break;
            case Type.VERIFY_CERT_PHOTO:
            case Type.Download_CTID_VERIFY_CERT_PHOTO:
                CardUtils.startCardVerify(true, activity, userId, listener, null);
                break;
            case Type.Download_CTID_PASSBACK_QRCODE:
                if (hasCert) {
                    new QrCodeSession(activity, listener, "passback").applyQrcode();
                } else {
                    startCardAdd(activity, new CertFinishWithCallbackListener(activity, listener));
                }
                break;
            default:
                LogUtil.e("SdkApi", "unknown type " + type);
        }
    }

    private static void startCardAdd(Activity activity, OnCertListener certListener) {
        CardAddActivity.certListener = certListener;
        CardPhoneActivity.certListener = certListener;
        activity.startActivity(new Intent(activity, CardAddActivity.class));
    }
}
