package com.jalvevia.cassdk.sdk;

import android.app.Activity;

/**
 * Receives the certificate fields together with the activity that continues the flow.
 */
public interface OnCertListener {
    /**
     * @param activity 传入activity
     * @param certName 证照名称
     * @param certNo 证照文号
     * @param certType 证照分类编码
     * @param certData 证照附加属性
     * @param status 证照状态
     */
    void getCertFinish(Activity activity,String certName, String certNo, String certType, String certData, String status);
}
