/*
 * Carries the settings for opening a web page: the target URL or light app, title and content, a
 * display mode, and flags for tabs, sharing, menu, login, back handling, status bar and full
 * screen. Instances come from create() and are filled through chained setters that each return
 * this. setUrl resolves the address first and may take a same-tab flag from it. getUrl falls back
 * to the light app's MOBILE endpoint when no URL is set. As a Parcelable, the object is written
 * and read in one fixed field order.
 */
package com.selnotro.atwork.modules.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.app.LightApp;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.infrastructure.utils.AppPathUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;

public class WebViewControlAction implements Parcelable {
    public String url;
    public String title;

    public String content;

    public String desc;

    public int mode;

    public boolean sameTab = false;

    public String icon;

    public boolean showShare = true;

    public boolean showTitle = true;

    public boolean showMenu = true;

    public LightApp lightApp;

    /**
     * Defaults to an empty item, so it is non-null unless setArticleItem is given null.
     */
    public ArticleItem articleItem = new ArticleItem();

    public boolean needLogin = false;

    public boolean keepAlive = false;

    public boolean enableBack = true;

    public boolean hideStatusBar = false;

    public boolean fullScreen = false;

    public boolean forceRefresh = false;

    /**
     * Boxed so that null can mean "nothing cached". In this class it is assigned only when the
     * object is rebuilt from a Parcel.
     */
    private Boolean cachedFlag = null;

    /**
     * Private so that callers go through create() or the Parcel constructor.
     */
    private WebViewControlAction() {
    }

    /**
     * Changes sameTab only when the URL is non-blank and AppPathUtil returns a non-null flag;
     * otherwise the current value stays.
     */
    private void applyFlagFromString(String url) {
        if (!StringUtils.isBlank(url)) {
            Boolean sameTab = AppPathUtil.parseSameTabFlag(url);
            if (null != sameTab) {
                this.sameTab = sameTab;
            }
        }
    }

    public static WebViewControlAction create() {
        return new WebViewControlAction();
    }

    /**
     * Order of choice: the explicit url, then the light app's MOBILE endpoint, then an empty
     * string, so the result is never null. For example, a blank url with a MOBILE endpoint set
     * returns that endpoint. accessEndpoints must be non-null whenever lightApp is set.
     */
    public String getUrl() {
        if (!StringUtils.isBlank(url)) {
            return url;
        }

        if (null != lightApp) {

            if (!StringUtils.isBlank(lightApp.accessEndpoints.get("MOBILE"))) {
                return lightApp.accessEndpoints.get("MOBILE");
            }
        }

        return "";
    }


    /**
     * When nothing is cached, the flag is parsed afresh from getUrl on every call and may itself
     * be null.
     */
    public Boolean getCachedFlag() {
        if (null == cachedFlag) {
            return AppPathUtil.parseUrlFlag(getUrl());
        }
        return cachedFlag;
    }

    public boolean isModeThree() {
        return 3 == mode;
    }

    public boolean isModeOne() {
        return 1 == mode;
    }

    public WebViewControlAction setArticleItem(ArticleItem articleItem) {
        this.articleItem = articleItem;
        return this;
    }

    public WebViewControlAction setMode(int i) {
        mode = i;
        return this;
    }

    public WebViewControlAction setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
        return this;
    }

    public WebViewControlAction setSameTab(boolean sameTab) {
        this.sameTab = sameTab;
        return this;
    }

    public WebViewControlAction setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    public WebViewControlAction setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }


    public WebViewControlAction setLightApp(LightApp lightApp) {
        this.lightApp = lightApp;
        return this;
    }


    public WebViewControlAction setTitle(String title) {
        this.title = title;
        return this;
    }

    public WebViewControlAction setHideStatusBar(boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
        return this;
    }

    public WebViewControlAction setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
        return this;
    }

    public WebViewControlAction setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public WebViewControlAction setEnableBack(boolean enableBack) {
        this.enableBack = enableBack;
        return this;
    }

    public WebViewControlAction setShowShare(boolean showShare) {
        this.showShare = showShare;
        return this;
    }

    public WebViewControlAction setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public WebViewControlAction setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    /**
     * The URL is resolved first and the flag is read from the resolved form. A value set earlier
     * by setSameTab can therefore be overwritten; call setSameTab after setUrl to keep it.
     */
    public WebViewControlAction setUrl(String url) {
        url = AppPathUtil.resolveUrl(BaseApplicationLike.baseContext, url);
        applyFlagFromString(url);

        this.url = url;
        return this;
    }

    public WebViewControlAction setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields must be written in exactly the order the Parcel constructor reads them. A new field
     * has to go in at the same place in both methods. Booleans travel as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.desc);
        dest.writeByte(this.sameTab ? (byte) 1 : (byte) 0);
        dest.writeString(this.icon);
        dest.writeByte(this.showShare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showTitle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showMenu ? (byte) 1 : (byte) 0);
        // lightApp is nested as a Parcelable and articleItem as a Serializable.
        dest.writeParcelable(this.lightApp, flags);
        dest.writeSerializable(this.articleItem);
        dest.writeByte(this.needLogin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.keepAlive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableBack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideStatusBar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fullScreen ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mode);
        dest.writeByte(this.forceRefresh ? (byte) 1 : (byte) 0);
        // writeValue keeps null, so a missing cached flag is still missing after the round trip.
        dest.writeValue(this.cachedFlag);
    }

    /**
     * Mirrors writeToParcel field by field; any nonzero byte reads back as true.
     */
    protected WebViewControlAction(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.desc = in.readString();
        this.sameTab = in.readByte() != 0;
        this.icon = in.readString();
        this.showShare = in.readByte() != 0;
        this.showTitle = in.readByte() != 0;
        this.showMenu = in.readByte() != 0;
        // LightApp's class loader is passed so the nested object can be rebuilt.
        this.lightApp = in.readParcelable(LightApp.class.getClassLoader());
        this.articleItem = (ArticleItem) in.readSerializable();
        this.needLogin = in.readByte() != 0;
        this.keepAlive = in.readByte() != 0;
        this.enableBack = in.readByte() != 0;
        this.hideStatusBar = in.readByte() != 0;
        this.fullScreen = in.readByte() != 0;
        this.mode = in.readInt();
        this.forceRefresh = in.readByte() != 0;
        this.cachedFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Required by Parcelable to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<WebViewControlAction> CREATOR = new Creator<WebViewControlAction>() {
        @Override
        public WebViewControlAction createFromParcel(Parcel source) {
            return new WebViewControlAction(source);
        }

        @Override
        public WebViewControlAction[] newArray(int size) {
            return new WebViewControlAction[size];
        }
    };
}
