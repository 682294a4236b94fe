package com.jalvevia.cassdk.model;

/**
 * 返回信息实体
 */
public class SelectCardResponse {

}
