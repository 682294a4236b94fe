package com.selnotro.atwork.infrastructure.newmessage.post.notify;

import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;

/**
 * An organization notification: someone applies to join (the addresser), an auditor approved or
 * rejected an application, or the organization changed.
 */
public class OrgNotifyMessage extends NotifyPostMessage {

    /** The sender id of organization notifications, and the id of their notice session. */
    public static final String FROM = "org_helper";

    public Operation mOperation = Operation.UNKNOWN;

    public String mOrgCode;

    public String mOrgName;

    public String mOrgLogo;

    /** Who applied. */
    public User mAddresser;

    /** Who approved or rejected. */
    public User mAuditor;

    public static OrgNotifyMessage getOrgNotifyMessageFromJson(Map<String, Object> message) {
        OrgNotifyMessage result = new OrgNotifyMessage();
        result.initPostTypeMessageValue(message);
        Map<String, Object> body = (Map<String, Object>) message.get(BODY);
        result.mOperation = Operation.fromStringValue(ChatPostMessage.getString(body, OPERATION));
        result.mOrgCode = ChatPostMessage.getString(body, "org_code");
        result.mOrgName = ChatPostMessage.getString(body, "org_name");
        result.mOrgLogo = ChatPostMessage.getString(body, "org_logo");
        result.mAddresser = userOf(body, "addresser");
        result.mAuditor = userOf(body, "auditor");
        return result;
    }

    /** A user from the map under key: its user_id, domain_id, name and avatar. */
    static User userOf(Map<String, Object> body, String key) {
        Object value = null == body ? null : body.get(key);
        if (!(value instanceof Map)) {
            return null;
        }
        Map<String, Object> map = (Map<String, Object>) value;
        User user = new User();
        user.userId = ChatPostMessage.getString(map, "user_id");
        user.domainId = ChatPostMessage.getString(map, "domain_id");
        user.name = ChatPostMessage.getString(map, "name");
        user.avatar = ChatPostMessage.getString(map, "avatar");
        return user;
    }

    /** The organization as far as the notification tells it: code, name, logo and domain. */
    public Organization getBasicOrg() {
        Organization organization = new Organization();
        organization.orgCode = mOrgCode;
        organization.name = mOrgName;
        organization.logo = mOrgLogo;
        organization.domainId = mToDomain;
        return organization;
    }

    public enum Operation {
        APPLYING, APPROVED, REJECTED, UNKNOWN;

        public static Operation fromStringValue(String value) {
            for (Operation operation : values()) {
                if (operation.name().equalsIgnoreCase(value)) {
                    return operation;
                }
            }
            return UNKNOWN;
        }
    }
}
