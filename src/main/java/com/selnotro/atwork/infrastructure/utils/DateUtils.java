/*
 * Time helpers keyed to a server-adjusted clock: getServerTime subtracts the shared
 * serverTimeOffset from the device clock, and the start-of-period and day-offset methods build on
 * it through a default Calendar. Locale-dependent patterns come from EnvironmentUtil.isChinese and
 * feed formatTime, getRelativeDateLabel and replaceThisMonth, which compare formatted strings
 * rather than timestamps. Two static fields are shared mutable state: serverTimeOffset must be set
 * before server-relative results mean anything, and lastCheckTime is rewritten by every
 * checkTimeGapOverMinute call.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.utils.language.EnvironmentUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Milliseconds the device clock runs ahead of the server; getServerTime subtracts it, so an
     * offset of 2000 turns a device reading of 10000 into 8000. Zero means device time is used as
     * is.
     */
    public static long serverTimeOffset = 0L;
    /**
     * -1 marks that checkTimeGapOverMinute has not run yet; after that it holds the device time of
     * the latest call.
     */
    public static long lastCheckTime = -1L;

    /**
     * Compares two epoch-millisecond instants via Calendar.compareTo, giving a negative, zero or
     * positive value as dt1 is earlier than, equal to or later than dt2.
     */
    public static int compareDate(long dt1, long dt2) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTimeInMillis(dt1);
        c2.setTimeInMillis(dt2);
        return c1.compareTo(c2);
    }

    /**
     * The second argument goes into c1 and is compared against the first, so the sign is the
     * opposite of compareDate for the same argument order: compareDateReverse(100, 200) is
     * positive while compareDate(100, 200) is negative.
     */
    public static int compareDateReverse(long dt2, long dt1) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(dt2);
        c1.setTimeInMillis(dt1);
        return c1.compareTo(c2);
    }

    public static long getServerTime() {
        final long currentTime = System.currentTimeMillis();
        return currentTime - serverTimeOffset;
    }

    /**
     * 一个月前的时间
     */
    public static long getLastMonthTime() {
        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(getServerTime());

        java.util.Date now = new java.util.Date();

        cal.setTime(now);

        // Calendar.add clamps to the last valid day of the target month, so the 31st of a month
        // can land on the 28th, 29th or 30th.
        cal.add(Calendar.MONTH, -1);

        return cal.getTimeInMillis();

    }

    /**
     * Builds a new SimpleDateFormat on each call, in the default locale and time zone; fm must be
     * a valid pattern or the constructor throws IllegalArgumentException.
     */
    public static String formatTime(long time, String fm) {
        SimpleDateFormat format = new SimpleDateFormat(fm);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);


        return format.format(calendar.getTime());
    }

    /**
     * 获得一周的第一天的毫秒数
     */
    public static long getWeekStartMillis() {
        //获取calendar
        Calendar calendar = Calendar.getInstance();
        //获取今天的毫秒数
        Long tomillis = getServerTime();

        //设置时间到今天零点
        calendar.setTimeInMillis(tomillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);  //控制时
        calendar.set(Calendar.MINUTE, 0);       //控制分
        calendar.set(Calendar.SECOND, 0);       //控制秒
        calendar.set(Calendar.MILLISECOND, 0);    //控制毫秒

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so stepping back DAY_OF_WEEK - 1
        // days lands on Sunday midnight; on a Wednesday (4) it moves back 3 days. The week
        // therefore starts on Sunday whatever the locale.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK));

        return calendar.getTimeInMillis();
    }

    /**
     * 获得一年的第一天的毫秒数
     */
    public static long getYearStartMillis() {
        //获取calendar
        Calendar calendar = Calendar.getInstance();
        //获取今天的毫秒数
        Long tomillis = getServerTime();

        //设置时间到今年第一天零点
        calendar.setTimeInMillis(tomillis);
        calendar.set(Calendar.MONTH, 0);      //控制月份
        // The default Calendar is lenient, so day 0 resolves to the last day of the previous
        // month, here December 31 of the prior year; the add below then moves forward to January 1
        // at midnight.
        calendar.set(Calendar.DAY_OF_MONTH, 0); // 控制天
        calendar.set(Calendar.HOUR_OF_DAY, 0);  //控制时
        calendar.set(Calendar.MINUTE, 0);       //控制分
        calendar.set(Calendar.SECOND, 0);       //控制秒
        calendar.set(Calendar.MILLISECOND, 0);    //控制毫秒

        calendar.add(Calendar.DAY_OF_MONTH, 1);

        return calendar.getTimeInMillis();
    }

    /**
     * "Today" or "Yesterday" when dateLabel, formatted with getDatePattern, is that day as seen at
     * now; else dateLabel itself.
     */
    public static String getRelativeDateLabel(Context context, long now, String dateLabel) {
        if (formatTime(now, getDatePattern(context)).equals(dateLabel)) {
            return context.getString(com.velbevan.newland.workplus.R.string.date_label_today);
        }
        // Yesterday is taken as now minus exactly 24 hours, formatted with the same pattern, so
        // dateLabel must have been built with getDatePattern for either branch to match.
        if (formatTime(now - 24 * 60 * 60 * 1000L, getDatePattern(context)).equals(dateLabel)) {
            return context.getString(com.velbevan.newland.workplus.R.string.date_label_yesterday);
        }
        return dateLabel;
    }

    /**
     * Chinese environments get year-first dashes, others month-first slashes; any label compared
     * against this pattern's output must have been built with it too.
     */
    public static String getDatePattern(Context context) {
        return EnvironmentUtil.isChinese(context) ? "yyyy-MM-dd" : "MM/dd/yyyy";
    }

    public static String getDateTimePattern(Context context) {
        return EnvironmentUtil.isChinese(context) ? "yyyy-MM-dd HH:mm:ss" : "MM/dd/yyyy HH:mm:ss";
    }

    /**
     * 2016年05月18日
     */
    public static String getLongDatePattern(Context context) {
        return EnvironmentUtil.isChinese(context) ? "yyyy年MM月dd日" : "MM/dd/yyyy";
    }

    public static String getMonthYearPattern(Context context) {
        return EnvironmentUtil.isChinese(context) ? "yyyy年MM月" : "MM/yyyy";
    }


    /**
     * 5月18日
     */
    public static String getMonthDayPattern(Context context) {
        // The non-Chinese pattern puts the day before the month, unlike getDatePattern, so the
        // 18th of May renders as 18/05.
        return EnvironmentUtil.isChinese(context) ? "M月d日" : "dd/MM";
    }

    /**
     * 8月22日 09:37
     */
    public static String getMonthDayTimePattern(Context context) {
        return EnvironmentUtil.isChinese(context) ? "M月d日 HH:mm" : "dd/MM HH:mm";
    }


    public static long getTimeAfterDays(int days) {
        //获取calendar
        Calendar calendar = Calendar.getInstance();
        //获取今天的毫秒数
        Long tomillis = getServerTime();

        //设置时间到天数
        calendar.setTimeInMillis(tomillis);
        // Adds calendar days rather than fixed 24-hour blocks, so a daylight-saving change keeps
        // the wall-clock time; negative days move backwards.
        calendar.add(Calendar.DATE, days);
        return calendar.getTimeInMillis();
    }

    public static long getTimeDaysAgo(int days) {
        // Subtracts fixed 24-hour blocks; the product turns long at the 1000L factor, so 30 days
        // gives 2592000000 ms without overflowing.
        return getServerTime() - days * 24 * 60 * 60 * 1000L;
    }

    /**
     * 分钟
     */
    public static long getTimeMinutesAgo(int minutes) {


        // With a network, 5 means 5 minutes before server time; without one the same 5 means 5
        // days. BaseApplicationLike.baseContext must be set before this runs.
        if (NetworkUtils.isNetworkAvailable(BaseApplicationLike.baseContext)) {
            return getServerTime() - minutes * 60 * 1000L;
        }
        // 无网络时, minutes 按天数计算
        return getServerTime() - minutes * 24 * 60 * 60 * 1000L;
    }

    /**
     * 获取今天开始时间
     */
    public static long getTodayStartMillis() {
        //获取calendar
        Calendar calendar = Calendar.getInstance();
        //获取今天的毫秒数
        Long tomillis = getServerTime();

        //设置时间到今天零点
        calendar.setTimeInMillis(tomillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);  //控制时
        calendar.set(Calendar.MINUTE, 0);       //控制分
        calendar.set(Calendar.SECOND, 0);       //控制秒
        calendar.set(Calendar.MILLISECOND, 0);    //控制毫秒

        return calendar.getTimeInMillis();
    }

    public static long getYesterdayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        //获取今天的毫秒数
        Long tomillis = getServerTime();

        //设置时间到今天零点
        calendar.setTimeInMillis(tomillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);  //控制时
        calendar.set(Calendar.MINUTE, 0);       //控制分
        calendar.set(Calendar.SECOND, 0);       //控制秒
        calendar.set(Calendar.MILLISECOND, 0);    //控制毫秒

        // Steps back from today's midnight to yesterday's by calendar day, so the gap can be 23 or
        // 25 hours across a daylight-saving change.
        calendar.add(Calendar.DATE, -1);

        return calendar.getTimeInMillis();
    }

    /**
     * 判断 countTime 所在日期是否晚于 dueTime 所在日期
     */
    public static boolean isAfterDay(long countTime, long dueTime) {

        // Round-tripping through yyyy-MM-dd drops the time of day, so only calendar dates in the
        // default time zone are compared: 23:59 and 00:01 the next day count as different days.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        // A due time of zero or below means no due date and never counts as passed.
        if (0 >= dueTime) {
            return false;
        }
        try {
            Date dt1 = df.parse(df.format(new Date(countTime)));
            Date dt2 = df.parse(df.format(new Date(dueTime)));
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return true;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return false;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Reached only when parsing fails, which is reported as not after.
        return false;
    }

    /**
     * 日期是否为本月, 是, 替代为 "本月"
     */
    public static String replaceThisMonth(Context context, long time, String title) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtils.getMonthYearPattern(context));

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        // title must be in the getMonthYearPattern format of the same environment, since the match
        // is a case-insensitive string comparison, not a date comparison.
        if (dateFormat.format(cal.getTime()).equalsIgnoreCase(title)) {
            return EnvironmentUtil.isChinese(context) ? "本月" : "This Month";
        }

        return title;
    }


    /**
     * 时间间隔是否大于一分钟
     */
    public static boolean checkTimeGapOverMinute() {
        long currentCheckTime = System.currentTimeMillis();

        // The first call always returns false because lastCheckTime is still -1; Math.abs also
        // counts a clock moved back by more than a minute as a gap.
        boolean isTimeGapOverOneMinute = -1 != lastCheckTime && (Math.abs(currentCheckTime - lastCheckTime) > (60 * 1000));

        // Updated on every call, so the gap is measured between consecutive calls, not from the
        // first one.
        lastCheckTime = currentCheckTime;

        return isTimeGapOverOneMinute;
    }




}
