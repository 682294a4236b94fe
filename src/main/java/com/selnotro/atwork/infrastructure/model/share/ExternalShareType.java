package com.selnotro.atwork.infrastructure.model.share;

public interface ExternalShareType {
}
