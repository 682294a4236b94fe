/*
 * Receives the result of an organization QR URL request made from OrgShareInviteFragment. On
 * failure it shows a toast. On success it looks up the current organization, builds an ArticleItem
 * from the URL, that organization and the inviting user's name, and passes it to the host activity
 * to share. The host activity must be an OrgInviteShareActivity, or the cast in the success path
 * fails.
 */
package com.selnotro.atwork.modules.aboutatwork.fragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.qrcode.QrcodeAsyncNetService;
import com.selnotro.atwork.infrastructure.model.user.LoginUser;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.manager.OrganizationManager;
import com.selnotro.atwork.modules.aboutatwork.activity.OrgInviteShareActivity;
import com.selnotro.atwork.utils.ToastUtil;

class OrgInviteShareListener implements QrcodeAsyncNetService.onOrgQrUrlListener {
    final LoginUser loginUser;
    final OrgShareInviteFragment fragment;

    OrgInviteShareListener(final OrgShareInviteFragment fragment, final LoginUser loginUser) {
        this.fragment = fragment;
        this.loginUser = loginUser;
    }

    @Override
    public void networkFail(int errorCode, String error){
        // getString needs the fragment to be attached, so a detached fragment drops the error
        // without telling the user.
        if(!fragment.isAdded()){
            return;
        }
        ToastUtil.showToast(fragment.getString(R.string.get_org_qr_url_fail));
    }

    @Override
    public void onQrUrlSuccess(final String qrUrl){
        OrganizationManager.getInstance().getCurrentOrganization(fragment.activity, organization -> {
            // This is checked inside the organization callback, so it reflects the fragment's
            // state at the moment the article is built.
            if(!fragment.isAdded()){
                return;
            }

            ArticleItem articleItem = new ArticleItem();
            articleItem.url = qrUrl;
            articleItem.coverMediaId = organization.avatar;
            articleItem.title = String.format(fragment.getString(R.string.invite_you_to_join), organization.name);
            // The user name is prepended with no separator, so any spacing has to come from the
            // summary string resource.
            articleItem.summary = loginUser.name + String.format(fragment.getString(R.string.invite_to_join_org_summary), organization.name);

            // organization details carried on to the share activity
            articleItem.mOrgCode = organization.orgCode;
            articleItem.mOrgOwner = organization.owner;
            articleItem.mOrgAvatar = organization.avatar;
            articleItem.mOrgName = organization.name;
            articleItem.mOrgDomainId = organization.domainId;

            ((OrgInviteShareActivity)fragment.activity).shareArticle(articleItem);
        });
    }
}
