package cn.galtatix.lib_open.ui.session;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import cn.galtatix.common.lib.util.Logger;
import cn.galtatix.lib_open.ui.callback.PhoneInputCallback;
import cn.galtatix.lib_open.ui.callback.StatusViewProvider;
import cn.galtatix.lib_open.ui.callback.ResultCallback;
import cn.galtatix.lib_open.ui.lib_idcard.IdCardCallback;
import cn.galtatix.lib_open.ui.status.StatusConfig;
import cn.galtatix.lib_open.ui.status.StatusInfo;
import cn.miletro.data.model.bean.IdInfo;
import cn.miletro.openctid_lib.beans.ApplySmsCode;
import cn.miletro.openctid_lib.beans.OpenData;
import cn.miletro.sdk.crypto.Encryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the CA screens share while a flow runs: the host's callbacks and settings, the request
 * builders the pages fill, the handler results are posted to, and the pages that are open.
 */
public class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    /** The broadcast action of a status shown with showStatus. */
    public static final String ACTION_STATUS = "cn.galtatix.lib_open.STATUS";

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /** Results of the pages are posted here as messages; set by the host. */
    public Handler handler = new Handler(Looper.getMainLooper());

    /** Where the pages run their requests; the session's own worker when the host sets none. */
    public Executor executor;

    public String appId;
    public String businessNo;
    public Encryptor encodeKey;

    public PhoneInputCallback phoneCallback;
    public IdCardCallback idCardCallback;
    public ResultCallback resultCallback;
    public StatusConfig statusConfig;

    /** The person's ID card details as last entered. */
    public IdInfo idInfo;
    public StatusSource statusSource;
    public StatusViewProvider statusViewProvider;

    public ApplySmsCode.Builder applySmsCodeBuilder;
    public ApplySmsCode.Builder smsCodeBuilder;
    public OpenData.Builder openDataBuilder;

    /** Names of the pages that are open, oldest first. */
    final List<String> openPages = new ArrayList<>();

    private ExecutorService worker;

    public synchronized void execute(Runnable task) {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        worker.execute(task);
    }

    public boolean hasStatusSource() {
        return statusSource != null;
    }

    /**
     * The status page (opened next) shows this status: its message is the status text.
     */
    public void showStatus(final StatusInfo info) {
        statusSource = new StatusSource() {
            @Override
            public IntentFilter getIntentFilter() {
                return new IntentFilter(ACTION_STATUS);
            }

            @Override
            public String getStatusText() {
                return info.message;
            }

            @Override
            public void release() {
                if (statusSource == this) {
                    statusSource = null;
                }
            }
        };
    }

    public void setStatusViewProvider(StatusViewProvider provider) {
        statusViewProvider = provider;
    }

    public static void onPageOpened(Activity from, String page) {
        Logger.d("AppSession", "open " + page + " from " + from.getClass().getSimpleName());
        synchronized (INSTANCE.openPages) {
            INSTANCE.openPages.add(page);
        }
    }

    public static void onPageFinished(Activity host, String page) {
        synchronized (INSTANCE.openPages) {
            INSTANCE.openPages.remove(page);
        }
    }

    public static void onPageDestroyed(Object page) {
        Logger.d("AppSession", "destroyed " + page.getClass().getSimpleName());
        synchronized (INSTANCE.openPages) {
            INSTANCE.openPages.remove(page.getClass().getName());
        }
    }

    /** A page leaves the flow: the same as its being destroyed. */
    public static void detach(Object page) {
        onPageDestroyed(page);
    }
}
