/*
 * Row view for employee search results. bind stores the employee and search keyword, then calls
 * updateContent, which sets avatar and name through SessionViewHelper. When job info display is
 * enabled and the employee has positions, it fills the job line and organization line from the
 * first position and then tints the first keyword match in the name, job and organization views.
 * Online, the job title comes from getShowJobTitle for that position; offline, it comes from
 * mJobTitle. With the feature off or no positions, both extra lines are hidden and no highlighting
 * is done.
 */
package com.selnotro.atwork.modules.contact.component;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.chat.avatar.SessionViewHelper;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.employee.Position;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.NetworkUtils;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.utils.ImageViewUtils;

public class EmployeeSearchListItemView extends RelativeLayout {

    private ImageView avatarView;
    private TextView titleView;
    private TextView infoView;
    private ImageView selectView;
    private TextView jobView;
    private Employee employee;
    private View rootView;
    private String keyword;

    /**
     * Does nothing; initViews hides the select icon and no code in this class shows it again.
     */
    public void setSelectedMode(boolean selectMode) {
    }

    public EmployeeSearchListItemView(Context context) {
        super(context);
        initViews();
        ImageViewUtils.applyStyle(rootView);
    }

    /**
     * Colors only the first occurrence of keyword in the view's current text, and returns
     * unchanged on blank text or no match. Example: text "Sales Manager" with keyword "Man" gives
     * start 6 and end 9, so only "Man" is tinted. keyword must be non-null, or indexOf throws.
     */
    private void highlightKeyword(TextView TextView) {
        int color = getContext().getResources().getColor(R.color.common_message_num_bg);
        String title = TextView.getText().toString();
        if (StringUtils.isBlank(title)) {
            return;
        }
        int start = title.indexOf(keyword);
        if (start == -1) {
            return;
        }
        int end = start + keyword.length();
        SpannableString formatText = new SpannableString(title);
        formatText.setSpan(
                        new ForegroundColorSpan(color),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView.setText(formatText);
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because this view is passed as parent, the layout's views become its children, so
        // Main.findViewById and this.findViewById search the same tree.
        View Main = inflater.inflate(R.layout.component_contact_list_item, this);
        rootView = Main.findViewById(R.id.rl_root);
        avatarView = (ImageView) findViewById(R.id.contact_list_item_avatar);
        titleView = (TextView) findViewById(R.id.contact_list_item_title);
        infoView = (TextView) findViewById(R.id.contact_list_item_info);
        selectView = (ImageView) findViewById(R.id.chat_list_select);
        jobView = (TextView) Main.findViewById(R.id.contact_list_item_job);
        selectView.setVisibility(View.GONE);
    }

    public void updateContent() {
        // Runs first because highlightKeyword later reads titleView's text; it also dereferences
        // employee, so bind must have set it.
        SessionViewHelper.bindShowItem(this.avatarView, this.titleView, this.employee, true, true);


        //是否开启职位信息的显示
        if(AppConstants.JOB_INFO_CONFIG.isEnabled() && !CollectionUtil.isEmpty(employee.positions)) {

            // Online, the first position's display title goes into jobView and its orgName into
            // infoView. Offline, mJobTitle
            // goes into jobView and the first position's orgName into infoView.
            if (NetworkUtils.isNetworkAvailable(BaseApplicationLike.baseContext)) {
                // Only the first position is shown; the many_job_title suffix marks employees who
                // hold more than one.
                final Position position = employee.positions.get(0);
                String jobTitle = employee.getShowJobTitle(position);
                if(1 < employee.positions.size()){
                    jobTitle += getContext().getString(R.string.many_job_title);
                }

                String jobOrg = position.orgName;
                jobView.setText(jobTitle);
                infoView.setText(jobOrg);
            } else {
                String jobTitle;
                final Position position = employee.positions.get(0);
                Employee ee = employee;
                jobTitle = ee.mJobTitle;
                if(1 < employee.positions.size()){
                    jobTitle += getContext().getString(R.string.many_job_title);
                }

                String jobOrg = position.orgName;
                jobView.setText(jobTitle);
                infoView.setText(jobOrg);
            }



            // Runs after all three texts are set, since each call reads the view's current text
            // and replaces it with a spanned copy. Highlighting happens only in this branch, so
            // with job info off the name is never tinted.
            highlightKeyword(titleView);
            highlightKeyword(jobView);
            highlightKeyword(infoView);

            jobView.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.VISIBLE);
        } else {
            // Both lines are hidden, not cleared: they keep any earlier text but take no space.
            jobView.setVisibility(View.GONE);
            infoView.setVisibility(View.GONE);
        }


    }

    /**
     * Must run before updateContent can work, since that method reads employee without a null
     * check; keyword must be non-null whenever the job lines are shown.
     */
    public void bind(Employee employee, String keyword) {
        this.employee = employee;
        this.keyword = keyword;
        updateContent();
    }

    /**
     * Same setup as the one-argument constructor; applyStyle needs rootView, so it must follow
     * initViews.
     */
    public EmployeeSearchListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        ImageViewUtils.applyStyle(rootView);
    }
}
