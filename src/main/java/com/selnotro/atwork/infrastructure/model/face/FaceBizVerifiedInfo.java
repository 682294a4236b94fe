package com.selnotro.atwork.infrastructure.model.face;

/** How a face check ended: whether the face matched, for which business token, and why not. */
public class FaceBizVerifiedInfo {

    public String bizToken;

    public boolean verified;

    public String message;
}
