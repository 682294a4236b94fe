/*
 * Lets a tree item view redraw from a contact model and select-mode flag.
 */
package com.selnotro.atwork.modules.contact.component;

import com.selnotro.atwork.infrastructure.model.ContactModel;

public interface ContactTreeItemRefresh {

    void refreshView(ContactModel model, boolean isSelectMode);

}
