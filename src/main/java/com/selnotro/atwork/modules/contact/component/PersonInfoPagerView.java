/*
 * Builds a scrolling column of contact-detail rows for one employee inside the container inflated
 * from the tab layout. setPersonInfo stores the employee, clears the container and, for each
 * schema entry, reads a value from a built-in employee property or from a separate property
 * record, drops empty, zero-date and "unknown" gender values, then adds a row whose phone or email
 * action is bound through the fragment or activity. Rows whose schema limits visibility to friends
 * appear only when the employee is a friend or the logged-in user. After the rows it may append a
 * colleague-circle entry, then a watermark; getViewTitle needs setPersonInfo to have set a
 * non-null employee first.
 */
package com.selnotro.atwork.modules.contact.component;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.employee.DataSchema;
import com.selnotro.atwork.infrastructure.model.employee.EmployeePropertyRecord;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.utils.EmployeeUtil;
import com.selnotro.atwork.utils.watermark.WatermarkHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoPagerView extends LinearLayout {

    private Employee employee;

    private LinearLayout containerLayout;

    private Activity activity;
    private Fragment fragment;

    private TextView hiddenView;


    /**
     * initView runs before the fragment is assigned; that order is harmless because only
     * bindContactAction reads the fragment, and it runs later from setPersonInfo.
     */
    public PersonInfoPagerView(Activity activity, Fragment fragment) {
        super(activity);

        this.activity = activity;
        initView();
        this.fragment = fragment;
    }

    /**
     * Appends a row, after all schema rows, that opens the colleague-circle album page for this
     * employee in WebViewActivity.
     */
    private void addColleagueItem(Employee employee) {
        ContactReadColleagueItemView contactReadColleagueItemView = new ContactReadColleagueItemView(getContext());
        containerLayout.addView(contactReadColleagueItemView);
        contactReadColleagueItemView.setOnClickListener(v -> {

            // The page receives the employee's orgCode as orgId and username as accountName; for
            // userId "u1" and domainId "d1" the query begins "userId=u1&domainId=d1".
            String url = "local://colleague-circle/main/index_share.html#views/album.html?" + "userId=" + employee.userId + "&domainId=" + employee.domainId + "&orgId=" + employee.orgCode + "&accountName=" + employee.username;
            WebViewControlAction action = WebViewControlAction.create().setUrl(url);
            Intent intent = WebViewActivity.getIntent(activity, action);
            getContext().startActivity(intent);


        });

    }


    /**
     * Full-width row. Like record rows, this one goes through the FRIEND visibility check.
     */
    private void addInfoItem(DataSchema dataSchema, String propertyKey) {
        // items limited to friends are only shown to friends or to the user themself
        if ("FRIEND".equalsIgnoreCase(dataSchema.mVisibleRange)) {
            // The row is dropped only when both checks fail, so the user always sees their own
            // friend-only fields.
            if (!FriendManager.getInstance().isFriend(employee.userId) && !UserManager.getInstance().isLoginUser(employee.userId)) {
                return;
            }
        }

        ContactInfoItemView view = new ContactInfoItemView(activity);
        view.setInfoData(dataSchema, propertyKey);
        RelativeLayout.LayoutParams containerLayoutP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerLayout.addView(view, containerLayoutP);

        bindContactAction(view, dataSchema, propertyKey);
    }

    /**
     * A null record leaves the value empty, so nothing is added; a DATE record must hold a numeric
     * string, because Long.valueOf throws on anything else.
     */
    private void addRecordItem(EmployeePropertyRecord record, DataSchema dataSchema) {
        String propertyKey = "";
        if (record != null) {
            propertyKey = record.value;
            if (Employee.InfoType.DATE.equalsIgnoreCase(dataSchema.type) && !StringUtils.isEmpty(propertyKey)) {
                // A stored date of "0" is treated as unset: it becomes "" and the row is skipped,
                // while a value such as "1609459200000" is kept.
                if (0 == Long.valueOf(propertyKey).longValue()) {
                    propertyKey = "";
                }
            }
        }
        if (StringUtils.isEmpty(propertyKey)) {
            return;
        }
        addInfoItemWide(dataSchema, propertyKey);
    }

    /**
     * Used for record rows: wrap-content width, with the same FRIEND visibility check.
     */
    private void addInfoItemWide(DataSchema dataSchema, String propertyKey) {
        // items limited to friends are only shown to friends or to the user themself
        if ("FRIEND".equalsIgnoreCase(dataSchema.mVisibleRange)) {
            if (!FriendManager.getInstance().isFriend(employee.userId) && !UserManager.getInstance().isLoginUser(employee.userId)) {
                return;
            }
        }
        ContactInfoItemView view = new ContactInfoItemView(activity);
        view.setInfoData(dataSchema, propertyKey);
        RelativeLayout.LayoutParams containerLayoutP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerLayout.addView(view, containerLayoutP);
        bindContactAction(view, dataSchema, propertyKey);
    }

    /**
     * Only mobile, telephone and email types get a tap action, matched case-insensitively; phone
     * actions go through the fragment, email through the activity, and other types stay inert.
     */
    private void bindContactAction(ContactInfoItemView view, DataSchema dataSchema, String propertyKey) {
        if (Employee.InfoType.MOBILE_PHONE.equalsIgnoreCase(dataSchema.type)) {
            view.setMobilePhoneAction(fragment, propertyKey);
        } else if (Employee.InfoType.TEL_PHONE.equalsIgnoreCase(dataSchema.type)) {
            view.setTelPhoneAction(fragment, propertyKey);
        } else if (Employee.InfoType.EMAIL.equalsIgnoreCase(dataSchema.type)) {
            view.setEmailAction(activity, propertyKey);
        }
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, so rows go into its
        // tab_item_layout child.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.tab_layout_item, this);
        containerLayout = (LinearLayout) rootView.findViewById(R.id.tab_item_layout);

        // The shared layout also contains a logout text view, which this screen hides.
        hiddenView = (TextView) rootView.findViewById(R.id.my_account_logout);
        hiddenView.setVisibility(GONE);
    }

    /**
     * Throws NullPointerException until setPersonInfo has stored a non-null employee.
     */
    public String getViewTitle() {
        return employee.orgInfo.name;
    }

    public void setPersonInfo(Employee employee, List<DataSchema> dataSchemaList) {
        this.employee = employee;
        // The caller's list is copied, so later changes to it do not affect this loop.
        List<DataSchema> dataSchemas = new ArrayList<>();

        if (!CollectionUtil.isEmpty(dataSchemaList)) {
            dataSchemas.addAll(dataSchemaList);
        }

        // This return comes before removeAllViews, so rows from an earlier call stay on screen,
        // while the stored employee is already replaced.
        if (null == this.employee || CollectionUtil.isEmpty(dataSchemas)) {
            return;
        }
        // Clearing first keeps repeated calls from stacking duplicate rows.
        containerLayout.removeAllViews();

        for (int i = 0; i < dataSchemas.size(); i++) {
            DataSchema dataSchemaItem = dataSchemas.get(i);
            addSchemaItem(dataSchemaItem);
        }


        // The watermark is added last on both paths; the colleague entry additionally needs the
        // feature enabled and the viewer to be a friend or the employee themself.
        if (!canShowColleagueEntry()) {
            addWatermark(employee);
            return;
        }


        if (FriendManager.getInstance().isFriend(employee.userId) || UserManager.getInstance().isLoginUser(employee.userId)) {
            addColleagueItem(employee);
        }

        addWatermark(employee);
    }

    /**
     * Entries with no property name, or for the avatar, never produce a row.
     */
    private void addSchemaItem(DataSchema dataSchemaItem) {
        if (null == dataSchemaItem.mProperty || "avatar".equals(dataSchemaItem.mProperty)) {
            return;
        }

        if (EmployeeUtil.isEmployeeProperty(dataSchemaItem.mProperty)) {
            Object propertyObject = EmployeeUtil.getEmployeeProperty(dataSchemaItem.mProperty, this.employee);
            String propertyKey = "";
            if ("positions".equalsIgnoreCase(dataSchemaItem.mProperty)) {
                // The cast relies on EmployeeUtil returning a list of strings for "positions"; the
                // row is skipped when positions are hidden by config or the list is empty, and the
                // display text comes from getPositionThreeShowStr rather than the list.
                List<String> positions = (List<String>) propertyObject;
                if (!AppConstants.CONTACT_CONFIG.isShowPosition()) {
                    return;
                }
                if (CollectionUtil.isEmpty(positions)) {
                    return;
                }
                propertyKey = this.employee.getPositionThreeShowStr();
            } else if ("gender".equalsIgnoreCase(dataSchemaItem.mProperty)) {
                if (null != propertyObject) {
                    propertyKey = String.valueOf(propertyObject);
                }
                if ("unknown".equalsIgnoreCase(propertyKey)) {
                    propertyKey = "";
                }
            } else if (null != propertyObject) {
                propertyKey = String.valueOf(propertyObject);
            }
            // Built-in dates follow the record rule: an empty value or "0" becomes "" and is
            // skipped, and a non-numeric value makes Long.valueOf throw.
            if (Employee.InfoType.DATE.equalsIgnoreCase(dataSchemaItem.type)) {
                if (StringUtils.isEmpty(propertyKey)) {
                    propertyKey = "";
                } else if (0 == Long.valueOf(propertyKey).longValue()) {
                    propertyKey = "";
                }
            }
            if (StringUtils.isEmpty(propertyKey)) {
                return;
            }
            addInfoItem(dataSchemaItem, propertyKey);
        } else { // property kept as a separate record of the employee
            // Properties that are not fields of Employee are looked up among the employee's
            // records by property name and schema id.
            EmployeePropertyRecord employeePropertyRecord = EmployeeUtil.getPropertyRecord(this.employee, dataSchemaItem.mProperty, dataSchemaItem.mId);
            addRecordItem(employeePropertyRecord, dataSchemaItem);
        }
    }

    /**
     * The entry is allowed when colleague circle is enabled app-wide, or when moments are enabled
     * for the employee's own organization.
     */
    private boolean canShowColleagueEntry() {
        if (AppConstants.COLLEAGUE_CIRCLE_CONFIG.isEnabled()) {
            return true;
        }

        String curOrgId = employee.orgCode;

        if (OrganizationSettingsManager.getInstance().isMomentsEnabled(curOrgId)) {
            return true;
        }

        return false;
    }

    private void addWatermark(Employee employee) {
        // A license type of "none" for the employee's organization, in any letter case, suppresses
        // the watermark.
        if ("none".equalsIgnoreCase(OrganizationSettingsManager.getInstance().getLicenseType(employee.orgCode))) {
            return;
        }

        WatermarkHelper.showDefaultWatermark(BaseApplicationLike.baseContext, containerLayout, employee.orgCode);
    }


}
