/*
 * Static helpers behind the SDK. License state lives in a SharedPreferences file held in the
 * static prefs field, which initPrefs must set before any save or get method runs. checkLicense
 * reads the caller's user type from the provider and, for callers whose signature check fails, at
 * most about once a day looks up the expiry date and starts a background LicenseCheckTask when
 * fewer than 30 days remain. The rest are big-endian byte conversions on DataInput/OutputStream,
 * zlib inflation, hex dumping and local IPv4 lookup.
 */
package com.dravaria.link;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dravaria.link.protocol.LicenseCheckTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.apache.http.conn.util.InetAddressUtils;

public class LinkUtils
{
  /**
   * 24 hours in milliseconds (24 × 3,600,000); the minimum gap since LICENSE_LAST_REQ_TIME before
   * checkLicense looks at the expiry date again.
   */
  private static final long LICENSE_CHK_INTERVAL = 86400000L;
  private static SharedPreferences prefs;
  
  /**
   * A null cursor returns 0 at once with no expiry check. An empty cursor yields type 0 but still
   * goes through the timing test, where type 0 matches no case and starts nothing. The stored
   * request time defaults to 0, so the first call always passes the interval test, and this method
   * never updates that time itself.
   */
  static int checkLicense()
  {
    Uri localUri = Uri.parse("content://com.inode.provider.SslvpnProvider/onlineuser");
    Cursor localCursor = IESSDK.getAppContext().getContentResolver().query(localUri, null, null, null, null);
    if (localCursor == null) {
      return 0;
    }
    int i;
    if (localCursor.moveToFirst())
    {
      int j = localCursor.getColumnIndex("usertype");
      LinkLogger.logWarning("warning: query onlinetype cursor is null.");
      i = localCursor.getInt(j);
    }
    else
    {
      i = 0;
    }
    // When the signature check passes, the type is returned without any background check.
    if (!IESSDK.isBlockedSignature(IESSDK.getAppContext())) {
      return i;
    }
    if (new Date().getTime() - prefs.getLong("LICENSE_LAST_REQ_TIME", 0L) > LICENSE_CHK_INTERVAL) {
      try
      {
        // getExpiryDate reassigns prefs and re-verifies the native library on every call; any
        // failure is logged and the type already read is still returned.
        Date localDate = IESSDK.getExpiryDate(IESSDK.getAppContext());
        // start a background check when less than 30 days are left
        switch (i)
        {
        // 2592000000 is 30 × 86,400,000 ms. An expiry 10 days ahead leaves 864,000,000 ms, below
        // the limit, so a task starts; an expiry already past gives a negative gap and also starts
        // one. Type 2 passes byte 2, and types 1, 3 and 4 pass byte 0.
        case 2: 
          if ((localDate != null) && (localDate.getTime() - new Date().getTime() < 2592000000L))
          {
            LinkLogger.logInfo("start check vpn license, expireDate is " + localDate.getTime() + "now is " + new Date().getTime());
            new LicenseCheckTask((byte)2).start();
          }
          break;
        case 1: 
        case 3: 
        case 4: 
          if ((localDate != null) && (localDate.getTime() - new Date().getTime() < 2592000000L))
          {
            LinkLogger.logInfo("start check license, expireDate is " + localDate.getTime() + "now is " + new Date().getTime());
            new LicenseCheckTask((byte)0).start();
          }
          break;
        }
      }
      catch (Exception localException)
      {
        LinkLogger.logException(localException);
      }
    }
    return i;
  }
  
  /**
   * Two big-endian bytes, e.g. 'A' gives {0x00, 0x41}; null only if the stream throws.
   */
  public static byte[] charToBytes(char paramChar)
  {
    try
    {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
      localDataOutputStream.writeChar(paramChar);
      localDataOutputStream.close();
      byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
      return arrayOfByte;
    }
    catch (IOException localIOException) {}
    return null;
  }
  
  /**
   * Reads the first four bytes big-endian, e.g. {0, 0, 1, 0} gives 256. Fewer than four bytes
   * raise EOFException, which is swallowed, so 0 comes back.
   */
  public static int bytesToInt(byte[] paramArrayOfByte)
  {
    int i = 0;
    try
    {
      DataInputStream localDataInputStream = new DataInputStream(new ByteArrayInputStream(paramArrayOfByte));
      i = localDataInputStream.readInt();
    }
    catch (IOException localIOException) {}
    return i;
  }
  
  public static void saveLastRequestTime(long paramLong)
  {
    prefs.edit().putLong("LICENSE_LAST_REQ_TIME", paramLong).commit();
  }
  
