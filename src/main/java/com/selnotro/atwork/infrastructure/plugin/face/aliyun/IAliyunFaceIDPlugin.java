/*
 * Plugin contract with two methods, init, which takes a Context, and startBioAuth, which runs an
 * authentication described by AliyunBioAuthInfo.
 */
package com.selnotro.atwork.infrastructure.plugin.face.aliyun;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.face.aliyun.AliyunBioAuthInfo;
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;
import com.selnotro.atwork.infrastructure.plugin.face.inter.IAliyunFaceBioListener;

public interface IAliyunFaceIDPlugin extends WorkplusPlugin {

    void init(Context context);

    /**
     * Results arrive through the listener, with a FaceBioVerifyResult on success or a code,
     * sub-code and message on error.
     */
    void startBioAuth(Context context, AliyunBioAuthInfo aliyunBioAuthInfo, IAliyunFaceBioListener iAliyunFaceBioListener);
}
