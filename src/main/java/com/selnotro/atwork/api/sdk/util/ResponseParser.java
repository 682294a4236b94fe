package com.selnotro.atwork.api.sdk.util;

/**
 * Another name some services use for JsonUtil's parsing.
 */
public class ResponseParser extends JsonUtil {
}
