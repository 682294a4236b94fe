/*
 * Key array and checksum salt shared by LicensePacket's encryption and MD5 checksum.
 */
package com.dravaria.link.protocol;

public final class PacketConstants {
    static final int[] encryptKeys = {0, 0, 0, 0};
    static final byte[] checksumSalt = "YOUR_CHECKSUM_SALT".getBytes();
}
