/*
 * Holds the key pair hashed with a timestamp to sign backend requests.
 */
package com.jalvevia.nlpcassdk;

import androidx.annotation.Keep;

@Keep
public class NewLandCASSetting {

    //项目唯一标识
    public static String appkey= "YOUR_APP_KEY";

    //项目唯一密钥
    public static String secretkey= "YOUR_SECRET_KEY";
}
