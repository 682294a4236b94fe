/*
 * Owns the TCP connection used for a license exchange, plus static helpers that both transports
 * share. An instance opens a relay socket when constructed; send writes one request, receive reads
 * the reply up to its end marker, and close shuts the streams and socket. The static methods build
 * the request XML and header and wrap them in a LicensePacket. handleResponse parses a reply
 * packet, decodes its body, extracts the license with LicenseResponseHandler and passes it to
 * IESSDK.initialize.
 */
package com.dravaria.link.protocol;

import android.util.Xml;

import com.dravaria.link.IESException;
import com.dravaria.link.IESSDK;
import com.dravaria.link.LinkLogger;
import com.dravaria.link.LinkUtils;
import com.dravaria.link.tunnel.TlsSocketFactory;
import com.dravaria.link.tunnel.TunnelSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlSerializer;

/**
 * Represents a protocol Session used to request and output of a license.
 */
class LicenseSession {

    /**
     * Field initializers open the tunnel and fetch its streams before the constructor body runs,
     * so a failure there escapes the constructor.
     */
    private final TunnelSocket tunnel = TlsSocketFactory.createRelaySocket();
    private final OutputStream output = tunnel.getOutputStream();
    private final InputStream input = tunnel.getInputStream();

    LicenseSession() throws IOException, IESException {
        super();
    }

    /**
     * Closes output, then input, then the tunnel. An exception from an earlier close skips the
     * later ones.
     */
    final void close() throws IOException {
        this.output.close();
        this.input.close();
        this.tunnel.close();
    }

    final void send(byte[] data) throws IOException {
        // Send the request packet
        this.output.write(data);
        this.output.flush();
    }

    /**
     * 接收返回的试剂授权信息。
     */
    final byte[] receive() throws IOException {
        // Reads 1024-byte chunks until read returns 0 or -1, or a chunk ends with CR LF CR LF or
        // CR LF NUL. A first chunk under 3 bytes also ends the read, and the result stays null. A
        // marker is found only at the end of a chunk and is left out of the result. For example, a
        // 70-byte read ending in CR LF NUL yields 67 bytes.
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        byte[] result = null;
        // Read response packet
        int n = 0;
        while ((n = this.input.read(buffer)) > 0) {
            if (n <= 0) {
                continue;
            }

            if (result == null) {
                if (n < 3) {
                    break;
                }
            }

            if (n >= 4) {
                // \r\n\r\n is end
                if ('\r' == buffer[n - 4] && '\n' == buffer[n - 3]
                        && '\r' == buffer[n - 2] && '\n' == buffer[n - 1]) {
                    
                    result = appendBytes(buffer, result, n - 4);
                    break;
                }
            }
            if (n >= 3) {
                // \r\n\0 is end
                if ('\r' == buffer[n - 3] && '\n' == buffer[n - 2]
                        && '\0' == buffer[n - 1]) {
                    
                    result = appendBytes(buffer, result, n - 3);
                    break;
                }
            }
            result = appendBytes(buffer, result, n);

            buffer = new byte[bufferSize];
        }
        return result;
    }

    /**
     * Returns desc followed by the first count bytes of src, or just those bytes when desc is
     * null; a null src or non-positive count returns desc. For example, a desc of 1024 bytes with
     * a count of 300 gives 1324 bytes.
     */
    private static byte[] appendBytes(byte[] src, byte[] desc, int count) {
        if (src == null || count <= 0) {
            return desc;
        }
        byte[] result = null;
        if (desc == null) {
            result = new byte[count];
            System.arraycopy(src, 0, result, 0, count);
        } else {
            result = new byte[desc.length + count];
            System.arraycopy(desc, 0, result, 0, desc.length);
            System.arraycopy(src, 0, result, desc.length, count);
        }
        return result;
    }

    static LicensePacket createRequest(short packetNumber,
            String clientIpAddress, short clientPort, byte packetType,
            boolean zip, String xmlContent) {
        // The request always uses packet number 0x6001 and client port 0.
        PacketHeader header = buildHeader((short) 24577, clientIpAddress,
                (short) 0, packetType, zip);
        // Passing the XML as a string makes the packet deflate and encrypt it, because buildHeader
        // sets both flags.
        LicensePacket licensePacket = new LicensePacket(header, xmlContent);
        return licensePacket;
    }

    /**
     * zip is passed on as PacketHeader's isTcp flag, so it also picks the identity value.
     * LicenseClient and UdpLicenseRequest both pass false.
     */
    static PacketHeader buildHeader(short packetNumber, String clientIpAddress,
            short clientPort, byte packetType, boolean zip) {
        PacketHeader requestHeader = new PacketHeader(zip);
        requestHeader.packetNumber = packetNumber;
        requestHeader.packetType = packetType;

        if (clientIpAddress == null || "".equals(clientIpAddress)) {
            for (int i = 0; i < requestHeader.clientIp.length; i++) {
                requestHeader.clientIp[i] = 0;
            }
        }
        // With zip false, bytes 0 to 11 are zeroed and the first 4 bytes of the address string's
        // default encoding go to bytes 12 to 15. With zip true, the first 16 bytes fill the field.
        // The string must encode to at least that many bytes, or arraycopy throws.
        if (!zip) {
            for (int i = 0; i < 12; i++) {
                requestHeader.clientIp[i] = 0;
            }
            System.arraycopy(clientIpAddress.getBytes(), 0,
                    requestHeader.clientIp, 12, 4);
        } else {
            System.arraycopy(clientIpAddress.getBytes(), 0,
                    requestHeader.clientIp, 0, 16);
        }
        requestHeader.clientPort = clientPort;

        // Both flags are always set, so LicensePacket.setContent deflates and then encrypts every
        // request body.
        requestHeader.encrypt = 1;
        requestHeader.compress = 1;

        return requestHeader;
    }

