/*
 * Registers the Bouncy Castle JCE provider once, when this class is first initialized.
 * DEFAULT_FLAG is fixed at 0.
 */
package com.jalvevia.cassdk.codec;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class SecurityProvider {
    public
    static
    final
    int DEFAULT_FLAG;

    static{
        DEFAULT_FLAG = 0;
        Security.addProvider( new BouncyCastleProvider() );
    }
}
