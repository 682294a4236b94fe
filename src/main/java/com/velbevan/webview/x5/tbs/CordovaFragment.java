package com.velbevan.webview.x5.tbs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A web page hosted in a fragment: loads the url it is made with, and can close its screen
 * through an alert the page asks for.
 */
public class CordovaFragment extends Fragment {

    private static final String ARG_URL = "ARG_URL";

    public static CordovaFragment newInstance(String url) {
        CordovaFragment fragment = new CordovaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.setWebViewClient(new WebViewClient());
        String url = null == getArguments() ? null : getArguments().getString(ARG_URL);
        if (null != url) {
            webView.loadUrl(url);
        }
        return webView;
    }

    /**
     * Shows a non-cancelable alert on the UI thread; its button finishes the screen when
     * finishActivity is set.
     */
    public void showExitAlert(String message, String title, String positiveText, boolean finishActivity) {
        requireActivity().runOnUiThread(new ExitAlertRunnable(this, this, message, title, positiveText, finishActivity));
    }
}
