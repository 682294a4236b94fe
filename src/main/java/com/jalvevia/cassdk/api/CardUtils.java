/*
 * Static helpers for the card verification flow: API selection, a per-card verification record,
 * activity routing and small UI and validation utilities. getRestApi chooses the REST interface
 * from SdkConfig.apiVersion. Record helpers all go through getOrCreateCardRecord, which finds the
 * card by its bid from CardInfo.localCardInfo and creates a row on first use. Each change is then
 * written back through saveVerifyInfo, which inserts or updates by bid. Routing methods put
 * listeners in static fields of the target activities before starting them, and startCardVerify
 * writes SdkConfig values that startIdentityApply reads later.
 */
package com.jalvevia.cassdk.api;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.callback.AuthProxyRestApi;
import com.jalvevia.cassdk.callback.GatewayRestApi;
import com.jalvevia.cassdk.cardflow.DialogCancelListener;
import com.jalvevia.cassdk.callback2.TrustManagerImpl;
import com.jalvevia.cassdk.config.CertFinishListener;
import com.jalvevia.cassdk.config.IdentityApplyCallback;
import com.jalvevia.cassdk.config.IdentityApplyType;
import com.jalvevia.cassdk.config.PhotoFinishListener;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.db.CasDatabase;
import com.jalvevia.cassdk.db.dao.VerifyInfoDao;
import com.jalvevia.cassdk.entity.VerifyInfoEntity;
import com.jalvevia.cassdk.http.IRestAPI;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.IdentityApplyRequest;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.sdk.OnCertListener;
import com.jalvevia.cassdk.sdk.OnPhotoListener;
import com.jalvevia.cassdk.sdk.Verify;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.jalvevia.cassdk.ui.card.CardAddActivity;
import com.jalvevia.cassdk.ui.card.CardEmptyActivity;
import com.jalvevia.cassdk.ui.card.CardPhoneActivity;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;
import com.jalvevia.okhttp3.OkHttpClient;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class CardUtils {

    /**
     * A new SimpleDateFormat is built on each call, so no formatter is shared between threads; the
     * default time zone and locale apply.
     */
    public static String formatTime(long mls, String format) {
        Date dt = new Date(mls);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(dt);
    }

    /**
     * Returns null instead of throwing when construction fails, so createSslSocketFactory can end
     * up passing an array that holds a null entry.
     */
    public static X509TrustManager createTrustManager() {
        try {
            return new TrustManagerImpl();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only the exact string "2.0" selects the auth proxy singleton; any other value, including
     * null, falls through to the gateway singleton.
     */
    public static IRestAPI getRestApi() {
        // 先读取共享的 client，再取对应的接口实例
        if ("2.0".equals(SdkConfig.apiVersion)) {
            OkHttpClient client = AuthProxyRestApi.client;
            return AuthProxyRestApi.InstanceHolder.instance;
        }
        OkHttpClient client = GatewayRestApi.client;
        return GatewayRestApi.InstanceHolder.instance;
    }

    /**
     * Returns false when there is no local card with a bid, or when saveVerifyInfo neither
     * inserted nor updated a row.
     */
    public static boolean updateType(Context context, int type) {
        VerifyInfoEntity record = getOrCreateCardRecord(context);
        if (record == null) return false;
        record.verifyType = type;
        return saveVerifyInfo(context, record);
    }

    /**
     * Null means no record could be obtained, so callers that unbox the result must check for null
     * first.
     */
    public static Integer getVerifyType(Context context) {
        VerifyInfoEntity record = getOrCreateCardRecord(context);
        return record != null ? record.verifyType : null;
    }

    /**
     * One Toast shared by both show methods, so a new message replaces the visible one instead of
     * queuing; it is built with the context of the first call.
     */
    public static Toast toast;

    /**
     * After the first call only the text changes, and the context passed in is ignored.
     */
    public static void showToast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void showToastRes(Context context, int res) {
        if (toast == null) {
            toast = Toast.makeText(context, res, Toast.LENGTH_SHORT);
        } else {
            toast.setText(res);
        }
        toast.show();
    }

    /**
     * Writes the value into gestureTryCount; does nothing if there is no record, and ignores the
     * result of the save.
     */
    public static void updateLevel(Context context, int level) {
        VerifyInfoEntity record = getOrCreateCardRecord(context);
        if (record == null) return;
        record.gestureTryCount = level;
        saveVerifyInfo(context, record);
    }

    /**
     * Writes the value into passwordTryCount, with the same silent no-op when there is no record.
     */
    public static void updateCount(Context context, int count) {
        VerifyInfoEntity record = getOrCreateCardRecord(context);
        if (record == null) return;
        record.passwordTryCount = count;
        saveVerifyInfo(context, record);
    }

    /**
     * The TLS context uses the single trust manager from createTrustManager, default key managers
     * and a fresh SecureRandom; any exception yields null, so callers must handle a null factory.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{createTrustManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 申请存储、相机与桌面快捷方式权限
     *
     * @param activity
     */
    public static void requestStoragePermissions(Activity activity) {
        // Only permissions not yet granted are collected. Below API 23 nothing is requested, and
        // when every permission is granted no request is made; the request code passed back to the
        // activity is 1.
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (activity.checkSelfPermission("com.android.launcher.permission.INSTALL_SHORTCUT") != PackageManager.PERMISSION_GRANTED) {
                permissionList.add("com.android.launcher.permission.INSTALL_SHORTCUT");
            }
            if (!permissionList.isEmpty()) {
                activity.requestPermissions(permissionList.toArray(new String[permissionList.size()]), 1);
            }
        }
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework has no such boolean, which selects the
        // menu-key fallback below.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            // Check for a navigation bar override
            boolean defaultValue = resources.getBoolean(id);
            String navBarOverride = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    // SystemProperties is reached by reflection; any Throwable leaves the override
                    // null, which keeps the resource default.
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method m = c.getDeclaredMethod("get", String.class);
                    m.setAccessible(true);
                    navBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
                } catch (Throwable ignored) {
                }
            }
            // An override of "1" means no bar and "0" means a bar; any other value, or none, keeps
            // the framework default.
            if ("1".equals(navBarOverride)) {
                return false;
            } else if ("0".equals(navBarOverride)) {
                return true;
            } else {
                return defaultValue;
            }
        } else {  // 无系统配置时按是否有实体菜单键判断
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * Upsert keyed by bid. An empty bid or a missing DAO returns false. A lookup that throws is
     * treated as finding no row, so an insert is tried. The result is true when the insert
     * returned at least one id or the update touched at least one row. Exceptions from update are
     * not caught.
     */
    public static boolean saveVerifyInfo(Context context, VerifyInfoEntity entity) {
        if (TextUtils.isEmpty(entity.bid)) return false;
        VerifyInfoDao dao = CasDatabase.getInstance(context).getVerifyInfoDao();
        if (dao == null) return false;
        List<VerifyInfoEntity> localList = null;
        try {
            localList = dao.getByBid(entity.bid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (localList == null || localList.size() < 1) {
            List<Long> ls = null;
            try {
                ls = dao.insert(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ls != null && ls.size() > 0;
        }
        // Copies the stored row's id into the caller's entity so the update targets that row; the
        // entity passed in is changed by this.
        entity.id = localList.get(0).id;
        return dao.update(entity) > 0;
    }

    /**
     * Returns null when there is no local card or its bid is empty. Otherwise it returns the first
     * stored row for the bid, or builds a new one from the bid and the salted half-MD5 of the card
     * number and name. That new row is saved at once, but the save result is not checked, so it
     * may come back unsaved.
     */
    public static VerifyInfoEntity getOrCreateCardRecord(Context context) {
        // 本地有效性校验
        CardInfo cardInfo = CardInfo.localCardInfo();
        if (cardInfo == null || TextUtils.isEmpty(cardInfo.getBid())) return null;

        String bid = cardInfo.getBid();
        VerifyInfoDao dao = CasDatabase.getInstance(context).getVerifyInfoDao();
        List<VerifyInfoEntity> cardInfoEntities = null;
        if (dao != null) {
            try {
                cardInfoEntities = dao.getByBid(bid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        VerifyInfoEntity record = null;
        if (cardInfoEntities != null && cardInfoEntities.size() >= 1) {
            record = cardInfoEntities.get(0);
        }
        if (record == null) {
            record = new VerifyInfoEntity(cardInfo.getBid(), md5Half(cardInfo.getCardNo()), md5Half(cardInfo.getName()));
            saveVerifyInfo(context, record);
        }

        return record;
    }

    // 加盐后取 MD5 十六进制串的中间 16 位
    public static String md5Half(String content) {
        // Wraps the content between two characters taken from the salt on each side, hashes it as
        // MD5 and keeps hex characters 8 to 23. Null content becomes the text "null" through
        // string concatenation.
        String salt = "1a2b3c4d";
        String inputStr = String.valueOf(salt.charAt(0));
        inputStr += salt.charAt(2);
        inputStr += content;
        inputStr += salt.charAt(5);
        inputStr += salt.charAt(4);

        MessageDigest md;
        String md5Str = null;
        try {
            md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII content hashes according to
            // that charset.
            byte[] bytes = md.digest(inputStr.getBytes());
            // %032x pads with leading zeros, so a digest that starts with a zero byte still gives
            // 32 characters and substring(8, 24) always yields 16.
            md5Str = String.format("%032x", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return md5Str.substring(8, 24);
    }

    /**
     * Compresses as JPEG at quality 50 and encodes with NO_WRAP, so the text has no line breaks;
     * any exception returns an empty string. Closing a ByteArrayOutputStream has no effect, so
     * toByteArray still works after close.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream stream = null;
        try {
            stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            stream.flush();
            stream.close();
            return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saving a gesture sets type 4 and clears the password, so only one secret is kept at a time,
     * and only its hash is stored.
     */
    public static boolean saveGesture(Context context, String gesture) {
        if (TextUtils.isEmpty(gesture)) return false;
        VerifyInfoEntity record = getOrCreateCardRecord(context);
        if (record == null) return false;
        record.verifyType = 4;
        record.gesture = md5Half(gesture);
        record.password = "";
        return saveVerifyInfo(context, record);
    }

    /**
     * The mirror of saveGesture: sets type 3, stores the password hash and clears the gesture.
     */
    public static boolean savePassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) return false;
        VerifyInfoEntity record = getOrCreateCardRecord(context);
        if (record == null) return false;
        record.verifyType = 3;
        record.password = md5Half(password);
        record.gesture = "";
        return saveVerifyInfo(context, record);
    }

    /**
     * Clears both secrets, sets both try counters back to 3 and the biometric failure count to 0,
     * and stores the given type.
     */
    public static boolean resetVerifyInfo(Context context, int type) {
        VerifyInfoEntity record = getOrCreateCardRecord(context);
        if (record == null) return false;
        record.verifyType = type;
        record.gesture = "";
        record.password = "";
        record.biometricFailCount = 0;
        record.passwordTryCount = 3;
        record.gestureTryCount = 3;
        return saveVerifyInfo(context, record);
    }

    /**
     * Returns biometricFailCount, or 0 when there is no record.
     */
    public static int getRetryCount(Context context) {
        VerifyInfoEntity record = getOrCreateCardRecord(context);
        if (record == null) return 0;
        return record.biometricFailCount;
    }

    /**
     * Maps numeric error codes to string resources. Codes 2 and 3 share one message, and 8, 17 and
     * 18 share another; any code not listed, such as 1 or 13, gets txt_default.
     */
    public static int getErrorMessageRes(int code) {
        int res = R.string.txt_default;
        switch (code) {
            case 0:
                res = R.string.txt_error_canceled;
                break;
            case 2:
                res = R.string.txt_error_permission;
                break;
            case 3:
                res = R.string.txt_error_permission;
                break;
            case 4:
                res = R.string.txt_error_license_not_found;
                break;
            case 5:
                res = R.string.txt_error_state;
                break;
            case 6:
                res = R.string.txt_error_license_expire;
                break;
            case 7:
                res = R.string.txt_error_license_package_name;
                break;
            case 8:
                res = R.string.txt_error_license;
                break;
            case 9:
                res = R.string.txt_error_timeout;
                break;
            case 10:
                res = R.string.txt_error_model;
                break;
            case 11:
                res = R.string.txt_error_model_not_found;
                break;
            case 12:
                res = R.string.error_api_key_secret;
                break;
            case 14:
                res = R.string.error_server;
                break;
            case 15:
                res = R.string.txt_detect_fail;
                break;
            case 17:
            case 18:
                res = R.string.txt_error_license;
                break;
            case 20:
                res = R.string.txt_error_network_timeout;
                break;
            case 21:
                res = R.string.invalid_arguments;
                break;
        }

        return res;
    }

    /**
     * 30 分钟内从 5 匀速倒数到 0
     *
     * @param animatorUpdateListener
     * @return
     */
    public static ValueAnimator startCountdown(ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        // ofInt casts the linearly interpolated value to int, which truncates it. With 1,800,000
        // ms each step lasts about six minutes: after 3 minutes the value is 5 − 0.5 = 4.5, which
        // gives 4. The animator is returned so the caller can cancel it.
        ValueAnimator animator = ValueAnimator.ofInt(5, 0);
        animator.setDuration(1800000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animatorUpdateListener);
        animator.start();
        return animator;
    }

    /**
     * Treats a null, finishing or, on API 17 and later, destroyed activity as gone, so
     * asynchronous callbacks can skip UI work.
     */
    public static boolean isActivityGone(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed()) {
            return true;
        }
        return false;
    }

    public static void startIdentityApply(Activity activity, String cert, String cloudImg_5, OnCardListener listener, final Verify.VerifyCallback verifyCallback) {
        // Service code, apply code and extra come from SdkConfig, which startCardVerify sets, so
        // that must run first; the fixed 5000 is passed through unchanged.
        IdentityApplyRequest request = new IdentityApplyRequest(SdkConfig.serviceCode, SdkConfig.applyCode,
                5000, SdkConfig.applyExtra);
        Type type = new IdentityApplyType().getType();
        // The activity is passed twice, along with the response type from IdentityApplyType; cert
        // and cloudImg_5 are handed on to the callback unchanged.
        IdentityApplyCallback callback = new IdentityApplyCallback(
                activity, type, activity,
                cert, cloudImg_5, listener, verifyCallback
        );

        getRestApi().identityApply(request, callback);
    }

    /**
     * The context is not used; only the cert of the stored local card decides the result.
     */
    public static boolean isCertEmpty(Context context) {
        CardInfo cardInfo = CardInfo.localCardInfo();
        return cardInfo == null || TextUtils.isEmpty(cardInfo.getCert());
    }

    /**
     * Can create and save a record as a side effect, through getOrCreateCardRecord.
     */
    public static boolean isGestureEmpty(Context context) {
        VerifyInfoEntity record = getOrCreateCardRecord(context);
        if (record == null) return true;
        return TextUtils.isEmpty(record.gesture);
    }

    public static boolean isCertLockCode(String code) {
        // This method and the next two call code.equals, so a null code throws;
        // isPermanentErrorCode compares the other way round and returns false for null.
        return code.equals("30823") || code.equals("220002");
    }

    public static boolean isCertFailCode(String code) {
        // 22104 is also a retry code, but handleCertError checks fail codes first, so 22104 takes
        // the frozen branch.
        return code.equals("220003") || code.equals("30546") || code.equals("22104") || code.equals("30801");
    }

    public static boolean isRetryErrorCode(String code) {
        return code.equals("30802") || code.equals("22104") || code.equals("30542") || code.equals("220001");
    }

    public static boolean isPermanentErrorCode(String code) {
        return "30801".equals(code) || "30546".equals(code) || "22104".equals(code) || "30802".equals(code) || "30542".equals(code)
                || "22104".equals(code) || "30823".equals(code) || "20008".equals(code) || "220003".equals(code)
                || "220001".equals(code) || "220004".equals(code) || "220002".equals(code) || "220005".equals(code);
    }

    // 校验 15 位或 18 位身份证号，18 位时再核对末位校验码
    public static boolean isIdCardNo(String idCardNo) {
        // The 18-character form needs a century of 18, 19 or 20 and a final digit or X; the
        // 15-character form has a two-digit year and no check character. The regex checks only
        // shape, not real dates, so a month of 02 with a day of 31 passes.
        if (idCardNo == null || "".equals(idCardNo)) {
            return false;
        }
        boolean matches = idCardNo.matches("(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)");
        if (matches && idCardNo.length() == 18) {
            try {
                char[] chars = idCardNo.toCharArray();
                // Each of the first 17 digits is multiplied by its weight, and sum % 11 picks the
                // expected final character. For example, a remainder of 0 expects "1" and a
                // remainder of 2 expects "X"; a lowercase x matches because both sides are
                // upper-cased.
                int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                String[] checkCodes = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
                int sum = 0;
                for (int i = 0; i < 17; i++) {
                    sum += Integer.parseInt(String.valueOf(chars[i])) * weights[i];
                }
                char lastChar = chars[17];
                return checkCodes[sum % 11].toUpperCase().equals(String.valueOf(lastChar).toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return matches;
    }

    public static void startCardEmptyActivity(BaseFragmentActivity activity, OnCardListener callback) {
        // The listener is stored in the static field before the activity starts; the caller
        // finishes right after launching it.
        CardEmptyActivity.cardListener = callback;
        Intent intent = new Intent(activity, CardEmptyActivity.class);
        OnPhotoListener photoListener = CardEmptyActivity.photoListener;
        intent.putExtra("isVerify", true);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * @param isLocal        true 时先进入 CardEmptyActivity，false 时直接发起身份申请
     * @param activity
     * @param userId
     * @param callback       第三方回调
     * @param verifyCallback
     */
    public static void startCardVerify(boolean isLocal, final Activity activity, String userId, OnCardListener callback, final Verify.VerifyCallback verifyCallback) {
        // Local mode uses S061 and remote mode uses S041. These values and userId are global state
        // that startIdentityApply reads later.
        SdkConfig.serviceCode = isLocal ? "S061" : "S041";
        SdkConfig.userId = userId;
        CardInfo cardInfo = CardInfo.localCardInfo();
        // With a cert, local mode opens CardEmptyActivity with a photo listener, and remote mode
        // applies at once with an empty cloud image.
        if (cardInfo != null && !TextUtils.isEmpty(cardInfo.getCert())) {
            if (isLocal) {
                CardEmptyActivity.photoListener = new PhotoFinishListener(activity, cardInfo, callback, verifyCallback);
                activity.startActivity(new Intent(activity, CardEmptyActivity.class));
            } else {
                startIdentityApply(activity, cardInfo.getCert(), "", callback, verifyCallback);
            }
        } else {
            // Without a cert, both card-add screens share one CertFinishListener. A fresh CardInfo
            // holding only the userId replaces the stored card info in MMKV before CardAddActivity
            // opens.
            CardPhoneActivity.certListener = CardAddActivity.certListener = new CertFinishListener(callback, verifyCallback);
            int resultCode = WebViewActivity.DEFAULT_RESULT;
            CardInfo cardInfo2 = new CardInfo();
            cardInfo2.setUserId(userId);
            MMKV.defaultMMKV().encode(SdkConfig.CARD_INFO_KEY, cardInfo2.toString());
            activity.startActivity(new Intent(activity, CardAddActivity.class));
        }
    }

    public static void handleCertFailure(Activity activity, String fail) {
        // Deletes the stored cert first. Retry or lock codes also register the listener on the
        // phone screen.
        CardInfo.deleteCert(activity);
        startCardAdd(activity, isRetryErrorCode(fail) || isCertLockCode(fail));
    }

    public static void startCardAdd(Activity activity, boolean isPhone) {
        // This is the cardflow CertFinishListener, which takes no callbacks, unlike the config one
        // used in startCardVerify; the caller activity is finished.
        OnCertListener certFinishListener = new com.jalvevia.cassdk.cardflow.CertFinishListener();
        CardAddActivity.certListener = certFinishListener;
        if (isPhone) {
            CardPhoneActivity.certListener = certFinishListener;
        }
        activity.startActivity(new Intent(activity, CardAddActivity.class));
        activity.finish();
    }

    public static void handleCertError(Activity activity, String code, String msg) {
        // Fail codes, or a message containing the frozen-status text, show the message and restart
        // adding without the phone step. Any other code toasts and goes through handleCertFailure,
        // which may add the phone step.
        if (isCertFailCode(code) || (msg != null && msg.contains("已冻结"))) {
            CardUtils.showToast(activity.getApplicationContext(), TextUtils.isEmpty(msg) ? "网证已冻结" : msg);
            CardInfo.deleteCert(activity);
            startCardAdd(activity, false);
            return;
        }
        CardUtils.showToast(activity.getApplicationContext(), TextUtils.isEmpty(msg) ? "请重新添加网证" : msg);
        handleCertFailure(activity, code);
    }

    public static void showErrorDialog(Activity activity, int code) {
        String message = "CasSdk初始化错误";
        // 10004 and 10005 have fixed messages. Any other code shows the generic text, unless the
        // license package name differs from the app package name. Calling equals on
        // licensePackageName throws if it is null.
        switch (code){
            case 10004:
                message = "授权文件无效或者缺失必要参数";
                break;
            case 10005:
                message = "授权证书文件未集成";
                break;
            default:
                if (!SdkConfig.licensePackageName.equals(SdkConfig.appPackageName)) {
                    message = "授权文件与APP包名不匹配";
                }
                break;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("温馨提示");
        dialog.setMessage(message);
        dialog.setPositiveButton("知道了", new DialogCancelListener());
        // Cannot be dismissed with back or an outside tap, so the only way out is the positive
        // button and its DialogCancelListener.
        dialog.setCancelable(false);
        dialog.create().show();
    }
}
