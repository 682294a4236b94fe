package com.selnotro.atwork.infrastructure.newmessage;

import java.io.Serializable;

/** That a user (receiveFrom) read a message (msgId), and when. */
public class ReceiptMessage implements Serializable {

    public String msgId;

    public String receiveFrom;

    public long timestamp;
}
