/*
 * Builds the rows of the "me" function list and binds them to MeFunctionsItemView, including
 * notice badges and a VPN on/off switch. reloadItems rebuilds the list in a fixed order from
 * feature flags, org settings and the shortcut groups set beforehand. A tap on the VPN switch
 * marks the adapter as processing, shows a loading dialog and starts a connect or stop attempt.
 * The attempt is chosen by VPN type and finishes through vpnStatusListener or the inline failure
 * path in startSangforVpn. Finishing stores the desired VPN state, clears processing and
 * re-renders the list.
 */
package com.selnotro.atwork.aboutme.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.SwitchCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.app.model.LightNoticeData;
import com.selnotro.atwork.vpn.connect.OpenVpnHelper;
import com.selnotro.atwork.vpn.connect.SangforVpnHelper;
import com.selnotro.atwork.vpn.connect.VpnConnectHelper;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.interfaces.OnVpnStatusChangeListener;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.model.app.Shortcut;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnType;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.support.EmailConfig;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.modules.aboutme.component.MeFunctionsItemView;
import com.selnotro.atwork.modules.aboutme.fragment.AboutMeFragment;
import com.selnotro.atwork.modules.aboutme.model.ListItemType;
import com.selnotro.atwork.modules.aboutme.model.ListItem;
import com.selnotro.atwork.modules.aboutme.model.ShortcutListItem;
import com.selnotro.atwork.modules.aboutme.model.TextListItem;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.modules.vpn.model.VpnConnectError;
import com.selnotro.atwork.utils.K9MailHelper;
import com.selnotro.atwork.utils.IntentUtil;
import com.selnotro.atwork.utils.AppInfoUtil;
import com.selnotro.atwork.utils.DateFormatUtils;
import com.selnotro.atwork.utils.ToastUtil;
import com.selnotro.atwork.utils.KeyboardUtil;
import com.selnotro.atwork.vpn.manager.VpnManager;
import com.selnotro.atwork.modules.notice.LightNoticeManager;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.permission.PermissionManager;
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper;
import com.selnotro.atwork.modules.main.helper.MainSessionHelper;
import com.selnotro.atwork.infrastructure.utils.environment.EnvironmentUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MeFunctionsAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Rows in display order, cleared and refilled by reloadItems. getView reads them by position.
     */
    private List<ListItem> items = new ArrayList<>();

    /**
     * A TreeMap, so groups are emitted in ascending key order. Replacing it has no visible effect
     * until reloadItems runs again.
     */
    private TreeMap<Integer, ArrayList<Shortcut>> shortcutGroups = new TreeMap<>();

    /**
     * True from a switch tap until the attempt ends. It is passed to showSwitch on every rebind of
     * the VPN row.
     */
    private boolean vpnProcessing = false;

    /**
     * Holds the switch of whichever VPN row was bound most recently. Each bindVpnItem overwrites
     * it.
     */
    private SwitchCompat switchView;
    private LoadingDialogController loadingController;

    /**
     * Start of the connect cooldown, in epoch millis. -1 means no recorded attempt, so the first
     * connect passes the interval check.
     */
    private long lastVpnAttemptTime = -1L;

    /**
     * Callbacks may arrive off the UI thread, so each one posts its work with runOnUiThread. Each
     * callback except onInitSuccess ends in applyVpnState, and failure dialogs appear only while
     * AboutMeFragment is the selected tab.
     */
    private OnVpnStatusChangeListener vpnStatusListener = new OnVpnStatusChangeListener() {
        @Override
        public void onInitSuccess() {

        }

        @Override
        public void onInitFail(String errorInfo) {
            activity.runOnUiThread(() -> {
                if (isMainFragmentShowing(activity)) {
                    VpnConnectHelper.handleVpnFail(activity, errorInfo);
                }
                applyVpnState(false);
            });
        }

        @Override
        public void onAuthSuccess() {
            // The timestamp is set on the calling thread before the UI post, so a tap handled
            // right after already sees the cooldown.
            lastVpnAttemptTime = System.currentTimeMillis();
            activity.runOnUiThread(() -> {
                LogUtil.d("onAuth", "onAuthSuccess");
                applyVpnState(true);
            });
        }

        @Override
        public void onAuthFail(String errorInfo) {
            // Only a TOO_FREQUENT error restarts the cooldown. Other failures allow an immediate
            // retry.
            if (VpnConnectError.TOO_FREQUENT == VpnConnectHelper.parseVpnError(errorInfo)) {
                lastVpnAttemptTime = System.currentTimeMillis();
            }
            activity.runOnUiThread(() -> {
                if (isMainFragmentShowing(activity)) {
                    VpnConnectHelper.handleVpnFail(activity, errorInfo);
                }
                applyVpnState(false);
            });
        }

        @Override
        public void onNoNetwork() {
            activity.runOnUiThread(() -> applyVpnState(false));
        }

        @Override
        public void onLogout() {
            activity.runOnUiThread(() -> {
                LogUtil.d("OpenVPN", "logout");

                applyVpnState(false);
            });
        }
    };

    public MeFunctionsAdapter(Activity activity) {
        this.activity = activity;

        // Runs before loadingController is created. That is harmless here because reloadItems only
        // notifies, and hideLoading null-checks the controller.
        reloadItems();

        loadingController = new LoadingDialogController(activity);
    }

    /**
     * The points-store row needs pointNumStore to be present and enabled. The wallet row is
     * independent and needs only red envelopes enabled.
     */
    private void addPointAndWalletItems() {
        if (BeeWorksManager.getInstance().config.pointNumStore != null
                && BeeWorksManager.getInstance().config.pointNumStore.isEnabled()) {
            TextListItem pointNum = TextListItem.create();
            pointNum.setType(ListItemType.POINT_NUM_STORE);
            pointNum.setTitle(activity.getString(R.string.point_num_store));
            pointNum.setBadge(R.mipmap.icon_pointnum_dark);

            items.add(pointNum);
        }

        if (RedEnvelopeHelper.isRedEnvelopeEnabled()) {
            TextListItem wallet = TextListItem.create();
            wallet.setType(ListItemType.WALLET);
            wallet.setTitle(activity.getString(R.string.wallet));
            wallet.setBadge(R.mipmap.icon_my_wallet);

            items.add(wallet);
        }
    }

    private void addCircleItem() {
        // The circle entry appears only when isMomentsEnabled is true for the current org.
        // bindItemNotice checks the same condition.
        if (OrganizationSettingsManager.getInstance().isMomentsEnabled(AppSettings2.getInstance().getCurrentOrgCode(activity))) {
            TextListItem circleItem = TextListItem.create();
            circleItem.setType(ListItemType.CIRCLE);
            circleItem.setTitle(activity.getString(R.string.college_circle));
            circleItem.setBadge(R.mipmap.icon_x_dark_moments);

            items.add(circleItem);
        }
    }

    /**
     * Mail and calendar rows appear together only when email is usable, with the mail-setting row
     * between them unless the email mode is SYSTEM. Favorite, contact and dropbox each follow
     * their own flag, giving the order mail, [mail setting], calendar, favorite, contact, dropbox.
     */
    private void addMailItems() {
        if (K9MailHelper.canUseEmail(activity)) {
            TextListItem myEmail = TextListItem.create();
            myEmail.setType(ListItemType.MAIL);
            myEmail.setTitle(activity.getString(R.string.my_email));
            myEmail.setBadge(R.mipmap.icon_email);

            TextListItem myEmailSetting = null;
            if (EmailConfig.Mode.SYSTEM != AppConstants.emailConfig.getMode()) {
                myEmailSetting = TextListItem.create();
                myEmailSetting.setType(ListItemType.MAIL_SETTING);
                myEmailSetting.setTitle(activity.getString(R.string.my_email_setting));
                myEmailSetting.setBadge(R.mipmap.icon_me_email_setting);
            }

            TextListItem myCalendar = TextListItem.create();
            myCalendar.setType(ListItemType.CALENDAR);
            myCalendar.setTitle(activity.getString(R.string.my_calendar));
            myCalendar.setBadge(R.mipmap.icon_my_calendar);

            items.add(myEmail);
            if (null != myEmailSetting) {
                items.add(myEmailSetting);
            }
            items.add(myCalendar);
        }

        if (AppConstants.favoriteConfig.isEnabled()) {
            TextListItem myCollect = TextListItem.create();
            myCollect.setType(ListItemType.FAVORITE);
            myCollect.setTitle(activity.getString(R.string.favorite));
            myCollect.setBadge(R.mipmap.icon_aboutme_favorite);

            items.add(myCollect);
        }

        if (AppConstants.contactConfig.isVisible()) {
            TextListItem myContact = TextListItem.create();
            myContact.setType(ListItemType.CONTACT);
            myContact.setTitle(activity.getString(R.string.item_contact));
            myContact.setBadge(R.mipmap.icon_contact_dark);

            items.add(myContact);
        }

        if (AppConstants.dropboxEnabled) {
            TextListItem myDropbox = TextListItem.create();
            myDropbox.setType(ListItemType.DROPBOX);
            myDropbox.setTitle(activity.getString(R.string.my_dropbox));
            myDropbox.setBadge(R.mipmap.icon_dropbox);

            items.add(myDropbox);
        }
    }

    private void addVpnItems() {
        // The VPN row appears only when isVpnEnabled is true for the current org, which is read with
        // the application context.
        if (OrganizationSettingsManager.getInstance().isVpnEnabled(AppSettings2.getInstance().getCurrentOrgCode(BaseApplicationLike.baseContext))) {
            TextListItem vpnSwitch = TextListItem.create();
            vpnSwitch.setType(ListItemType.VPN_OPEN);
            vpnSwitch.setTitle(activity.getString(R.string.sxf_vpn));
            vpnSwitch.setBadge(R.mipmap.icon_connect_switch);


            TextListItem vpnSetting = TextListItem.create();
            vpnSetting.setType(ListItemType.VPN_SETTING);
            vpnSetting.setTitle(activity.getString(R.string.config_vpn_setting));
            vpnSetting.setBadge(R.mipmap.icon_vpn_setting);

            // The server name is read once per reload, so the subtitle is refreshed only when
            // reloadItems runs.
            vpnSetting.setSubtitle(VpnManager.getCurrentVpnServer());

            items.add(vpnSwitch);
            items.add(vpnSetting);
        }
    }

    /**
     * Setting and about are added unconditionally, so the list always ends with these two rows,
     * even when every other row is turned off.
     */
    private void addSettingItem() {

        TextListItem setting = TextListItem.create();
        setting.setType(ListItemType.SETTING);
        setting.setTitle(activity.getString(R.string.setting));
        setting.setBadge(R.mipmap.icon_me_set);

        StringBuilder sb = new StringBuilder();
        sb.append(activity.getString(R.string.about));

        if (isAboutVersionVisible()) {
            // The catch covers a null config or appInfo. Together with the empty-name check, about
            // always gets a fallback name whenever the name is meant to be visible.
            try {
                String appName = BeeWorksManager.getInstance().config.appInfo.name;
                if (!TextUtils.isEmpty(appName)) {
                    sb.append(appName);
                } else {
                    sb.append("TeamDesk");
                }
            } catch (NullPointerException e) {
                sb.append("TeamDesk");
            }
        }

        TextListItem about = TextListItem.create();
        about.setType(ListItemType.ABOUT);
        about.setTitle(sb.toString());
        about.setBadge(R.mipmap.icon_dark_me_info);

        items.add(setting);
        items.add(about);
    }

    /**
     * Shortcuts become rows one by one, keeping group order by key and in-group order by index.
     */
    private void addShortcutItems() {
        if (!ListUtil.isEmpty(shortcutGroups)) {
            for (List<Shortcut> group : shortcutGroups.values()) {
                for (int i = 0; i < group.size(); i++) {
                    Shortcut shortcut = group.get(i);
                    ShortcutListItem listItem = new ShortcutListItem();
                    listItem.shortcut = shortcut;
                    // only the first shortcut of each group keeps the default flag
                    if (0 != i) {
                        listItem.enabled = false;
                    }
                    items.add(listItem);
                }
            }
        }
    }

    /**
     * The fixed order is points/wallet, circle, mail-related, shortcuts, VPN, then setting/about.
     * Call this after changing shortcut groups or any flag that decides visibility.
     */
    public void reloadItems() {

        items.clear();

        addPointAndWalletItems();
        addCircleItem();
        addMailItems();

        addShortcutItems();

        addVpnItems();
        addSettingItem();

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across reloads that add or remove rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled, so everything that depends on the row is rebound below and a reused
        // view carries no earlier row's notice or switch state.
        if (null == convertView) {
            convertView = new MeFunctionsItemView(activity);
        }

        MeFunctionsItemView itemView = (MeFunctionsItemView) convertView;

        final ListItem listItem = getItem(position);

        itemView.refreshView(listItem);

        bindItemNotice(itemView, listItem);

        if (ListItemType.VPN_OPEN == listItem.type) {
            bindVpnItem(itemView);

        } else {
            // Hiding the switch here stops a view recycled from the VPN row from showing a stray
            // switch.
            itemView.showSwitch(false,false);
        }

        return convertView;
    }

    /**
     * The first matching case wins and returns. A setting notice shows as a dot; circle, mail and
     * shortcut rows show light notices when data exists. hideNotice runs only when nothing was
     * shown, clearing leftovers on recycled views.
     */
    public void bindItemNotice(MeFunctionsItemView itemView, ListItem listItem) {
        LightNoticeData data;

        final ListItemType type = listItem.type;

        if (ListItemType.SETTING == type && KeyboardUtil.hasSettingNotice(activity)) {
            itemView.showDot();
            return;
        }

        // The moments check repeats the condition used when the circle row was added, because
        // settings may change between reload and bind.
        if (ListItemType.CIRCLE == type&& OrganizationSettingsManager.getInstance().isMomentsEnabled(AppSettings2.getInstance().getCurrentOrgCode(activity))) {
            String circleId = LightNoticeManager.getInstance().getFoundColleagueKey(activity);
            data = LightNoticeManager.getInstance().getNotice(circleId);
            if (null != data) {
                itemView.showLightNotice(data);
                return;
            }
        }

        if (ListItemType.MAIL == type && DomainSettingsManager.getInstance().isEmailNoticeEnabled()) {
            data = LightNoticeManager.getInstance().getNotice(LightNoticeManager.getInstance().getEmailAppId());
            if (null != data) {
                itemView.showLightNotice(data);
                return;
            }
        }

        if (ListItemType.MAIL_SETTING == type) {

        }

        if (ListItemType.SHORTCUT == type) {
            // This cast relies on SHORTCUT rows being ShortcutListItem instances; any other class
            // would throw ClassCastException.
            ShortcutListItem shortcutListItem = (ShortcutListItem) listItem;

            String shortcutId = shortcutListItem.shortcut.shortcutId;

            data = LightNoticeManager.getInstance().getNoticeInTab(MainSessionHelper.getNoticeSessionId(), shortcutId);

            if (null != data) {
                itemView.showLightNotice(data);
                return;
            }
        }

        itemView.hideNotice();

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * This only stores the map; reloadItems must follow for the rows to change.
     */
    public void setShortcutGroups(TreeMap<Integer, ArrayList<Shortcut>> shortcutGroups) {
        this.shortcutGroups = shortcutGroups;
    }

    /**
     * The switch shows the stored should-open flag, not the live tunnel state. The tap handler
     * reads isChecked to choose between connecting (unchecked) and startVpn (checked).
     */
    public void bindVpnItem(MeFunctionsItemView convertView) {
        convertView.showSwitch(true,vpnProcessing);

        switchView = convertView.switchButton;

        switchView.setChecked(LoginUserInfo.getInstance().getVpnShouldOpen(BaseApplicationLike.baseContext));

        convertView.switchButton.setOnClickNotPerformToggle(() -> {

            // Without VPN settings the tap ends here with a toast, leaving processing, loading and
            // the switch unchanged.
            if (!VpnManager.hasVpnSettings()) {
                ToastUtil.showToast(R.string.vpn_no_list);
                return;
            }

            if (!convertView.switchButton.isChecked()) {
                // The cooldown applies only to connecting. For example, with a 60000 ms interval
                // and the last attempt 30000 ms ago, 30000 < 60000, so a toast with the formatted
                // interval is shown and nothing starts.
                if (System.currentTimeMillis() - lastVpnAttemptTime < AppConstants.vpnRetryConfig.getIntervalMillis()) {
                    ToastUtil.showToast(R.string.vpn_too_frequent, DateFormatUtils.formatDuration(AppConstants.vpnRetryConfig.getIntervalMillis()));
                    return;
                }
            }

            prepareVpn();

            // From here the row shows progress and a loading dialog, and the switch is hidden. The
            // rebind after applyVpnState calls showSwitch again with vpnProcessing false.
            vpnProcessing = true;
            convertView.progressView.setVisibility(View.VISIBLE);
            loadingController.showLoadingCancelable(false);

            convertView.switchButton.setVisibility(View.GONE);

            if (!convertView.switchButton.isChecked()) {
                connectVpn();
            } else {
                // switch is on: turn the current VPN off
                startVpn();
            }
        });
    }

    public void setVpnProcessing(boolean vpnProcessing) {
        this.vpnProcessing = vpnProcessing;
    }

    /**
     * True only when the host is MainActivity with AboutMeFragment selected. In any other host,
     * failure dialogs are skipped but the state is still applied.
     */
    private boolean isMainFragmentShowing(Activity activity) {
        if (activity instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) activity;
            LogUtil.d("selectedFragment", "" + mainActivity.selectedFragment);
            return (mainActivity.selectedFragment instanceof AboutMeFragment);
        }

        return false;
    }

    public void hideLoading() {
        if (null != loadingController) {
            loadingController.dismissLoading();
        }
    }

    /**
     * Ends an attempt: it clears processing, persists the desired state that the switch reads,
     * dismisses loading and rebinds every row.
     */
    private void applyVpnState(boolean vpnState) {
        vpnProcessing = false;
        LoginUserInfo.getInstance().setVpnShouldOpen(activity, vpnState);
        hideLoading();
        notifyDataSetChanged();
    }

    public void prepareVpn() {
    }

    /**
     * The current VPN type picks the path. For OPENVPN the outcome arrives through
     * vpnStatusListener.
     */
    public void connectVpn() {
        if (VpnType.SANGFOR == VpnManager.getCurrentVpnType()) {
            startSangforVpn();

        } else if (VpnType.OPENVPN == VpnManager.getCurrentVpnType()) {
            startOpenVpn();

        }
    }

    private void startVpn() {
        if (VpnType.SANGFOR == VpnManager.getCurrentVpnType()) {
            onSangforStart();

        } else if (VpnType.OPENVPN == VpnManager.getCurrentVpnType()) {
            OpenVpnHelper.stopOpenVpn(activity);
        }
    }

    private void startOpenVpn() {
        OpenVpnHelper.initOpenVpn(activity, vpnStatusListener);
    }

    private void onSangforStart() {
    }

    /**
     * When init returns false, the user sees a permission dialog if READ_PHONE_STATE is missing,
     * otherwise an error toast. The steps then repeat applyVpnState(false) inline. A true result
     * changes nothing here.
     */
    private void startSangforVpn() {
        if (!SangforVpnHelper.initSangforVpn(activity)) {
            if (!PermissionManager.getInstance().hasPermission(activity, "android.permission.READ_PHONE_STATE")) {
                showPhoneStatePermissionDialog();
            } else {
                ToastUtil.showToastText(activity.getString(R.string.vpn_auth_error_by_others));
            }
            vpnProcessing = false;
            hideLoading();
            LoginUserInfo.getInstance().setVpnShouldOpen(activity, false);
            notifyDataSetChanged();
        }
    }

    /**
     * The app name joins the about title only when the constants do not hide it and the
     * environment allows it.
     */
    private boolean isAboutVersionVisible() {
        return !AppConstants.aboutNameHidden
                && EnvironmentUtil.isAppNameVisible(activity);
    }

    public void showPhoneStatePermissionDialog() {
        // The dialog has only a positive button, which opens the app's system settings so the
        // permission can be granted.
        AtworkAlertDialog dialog = KeyboardUtil.createPermissionAlertDialog(activity, "android.permission.READ_PHONE_STATE");
        dialog.hideNegativeButton();
        dialog.setContent(activity.getString(R.string.require_auth_content_need_reload, activity.getString(com.jalvevia.cassdk.R.string.app_name), activity.getString(R.string.auth_phone_state_name), AppInfoUtil.getAppName(activity)));
        dialog.setOnPositiveButtonClickListener(alertInterface -> IntentUtil.openAppSettings(activity));
        dialog.show();
    }
}
