/*
 * Holds the shared static state of a QR-code authorization flow and the dialogs that drive it.
 * Callbacks elsewhere set authStep, authMode, returnUrl and the pending values before they call
 * showConfirmDialog. The confirm button then either starts identity verification through CardUtils
 * with a VerifyResultHandler or launches an activity by intent action, depending on authMode.
 * Declining or cancelling reports result 0 through uploadAuthResult, which posts to the server and
 * passes the reply to AuthResultCallback. Every field is static, so each new flow overwrites the
 * values left by the one before it.
 */
package com.jalvevia.cassdk.callback2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.BizAuthResultRequest;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.sdk.OnCardListener;

public class AuthHelper {
    /**
     * Must be set before uploadAuthResult or the S041 branch runs, because both call methods on it
     * directly.
     */
    public static CardInfo cardInfo;
    /**
     * Compared with equals when the confirm button is pressed, so it must be non-null by then.
     * BizQrcodeSubmitCallback and QrCodeCallback set it.
     */
    public static String authMode;

    /**
     * An empty string means there is no redirect page. At step 1, VerifyResultHandler opens a
     * non-empty value in a web view.
     */
    public static String returnUrl = "";
    public static String bizInfo = "";

    public static OnCardListener cardListener;

    /**
     * BizQrcodeSubmitCallback sets this to 1 and QrCodeCallback sets it to 2. VerifyResultHandler
     * branches on the value.
     */
    public static int authStep;

    /**
     * pendingSignData becomes VerifyResultHandler's qrcodeData. pendingQrcodeId is what the
     * decline and cancel paths report.
     */
    public static String pendingSignData = null;
    public static String pendingQrcodeId = null;

    public static void uploadAuthResult(final Activity activity, String qrcodeId, int result) {
        BizAuthResultRequest resultRequest = new BizAuthResultRequest();
        // Keeps the text after the first colon, so "biz:12345" becomes "12345". With no colon,
        // indexOf returns -1 and the whole string is kept.
        String id = qrcodeId.substring(qrcodeId.indexOf(":") + 1);
        resultRequest.setQrcodeId(id);
        resultRequest.setBid(cardInfo.getBid());
        resultRequest.setResult(result);
        resultRequest.setTime(System.currentTimeMillis());

        // The same activity serves as the base callback's activity and as the host for error
        // toasts.
        InterfaceCallback submitCallback = new AuthResultCallback(activity,
                new StringResponseType().getType(), activity);
        CardUtils.getRestApi().postBizQrcodeUpload(resultRequest, submitCallback);
    }

    public static void showConfirmDialog(final Activity hostActivity, String bizCode, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        String title = bizCode;
        // An empty bizCode gets the default title. A null bizCode would throw here.
        if (bizCode.equals("")) title = "提示";
        builder.setTitle(title);
        builder.setMessage(msg);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // If neither mode matches, pressing the button only closes the dialog.
                if (authMode.equals("S041")) {
                    Activity activity = hostActivity;
                    String authModeGuade = authMode;
                    String signData = pendingSignData;

                    // Copies the mode into SdkConfig before identity apply starts.
                    SdkConfig.authMode = authModeGuade;

                    OnCardListener listener = cardListener;
                    VerifyResultHandler callback = new VerifyResultHandler(activity, signData);
                    CardUtils.startIdentityApply(
                            activity, cardInfo.getCert(), "", listener, callback
                    );

                } else if (authMode.equals("S061")) {
                    Intent intent = new Intent();
                    intent.setAction("com.newland.liveness.master.OPEN_LIVE_NESS");
                    // The result comes back to the host activity's onActivityResult with request
                    // code 100.
                    hostActivity.startActivityForResult(intent, 100);
                }
            }
        });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears returnUrl so that a later verification does not redirect, then
                        // reports result 0.
                        returnUrl = "";
                        uploadAuthResult(hostActivity, pendingQrcodeId, 0);
                        dialog.dismiss();
                    }
                });
        // Back-press or outside-touch dismissal also reports 0, but it leaves returnUrl as it was.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                uploadAuthResult(hostActivity, pendingQrcodeId, 0);
                dialog.dismiss();
            }
        });

        AlertDialog confirmDialog = builder.create();
        confirmDialog.show();
    }


    /**
     * A single-button dialog; DismissClickListener closes it.
     */
    public static void showWarningDialog(Activity hostActivity, String waringMsg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(hostActivity);
        dialog.setTitle("温馨提示");
        dialog.setMessage(waringMsg);
        dialog.setCancelable(true);
        dialog.setPositiveButton("确定", new DismissClickListener());
        AlertDialog antiAddressDialog = dialog.create();
        antiAddressDialog.show();
    }
}
