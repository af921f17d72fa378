/*
 * Time formatting and conversion helpers: millisecond durations to mm:ss text, the current local
 * time or a remote server's clock as strings, dates parsed by pattern into epoch milliseconds,
 * h:mm:ss strings turned into seconds, and a Chinese relative label such as "5分钟前" for the gap
 * between two date strings. stringToLong builds on stringToDate and dateToLong, and the other
 * methods stand alone.
 */
package com.torvazo.cloudtostudy.utils;

import android.util.Log;

import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public static String long2String(long time) {
        // The duration in milliseconds is cut to whole seconds, and minutes are not wrapped into
        // hours, so 65000 gives "01:05" and 3700000 gives "61:40".
        int ms = (int) time;
        ms /= 1000;
        int min = ms / 60;
        int sec = ms % 60;
        if(min < 10) {
            if(sec < 10) {
                return "0" + min + ":" + "0" + sec;
            } else {
                return "0" + min + ":" + sec;
            }
        } else {
            if(sec < 10) {
                return min + ":" + "0" + sec;
            } else {
                return min + ":" + sec;
            }
        }

    }
    //获取当前时间
    public static String getCurrentTime(){
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String    date = sDateFormat.format(new Date(System.currentTimeMillis()));
        return date;
    }
    //获取百度时间
    public static String  getNetTime(){
        URL url = null;
        try {
            // The time is read from the Date header of this site's response; any network or
            // connection failure makes the method return null.
            url = new URL("https://www.baidu.com");
            URLConnection uc = url.openConnection();
            uc.connect();
            long ld = uc.getDate();
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ld);
            return formatter.format(calendar.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static Date stringToDate(String string, String pattern) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = simpleDateFormat.parse(string);

        return date;
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static long stringToLong(String string, String pattern) throws ParseException {
        // Returns epoch milliseconds for the string under the given pattern; a parse failure
        // propagates as ParseException to the caller.
        Date date = stringToDate(string, pattern);
        if(null == date){
            return 0;
        }else {
            return dateToLong(date);
        }
    }
    //将字符串"1:00:00"转换成秒
    public static long formatTurnSecond(String formatLong) {
        // Expects exactly two colons: "1:30:15" gives 3600 + 1800 + 15 = 5415, while a string with
        // fewer colons makes substring or parseInt throw.
        long second = 0; // 返回的总秒数
        long hour; // 时
        long min; // 分
        long sed; // 秒
        int beforeFirst = formatLong.indexOf(":");// 第一个":"出现的位置
        int afterLast = formatLong.indexOf(":", beforeFirst + 1);// 第二个":"出现的位置

        hour = Integer.parseInt(formatLong.substring(0, beforeFirst));
        min = Integer.parseInt(formatLong.substring(beforeFirst + 1, afterLast));
        sed = Integer.parseInt(formatLong.substring(afterLast + 1));
        second += hour * 60 * 60;
        second += min * 60;
        second += sed;
        Log.e("DDDD", "formatTurnSecond: 时间== "+second );
        return second;
    }
    public static String convert(String agoTime, String nowTime) {
        long agoMillis = 0;
        long nowMillis = 0;
        // With no pattern, the parser uses the default locale's short date format; an input that
        // fails to parse leaves its millis at 0 instead of stopping the method.
        SimpleDateFormat sdf = new SimpleDateFormat();
        try {
            Date date = sdf.parse(agoTime);
            agoMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            nowMillis = sdf.parse(nowTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The gap in seconds is bucketed using 30-day months and 360-day years; for example, 7200
        // seconds gives 120 minutes, then 2 hours, so "2时前". Any gap under 60, including a
        // negative one, is reported in seconds.
        long time = (nowMillis - agoMillis) / 1000;
        if (time < 60) {
            Log.e("秒数",""+time );
            return time + "秒前";
        } else if (time / 60 < 60) {
            return time / 60 + "分钟前";
        } else if ((time / 60) / 60 < 24) {
            return (time / 60) / 60 + "时前";
        } else if (((time / 60) / 60) / 24 < 30) {
            return ((time / 60) / 60) / 24 + "天前";
        } else if ((((time / 60) / 60) / 24) / 30 < 12) {
            return (((time / 60) / 60) / 24) / 30 + "月前";
        } else {
            return ((((time / 60) / 60) / 24) / 30 / 12) + "年前";
        }
    }

}
