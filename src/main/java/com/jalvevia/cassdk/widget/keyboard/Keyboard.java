/*
 * A numeric keypad view that inflates a layout holding a GridView and fills it from a key array
 * through an adapter with three kinds of cell. Positions 0–8 and 10 are label cells showing their
 * key text, position 9 uses the hide layout and the remaining positions use the delete layout.
 * Grid item clicks go to a KeyboardClickListener built with this view. Nothing appears until
 * setupGrid runs, and setKeyboardKeys swaps the array and runs it again. An
 * OnClickKeyboardListener stored here declares key, delete and hide callbacks.
 */
package com.jalvevia.cassdk.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.listener.KeyboardClickListener;
import com.jalvevia.cassdk.utils.LogUtil;

public class Keyboard extends RelativeLayout {

    /**
     * The index in this array is the grid position, so the adapter's layout choice assumes the
     * hide key sits at 9 and the delete key at 11.
     */
    public String[] keys = new String[] {
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "隐藏",
            "0",
            "<<"
    };


    public Context context;

    public GridView keyGrid;

    public BaseAdapter keyAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return keys.length;
        }

        @Override
        public Object getItem(int position) {
            return keys[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Three types let the GridView hand a recycled cell only to a position of the same
            // kind, so a convertView always matches the layout getView would inflate.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 9) {
                return 1;
            }
            // Position 9 maps to 1 (hide), 0–8 and 10 map to 0 (label), and every other position
            // maps to 2 (delete); with twelve keys only 11 gets 2, and with a longer array every
            // position from 11 up does.
            return (position < 9 || position == 10) ? 0 : 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KeyHolder holder;
            LogUtil.d("position:" + position);

            // The inflate choice repeats the split in getItemViewType, and the holder is cached in
            // the view's tag so recycled cells skip findViewById.
            if (convertView == null) {
                if (position < 9 || position == 10) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_keyboard, parent, false);
                } else if (position == 9) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_keyboard_hide, parent, false);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_keyboard_delete, parent, false);
                }
                holder = new KeyHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (KeyHolder)convertView.getTag();
            }

            // Only label cells get text, so changing keys[9] or keys[11] does not change what the
            // hide and delete cells show.
            if (position < 9 || position == 10) {
                holder.keyLabel.setText(keys[position]);
            }

            return convertView;
        }
    };

    public OnClickKeyboardListener clickListener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Keyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setupGrid() {
        // Inflates view_keyboard once and attaches it as a child of this view.
        if (keyGrid == null) {
            View view = View.inflate(context, R.layout.view_keyboard ,this);
            keyGrid = view.findViewById(R.id.gv_keyboard);
        }
        // Setting the adapter again makes the grid re-read keys after setKeyboardKeys, and a new
        // click listener is attached on every call.
        keyGrid.setAdapter(keyAdapter);
        keyGrid.setOnItemClickListener(new KeyboardClickListener(this));
    }

    public void setKeyboardKeys(String[] keys) {
        this.keys = keys;
        setupGrid();
    }


    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        clickListener = listener;
    }

    public interface OnClickKeyboardListener {
        public void onKeyClick(int position, String text);
        public void onDelete();
        public void onHideKeyboard();
    }

    public static class KeyHolder {

        public TextView keyLabel;

        /**
         * The holder stores itself as the item's tag, the same object getView also sets.
         */
        public KeyHolder(View itemView) {
            keyLabel = itemView.findViewById(R.id.tv_keyboard_keys);
            itemView.setTag(this);
        }
    }


}
