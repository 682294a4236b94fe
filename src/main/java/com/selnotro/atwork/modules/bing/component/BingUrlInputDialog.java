/*
 * A full-screen dialog where the user types a link. A valid link is sent to the server for
 * parsing, and UrlParseCallback hands the result to the compose screen; an invalid one only shows
 * a toast. Tapping the root layout closes the dialog.
 */
package com.selnotro.atwork.modules.bing.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.message.MessageAsyncNetService;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.utils.ToastUtil;

/**
 * 输入链接并解析为 Bing 超链接的 Dialog 对话框
 */
public class BingUrlInputDialog extends DialogFragment {

    private TextView submitView;
    private EditText urlInput;
    private FrameLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen Holo light theme without an action bar, so the layout covers the whole
        // window.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the dialog window hosts the returned view.
        return inflater.inflate(R.layout.componet_bing_url_translate_pop_view, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background, so only the inflated layout draws.
        getDialog().getWindow().setBackgroundDrawableResource(com.jalvevia.nlpcassdk.R.color.transparent);


        //透明状态栏，注意是使用Dialog的Window
        if (StatusBarUtil.isSupportTransparent()) {

            StatusBarUtil.setTransparentStatusBar(getDialog().getWindow());

            StatusBarUtil.setStatusBarMode(getDialog().getWindow(), true);
        }

        // Views must be bound before the listeners are registered, since registerListener
        // dereferences them.
        bindViews(view);
        registerListener();
    }

    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.fl_root);
        urlInput = view.findViewById(R.id.et_input_url);
        submitView = view.findViewById(R.id.tv_submit);
    }

    private void registerListener() {
        rootLayout.setOnClickListener(v -> {
            dismiss();
        });

        // The text passes ChatUtil's URL check before any network call. A passing link shows a
        // loading dialog, which the callback dismisses.
        submitView.setOnClickListener(v -> {
            String url = urlInput.getText().toString();
            if (ChatUtil.getInstance().isLegalUrl(url)) {
                LoadingDialogController loadingDialog = new LoadingDialogController(getActivity());
                loadingDialog.showLoading();
                MessageAsyncNetService.parseUrlForShare(BaseApplicationLike.baseContext, url, new UrlParseCallback(BingUrlInputDialog.this, loadingDialog, url));
            } else {
                ToastUtil.showToast(R.string.please_input_legal_url);
            }
        });
    }
}
