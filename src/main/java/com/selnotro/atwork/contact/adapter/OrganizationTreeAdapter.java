/*
 * Shows an organization tree as a flat list of organization rows and employee rows, each bound
 * from a ContactModel. State from the setters (organization, page range, listeners, selection,
 * show-all and hide flags) is pushed into every row on each getView, so recycled rows pick up
 * current values. Only setOrganization and setShowSelection notify the list; the other setters
 * take effect on the next bind. Each row gets the current skin and is then refreshed from its
 * model.
 */
package com.selnotro.atwork.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import theme.skin.ThemeManager;

import com.selnotro.atwork.api.sdk.organization.state.PageParams;
import com.selnotro.atwork.infrastructure.model.ContactModel;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.modules.contact.component.ContactTreeItemRefresh;
import com.selnotro.atwork.modules.contact.component.EmployeeTreeItemView;
import com.selnotro.atwork.modules.contact.component.OrganizationTreeItemView;
import com.selnotro.atwork.modules.group.listener.DeptSelectedListener;
import com.selnotro.atwork.modules.group.listener.LoadMoreListener;
import com.selnotro.atwork.utils.ImageCacheHelper;

public class OrganizationTreeAdapter extends ArrayAdapter<ContactModel> {


    private Context context;
    /**
     * Whether rows show selection; ignored while showAll is true.
     */
    private boolean showSelection;
    private boolean showAll = false;

    private Organization organization;

    private DeptSelectedListener deptListener;

    private LoadMoreListener loadMoreListener;

    private PageParams currentRange;

    private boolean suggestiveHide;

    /**
     * super(context, 0) starts ArrayAdapter with its own empty list; rows are added through its
     * add methods.
     */
    public OrganizationTreeAdapter(Context context, boolean showSelection, Organization organization,  DeptSelectedListener deptListener, LoadMoreListener loadMoreListener) {
        super(context, 0);
        this.context = context;
        this.showSelection = showSelection;
        this.organization = organization;
        this.deptListener = deptListener;
        this.loadMoreListener = loadMoreListener;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
        notifyDataSetChanged();
    }

    public void setCurrentRange(PageParams currentRange) {
        this.currentRange = currentRange;
    }

    public void setShowSelection(boolean showSelection) {
        this.showSelection = showSelection;
        notifyDataSetChanged();
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setSuggestiveHide(boolean suggestiveHide) {
        this.suggestiveHide = suggestiveHide;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Organization-type models are type 1 and all others type 0; the same test picks the view
        // class when a row is created.
        ContactModel contactModel = getItem(position);

        if (ContactModel.ContactType.Organization.equals(contactModel.type())) {
            return 1;
        }
        else {
            return 0;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactModel contactModel = getItem(position);
        View view;

        if (null != convertView) {
            view = convertView;
        } else {
            if (1 == getItemViewType(position)) {
                // The range given here is set again on every bind below, since the view may be
                // reused.
                view = new OrganizationTreeItemView(context, organization, currentRange);
            }
            else {
                view = new EmployeeTreeItemView(context, currentRange);
            }
        }

        if (view instanceof OrganizationTreeItemView) {
            OrganizationTreeItemView departmentItemView = (OrganizationTreeItemView) view;

            // Every field is reset on each bind because the view may come from another position.
            departmentItemView.setOrganization(organization);
            departmentItemView.setCurrentRange(currentRange);
            departmentItemView.setListener(deptListener, loadMoreListener);
            departmentItemView.setSuggestiveHideMe(suggestiveHide);
            //first position shows the organization logo
            if (0 == position) {
                ImageCacheHelper.displayImage(organization.logo, departmentItemView.logoView, ImageCacheHelper.getOrgLogoOptions());
            }

            /**
             * 部门 loading
             */
            departmentItemView.setLoadCompleted(true);
            //if contactModel is last and is_load_completed is false, show loading
            if (contactModel.isLast && !contactModel.isLoadCompleted) {
                departmentItemView.setLoadCompleted(false);
            }

        }

        if (view instanceof EmployeeTreeItemView) {
            EmployeeTreeItemView employeeTreeItemView = (EmployeeTreeItemView) view;
            employeeTreeItemView.setListener(loadMoreListener);
            // Load-more is reset to visible on each bind, so only a last model that is still
            // loading hides it, and no earlier state carries over on a recycled view.
            employeeTreeItemView.setLoadMoreVisible(true);
            employeeTreeItemView.setCurrentRange(currentRange);

            //if contactModel is last and is_load_completed is false, show loading
            if(contactModel.isLast && !contactModel.isLoadCompleted) {
                employeeTreeItemView.setLoadMoreVisible(false);
            }

        }



        // apply the current skin to the item view
        ThemeManager.getInstance().applySkinToViews((ViewGroup) view);

        // showAll forces refreshView with selection off, whatever showSelection holds. This cast
        // and the skin call above need both row classes to be ViewGroups implementing
        // ContactTreeItemRefresh.
        if (showAll) {
            ((ContactTreeItemRefresh) view).refreshView(contactModel, false);
        }
        else {
            ((ContactTreeItemRefresh) view).refreshView(contactModel, showSelection);
        }

        return view;
    }

}
