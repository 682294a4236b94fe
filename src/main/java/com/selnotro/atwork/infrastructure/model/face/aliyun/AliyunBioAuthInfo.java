package com.selnotro.atwork.infrastructure.model.face.aliyun;

public class AliyunBioAuthInfo {
}
