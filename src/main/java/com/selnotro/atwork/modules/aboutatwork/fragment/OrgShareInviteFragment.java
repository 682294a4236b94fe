/*
 * Shows a screen that lists ways to invite members into the current organization. onCreateView
 * inflates the layout, onViewCreated wires the click handlers and onActivityCreated fills the
 * views. The organization field is set by the current-organization lookup and by the switch
 * dialog. List clicks do nothing until it is set. A click is matched by its display text: one
 * entry asks for a share QR URL that OrgInviteShareListener turns into an article, and the other
 * opens a QR invite web page in WebViewActivity.
 */
package com.selnotro.atwork.modules.aboutatwork.fragment;

import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.qrcode.QrcodeAsyncNetService;
import com.selnotro.atwork.component.OrgSwitchDialog;
import com.selnotro.atwork.db.daoService.OrganizationDaoService;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.beeworks.CopyrightHelper;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.model.user.LoginUser;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.manager.OrgSwitchManager;
import com.selnotro.atwork.manager.OrganizationManager;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.common.adapter.CommonAdapter;
import com.selnotro.atwork.support.BackHandledFragment;

import java.util.List;

public class OrgShareInviteFragment extends BackHandledFragment {

    private View inviteLayout;
    private ImageView backButton;
    private TextView titleView;
    private ListView inviteList;
    private String[] inviteItems;
    /**
     * Obtained in initContent and recycled in onDestroy. It must not be read after onDestroy.
     */
    private TypedArray inviteImages;
    private CommonAdapter adapter;
    private TextView orgNameView;
    private TextView switchOrgView;
    private TextView copyrightView;

    /**
     * Stays null until the current-organization callback or a switch-dialog pick assigns it, and
     * every invite action needs it.
     */
    private Organization organization;

    private void initContent() {
        // The item labels and the image array go to the adapter together, and the labels are later
        // compared against string resources to decide what a click does.
        inviteItems = getResources().getStringArray(R.array.org_share_invite_array);
        inviteImages = getResources().obtainTypedArray(R.array.org_share_invite_img_array);

        adapter = new CommonAdapter(activity, inviteItems, inviteImages);

        titleView.setText(R.string.org_invite_to_share);

        inviteList.setAdapter(adapter);
        inviteList.setDivider(null);
        copyrightView.setText(CopyrightHelper.getCopyright(BaseApplicationLike.baseContext, true));

        // The callback fills the name label and stores the organization, which turns on the list
        // actions.
        OrganizationManager.getInstance().getCurrentOrganization(getActivity(), organization -> {
            orgNameView.setText(organization.getNameI18n(BaseApplicationLike.baseContext));
            this.organization = organization;
        });

        // the switch entry is only shown when the user belongs to more than one organization
        OrganizationDaoService.getInstance().queryOrgCount(LoginUserInfo.getInstance().getLoginUserId(getActivity()), count -> {
            // A count of 0 or 1 hides the switch entry, because there is nothing to switch to.
            if (1 >= count) {
                switchOrgView.setVisibility(View.GONE);
            } else {
                switchOrgView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void registerListener() {
        backButton.setOnClickListener(v -> handleBack());

        // Each tap reads the organizations from local storage, so the dialog reflects what is
        // stored at that moment.
        switchOrgView.setOnClickListener(v -> OrganizationManager.getInstance().queryLocalOrganization(getActivity(), (data)->{
            if(null == data){
                return;
            }

            // The callback delivers an object array whose first element is the organization list,
            // so this is an unchecked cast.
            List<Organization> organizationMap = ((List<Organization>) data[0]);
            if (CollectionUtil.isEmpty(organizationMap)) {
                return;
            }

            final OrgSwitchDialog dialog = new OrgSwitchDialog();
            dialog.setData(0, getString(R.string.switch_orgs));
            dialog.setOrganizations(organizationMap);
            dialog.setItemClickListener(organization -> {
                dialog.dismiss();
                // The switch is persisted through OrgSwitchManager. The label and field are then
                // updated, so later invites use the new organization's code.
                OrgSwitchManager.getInstance().setCurrentOrg(BaseApplicationLike.baseContext, organization.orgCode, true);
                orgNameView.setText(organization.getNameI18n(BaseApplicationLike.baseContext));
                this.organization = organization;
            });

            dialog.show(getFragmentManager(), "org_switch");
        }));

        inviteList.setOnItemClickListener((parent, view, position, id) -> {
            // Items are matched by their text, so labels in org_share_invite_array must equal
            // these string resources exactly. Any other label does nothing.
            String textInList = (String) parent.getItemAtPosition(position);
            LoginUser loginUser = LoginUserInfo.getInstance().getLoginUserBasic(activity);
            if (null == organization) {
                return;
            }

            if (getString(R.string.org_share_invite_member).equals(textInList)) {

                // The result arrives at OrgInviteShareListener, which needs this fragment to build
                // and share the article.
                QrcodeAsyncNetService.getInstance().getOrgQrUrl(activity, organization.orgCode, new OrgInviteShareListener(OrgShareInviteFragment.this, loginUser));

            } else if (getString(R.string.org_qrcode_invite_member).equals(textInList)) {
                // The URL template takes the organization code first and the URL-encoded app name
                // second. Uri.encode escapes spaces and reserved characters in the name.
                String qrUrl = String.format(ApiUrls.getInstance().getOrgQrcodeInviteUrl(), organization.orgCode, Uri.encode(getString(com.jalvevia.cassdk.R.string.app_name)));

                // Sharing is turned off in the web view, because this page only shows the QR code.
                WebViewControlAction webViewControlAction = WebViewControlAction.create()
                        .setUrl(qrUrl)
                        .setShowShare(false);
                startActivity(WebViewActivity.getIntent(getActivity(), webViewControlAction));
            }
        });
    }

    @Override
    protected void findViews(View rootView) {
        inviteLayout = rootView.findViewById(R.id.org_share_invite_layout);
        backButton = (ImageView) rootView.findViewById(R.id.title_bar_common_back);
        titleView = (TextView) rootView.findViewById(R.id.title_bar_common_title);
        inviteList = (ListView) rootView.findViewById(R.id.lw_org_invite);
        orgNameView = (TextView)rootView.findViewById(R.id.tv_org_name);
        switchOrgView = (TextView) rootView.findViewById(R.id.tv_switch);
        copyrightView = (TextView) rootView.findViewById(R.id.tv_about_copyright_common);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_org_share_invite, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling returns the TypedArray's resources, which is why the images are only used
        // while the fragment exists.
        inviteImages.recycle();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners go on the views bound by findViews, so those views must be found before this
        // runs.
        registerListener();
    }

    @Override
    protected boolean handleBack() {
        // Closes the screen, whether the back press comes from the title-bar button or from the
        // system.
        finish();
        return false;
    }
}
