/*
 * Converts between date strings, Date objects and epoch milliseconds in several fixed patterns,
 * and formats millisecond durations as countdown text, some wrapped in HTML font tags. Most
 * methods build a fresh SimpleDateFormat per call in the device's default time zone and locale;
 * only isToday and parseDateTimeQuietly share the two per-thread formats. Parse failures are
 * absorbed: millisecond results fall back to 0, Date results to null, and string results to "" or
 * null, so callers must test for those values rather than catch exceptions. The four duration
 * formatters split a span the same way: whole days first, then hours, minutes and seconds of the
 * remainder.
 */
package com.daltafen.aolaigo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * Each thread gets its own formatter because SimpleDateFormat keeps mutable parse state and is
     * not thread-safe; initialValue runs once per thread on its first get().
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    /**
     * Date-only counterpart, used by isToday to compare calendar days as text.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };


    /**
     * Returns target minus now in milliseconds, negative once the target has passed. On a parse
     * failure goalTime stays 0, so the result is -now, a large negative value.
     */
    public static long getMillisUntil(String dateString) {
        long goalTime = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(dateString);
            goalTime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        return goalTime - now;
    }


    /**
     * 将日期格式的字符串转化为时间戳
     *
     * @param time 时间格式yyyy-MM-dd HH:mm:ss
     * @return 时间戳
     */
    public static long parseSlashDateTimeFromDash(String time) {
        long longDate = 0;
        try {
            // Dashes become slashes so dash-separated input fits the slash pattern; any failure,
            // including a null time whose replace throws, is caught and 0 is returned.
            String timeStamp = time.replace("-", "/");
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss");
            longDate = dateFormat.parse(timeStamp).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return longDate;
    }

    /**
     * 将时间差格式化为带颜色的倒计时（不含天数）
     *
     * @param longDate 时间差（毫秒）
     * @return 时间差（(HH:MM:SS)形式）
     */
    public static String formatCountdown(long longDate) {
        // Worked example: 90061000 ms gives day 1, hour 1, min 1, s 1; the day count is then
        // dropped, so the text is "(01:01:01)" and hour stays below 24 for non-negative input.
        // Leftover milliseconds are truncated.
        long day = longDate / 86400000;//一天的毫秒数
        long hour = (longDate - day * 86400000) / 3600000;//一小时的毫秒数
        long min = (longDate - day * 86400000 - hour * 3600000) / 60000;//一分钟的毫秒数
        long s = (longDate - day * 86400000 - hour * 3600000 - min * 60000) / 1000;//一秒的毫秒数
        String hourStr;
        String minStr;
        String secStr;

        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = "" + hour;
        }
        if (min < 10) {
            minStr = "0" + min;
        } else {
            minStr = "" + min;
        }
        if (s < 10) {
            secStr = "0" + s;
        } else {
            secStr = "" + s;
        }
        String cutdown = hourStr + ":" + minStr + ":" + secStr;//时间差  (12:23:32)

        // The markup is part of the returned string, so it only shows as red where the text is
        // rendered as HTML.
        String cutdownTime = "<font color='#d61518'>(" + cutdown + ")</font>";

        return cutdownTime;
    }

    /**
     * 切换为中文显示
     */
    public static String formatCountdownChinese(long longDate) {
        // Same split as formatCountdown, but days are dropped and Chinese unit suffixes replace
        // the colons: 90061000 ms gives 01小时01分01秒, with no parentheses.
        long day = longDate / 86400000;//一天的毫秒数
        long hour = (longDate - day * 86400000) / 3600000;//一小时的毫秒数
        long min = (longDate - day * 86400000 - hour * 3600000) / 60000;//一分钟的毫秒数
        long s = (longDate - day * 86400000 - hour * 3600000 - min * 60000) / 1000;//一秒的毫秒数
        String hourStr;
        String minStr;
        String secStr;

        if (hour < 10) {
            hourStr = "0" + hour + "小时";
        } else {
            hourStr = hour + "小时";
        }
        if (min < 10) {
            minStr = "0" + min + "分";
        } else {
            minStr = min + "分";
        }
        if (s < 10) {
            secStr = "0" + s + "秒";
        } else {
            secStr = s + "秒";
        }
        String cutdown = hourStr + minStr + secStr;

        String cutdownTime = "<font color='#d61518'>" + cutdown + "</font>";

        return cutdownTime;
    }

    /**
     * 将时间差格式化为带颜色的中文倒计时（含天数）
     *
     * @param longDate 时间差（毫秒）
     * @return 时间差（X天X小时X分X秒形式）
     */
    public static String formatDurationWithDays(long longDate) {
        // Keeps the day count: 90061000 ms gives 01天01小时01分01秒; a day count of 100 or more prints
        // in full, since padding only adds a leading zero below 10.
        long day = longDate / 86400000;//一天的毫秒数
        long hour = (longDate - day * 86400000) / 3600000;//一小时的毫秒数
        long min = (longDate - day * 86400000 - hour * 3600000) / 60000;//一分钟的毫秒数
        long s = (longDate - day * 86400000 - hour * 3600000 - min * 60000) / 1000;//一秒的毫秒数
        String dayStr;
        String hourStr;
        String minStr;
        String secStr;

        if (day < 10) {
            dayStr = "0" + day + "天";
        } else {
            dayStr = day + "天";
        }
        if (hour < 10) {
            hourStr = "0" + hour + "小时";
        } else {
            hourStr = hour + "小时";
        }
        if (min < 10) {
            minStr = "0" + min + "分";
        } else {
            minStr = min + "分";
        }
        if (s < 10) {
            secStr = "0" + s + "秒";
        } else {
            secStr = s + "秒";
        }
        String cutdown = dayStr + hourStr + minStr + secStr;

        String cutdownTime = "<font color='#ff3344'>" + cutdown + "</font>";

        return cutdownTime;
    }

    /**
     * 按天累计入参时间戳的时间差
     *
     * @param timestamp 时间戳
     * @return 时间差(HH:mm:ss)
     */
    public static String formatHoursMinutesSeconds(long timestamp) {
        long day = timestamp / 86400000;//一天的毫秒数
        long hour = (timestamp - day * 86400000) / 3600000;//一小时的毫秒数
        long min = (timestamp - day * 86400000 - hour * 3600000) / 60000;//一分钟的毫秒数
        long s = (timestamp - day * 86400000 - hour * 3600000 - min * 60000) / 1000;//一秒的毫秒数
        String hourStr;
        String minStr;
        String secStr;
        // Days are folded back into the hour field, so 90061000 ms gives "25:01:01" instead of
        // losing the day; unlike the countdown formatters the result has no markup.
        long sumHour = 24 * day + hour;
        if (sumHour < 10) {
            hourStr = "0" + sumHour;
        } else {
            hourStr = "" + sumHour;
        }
        if (min < 10) {
            minStr = "0" + min;
        } else {
            minStr = "" + min;
        }
        if (s < 10) {
            secStr = "0" + s;
        } else {
            secStr = "" + s;
        }
        return hourStr + ":" + minStr + ":" + secStr;
    }

    /**
     * 获取系统当前年、月、和天
     * yyyy-MM-dd
     *
     * @return 年、月、和天
     */
    public static String getToday() {
        // Today's date in the device's default time zone.
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//这个是你要转成后的时间的格式
        String time = sdf.format(d);    // 时间转化成字符串
        return time;
    }

    /**
     * 将yyyy/MM/dd HH:mm:ss或yyyy-MM-dd HH:mm:ss格式的字符串转为时间戳
     *
     * @param sourceTime 时间字符串
     * @return 时间戳，为空或解析失败时为0
     */
    public static long parseDashDateTimeFromSlash(String sourceTime) {
        long longDate = 0;
        try {
            // Null or empty input returns 0 without parsing.
            if (sourceTime != null && !sourceTime.equals("")) {
                // Slashes become dashes, so both slash and dash separated inputs fit the single
                // dash pattern.
                String timeStamp = sourceTime.replace("/", "-");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                longDate = dateFormat.parse(timeStamp).getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return longDate;
    }

    /**
     * 将时间戳转为字符串
     *
     * @param time 时间戳
     * @return yyyy/MM/dd格式的日期
     */
    public static String formatSlashDate(long time) {
        Date d = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");//这个是你要转成后的时间的格式
        String timeStr = sdf.format(d);    // 时间戳转换日期
        return timeStr;
    }

    /**
     * 将Date转换为字符串
     */
    public static String formatChineseDate(Date date) {
        String r = null;
        // A null date yields null rather than a string.
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            r = sdf.format(date);
        }
        return r;
    }

    /**
     * 将Date转换为字符串
     */
    public static String formatHourMinute(Date date) {
        String r = null;
        // Same null rule as formatChineseDate; renders only hour and minute on a 24-hour clock.
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            r = sdf.format(date);
        }
        return r;
    }

    /**
     * 将时间戳转为字符串
     *
     * @param time 时间戳
     * @return yyyy-MM-dd-HH-mm-ss格式的时间
     */
    public static String formatFileTimestamp(long time) {
        // The pattern uses only digits and dashes, so the result has no spaces or colons.
        Date d = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");//这个是你要转成后的时间的格式
        String timeStr = sdf.format(d);    // 时间戳转换日期
        return timeStr;
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss格式的日期转换为Date类型
     */
    public static Date parseDateTime(String dateString) {
        // Null or empty returns null before parsing; a malformed string also ends as null after
        // its stack trace is printed.
        if (dateString == null || dateString.length() == 0) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 将yyyy-MM-dd格式开头的日期字符串转换为yyyy年MM月dd日
     */
    public static String toChineseDate(String parsedDate) {
        // Null or empty input returns null; otherwise the result is at least "", which is what
        // comes back when the date part has fewer than three dash-separated pieces and the index
        // lookup throws.
        if (parsedDate != null && parsedDate.length() != 0) {
            String s = "";
            try {
                // Only the text before the first space is used, and the pieces are joined as
                // written, so leading zeros in month and day stay.
                String[] sss = parsedDate.split(" ");
                String ss = sss[0];
                String[] ss_ = ss.split("-");
                s = ss_[0] + "年" + ss_[1] + "月" + ss_[2] + "日";
            } catch (Exception e) {
                e.printStackTrace();
            }

            return s;
        }
        return null;
    }

    public static String getCurrentTimestamp(String appName) {
        String t = "";
        long currentTime = System.currentTimeMillis();
        // Equivalent to formatFileTimestamp(System.currentTimeMillis()).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date date = new Date(currentTime);
        t = sdf.format(date);
        return t;
    }

    /**
     * 将yyyy-MM-dd格式的日期转换为Date类型
     */
    public static Date parseDate(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Returns null when the text does not match yyyy-MM-dd.
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将HH:mm格式的日期转换为Date类型
     */
    public static Date parseHourMinute(String dateString) {
        // Only hour and minute are filled in; the other fields take SimpleDateFormat's defaults,
        // the epoch's date in the default time zone, so two results compare by time of day alone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 判断输入yyyy-MM-dd HH:mm:ss格式的时间，是否为今天
     */
    public static boolean isToday(String time) {
        Date todayTime;
        Date now;

        // Parse failures come back as null here, which makes the method return false instead of
        // throwing.
        todayTime = parseDateTimeQuietly(time);
        now = new Date();

        // Both dates are rendered to yyyy-MM-dd with this thread's formatter and compared as text,
        // so any time on the current calendar day in the default zone counts.
        if (todayTime != null && dateFormat.get().format(now).equals(dateFormat.get().format(todayTime))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Like parseDateTime, but uses the per-thread formatter and swallows ParseException silently,
     * returning null.
     */
    public static Date parseDateTimeQuietly(String dateString) {
        Date d = null;
        try {
            SimpleDateFormat simpleDateFormat = dateTimeFormat.get();
            d = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
        }
        return d;
    }


    public static String minusDays(String src, String days) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
            Date begin = parseSlashDate(src);
            // Time is cut to whole seconds, then days times 86400 seconds are subtracted; days "3"
            // moves back 259200 seconds before reformatting as yyyy/MM/dd. An unparsable date,
            // which yields null, or a non-numeric days string ends in the catch and returns "".
            begin.setTime((((begin.getTime() / 1000) - Integer.parseInt(days) * 24 * 60 * 60) * 1000));
            return formatter.format(begin);
        } catch (Exception e) {
            return "";
        }

    }

    public static Date plusDays(Date date, int days) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
            Date begin = new Date();
            // The long cast makes the product 64-bit, so large day counts don't wrap; negative
            // days go backwards. A null date throws inside the try and the current time is
            // returned instead.
            begin.setTime((date.getTime() + (long) days * 24 * 60 * 60 * 1000));
            return begin;
        } catch (Exception e) {
            return new Date();
        }

    }


    public static Date parseSlashDate(String dateString) {
        // Returns null on a mismatch; SimpleDateFormat is lenient by default, so out-of-range
        // fields roll over instead of failing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date parseSlashDateTime(String dateString) {
        // Null or empty returns null before a formatter is made.
        if (dateString == null || dateString.length() == 0) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date d = null;
        try {
            d = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }


    public static String minusDaysWithTime(String src, String days) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date begin = parseSlashDateTime(src);
            // Same arithmetic as minusDays, but the time of day survives because the output
            // pattern keeps hours, minutes and seconds.
            begin.setTime((((begin.getTime() / 1000) - Integer.parseInt(days) * 24 * 60 * 60) * 1000));
            return formatter.format(begin);
        } catch (Exception e) {
            return "";
        }

    }


    /**
     * 解析成毫秒数
     */
    public static long parseDotDateTimeToMillis(String sourceTime) {
        long longDate = 0;
        try {
            // Dot-separated date with minutes and no seconds field; returns 0 on a mismatch.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            longDate = dateFormat.parse(sourceTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longDate;
    }

    /**
     * 解析成毫秒数
     */
    public static long parseSlashDateTimeToMillis(String sourceTime) {
        long longDate = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss");
            // Same pattern as getMillisUntil, but returns the absolute time, or 0 on failure.
            longDate = dateFormat.parse(sourceTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longDate;
    }
}
