package com.selnotro.atwork.infrastructure.model.wallet;

public interface IRedEnvelopeDetailInterface {
}
