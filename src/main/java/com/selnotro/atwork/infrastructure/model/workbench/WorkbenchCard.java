package com.selnotro.atwork.infrastructure.model.workbench;

import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData;
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData;

/**
 * One card of an organization's workbench: what kind it is, whether the user may hide it and
 * whether it shows by default, and the content it last loaded.
 */
public class WorkbenchCard {

    public long id;

    public String name;

    public WorkbenchCardType type = WorkbenchCardType.UNKNOWN;

    public String orgCode;

    public boolean isHideable = true;

    public boolean isShowByDefault = true;

    public int maxShowCount = 5;

    /** Set while the content is being fetched. */
    public boolean isLoading;

    /** What the card shows, of the kind's own content type. */
    public Object content;

    public Object getContent() {
        return content;
    }

    public String getOrgCode() {
        return orgCode;
    }

    /** Takes id, kind, name and rules from the definition; the detail's id wins when it has one. */
    public void bindCardData(WorkbenchDefinitionData definition, WorkbenchCardDetailData detail) {
        id = 0L != detail.getId() ? detail.getId() : definition.getId();
        name = definition.getName();
        type = WorkbenchCardType.parse(definition.getType());
        orgCode = definition.getOrgCode();
        isHideable = definition.getHideable();
        isShowByDefault = definition.getShowByDefault();
        maxShowCount = definition.getMaxShowCount();
    }
}
