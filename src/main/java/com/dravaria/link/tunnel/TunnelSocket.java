/*
 * Opens a connection to a target host and port, either directly or through the VPN gateway, and
 * exposes its streams. Construction first checks SDK state. In online type 2, and always in the
 * port-only constructor, it opens a TLS socket to the gateway ip and port from
 * TunnelHelper.loadParams. It then does a text handshake: it writes a TCP_RELAY request naming the
 * target, reads the reply header up to its blank line, and requires status 200. Failures surface
 * as IESException, with code 1 for handshake errors and 2 for read timeouts.
 */
package com.dravaria.link.tunnel;

import android.text.TextUtils;

import com.dravaria.link.IESException;
import com.dravaria.link.IESSDK;
import com.dravaria.link.LinkLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public class TunnelSocket
{
    /**
     * A plain Socket in the direct case and an SSLSocket for gateway connections; close, the
     * stream accessors and setKeepAlive all act on it.
     */
    private Socket socket;
    
    public TunnelSocket(final InetAddress inetAddress, final int port) throws IOException, IESException {
        // Passes the address's host name to the string constructor, so the resource lookup and the
        // handshake both work on that name.
        this(inetAddress.getHostName(), port);
    }
    
    private void handshakeSsl(final String host, final int port) throws SocketException, IESException {
        // The 10-second read timeout bounds the wait for the handshake reply and stays set on the
        // socket afterwards.
        this.socket.setSoTimeout(10000);
        ((SSLSocket)this.socket).setUseClientMode(true);
        final TunnelParams loadParams = TunnelHelper.loadParams();
        // When isV3 is true the request names the target host itself; otherwise the target is
        // first mapped to a resource id, and an unknown target fails with 9002.
        if (loadParams.getIsV3()) {
            final String uid = loadParams.getUid();
            LinkLogger.debug("start handshake");
            final byte[] request = this.buildConnectRequest(uid, host, port);
            try {
                if (!this.sendBytes(request)) {
                    LinkLogger.debug("sendData handshake failed. remoteIp=" + host + " remoteport=" + port);
                    throw new IESException(1);
                }
                LinkLogger.debug("sendData handshake success. remoteIp=" + host + " remoteport=" + port);
                final byte[] resp = this.readResponse();
                if (resp == null || resp.length == 0) {
                    LinkLogger.debug("handshake response is null.");
                    throw new IESException(1);
                }
                checkResponse(resp);
            }
            catch (SocketTimeoutException ex) {
                LinkLogger.logException(ex);
                throw new IESException(2);
            }
            catch (Exception ex) {
                LinkLogger.logException(ex);
                throw new IESException(1);
            }
        }
        else {
            final String resourceAddress = TunnelHelper.getResourceAddress(host, port);
            if (TextUtils.isEmpty(resourceAddress)) {
                throw new IESException(9002);
            }
            this.handshakeResource(loadParams.getUid(), resourceAddress, port);
        }
    }
    
    /**
     * Sends the request for a resource target, requires a non-empty reply with status 200, and
     * maps timeouts to code 2 and other failures to code 1.
     */
    private void handshakeResource(final String uid, final String resourceId, final int port) throws IESException {
        LinkLogger.debug("start handshake");
        final byte[] request = this.buildConnectRequest(uid, resourceId, port);
        try {
            if (!this.sendBytes(request)) {
                LinkLogger.debug("sendData handshake failed. resourceid" + resourceId + " resourceport" + port);
                throw new IESException(1);
            }
            LinkLogger.debug("sendData handshake success. resourceid=" + resourceId + " resourceport=" + port);
            final byte[] resp = this.readResponse();
            if (resp == null || resp.length == 0) {
                LinkLogger.debug("handshake response is null.");
                throw new IESException(1);
            }
            checkResponse(resp);
        }
        catch (SocketTimeoutException ex) {
            throw new IESException(2);
        }
        catch (Exception ex) {
            LinkLogger.logException(ex);
            throw new IESException(1);
        }
    }
    
    /**
     * Returns true or throws: bytes 9 to 11 must read "200", as in "HTTP/1.1 200 OK". A reply
     * shorter than 12 bytes makes the substring throw, which also ends in IESException 1.
     */
    private static boolean checkResponse(final byte[] bytes) throws IESException {
        final String text = new String(bytes);
        LinkLogger.debug(text);
        LinkLogger.debug(text);
        try {
            // status code of the "HTTP/1.1 xxx" status line
            final String code = new String(bytes, 9, 3);
            if (!code.equals("200")) {
                LinkLogger.debug("handshake failed.code = " + code);
                throw new IESException(1);
            }
            LinkLogger.debug("handshake success");
            return true;
        }
        catch (Exception ex) {
            LinkLogger.logException(ex);
            throw new IESException(1);
        }
    }
    
    // Reads until the header terminator ("\r\n\r\n" or "\r\n\0") ends a chunk.
    private byte[] readResponse() throws IOException {
        // Reads in 1024-byte chunks, looks for the terminator only at the end of each read, and
        // drops the terminator bytes from the result.
        final InputStream inputStream = this.socket.getInputStream();
        if (inputStream == null) {
            return new byte[0];
        }
        byte[] result = null;
        byte[] buffer = new byte[1024];
        int read;
        // End of stream returns whatever has been gathered, possibly null; the socket timeout
        // turns a stalled read into SocketTimeoutException.
        while ((read = inputStream.read(buffer)) > 0) {
            if (read <= 0) {
                continue;
            }
            // A first read of fewer than 3 bytes returns null, which the handshake treats as
            // failure.
            if (result == null && read < 3) {
                break;
            }
            else {
                // A single 19-byte read of "HTTP/1.1 200 OK\r\n\r\n" keeps the 15 bytes before the
                // blank line.
                if (read >= 4 && buffer[read - 4] == 13 && buffer[read - 3] == 10 && buffer[read - 2] == 13 && buffer[read - 1] == 10) {
                    result = concatBytes(buffer, result, read - 4);
                    break;
                }
                if (read >= 3 && buffer[read - 3] == 13 && buffer[read - 2] == 10 && buffer[read - 1] == 0) {
                    result = concatBytes(buffer, result, read - 3);
                    break;
                }
                result = concatBytes(buffer, result, read);
                buffer = new byte[1024];
            }
        }
        return result;
    }
    
    /**
     * Returns a new array holding existing followed by the first len bytes of chunk, so 5 existing
     * bytes plus len 3 give 8; with len 0 or no chunk, existing is returned as it is, possibly
     * null.
     */
    private static byte[] concatBytes(final byte[] chunk, final byte[] existing, final int len) {
        if (chunk == null || len <= 0) {
            return existing;
        }
        byte[] dest;
        if (existing == null) {
            dest = new byte[len];
            System.arraycopy(chunk, 0, dest, 0, len);
        }
        else {
            dest = new byte[existing.length + len];
            System.arraycopy(existing, 0, dest, 0, existing.length);
            System.arraycopy(chunk, 0, dest, existing.length, len);
        }
        return dest;
    }
    
    private static void checkSdkState() throws IESException {
        // Initialization is checked first. Online type 0 opens the auth activity and still throws
        // code 9, so no socket is created on this call.
        if (!IESSDK.isInitialized()) {
            throw new IESException(51);
        }
        if (IESSDK.getOnlineType() == 0) {
            IESSDK.openAuthActivity();
            throw new IESException(9);
        }
    }
    
    /**
     * Returns false instead of throwing for a missing stream, empty data or an IOException while
     * writing; handshake callers turn false into IESException 1.
     */
    private boolean sendBytes(final byte[] data) throws IOException {
        final OutputStream outputStream = this.socket.getOutputStream();
        if (outputStream == null) {
            LinkLogger.warn("invalid output stream");
            return false;
        }
        if (data.length == 0) {
            LinkLogger.warn("send data length is 0");
            return false;
        }
        try {
            outputStream.write(data);
            outputStream.flush();
            return true;
        }
        catch (IOException ex) {
            LinkLogger.warn("sendData:IOException happen");
            return false;
        }
    }
    
    private byte[] buildConnectRequest(final String uid, final String server, final int port) {
        final StringBuilder sb = new StringBuilder();
        sb.append("TCP_RELAY / HTTP/1.1\r\n");
        sb.append("Cookie:" + uid + "\r\n");
        sb.append("SSLVPN-SERVER:");
        sb.append(server);
        sb.append('/');
        sb.append(port);
        sb.append("\r\n");
        sb.append("Host: " + TunnelHelper.loadParams().getIp() + "\r\n");
        sb.append("User-Agent: SSLVPN-Client/7.0\r\n\r\n");
        return sb.toString().getBytes();
    }
    
    public TunnelSocket(final String host, final int port) throws UnknownHostException, IOException, IESException {
        checkSdkState();
        // Online type 2 connects to the gateway ip and port, and host and port travel only inside
        // the handshake; any other online type connects straight to host.
        if (IESSDK.getOnlineType() == 2) {
            final TunnelParams loadParams = TunnelHelper.loadParams();
            this.socket = (SSLSocket)TlsSocketFactory.getInstance().createSocket(loadParams.getIp(), loadParams.getPort());
            this.handshakeSsl(host, port);
        }
        else {
            this.socket = new Socket(host, port);
        }
    }
    
    /**
     * Always connects over TLS to the gateway, whatever the online type, and uses the
     * "param_emo_tcp_addr" parameter with the given port as the resource target. When that
     * parameter is absent, no handshake is sent and the socket stays connected to the gateway.
     */
    TunnelSocket(final int port) throws UnknownHostException, IOException, IESException {
        checkSdkState();
        final TunnelParams loadParams = TunnelHelper.loadParams();
        this.socket = (SSLSocket)TlsSocketFactory.getInstance().createSocket(loadParams.getIp(), loadParams.getPort());
        // Applies the same timeout and client mode as handshakeSsl, because this path does not go
        // through it.
        this.socket.setSoTimeout(10000);
        ((SSLSocket)this.socket).setUseClientMode(true);
        final String sslvpnParam = TunnelHelper.getSslvpnParam(IESSDK.getAppContext(), "param_emo_tcp_addr");
        if (sslvpnParam != null) {
            this.handshakeResource(loadParams.getUid(), sslvpnParam, port);
        }
    }
    
    public synchronized void close() throws IOException {
        this.socket.close();
    }
    
    public InputStream getInputStream() throws IOException {
        return this.socket.getInputStream();
    }
    
    public OutputStream getOutputStream() throws IOException {
        return this.socket.getOutputStream();
    }
    
    public void setKeepAlive(final boolean keepAlive) throws SocketException {
        this.socket.setKeepAlive(keepAlive);
    }
}