  public static String getLicenseInfo()
  {
    return prefs.getString("LICENSE_INFO", "");
  }
  
  static void saveServerAddr(String paramString)
  {
    prefs.edit().putString("LICENSE_SERVER_ADDR", paramString).commit();
  }
  
  public static String getLocalIp()
    throws IESException
  {
    if (!IESSDK.isInitialized()) {
      throw new IESException(51);
    }
    WifiInfo localWifiInfo = ((WifiManager)IESSDK.getAppContext().getSystemService("wifi")).getConnectionInfo();
    int i;
    if (localWifiInfo != null) {
      i = localWifiInfo.getIpAddress();
    } else {
      i = 0;
    }
    // The dotted form takes the lowest byte first, e.g. 0x04030201 prints as 1.2.3.4. >>> keeps
    // the top octet non-negative, and no Wi-Fi info gives 0.
    String str = (i & 0xFF) + "." + (i >> 8 & 0xFF) + "." + (i >> 16 & 0xFF) + "." + (i >>> 24);
    if ((TextUtils.isEmpty(str)) || ("0.0.0.0".equals(str))) {
      str = getLocalIpAddress();
    }
    if (str == null) {
      str = "0.0.0.0";
    }
    if ((!"google_sdk".equals(Build.PRODUCT)) && (!"sdk".equals(Build.PRODUCT))) {
      return str;
    }
    return "0.0.0.0";
  }
  
  /**
   * Inflates zlib data through a 1024-byte buffer. The loop stops at stream end or when inflate
   * returns 0, as with truncated input or input needing a dictionary, and then returns whatever
   * was produced. Corrupt data is logged and returns null.
   */
  public static byte[] inflateBytes(byte[] paramArrayOfByte)
  {
    if (paramArrayOfByte == null) {
      return null;
    }
    byte[] arrayOfByte = new byte[1024];
    Inflater localInflater = new Inflater();
    localInflater.setInput(paramArrayOfByte);
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    try
    {
      while (!localInflater.finished())
      {
        int i = localInflater.inflate(arrayOfByte);
        if (i <= 0) {
          break;
        }
        localByteArrayOutputStream.write(arrayOfByte, 0, i);
      }
      localInflater.end();
      return localByteArrayOutputStream.toByteArray();
    }
    catch (DataFormatException localDataFormatException)
    {
      LinkLogger.logException(localDataFormatException);
      LinkLogger.logWarning(localDataFormatException.getMessage());
      Log.d("ZipUtil", localDataFormatException.getMessage());
      return null;
    }
  }
  
  static void initPrefs(Context paramContext)
  {
    prefs = paramContext.getSharedPreferences("ies_global_config", 0);
  }
  
  public static boolean isValidIpv4(String paramString)
  {
    if ((paramString == null) || ("".equals(paramString))) {
      return false;
    }
    return Pattern.matches("((?:(?:25[0-5]|2[0-4]\\d|[01]?\\d?\\d)\\.){3}(?:25[0-5]|2[0-4]\\d|[01]?\\d?\\d))", paramString);
  }
  
  /**
   * Eight big-endian bytes, e.g. 1L gives seven zero bytes then 0x01.
   */
  public static byte[] longToBytes(long paramLong)
  {
    try
    {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
      localDataOutputStream.writeLong(paramLong);
      localDataOutputStream.close();
      byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
      return arrayOfByte;
    }
    catch (IOException localIOException) {}
    return null;
  }
  
  static void saveLicenseInfo(String paramString)
  {
    prefs.edit().putString("LICENSE_INFO", paramString).commit();
  }
  
  /**
   * Two big-endian bytes, e.g. (short) -1 gives {0xFF, 0xFF}.
   */
  public static byte[] shortToBytes(short paramShort)
  {
    try
    {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
      localDataOutputStream.writeShort(paramShort);
      localDataOutputStream.close();
      byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
      return arrayOfByte;
    }
    catch (IOException localIOException) {}
    return null;
  }
  
  /**
   * Returns the list saved during IESSDK's license parsing, split on commas. The result is null
   * when the value is empty or was never saved, so callers must check for null.
   */
  public static String[] getServerAddresses()
  {
    String str = prefs.getString("LICENSE_SERVER_ADDR", "");
    if (TextUtils.isEmpty(str)) {
      return null;
    }
    return str.split(",");
  }
  
