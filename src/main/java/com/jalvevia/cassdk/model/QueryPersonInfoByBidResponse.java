/*
 * Returns a person's identity details for a lookup by bid by wrapping one IdentityInfo, a nested
 * holder of a living address code, a living address and a phone number. Both classes are built
 * only through their argument constructors, and the outer toString embeds the inner one, so the
 * whole result prints as one string.
 */
package com.jalvevia.cassdk.model;

public class QueryPersonInfoByBidResponse {

    private IdentityInfo identityInfo;

    /**
     * There is no no-arg constructor, so an instance needs an IdentityInfo argument, though a null
     * argument is stored as given.
     */
    public QueryPersonInfoByBidResponse(IdentityInfo identityInfo) {
        this.identityInfo = identityInfo;
    }

    public IdentityInfo getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(IdentityInfo identityInfo) {
        this.identityInfo = identityInfo;
    }

    @Override
    public String toString() {
        // Delegates to IdentityInfo.toString, producing
        // QueryPersonInfoByBidResponse{identityInfo=IdentityInfo{...}}, or identityInfo=null when
        // nothing is set.
        return "QueryPersonInfoByBidResponse{" +
                "identityInfo=" + identityInfo +
                '}';
    }

    /**
     * Because the class is static, it can be created without an outer instance, for example new
     * QueryPersonInfoByBidResponse.IdentityInfo(code, address, phone).
     */
    public static class IdentityInfo{

        private String livingAddressCode;
        private String livingAddress;

        private String phone;

        public IdentityInfo(String livingAddressCode, String livingAddress, String phone) {
            this.livingAddressCode = livingAddressCode;
            this.livingAddress = livingAddress;
            this.phone = phone;
        }

        public String getLivingAddress() {
            return livingAddress;
        }

        public String getLivingAddressCode() {
            return livingAddressCode;
        }

        public String getPhone() {
            return phone;
        }

        public void setLivingAddress(String livingAddress) {
            this.livingAddress = livingAddress;
        }

        public void setLivingAddressCode(String livingAddressCode) {
            this.livingAddressCode = livingAddressCode;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        @Override
        public String toString() {
            return "IdentityInfo{" +
                    "livingAddressCode='" + livingAddressCode + '\'' +
                    ", livingAddress='" + livingAddress + '\'' +
                    ", phone='" + phone + '\'' +
                    '}';
        }
    }

}
