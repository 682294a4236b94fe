package com.selnotro.atwork.api.sdk.util;

/**
 * Another name some plug-ins use for JsonUtil's reading and writing.
 */
public class JsonConverter extends JsonUtil {
}
