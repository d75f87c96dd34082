/*
 * Static helpers for display and checks: dates, prices, weekday lists, encoded text, user lines,
 * sex names, phone checks, package names, an install path and coupon eligibility. Most delegate to
 * Util or to the framework's StringUtil and BigDecimalUtil. The weekday, sex, coupon and age rules
 * are worked out here. A coupon passes only when every limit it sets matches the scene.
 */
package com.fenroria.kangjian.common.util;

import android.content.Context;
import android.os.Environment;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.JsonObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.bean.CouponScene;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.dictionary.Dictionary;

import java.math.BigDecimal;
import java.util.List;

/**
 * 日期、金额、文字及校验的格式化工具.
 */
public final class DateFormatUtil {

    /**
     * 日期部分, 如 "2016-05-20 10:00:00" 为 "2016-05-20"
     */
    public static String formatDate(String date) {
        return Util.findDate(date);
    }

    public static String formatRequestDate(String date) {
        return StringUtil.trim(date);
    }

    /**
     * 金额文本, 如 "120" 为 "120元", 空为 "0元"
     */
    public static String formatPrice(String price) {
        return Util.getAmountText(price);
    }

    /**
     * 金额去掉多余的0, 如 "120.00" 为 "120元"
     */
    public static String formatAmount(String amount) {
        // stripTrailingZeros alone would turn "120.00" into 1.2E+2, and toPlainString writes it
        // back as "120"; "0.50" becomes "0.5".
        return formatPrice(BigDecimalUtil.getBigDecimal(StringUtil.trim(amount)).stripTrailingZeros().toPlainString());
    }

    /**
     * 每周可做的日子, 如 "1,3,5" 为 "一、三、五"
     */
    public static String formatWeekLimit(String weekLimit) {
        StringBuilder sb = new StringBuilder();
        for (char c : StringUtil.trim(weekLimit).toCharArray()) {
            // Digits 1 to 7 index the weekday names, with 7 as 日, and all other characters are
            // skipped. So "1,3,7" gives 一、三、日, and an empty string gives an empty result.
            int day = "1234567".indexOf(c);
            if (day >= 0) {
                sb.append(sb.length() > 0 ? "、" : "").append("一二三四五六日".charAt(day));
            }
        }
        return sb.toString();
    }

    public static String format(String text) {
        return StringUtil.trim(text);
    }

    public static String formatText(String text) {
        return StringUtil.trim(text);
    }

    public static String encode(String text) {
        return Util.URLEncoderUtf8(text);
    }

    public static String formatKeyword(String keyword) {
        return encode(keyword);
    }

    public static String formatName(String name) {
        return encode(name);
    }

    public static String replace(String text, String regex, String replacement) {
        return Util.replaceAll(text, regex, replacement);
    }

    /**
     * 姓名  性别  年龄岁
     */
    public static String formatUserInfo(String name, String sexName, String age) {
        // Parts are joined by two spaces each; an empty age string still yields the 岁 suffix on
        // its own.
        return StringUtil.trim(name) + "  " + StringUtil.trim(sexName) + "  " + StringUtil.trim(age) + "岁";
    }

    public static String formatNameSexAge(String name, String sex, String age) {
        return formatUserInfo(name, sex, age);
    }

    /**
     * 性别名称, 没有时按性别字典的id或code查找
     */
    public static String getSexName(String sexId, String sexCode, String sexName) {
        if (StringUtil.isEmpty(sexName)) {
            // If the name is empty, it is looked up by id. If that is still empty, the sex
            // dictionary is searched by code, and an unknown code yields "" rather than null.
            sexName = Dictionaries.getSex(sexId);
        }
        if (StringUtil.isEmpty(sexName)) {
            Dictionary sex = Dictionaries.INSTANCE.getDictionaryByCode(Dictionaries.CODE_SEX_TYPE, sexCode);
            sexName = sex != null ? sex.getName() : "";
        }
        return sexName;
    }

    public static String formatSex(String sexId, String sexCode, String sexName) {
        return getSexName(sexId, sexCode, sexName);
    }

