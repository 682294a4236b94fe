/*
 * Holds one organization's view of a user, as Gson parses it from employee JSON and as a leaf node
 * of the contact tree. Display helpers choose between the organization's display name and the
 * plain name, and join up to three positions into one line. As a ShowListItem it answers list rows
 * from the same fields. It travels between screens through a Parcel, written and read as a fixed
 * sequence in the same order. Gson skips the transient fields, and they are not written to the
 * parcel.
 */
package com.selnotro.atwork.infrastructure.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.employee.DataSchema;
import com.selnotro.atwork.infrastructure.model.employee.EmployeePropertyRecord;
import com.selnotro.atwork.infrastructure.model.employee.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * A user as a member of one organization: the user's ids plus the name, positions and contact
 * fields that organization holds for them.
 */
public class Employee extends ContactModel implements ShowListItem {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("org_code")
    public String orgCode;

    @SerializedName("username")
    public String username;

    /** The name the organization gives the employee; shown before the user's own name. */
    @SerializedName("display_name")
    public String displayName;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("pinyin")
    public String pinyin;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("tel")
    public String tel;

    @SerializedName("email")
    public String email;

    @SerializedName("sn")
    public String sn;

    @SerializedName("location")
    public String location;

    /**
     * The user-level job title; getShowJobTitle prefers a position's name over it.
     */
    @SerializedName("job_title")
    public String mJobTitle;

    @SerializedName("senior")
    public boolean senior;

    @SerializedName("status")
    public String status;

    /**
     * Starts as an empty list, so loops over it work when the JSON has no such key.
     */
    @SerializedName("positions")
    public List<Position> positions = new ArrayList<>();

    @SerializedName("org_info")
    public OrgInfo orgInfo;

    @SerializedName("properties")
    public List<EmployeePropertyRecord> properties = new ArrayList<>();

    /** The organization's profile fields, set when the profile is shown. */
    public transient List<DataSchema> dataSchemaList = new ArrayList<>();

    /** Whether the employee takes part in a discussion as an employee (not only as a user). */
    public transient boolean empParticipant;

    /**
     * Gson uses this no-argument constructor, so the list initializers above also run for parsed
     * employees.
     */
    public Employee() {
    }

    /** The display name, else the name. */
    public String getShowName() {
        // For example, displayName "" with name null gives "", and any non-empty displayName wins
        // over name.
        return TextUtils.isEmpty(displayName) ? (null == name ? "" : name) : displayName;
    }

    /** The job title of position when it has one, else the employee's own. */
    public String getShowJobTitle(Position position) {
        // A position that is null or has an empty name falls back to mJobTitle, which may itself
        // be null.
        if (null != position && !TextUtils.isEmpty(position.name)) {
            return position.name;
        }
        return mJobTitle;
    }

    /** The first three positions as "title(org)", joined by "; ". */
    public String getPositionThreeShowStr() {
        StringBuilder result = new StringBuilder();
        // Stops after three entries even when more positions exist; the order of the positions
        // list decides which three are shown.
        for (int i = 0; i < positions.size() && i < 3; i++) {
            Position position = positions.get(i);
            // The separator goes only between entries, never before the first one.
            if (0 < result.length()) {
                result.append("; ");
            }
            result.append(null == position.name ? "" : position.name);
            // For example, positions (Engineer, R&D) and (Lead, no org) give "Engineer(R&D);
            // Lead".
            if (!TextUtils.isEmpty(position.orgName)) {
                result.append("(").append(position.orgName).append(")");
            }
        }
        return result.toString();
    }

    public void setEmpParticipant() {
        empParticipant = true;
    }

    /** The key the employee is cached under: user and organization (EmployeeCache.getEmployeeByCompositeKey). */
    public String getCombinedKey() {
        // Plain concatenation: userId "u1" and orgCode "o2" give "u1_o2", and a null part appears
        // as the text "null".
        return userId + "_" + orgCode;
    }

    @Override
    public ContactType type() {
        return ContactType.Employee;
    }

    @Override
    public List<? extends ContactModel> subContactModel() {
        // A fresh empty list on every call: an employee is always a leaf of the tree.
        return new ArrayList<>();
    }

    @Override
    public void select(boolean select) {
        // Uses the selected flag from ContactModel, so ticking a tree node and ticking a list row
        // change the same state.
        selected = select;
    }

    @Override
    public boolean isSelect() {
        return selected;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getTitle() {
        return getShowName();
    }

    @Override
    public String getTitlePinyin() {
        return pinyin;
    }

    @Override
    public String getTitleI18n(Context context) {
        return getShowName();
    }

    @Override
    public String getInfo() {
        // The row's info line shows the user-level job title, not a position's title.
        return mJobTitle;
    }

    @Override
    public String getDomainId() {
        return domainId;
    }

    @Override
    public String getId() {
        return userId;
    }

    @Override
    public String getParticipantTitle() {
        return getShowName();
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Employee(Parcel) field for field.
        // Fields not written, such as sn, location, orgInfo, properties and the transient ones,
        // come back at their initial values.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(userId);
        dest.writeString(domainId);
        dest.writeString(orgCode);
        dest.writeString(username);
        dest.writeString(displayName);
        dest.writeString(avatar);
        dest.writeString(pinyin);
        dest.writeString(mobile);
        dest.writeString(tel);
        dest.writeString(email);
        dest.writeString(mJobTitle);
        dest.writeString(status);
        // Booleans are written as one byte each: 1 for true, 0 for false.
        dest.writeByte(senior ? (byte) 1 : 0);
        dest.writeByte(selected ? (byte) 1 : 0);
        // Copied into an ArrayList, so a Serializable list type is written whatever List
        // implementation positions holds.
        dest.writeSerializable(new ArrayList<>(positions));
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected Employee(Parcel in) {
        id = in.readString();
        name = in.readString();
        userId = in.readString();
        domainId = in.readString();
        orgCode = in.readString();
        username = in.readString();
        displayName = in.readString();
        avatar = in.readString();
        pinyin = in.readString();
        mobile = in.readString();
        tel = in.readString();
        email = in.readString();
        mJobTitle = in.readString();
        status = in.readString();
        // Any nonzero byte reads back as true.
        senior = 0 != in.readByte();
        selected = 0 != in.readByte();
        positions = (List<Position>) in.readSerializable();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single employees and arrays of them.
     */
    public static final Parcelable.Creator<Employee> CREATOR = new Parcelable.Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel source) {
            return new Employee(source);
        }

        @Override
        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };

    /** The kinds of a profile field (DataSchema.type). */
    public static class InfoType {
        /**
         * Constant strings compared with a profile field's type.
         */
        public static final String DATE = "DATE";
        public static final String EMAIL = "EMAIL";
        public static final String MOBILE_PHONE = "MOBILE_PHONE";
        public static final String TEL_PHONE = "TEL_PHONE";
        public static final String TEXT = "TEXT";
    }

    /** The organization unit the employee is shown under. */
    public static class OrgInfo implements java.io.Serializable {
        /**
         * Serializable, so it can be written with Java serialization.
         */
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("path")
        public String path;
    }
}
