/*
 * Static entry point that gates an app's access to a content provider's online-user data behind a
 * license. initialize points LinkUtils at its shared preferences, checks the bundled native
 * library's digest before loading it, passes the license string through the native
 * getLincenceInfo, parses the decoded dates, and only then stores the raw string. The query
 * methods go through checkReady, which needs the static initialized flag and a nonzero license
 * type from LinkUtils.checkLicense.
 */
package com.dravaria.link;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dravaria.link.codec.ByteEncoder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IESSDK
{
  private static Context appContext;
  private static boolean initialized;
  
  /**
   * Hashes the file in 1024-byte reads and returns ByteEncoder's text form of the digest. Any
   * exception, such as a missing file, yields an empty string, so a caller comparing against a
   * known digest just sees a mismatch.
   */
  private static String computeFileMd5(File paramFile)
  {
    InputStream localInputStream = null;
    try
    {
      MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
      localInputStream = new FileInputStream(paramFile);
      byte[] arrayOfByte = new byte[1024];
      for (;;)
      {
        int i = localInputStream.read(arrayOfByte);
        if (i <= 0) {
          break;
        }
        localMessageDigest.update(arrayOfByte, 0, i);
      }
      return new String(ByteEncoder.encode(localMessageDigest.digest()));
    }
    catch (Exception localException)
    {
      return "";
    }
    finally
    {
      if (localInputStream != null) {
        try
        {
          localInputStream.close();
        }
        catch (IOException localIOException) {}
      }
    }
  }
  
  /**
   * Returns false only for the three listed package names, and for those only on an emulator
   * product or when the first signing certificate's encoded public key matches the embedded value.
   * Every other package, a key mismatch, or a caught lookup or certificate error yields true.
   */
  static boolean isBlockedSignature(Context paramContext)
  {
    if (("com.inode.browser".equals(paramContext.getPackageName())) || ("com.inode.email".equals(paramContext.getPackageName())) || ("com.inode.emailrd".equals(paramContext.getPackageName())))
    {
      if (("google_sdk".equals(Build.PRODUCT)) || ("sdk".equals(Build.PRODUCT))) {
        return false;
      }
      try
      {
        Signature[] arrayOfSignature = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 64).signatures;
        PublicKey localPublicKey = ((X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(arrayOfSignature[0].toByteArray()))).getPublicKey();
        if ("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCP0wQk1d6+Jxp3i1wdRT19ETgITal18xrctJF19mJtrlHcl22pdBxGoJ8ljM7eus5qIrCm7sULWDxtCrioMK1O43TO/jldJzgcd2AUedWcfKgftMkFC13lUl4Xq4OlgaX0bzvZsXFzqz3UW0om/j4R4zAAhdCwVi5Cd3Rh38N+nQIDAQAB".equals(new String(ByteEncoder.encode(localPublicKey.getEncoded()))))
        {
          return false;
        }
      }
      catch (PackageManager.NameNotFoundException localNameNotFoundException)
      {
        LinkLogger.logException(localNameNotFoundException);
      }
      catch (CertificateException localCertificateException)
      {
        LinkLogger.logException(localCertificateException);
      }
    }
    return true;
  }
  
  /**
   * Splits the decoded text on '$'. Three fields are read as [unused, yyyy-MM-dd, yyyy-MM-dd
   * HH:mm:ss] and clear the stored server list; four fields are read as [unused, servers,
   * yyyy-MM-dd, yyyy-MM-dd HH:mm:ss] and store field 1. Empty input, any other field count, or a
   * parse failure throws code 56. Returns both dates as epoch milliseconds, date-only first.
   */
  private static long[] parseLicenceDates(String paramString)
    throws IESException
  {
    if (TextUtils.isEmpty(paramString)) {
      throw new IESException(56);
    }
    String[] arrayOfString = paramString.split("\\$");
    SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date localDate1;
    Date localDate2;
    switch (arrayOfString.length)
    {
    default: 
      throw new IESException(56);
    case 3: 
      try
      {
        localDate1 = localSimpleDateFormat1.parse(arrayOfString[1]);
        localDate2 = localSimpleDateFormat2.parse(arrayOfString[2]);
      }
      catch (ParseException localParseException1)
      {
        throw new IESException(56);
      }
      LinkUtils.saveServerAddr("");
      break;
    case 4: 
      try
      {
        localDate1 = localSimpleDateFormat1.parse(arrayOfString[2]);
        localDate2 = localSimpleDateFormat2.parse(arrayOfString[3]);
      }
      catch (ParseException localParseException2)
      {
        throw new IESException(56);
      }
      LinkUtils.saveServerAddr(arrayOfString[1]);
      break;
    }
    if ((localDate1 == null) || (localDate2 == null)) {
      throw new IESException(56);
    }
    return new long[] { localDate1.getTime(), localDate2.getTime() };
  }
  
  /**
   * The digest must match before System.loadLibrary runs, and the native getLincenceInfo is
   * callable only after that load, so this must precede any license decoding. A missing or altered
   * file logs its digest and throws code 59.
   */
  private static void verifyNativeLibrary(Context paramContext)
    throws IESException
  {
    File localFile = new File("/data/data/" + paramContext.getPackageName() + "/lib/liblinkies.so");
    if ((!localFile.exists()) || (!"4Ky2AcSxoe3YKZnnSgiskg==".equals(computeFileMd5(localFile))))
    {
      Log.e("md5 check", computeFileMd5(localFile));
      throw new IESException(59);
    }
    System.loadLibrary("linkies");
  }
  
  /**
   * Throws 51 before initialization, then 9 when the provider reports license type 0, which
   * includes a provider that returns no cursor or no rows.
   */
  private static void checkReady()
    throws IESException
  {
    if (!isInitialized()) {
      throw new IESException(51);
    }
    if (LinkUtils.checkLicense() == 0) {
      throw new IESException(9);
    }
  }
  
  public static Context getAppContext()
  {
    return appContext;
  }
  
  /**
   * A null context falls back to the stored appContext. The stored license is decoded again on
   * each call, and index 0, the yyyy-MM-dd date, is taken as the expiry.
   */
  public static Date getExpiryDate(Context paramContext)
    throws IESException
  {
    Context localContext = paramContext;
    if (paramContext == null) {
      localContext = appContext;
    }
    LinkUtils.initPrefs(localContext);
    verifyNativeLibrary(localContext);
    return new Date(parseLicenceDates(getLincenceInfo(LinkUtils.getLicenseInfo()))[0]);
  }
  
  public static String getOnlineUserDomain()
    throws IESException
  {
    checkReady();
    Uri localUri = Uri.parse("content://com.inode.provider.SslvpnProvider/onlineuser");
    Cursor localCursor = getAppContext().getContentResolver().query(localUri, null, null, null, null);
    if (localCursor.moveToFirst()) {
      return localCursor.getString(localCursor.getColumnIndex("userdomain"));
    }
    return "";
  }
  
  /**
   * Unlike checkReady, a license type of 0 is returned rather than thrown.
   */
  public static int getOnlineType()
    throws IESException
  {
    if (!isInitialized()) {
      throw new IESException(51);
    }
    return LinkUtils.checkLicense();
  }
  
  public static String getOnlineUserName()
    throws IESException
  {
    checkReady();
    Uri localUri = Uri.parse("content://com.inode.provider.SslvpnProvider/onlineuser");
    Cursor localCursor = getAppContext().getContentResolver().query(localUri, null, null, null, null);
    if (localCursor.moveToFirst()) {
      return localCursor.getString(localCursor.getColumnIndex("username"));
    }
    return "";
  }
  
  public static String getVersion()
  {
    return "7.2.5";
  }
  
  /**
   * Parsing runs before saveLicenseInfo, so a string that fails decoding or the date checks throws
   * and leaves the previously stored license in place. A successful parse also overwrites the
   * stored server list.
   */
  public static void initialize(Context paramContext, String paramString)
    throws IESException
  {
    Context localContext = paramContext;
    if (paramContext == null) {
      localContext = appContext;
    }
    LinkUtils.initPrefs(localContext);
    verifyNativeLibrary(localContext);
    parseLicenceDates(getLincenceInfo(paramString));
    LinkUtils.saveLicenseInfo(paramString);
  }
  
  public static boolean isInitialized()
  {
    return initialized;
  }
  
  private static native String getLincenceInfo(String paramString);
  
  /**
   * Returns true without launching anything when the license type is nonzero. Otherwise it starts
   * the external auth activity with the "sdk" extra set and returns false, wrapping any launch
   * failure as code 10.
   */
  public static boolean openAuthActivity()
    throws IESException
  {
    if (getOnlineType() != 0) {
      return true;
    }
    ComponentName localComponentName = new ComponentName("com.inode", "com.inode.activity.auth.AuthActivity");
    try
    {
      Intent localIntent = new Intent();
      localIntent.setComponent(localComponentName);
      localIntent.setFlags(268435456);
      localIntent.putExtra("sdk", true);
      getAppContext().startActivity(localIntent);
      return false;
    }
    catch (Exception localException)
    {
      throw new IESException(10, localException);
    }
  }
}
