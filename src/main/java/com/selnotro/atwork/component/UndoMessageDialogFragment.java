/*
 * Base dialog fragment that listens, through a local broadcast, for messages being undone and
 * passes each such event to onUndoMessage. That method does nothing here, so only subclasses that
 * override it react. The receiver is registered in onCreate and removed in onDestroy, so events
 * arrive for the whole fragment lifetime, even while its view is not shown. showUndoDialog gives
 * subclasses a one-button notice that closes this fragment when confirmed.
 */
package com.selnotro.atwork.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbevan.workplus.ui.component.dialogFragment.BaseDialogFragment;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment;
import com.selnotro.atwork.modules.chat.util.UndoMessageHelper;

public class UndoMessageDialogFragment extends BaseDialogFragment {

    private BroadcastReceiver undoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("UNDO_MESSAGE_RECEIVED".equals(intent.getAction())) {

                // The extra is cast to UndoEventMessage. A missing extra yields null, which is
                // passed on unchanged.
                UndoEventMessage undoEventMessage = (UndoEventMessage) intent.getSerializableExtra(ChatDetailFragment.NEW_MESSAGE_KEY);
                onUndoMessage(undoEventMessage);

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerUndoReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterUndoReceiver();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onUndoMessage(UndoEventMessage message) {
        //空实现
    }

    private void registerUndoReceiver() {
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("UNDO_MESSAGE_RECEIVED");
        // Registration and removal use the same application context, so both reach the same
        // LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).registerReceiver(undoReceiver, myFilter);
    }

    private void unregisterUndoReceiver() {
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).unregisterReceiver(undoReceiver);
    }

    protected void showUndoDialog(Context context, PostTypeMessage message) {
        AtworkAlertDialog atworkAlertDialog = new AtworkAlertDialog(context, AtworkAlertDialog.Type.SIMPLE);
        atworkAlertDialog.setContent(UndoMessageHelper.getUndoTip(context, message));
        atworkAlertDialog.hideNegativeButton();
        atworkAlertDialog.setOnPositiveButtonClickListener(alertDialog -> {
            // dismissAllowingStateLoss lets the fragment close even after its state was saved. The
            // alert itself is dismissed by AtworkAlertDialog after this listener returns.
            dismissAllowingStateLoss();
        });
        // The alert is not cancelable and has no negative button, so the positive button is the
        // only way out, and it also closes this fragment.
        atworkAlertDialog.setCancelable(false);
        atworkAlertDialog.show();
    }
}
