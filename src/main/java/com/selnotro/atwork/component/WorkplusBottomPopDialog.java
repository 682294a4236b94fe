package com.selnotro.atwork.component;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A list of choices that slides up from the bottom; a tap hands the chosen text to the listener,
 * which dismisses the dialog when it is done with it.
 */
public class WorkplusBottomPopDialog extends Dialog {

    public interface OnItemPickListener {
        void onPick(String item);
    }

    private final ListView listView;

    public WorkplusBottomPopDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        setContentView(listView);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setItems(List<String> items, OnItemPickListener listener) {
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((AdapterView<?> parent, android.view.View view, int position, long id) -> listener.onPick(items.get(position)));
    }
}
