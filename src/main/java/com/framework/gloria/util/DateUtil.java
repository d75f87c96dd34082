package com.framework.gloria.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * 获取时间
     *
     * @param format
     * @return 返回时间(eg: "yyyy-MM-dd HH:mm:ss")
     */
    public static String currentTime(String format) {
        return dateFormat(currentTime(), format);
    }

    /**
     * 获取当前时间
     *
     * @return 返回当前时间
     */
    public static Date currentTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.getTime();
    }

    /**
     * 比较时间大小
     *
     * @param dateString1
     * @param format1     eg: "yyyy-MM-dd HH:mm:ss"
     * @param dateString2
     * @param format2     eg: "yyyy-MM-dd HH:mm:ss"
     * @return 比较结果 0 if the argument is equal to this Calendar;
     * a value less than 0 if this Calendar is before the Calendar argument;
     * and a value greater than 0 if this Calendar is after the Calendar argument
     * @throws ParseException 解析异常
     */
    public static int dateCompare(String dateString1, String format1,
                                  String dateString2, String format2) throws ParseException {
        // Each string is parsed with its own pattern, so values written in different formats can
        // still be compared.
        SimpleDateFormat sdf1 = new SimpleDateFormat(format1);
        Date date1 = sdf1.parse(dateString1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(format2);
        Date date2 = sdf2.parse(dateString2);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        // Compares the instants the two dates stand for, not the text.
        return calendar1.compareTo(calendar2);
    }

    /**
     * 获取指定格式的String串
     *
     * @param dateValue
     * @param format
     * @return 返回 format 格式的String
     */
    public static String dateFormat(String dateValue, String format) {
        if (StringUtil.isEmpty(dateValue)) {
            return "";
        }
        // SimpleDateFormat is not thread-safe, so each call builds its own.
        DateFormat sdf = new SimpleDateFormat(format);
        Date date;
        try {
            // Parsing and formatting with the same lenient pattern normalises the text, so an
            // out-of-range month rolls into the next year.
            date = sdf.parse(dateValue);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparseable value gives "" after its stack trace is printed, the same result as empty
        // input.
        return "";
    }

    /**
     * 获取指定格式的String串
     *
     * @param dateValue
     * @param format
     * @return 返回 format 格式的String
     */
    public static String dateFormat(Date dateValue, String format) {
        return dateValue == null ? "" : new SimpleDateFormat(format).format(dateValue);

    }

    /***
     *
     * @param beginDateValue
     * @param endDateValue
     * @param dateFormat 时间格式  eg: yyyy-MM-dd
     *               日期格式yyyy-MM-dd
     * @return 返回值相差天数
     * @throws ParseException
     */
    public static int getDays(String beginDateValue, String endDateValue, String dateFormat) throws ParseException {
        DateFormat sdf = new SimpleDateFormat(dateFormat);
        Date d1 = sdf.parse(beginDateValue);
        Date d2 = sdf.parse(endDateValue);
        // The result is positive when the begin date is after the end date.
        long diff = d1.getTime() - d2.getTime();
        // Integer division truncates partial days toward zero: 36 hours gives 1, and a 23-hour day
        // across a clock change gives 0.
        return (int) (diff / (1000 * 60 * 60 * 24));
    }

    /**
     * 获取明天的日期
     *
     * @param format
     * @return 返回明天的时间(eg: "yyyy-MM-dd HH:mm:ss")
     */
    public static String tomorrow(String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Adds one calendar day, keeping the time of day and rolling over month and year ends.
        calendar.add(calendar.DATE, 1);
        Date date = calendar.getTime();
        return DateUtil.dateFormat(date, format);
    }
}
