/*
 * Dispatches taps on the card screen's service list using the tapped entry of casService's list.
 * Type 1 entries map fixed link keys to built-in screens or to a toast. Type 2 entries open their
 * link in the in-app web view. Any other type or unknown key does nothing.
 */
package com.jalvevia.cassdk.cardflow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalvevia.cassdk.model.CasConfigResponse;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.cassdk.ui.card.service.MyDataActivity;
import com.jalvevia.cassdk.ui.card.service.VerificationTrajectoryActivity;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public
class  ServiceItemClickListener  implements AdapterView.OnItemClickListener {

    public final CardShowActivity activity;

    public
    ServiceItemClickListener ( CardShowActivity activity ) {
        this.activity    =    activity;
    }

    @Override
    public
    void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        Intent intent;
        CasConfigResponse.CasService.ServiceItem item = activity.casService.getList().get(position);
        if (item.getLinkType() == 1) {
            // CerMyData passes the bid, name and card number under "bid_str", "name_str" and
            // "cardNo_str". CerCheckHistory passes only the bid.
            if (item.getLink().equals("CerMyData")) {
                intent = new Intent(activity, MyDataActivity.class);
                intent.putExtra("bid_str", activity.cardInfo.getBid());
                intent.putExtra("name_str", activity.cardInfo.getName());
                intent.putExtra("cardNo_str", activity.cardInfo.getCardNo());
                activity.startActivity(intent);
            } else if (item.getLink().equals("CerCheckHistory")) {
                intent = new Intent(activity, VerificationTrajectoryActivity.class);
                intent.putExtra("bid_str", activity.cardInfo.getBid());
                activity.startActivity(intent);
            } else if (item.getLink().equals("CerDelegate")) {
                Toast.makeText(activity, "暂未开放,敬请期待.", Toast.LENGTH_SHORT).show();
            } else if (item.getLink().equals("AuthHistory")) {
                Toast.makeText(activity, "暂未开放,敬请期待.", Toast.LENGTH_SHORT).show();
            }
        } else if (item.getLinkType() == 2) {
            // topBarHidden is 0 unless the JSON link parameter holds an int under that key, so
            // {"topBarHidden":1} gives 1. A missing key or bad JSON is logged and leaves 0. The
            // value is sent as the string "0" or "1".
            int topBarHidden = 0;
            if (item.getLinkParam() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(item.getLinkParam());
                    topBarHidden = jsonObject.getInt("topBarHidden");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("web_url", item.getLink());
            intent.putExtra("topBarHidden", topBarHidden + "");
            activity.startActivity(intent);
        }
    }

}
