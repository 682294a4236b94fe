/*
 * Turns a PacketHeader and an XML body into the bytes sent to the license server, and reads a
 * received body back into text. setContent deflates and then encrypts the body when the header
 * flags ask for it, and records its length in the header. getContent undoes this in reverse order,
 * decrypting before inflating. serialize writes the 66-byte header in a fixed field order, appends
 * the body, fills in an MD5 checksum over the packet plus a salt, and adds a three-byte tail for
 * non-zero packet types.
 */
package com.dravaria.link.protocol;

import com.dravaria.link.IESException;
import com.dravaria.link.LinkLogger;
import com.dravaria.link.LinkUtils;
import com.dravaria.link.tunnel.TunnelHelper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.zip.Deflater;

final class LicensePacket {
    private PacketHeader header;

    /**
     * Starts empty so that serialize can append it even if setContent was never called.
     */
    private byte[] content = new byte[0];

    LicensePacket(PacketHeader header) {
        this.header = header;
    }

    LicensePacket(PacketHeader header, String content) {
        this.header = header;
        if (content != null) {
            // Content given as a string is always passed with isCompress true, so the compress and
            // encrypt steps run as far as the header flags allow.
            setContent(content.getBytes(), true);
        }
    }

    final PacketHeader getHeader() {
        return header;
    }

    /**
     * With isCompress false the bytes are stored as given, as handleResponse does with bytes
     * already in wire form. With true, deflate and then encryption are applied when compress and
     * encrypt are non-zero. contentLength always ends up as the stored length, cut to 16 bits by
     * the char cast. Null content sets contentLength to 0 and keeps the old content.
     */
    final void setContent(byte[] contentBuff, boolean isCompress) {
        if (contentBuff != null) {
            this.content = new byte[contentBuff.length];
            System.arraycopy(contentBuff, 0, this.content, 0, this.content.length);

            if (isCompress) {
                if (this.header.compress != 0) {
                    byte[] raw = this.content;
                    byte[] compressed;
                    if (raw == null) {
                        compressed = null;
                    } else {
                        // Deflater output is collected in a single 65535-byte buffer and then
                        // trimmed to the length deflate returns.
                        byte[] deflateBuffer = new byte[65535];
                        Deflater deflater = new Deflater();
                        deflater.setInput(raw);
                        deflater.finish();
                        int deflatedLength = deflater.deflate(deflateBuffer);
                        deflater.end();
                        compressed = new byte[deflatedLength];
                        System.arraycopy(deflateBuffer, 0, compressed, 0, deflatedLength);
                    }
                    this.content = compressed;
                }

                // Encryption runs after compression, so getContent must decrypt before it
                // inflates.
                if (this.header.encrypt != 0) {
                    TunnelHelper cry = new TunnelHelper();
                    this.content = cry.encrypt(this.content, PacketConstants.encryptKeys);
                }
            }
            this.header.contentLength = (char) this.content.length;
        } else {
            this.header.contentLength = 0;
        }
    }

