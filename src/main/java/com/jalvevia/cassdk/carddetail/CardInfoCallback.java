/*
 * Fills the card detail screen once the card-info query succeeds. It stores the parsed
 * QueryCardInfoResponse on the MyDataCardDetailActivity and sets the bold card title, the
 * organisation and the masked holder name. It then decodes two Base64 icons into bitmaps that
 * Glide draws with rounded corners. Both the success and the error path end with dismissLoading on
 * the activity, so the loading indicator closes whichever way the request ends. The activity's
 * imageBytes and bitmap fields hold both images in turn, so the second decode overwrites the
 * first.
 */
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

public class CardInfoCallback extends InterfaceCallback {
    public final MyDataCardDetailActivity detailActivity;

    public CardInfoCallback(MyDataCardDetailActivity detailActivity, Activity activity, Type responseType) {
        super(activity, responseType);
        this.detailActivity = detailActivity;
    }

    @Override
    public void onSuccess(Call call, Object baseResponse) {
        // The cast holds only if the callback was built with a response type whose data is
        // QueryCardInfoResponse; the result is kept on the activity in queryResponse, where the
        // field reads below take it from.
        detailActivity.queryResponse = (QueryCardInfoResponse) ((BaseResponse) baseResponse).getData();
        detailActivity.cardNameView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);//设置该值才能加粗
        detailActivity.cardNameView.getPaint().setStrokeWidth(2);
        detailActivity.cardNameView.setText(detailActivity.queryResponse.getOrgDataItemName());
        detailActivity.companyNameView.setText(detailActivity.queryResponse.getOrgName());
        detailActivity.nameView.setText("姓名: " + MyDataCardDetailActivity.maskName(detailActivity, detailActivity.queryResponse.getName()));
        detailActivity.dateFormat.format(new Date());
        // Decodes the organisation icon first; a null or malformed Base64 string makes
        // Base64.decode throw before any image is shown.
        detailActivity.imageBytes = Base64.decode(detailActivity.queryResponse.getOrgIcon(), Base64.DEFAULT);
        detailActivity.bitmap = BitmapFactory.decodeByteArray(detailActivity.imageBytes, 0, detailActivity.imageBytes.length);

        // Checked before each Glide call because Glide refuses to start a load for a destroyed
        // activity.
        if (!CardUtils.isActivityGone(detailActivity)) {
            Glide.with(detailActivity).load(detailActivity.bitmap)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                    .placeholder(R.drawable.icon_nlp)
                    .error(R.drawable.icon_nlp)
                    .into(detailActivity.cardImageView);
        }

        // Reuses imageBytes and bitmap for the second icon; the first Glide request has already
        // been given its own bitmap reference, so overwriting the field does not change it.
        detailActivity.imageBytes = Base64.decode(detailActivity.queryResponse.getIcon(), Base64.DEFAULT);
        detailActivity.bitmap = BitmapFactory.decodeByteArray(detailActivity.imageBytes, 0, detailActivity.imageBytes.length);
        if (!CardUtils.isActivityGone(detailActivity)) {
            // Unlike the organisation image, this request sets no placeholder or error drawable.
            Glide.with(detailActivity)
                    .load(detailActivity.bitmap)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                    .into(detailActivity.iconView);
        }
        detailActivity.dismissLoading();
    }


    @Override
    public void onError(Call call, String resCode, String resMsg) {
        try {
            // A failing toast is swallowed so that dismissLoading below still runs.
            CardUtils.showToast(detailActivity, resMsg);
        } catch (Exception e) {
        }
        detailActivity.dismissLoading();
    }
}
