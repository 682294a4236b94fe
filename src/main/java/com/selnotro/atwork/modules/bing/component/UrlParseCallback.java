/*
 * Receives the result of parsing a typed link, turns it into a Bing hyperlink that is broadcast to
 * the compose fragment, and closes the loading indicator and the input dialog.
 */
package com.selnotro.atwork.modules.bing.component;

import com.selnotro.atwork.api.sdk.message.MessageAsyncNetService;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingHyperlink;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.modules.bing.fragment.BingComposeFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;

class UrlParseCallback implements MessageAsyncNetService.OnParseUrlForShareListener {
    final BingUrlInputDialog dialog;
    final LoadingDialogController loadingDialog;
    final String url;

    UrlParseCallback(BingUrlInputDialog dialog, LoadingDialogController loadingDialog, String url) {
        this.dialog = dialog;
        this.loadingDialog = loadingDialog;
        this.url = url;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        loadingDialog.dismissLoading();
        if (!ErrorHandleUtil.handleError(errorCode, errorMsg)) {
            ArticleItem articleItem = new ArticleItem();
            articleItem.url = url;
            articleItem.summary = url;
            BingComposeFragment.broadcastHyperlink(BingHyperlink.fromArticleItem(articleItem));
            dialog.dismiss();
        }
    }

    @Override
    public void onParseSuccess(ArticleItem articleItem) {
        BingComposeFragment.broadcastHyperlink(BingHyperlink.fromArticleItem(articleItem));
        loadingDialog.dismissLoading();
        dialog.dismiss();
    }
}
