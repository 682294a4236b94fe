package com.selnotro.atwork.infrastructure.model;

/** Where something (a bing, a red envelope) was started from: a one-to-one chat or a discussion. */
public enum SourceType {
    USER, DISCUSSION
}
