/*
 * Builds an OpenData request in one of two modes, card reading (signType 0) or X_4 (signType 1),
 * picked by card(...) or x4(...). build() adds the device model, brand and user info and runs
 * ObjectChecker. It then copies signType, session_id and bsn to top-level fields and serializes
 * the non-private EncInfo fields into enc_info, which encode() later encrypts. Each mode setter
 * fills the other mode's fields with "PARAMETER_HOLDER".
 */
package cn.miletro.openctid_lib.beans;

import android.text.TextUtils;

import cn.galtatix.common.lib.util.DeviceInfo;
import cn.galtatix.common.lib.util.Logger;
import cn.galtatix.common.lib.util.ObjectChecker;
import cn.miletro.sdk.crypto.Encryptor;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public class OpenData {

    private String session_id;
    private int signType;          // 签名类型
    private String enc_info;
    private String businessNo;

    private OpenData() {
    }

    /**
     * Does nothing when encryptor is null or enc_info is null or empty; otherwise enc_info is
     * replaced by the ciphertext.
     */
    public void encode(Encryptor encryptor) {
        if (encryptor != null) {
            if (!TextUtils.isEmpty(enc_info)) {
                Logger.log("l-galtatix", "encode: " + OpenData.class.getSimpleName());
                enc_info = encryptor.encrypt(enc_info);
            }
        }
    }

    private static class EncInfo implements ObjectChecker.Checkable {

        /**
         * -1 marks that neither card nor x4 has been called yet, so is4X and isReadCard both
         * return false.
         */
        private int signType = -1;

        private String session_id;

        private String bsn;

        String randomNumber;

        String password;

        String phone;                   // 用户手机号

        String dn;

        String user_info;               // 用户信息

        String readcardctrl_ver;        // 读卡控件版本号

        String photoctrl_ver;           // 拍照控件版本号

        String phoneBrand;              // 手机品牌

        String phoneModel;              // 手机型号

        String appID;

        String organizeID;              // 机构号

        String packageName;

        void copy(EncInfo other) {
            signType = other.signType;
            session_id = other.session_id;
            bsn = other.bsn;
            password = other.password;
            phone = other.phone;
            dn = other.dn;
            user_info = other.user_info;
            readcardctrl_ver = other.readcardctrl_ver;
            photoctrl_ver = other.photoctrl_ver;
            phoneBrand = other.phoneBrand;
            phoneModel = other.phoneModel;
            organizeID = other.organizeID;
            appID = other.appID;
            packageName = other.packageName;
            randomNumber = other.randomNumber;
        }

    }

    public static class Builder {

        static final int READ_CARD = 0;
        static final int X_4 = 1;

        private EncInfo encInfo = new EncInfo();

        public Builder() {
        }

        /**
         * The device fields are read again at each build and overwrite any copied values. bsn
         * becomes businessNo, so in card mode businessNo is the holder string, and in x4 mode
         * session_id is.
         */
        public OpenData build(String organizeID, String appID, String packageName) {
            encInfo.organizeID = organizeID;
            encInfo.appID = appID;
            encInfo.packageName = packageName;
            encInfo.phoneModel = DeviceInfo.getModel();
            encInfo.phoneBrand = DeviceInfo.getBrand();
            encInfo.user_info = DeviceInfo.getUserInfo();
            ObjectChecker.check(encInfo);
            OpenData openData = new OpenData();
            openData.session_id = encInfo.session_id;
            openData.businessNo = encInfo.bsn;
            openData.signType = encInfo.signType;
            // private fields are kept out of the JSON payload
            openData.enc_info = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PRIVATE).create()
                    .toJson(encInfo);
            return openData;
        }


        /**
         * Sets bsn to the holder and replaces any earlier signType, so the last mode call decides
         * the mode.
         */
        public Builder card(String session_id, String dn) {
            encInfo.signType = READ_CARD;
            encInfo.session_id = session_id;
            encInfo.dn = dn;
            encInfo.bsn = "PARAMETER_HOLDER";
            return this;
        }

        public boolean is4X() {
            return X_4 == encInfo.signType;
        }

        public boolean isReadCard() {
            return encInfo.signType == READ_CARD;
        }

        /**
         * Copies all fifteen EncInfo fields, including signType, so the new builder keeps the
         * chosen mode.
         */
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.encInfo.copy(encInfo);
            return builder;
        }

        public Builder password(String password) {
            encInfo.password = password;
            return this;
        }

        public Builder phone(String phone) {
            encInfo.phone = phone;
            return this;
        }

        public Builder photoctrlVer(String photoctrl_ver) {
            encInfo.photoctrl_ver = photoctrl_ver;
            return this;
        }


        public Builder randomNumber(String randomNumber) {
            encInfo.randomNumber = randomNumber;
            return this;
        }

        public Builder readcardctrlVer(String readcardctrl_ver) {
            encInfo.readcardctrl_ver = readcardctrl_ver;
            return this;
        }

        /**
         * Also overwrites dn and session_id with the holder, so a dn set by an earlier card call
         * is lost.
         */
        public Builder x4(String bsn) {
            encInfo.signType = X_4;
            encInfo.bsn = bsn;
            encInfo.session_id = "PARAMETER_HOLDER";
            encInfo.dn = "PARAMETER_HOLDER";
            return this;
        }

    }
}
