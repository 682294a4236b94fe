/*
 * Fills the personal-info screen from a person-info query reply. It first shows a fresh loading
 * dialog on the activity. If the reply code is "0" and the message is the expected success text,
 * it fills the phone and living-address fields and tries to select the matching province, city and
 * area in the activity's picker lists. Any other reply clears the fields, shows a failure toast
 * and closes the screen. refreshState runs after the address fields or picker indices change.
 */
package com.jalvevia.cassdk.cardflow;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.codec.CodecUtil;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.QueryPersonInfoByBidResponse;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.jalvevia.cassdk.ui.card.CardPersonInfoActivity;
import com.jalvevia.cassdk.ui2.ThemedDialog;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

public class CardPersonInfoCallback extends InterfaceCallback {
    public final CardPersonInfoActivity activity6;

    public CardPersonInfoCallback(CardPersonInfoActivity activity, Activity activity1, Type type) {
        super(activity1, type);
        activity6 = activity;
    }

    @Override
    public void onSuccess(Call call, Object object) {
        BaseResponse baseResponse = (BaseResponse) object;
        BaseFragmentActivity baseActivity = activity6;
        // Errors while building or showing the dialog are swallowed, so the reply is still
        // applied.
        try {
            Dialog dialog = baseActivity.loadingDialog;
            // With no dialog yet, a new one is built that can be cancelled by touching outside it.
            // An existing dialog is dismissed and replaced by one that cannot be cancelled that
            // way. In both cases loadingDialog then refers to the new dialog, which is shown.
            if (dialog == null) {
                View view = LayoutInflater.from(baseActivity).inflate(R.layout.cassdk_loading_view, null);
                ThemedDialog loading = new ThemedDialog(baseActivity, R.style.ProcessDialog);
                ((TextView) view.findViewById(R.id.tipTextView)).setText("加载中...");
                loading.setContentView(view);
                loading.setCancelable(true);
                loading.setCanceledOnTouchOutside(true);
                baseActivity.loadingDialog = loading;
            } else {
                dialog.dismiss();
                View view = LayoutInflater.from(baseActivity).inflate(R.layout.cassdk_loading_view, null);
                ThemedDialog loading = new ThemedDialog(baseActivity, R.style.ProcessDialog);
                ((TextView) view.findViewById(R.id.tipTextView)).setText("加载中...");
                loading.setContentView(view);
                loading.setCancelable(true);
                loading.setCanceledOnTouchOutside(false);
                baseActivity.loadingDialog = loading;
            }
            baseActivity.loadingDialog.show();
        } catch (Exception e) {
        }
        // Success needs both the code and the message text to match; a code of "0" with any other
        // message takes the failure path. getCode and getMsg must return non-null values, because
        // equals is called on them.
        if (baseResponse.getCode().equals("0") && baseResponse.getMsg().equals("响应成功")) {
            QueryPersonInfoByBidResponse data = (QueryPersonInfoByBidResponse) baseResponse.getData();
            // A null or empty phone shows the bind prompt and leaves cardInfo and phone unchanged.
            // Otherwise the label gets the masked number, while cardInfo and phone keep the full
            // number.
            if (data.getIdentityInfo().getPhone() == null) {
                activity6.phoneText.setText("去绑定");
            } else {
                if (!data.getIdentityInfo().getPhone().equals("")) {
                    activity6.phoneText.setText(CodecUtil.maskMiddle(data.getIdentityInfo().getPhone()));
                    activity6.cardInfo.setPhone(data.getIdentityInfo().getPhone());
                    activity6.phone = data.getIdentityInfo().getPhone();
                } else {
                    activity6.phoneText.setText("去绑定");
                }
            }

            // A null address blanks both address views. An empty string leaves them as they were
            // and skips refreshState.
            if (data.getIdentityInfo().getLivingAddress() == null) {
                activity6.addressText.setText("");
                activity6.addressEdit.setText("");
                activity6.refreshState();
            } else {
                if (!data.getIdentityInfo().getLivingAddress().equals("")) {
                    // The address is split on single spaces. Exactly two parts are read as region
                    // text and detail, so "R D" shows "R" and "D"; on this path addressCode and
                    // the picker indices are left untouched.
                    String[] split = data.getIdentityInfo().getLivingAddress().split(" ");
                    if (data.getIdentityInfo().getLivingAddress().split(" ").length == 2) {
                        activity6.addressText.setText(split[0]);
                        activity6.addressEdit.setText(split[1]);
                        activity6.originalAddress = split[0];
                        activity6.originalDetail = split[1];
                        activity6.refreshState();
                    } else {
                        // Otherwise all parts but the last are joined without spaces as the region
                        // text, and the last part is the detail. Province, city and area are read
                        // only when there are at least three parts. For example, "P C A D" shows "PCA"
                        // with detail "D", and selectedRegion becomes "P C A".
                        StringBuffer stringBuffer = new StringBuffer();
                        // With a single part this loop adds nothing, so "X" gives an empty region
                        // and detail "X".
                        for (int i = 0; i < split.length - 1; i++) {
                            stringBuffer.append(split[i]);
                        }
                        if (split.length >= 3) {
                            activity6.selectedRegion = split[0] + " " + split[1] + " " + split[2];
                        }
                        activity6.addressText.setText(stringBuffer.toString());
                        activity6.addressEdit.setText(split[split.length - 1]);
                        activity6.originalAddress = stringBuffer.toString();
                        activity6.originalDetail = split[split.length - 1];
                        // Only this path copies the living address code from the reply.
                        activity6.addressCode = data.getIdentityInfo().getLivingAddressCode();

                        // Names are matched level by level: a province match sets provinceIndex,
                        // then split[1] is searched in that province's cities and split[2] in that
                        // city's areas. Provinces and areas are compared with getName, cities with
                        // toString. The same i and j index cities and areas, so those lists must
                        // line up with provinces. The loops do not stop at a match, so with
                        // duplicate names the last match wins. A level with no match keeps its
                        // previous index.
                        for (int i = 0; split.length >= 3 && i < activity6.provinces.size(); i++) {
                            if (split[0].equals(activity6.provinces.get(i).getName())) {
                                activity6.provinceIndex = i;
                                activity6.refreshState();
                                for (int j = 0; j < activity6.cities.get(i).size(); j++) {
                                    if (split[1].equals(activity6.cities.get(i).get(j).toString())) {
                                        activity6.cityIndex = j;
                                        activity6.refreshState();
                                        for (int k = 0; k < activity6.areas.get(i).get(j).size(); k++) {
                                            if (split[2].equals(activity6.areas.get(i).get(j).get(k).getName())) {
                                                activity6.areaIndex = k;
                                                activity6.refreshState();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // On the failure path the fields are cleared and refreshState runs before the toast.
            // The toast uses the application context, and the activity is finished right after.
            activity6.addressText.setText("");
            activity6.addressEdit.setText("");
            activity6.phoneText.setText("去绑定");
            activity6.refreshState();
            CardUtils.showToast(activity6.getApplication(), "响应失败,请稍后再试");
            activity6.finish();
        }
    }
}
