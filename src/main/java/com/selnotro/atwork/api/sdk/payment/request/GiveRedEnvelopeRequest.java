/*
 * Gson request body for one red envelope, built by chaining from newInstance: each setter stores
 * one field and returns this. Several setters rename on the way: the participant id becomes
 * receiver_id, the domain id becomes receiver_domain_id, and the congratulations become remark.
 */
package com.selnotro.atwork.api.sdk.payment.request;

import com.selnotro.atwork.infrastructure.model.wallet.RedEnvelopeRule;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.google.gson.annotations.SerializedName;

/**
 * A red envelope for one user or one discussion: the congratulations are its remark, the
 * participant its receiver.
 */
public class GiveRedEnvelopeRequest {

    @SerializedName("rule")
    public RedEnvelopeRule rule;

    @SerializedName("money")
    public long money;

    /**
     * The password is stored as given; this class does not transform it.
     */
    @SerializedName("password")
    public String password;

    @SerializedName("count")
    public int count;

    @SerializedName("participant_type")
    public String participantType;

    @SerializedName("receiver_id")
    public String receiverId;

    @SerializedName("receiver_domain_id")
    public String receiverDomainId;

    @SerializedName("org_code")
    public String orgCode;

    @SerializedName("remark")
    public String remark;

    /**
     * Returns a plain new object: fields never set stay null, and money and count stay zero.
     */
    public static GiveRedEnvelopeRequest newInstance() {
        return new GiveRedEnvelopeRequest();
    }

    public GiveRedEnvelopeRequest setRule(RedEnvelopeRule rule) {
        this.rule = rule;
        return this;
    }

    public GiveRedEnvelopeRequest setMoney(long money) {
        this.money = money;
        return this;
    }

    public GiveRedEnvelopeRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public GiveRedEnvelopeRequest setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Stores the enum's string form because participantType is a String field. A null type throws
     * a NullPointerException here instead of leaving the field unset.
     */
    public GiveRedEnvelopeRequest setParticipantType(ParticipantType participantType) {
        this.participantType = participantType.stringValue();
        return this;
    }

    public GiveRedEnvelopeRequest setParticipantId(String participantId) {
        this.receiverId = participantId;
        return this;
    }

    public GiveRedEnvelopeRequest setDomainId(String domainId) {
        this.receiverDomainId = domainId;
        return this;
    }

    public GiveRedEnvelopeRequest setOrgCode(String orgCode) {
        this.orgCode = orgCode;
        return this;
    }

    public GiveRedEnvelopeRequest setCongratulations(String congratulations) {
        this.remark = congratulations;
        return this;
    }
}
