/*
 * Parses a 15- or 18-character ID number once, in the constructor, into province, gender and birth
 * date fields that the getters then return. The constructor asks IdCardValidator whether the
 * number is valid, converts a 15-character one, and reads fixed character positions. Any exception
 * is caught and printed, which leaves the fields not yet reached null or zero. Age is not stored;
 * it is worked out on each call from the stored year.
 */
package com.fenroria.kangjian.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// 用于从身份证中提取生日、性别、省份
public class IdCardInfo {

    private int age;
    private Date birthday;
    private String gender;
    private String city;
    private String province;
    private String region;

    private int year;
    private int month;
    private int day;

    /**
     * Keys are the first two characters of the number. A prefix that is not in the map leaves
     * province null.
     */
    private Map<String, String> cityCodeMap = new HashMap<String, String>() {
        {
            put("11", "北京");
            put("12", "天津");
            put("13", "河北");
            put("14", "山西");
            put("15", "内蒙古");
            put("21", "辽宁");
            put("22", "吉林");
            put("23", "黑龙江");
            put("31", "上海");
            put("32", "江苏");
            put("33", "浙江");
            put("34", "安徽");
            put("35", "福建");
            put("36", "江西");
            put("37", "山东");
            put("41", "河南");
            put("42", "湖北");
            put("43", "湖南");
            put("44", "广东");
            put("45", "广西");
            put("46", "海南");
            put("50", "重庆");
            put("51", "四川");
            put("52", "贵州");
            put("53", "云南");
            put("54", "西藏");
            put("61", "陕西");
            put("62", "甘肃");
            put("63", "青海");
            put("64", "宁夏");
            put("65", "新疆");
            put("71", "台湾");
            put("81", "香港");
            put("82", "澳门");
            put("91", "国外");
        }
    };

    private IdCardValidator validator = null;

    /**
     * @param ai 15|18位身份证
     */
    public IdCardInfo(String ai) {

        try {
            validator = new IdCardValidator();

            // An invalid number skips all parsing. getBirthday, getGender and getProvince then
            // return null, and getYear, getMonth and getDay return 0.
            if (validator.isValid(ai)) {

                // The offsets below reach index 16, so a 15-character number must first go through
                // convertIdcarBy15bit.
                if (ai.length() == 15) {

                    ai = validator.convertIdcarBy15bit(ai);
                }

                String provCode = ai.substring(0, 2);
                // Scans the keys for an exact match and stops at the first hit, which gives the
                // same result as a direct lookup.
                Iterator<String> iterator = cityCodeMap.keySet().iterator();

                while (iterator.hasNext()) {

                    String code = iterator.next();
                    if (code.equals(provCode)) {
                        this.province = cityCodeMap.get(code);
                        break;
                    }
                }

                // The 17th character decides gender: an odd digit such as 3 gives male, and an
                // even digit, including 0, gives female. A non-digit throws and is caught below.
                int gernder = Integer.parseInt(ai.substring(16, 17));
                if (gernder % 2 != 0) {
                    this.gender = "male";
                } else {
                    this.gender = "female";
                }

                // Characters 6 to 13 hold the birth date as yyyyMMdd. The month is read back
                // through a calendar with 1 added, because Calendar.MONTH counts from 0.
                String birthday = ai.substring(6, 14);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                this.birthday = sdf.parse(birthday);

                GregorianCalendar currentDay = new GregorianCalendar();
                currentDay.setTime(this.birthday);
                this.year = currentDay.get(Calendar.YEAR);
                this.month = currentDay.get(Calendar.MONTH) + 1;
                this.day = currentDay.get(Calendar.DAY_OF_MONTH);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取年龄
     *
     * @return
     */
    public int getAge() {
        // Subtracts the stored birth year from the current calendar year and ignores month and
        // day, so birth year 1990 and current year 2020 give 30. If parsing never set the year,
        // the result is the current year itself.
        GregorianCalendar Age = new GregorianCalendar();
        return Age.get(Calendar.YEAR) - getYear();
    }

    public Date getBirthday() {
        return this.birthday;
    }

    public String getCity() {
        return city;
    }

    public int getDay() {
        return day;
    }

    public String getGender() {
        return this.gender;
    }

    /**
     * 性别代码 male/female, 同 getGender()
     */
    public String getSexCode() {
        return this.gender;
    }

    public int getMonth() {
        return month;
    }

    public String getProvince() {
        return this.province;
    }

    public String getRegion() {
        return this.region;
    }

    public int getYear() {
        return year;
    }

    @Override
    public String toString() {
        return "省份：" + this.province + "," + "性别：" + this.gender + "," + "出生日期：" + this.birthday;
    }

}
