package com.selnotro.atwork.api.sdk.organization.responseModel;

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
            List<ContactModel> sub = new ArrayList<>(employees);
            sub.addAll(children);
            return sub;
        }
    }

    public static class Employee extends ContactModel {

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

        @Override
        public List<? extends ContactModel> subContactModel() {
            return new ArrayList<>();
        }
    }
}
