// Stand-in for the emojicon library, which no registry serves: a grid of emoji; a tap
// hands the emoji to the listener.
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rockerhieu.emojicon.emoji.Emojicon;
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the emojicon library, whose panel pages through several emoji categories and keeps recent
 * picks, this stub offers one grid of the U+1F600 to U+1F64F block, and nothing here calls
 * onStickerClicked.
 */
public class EmojiconGridFragment extends Fragment {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);

        void onStickerClicked(String packageName, StickerData stickerData);
    }

    /** The emoticons block of Unicode, U+1F600 to U+1F64F. */
    static List<Emojicon> emoticons() {
        List<Emojicon> list = new ArrayList<>();
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            list.add(Emojicon.fromCodePoint(cp));
        }
        return list;
    }

    OnEmojiconClickedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Emojicon> emojis = emoticons();
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(7);
        grid.setAdapter(new ArrayAdapter<Emojicon>(inflater.getContext(), 0, emojis) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(26);
                view.setText(emojis.get(position).getEmoji());
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onEmojiconClicked(emojis.get(position));
            }
        });
        return grid;
    }
}
