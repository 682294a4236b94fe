package com.selnotro.atwork.infrastructure.newmessage;

/** A chat message's sending state: being sent, sent, failed to send, or undone by its sender. */
public enum ChatStatus {
    Sending, Sended, Not_Send, UnDo
}
