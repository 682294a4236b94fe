/*
 * Holds one organization app as the server sends it, with Gson mapping the JSON names onto the
 * fields, plus flags this device keeps. Lists and pickers show and select it through ShowListItem.
 * The shown title is chosen by locale, and compareApp orders apps by that same title. Identity is
 * the app id alone, for both equals and hashCode. The parcel is a fixed sequence of fields that
 * the Parcel constructor reads back in the order they were written.
 */
package com.selnotro.atwork.infrastructure.model.app;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.app.componentMode.AppComponentMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An app of an organization as the app store lists it: a light (web) app, a native app, a system
 * app, a service number or a local entry. The subclasses add their own fields after App's in a
 * parcel.
 */
public class App implements ShowListItem {

    @SerializedName("app_id")
    public String appId;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("org_id")
    public String orgId;

    @SerializedName("owner_id")
    public String ownerId;

    @SerializedName("name")
    public String title;

    @SerializedName("en_name")
    public String enTitle;

    @SerializedName("tw_name")
    public String twTitle;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("version")
    public String version;

    /**
     * Kept as the raw string, and getComponentMode turns it into an enum on each call.
     */
    @SerializedName("component_mode")
    public String componentMode;

    @SerializedName("bundles")
    public List<AppBundles> bundles;

    /** Opening the app needs a biometric check. */
    @SerializedName("biometric_authentication_protected")
    public boolean biometricAuthenticationProtected;

    /** Kept on this device (not from the server's list). */
    public boolean localFlag;

    /** Data the device keeps for the app between list refreshes. */
    public String localData;

    /**
     * Selection state of a list screen. It is transient, so Gson skips it, and it is not written
     * to the parcel, so it is false after unparcelling.
     */
    public transient boolean mSelect;

    public App() {
    }

    public boolean isBundleApp() {
        return false;
    }

    public boolean isBiometricAuthenticationProtected() {
        return biometricAuthenticationProtected;
    }

    /** Same as isBiometricAuthenticationProtected. */
    public boolean isBioAuthRequired() {
        return isBiometricAuthenticationProtected();
    }

    /**
     * A null or unrecognised string gives NORMAL, so only "announce", in any case, makes
     * isAnnounceApp true.
     */
    public AppComponentMode getComponentMode() {
        return AppComponentMode.fromStringValue(componentMode);
    }

    public boolean isAnnounceApp() {
        return AppComponentMode.ANNOUNCE == getComponentMode();
    }

    /**
     * Orders apps by their shown title, case-insensitive, nulls last.
     */
    public static int compareApp(Context context, App lhs, App rhs) {
        // Both titles come from getTitleI18n, so the order follows the titles the user sees rather
        // than the raw title.
        String left = lhs.getTitleI18n(context);
        String right = rhs.getTitleI18n(context);
        // Nulls go last: (null, "Beta") gives 1, ("Beta", null) gives -1, and two nulls give 0.
        if (null == left) {
            return null == right ? 0 : 1;
        }
        if (null == right) {
            return -1;
        }
        return left.compareToIgnoreCase(right);
    }

    @Override
    public void select(boolean selected) {
        mSelect = selected;
    }

    @Override
    public boolean isSelect() {
        return mSelect;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The plain title serves as the pinyin key, since no separate pinyin is stored.
     */
    @Override
    public String getTitlePinyin() {
        return title;
    }

    /** The title in the app's language: English or traditional Chinese when set, else the title. */
    @Override
    public String getTitleI18n(Context context) {
        // Without a context, the JVM default locale decides.
        Locale locale = null == context ? Locale.getDefault() : context.getResources().getConfiguration().locale;
        // An empty English title falls through to the next checks rather than showing nothing.
        if ("en".equals(locale.getLanguage()) && !TextUtils.isEmpty(enTitle)) {
            return enTitle;
        }
        String country = locale.getCountry();
        // Only Chinese for Taiwan or Hong Kong picks twTitle. For example, zh_CN, or zh_TW with an
        // empty twTitle, ends at the plain title.
        if ("zh".equals(locale.getLanguage()) && ("TW".equals(country) || "HK".equals(country)) && !TextUtils.isEmpty(twTitle)) {
            return twTitle;
        }
        return title;
    }

    @Override
    public String getInfo() {
        return null;
    }

    @Override
    public String getDomainId() {
        return domainId;
    }

    @Override
    public String getId() {
        return appId;
    }

    @Override
    public String getParticipantTitle() {
        return title;
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    /** Same app: same app id. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof App)) {
            return false;
        }
        // Two apps with null ids are equal. Because the check is instanceof, a ServiceApp equals
        // an App with the same id.
        return TextUtils.equals(appId, ((App) o).appId);
    }

    @Override
    public int hashCode() {
        // Matches equals: the hash depends on appId alone and is 0 when it is null.
        return null == appId ? 0 : appId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the reads in App(Parcel) exactly. ServiceApp reads
        // its own field after these, so reordering or inserting a field here shifts its read as
        // well.
        dest.writeString(appId);
        dest.writeString(domainId);
        dest.writeString(orgId);
        dest.writeString(ownerId);
        dest.writeString(title);
        dest.writeString(enTitle);
        dest.writeString(twTitle);
        dest.writeString(avatar);
        dest.writeString(version);
        dest.writeString(componentMode);
        dest.writeTypedList(bundles);
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        dest.writeByte(biometricAuthenticationProtected ? (byte) 1 : 0);
        dest.writeByte(localFlag ? (byte) 1 : 0);
        dest.writeString(localData);
    }

    protected App(Parcel in) {
        appId = in.readString();
        domainId = in.readString();
        orgId = in.readString();
        ownerId = in.readString();
        title = in.readString();
        enTitle = in.readString();
        twTitle = in.readString();
        avatar = in.readString();
        version = in.readString();
        componentMode = in.readString();
        // A null bundle list from the parcel is replaced by an empty one, so bundles is never null
        // after unparcelling.
        bundles = in.createTypedArrayList(AppBundles.CREATOR);
        if (null == bundles) {
            bundles = new ArrayList<>();
        }
        biometricAuthenticationProtected = 0 != in.readByte();
        localFlag = 0 != in.readByte();
        localData = in.readString();
    }

    /**
     * Builds plain App objects only; ServiceApp supplies its own CREATOR so that its extra field
     * is read.
     */
    public static final Parcelable.Creator<App> CREATOR = new Parcelable.Creator<App>() {
        @Override
        public App createFromParcel(Parcel source) {
            return new App(source);
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }
    };
}
