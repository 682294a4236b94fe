/*
 * Reads VPN settings from the SslvpnProvider content provider and provides an 8-byte block
 * transform over little-endian int halves. Every lookup runs a fresh query and closes its cursor:
 * loadParams, loadResources and the single-key getSslvpnParam. Nothing is cached. On failure a
 * lookup logs and returns null, an empty map or default parameters. getServerAddress and
 * getResourceAddress look keys up in the appName-to-resourceId map. encrypt and decrypt zero-pad
 * or check input to whole 8-byte blocks and transform each block in place with a four-int key.
 */
package com.dravaria.link.tunnel;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.dravaria.link.IESSDK;
import com.dravaria.link.LinkLogger;

import java.util.HashMap;
import java.util.Map;

public class TunnelHelper
{
    // Little-endian int of the four bytes at start.
    private static int readInt(final byte[] data, final int start, final int length) {
        // Starts at the highest byte and works down, so bytes {1,0,0,0} give 1 and {0,0,0,1} give
        // 16777216.
        int value = 0;
        for (int i = start + 4 - 1; i >= start; --i) {
            value = (value << 8) + (data[i] & 0xFF);
        }
        return value;
    }
    
    static String getServerAddress() {
        // Returns null when no resource row has the appName "EMOserver9058".
        return (String) loadResources().get(new StringBuffer().append("EMOserver9058").toString());
    }
    
