/*
 * Certificate plugin contract. It is set up with an Application, a name and a number, and is given
 * a ticket supplier. Callers check whether a download is needed, download with DownloadParams, and
 * get a QR Bitmap through INlpcssApiListener. The open status arrives as one of the int constants
 * below. Name and ID number, and certificate path and bid number, are saved through a Context; the
 * getters read them back as String arrays.
 */
package com.selnotro.atwork.infrastructure.plugin.nlpccs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.selnotro.atwork.infrastructure.model.nlpcss.DownloadParams;
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface INlpcssPlugin extends WorkplusPlugin {
    /**
     * registerOpen reports one of these four codes to its callback, as its own doc says.
     */
    int REGISTER_OPEN_STATUS_SUCCESS = 0; // 开通成功
    int REGISTER_OPEN_STATUS_FAIL = 1; // 开通失败
    int REGISTER_OPEN_STATUS_ALREADY = 2; // 已经开通
    int REGISTER_OPEN_STATUS_FROZEN = 3; // 冻结


    /**
     * Holder has no members, and its private constructor leaves INSTANCE as the only instance.
     */
    final class Holder {
        final static Holder INSTANCE = new Holder();

        private Holder() {}
    }

    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * Holder.
     */
    Holder Companion = Holder.INSTANCE;

    /***
     * 初始化
     * @param name po证书中的name
     * @param compileNum 编号
     */
    void init(Application application, String name, String compileNum);

    void setTicketSyncFunc(Function0<String> ticketSyncFunc);

    /**
     * 设备是否需要下载CSS证书
     * 返回true代表需要下载，否则无需下载
     */
    boolean shouldDownload(Context context);

    /**
     * 下载证书
     */
    void startDownload(Activity activity, DownloadParams params, INlpcssApiListener<String[]> callback);

    /**
     * 展示证书和扫描二维码图片
     */
    void showQRCode(Activity activity, INlpcssApiListener<Bitmap> callback);

    /**
     * 开通新CSS网络农村合作医疗业务
     * @param callback 开通结果，参照上文的各 status 状态常量
     */
    void registerOpen(Activity activity ,Function1<? super  Integer, Unit> callback);

    /**
     * 开通状态
     */
    int getRegisterStatus(Context context);

    /**
     * 开始认证Activity
     */
    void startAuthActivity(Activity activity, int requestCode);

    /**
     * 保存用户名和身份证号
     */
    void saveNameAndIDNumber(Context context, String name, String idNumber);

    /**
     * 获取保存过的用户名和身份证号
     */
    String[] getNameAndIDNumber(Context context);

    /**
     * 保存证书和bid号
     */
    void saveCertAndBid(Context context, String certPath, String bidNumber);

    /**
     * 获取保存过的证书和bid号
     */
    String[] getNumberAndDate(Context context);

}
