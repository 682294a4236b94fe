package com.jalvevia.cassdk.carddetail;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.QueryCardInfoResponse;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Fills the card detail header from the card info response: names, masked holder name and two
 * Base64 icons.
 */
public class CardInfoCallback extends InterfaceCallback {
    public final MyDataCardDetailActivity detailActivity;

    public CardInfoCallback(MyDataCardDetailActivity detailActivity, Activity activity, Type responseType) {
        super(activity, responseType);
        this.detailActivity = detailActivity;
    }

    @Override
    public void onSuccess(Call call, Object baseResponse) {
        detailActivity.cardInfoResponse = (QueryCardInfoResponse) ((BaseResponse) baseResponse).getData();
        // FILL_AND_STROKE with stroke width 2 gives the bold name text.
        detailActivity.dataItemNameView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);//设置该值才能加粗
        detailActivity.dataItemNameView.getPaint().setStrokeWidth(2);
        detailActivity.dataItemNameView.setText(detailActivity.cardInfoResponse.getOrgDataItemName());
        detailActivity.orgNameView.setText(detailActivity.cardInfoResponse.getOrgName());
        detailActivity.nameView.setText("姓名: " + MyDataCardDetailActivity.maskName(detailActivity, detailActivity.cardInfoResponse.getName()));
        detailActivity.dateFormat.format(new Date());
        // iconBytes and iconBitmap are reused: the org icon is loaded first, then overwritten by
        // the card icon.
        detailActivity.iconBytes = Base64.decode(detailActivity.cardInfoResponse.getOrgIcon(), Base64.DEFAULT);
        detailActivity.iconBitmap = BitmapFactory.decodeByteArray(detailActivity.iconBytes, 0, detailActivity.iconBytes.length);

        // Glide is skipped once the activity is gone, since Glide.with rejects a destroyed
        // activity.
        if (!CardUtils.isActivityGone(detailActivity)) {
            Glide.with(detailActivity).load(detailActivity.iconBitmap)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                    .placeholder(R.drawable.icon_nlp)
                    .error(R.drawable.icon_nlp)
                    .into(detailActivity.orgIconView);
        }

        // Unlike the org icon, this load has no placeholder or error drawable, so a null bitmap
        // leaves the view without an image.
        detailActivity.iconBytes = Base64.decode(detailActivity.cardInfoResponse.getIcon(), Base64.DEFAULT);
        detailActivity.iconBitmap = BitmapFactory.decodeByteArray(detailActivity.iconBytes, 0, detailActivity.iconBytes.length);
        if (!CardUtils.isActivityGone(detailActivity)) {
            Glide.with(detailActivity)
                    .load(detailActivity.iconBitmap)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                    .into(detailActivity.iconView);
        }
        detailActivity.dismissLoading();
    }


    @Override
    public void onError(Call call, String resCode, String resMsg) {
        // Exceptions from the toast are swallowed, so loading is always dismissed.
        try {
            CardUtils.showToast(detailActivity, resMsg);
        } catch (Exception e) {
        }
        detailActivity.dismissLoading();
    }
}
