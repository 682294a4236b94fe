package com.selnotro.atwork.infrastructure.model.face;

public class FaceBizVerifiedInfo {
}
