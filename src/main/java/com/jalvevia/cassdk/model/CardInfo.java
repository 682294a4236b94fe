/*
 * Persists the user's card record as JSON in the default MMKV store and reads it back.
 * saveCardInfo writes the record, rereads it, and when bid, card number and name are all present
 * also stores a derived verification entry; deleteCert blanks the certificate and phone and saves
 * through the same path. toString is the JSON form that storage writes, so it must stay a Gson
 * dump of all fields.
 */
package com.jalvevia.cassdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.entity.VerifyInfoEntity;
import com.jalvevia.cassdk.utils.LogUtil;
import com.tencent.mmkv.MMKV;

/**
 * 卡片信息
 */
public class CardInfo {


    private String bid;
    private String cardNo;
    private String name;
    private long startTime;
    private long endTime;
    private String cert;
    private String nickName = "";
    private String phone;
    private String userId;
    /**
     * 清除本地卡片信息中的证书及手机号
     */
    public static boolean deleteCert(Context context){
        // With no stored card there is nothing to clear, so the call reports success without
        // writing anything.
        CardInfo cardInfo = localCardInfo();
        if (cardInfo == null) {
            return true;
        } else {
            cardInfo.setCert("");
            cardInfo.setPhone("");
            return saveCardInfo(context, cardInfo);
        }
    }

    /**
     * 获取本地卡片信息
     */
    public static CardInfo localCardInfo() {
        // Returns null when the key is absent or empty, and also when reading or parsing throws,
        // after printing the stack trace.
        try {
            String info = MMKV.defaultMMKV().decodeString(SdkConfig.CARD_INFO_KEY);
            if (!TextUtils.isEmpty(info)) {
                LogUtil.d("网证信息读取成功");
                return new Gson()
                        .fromJson(info, CardInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存卡片信息
     */
    public static boolean saveCardInfo(Context context, CardInfo cardInfo) {
        // The stored value is cardInfo.toString(), the Gson JSON of the object; a null cardInfo
        // throws here before anything is written.
        boolean result = MMKV.defaultMMKV().encode(SdkConfig.CARD_INFO_KEY, cardInfo.toString());
        // Reads the record back from storage rather than using the argument, so the verification
        // entry reflects exactly what was saved.
        CardInfo info = localCardInfo();
        // 保存验证数据
        if (info != null) {
            if (!TextUtils.isEmpty(info.getBid()) &&
                    !TextUtils.isEmpty(info.getCardNo()) &&
                    !TextUtils.isEmpty(info.getName())) {
                // The entry holds the plain bid, with the card number and name passed through
                // CardUtils.md5Half rather than stored raw.
                VerifyInfoEntity entity = new VerifyInfoEntity(info.getBid(), CardUtils.md5Half(info.getCardNo()), CardUtils.md5Half(info.getName()));
                CardUtils.saveVerifyInfo(context, entity);
            }
        }
        // Only the MMKV encode result is returned; whether the verification entry was saved does
        // not affect it.
        return result;
    }

    public String getBid() {
        return bid;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCert() {
        return cert;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public long getStartTime() {
        return startTime;
    }


    public String getUserId() {
        return userId;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }



    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
