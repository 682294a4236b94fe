/*
 * Sends one license request over UDP and processes the reply. sendRequest opens a fresh UdpClient,
 * binds it locally and sends a serialized type-0 request to port 9059. It then waits up to 10000
 * ms for a reply, hands it to LicenseSession.handleResponse and closes the socket. Error code 2 is
 * rethrown so that LicenseCheckTask.tryServer can retry; in other cases the method returns
 * normally, which tryServer counts as success.
 */
package com.dravaria.link.protocol;

import com.dravaria.link.IESException;
import com.dravaria.link.LinkLogger;
import com.dravaria.link.LinkUtils;
import com.dravaria.link.net.UdpClient;

final class UdpLicenseRequest {
    private String localHost = null;
    private short localPort;
    private boolean useCompression = false;
    private UdpClient socket = null;

    UdpLicenseRequest(String host, short port, boolean useCompression) {
        this.localHost = host;
        this.localPort = (short)0;
        this.useCompression = false;
    }
    private void closeSocket() {
        if (this.socket != null) {
            this.socket.close();
            this.socket = null;
        }
    }

    final void sendRequest(final String serverHost, final int serverPort, int timeoutMillis) throws IESException {
        this.socket = new UdpClient();
        {//Bind local host and port
            boolean connected = this.socket.bind(
                    this.localHost, this.localPort, 1);
            // A failed bind is only logged, and the send is still attempted.
            if (!connected) {
                LinkLogger.debug("create connect failed. localHost="
                        + this.localHost + "localPort=" + this.localPort);
            }
        }
        String clientIpAddress = LinkUtils.getLocalIp();
        String xmlContent = LicenseSession.buildLicenseXml();

        try{
            // Packet type 0 means serialize adds no tail, unlike the TCP request.
            LicensePacket requestPacket = LicenseSession.createRequest(
                    (short) 24577, clientIpAddress, (short) 0,
                    (byte) 0, this.useCompression,
                    xmlContent);
            LinkLogger.debug(requestPacket.toString());
            byte[] requestBytes = requestPacket.serialize();

            {//send data.
                boolean sended = this.socket
                        .send(requestBytes, serverHost, 9059);
                if (!sended) {
                    throw new IESException(
                            1,
                            "sendData message udpconn failed. serverHost="
                                    + serverHost + "serverPort=9059");
                } else {
                    LinkLogger
                            .debug("sendData message udpconn success. serverHost="
                                    + serverHost + "serverPort=9059");
                }
            }
            {//receive response from server
                byte[] responseBytes = this.socket.receive(10000);
                LicenseSession.handleResponse(responseBytes);
            }
        } catch(IESException e){
            // Only error code 2 leaves this method, as a new exception. Other IESExceptions, such
            // as the send failure above, and all other exceptions end here.
            if (e.getErrorCode() == 2) {
                throw new IESException(2,
                        "udp receive timeout");
            }
        } catch (Exception e) {
            LinkLogger.error(e);
        } finally {
            // The socket is closed on every path, so each call binds a new one.
            this.closeSocket();
        }
    }
}
