/*
 * Holds an organization's settings as Gson fills them from the JSON keys in each @SerializedName,
 * and carries them between Android components as a Parcelable. writeToParcel and the protected
 * Parcel constructor handle the same fields in the same order with matching encodings. CREATOR is
 * what the platform calls to rebuild an instance through that constructor. Nested settings objects
 * are Parcelable too, so each writes and reads its own fields inside this parcel.
 */
package com.selnotro.atwork.infrastructure.model.organizationSetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.selnotro.atwork.infrastructure.model.domain.EmailSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单位设置类
 */

public class OrganizationSettings implements Parcelable {
    /**
     * 域Id
     */
    @SerializedName("domain_id")
    public String domainId;


    /**
     * 机构ID
     */
    @SerializedName("org_code")
    public String orgCode;


    /**
     * 统计条数
     */
    @SerializedName("counting")
    public boolean counting = true;

    /**
     * 组织树层级
     */
    @SerializedName("level")
    public int level;

    /**
     * 自己单位别名
     */
    @SerializedName("corp_alias")
    public String corpAlias;

    /**
     * 部门别名
     */
    @SerializedName("dept_alias")
    public String deptAlias;


    @SerializedName("view_type")
    public String viewType;


    /**
     * 个人节点选择
     */
    @SerializedName("node_select")
    public String nodeSelect;


    /**
     * 创建时间
     */
    @SerializedName("create_time")
    public long createTime;


    /**
     * 修改时间
     */
    @SerializedName("modify_time")
    public long modifyTime = -1;

    /**
     * 摇一摇
     */
    @SerializedName("shake_url")
    public String shakeUrl;

    @SerializedName("theme_settings")
    public ThemeSettings themeSettings;


    /**
     * Private, as is cycleSettings below; other code reaches either one only through
     * getEffectiveMomentsSettings.
     */
    @SerializedName("moments_settings")
    private MomentsSettings momentsSettings;

    @SerializedName("cycle_settings")
    private MomentsSettings cycleSettings;


    public String note;

    @SerializedName("email_settings")
    public List<EmailSettings> emailSettings;


    @SerializedName("vpn_enabled")
    public boolean vpnEnabled = false;

    @SerializedName("view_enabled")
    public boolean viewEnabled = true;

    @SerializedName("vpn_settings")
    public List<VpnSettings> vpnSettings;

    @SerializedName("app_customization_enabled")
    public boolean appCustomizationEnabled = false;


    @SerializedName("voip_enabled")
    public boolean voipEnabled = false;

    @SerializedName("watermark_settings")
    public WatermarkSettings watermarkSettings;

    @SerializedName("discussion_settings")
    public DiscussionSettings discussionSettings;

    @SerializedName("senior_settings")
    public SeniorSettings seniorSettings;

    @SerializedName("ad_settings")
    public AdvertisementSettings advertisementSettings;

    @SerializedName("environment_variables")
    public Map<String, String> environmentVariables;

    @SerializedName("customization_scopes")
    public List<CustomizationScope> customizationScopes;


    /**
     * Gson uses a no-arg constructor when one exists, so field initializers hold for keys missing
     * from the JSON: counting and viewEnabled stay true, modifyTime stays -1, and vpnEnabled,
     * appCustomizationEnabled and voipEnabled stay false.
     */
    public OrganizationSettings() {

    }

