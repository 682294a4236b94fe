/*
 * Fluent holder for share settings that ShareWebComponent reads. Each setter stores one value by
 * reference and returns this, so calls can be chained. build passes the builder itself to a new
 * ShareWebComponent. No value is checked, and any field left unset stays null, except enabled,
 * which starts true.
 */
package com.selnotro.atwork.share.model;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.modules.web.component.ShareWebComponent;

import java.util.List;

public class ShareBuilder {
    /**
     * Starts true; only setEnabled(false) turns it off.
     */
    private boolean enabled = true;
    private List<Organization> organizations;
    private ShareChatMessage.ShareType shareType;
    private String title;
    private String url;
    private ArticleItem article;
    private Context context;
    private Fragment fragment;
    /**
     * Set only through setWebComponent; build does not fill it in with the component it creates.
     */
    private ShareWebComponent webComponent;

    /**
     * Each call creates a new component from this same builder.
     */
    public ShareWebComponent build() {
        return new ShareWebComponent(this);
    }

    public ArticleItem getArticle() {
        return article;
    }

    public Context getContext() {
        return context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public List<Organization> getOrganizations() {
        return organizations;
    }

    public String getUrl() { return url; }

    public ShareChatMessage.ShareType getShareType() {
        return shareType;
    }

    public ShareWebComponent getWebComponent() {
        return webComponent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ShareBuilder setArticle(ArticleItem article) {
        this.article = article;
        return this;
    }

    public ShareBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public ShareBuilder setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBuilder setEnabled(boolean enabled){
        this.enabled = enabled;
        return this;
    }

    public ShareBuilder setOrganizations(List<Organization> organizations) {
        this.organizations = organizations;
        return this;
    }

    public ShareBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareBuilder setShareType(ShareChatMessage.ShareType shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareBuilder setWebComponent(ShareWebComponent webComponent) {
        this.webComponent = webComponent;
        return this;
    }
}
