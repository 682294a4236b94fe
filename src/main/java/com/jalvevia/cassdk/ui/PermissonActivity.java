/*
 * Base for screens that need file storage or camera access. onCreate asks CardUtils to request
 * storage permissions. The result handler then explains each refusal in a PermissionDialog whose
 * OK button opens this app's system settings page.
 */
package com.jalvevia.cassdk.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.ui.dialog.PermissionDialog;
import com.jalvevia.cassdk.utils.LogUtil;

public class PermissonActivity extends BaseFragmentActivity {
    public static final String TAG = PermissonActivity.class.getSimpleName();
    /**
     * These start as "1" and change only on storage or camera refusals. A refusal of any other
     * permission shows the text the last match left here, or "1" if nothing matched yet.
     */
    public String permissionTitle = "1";
    public String permissionMessage = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CardUtils.requestStoragePermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("this is onRequestPermissionsResult");
        if (requestCode == 1) {
            // One dialog is shown per refused entry, so two refused storage permissions give two
            // dialogs. The camera check runs second, so a name containing both words gets the
            // camera text.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (permissions[i].indexOf("STORAGE") > -1) {
                        Log.d(TAG, "no storeage permission");
                        permissionTitle = "网证应用需要您授予文件存储读写权限";
                        permissionMessage = "网证应用需要读写存储于手机上的网证文件，以便您能使用网证文件配合人像进行安全核验，请在设置页面开启“文件存储”读写权限。";
                    }
                    if (permissions[i].indexOf("CAMERA") > -1) {
                        permissionTitle = "网证应用需要您授予相机使用权限";
                        permissionMessage = "相机使用权限开启后网证应用可获取实时人像照片，以便您能使用网证文件配合人像进行安全核验，请在设置页面开启“相机”权限。";
                    }
                    PermissionDialog permissionDialog = new PermissionDialog(this, permissionTitle, permissionMessage);
                    permissionDialog.clickListener = new PermissionDialog.OnClickListener() {
                        @Override
                        public void onOK() {
                            // Opens the app-details settings screen for this package, where the
                            // permission can be switched on by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.fromParts("package", PermissonActivity.this.getPackageName(), (String) null));
                            PermissonActivity.this.startActivity(intent);
                        }
                    };
                    permissionDialog.show(getSupportFragmentManager(), "PermissionDialog");
                }
            }
        }
    }
}
