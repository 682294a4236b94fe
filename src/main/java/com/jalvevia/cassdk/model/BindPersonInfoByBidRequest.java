/*
 * Packages a user bid with a list of typed personal values, each a PersonalInfo pair of type and
 * value, for binding personal information to that bid.
 */
package com.jalvevia.cassdk.model;

import java.util.List;

/**
 * 功能描述：可信云服务--通过用户bid绑定个人信息
 *
 */
public class BindPersonInfoByBidRequest {

    private String bid;
    /**
     * The list is stored as the caller's own instance, not a copy, so later changes to that list
     * show up in this request.
     */
    private List<PersonalInfo> personalInfoList;

    public String getBid() {
        return bid;
    }

    public List<PersonalInfo> getPersonalInfoList() {
        return personalInfoList;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setPersonalInfoList(List<PersonalInfo> personalInfoList) {
        this.personalInfoList = personalInfoList;
    }

    @Override
    public String toString() {
        return "BindPersonInfoByBidRequest{" +
                "bid='" + bid + '\'' +
                ", personalInfoList=" + personalInfoList +
                '}';
    }

    /**
     * No empty constructor is declared, so this request can only be built with both values
     * supplied, though either one may be null.
     */
    public BindPersonInfoByBidRequest(String bid, List<PersonalInfo> personalInfoList) {
        this.bid = bid;
        this.personalInfoList = personalInfoList;
    }

    /**
     * Static nested, so instances are created without an enclosing request; its only constructor
     * needs both type and value.
     */
    public static class PersonalInfo {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "PersonalInfo{" +
                    "type='" + type + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }

        public PersonalInfo(String type, String value) {
            this.type = type;
            this.value = value;
        }
    }
}