    /**
     * 获取包体信息，如果数据包是加密的则需要先进行解密，再进行解压操作。
     */
    final String getContent() {
        // The header's contentLength, not the array size, decides how many bytes are read. A
        // length of zero gives null.
        char CL = this.header.contentLength;
        {
            String outMsg = null;
            if (CL > 0) {
                byte[] outBytes = new byte[CL];
                System.arraycopy(this.content, 0, outBytes, 0, outBytes.length);
                if (this.header.encrypt != 0) {
                    TunnelHelper cry = new TunnelHelper();
                    outBytes = cry.decrypt(outBytes,
                            PacketConstants.encryptKeys);

                }

                if (this.header.compress != 0) {
                    outBytes = LinkUtils.inflateBytes(outBytes);

                }
                try {
                    outMsg = new String(outBytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LinkLogger.debug("UnsupportedEncoding encode is UTF-8.");
                }
            }
            return outMsg == null ? null : outMsg.trim();
        }
    }

    /**
     * Field offsets are: identity 0, headerLength 4, checksum 6 to 21, six one-byte fields 22 to
     * 27, clientIp 28, clientPort 44, packetId 46, sessionId 54, packetNumber 62 and contentLength
     * 64, for 66 bytes in all. handleResponse reads the same offsets. For a 100-byte body the
     * checksummed packet is 166 bytes, and 169 once the tail is added.
     */
    final byte[] serialize() throws IESException {
        byte[] buffer = null;
        {
            PacketHeader header = this.header;
            byte[] buf = new byte[66];
            int bufferOffset = 0;

            byte[] tmp = null;

            tmp = LinkUtils.intToBytes(header.identity);
            System.arraycopy(tmp, 0, buf, bufferOffset, 4);
            bufferOffset += 4;

            tmp = LinkUtils.shortToBytes(header.headerLength);
            System.arraycopy(tmp, 0, buf, bufferOffset, 2);
            bufferOffset += 2;

            // Placeholder for the MD5 checksum written by updateChecksum
            for (int i = 0; i < 16; i++) {
                buf[bufferOffset++] = 0x00;
            }
            buf[bufferOffset++] = header.packetType;

            buf[bufferOffset++] = header.serverId;
            buf[bufferOffset++] = header.encrypt;
            buf[bufferOffset++] = header.compress;

            buf[bufferOffset++] = header.fragmentTotal;
            buf[bufferOffset++] = header.fragmentOrdinal;

            // This copies the array's own length but always advances by 16, which matches the
            // 16-byte array the PacketHeader constructor allocates.
            System.arraycopy(header.clientIp, 0, buf, bufferOffset, header.clientIp.length); // 16byte
                                                                                    // Client_IP
                                                                                    // 客户端IP
            bufferOffset += 16;
            tmp = LinkUtils.shortToBytes(header.clientPort);
            System.arraycopy(tmp, 0, buf, bufferOffset, 2);
            bufferOffset += 2;

            System.arraycopy(header.packetId, 0, buf, bufferOffset, header.packetId.length);
            bufferOffset += header.packetId.length;
            System.arraycopy(header.sessionId, 0, buf, bufferOffset, header.sessionId.length);
            bufferOffset += header.sessionId.length;
            tmp = LinkUtils.shortToBytes(header.packetNumber);
            System.arraycopy(tmp, 0, buf, bufferOffset, 2);
            bufferOffset += 2;
            tmp = LinkUtils.charToBytes((char) header.contentLength);
            System.arraycopy(tmp, 0, buf, bufferOffset, 2);
            bufferOffset += 2;
            buf = appendBytes(buf, content);
            // The checksum is taken after the body is appended, so it covers header and body. It
            // is taken before the tail is added, so the tail is not covered.
            buf = updateChecksum(buf, PacketConstants.checksumSalt, PacketConstants.checksumSalt.length);
            if(this.header.packetType != 0 )
                buf = appendTail(buf);
            buffer = buf;
        }
        return buffer;
    }

    /**
     * Computes MD5 over headContent followed by the first tailSize bytes of tailContent. The
     * 16-byte digest is written into headContent at offset 6, where serialize left zeros. The salt
     * itself is never added to the returned array. A digest failure is only logged and leaves the
     * zeros in place.
     */
    private static byte[] updateChecksum(byte[] headContent, byte[] tailContent, int tailSize){
        if(headContent==null){
            LinkLogger.debug("content is null.");
        }
        byte[] checkBuf = headContent;
        if(tailContent!=null){
            checkBuf = new byte[headContent.length + tailSize];
            System.arraycopy(headContent, 0, checkBuf, 0, headContent.length);
            System.arraycopy(tailContent, 0, checkBuf, headContent.length, tailSize);
        }
        // 2. 计算
        try {
            byte[] checksum = MessageDigest.getInstance("MD5").digest(checkBuf);
            System.arraycopy(checksum, 0, headContent, 6, checksum.length);
        } catch (Exception e) {
            LinkLogger.debug("md5 check error.");
        }
        return headContent;
    }

    /**
     * Returns a copy that is three bytes longer and ends in CR, LF and a zero byte, the end marker
     * that LicenseSession.receive checks for.
     */
    private static byte[] appendTail(byte[] headContent){
        byte[] tail = new byte[headContent.length + 3];
        System.arraycopy(headContent, 0, tail, 0, headContent.length);
        tail[headContent.length] = 0x0D;
        tail[headContent.length + 1] = 0x0A;
        tail[headContent.length + 2] = 0x00;
        return tail;
    }

    /**
     * Returns headContent followed by tailContent. The arguments are swapped for the
     * three-argument overload, whose first argument holds the bytes to append.
     */
    private static byte[] appendBytes(byte[] headContent, byte[] tailContent){
        if(tailContent!=null)
            headContent = appendBytes(tailContent, headContent, tailContent.length);
        return headContent;
    }

    /**
     * Returns a new array holding desc and then the first length bytes of src, or just those bytes
     * when desc is null. A null src or a length of 0 or less returns desc unchanged. For example,
     * a desc of 66 bytes with a length of 20 gives 86 bytes.
     */
    private static byte[] appendBytes(byte[] src, byte[] desc, int length){
        if (src == null || length <= 0) {
            return desc;
        }
        byte[] result = null;
        if (desc == null) {
            result = new byte[length];
            System.arraycopy(src, 0, result, 0, length);
        } else {
            result = new byte[desc.length + length];
            System.arraycopy(desc, 0, result, 0, desc.length);
            System.arraycopy(src, 0, result, desc.length, length);
        }
        return result;
    }

    @Override
    public final String toString() {
        // This calls getContent, so logging a packet decrypts and inflates its body again.
        return this.header.toString() + "content:" + this.getContent();
    }
}
