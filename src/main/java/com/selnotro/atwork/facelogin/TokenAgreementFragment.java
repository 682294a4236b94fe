/*
 * Token agreement screen: it loads the token agreement url and signs it with the token from its
 * arguments through signAgreementWithToken. On success it returns the FaceBizInfo it received to
 * the host activity as RESULT_OK data. onCancel and back both finish the host with
 * RESULT_CANCELED. Because onBackPressed is overridden, the back button skips the base class's
 * confirmation dialog.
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

public class TokenAgreementFragment extends AgreementFragment {

    /**
     * Read from the arguments in onCreateView and passed to the sign request; it is null if the
     * arguments have no KEY_TOKEN entry.
     */
    private String token;
    private FaceBizInfo bizInfo;
    /**
     * Saved in onAttach so the callbacks, onCancel and the back handler can set the host's result
     * and finish it.
     */
    private Activity activity;

    @Override
    void onCancel() {
        // Ends the whole host activity, not just this fragment, and reports RESULT_CANCELED to its
        // caller.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    String getAgreementUrl() {
        return AgreementStatusApi.getTokenAgreementUrl(getActivity());
    }

    @Override
    String getAgreementTitle() {
        return getString(R.string.biz_protocol_agreement);
    }

    @Override
    void onConfirm() {
        AgreementSignApi.signAgreementWithToken(getActivity(), token, new BaseCallBackNetWorkListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                intent.putExtra(LoginSignAgreementActivity.KEY_FACE_BIZ_INFO, bizInfo);
                // The result is set before finish, so the caller receives RESULT_OK and the
                // FaceBizInfo extra.
                activity.setResult(Activity.RESULT_OK, intent);
                loadingDialog.dismissLoading();

                finish();

            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                // The screen stays open after an error, so signing can be tried again.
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
        // Arguments are required; both values are read before the base class inflates the layout
        // and later starts loading.
        bizInfo = bundle.getParcelable(LoginSignAgreementActivity.KEY_FACE_BIZ_INFO);
        token = bundle.getString(LoginSignAgreementActivity.KEY_TOKEN);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backButton.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onBackPressed() {
        // Returns true after finishing the host with RESULT_CANCELED, without asking for
        // confirmation.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        return true;
    }
}
