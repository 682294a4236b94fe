package com.selnotro.atwork.infrastructure.plugin.behavior;

/**
 * The behaviour log as the mail plug-in reports into it.
 */
public interface IBehaviorLogManager {

    void logLocalEmailLoginClick();

    void logLocalEmailWrite();
}
