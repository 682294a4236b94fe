package com.velbevan.voice.aliyun;

public final class R$xml {

    private R$xml() {
    }

    /**
     * XML resource ID, copied into callers at compile time like the string IDs.
     */
    public static final int permission_file_paths = 2131951624;
}
