/*
 * Shows the text read from a QR code, with a title bar and a back button. The hosting base class
 * calls initViews with the root view from onCreateView, and those view fields must already be
 * bound when onViewCreated runs, or the listener and the setText calls would hit null.
 * onViewCreated then reads the scanned text from the arguments, fills the title, the hint line and
 * the result line, and wires the back button to close the hosting activity.
 */
package com.selnotro.atwork.modules.qrcode.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.support.BackHandledFragment;

public class QrCodeResultFragment extends BackHandledFragment {
    private TextView titleTextView;
    private ImageView backImageView;

    private TextView tipTextView;
    private TextView resultTextView;

    private String resultContent;

    private void initData() {
        // getArguments() must be non-null here; a missing key yields an empty string, so the
        // result line is then left blank.
        resultContent = getArguments().getString("data_result_content", "");
    }

    private void registerListener() {
        backImageView.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initViews(View rootView) {
        titleTextView = rootView.findViewById(R.id.title_bar_common_title);
        backImageView = rootView.findViewById(R.id.title_bar_common_back);

        tipTextView = rootView.findViewById(R.id.tv_result_tip);
        resultTextView = rootView.findViewById(R.id.tv_result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerListener();

        initData();

        titleTextView.setText(R.string.qrcode_result);

        tipTextView.setText(getString(R.string.qrcode_result_tip, getString(com.jalvevia.cassdk.R.string.app_name)));

        // The raw scanned text goes through the shared chat text parser rather than being set
        // directly, so it is shown the way chat text is.
        resultTextView.setText(ChatUtil.getInstance().parseText(mActivity, "", null, resultTextView , resultContent));
    }

    @Override
    protected boolean onBackPressed() {
        // Back closes the whole hosting activity instead of popping only this fragment.
        mActivity.finish();
        return false;
    }
}
