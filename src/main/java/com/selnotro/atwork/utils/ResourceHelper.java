package com.selnotro.atwork.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;

public class ResourceHelper {

    /** The app's image of that name, a drawable or else a mipmap; -1 for none. */
    public static int getResId(String name) {
        Context context = BaseApplicationLike.baseContext;
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (0 == id) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return 0 == id ? -1 : id;
    }
}
