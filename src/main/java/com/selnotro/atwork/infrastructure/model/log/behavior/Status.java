package com.selnotro.atwork.infrastructure.model.log.behavior;

/** A usage log to upload (NORMAL), one kept only on the device (LOCAL), or one already uploaded. */
public enum Status {
    NORMAL, LOCAL, UPLOADED
}
