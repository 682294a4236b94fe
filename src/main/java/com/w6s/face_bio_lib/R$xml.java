package com.w6s.face_bio_lib;

public final class R$xml {
    private R$xml() {
    }

    /**
     * ID of an XML resource under res/xml, with type byte 0x13 and entry 0x0008.
     */
    public static final int permission_file_paths = 0x7f130008;
}