    public static String getSslvpnParam(final Context context, final String key) {
        // The key becomes the last path segment, so "param_emo_tcp_port" queries
        // .../inodeparam/param_emo_tcp_port.
        final Uri withAppendedPath = Uri.withAppendedPath(Uri.parse("content://com.inode.provider.SslvpnProvider/inodeparam"), key);
        final ContentResolver contentResolver = context.getContentResolver();
        Cursor query = null;
        try {
            query = contentResolver.query(withAppendedPath, null, null, null, null);
            // Only the first row's VALUE column is read; an empty result gives null, and a null
            // cursor throws inside the try and ends in the catch.
            if (query.moveToFirst()) {
                return query.getString(query.getColumnIndex("VALUE"));
            }
            return null;
        }
        catch (Exception ex) {
            // on failure the exception is logged and null is returned
            LinkLogger.logException(ex);
            return null;
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
    }
    
    static String getResourceAddress(final String host, final int port) {
        return (String) loadResources().get(new StringBuffer().append("iES_").append(host).append(":").append(port).toString());
    }
    
    // Encrypts or decrypts one 8-byte block in place.
    private void teaBlock(final byte[] data, final int offset, final int[] key, final int rounds, final boolean encrypt) {
        // The key must hold at least four ints, because every key index below is masked with & 3.
        int left = readInt(data, offset, 4);
        final int rightOffset = offset + 4;
        int right = readInt(data, rightOffset, 4);
        int sum = -478700656;
        if (encrypt) {
            int total = 0;
            // The loop stops when the running total reaches -478700656, which sixteen subtractions
            // of 1640531527 give under 32-bit wraparound, so encryption runs 16 rounds; left uses
            // the total before the step and right the total after it.
            while (total != -478700656) {
                left += (right << 4 ^ right >> 5) + (right ^ total) + key[(byte) (total & 3)];
                total -= 1640531527;
                right += (left << 4 ^ left >> 5) + (left ^ total) + key[(byte) (total >> 11 & 3)];
            }
        }
        else {
            // Starts from that final total and undoes the rounds in reverse order, updating right
            // before left and adding 1640531527 each step until the total is back to 0.
            while (sum != 0) {
                right -= (left << 4 ^ left >> 5) + (left ^ sum) + key[(byte) (sum >> 11 & 3)];
                sum -= -1640531527;
                left -= (right << 4 ^ right >> 5) + (right ^ sum) + key[(byte) (sum & 3)];
            }
        }
        // Both halves are written back little-endian at their original offsets, replacing the
        // block in place.
        System.arraycopy(intToBytes(left), 0, data, offset, 4);
        System.arraycopy(intToBytes(right), 0, data, rightOffset, 4);
    }
    
    static boolean isV3() {
        return loadParams().isV3;
    }
    
    static TunnelParams loadParams() {
        final ContentResolver contentResolver = IESSDK.getAppContext().getContentResolver();
        // The defaults (false, null, null, 0, null) remain whenever the query fails before a row
        // is read, so callers always get an object.
        final TunnelParams vpnParams = new TunnelParams();
        Cursor query = null;
        try {
            query = contentResolver.query(Uri.parse("content://com.inode.provider.SslvpnProvider/parameters"), null, null, null, null);
            final int isV3Index = query.getColumnIndex("isV3");
            final int uidIndex = query.getColumnIndex("uid");
            final int ipIndex = query.getColumnIndex("ip");
            final int portIndex = query.getColumnIndex("port");
            final int onlineUrlIndex = query.getColumnIndex("checkOnlineUrl");
            query.moveToFirst();
            // Each row overwrites every field, so with several rows the last one wins; with no
            // rows the defaults stay.
            while (!query.isAfterLast()) {
                // isV3 is set true when the column holds 0 and false for any other value.
                vpnParams.isV3 = query.getInt(isV3Index) == 0;
                vpnParams.uid = query.getString(uidIndex);
                vpnParams.ip = query.getString(ipIndex);
                vpnParams.port = query.getInt(portIndex);
                // A failure reading checkOnlineUrl alone falls back to an empty string instead of
                // abandoning the row.
                try {
                    vpnParams.checkOnlineUrl = query.getString(onlineUrlIndex);
                }
                catch (Exception ex) {
                    LinkLogger.warn("vpnParams.mCheckOnlineUrl is null,maybe iNode version is too low");
                    vpnParams.checkOnlineUrl = "";
                }
                LinkLogger.debug("sslvpn param: isV7 = " + vpnParams.isV3 + " ip = " + vpnParams.ip + " port = " + vpnParams.port + " onlineurl = " + vpnParams.checkOnlineUrl);
                query.moveToNext();
            }
        }
        catch (Exception ex) {
            LinkLogger.logException(ex);
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
        return vpnParams;
    }
    
    private static Map loadResources() {
        // Maps appName to resourceId; a repeated appName keeps the last row's id, and a query that
        // fails part-way leaves the entries read so far.
        final Map<String, String> map = new HashMap<String, String>();
        final ContentResolver contentResolver = IESSDK.getAppContext().getContentResolver();
        Cursor query = null;
        try {
            query = contentResolver.query(Uri.parse("content://com.inode.provider.SslvpnProvider/resources"), null, null, null, null);
            final int appNameIndex = query.getColumnIndex("appName");
            final int resourceIdIndex = query.getColumnIndex("resourceId");
            query.moveToFirst();
            while (!query.isAfterLast()) {
                map.put(query.getString(appNameIndex), query.getString(resourceIdIndex));
                query.moveToNext();
            }
        }
        catch (Exception ex) {
            LinkLogger.logException(ex);
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
        return map;
    }
    
    public byte[] encrypt(byte[] data, final int[] key) {
        if (data == null || data.length == 0) {
            return null;
        }
        int length;
        // The length rounds up to the next multiple of 8, so 13 bytes become 16 with three
        // trailing zero bytes; the caller's array is left unchanged.
        if (data.length % 8 == 0) {
            length = data.length;
        }
        else {
            length = data.length + 8 - data.length % 8;
        }
        final byte[] padded = new byte[length];
        System.arraycopy(data, 0, padded, 0, data.length);
        final int blocks = padded.length / 8;
        for (int i = 0; i < blocks; ++i) {
            // i << 3 is the byte offset of block i, that is i * 8.
            this.teaBlock(padded, i << 3, key, 16, true);
        }
        return padded;
    }
    
    public byte[] decrypt(byte[] data, final int[] key) {
        // Input must be whole 8-byte blocks; the output has the same length, so zero padding added
        // by encrypt is still present.
        if (data == null || data.length == 0 || data.length % 8 != 0) {
            return null;
        }
        final int blocks = data.length / 8;
        final byte[] result = new byte[data.length];
        // Works on a copy, so the caller's array is not modified.
        System.arraycopy(data, 0, result, 0, data.length);
        for (int i = 0; i < blocks; ++i) {
            this.teaBlock(result, i << 3, key, 16, false);
        }
        return result;
    }
    
    /**
     * Inverse of readInt, writing the lowest byte first, so 1 becomes {1,0,0,0}.
     */
    private static byte[] intToBytes(final int value) {
        final byte[] bytes = new byte[4];
        bytes[3] = (byte)(value >>> 24);
        bytes[2] = (byte)(value >> 16);
        bytes[1] = (byte)(value >> 8);
        bytes[0] = (byte)value;
        return bytes;
    }
}
