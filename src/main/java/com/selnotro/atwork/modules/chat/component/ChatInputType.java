package com.selnotro.atwork.modules.chat.component;

/**
 * What the chat input bar takes now: typed text or a held-to-talk voice record.
 */
public enum ChatInputType {
    Text, Voice
}
