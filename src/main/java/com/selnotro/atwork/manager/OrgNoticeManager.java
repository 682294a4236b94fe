package com.selnotro.atwork.manager;

import com.velbevan.db.service.repository.UnreadMessageRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The organization notices not yet read, by organization.
 */
public class OrgNoticeManager {

    private static final OrgNoticeManager INSTANCE = new OrgNoticeManager();

    public static OrgNoticeManager getInstance() {
        return INSTANCE;
    }

    /** The ids of the unread notice messages of the given organizations. */
    public List<String> queryAllOrgCodes(List<String> orgCodes) {
        List<String> messageIds = new ArrayList<>();
        for (String orgCode : orgCodes) {
            messageIds.addAll(UnreadMessageRepository.getInstance().getUnreadMessageIdsByOrg(orgCode));
        }
        return messageIds;
    }
}
