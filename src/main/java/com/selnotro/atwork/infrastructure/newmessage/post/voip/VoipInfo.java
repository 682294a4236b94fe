/*
 * Describes one call by its id, user, SDK type and call type. The fields are parsed by hand from a
 * Gson-decoded map rather than through Gson binding.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.voip;

import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.support.VoipSdkType;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

public class VoipInfo {

    @SerializedName("id")
    public String voipId;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("type")
    public VoipSdkType sdkType;

    @SerializedName("voip_type")
    public VoipType voipType;

    /**
     * The value must be a LinkedTreeMap, otherwise the cast throws ClassCastException. Missing id
     * or user_id keys leave those fields null.
     */
    public static VoipInfo fromMap(Object value) {
        LinkedTreeMap map = (LinkedTreeMap) value;
        VoipInfo result = new VoipInfo();

        result.voipId = (String) map.get("id");

        result.userId = (String) map.get("user_id");

        result.sdkType = VoipSdkType.parse(ChatPostMessage.getString(map, "type"));

        // An absent or blank voip_type leaves voipType null. Any other text must exactly match a
        // VoipType constant name, or valueOf throws IllegalArgumentException.
        Object voipTypeValue = map.get("voip_type");
        if(null != voipTypeValue) {
            String voipType = (String) voipTypeValue;
            if(!StringUtils.isBlank(voipType)) {
                result.voipType = VoipType.valueOf(voipType);
            }
        }
        return result;
    }
}
