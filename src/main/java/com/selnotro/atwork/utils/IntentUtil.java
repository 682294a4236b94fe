/*
 * Every public launcher builds an Intent and passes it to start, which adds the new-task flag for
 * non-activity contexts and turns a missing handler into a false return instead of a crash. File
 * actions first wrap the path in a content URI from getFileUri and grant the receiving app read or
 * write access to it. The camera methods are the exception: they launch for a result and return
 * the planned photo path, which the caller needs to find the picture.
 */
package com.selnotro.atwork.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.utils.AppPathConfig;
import com.selnotro.atwork.infrastructure.utils.LogUtil;

import java.io.File;

/**
 * Hands work to other apps: the phone, messages, mail, the camera, file viewers and installers,
 * and the system settings. Files go out through the app's file provider
 * ("<package>.fileprovider", res/xml/infrastructure_file_paths.xml).
 */
public class IntentUtil {

    public static Uri getFileUri(Context context, File file) {
        // The authority must match the provider declared in the manifest; FileProvider throws
        // IllegalArgumentException for a file outside its configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private static boolean start(Context context, Intent intent) {
        // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so the flag is added for application or service contexts.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.e("IntentUtil", "no app for " + intent, e);
            return false;
        }
    }

    public static boolean callPhone(Context context, String phoneNumber) {
        // ACTION_DIAL only fills the dialer with the number; the user still places the call, so no
        // call permission is needed.
        return start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static boolean sendSms(Context context, String phoneNumber) {
        // SENDTO with an smsto: URI limits the choice to messaging apps, as mailto: does to mail
        // apps below.
        return start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber)));
    }

    public static boolean sendEmail(Context context, String address) {
        return start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }

    public static boolean openUri(Context context, Uri uri) {
        // A null URI returns false without trying to start anything.
        if (null == uri) {
            return false;
        }
        return start(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /** fileType: a MIME type, or a file extension ("pdf"). */
    public static boolean openFile(Context context, String path, String fileType) {
        String mimeType = null == fileType ? null : fileType.contains("/") ? fileType : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(context, new File(path)), null == mimeType ? "*/*" : mimeType);
        // The viewer can read the content URI only through this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return start(context, intent);
    }

    public static boolean shareFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(context, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser is shown every time, with no title, instead of a remembered default app.
        return start(context, Intent.createChooser(intent, null));
    }

    public static boolean installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type routes the file to the system installer.
        intent.setDataAndType(getFileUri(context, new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return start(context, intent);
    }

    public static boolean openAppSettings(Context context) {
        // The package: URI opens this app's own details page, where its permissions can be
        // changed.
        return start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null)));
    }

    public static boolean openDefaultSetting(Context context) {
        return start(context, new Intent(Settings.ACTION_SETTINGS));
    }

    /** The Bluetooth settings, where beacons are switched on. */
    public static boolean openTargetSetting(Context context) {
        return start(context, new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    private static Intent captureIntent(Context context, File photo) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(context, photo));
        // The camera app writes the photo into the content URI, so it needs write access rather
        // than read.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static File newPhotoFile(Context context) {
        // The name carries the current time in milliseconds, so each shot gets its own file in the
        // photo folder.
        return new File(AppPathConfig.getInstance().getPhotoDirPath(context), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** Opens the camera; the photo comes back to the activity with that request code. */
    public static String camera(Activity activity, int requestCode) {
        File photo = newPhotoFile(activity);
        activity.startActivityForResult(captureIntent(activity, photo), requestCode);
        // When EXTRA_OUTPUT is set the result intent usually carries no picture, so the caller
        // keeps this path to read the photo once the result arrives.
        return photo.getAbsolutePath();
    }

    /** Opens the camera for the fragment; returns where the photo will be. */
    public static String takePhoto(Fragment fragment, int requestCode) {
        // requireContext throws IllegalStateException when the fragment is not attached; the
        // result goes to the fragment's onActivityResult.
        File photo = newPhotoFile(fragment.requireContext());
        fragment.startActivityForResult(captureIntent(fragment.requireContext(), photo), requestCode);
        return photo.getAbsolutePath();
    }
}
