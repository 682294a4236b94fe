package com.selnotro.db.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StringListUtil {

    /**
     * Splits a comma separated list: "a,b" gives [a, b]; null or empty text gives an empty list.
     */
    public static List<String> split(String list) {
        List<String> items = new ArrayList<>();
        if (TextUtils.isEmpty(list)) {
            return items;
        }
        for (String item : list.split(",")) {
            items.add(item.trim());
        }
        return items;
    }
}
