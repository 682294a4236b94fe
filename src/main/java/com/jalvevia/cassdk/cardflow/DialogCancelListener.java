/*
 * Dialog button handler that cancels its dialog, whichever button was pressed.
 */
package com.jalvevia.cassdk.cardflow;

import android.content.DialogInterface;

public final
class  DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public
    void onClick( DialogInterface dialog, int which ) {
        dialog.cancel();
    }

}
