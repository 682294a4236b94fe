package com.selnotro.atwork.modules.group.listener;

import com.selnotro.atwork.infrastructure.model.ContactModel;

/**
 * Told when a department row of the organization tree is ticked or unticked in select mode.
 */
public interface DeptSelectedListener {

    void onDeptSelected(ContactModel department, boolean selected);
}
