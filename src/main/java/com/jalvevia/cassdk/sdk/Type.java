/*
 * Integer codes from 1 to 7 that select an operation. Codes 2, 4 and 6 add the Download_CTID_
 * prefix to the operation numbered one below them, and code 7 stands alone.
 */
package com.jalvevia.cassdk.sdk;

import androidx.annotation.Keep;

@Keep
public class Type {
    public static final int CREATE_QRCODE = 1;
    public static final int Download_CTID_CREATE_QRCODE = 2;
    public static final int VERIFY_CERT = 3;
    public static final int Download_CTID_VERIFY_CERT = 4;
    public static final int VERIFY_CERT_PHOTO = 5;
    public static final int Download_CTID_VERIFY_CERT_PHOTO = 6;
    public static final int Download_CTID_PASSBACK_QRCODE = 7;
}
