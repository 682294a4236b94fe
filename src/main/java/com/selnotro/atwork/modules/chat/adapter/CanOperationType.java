package com.selnotro.atwork.modules.chat.adapter;

/**
 * What the chat-info member grid offers before the members: an add and a remove cell, only an add
 * cell, or none.
 */
public enum CanOperationType {
    CanAddAndRemove(2), OnlyCanAdd(1), CanNotOperate(0);

    private final int placeholders;

    CanOperationType(int placeholders) {
        this.placeholders = placeholders;
    }

    /** The cells shown for that many members, placeholders included. */
    public int getCount(int memberCount) {
        return memberCount + placeholders;
    }

    /** The member index of a grid position; negative for a placeholder. */
    public int getFixedPosition(int position) {
        return position - placeholders;
    }
}
