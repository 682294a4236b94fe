package com.selnotro.atwork.infrastructure.model.voip;

/** A member's part in a call: who called (Originator) or who was called (Recipient). */
public enum UserType {
    Originator, Recipient
}
