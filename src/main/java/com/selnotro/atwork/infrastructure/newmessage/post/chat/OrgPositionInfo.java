/*
 * Builds an organisation position record, a job title plus department strings, from a parsed
 * message body map, and reports whether it holds any content. Parsing yields null unless the body
 * has "org_position"; the department list is optional and keeps its empty default when missing or
 * null.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.utils.Base64Codec;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrgPositionInfo implements Serializable {

    @Expose
    public String jobTitle = "";

    @Expose
    public String[] orgDeptInfos = new String[]{};

    public static OrgPositionInfo parse(Map<String, Object> body) {
        if(body.containsKey("org_position")) {
            OrgPositionInfo orgPositionInfo = new OrgPositionInfo();

            orgPositionInfo.jobTitle = ChatPostMessage.getString(body, "org_position");

            if(body.containsKey("org_dept_infos")) {
                List<String> orgDeptInfosList = ChatPostMessage.getStringList(body, "org_dept_infos");
                if(orgDeptInfosList != null) {
                    // The zero-length argument array makes toArray allocate a new array sized to
                    // the list.
                    orgPositionInfo.orgDeptInfos = orgDeptInfosList.toArray(new String[]{});
                }
            }

            return orgPositionInfo;
        }

        return null;
    }

    public boolean isLegal() {
        // Either part alone makes the record legal; it is illegal only when both are missing.
        return !StringUtils.isBlank(jobTitle) || !Base64Codec.isEmpty(orgDeptInfos);
    }
}
