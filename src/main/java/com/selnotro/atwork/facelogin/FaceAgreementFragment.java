/*
 * Face-login agreement screen: it loads the business agreement url and signs it through
 * AgreementSignApi. On success it hands the FaceBizInfo received in its arguments back to the host
 * activity as RESULT_OK data. Back finishes the activity with RESULT_CANCELED right away and skips
 * the base class's confirmation dialog.
 */
package com.selnotro.atwork.facelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.agreement.AgreementSignApi;
import com.selnotro.atwork.api.sdk.agreement.AgreementStatusApi;
import com.selnotro.atwork.infrastructure.model.face.FaceBizInfo;
import com.selnotro.atwork.modules.login.activity.LoginSignAgreementActivity;
import com.selnotro.atwork.utils.ErrorHandleUtil;

public class FaceAgreementFragment extends AgreementFragment {

    private FaceBizInfo bizInfo;
    /**
     * Saved in onAttach so the network callbacks and the back handler can set the host's result
     * and finish it.
     */
    private Activity activity;

    @Override
    String getAgreementUrl() {
        return AgreementStatusApi.getBizAgreementUrl(getActivity());
    }

    @Override
    String getAgreementTitle() {
        return getString(R.string.biz_protocol_agreement);
    }

    @Override
    void onConfirm() {
        AgreementSignApi.signAgreement(getActivity(), new BaseCallBackNetWorkListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                intent.putExtra(LoginSignAgreementActivity.KEY_FACE_BIZ_INFO, bizInfo);
                // The result is set before the fragment's finish runs, so the host returns
                // RESULT_OK together with the FaceBizInfo extra.
                activity.setResult(Activity.RESULT_OK, intent);
                loadingDialog.dismissLoading();

                finish();

            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                // On failure the screen stays open once the dialog closes, so the user can tap the
                // sign layout again.
                ErrorHandleUtil.handleError(errorCode, errorMsg);
                loadingDialog.dismissLoading();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //FaceAgreementFragment 和 TokenAgreementFragment 协议界面相似;
        Bundle bundle = getArguments();
        // Requires arguments that carry a FaceBizInfo under KEY_FACE_BIZ_INFO; if there are no
        // arguments at all, getArguments returns null and this throws. It is read before the base
        // class inflates the layout.
        bizInfo = bundle.getParcelable(LoginSignAgreementActivity.KEY_FACE_BIZ_INFO);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backButton.setOnClickListener(v -> onBackPressed());
    }


    /**
     * Left empty; the base class calls onCancel only from its own back dialog, and this class
     * overrides onBackPressed, so that path never reaches here.
     */
    @Override
    void onCancel() {

    }

    @Override
    public boolean onBackPressed() {
        // Returns true after finishing the host with RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        return true;
    }
}
