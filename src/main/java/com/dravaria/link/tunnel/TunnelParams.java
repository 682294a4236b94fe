/*
 * Holds one row of the provider's parameters table; TunnelHelper.loadParams writes the
 * package-private fields directly, and the getters expose four of them.
 */
package com.dravaria.link.tunnel;

final class TunnelParams
{
    boolean isV3;
    String uid;
    String ip;
    int port;
    String checkOnlineUrl;
    
    public final boolean getIsV3() {
        return this.isV3;
    }
    
    public final String getUid() {
        return this.uid;
    }
    
    public final String getIp() {
        return this.ip;
    }
    
    public final int getPort() {
        return this.port;
    }
}
