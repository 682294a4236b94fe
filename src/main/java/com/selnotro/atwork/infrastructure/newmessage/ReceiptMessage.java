package com.selnotro.atwork.infrastructure.newmessage;

public class ReceiptMessage {
}