    /**
     * 处理试剂授权服务返回的信息。
     * <p>
     * 这里采用SAX解析，是因为这里只论试剂授权返回信息，无具体业务逻辑，对后续业务设计对应的传输类较为繁琐。
     * <p>
     * 如果试剂授权返回的信息与结构和CM等现有模块进行重合，则最好使用Model的方式设计，方便后续使用。
     */
    static void handleResponse(byte[] bytesData) {
        // Every exception, including XML parse errors, is caught and logged here, so nothing is
        // thrown to the caller.
        try {
            if (bytesData == null || bytesData.length < 66) {
                LinkLogger.debug("packet length error.");
            }

            int indentity = LinkUtils.readIntAt(bytesData, 0);
            if (1434571256 != indentity
                    && 1283576312 != indentity) {
                LinkLogger.debug("packet indentity error. indentity is "
                        + indentity);
            }

            PacketHeader header = null;
            int itmp = LinkUtils.readIntAt(bytesData, 0);
            // The identity decides which PacketHeader form is built. The random packetId its
            // constructor makes is then overwritten from offset 46.
            if (1434571256 == itmp) {
                header = new PacketHeader(true);// 4byte, 标志位，校验包头起始位置。
            } else if (1283576312 == itmp) {
                header = new PacketHeader(false);// 4byte, 标志位，校验包头起始位置。
            } else {
                LinkLogger.debug("packet indentity error. indentity is "
                        + itmp);
            }
            header.headerLength = LinkUtils.readShortAt(bytesData, 4);
            System.arraycopy(bytesData, 6, header.authenticator, 0, 16);
            header.packetType = bytesData[22]; // 1byte.
            header.serverId = bytesData[23]; // 1byte, serverId
            header.encrypt = bytesData[24]; // 1byte,值为0，不加密，值为1 加密。
            header.compress = bytesData[25]; // 1byte,值为0，不压缩，值为1 压缩。
            header.fragmentTotal = bytesData[26]; // 1byte,分片总数，一般为1。
            header.fragmentOrdinal = bytesData[27]; // 1byte,分片序号，总数为1，分片序号为1。
            System.arraycopy(bytesData, 28, header.clientIp, 0, 16); // 16byte
                                                                     // Client_IP
                                                                     // 客户端IP
            header.clientPort = LinkUtils.readShortAt(bytesData, 44);
            System.arraycopy(bytesData, 46, header.packetId, 0, 8);
            System.arraycopy(bytesData, 54, header.sessionId, 0, 8);
            header.packetNumber = LinkUtils.readShortAt(bytesData, 62);
            header.contentLength = LinkUtils.readCharAt(bytesData, 64);
            // The body length is the total length minus the header length read at offset 4. For
            // example, a 150-byte reply with a 66-byte header gives 84 bytes, copied from offset
            // 66.
            int length = bytesData.length - header.headerLength; // 包体的长度=包的总长度－包头。
            byte[] contentBuf = new byte[length];
            System.arraycopy(bytesData, 66, contentBuf, 0, length);
            LicensePacket packet = new LicensePacket(header);
            // Passing false keeps the bytes as received. getContent later decrypts and inflates
            // them according to the flags read above.
            packet.setContent(contentBuf, false);
            LinkLogger.debug(packet.toString());
            if (packet.getHeader().contentLength > 0) {
                String xml = packet.getContent();
                LicenseResponseHandler handler = new LicenseResponseHandler();
                SAXParserFactory factory = SAXParserFactory.newInstance();
                try {
                    // External entities are switched off where the parser supports it. A parser
                    // that rejects these features is used as it is.
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception e) {
                    // not supported by this parser
                }
                InputSource source = new InputSource();
                source.setCharacterStream(new StringReader(xml));
                SAXParser parser = factory.newSAXParser();
                parser.parse(source, handler);
                // If the reply had an exception element, getLicense throws, which skips
                // initialize; the error is logged by the catch below.
                IESSDK.initialize(null, handler.getLicense());
            } else {
                LinkLogger.debug("login receive content is null.");
            }
        } catch (Exception e) {
            LinkLogger.error(e);
        }
    }

    /**
     * 将试剂授权申请信息组装为XML信息
     */
    public static String buildLicenseXml() {
        // Produces a msg root holding ver 1.00 and a content element with appID, curLicense,
        // iesVersion and os children. Any serializer error returns an empty string instead.
        XmlSerializer ser = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            ser.setOutput(writer);
            ser.startDocument("UTF-8", true);
            ser.startTag("", "msg");
            {
                ser.startTag("", "ver");
                ser.text("1.00");
                ser.endTag("", "ver");

                ser.startTag("", "content");
                {
                    ser.startTag("", "appID");
                    // The package name and stored license go through orEmpty, so null values
                    // become empty text.
                    ser.text(LicenseSession.orEmpty(IESSDK.getAppContext()
                            .getPackageName()));
                    ser.endTag("", "appID");

                    ser.startTag("", "curLicense");
                    ser.text(LicenseSession.orEmpty(LinkUtils.getLicenseInfo()));
                    ser.endTag("", "curLicense");

                    ser.startTag("", "iesVersion");
                    ser.text(IESSDK.getVersion());
                    ser.endTag("", "iesVersion");

                    ser.startTag("", "os");
                    ser.text("Android");
                    ser.endTag("", "os");
                }
                ser.endTag("", "content");
            }
            ser.endTag("", "msg");
            ser.endDocument();
        } catch (Exception e) {
            LinkLogger.debug("Exception happened LicXmlMaker.");
            return "";
        }
        return writer.toString();
    }

    private static String orEmpty(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }
}
