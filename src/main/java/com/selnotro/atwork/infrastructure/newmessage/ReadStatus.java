package com.selnotro.atwork.infrastructure.newmessage;

/**
 * Whether a message was read: Unread, LocalRead (read here, the receipt not yet acknowledged by
 * the server) or AbsolutelyRead (acknowledged).
 */
public enum ReadStatus {
    Unread, LocalRead, AbsolutelyRead
}
