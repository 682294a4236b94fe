package com.selnotro.atwork.infrastructure.beeworks;

import android.content.Context;

import com.velbevan.newland.workplus.R;

import java.util.Calendar;

/**
 * The copyright line that the about and invite screens show under their content.
 */
public class CopyrightHelper {

    /** "Copyright © {year} {app name}", with "All rights reserved." after it when full. */
    public static String getCopyright(Context context, boolean full) {
        String copyright = context.getString(R.string.copyright_line, Calendar.getInstance().get(Calendar.YEAR), context.getString(R.string.app_name));
        return full ? copyright + " " + context.getString(R.string.all_rights_reserved) : copyright;
    }
}
