/*
 * Row view for an employee in an organization tree. A list calls refreshView with a model that
 * must be an EmployeesTreeResponseJson.Employee; it stores it, shows or hides the select icon,
 * binds avatar and name, optionally shows the job title, and indents the row by tree level. The
 * call, SMS and email icons act on the stored model's mobile or email. The load-more entry moves
 * the shared PageParams offset forward by 100 and passes a new page request to the
 * LoadMoreListener, so setListener must be called before it can be tapped.
 */
package com.selnotro.atwork.modules.contact.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.organization.state.PageParams;
import com.selnotro.atwork.api.sdk.organization.responseModel.EmployeesTreeResponseJson;
import com.selnotro.atwork.chat.avatar.SessionViewHelper;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.infrastructure.model.ContactModel;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.group.listener.LoadMoreListener;
import com.selnotro.atwork.utils.IntentUtil;
import com.selnotro.atwork.utils.ImageViewUtils;
import com.selnotro.atwork.utils.ToastUtil;

public class EmployeeTreeItemView extends RelativeLayout implements ContactTreeItemRefresh {
    /**
     * Static, so the 10dp pixel width is computed once and shared by every instance; 0 means not
     * yet computed.
     */
    private static int cachedSelectModeWidth = 0;
    /**
     * Holds the list's select-mode flag, not whether this contact is checked; that comes from
     * contactModel.selected.
     */
    private boolean selected = false;
    private TextView nameView, mobileView, levelView;
    private ViewGroup contactGroup;
    private ImageView avatarView;
    private TextView loadMoreView;
    private ImageView callView;
    private ImageView smsView;
    private ImageView emailView;
    private LoadMoreListener listener;
    private EmployeesTreeResponseJson.Employee employeeModel;
    private ImageView selectView;
    private ContactModel contactModel;
    private Context context;
    private PageParams range;
    private View rootView;

    /**
     * context and range are assigned after setupListeners, which works because the listeners read
     * them only when clicked.
     */
    public EmployeeTreeItemView(Context context, PageParams range) {
        super(context);
        initViews();
        setupListeners();
        this.context = context;
        this.range = range;
        ImageViewUtils.applyStyle(rootView);
    }


    private void loadAvatar(EmployeesTreeResponseJson.Employee employee) {
        SessionViewHelper.bindShowItem(avatarView, nameView, employee, true, true);

    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewGroup = inflater.inflate(R.layout.item_organization_child, this);

        rootView = viewGroup.findViewById(R.id.rl_root);
        // The name view's id comes from another module's R class, unlike the other ids in this
        // layout.
        nameView = (TextView) viewGroup.findViewById(com.jalvevia.nlpcassdk.R.id.tv_name);
        mobileView = (TextView) viewGroup.findViewById(R.id.tv_mobile);
        levelView = (TextView) viewGroup.findViewById(R.id.employee_level);
        contactGroup = (ViewGroup) viewGroup.findViewById(R.id.employee_contact_group);
        // Contact actions start hidden, and refreshView hides them again on every bind; no code in
        // this class shows them.
        contactGroup.setVisibility(GONE);
        avatarView = (ImageView) viewGroup.findViewById(R.id.iv_avatar);
        callView = (ImageView) viewGroup.findViewById(R.id.make_call);
        smsView = (ImageView) viewGroup.findViewById(R.id.make_sms);
        emailView = (ImageView) viewGroup.findViewById(R.id.make_email);
        loadMoreView = (TextView) viewGroup.findViewById(R.id.load_more);
        selectView = (ImageView) viewGroup.findViewById(R.id.org_contact_select);
        selectView.setVisibility(GONE);
    }


    /**
     * In select mode the icon shows a checked or unchecked image based on contactModel.selected;
     * otherwise it is hidden. Needs refreshView to have set contactModel first.
     */
    private void updateSelectState() {
        if (selected) {
            selectView.setVisibility(VISIBLE);
            if (contactModel.selected) {
                selectView.setImageResource(R.mipmap.icon_selected);
            } else {
                selectView.setImageResource(R.mipmap.icon_seclect_no_circular);
            }
        } else {
            selectView.setVisibility(GONE);
        }
    }

