/*
 * Runs every byte read from a wrapped stream through a Cipher, using its own buffers. When its
 * buffer runs out, refillBuffer reads a raw chunk and passes it through the cipher into outBuffer,
 * then sets bufferPos and bufferLimit. Both read methods serve bytes from outBuffer until
 * bufferPos reaches bufferLimit. At end of input the cipher is finalized once, and finished blocks
 * any later refill. The cipher must already be initialized before reading.
 */
package com.selnotro.atwork.infrastructure.utils.file;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.ShortBufferException;

/**
 * Provides an input stream filter which performs encryption and decryption using cipher.
 */
public class CryptoInputStream extends CipherInputStream {
    private final Cipher cipher;

    private final byte[] inBuffer;

    private byte[] outBuffer;

    private int bufferLimit;

    private int bufferPos;

    private boolean finished;

    /**
     * Constructs a new instance of {@code CryptoInputStream} with
     * the specified input stream and cipher.
     *
     * @param in     the input stream to read data from.
     * @param cipher the cipher to use for the cryptographic transformation of data.
     */
    public CryptoInputStream(InputStream in, Cipher cipher) {
        super(in);
        this.cipher = cipher;
        int blockSize = Math.max(cipher.getBlockSize(), 1);
        // largest multiple of blockSize not above 8192, at least one block
        int inputSize = Math.max(blockSize, 8192 / blockSize * blockSize);
        this.inBuffer = new byte[inputSize];
        int extraSpace = blockSize > 1 ? blockSize * 2 : 0;
        this.outBuffer = new byte[inputSize + extraSpace];
    }

    private boolean refillBuffer() throws IOException {
        if (finished) {
            return false;
        }

        bufferPos = 0;
        bufferLimit = 0;
        // The loop is needed because update can return 0 bytes while the cipher holds back a
        // partial or final block. It stops only when decrypted bytes exist or input ends.
        while (bufferLimit == 0) {
            int size = cipher.getOutputSize(inBuffer.length);

            // outBuffer grows if the cipher reports a larger output size than the current
            // capacity.
            if (outBuffer == null || outBuffer.length < size) {
                outBuffer = new byte[size];
            }
            int count = in.read(inBuffer);
            if (count == -1) {
                try {
                    bufferLimit = cipher.doFinal(outBuffer, 0);
                } catch (Exception e) {
                    throw new IOException("Error while finalizing cipher", e);
                }
                finished = true;
                // Returns false when finalization produced nothing, so readers see end of stream.
                return bufferLimit != 0;
            }
            try {
                bufferLimit = cipher.update(inBuffer, 0, count, outBuffer, 0);
            } catch (ShortBufferException e) {
                // This should never happen
                throw new AssertionError(e);
            }
        }
        return true;
    }

    @Override
    public int available() throws IOException {
        // Counts only bytes already produced by the cipher, not bytes still waiting in the wrapped
        // stream.
        return bufferLimit - bufferPos;
    }

    @Override
    public void close() throws IOException {
        in.close();
        try {
            // The output is discarded and errors are ignored. The call only completes the cipher
            // operation after the stream is closed.
            cipher.doFinal();
        } catch (GeneralSecurityException e) {
            // ignore
        }
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        if (in == null) {
            throw new NullPointerException("in == null");
        }
        if (bufferPos == bufferLimit) {
            if (!refillBuffer()) {
                return -1;
            }
        }
        // Masking to 0..255 keeps -1 free to mean end of stream.
        return outBuffer[bufferPos++] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (in == null) {
            throw new NullPointerException("in == null");
        }
        if (bufferPos == bufferLimit) {
            if (!refillBuffer()) {
                return -1;
            }
        }
        // At most the bytes left in outBuffer are returned, with no refill in the middle of the
        // call. So the result can be smaller than count.
        count = count < (bufferLimit - bufferPos) ? count : (bufferLimit - bufferPos);
        // A null buffer still advances bufferPos, skipping those bytes without copying them.
        if (buffer != null) {
            System.arraycopy(outBuffer, bufferPos, buffer, offset, count);
        }
        bufferPos += count;
        return count;
    }
}