  // always reads the two bytes at offset 64; the offset argument is not used
  public static char readCharAt(byte[] paramArrayOfByte, int paramInt)
  {
    char c = '\000';
    // Needs at least 66 bytes so that bytes 64 and 65 exist; shorter input gives '\0'.
    if (paramArrayOfByte.length == 0) {
      return '\000';
    }
    if (paramArrayOfByte.length < 66) {
      return '\000';
    }
    byte[] arrayOfByte = new byte[2];
    System.arraycopy(paramArrayOfByte, 64, arrayOfByte, 0, 2);
    try
    {
      DataInputStream localDataInputStream = new DataInputStream(new ByteArrayInputStream(arrayOfByte));
      c = localDataInputStream.readChar();
    }
    catch (IOException localIOException) {}
    return c;
  }
  
  // always reads the first four bytes; the offset argument is not used
  public static int readIntAt(byte[] paramArrayOfByte, int paramInt)
  {
    int i = 0;
    // Fewer than four bytes gives 0, which callers cannot tell apart from a stored zero.
    if (paramArrayOfByte.length == 0) {
      return 0;
    }
    if (paramArrayOfByte.length < 4) {
      return 0;
    }
    byte[] arrayOfByte = new byte[4];
    System.arraycopy(paramArrayOfByte, 0, arrayOfByte, 0, 4);
    try
    {
      DataInputStream localDataInputStream = new DataInputStream(new ByteArrayInputStream(arrayOfByte));
      i = localDataInputStream.readInt();
    }
    catch (IOException localIOException) {}
    return i;
  }
  
  public static short readShortAt(byte[] paramArrayOfByte, int paramInt)
  {
    short s = 0;
    if (paramArrayOfByte.length == 0) {
      return 0;
    }
    // The bound keeps both bytes inside the array. A 3-byte array read at 1 returns bytes 1–2
    // big-endian, while a read at 2 returns 0.
    if (paramArrayOfByte.length < paramInt + 2) {
      return 0;
    }
    byte[] arrayOfByte = new byte[2];
    System.arraycopy(paramArrayOfByte, paramInt, arrayOfByte, 0, 2);
    try
    {
      DataInputStream localDataInputStream = new DataInputStream(new ByteArrayInputStream(arrayOfByte));
      s = localDataInputStream.readShort();
    }
    catch (IOException localIOException) {}
    return s;
  }
  
  /**
   * Writes two lowercase hex digits per byte and a newline after every 16th byte, including after
   * the last byte when the length is a multiple of 16. For example, {0x0A, 0xFF} gives "0aff".
   */
  public static String bytesToHex(byte[] paramArrayOfByte)
  {
    if (paramArrayOfByte == null) {
      return "";
    }
    StringBuilder localStringBuilder = new StringBuilder();
    int i = 0;
    for (;;)
    {
      if (i >= paramArrayOfByte.length) {
        return localStringBuilder.toString();
      }
      // & 0xFF stops negative bytes from sign-extending. toHexString gives one digit for values
      // below 16, hence the padding.
      String str = Integer.toHexString(paramArrayOfByte[i] & 0xFF);
      if (str.length() == 1) {
        str = "0" + str;
      }
      for (;;)
      {
        localStringBuilder.append(str);
        int j = i + 1;
        i = j;
        if (j % 16 != 0) {
          break;
        }
        localStringBuilder.append("\n");
        i = j;
        break;
      }
    }
  }
  
  /**
   * Returns the first non-loopback IPv4 address across all interfaces in enumeration order, or
   * null when there is none or the enumeration fails.
   */
  private static String getLocalIpAddress()
  {
    try
    {
      Enumeration localEnumeration = NetworkInterface.getNetworkInterfaces();
      while (localEnumeration.hasMoreElements())
      {
        Enumeration localEnumeration1 = ((NetworkInterface)localEnumeration.nextElement()).getInetAddresses();
        while (localEnumeration1.hasMoreElements())
        {
          InetAddress localInetAddress = (InetAddress)localEnumeration1.nextElement();
          if ((!localInetAddress.isLoopbackAddress()) && (InetAddressUtils.isIPv4Address(localInetAddress.getHostAddress())) && (!TextUtils.isEmpty(localInetAddress.getHostAddress().toString().trim()))) {
            return localInetAddress.getHostAddress().toString();
          }
        }
      }
      return null;
    }
    catch (SocketException localSocketException)
    {
      LinkLogger.logException(localSocketException);
    }
    return null;
  }
  
  /**
   * Four big-endian bytes, e.g. 258 gives {0, 0, 1, 2}.
   */
  public static byte[] intToBytes(int paramInt)
  {
    try
    {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
      localDataOutputStream.writeInt(paramInt);
      localDataOutputStream.close();
      byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
      return arrayOfByte;
    }
    catch (IOException localIOException) {}
    return null;
  }
}
