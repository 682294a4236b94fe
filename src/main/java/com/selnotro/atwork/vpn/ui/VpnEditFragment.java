/*
 * Shows one VPN route and lets the user enter a username and password for it, stored per
 * organization and VPN id in VpnConfigStore. The route arrives as a parcelable argument. After
 * onViewCreated wires the listeners, initData fills the route fields and, only when the current
 * organization has VPN enabled, the saved credentials. Typing in either credential field updates
 * its clear icon and the save button's state. Saving writes a VpnInfo back to the store, asks
 * VpnManager to sync status, closes the screen and shows a toast.
 */
package com.selnotro.atwork.vpn.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnSettings;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnType;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.VpnConfigStore;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.ViewUtils;
import com.selnotro.atwork.vpn.manager.VpnManager;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.KeyboardUtil;
import com.selnotro.atwork.utils.ToastUtil;

public class VpnEditFragment extends BackHandledFragment implements View.OnClickListener {

    private TextView saveButton;

    private ImageView backIcon;
    private TextView titleText;

    private EditText typeEdit;
    private EditText routeNameEdit;
    private EditText hostEdit;
    private EditText portEdit;
    private EditText usernameEdit;
    private EditText passwordEdit;

    private ImageView usernameClearIcon;
    private ImageView passwordClearIcon;

    private TextView routeNameText;
    private TextView addressText;
    private TextView portText;
    private TextView accountText;
    private TextView passwordText;
    private TextView typeText;

    /**
     * Read from the arguments in initData; its vpnId is also the key used on save, so save relies
     * on initData having set it.
     */
    private VpnSettings vpnSettings;

    /**
     * Captured in onAttach and used for keyboard calls and the status sync.
     */
    private Activity attachedActivity;

    /**
     * Whichever credential field changed last decides the save button. Empty text greys the
     * button, disables it and hides that field's clear icon; any text does the opposite.
     */
    private void updateClearIcon(CharSequence s, ImageView clearText){
        if(TextUtils.isEmpty(s)){
            saveButton.setTextColor(getResources().getColor(R.color.title_bar_rightest_text_gray));
            clearText.setVisibility(View.GONE);
            saveButton.setEnabled(false);
        }else {
            saveButton.setTextColor(getResources().getColor(R.color.common_item_black));
            clearText.setVisibility(View.VISIBLE);
            saveButton.setEnabled(true);
        }
    }

    /**
     * Measured text width of the label plus 10dp of padding, in pixels.
     */
    private int labelWidth(TextView label){
        return ViewUtils.getTextWidth(label) + DensityUtils.dp2px(BaseApplicationLike.baseContext, 10);
    }

    /**
     * Gives all six labels one common width: the largest padded text width, but never less than
     * 90dp. For example, if the widest label text measures 95dp, the padded width is 105dp and
     * every label gets 105dp. If every text is under 80dp, all stay at 90dp.
     */
    private void alignLabelWidths() {
        int width = DensityUtils.dp2px(BaseApplicationLike.baseContext, 90);

        if(width < labelWidth(typeText)){
            width = labelWidth(typeText);
        }
        if(width < labelWidth(routeNameText)){
            width = labelWidth(routeNameText);
        }
        if(width < labelWidth(addressText)){
            width = labelWidth(addressText);
        }
        if(width < labelWidth(portText)){
            width = labelWidth(portText);
        }
        if(width < labelWidth(accountText)){
            width = labelWidth(accountText);
        }
        if(width < labelWidth(passwordText)){
            width = labelWidth(passwordText);
        }

        ViewUtils.setWidth(typeText, width);
        ViewUtils.setWidth(routeNameText, width);
        ViewUtils.setWidth(addressText, width);
        ViewUtils.setWidth(portText, width);
        ViewUtils.setWidth(accountText, width);
        ViewUtils.setWidth(passwordText, width);
    }


