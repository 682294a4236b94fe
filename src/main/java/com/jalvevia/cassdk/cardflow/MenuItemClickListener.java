/*
 * Dispatches taps on the card screen's popup menu by the tapped item's link type and link. Type 1
 * items name built-in actions by a fixed key: desktop shortcut, QR authorization settings,
 * personal info, card deletion and a help page. Each of these dismisses the popup before it acts.
 * Type 2 items open their link in the in-app web view. Items of any other type, and type 1 items
 * with an unknown key, do nothing and leave the popup open.
 */
package com.jalvevia.cassdk.cardflow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.ui.BaseWebActivity;
import com.jalvevia.cassdk.ui.VerifySettingActivity;
import com.jalvevia.cassdk.ui.card.CardPersonInfoActivity;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.cassdk.ui.dialog.DelDialog;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;
import com.jalvevia.cassdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public
class  MenuItemClickListener  implements AdapterView.OnItemClickListener {

    public final CardShowActivity activity;

    public
    MenuItemClickListener ( CardShowActivity activity ) {
        this.activity    =    activity;
    }

    @Override
    public
    void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        Intent intent;
        if (activity.menuItemList.get(position).getLinkType() == 1
                && activity.menuItemList.get(position).getLink().equals("desktopShortcut")) {
            activity.menuPopup.dismiss();
            // The shortcut is only created when a static shortcut listener is registered on
            // CardShowActivity. Otherwise the tap just closes the menu.
            if( CardShowActivity.shortCutListener!=null ) {
                LogUtil.e("mOnShortCutListener is null?"+CardShowActivity.shortCutListener.toString());
                CardShowActivity.shortCutListener.createShortCut( activity );
            }
        } else if (activity.menuItemList.get(position).getLinkType() == 1
                && activity.menuItemList.get(position).getLink().equals("showQrCodeAuth")) {
            activity.menuPopup.dismiss();
            activity.startActivity(new Intent(activity, VerifySettingActivity.class));
        } else if (activity.menuItemList.get(position).getLinkType() == 1
                && activity.menuItemList.get(position).getLink().equals("personalInfo")) {
            activity.menuPopup.dismiss();
            intent = new Intent(activity, CardPersonInfoActivity.class);
            // The card's phone is handed over under "CAS_PHONE", so the info screen starts from
            // the stored number.
            intent.putExtra("CAS_PHONE", activity.cardInfo.getPhone());
            activity.startActivity(intent);
        } else if (activity.menuItemList.get(position).getLinkType() == 1
                && activity.menuItemList.get(position).getLink().equals("delectCTID")) {
            activity.menuPopup.dismiss();
            
            activity.delDialog = new DelDialog( activity );
            activity.delDialog.show( activity.getSupportFragmentManager(), "DelDialog");
            // executePendingTransactions runs the dialog's show transaction at once instead of
            // leaving it queued.
            activity.getSupportFragmentManager().executePendingTransactions();
            // Cancel does nothing. Confirming calls CardUtils.startCardAdd with the activity and
            // true.
            activity.delDialog.callback = new DelDialog.DelDialogCallback() {
                @Override
                public void cancel() {
                }

                @Override
                public void ok() {
                    CardUtils.startCardAdd( activity, true );
                }
            };
        } else if (activity.menuItemList.get(position).getLinkType() == 1
                && activity.menuItemList.get(position).getLink().equals("ctidHelp")) {
            activity.menuPopup.dismiss();
            intent = new Intent(activity, BaseWebActivity.class);
            intent.putExtra("TITLE", "功能说明");
            // The help page URL comes from SdkConfig.ctidHelpUrl and is shown under a fixed title.
            intent.putExtra("URL", SdkConfig.ctidHelpUrl);
            activity.startActivity(intent);
        } else if (activity.menuItemList.get(position).getLinkType() == 2) {
            // topBarHidden defaults to 0 and is read from the item's JSON link parameter. For
            // {"topBarHidden":1} it becomes 1. A missing key or malformed JSON throws
            // JSONException, which is logged and leaves the value at 0.
            int topBarHidden = 0;
            if (activity.menuItemList.get(position).getLinkParam() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(activity.menuItemList.get(position).getLinkParam());
                    topBarHidden = jsonObject.getInt("topBarHidden");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("web_url", activity.menuItemList.get(position).getLink());
            // The value is sent as a string, e.g. "0" or "1", not as an int extra.
            intent.putExtra("topBarHidden", topBarHidden + "");
            activity.startActivity(intent);
        }
    }

}
