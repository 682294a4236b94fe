/*
 * Groups the click callbacks that implementing dialogs use: button listeners receive the dialog,
 * and the password listener receives the entered text.
 */
package com.selnotro.atwork.component.alertdialog;

public interface AtworkAlertInterface {

    interface OnBrightBtnClickListener {
        void onClick(AtworkAlertInterface atworkAlertInterface);
    }

    interface OnPasswordClickListener {
        void onClick(String passwordStr);
    }

    interface OnDeadBtnClickListener {
        void onClick(AtworkAlertInterface atworkAlertInterface);
    }
}
