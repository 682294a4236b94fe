package com.selnotro.atwork.infrastructure.model.face.aliyun;

/** What a cloud face check needs: the certification id the server opened for it. */
public class AliyunBioAuthInfo {

    public String certifyId;

    public String bizId;
}
