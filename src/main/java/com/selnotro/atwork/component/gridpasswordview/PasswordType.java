package com.selnotro.atwork.component.gridpasswordview;

/** What a GridPasswordView takes: plain text. */
public enum PasswordType {
    TEXT
}
