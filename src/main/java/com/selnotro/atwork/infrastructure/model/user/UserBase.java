/*
 * Adds a full address that joins userId and domainId with "@".
 */
package com.selnotro.atwork.infrastructure.model.user;


public class UserBase extends UserHandle {


    public String getFullAddress() {
        return this.userId + "@" + domainId;
    }
}
