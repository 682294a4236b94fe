/*
 * An SSLSocketFactory whose sockets all come from a TLS context that trusts what the platform's
 * default trust manager trusts and offers no client key material. getInstance creates one shared
 * instance on first use, and TunnelSocket uses it to reach the gateway. The host-name overloads
 * resolve the host first. For an IPv4 literal, they also stamp the literal onto the resolved
 * InetAddress before delegating. createRelaySocket reads the relay port from the provider and
 * picks which TunnelSocket constructor to use.
 */
package com.dravaria.link.tunnel;

import com.dravaria.link.IESException;
import com.dravaria.link.IESSDK;
import com.dravaria.link.LinkLogger;
import com.dravaria.link.LinkUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class TlsSocketFactory extends SSLSocketFactory
{
    /**
     * Created on the first getInstance call and reused by every later call; it is never reset.
     */
    private static TlsSocketFactory instance;
    /**
     * Socket factory of the TLS context built in the constructor; every createSocket overload and
     * both cipher suite queries forward to it.
     */
    private final SSLSocketFactory delegate;
    
    public TlsSocketFactory() {
        SSLContext context = null;
        try {
            context = SSLContext.getInstance("TLS");
            // An empty key manager array means no client certificate is offered, and a null
            // SecureRandom lets the provider use its default source.
            context.init(new KeyManager[0], new TrustManager[] { new BksTrustManager() }, null);
        }
        catch (Exception ex) {
            LinkLogger.logException(ex);
        }
        this.delegate = context.getSocketFactory();
    }
    
    static TlsSocketFactory getInstance() {
        if (TlsSocketFactory.instance == null) {
            TlsSocketFactory.instance = new TlsSocketFactory();
        }
        return TlsSocketFactory.instance;
    }
    
    // Overwrites the cached host name of the address through reflection.
    private static void setHostName(final InetAddress address, final String hostName) {
        try {
            // Any failure here, such as the field being absent or inaccessible on the running
            // platform, is swallowed and the address keeps its own host name.
            final Field declaredField = InetAddress.class.getDeclaredField("hostName");
            declaredField.setAccessible(true);
            declaredField.set(address, hostName);
        }
        catch (Exception ex) {}
    }
    
    /**
     * The provider's port value must parse as an integer; otherwise IESException 9002 is
     * thrown. Non-V3 targets the address stored under "EMOserver9058"; V3 uses the
     * gateway-only constructor.
     */
    public static TunnelSocket createRelaySocket() throws IOException, IESException {
        String sslvpnParam;
        final int port;
        // Integer.valueOf on a missing (null) value also throws NumberFormatException, so an
        // absent parameter ends in IESException 9002 too; a value of "8443" gives port 8443.
        try {
            sslvpnParam = TunnelHelper.getSslvpnParam(IESSDK.getAppContext(), "param_emo_tcp_port");
            port = Integer.valueOf(sslvpnParam);
        }
        catch (NumberFormatException ex) {
            throw new IESException(9002);
        }
        // isV3 runs a fresh parameters query, so the branch follows the provider's current value.
        if (!TunnelHelper.isV3()) {
            return new TunnelSocket(TunnelHelper.getServerAddress(), port);
        }
        return new TunnelSocket(port);
    }
    
    @Override
    public final Socket createSocket() throws IOException {
        return this.delegate.createSocket();
    }
    
    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }
    
    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }
    
    @Override
    public final Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException {
        // The host name is written into the existing socket's remote address before the delegate
        // layers TLS over that socket.
        setHostName(socket.getInetAddress(), host);
        return this.delegate.createSocket(socket, host, port, autoClose);
    }
    
    @Override
    public final Socket createSocket(final String host, final int port) throws IOException, UnknownHostException {
        final InetAddress byName = InetAddress.getByName(host);
        if (LinkUtils.isValidIpv4(host)) {
            setHostName(byName, host);
        }
        return this.delegate.createSocket(byName, port);
    }
    
    @Override
    public final Socket createSocket(final InetAddress address, final int port) throws IOException {
        return this.delegate.createSocket(address, port);
    }
    
    @Override
    public final Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException, UnknownHostException {
        // As in the two-argument overload, the host is resolved first, so an unresolvable name
        // fails before the delegate is called; the delegate still receives the original host
        // string.
        final InetAddress byName = InetAddress.getByName(host);
        if (LinkUtils.isValidIpv4(host)) {
            setHostName(byName, host);
        }
        return this.delegate.createSocket(host, port, localHost, localPort);
    }
    
    @Override
    public final Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException {
        return this.delegate.createSocket(address, port, localAddress, localPort);
    }
}
