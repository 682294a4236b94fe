/*
 * Shows an agreement page in a WebView with a sign button, and leaves the page url, title, confirm
 * and cancel actions to subclasses. When the view is created, it sets up the title bar and the
 * WebView client and wires the clicks. It then notifies LoginSignAgreementActivity and loads the
 * url behind a loading dialog. When the page finishes loading, the content and the sign layout
 * appear and the dialog closes. Tapping the sign layout shows the dialog again and calls
 * onConfirm; the subclasses shown dismiss it when their sign request ends. Back asks for
 * confirmation before calling onCancel.
 */
package com.selnotro.atwork.facelogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.modules.login.activity.LoginSignAgreementActivity;
import com.selnotro.atwork.support.BackHandledFragment;

/**
 * Base screen for signing an agreement; subclasses supply the agreement url, title,
 * the confirm action and the cancel action.
 */
public abstract class AgreementFragment extends BackHandledFragment {

    protected RelativeLayout signLayout;

    protected View titleBar;
    protected ImageView backButton;
    protected TextView titleText;
    protected TextView rightText;

    protected TextView agreementTitle;
    protected WebView webView;
    protected TextView tipText;

    protected CheckBox checkBox;


    /**
     * Created lazily in loadAgreement and shared with subclasses, which dismiss it from their sign
     * callbacks; the sign click handler assumes loadAgreement has already created it.
     */
    protected LoadingDialogController loadingDialog;

    abstract void onCancel();

    abstract String getAgreementUrl();

    abstract String getAgreementTitle();

    abstract void onConfirm();

    private void initTitleBar() {
        titleText.setText(getAgreementTitle());
        rightText.setText(R.string.next_step);
        rightText.setVisibility(View.GONE);
        // Converts 16dp to pixels for the current screen density, so the sign layout's shadow
        // looks the same on every screen.
        ViewCompat.setElevation(signLayout, DensityUtils.dip2px(getActivity(), 16.0F));

        // The client must be installed before loadAgreement calls loadUrl, or onPageFinished would
        // not run on it and the loading dialog would stay up.
        setupWebView();
    }

    private void setupWebView() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from following any link on the agreement page,
                // so the user stays on the agreement.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The older string-based overload also returns true, so navigation is blocked on
                // the platform versions that call this one.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Replaces the title set from getAgreementTitle with the loaded page's own title.
                titleText.setText(view.getTitle());
                // The content and the sign layout are made visible here, only after the page has
                // loaded, so the user can't sign before seeing it.
                webView.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.VISIBLE);
                loadingDialog.dismissLoading();
            }
        });
    }

    private void loadAgreement() {
        // Reuses an existing dialog rather than creating a second one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogController(this.getActivity());
        }
        loadingDialog.showLoading();

        webView.loadUrl(getAgreementUrl());
    }

    private void registerListener() {
        backButton.setOnClickListener(v -> onBackPressed());

        signLayout.setOnClickListener(v -> {
            // The dialog stays up until the subclass's sign callback dismisses it, on either
            // success or failure.
            loadingDialog.showLoading();
            onConfirm();
        });
    }

    @Override
    protected void bindViews(View view) {
        titleBar = view.findViewById(R.id.layout_title_bar);
        backButton = view.findViewById(R.id.title_bar_common_back);
        titleText = view.findViewById(R.id.title_bar_common_title);
        rightText = view.findViewById(R.id.title_bar_common_right_text);
        agreementTitle = view.findViewById(R.id.tv_agreement_title);
        webView = view.findViewById(R.id.wv_agreement_content);
        checkBox = view.findViewById(R.id.cb_select);
        signLayout = view.findViewById(R.id.rl_sign_agreement);
        tipText = view.findViewById(R.id.tv_agreement_tip);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //FaceAgreementFragment 和 TokenAgreementFragment 协议界面相似;
        return inflater.inflate(R.layout.fragment_login_sign_agreement, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views are bound by this point, initTitleBar installs the WebView client,
        // and only after that does loadAgreement start the load.
        initTitleBar();
        registerListener();

        LoginSignAgreementActivity.onAgreementShown();

        loadAgreement();
    }

    @Override
    public boolean onBackPressed() {
        // The positive button is the only path to onCancel in this class; dismissing the dialog
        // leaves the screen as it is.
        AtworkAlertDialog atworkAlertDialog = new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE);
        atworkAlertDialog.setContentRes(R.string.ask_sure_to_log_out);
        atworkAlertDialog.setOnPositiveButtonClickListener(atworkAlertInterface -> {
            AgreementFragment.this.onCancel();
        });
        atworkAlertDialog.show();

        return false;
    }
}
