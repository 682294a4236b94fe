package com.velbevan.cache;

public final class R$xml {
    /**
     * A compile-time constant id of an XML resource, inlined into callers.
     */
    public static final int permission_file_paths = 0x7f130008;

    private R$xml() {
    }
}
