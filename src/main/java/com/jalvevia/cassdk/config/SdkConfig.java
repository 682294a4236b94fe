package com.jalvevia.cassdk.config;

import com.jalvevia.cassdk.model.DownParams;
import com.jalvevia.cassdk.model.QrcodeParams;

/**
 * The SDK's settings and run state, shared by its screens, requests and interceptors. SdkApi
 * sets the app's values; the rest change as the screens run.
 */
public class SdkConfig {

    /** Where the gateway and auth-proxy REST APIs are served; paths are appended, so it ends in '/'. */
    public static String baseUrl = "http://localhost:18090/";
    /** "2.0" selects the auth-proxy API, anything else the gateway API. */
    public static String apiVersion = "2.0";

    public static String appId = "";
    public static String appKey = "";
    public static String appSecret = "";
    public static String type = "";
    public static String businessType = "";
    public static String businessParam = "";
    public static String organizeId = "";
    public static String userId = "";
    public static int sdkVersion = 2;

    public static String ctidAppId = "";
    public static String ctidAppName = "";
    public static String ctidOrgId = "";
    public static String ctidHelpUrl = "";

    public static String appPackageName = "";
    public static String licensePackageName = "";

    /** SM4 key of the request and response bodies, when encryptEnabled. */
    public static String sm4Key = "";
    public static boolean encryptEnabled = false;
    public static boolean skipEncryption = false;

    public static final String CARD_INFO_KEY = "cas_card_info";
    public static final int QRCODE_VERSION = 2;

    public static String authMode = "";
    public static String serviceCode = "S041";
    public static String applyCode = "";
    public static String bizCode = "";
    public static int applyExtra = 2;
    public static QrcodeParams qrcodeExtra = new QrcodeParams();
    public static String queryAllListCode = "";

    /** How a card is verified: 1 the stored choice, 2 face, 3 password, 4 gesture, 5 fingerprint. */
    public static int verifyType = 1;
    public static int verifyMode = 0;
    public static int verifyState = 0;
    public static boolean verifyEnabled = true;
    public static long verifyTimeout = 5 * 60 * 1000L;
    public static long checkTime = 5 * 60 * 1000L;
    public static long lockDurationMs = 5 * 60 * 1000L;
    public static long countdownTime = 60 * 1000L;
    public static boolean countdownEnable = true;

    public static int callbackInfoLevel = 2;
    public static int downloadFlags = 0;
    public static Boolean saveAuthTempPhoto = false;
    public static int codeType = 0;
    public static int healthMode = 0;
    public static int bizEnabled = 1;
    public static int postEnabled = 1;
    public static int workEnabled = 1;
    public static boolean scanEnabled = true;

    public static int healthStatusOn = 0;
    public static int qrCodeStatusPollingOn = 0;
    public static int qrCodeScanForWorkOn = 0;
    public static int qrCodeScanForPCLoginOn = 0;
    public static int qrCodeScanForOrgCodeOn = 0;

    public static DownParams downParams;

    public static boolean active = false;
    public static boolean paused = false;
    public static boolean webPaused = false;
    public static boolean backgrounded = false;
    public static boolean cancelled = false;
    public static boolean userCancelled = false;
    public static boolean livenessRunning = false;
}
