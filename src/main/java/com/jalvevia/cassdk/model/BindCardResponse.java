package com.jalvevia.cassdk.model;

/**
 * 可信云服务--卡片绑定返回参数
 */
public class BindCardResponse {
}
