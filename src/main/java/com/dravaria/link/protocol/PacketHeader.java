/*
 * Holds the fields of the 66-byte packet header. LicensePacket.serialize writes these fields, and
 * LicenseSession.handleResponse fills them from a reply. The constructor fixes the identity from
 * its flag, allocates the fixed-size byte arrays and gives each header a random packet ID. All
 * other fields are public and are set by the code that builds or reads a packet.
 */
package com.dravaria.link.protocol;

import com.dravaria.link.LinkUtils;

import java.util.Random;

final class PacketHeader {
    /**
     * This field is final, so a header read from a reply must be built with the flag that matches
     * the reply's first four bytes.
     */
    final int identity; // 4byte, 标志位，校验包头起始位置。
    public short headerLength;
     public byte[] authenticator; // 16byte MD5校验和
    public byte packetType; // 1byte.
    public byte serverId = -1; // 1byte, serverId
    public byte encrypt; // 1byte,值为0，不加密，值为1 加密。
    public byte compress; // 1byte,值为0，不压缩，值为1 压缩。
    public byte fragmentTotal = 1; // 1byte,分片总数，一般为1。
    public byte fragmentOrdinal = 1; // 1byte,分片序号，总数为1，分片序号为1。
    public  byte[] clientIp; // 16byte Client_IP 客户端IP
     public short clientPort;
      public byte[] packetId; // 8byte 8字节 包ID
     public byte[] sessionId; // 8byte 会话ID，方便查询。
    public short packetNumber; // 2byte
    /**
     * A char keeps the two-byte length unsigned, so it ranges from 0 to 65535.
     */
    public char contentLength;

    public PacketHeader(boolean isTcp) {
        super();
        if (isTcp) {
            identity = 1434571256;
        } else {
            identity = 1283576312;
        }
        this.headerLength = 66;
        this.authenticator = new byte[16];

        this.clientIp = new byte[16];
        this.packetId = new byte[8];
        this.sessionId = new byte[8];

        // packetId gets the 8 bytes of a random long. sessionId and authenticator stay zero until
        // they are set.
        Random random = new Random();
        long lреандомid = random.nextLong();
        byte[] buffReandomId = LinkUtils.longToBytes(lреандомid);

        System.arraycopy(buffReandomId, 0, this.packetId, 0, this.packetId.length);
    }

    public final String toString() {
        StringBuilder out = new StringBuilder();
        out.append(" identity: " + this.identity);
        out.append(" headerLength: " + this.headerLength);
        out.append(" authenticator: " + this.authenticator);
        out.append(" packetType: " + this.packetType);
        out.append(" serverId: " + this.serverId);
        out.append(" encrypt: " + this.encrypt);
        out.append(" compress: " + this.compress);
        out.append(" fragmentTotal: " + this.fragmentTotal);
        out.append(" fragmentOrdinal: " + this.fragmentOrdinal);
        out.append(" clientIp: " + LinkUtils.bytesToHex(this.clientIp));
        out.append(" clientPort: " + this.clientPort);
        out.append(" packetID: " + LinkUtils.bytesToHex(this.packetId));
        out.append(" sessionID: " + LinkUtils.bytesToHex(this.sessionId));
        // Unnamed numbers print in hex after widening to int, so a negative value such as -1 shows
        // as 0xffffffff.
        out.append(" packetNumber: "
                + ((this.packetNumber == 24577) ? "LIC_REQ_6001" : ((this.packetNumber == 24578) ? "LIC_RES_6002" : (new StringBuilder("0x").append(Integer
                        .toHexString(this.packetNumber))).toString())));
        out.append(" contentLength: " + (int) this.contentLength);
        return out.toString();
    }
}