    private void setupListeners() {
        callView.setOnClickListener(view -> {
            // A blank mobile shows a toast instead; otherwise the call starts only after the user
            // confirms in the dialog.
            if (StringUtils.isBlank(employeeModel.mobile)) {
                ToastUtil.showToast(getResources().getString(R.string.personal_info_no_mobile));
                return;
            }
            new AtworkAlertDialog(getContext(), AtworkAlertDialog.Type.SIMPLE)
                    .setContent(getResources().getString(R.string.call_phone, employeeModel.mobile))
                    .setOnPositiveButtonClickListener(dialog -> {
                        IntentUtil.callPhone(context, employeeModel.mobile);
                    }).show();
        });

        smsView.setOnClickListener(view -> {
            if (StringUtils.isBlank(employeeModel.mobile)) {
                ToastUtil.showToast(getResources().getString(R.string.personal_info_no_mobile));
                return;
            }

            // SMS and email, unlike calling, open straight away without a confirmation dialog.
            IntentUtil.sendSms(context, employeeModel.mobile);
        });

        emailView.setOnClickListener(view -> {
            if (StringUtils.isBlank(employeeModel.email)) {
                ToastUtil.showToast(getResources().getString(R.string.personal_info_no_email));
                return;
            }

            IntentUtil.sendEmail(context, employeeModel.email);
        });

        loadMoreView.setOnClickListener(view -> {
            PageParams params = new PageParams();
            // The shared range is changed in place by a fixed 100 whatever its page size: offset 0
            // becomes 100, and the new params carry offset 100 with the range's page size. Every
            // further tap moves it forward again.
            range.setOffset(range.getOffset() + 100);
            params.setOffset(range.getOffset());
            params.setPageSize(range.getPageSize());
            listener.onLoadMore(employeeModel, params);
        });
    }

    public void hideContactGroup() {
        contactGroup.setVisibility(GONE);
    }

    // true hides the "load more" entry
    public void setLoadMoreVisible(boolean allLoaded) {
        loadMoreView.setVisibility(allLoaded ? GONE : VISIBLE);
    }

    /**
     * Returns 10dp in pixels in select mode and 0 otherwise; the pixel value is cached on the
     * first call even when not selected.
     */
    public int getSelectedModeWidth() {
        if (cachedSelectModeWidth == 0) {
            cachedSelectModeWidth = DensityUtils.dip2px(getContext(), 10f);
        }
        return selected ? cachedSelectModeWidth : 0;
    }

    /**
     * 刷新item
     */
    @Override
    public void refreshView(ContactModel contactModel, boolean selectMode) {
        // The cast throws ClassCastException for any other ContactModel type; both fields must be
        // set before updateSelectState reads contactModel.
        this.employeeModel = (EmployeesTreeResponseJson.Employee) contactModel;
        this.selected = selectMode;
        this.contactModel = contactModel;
        updateSelectState();
        loadAvatar(this.employeeModel);

        if (AppConstants.JOB_INFO_CONFIG.isEnabled()) {

            mobileView.setText(this.employeeModel.getJobTitle());
            // Hidden when the job title is null or empty, so the row shows no blank line.
            mobileView.setVisibility(!TextUtils.isEmpty(this.employeeModel.getJobTitle()) ? VISIBLE : GONE);
        } else {

            mobileView.setVisibility(GONE);
        }

        // 动态设置左边距
        RelativeLayout.LayoutParams levelViewParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Left indent is 3 × level × indentUnit pixels; for example, level 2 with indentUnit 5
        // gives a margin of 30. New LayoutParams on every bind replace any earlier margin.
        levelViewParams.setMargins(3 * contactModel.level * DensityUtils.indentUnit, 0, 0, 0);
        levelView.setLayoutParams(levelViewParams);

        hideContactGroup();
    }

    /**
     * The load-more click changes this object's offset in place, so any caller holding the same
     * PageParams sees the new offset.
     */
    public void setCurrentRange(PageParams params) {
        this.range = params;
    }

    public void setListener(LoadMoreListener listener) {
        this.listener = listener;
    }


}