    public static boolean isMobileNo(String mobile) {
        return Util.isMobileNumber(mobile);
    }

    public static boolean isMobilePhone(String mobile) {
        return Util.isMobileNumber(mobile);
    }

    /**
     * 套餐预约显示套餐名, 自选项目(base*)的预约显示"自定义体检套餐"
     */
    public static String getPackageDisplayName(Context context, String customTypeCode, String packageName) {
        // Any code starting with base, such as "base1", shows the fixed custom-package text; null
        // and other codes show the trimmed package name.
        if (customTypeCode != null && customTypeCode.startsWith("base")) {
            return context.getString(R.string.txt_zidingyitijiantaocan);
        }
        return StringUtil.trim(packageName);
    }

    /**
     * 安装包的保存路径: <存储>/kangjian/cache/<文件名>
     */
    public static String getSavePath(String url) {
        String name = StringUtil.trim(url);
        // Keeps only the text after the last slash, so "a/b/app.apk" saves as app.apk under the
        // cache folder. A url with no slash is used whole because lastIndexOf returns -1.
        return Environment.getExternalStorageDirectory().getPath() + "/kangjian/cache/" + name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * 优惠券在当前场景下是否可用: 使用限制中设置了的每一项都要满足
     */
    public static boolean isApplicable(CouponScene scene, CouponInfo coupon) {
        CouponInfo.CouponLimit limit = coupon.getUseLimit();
        if (limit == null && !StringUtil.isEmpty(coupon.getUseLimitStr())) {
            limit = JsonObjectUtil.getBean(coupon.getUseLimitStr(), CouponInfo.CouponLimit.class);
        }
        if (limit == null) {
            // With no limit at all, the coupon fits any scene.
            return true;
        }
        // The amount passes when the scene amount is at least the limit, and gender must match
        // exactly. payMode uses substring containment, so a limit of "1,2" accepts a scene of "2",
        // while an empty scene payMode fails.
        return (StringUtil.isEmpty(limit.getAmount()) || BigDecimalUtil.compare(scene.getAmount(), limit.getAmount()) >= 0)
                && (StringUtil.isEmpty(limit.getGender()) || limit.getGender().equals(scene.getGender()))
                && (StringUtil.isEmpty(limit.getPayMode()) || !StringUtil.isEmpty(scene.getPayMode()) && limit.getPayMode().contains(scene.getPayMode()))
                // "0": 不能与发票同时使用
                && !("0".equals(limit.getInvoice()) && scene.isInvoice())
                && inList(limit.getCenterArray(), scene.getCenter())
                && inList(limit.getPackageArray(), scene.getPackageId())
                && inList(limit.getUseChannelArray(), scene.getUseChannel())
                && inList(limit.getScopeArray(), scene.getScope())
                && inAges(limit.getAgeArray(), scene.getAge());
    }

    public static boolean isCouponUsable(CouponScene scene, CouponInfo coupon) {
        return isApplicable(scene, coupon);
    }

    private static boolean inList(List<String> list, String value) {
        return list == null || list.isEmpty() || list.contains(value);
    }

    /**
     * 年龄限制的每一项是 "18-40" 这样的区间或单个年龄
     */
    private static boolean inAges(List<String> ages, String age) {
        if (ages == null || ages.isEmpty()) {
            return true;
        }
        if (!StringUtil.isNumber(age)) {
            return false;
        }
        BigDecimal value = new BigDecimal(age.trim());
        for (String range : ages) {
            // A single age such as "30" gives one bound used as both ends, so only 30 passes,
            // while "18-40" passes 18 to 40 inclusive.
            String[] bounds = StringUtil.trim(range).split("-");
            if (value.compareTo(BigDecimalUtil.getBigDecimal(bounds[0])) >= 0
                    && value.compareTo(BigDecimalUtil.getBigDecimal(bounds[bounds.length - 1])) <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 基础页面的 onResume 和 onStop 调用; 没有需要跨页面重置或保存的日期状态.
     */
    public static void reset() {
    }

    /**
     * Empty, like reset, so calling it has no effect.
     */
    public static void save(Context context) {
    }
}
