/*
 * Defines six named int constants with contiguous values from 0x7f130003 to 0x7f130008, in the
 * same fixed, never-instantiated form as the string table. Each is a compile-time constant, so
 * classes compiled against them keep the old value until they are recompiled.
 */
package com.velbevan.workplus.nlpccs.cas;

public final class R$xml {
    public static final int keyboard_identity = 0x7f130003;
    public static final int keyboard_ip_address = 0x7f130004;
    public static final int keyboard_number = 0x7f130005;
    public static final int keyboard_number_with_decimal = 0x7f130006;
    public static final int network_security_config = 0x7f130007;
    public static final int permission_file_paths = 0x7f130008;

    /**
     * Private and never called, so the class only groups constants.
     */
    private R$xml() {
    }
}
