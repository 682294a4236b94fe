/*
 * Response wrapping a Customizations object under result, whose two boolean flags map the
 * upper-case keys FAVORITES_WHITELIST and CHAT_FILE_WHITELIST.
 */
package com.selnotro.atwork.api.sdk.users.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public final class GetCustomizationsResponse extends BasicResponseJSON {

    public static final class Customizations {

        @SerializedName("FAVORITES_WHITELIST")
        private boolean favoritesWhitelist;
        @SerializedName("CHAT_FILE_WHITELIST")
        private boolean chatFileWhitelist;

        public final boolean getFavoritesWhitelist() {
            return this.favoritesWhitelist;
        }

        public final boolean getChatFileWhitelist() {
            return chatFileWhitelist;
        }
    }

    @SerializedName("result")
    private Customizations customizations;

    /**
     * Returns null when the JSON lacks result; a missing flag key inside it leaves that flag
     * false.
     */
    public final Customizations getCustomizations() {
        return this.customizations;
    }
}
