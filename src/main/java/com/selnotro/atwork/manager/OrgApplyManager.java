package com.selnotro.atwork.manager;

import android.content.Context;

import com.velbevan.db.service.repository.UnreadMessageRepository;
import com.velbevan.db.service.repository.OrgApplyRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.business.session.service.SessionHelper;
import com.selnotro.atwork.business.org.service.OrgChangeNotifier;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.orgization.OrgApply;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.OrgNotifyMessage;
import com.selnotro.atwork.manager.model.OrganizationModel;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.util.ChatUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 组织申请相关
 * 目前提供针对已申请组织申请处理
 */
public class OrgApplyManager {

    private static OrgApplyManager instance;

    private OrgApplyManager(){

    }

    public static OrgApplyManager getInstance(){
        if(null == instance){
            synchronized (OrgApplyManager.class){
                if(null == instance){
                    instance = new OrgApplyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 删除相关组织消息
     * 删除 未读信息
     * 刷新 Session 缓存
     * 通知页面刷新
     * @param context
     * @param organization
     */
    public void removeOrganization(final Context context, final OrganizationModel organization){
        /**
         * 删除 未读信息
         */
        UnreadMessageRepository.getInstance().deleteUnreadMessagesByOrg(organization.orgCode);

        /**
         * 更新 session 未读
         */
        Session session = SessionManager.getInstance().getSessionSync(OrgNotifyMessage.FROM, null);
        if(null != session){
            List<String> unreadMessageIds = UnreadMessageRepository.getInstance().getUnreadMessageIdsByChat(session.identifier);

            session.clearUnreadIds(unreadMessageIds, true);

            SessionHelper.updateSession(context, session, new HashSet<>(organization.messageIds));
        }

        OrgChangeNotifier.refresh();

        ChatUtil.refresh();
    }

    public OrganizationModel toOrgApplyModel(Organization org){
        OrganizationModel orgApplyModel = new OrganizationModel();
        orgApplyModel.orgCode = org.orgCode;
        orgApplyModel.lastMessageTime = -1L;
        orgApplyModel.name = org.name;
        orgApplyModel.content = AtworkApplicationLike.getResourceString(R.string.no_applying);
        orgApplyModel.messageIds = new ArrayList<>();
        orgApplyModel.logo = org.logo;
        orgApplyModel.enName = org.enName;
        orgApplyModel.twName = org.twName;
        return orgApplyModel;
    }

    /**
     * 创建一个 OrgApply
     * @param orgNotifyMessage
     * @param fromUser
     * @return
     */
    public OrgApply createOrgApply(OrgNotifyMessage orgNotifyMessage, String fromUser){
        OrgApply orgApply = new OrgApply();
        orgApply.orgCode = orgNotifyMessage.mOrgCode;
        orgApply.deliveryId = orgNotifyMessage.deliveryId;
        orgApply.fromUser = fromUser;
        orgApply.deliveryTime = orgNotifyMessage.deliveryTime;

        return orgApply;
    }

    /**
     * 查找组织没有处理申请的消息
     *
     * @param orgCode
     * @return
     */
    public List<String> queryOrgCodes(String orgCode){
        return UnreadMessageRepository.getInstance().getUnreadMessageIdsByOrg(orgCode);
    }

    /**
     * 查找该用户加入组织没有处理申请的消息
     *
     * @param orgCodes
     * @return
     */
    public List<String> queryAllOrgCodes(List<String> orgCodes){
        List<String> deliveryIds = new ArrayList<>();
        for(String orgCode : orgCodes){
            deliveryIds.addAll(queryOrgCodes(orgCode));
        }

        return deliveryIds;
    }

    /**
     * 保存申请
     * @param orgNotifyMessage
     * @param fromUser
     */
    public void saveOrgApply(OrgNotifyMessage orgNotifyMessage, String fromUser){
        OrgApply orgApply = createOrgApply(orgNotifyMessage, fromUser);
        OrgApplyRepository.getInstance().saveOrgApply(orgApply);
        OrgChangeNotifier.refresh();
    }

    public void refreshOrganizations(final Context context){
        OrganizationManager.getInstance().queryOrgIds(context, returnVal -> {
            List<String> orgIds = (List<String>) returnVal[0];
            //注意 orgIds 面对的是所有的
            OrganizationManager.getInstance().refreshOrganizations(context, orgIds, null);
        });
    }

}
