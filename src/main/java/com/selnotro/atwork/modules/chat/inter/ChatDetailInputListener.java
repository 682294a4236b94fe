package com.selnotro.atwork.modules.chat.inter;

/**
 * What the chat input bar tells its screen: panels shown or hidden, text to send, @ typed, and
 * each step of a held-to-talk voice record.
 */
public interface ChatDetailInputListener {

    void emoticonsShow();

    boolean getRecordViewStatus();

    void inputAt();

    void inputShow();

    void moreFunctionHidden();

    void moreFunctionShow();

    void onEditTextEmpty();

    void onSystemCancel();

    void record();

    void recordCancel();

    void recordEnd();

    void recordKill();

    void recordNotCancel();

    void recordReadyCancel();

    void sendText(String message);

    void voiceMode();

    void burnMode();
}
