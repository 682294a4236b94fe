package com.selnotro.atwork.infrastructure.utils.file;

import com.selnotro.atwork.infrastructure.utils.FileUtil;

public class ByteFileWriter {

    /** The file's bytes; empty when it can't be read. */
    public static byte[] readBytes(String path) {
        return FileUtil.readFile(path);
    }
}
