package com.selnotro.atwork.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.DateUtils;

import java.util.Locale;

public class DateFormatUtils {

    /** A length of time as a clock shows it: "05:07", or "1:02:03" from an hour on. */
    public static String formatDuration(long millis) {
        long totalSeconds = Math.max(0, millis / 1000);
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds);
    }

    /** A length of time in words' place: "45s", "2m", "2m30s", "1h5m". */
    public static String formatMillis(long millis) {
        long totalSeconds = Math.max(0, millis / 1000);
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append('h');
        }
        if (minutes > 0) {
            builder.append(minutes).append('m');
        }
        if (seconds > 0 || 0 == builder.length()) {
            builder.append(seconds).append('s');
        }
        return builder.toString();
    }

    /** A message's time in a list: the hour today, the day this year, else the date. */
    public static String formatTime(Context context, long time) {
        if (time >= DateUtils.getTodayStartMillis()) {
            return DateUtils.formatTime(time, "HH:mm");
        }
        if (time >= DateUtils.getYearStartMillis()) {
            return DateUtils.formatTime(time, DateUtils.getMonthDayPattern(context));
        }
        return DateUtils.formatTime(time, DateUtils.getDatePattern(context));
    }

    /** A message's time in a conversation: as formatTime, with the hour on earlier days too. */
    public static String formatMessageTime(Context context, long time) {
        if (time >= DateUtils.getTodayStartMillis()) {
            return DateUtils.formatTime(time, "HH:mm");
        }
        if (time >= DateUtils.getYearStartMillis()) {
            return DateUtils.formatTime(time, DateUtils.getMonthDayTimePattern(context));
        }
        return DateUtils.formatTime(time, DateUtils.getDateTimePattern(context));
    }
}
