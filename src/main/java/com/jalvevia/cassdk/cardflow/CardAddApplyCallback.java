/*
 * Receives the reply to the identity-apply request made from the card-add screen. On success the
 * reply's data is stored on the activity and a background identity thread takes over; on error the
 * message is shown on the UI thread.
 */
package com.jalvevia.cassdk.cardflow;

import com.jalvevia.cassdk.callback.ShowErrorRunnable;
import android.app.Activity;

import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.IdentityApplyResponse;
import com.jalvevia.cassdk.ui.card.CardAddActivity;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

public class CardAddApplyCallback extends InterfaceCallback {
    public final CardAddActivity activity3;

    public CardAddApplyCallback(CardAddActivity activity, Activity activity1, Type type) {
        super(activity1, type);
        this.activity3 = activity;
    }

    @Override
    public void onSuccess(Call call, Object object) {
        BaseResponse baseResponse = (BaseResponse) object;
        activity3.applyResponse = (IdentityApplyResponse) baseResponse.getData();
        // This must come after the assignment above, because the thread reads applyResponse for
        // its random number and serial number.
        new CardAddIdentityThread(activity3).start();
    }

    @Override
    public void onError(Call call, final String code, String msg) {
        activity.runOnUiThread(new ShowErrorRunnable(this, msg));
        // Re-enables submit so the user can try again after a failed request.
        activity3.submitView.setEnabled(true);
    }
}
