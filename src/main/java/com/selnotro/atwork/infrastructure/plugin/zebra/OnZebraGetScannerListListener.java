/*
 * Callback that receives the scanner list as plain Objects, so callers must cast each entry.
 */
package com.selnotro.atwork.infrastructure.plugin.zebra;

import java.util.List;

/***
 * 获取扫描器列表通知接口
 */

public interface OnZebraGetScannerListListener {
    void onResult(List<Object> list);
}
