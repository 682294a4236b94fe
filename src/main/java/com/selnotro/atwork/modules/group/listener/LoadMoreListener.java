package com.selnotro.atwork.modules.group.listener;

import com.selnotro.atwork.api.sdk.organization.state.PageParams;
import com.selnotro.atwork.infrastructure.model.ContactModel;

/**
 * Asked for the next page of a department's members, from the row that ends the loaded part.
 */
public interface LoadMoreListener {

    void onLoadMore(ContactModel contactModel, PageParams pageParams);
}
