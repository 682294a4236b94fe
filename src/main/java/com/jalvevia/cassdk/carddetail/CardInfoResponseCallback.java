/*
 * Handles the card-info query reply for MyDataCardDetailActivity_back. On success it stores the
 * returned QueryCardInfoResponse on the activity and fills the card name, organisation, number and
 * masked holder name views. It also shows the expiry state and loads the organisation icon and
 * card image from Base64 strings through Glide. Both the success path and the error path end by
 * dismissing the loading indicator.
 */
package com.jalvevia.cassdk.carddetail;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.QueryCardInfoResponse;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity_back;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;
import java.util.Date;

public class CardInfoResponseCallback extends InterfaceCallback {
    public final MyDataCardDetailActivity_back activity11;

    public CardInfoResponseCallback(MyDataCardDetailActivity_back activity11, Activity activity, Type type) {
        super(activity, type);
        this.activity11 = activity11;
    }

    @Override
    public void onSuccess(Call call, Object o) {
        // The cast assumes the type given to the constructor described
        // BaseResponse<QueryCardInfoResponse>, as BackCardInfoTypeToken does.
        BaseResponse response = (BaseResponse) o;
        activity11.cardInfo = (QueryCardInfoResponse) response.getData();
        // 初始化证件数据
        activity11.cardNameView.setText(activity11.cardInfo.getOrgDataItemName());
        activity11.companyAddressView.setText(activity11.cardInfo.getOrgAddress());
        activity11.companyNameView.setText(activity11.cardInfo.getOrgName());
        activity11.numView.setText("编号 " + activity11.cardInfo.getDataPersonalCode());
        activity11.nameView.setText(MyDataCardDetailActivity_back.maskName(activity11, activity11.cardInfo.getName()));
        // Expiry is decided by comparing strings, so dateFormat must produce the same zero-padded
        // layout as getExpiredTime(). Only then does lexical order match time order, and a current
        // time that sorts before the expiry means the card is still valid.
        String curTime = activity11.dateFormat.format(new Date());
        if (curTime.compareTo(activity11.cardInfo.getExpiredTime()) < 0) {
            activity11.validityIconView.setVisibility(View.GONE);
            // Only the text before the first space is shown, which drops any time-of-day part of
            // the expiry.
            activity11.cardValidityView.setText("证件有效期至 " + activity11.cardInfo.getExpiredTime().split(" ")[0]);
        } else {
            // On or after expiry, the warning icon is shown and no date follows the label.
            activity11.validityIconView.setVisibility(View.VISIBLE);
            activity11.cardValidityView.setText("证件有效期至 ");
        }
        // 初始化图标数据
        activity11.iconBytes = Base64.decode(activity11.cardInfo.getOrgIcon(), Base64.DEFAULT);
        // iconBytes and iconBitmap first hold the organisation icon. Both are overwritten below
        // for the card image, so the first Glide load must come between the two decodes.
        activity11.iconBitmap = BitmapFactory.decodeByteArray(activity11.iconBytes, 0, activity11.iconBytes.length);

        // Glide refuses to load into a destroyed activity, so each load is skipped once the
        // activity is gone.
        if (!CardUtils.isActivityGone(activity11)) {
            Glide.with(activity11).load(activity11.iconBitmap)
                    .placeholder(R.drawable.icon_nlp)
                    .error(R.drawable.icon_nlp)
                    .into(activity11.nlpIconView);
        }

        activity11.iconBytes = Base64.decode(activity11.cardInfo.getIcon(), Base64.DEFAULT);
        activity11.iconBitmap = BitmapFactory.decodeByteArray(activity11.iconBytes, 0, activity11.iconBytes.length);

        // The card image is center-cropped and then given corners rounded by 20 pixels.
        if (!CardUtils.isActivityGone(activity11)) {
            Glide.with(activity11).load(activity11.iconBitmap)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                    .into(activity11.cardImageView);
        }
        activity11.dismissLoading();
    }


    @Override
    public void onError(Call call, String errorCode, String errorMsg) {
        // The toast is wrapped so that a failure while showing it still lets the loading indicator
        // be dismissed.
        try {
            CardUtils.showToast(activity11, errorMsg);
        } catch (Exception e) {
        }
        activity11.dismissLoading();
    }
}
