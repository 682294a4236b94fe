/*
 * Draws one department of the organization tree and sends its selection and paging requests back
 * out. refreshView binds the department model, sets the indent by level and shows the tick in
 * select mode. A tap on the tick flips the model's own selected flag, then tells the
 * DeptSelectedListener. A tap on the load-more entry advances the shared PageParams and hands a
 * copy to the LoadMoreListener. setLoadCompleted shows or hides that entry.
 */
package com.selnotro.atwork.modules.contact.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.organization.state.PageParams;
import com.selnotro.atwork.infrastructure.model.ContactModel;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.modules.group.listener.DeptSelectedListener;
import com.selnotro.atwork.modules.group.listener.LoadMoreListener;

/**
 * A department row of the organization tree: indented by its level, with a tick in select mode
 * and, while its members are not all loaded, an entry that asks for the next page.
 */
public class OrganizationTreeItemView extends LinearLayout implements ContactTreeItemRefresh {

    public final ImageView logoView;
    private final View indentView;
    private final ImageView selectView;
    private final TextView nameView;
    private final TextView loadMoreView;
    private Organization organization;
    /**
     * The same PageParams object the caller holds, mutated in place by load-more, so the caller
     * sees the new offset.
     */
    private PageParams range;
    private DeptSelectedListener deptListener;
    private LoadMoreListener loadMoreListener;
    private ContactModel department;

    public OrganizationTreeItemView(Context context, Organization organization, PageParams range) {
        super(context);
        this.organization = organization;
        this.range = range;
        LayoutInflater.from(context).inflate(R.layout.item_organization_department, this);
        logoView = findViewById(R.id.iv_department_logo);
        indentView = findViewById(R.id.v_department_indent);
        selectView = findViewById(R.id.iv_department_select);
        nameView = findViewById(R.id.tv_department_name);
        loadMoreView = findViewById(R.id.tv_department_load_more);
        selectView.setOnClickListener(v -> {
            // The flag is changed on the model itself, so the choice survives rebinding and is
            // visible to whoever holds the model.
            department.selected = !department.selected;
            updateSelectIcon();
            if (null != deptListener) {
                deptListener.onDeptSelected(department, department.selected);
            }
        });
        // Like the employee rows, the shared range moves on by 100 for each page asked.
        loadMoreView.setOnClickListener(v -> {
            // With no listener, the offset is left as it is.
            if (null == loadMoreListener) {
                return;
            }
            // The step is fixed at 100 whatever the page size. Starting at offset 0 with page size
            // 50, the first tap sets the range to 100 and asks for offset 100, size 50; the second
            // asks for 200.
            range.setOffset(range.getOffset() + 100);
            // A fresh object is handed to the listener, so changes it makes don't move the shared
            // range.
            PageParams params = new PageParams();
            params.setOffset(range.getOffset());
            params.setPageSize(range.getPageSize());
            loadMoreListener.onLoadMore(department, params);
        });
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    /**
     * Replaces the object later load-more taps advance; it does not reset the one used before.
     */
    public void setCurrentRange(PageParams range) {
        this.range = range;
    }

    public void setListener(DeptSelectedListener deptListener, LoadMoreListener loadMoreListener) {
        this.deptListener = deptListener;
        this.loadMoreListener = loadMoreListener;
    }

    /** Department rows show no user, so there is nothing of the login user's to hide here. */
    public void setSuggestiveHideMe(boolean suggestiveHide) {
    }

    public void setLoadCompleted(boolean loadCompleted) {
        loadMoreView.setVisibility(loadCompleted ? GONE : VISIBLE);
    }

    @Override
    public void refreshView(ContactModel contactModel, boolean selectMode) {
        department = contactModel;
        nameView.setText(contactModel.name);
        LayoutParams indent = (LayoutParams) indentView.getLayoutParams();
        // The indent grows linearly with depth. If indentUnit were 10, level 0 gives 0 and level 2
        // gives 3 × 2 × 10 = 60 pixels.
        indent.width = 3 * contactModel.level * DensityUtils.indentUnit;
        indentView.setLayoutParams(indent);
        selectView.setVisibility(selectMode ? VISIBLE : GONE);
        // Redraws the tick from the model, so a department selected earlier shows ticked when
        // rebound.
        updateSelectIcon();
    }

    private void updateSelectIcon() {
        selectView.setImageResource(department.selected ? R.mipmap.icon_selected : R.mipmap.icon_seclect_no_circular);
    }
}