    /**
     * Without arguments or a route under "DATA_VPN_SETTING" the screen closes at once, before any
     * field is filled.
     */
    private void initData() {
        if (getArguments() == null){
            finish();
            return;
        }

        vpnSettings =  getArguments().getParcelable("DATA_VPN_SETTING");

        if (vpnSettings == null){
            finish();
            return;
        }

        alignLabelWidths();

        routeNameEdit.setText(vpnSettings.name);
        // The type is matched case-insensitively to the two known types; any other type leaves
        // typeEdit as the layout set it.
        if(vpnSettings.vpnType.equalsIgnoreCase(VpnType.OPENVPN.toString())){
            typeEdit.setText(R.string.vpn_openvpn_type_label);
        }else if(vpnSettings.vpnType.equalsIgnoreCase(VpnType.SANGFOR.toString())){
            typeEdit.setText(R.string.vpn_sxfvpn_type_label);
        }
        hostEdit.setText(vpnSettings.host);
        // String concatenation turns the port into text, so it can be passed to setText.
        portEdit.setText("" + vpnSettings.port);
        titleText.setText(getString(R.string.vpn_route_setting));
        saveButton.setText(getString(R.string.save));
        saveButton.setVisibility(View.VISIBLE);


        //检查组织VPN设置
        if(!OrganizationSettingsManager.getInstance().isVpnEnabled(AppSettings2.getInstance().getCurrentOrgId(BaseApplicationLike.baseContext))){
            return;
        }

        VpnConfigStore vpnConfigStore = VpnConfigStore.getInstance();

        String orgId = AppSettings2.getInstance().getCurrentOrgId(getActivity());

        // Credentials are looked up by current organization and vpnId. A missing entry leaves both
        // fields empty.
        VpnConfigStore.VpnInfo vpnInfo = vpnConfigStore.getManualVpnInfo(getActivity(),orgId, vpnSettings.vpnId);
        String username = "";
        String password = "";
        if (vpnInfo != null) {
            // The stored info keeps the username in its host field and the password in its port
            // field. The save path in onClick writes them the same way, so both sides must change
            // together.
            username = vpnInfo.host;
            password = vpnInfo.port;
        }

        usernameEdit.setText(username);
        // Puts the cursor after any loaded username so typing appends.
        if(!StringUtils.isEmpty(username)) {
            usernameEdit.setSelection(username.length());
        }
        passwordEdit.setText(password);

        // The Handler is bound to the calling thread's Looper, so the keyboard request runs on
        // this thread 200 ms after initData returns.
        new Handler().postDelayed(() -> {
            KeyboardUtil.showKeyboard(attachedActivity, usernameEdit);
        }, 200);

    }

    /**
     * Runs before initData, so the text that initData sets also passes through these watchers and
     * sets the clear icons and save button to match.
     */
    private void registerListener() {

        passwordClearIcon.setOnClickListener(this);
        usernameClearIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        this.usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon(s, usernameClearIcon);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon(s, passwordClearIcon);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void findViews(View rootView) {
        typeText = rootView.findViewById(R.id.tv_vpn_type);
        routeNameText = rootView.findViewById(R.id.tv_vpn_route_name);
        addressText = rootView.findViewById(R.id.tv_vpn_addr);
        portText = rootView.findViewById(R.id.tv_vpn_port);
        accountText = rootView.findViewById(R.id.tv_vpn_account);
        passwordText = rootView.findViewById(R.id.tv_vpn_password);

        typeEdit = rootView.findViewById(R.id.et_vpn_route_type);
        routeNameEdit = rootView.findViewById(R.id.et_vpn_route_name);
        hostEdit = rootView.findViewById(R.id.modify_vpn_host_edit);
        portEdit = rootView.findViewById(R.id.modify_vpn_port_edit);
        usernameEdit = rootView.findViewById(R.id.modify_vpn_username_edit);
        passwordEdit = rootView.findViewById(R.id.modify_vpn_password_edit);

        usernameClearIcon = rootView.findViewById(R.id.modify_vpn_username_cancelBtn);
        passwordClearIcon=rootView.findViewById(R.id.modify_vpn_password_cancelBtn);

        saveButton = rootView.findViewById(R.id.title_bar_common_right_text);
        backIcon = rootView.findViewById(R.id.title_bar_common_back);
        titleText = rootView.findViewById(R.id.title_bar_common_title);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachedActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // One handler serves the two clear icons, the back icon and the save text, told apart by
        // view id.
        switch (v.getId()) {

            case R.id.modify_vpn_password_cancelBtn:
                // Clearing the text fires the watcher, which hides this icon and disables save.
                passwordEdit.requestFocus();
                passwordEdit.setText("");
                break;

            case R.id.modify_vpn_username_cancelBtn:
                usernameEdit.requestFocus();
                usernameEdit.setText("");
                break;

            case R.id.title_bar_common_back:
                KeyboardUtil.hideKeyboard(attachedActivity);
                finish();
                break;

            case R.id.title_bar_common_right_text:

                // Guards against a click while the last edited credential field is empty.
                if(!saveButton.isEnabled()){
                    return;
                }

                KeyboardUtil.hideKeyboard(attachedActivity);

                // Username goes into host and password into port, matching how initData reads them
                // back.
                VpnConfigStore.VpnInfo vpnInfo = VpnConfigStore.VpnInfo.create();
                vpnInfo.setHost(usernameEdit.getText().toString());
                vpnInfo.setPort(passwordEdit.getText().toString());


                VpnConfigStore vpnConfigStore = VpnConfigStore.getInstance();
                String orgId = AppSettings2.getInstance().getCurrentOrgId(getActivity());
                // Saved under the same organization id and vpnId that initData uses for lookup, so
                // the values reappear when this route is opened again.
                vpnConfigStore.setManualVpnInfo(getActivity(),orgId, vpnSettings.vpnId, vpnInfo);

                // The status sync runs before the screen closes.
                VpnManager.syncVpnStatus(attachedActivity);

                finish();

                ToastUtil.showToast(R.string.vpn_save_success);
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_modify_vpn_setting, container, false);
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected boolean onBackPressed() {
        KeyboardUtil.hideKeyboard(attachedActivity);
        finish();
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are registered before the fields are filled, for the reason given on
        // registerListener.
        registerListener();
        initData();
    }
}
