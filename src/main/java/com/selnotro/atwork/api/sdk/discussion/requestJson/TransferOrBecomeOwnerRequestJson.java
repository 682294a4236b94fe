/*
 * Request body choosing an owner operation, OWNER or TRANSFER, along with the new owner's handle.
 */
package com.selnotro.atwork.api.sdk.discussion.requestJson;

import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.google.gson.annotations.SerializedName;

public class TransferOrBecomeOwnerRequestJson {

    public enum Options {
        OWNER,
        TRANSFER
    }

    @SerializedName("ops")
    public Options operation;

    @SerializedName("owner")
    public UserHandleInfo owner;

    /**
     * Sets TRANSFER with the given owner.
     */
    public TransferOrBecomeOwnerRequestJson(UserHandleInfo newOwner) {
        this.operation = Options.TRANSFER;
        this.owner = newOwner;
    }

    /**
     * Leaves operation and owner null for the caller to fill.
     */
    public TransferOrBecomeOwnerRequestJson() {

    }
}
