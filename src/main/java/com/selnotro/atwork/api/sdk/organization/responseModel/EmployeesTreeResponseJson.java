/*
 * Gson-mapped page of an organization tree, in which each Organization node holds its employees
 * and its child nodes, so the tree nests as deep as the JSON does. Both node types extend
 * ContactModel. An Organization gives its employees and then its children as sub-contacts. An
 * Employee has no sub-contacts, can be selected in a list, and travels between Android components
 * as a Parcel.
 */
package com.selnotro.atwork.api.sdk.organization.responseModel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.ContactModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of an organization tree: departments with their employees and sub-departments.
 */
public class EmployeesTreeResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public List<Organization> organizations = new ArrayList<>();

    public static class Organization extends ContactModel {

        @SerializedName("org_code")
        public String orgCode;

        @SerializedName("employees")
        public List<Employee> employees = new ArrayList<>();

        @SerializedName("children")
        public List<Organization> children = new ArrayList<>();

        @Override
        public ContactType type() {
            return ContactType.Organization;
        }

        @Override
        public List<? extends ContactModel> subContactModel() {
            // Employees come before sub-departments in the returned order. The list is new on each
            // call, so adding to it changes neither field.
            List<ContactModel> sub = new ArrayList<>(employees);
            sub.addAll(children);
            return sub;
        }
    }

    /** An employee row of the tree; it shows in contact lists as its user. */
    public static class Employee extends ContactModel implements ShowListItem {

        @SerializedName("user_id")
        public String userId;

        @SerializedName("avatar")
        public String avatar;

        @SerializedName("mobile")
        public String mobile;

        @SerializedName("email")
        public String email;

        @SerializedName("job_title")
        public String jobTitle;

        public String getJobTitle() {
            return jobTitle;
        }

        @Override
        public ContactType type() {
            return ContactType.Employee;
        }

        /**
         * An employee is a leaf of the tree, so this returns a new empty list on each call.
         */
        @Override
        public List<? extends ContactModel> subContactModel() {
            return new ArrayList<>();
        }

        public Employee() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: id, name, userId, avatar, mobile,
         * email, jobTitle, then the selected byte. A field added to one must go in the same place
         * in the other.
         */
        protected Employee(Parcel in) {
            id = in.readString();
            name = in.readString();
            userId = in.readString();
            avatar = in.readString();
            mobile = in.readString();
            email = in.readString();
            jobTitle = in.readString();
            // Any nonzero byte reads as selected, while writeToParcel only ever writes 1 or 0.
            selected = 0 != in.readByte();
        }

        @Override
        public void select(boolean select) {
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

        /**
         * The title, pinyin title, localized title and participant title all return the plain
         * name; no pinyin or translation is computed here.
         */
        @Override
        public String getTitle() {
            return name;
        }

        @Override
        public String getTitlePinyin() {
            return name;
        }

        @Override
        public String getTitleI18n(Context context) {
            return name;
        }

        /**
         * The info is the job title, the same value that getJobTitle returns.
         */
        @Override
        public String getInfo() {
            return jobTitle;
        }

        /**
         * A tree row carries no domain, so this is always null.
         */
        @Override
        public String getDomainId() {
            return null;
        }

        /**
         * Returns userId rather than the inherited id field; both are still kept in the Parcel.
         */
        @Override
        public String getId() {
            return userId;
        }

        @Override
        public String getParticipantTitle() {
            return name;
        }

        /**
         * No presence data comes with the tree: status is null and isOnline is false.
         */
        @Override
        public String getStatus() {
            return null;
        }

        @Override
        public boolean isOnline() {
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the order the Parcel constructor reads; selected goes as one byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(userId);
            dest.writeString(avatar);
            dest.writeString(mobile);
            dest.writeString(email);
            dest.writeString(jobTitle);
            dest.writeByte(selected ? (byte) 1 : 0);
        }

        /**
         * Android uses this to rebuild an Employee through the protected constructor; newArray
         * gives an array of nulls of the requested size.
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
    }
}
