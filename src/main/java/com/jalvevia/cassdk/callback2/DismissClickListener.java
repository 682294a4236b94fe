/*
 * Dialog button listener that only dismisses its dialog. showWarningDialog uses it for the confirm
 * button.
 */
package com.jalvevia.cassdk.callback2;

import android.content.DialogInterface;

/**
 * 警告弹窗确定按钮监听
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
