/*
 * Builds a payload whose identity fields (name, id number, validity dates) and the organisation,
 * app and package ids are serialized with Gson into enc_info, next to a timeStramp made of random
 * bytes. Builder setters fill EncInfo, build() adds the three ids, runs ObjectChecker and creates
 * the instance, and encode() then replaces enc_info with encrypted text.
 */
package cn.miletro.openctid_lib.beans;

import android.text.TextUtils;

import cn.galtatix.common.lib.util.DeviceInfo;
import cn.galtatix.common.lib.util.Logger;
import cn.galtatix.common.lib.util.ObjectChecker;
import cn.miletro.sdk.crypto.Encryptor;

import com.google.gson.Gson;

import java.io.Serializable;

public class Data4X implements Serializable {

    private String timeStramp;   // 随机数
    private String enc_info;

    private Data4X() {
    }

    /**
     * Encrypts enc_info in place; a null or empty value is skipped.
     */
    public void encode(Encryptor encryptor) {
        if (!TextUtils.isEmpty(enc_info)) {
            Logger.log("l-galtatix", "encode: " + Data4X.class.getSimpleName());
            enc_info = encryptor.encrypt(enc_info);
        }
    }

    private static class EncInfo {

        String organizeID;      // 机构号

        String appID;

        String packageName;

        String name;            // 姓名

        String idNumber;        // 证件号码

        String idStartDate;     // 证件有效起始日期

        String idEndDate;       // 证件有效到期日期

    }

    public static class Builder {

        EncInfo encInfo = new EncInfo();

        /**
         * The ids are written into the builder's EncInfo before the check, so a reused builder
         * keeps the last ids. Each call draws 17 new random bytes and decodes them with the
         * platform default charset into timeStramp. Plain Gson leaves null fields out of enc_info.
         */
        public Data4X build(String organizeID, String appID, String packageName) {
            encInfo.organizeID = organizeID;
            encInfo.appID = appID;
            encInfo.packageName = packageName;
            ObjectChecker.check(encInfo);

            Data4X dataEncrypted = new Data4X();
            dataEncrypted.timeStramp = new String(DeviceInfo.randomBytes(17));
            dataEncrypted.enc_info = new Gson().toJson(encInfo);
            return dataEncrypted;
        }

        public Builder endDate(String idEndDate) {
            encInfo.idEndDate = idEndDate;
            return this;
        }

        public Builder idNumber(String idNumber) {
            encInfo.idNumber = idNumber;
            return this;
        }

        public Builder name(String name) {
            encInfo.name = name;
            return this;
        }

        public Builder startDate(String idStartDate) {
            encInfo.idStartDate = idStartDate;
            return this;
        }


    }
    
}
