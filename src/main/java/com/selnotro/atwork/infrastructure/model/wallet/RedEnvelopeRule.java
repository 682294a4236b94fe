package com.selnotro.atwork.infrastructure.model.wallet;

public enum RedEnvelopeRule {
    EQUIVALENT, RANDOM;
}
