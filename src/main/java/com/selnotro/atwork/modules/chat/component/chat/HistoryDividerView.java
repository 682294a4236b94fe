/*
 * A chat row that inflates the history divider layout into itself when constructed and forces it
 * visible; it holds no state and binds no message.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.velbevan.newland.workplus.R;

public class HistoryDividerView extends RelativeLayout {

    public HistoryDividerView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.chat_history_divider, this).setVisibility(View.VISIBLE);
    }

}