    /**
     * cycle_settings 优先，否则使用 moments_settings
     */
    public MomentsSettings getEffectiveMomentsSettings() {

        // cycle_settings wins whenever it is non-null, even if moments_settings is also set. With
        // only moments_settings set, the method returns that; with neither set, it returns null.
        if (null != cycleSettings) {
            return cycleSettings;
        }


        return momentsSettings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is not the declaration order: orgCode comes before domainId, and
        // viewType is third. A Parcel carries no field names, so the constructor must read in
        // exactly this sequence; one misplaced read shifts every later value.
        dest.writeString(this.orgCode);
        dest.writeString(this.domainId);
        dest.writeString(this.viewType);
        // Each boolean goes out as a single byte, 1 or 0, and the constructor turns any non-zero
        // byte back into true.
        dest.writeByte(this.counting ? (byte) 1 : (byte) 0);
        dest.writeInt(this.level);
        dest.writeString(this.corpAlias);
        dest.writeString(this.deptAlias);
        dest.writeString(this.nodeSelect);
        dest.writeLong(this.createTime);
        dest.writeLong(this.modifyTime);
        dest.writeString(this.shakeUrl);
        // writeParcelable accepts null and records the concrete class before the content, which is
        // why each matching read passes a class loader.
        dest.writeParcelable(this.themeSettings, flags);
        dest.writeParcelable(this.momentsSettings, flags);
        dest.writeParcelable(this.cycleSettings, flags);
        dest.writeString(this.note);
        // writeTypedList accepts a null list, and createTypedArrayList then returns null, so null
        // lists stay null.
        dest.writeTypedList(this.emailSettings);
        dest.writeByte(this.vpnEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.viewEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.appCustomizationEnabled ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.vpnSettings);
        dest.writeByte(this.voipEnabled ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.watermarkSettings, flags);
        dest.writeParcelable(this.discussionSettings, flags);
        dest.writeParcelable(this.seniorSettings, flags);
        dest.writeParcelable(this.advertisementSettings, flags);
        // The map is written as a count followed by alternating keys and values, so {"a":"1"}
        // becomes 1, "a", "1". A null map also writes 0 and comes back as an empty HashMap, not
        // null.
        if (this.environmentVariables == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(this.environmentVariables.size());
            for (Map.Entry<String, String> entry : this.environmentVariables.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        // This is the last value in the parcel, so a new field has to be appended after it and
        // read at the matching point at the end of the constructor.
        dest.writeTypedList(this.customizationScopes);
    }

    protected OrganizationSettings(Parcel in) {
        this.orgCode = in.readString();
        this.domainId = in.readString();
        this.viewType = in.readString();
        this.counting = in.readByte() != 0;
        this.level = in.readInt();
        this.corpAlias = in.readString();
        this.deptAlias = in.readString();
        this.nodeSelect = in.readString();
        this.createTime = in.readLong();
        this.modifyTime = in.readLong();
        this.shakeUrl = in.readString();
        this.themeSettings = in.readParcelable(ThemeSettings.class.getClassLoader());
        this.momentsSettings = in.readParcelable(MomentsSettings.class.getClassLoader());
        this.cycleSettings = in.readParcelable(MomentsSettings.class.getClassLoader());
        this.note = in.readString();
        this.emailSettings = in.createTypedArrayList(EmailSettings.CREATOR);
        this.vpnEnabled = in.readByte() != 0;
        this.viewEnabled = in.readByte() != 0;
        this.appCustomizationEnabled = in.readByte() != 0;
        this.vpnSettings = in.createTypedArrayList(VpnSettings.CREATOR);
        this.voipEnabled = in.readByte() != 0;
        this.watermarkSettings = in.readParcelable(WatermarkSettings.class.getClassLoader());
        this.discussionSettings = in.readParcelable(DiscussionSettings.class.getClassLoader());
        this.seniorSettings = in.readParcelable(SeniorSettings.class.getClassLoader());
        this.advertisementSettings = in.readParcelable(AdvertisementSettings.class.getClassLoader());
        // Reads the count, then exactly that many key/value pairs; a count of 0 yields an empty
        // map.
        int environmentVariablesSize = in.readInt();
        this.environmentVariables = new HashMap<String, String>(environmentVariablesSize);
        for (int i = 0; i < environmentVariablesSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.environmentVariables.put(key, value);
        }
        this.customizationScopes = in.createTypedArrayList(CustomizationScope.CREATOR);
    }

    /**
     * The Parcelable framework looks up a public static field named CREATOR to build instances and
     * arrays of this class.
     */
    public static final Creator<OrganizationSettings> CREATOR = new Creator<OrganizationSettings>() {
        @Override
        public OrganizationSettings createFromParcel(Parcel source) {
            return new OrganizationSettings(source);
        }

        @Override
        public OrganizationSettings[] newArray(int size) {
            return new OrganizationSettings[size];
        }
    };
}
