package com.selnotro.atwork.biz.select.rule;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.group.activity.SelectDiscussionListActivity;
import com.selnotro.atwork.modules.group.module.SelectToHandleAction;

/**
 * The rules a pick must pass when a selection is handed on to an action.
 */
public class SelectRules {

    public static class Checker {

        /**
         * An action with a maximum (above 0) takes no further pick once that many discussions are
         * picked; one without a maximum takes any.
         */
        public static boolean isSelectForbidden(SelectToHandleAction action, ShowListItem item) {
            int max = action.getMax();
            return max > 0 && SelectDiscussionListActivity.getSelectedDiscussions().size() >= max;
        }
    }
}
