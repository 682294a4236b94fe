package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;

import java.io.Serializable;

/**
 * One article or link a share or article message carries: its title, summary, cover and address,
 * and for an organization invitation the organization it invites to.
 */
public class ArticleItem implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("summary")
    @Expose
    public String summary;

    @SerializedName("url")
    @Expose
    public String url;

    @SerializedName("cover_url")
    @Expose
    public String mCoverUrl;

    @SerializedName("cover_media_id")
    @Expose
    public String coverMediaId;

    /** Where the content lives; a "local://" source opens inside the app. */
    @SerializedName("content_source")
    @Expose
    public String contentSource;

    @SerializedName("display_mode")
    @Expose
    public DisplayMode displayMode = DisplayMode.NORMAL;

    @SerializedName("org_code")
    @Expose
    public String mOrgCode;

    @SerializedName("org_owner")
    @Expose
    public String mOrgOwner;

    @SerializedName("org_avatar")
    @Expose
    public String mOrgAvatar;

    @SerializedName("org_name")
    @Expose
    public String mOrgName;

    @SerializedName("org_domain_id")
    @Expose
    public String mOrgDomainId;

    @SerializedName("description")
    @Expose
    public String mDescription;

    @SerializedName("org_inviter_name")
    @Expose
    public String mOrgInviterName;

    /** For a business card: the user the card shows. */
    @SerializedName("share_user_id")
    @Expose
    public String mShareUserId;

    @SerializedName("share_domain_id")
    @Expose
    public String mShareDomainId;

    @SerializedName("share_name")
    @Expose
    public String mShareName;

    @SerializedName("share_user_avatar")
    @Expose
    public String mShareUserAvatar;

    /** Fills the invitation's organization fields from organization. */
    public void setOrgInviteData(Organization organization) {
        mOrgCode = organization.orgCode;
        mOrgOwner = organization.owner;
        mOrgAvatar = organization.avatar;
        mOrgName = organization.name;
        mOrgDomainId = organization.domainId;
    }

    /** Whether the article opens in the app's frame or full screen. */
    public enum DisplayMode {
        NORMAL, FULL_SCREEN
    }
}
