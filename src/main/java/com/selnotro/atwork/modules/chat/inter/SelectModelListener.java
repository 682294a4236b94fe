package com.selnotro.atwork.modules.chat.inter;

/**
 * The chat screen's multi-select mode: shown when a message is picked to select more, hidden after.
 */
public interface SelectModelListener {

    void showSelect();

    void hiddenSelect();
}
