/*
 * Builds a request that carries a phone number, a face photo or an SMS verification code. A
 * Builder collects values into a ClientData. build() moves businessNo and sessionId to top-level
 * fields and serializes the rest to JSON in clientData. encode() then replaces that JSON with the
 * Encryptor's output. Several setters also fill related fields with the literal
 * "PARAMETER_HOLDER", so the order of calls decides the final values.
 */
package cn.miletro.openctid_lib.beans;

import android.text.TextUtils;

import cn.galtatix.common.lib.util.Logger;
import cn.galtatix.common.lib.util.ObjectChecker;
import cn.miletro.sdk.crypto.Encryptor;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public class ApplySmsCode {

    private String businessNo;    // 联网核身渠道码
    private String sessionId;     // 授权码
    private String clientData;

    private ApplySmsCode() {
    }

    /**
     * Encrypts clientData in place; a null or empty clientData is left as it is.
     */
    public void encode(Encryptor encryptor) {
        if (!TextUtils.isEmpty(clientData)) {
            Logger.log("l-galtatix", "encode: " + ApplySmsCode.class.getSimpleName());
            clientData = encryptor.encrypt(clientData);
        }
    }

    private static class ClientData implements ObjectChecker.Checkable {

        private String businessNo;      // 联网核身渠道码

        private String sessionId;       // 联网核身授权码

        String phone;                   // 用户手机号

        String photo;                   // 用户脸部照片

        String randomNumber;            // 随机数

        String verificationCode;        // 短信验证码

        /**
         * Field-by-field copy used by newBuilder; the fields are immutable strings, so the two
         * builders can then be changed independently.
         */
        void copy(ClientData other) {
            businessNo = other.businessNo;
            sessionId = other.sessionId;
            randomNumber = other.randomNumber;
            phone = other.phone;
            photo = other.photo;
            verificationCode = other.verificationCode;
        }

    }

    public static class Builder {

        ClientData clientData;

        public Builder() {
            clientData = new ClientData();
        }

        /**
         * The check runs before any field is moved, so it sees the holder values the setters
         * wrote. Only phone, photo, randomNumber and verificationCode reach the JSON; e.g.
         * sessionId("s").phone("p").smsCode("c") yields phone "p", photo "PARAMETER_HOLDER",
         * randomNumber "PARAMETER_HOLDER", verificationCode "c".
         */
        public ApplySmsCode build() {
            ObjectChecker.check(clientData);
            ApplySmsCode mCheckSms = new ApplySmsCode();
            mCheckSms.businessNo = clientData.businessNo;
            mCheckSms.sessionId = clientData.sessionId;
            // private fields are kept out of the JSON payload
            mCheckSms.clientData = new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.PRIVATE).create()
                    .toJson(clientData);
            return mCheckSms;
        }

        /**
         * Overwrites sessionId with "PARAMETER_HOLDER", so calling this after sessionId(...)
         * discards the session id, and the reverse also holds.
         */
        public Builder businessNo(String businessNo) {
            clientData.businessNo = businessNo;
            clientData.sessionId = "PARAMETER_HOLDER";
            return this;
        }

        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.clientData.copy(clientData);
            return builder;
        }

        public Builder phone(String phone) {
            clientData.phone = phone;
            return this;
        }

        public Builder photo(String photo) {
            clientData.photo = photo;
            clientData.verificationCode = "PARAMETER_HOLDER";
            return this;
        }

        public Builder randomNumber(String randomNumber) {
            clientData.randomNumber = randomNumber;
            return this;
        }

        /**
         * Also sets businessNo and randomNumber to the holder, so randomNumber(...) must be called
         * after this to keep its value.
         */
        public Builder sessionId(String sessionId) {
            clientData.sessionId = sessionId;
            clientData.businessNo = "PARAMETER_HOLDER";
            clientData.randomNumber = "PARAMETER_HOLDER";
            return this;
        }

        /**
         * photo(...) and smsCode(...) each overwrite the other's field with the holder; whichever
         * is called last keeps its real value.
         */
        public Builder smsCode(String smsCode) {
            clientData.verificationCode = smsCode;
            clientData.photo = "PARAMETER_HOLDER";
            return this;
        }
    }

}
