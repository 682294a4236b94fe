package com.selnotro.atwork.utils;

import com.selnotro.atwork.infrastructure.utils.FileUtil;

public class SizeFormatUtil {

    public static String formatSize(long size) {
        return FileUtil.formatFileSize(size);
    }
}
