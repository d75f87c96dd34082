/*
 * Builds and adjusts Android views: network images, bottom tab buttons, price and order-state
 * spans, check box enabling, keyboard hiding and bulk visibility. On the image path, setImageUrl
 * measures the view, getSuitableSize picks the nearest width from getSupportSize, and that entry's
 * suffix is appended to the URL before loading. Several short methods near the end only forward to
 * another method here under a second name.
 */
package com.fenroria.kangjian.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.DeviceUtil;
import com.framework.gloria.util.StringUtil;
import com.framework.gloria.util.TextViewUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.SupportViewInfo;
import com.fenroria.kangjian.view.MyRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 视图工具类
 *
 */
public class ViewUtil {

    /**
     * 创建网络图片视图
     *
     * @param context
     * @param url     网络图片路径
     * @return
     */
    public static NetImageView createImageView(Context context, String url) {

        NetImageView view = new NetImageView(context);

        // An empty url leaves the view without an image source. FIT_XY stretches whatever loads to
        // the view's bounds.
        if (!StringUtil.isEmpty(url)) {

            view.setImageUrl(url);
        }

        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    /**
     * 创建底部文字和图片导航栏
     *
     * @param context
     * @param imgResId
     * @param txtid
     * @return
     */
    public static MyRadioButton createTabTxtImgView(Context context, int imgResId, int txtid) {

        // The root of the inflated layout must be a MyRadioButton, or the cast throws.
        MyRadioButton tabView = (MyRadioButton) LinearLayout.inflate(context, R.layout.tab_txt_img_nav_item, null);

        Drawable img = context.getResources().getDrawable(imgResId);// 图片放在drawable文件夹
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first; otherwise they would be empty. The icon goes in the top slot, above
        // the text.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        tabView.setCompoundDrawables(null, img, null, null);
        tabView.setCompoundDrawablePadding(DeviceUtil.dip2px(2));

        tabView.setBackgroundColor(context.getResources().getColor(R.color.bottom_layout_bg_color));

        tabView.setText(txtid);

        return tabView;
    }

    /**
     * 创建底部导航栏
     *
     * @param context
     * @param imgResId
     * @param txtid
     * @return
     */
    public static MyRadioButton createTabView(Context context, int imgResId, int txtid) {

        // Same steps as createTabTxtImgView, but it inflates tab_nav_item instead.
        MyRadioButton tabView = (MyRadioButton) LinearLayout.inflate(context, R.layout.tab_nav_item, null);

        Drawable img = context.getResources().getDrawable(imgResId);// 图片放在drawable文件夹
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        tabView.setCompoundDrawables(null, img, null, null);
        tabView.setCompoundDrawablePadding(DeviceUtil.dip2px(2));

        tabView.setBackgroundColor(context.getResources().getColor(R.color.bottom_layout_bg_color));

        tabView.setText(txtid);

        return tabView;
    }

    public static void disableCheckBox(CheckBox cb) {
        // Turns off clicking and both kinds of focus, so the box ignores taps and keyboard focus.
        // enableCheckBox turns all three back on.
        cb.setClickable(false);
        cb.setFocusable(false);
        cb.setFocusableInTouchMode(false);
    }

    /**
     * 获取视图值
     *
     * @param edt
     * @return
     */
    public static String edtValue(EditText edt) {

        // A null field gives an empty string; otherwise the text goes through StringUtil.trim.
        return edt == null ? "" : StringUtil.trim(edt.getText().toString());
    }

    public static void enableCheckBox(CheckBox cb) {
        cb.setClickable(true);
        cb.setFocusable(true);
        cb.setFocusableInTouchMode(true);
    }

    /**
     * 将金额的小数字设置小字体
     *
     * @param context
     * @param text
     * @return
     */
    public static Spannable formatPriceText(Context context, String text) {

        // getAmountText always appends 元, so the range from length minus 1 to length selects
        // exactly that character for the text_size_16 size.
        text = Util.getAmountText(text);

        return TextViewUtil.setSize(context, text, text.length() - 1, text.length(), (int) context.getResources().getDimension(R.dimen.text_size_16));
    }

    /**
     * 获取合适的网络图片尺寸
     *
     * @param width
     * @param height
     * @return
     */
    private static String getSuitableSize(int width, int height) {

        // Picks the entry whose width is closest to the requested width; height is ignored, and
        // ties keep the earlier entry. For width 300 the distances are 340, 44, 140 and 220, so
        // index 1 wins.
        List<SupportViewInfo> sizeList = getSupportSize();
        int dis = Math.abs(sizeList.get(0).getWidth() - width);
        int index = 0;

        for (int i = 0, len = sizeList.size(); i < len; i++) {
            int tempDis = Math.abs(sizeList.get(i).getWidth() - width);
            if (tempDis < dis) {
                dis = tempDis;
                index = i;
            }
        }

        return sizeList.get(index).getDesc();
    }

    /**
     * 获取支持的尺寸列表
     *
     * @return
     */
    private static List<SupportViewInfo> getSupportSize() {

        // The list is built anew on each call, in descending width. The order matters because
        // getSuitableSize gives ties to the earlier entry.
        List<SupportViewInfo> sizeList = new ArrayList<SupportViewInfo>();
        sizeList.add(new SupportViewInfo(640, 480, "@!img2"));
        sizeList.add(new SupportViewInfo(344, 258, "@!img2"));
        sizeList.add(new SupportViewInfo(160, 120, "@!img1"));
        sizeList.add(new SupportViewInfo(80, 80, "@!img3"));
        return sizeList;
    }

    /**
     * 隐藏系统键盘
     *
     * @param view
     */
    public static void hideSysKeyboard(Context context, View view) {

        // The given view supplies the window token that tells the input method which window's
        // keyboard to hide.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 设置图片节点
     *
     * @param iv
     * @param url
     */
    public static void setImageUrl(NetImageView iv, String url) {

        // Before layout, getWidth returns 0, which selects the 80-wide entry (distances 640, 344,
        // 160, 80). If the layout params say MATCH_PARENT, the screen width is used instead.
        int width = iv.getWidth();
        int height = iv.getHeight();

        LayoutParams lp = iv.getLayoutParams();
        if (lp != null && lp.width == LayoutParams.MATCH_PARENT) {
            width = DeviceUtil.getScreenWidth();
        }

        String desc = getSuitableSize(width, height);
        // The chosen suffix is appended to url directly, with no separator.
        url += desc;
        iv.setImageUrl(url);
    }

    /**
     * 设置图片地址
     *
     * @param iv
     * @param url
     * @param desc
     */
    public static void setImageUrl(NetImageView iv, String url, String desc) {

        // desc is appended exactly as given; no size is chosen here.
        url += desc;
        iv.setImageUrl(url);
    }

    /**
     * 设置顾问执行状态
     *
     * @param state
     */
    public static Spanned setOrderState(Context context, String state) {

        String content = context.getString(R.string.schedule_state_doing, state);
        SpannableString spanStr = new SpannableString(content);
        // start lies one character before the last state.length characters, so the range covers
        // those characters plus the one ahead of them. Content length 10 with state ab gives start
        // 7 and end 10.
        int start = content.length() - state.length() - 1;
        int end = content.length();
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9405")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int fontSize = (int) context.getResources().getDimension(R.dimen.text_size_12);// 字体大小
        // text_size_12 covers the whole range, and the next span sets text_size_16 on all but the
        // last character, so only that final character stays at size 12.
        spanStr.setSpan(new AbsoluteSizeSpan(fontSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fontSize = (int) context.getResources().getDimension(R.dimen.text_size_16);// 字体大小
        spanStr.setSpan(new AbsoluteSizeSpan(fontSize), start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * This method, the three after it and the two loadImage overloads all forward to methods above
     * under other names.
     */
    public static void disable(CheckBox cb) {
        disableCheckBox(cb);
    }

    public static void enable(CheckBox cb) {
        enableCheckBox(cb);
    }

    public static void disableView(CheckBox cb) {
        disableCheckBox(cb);
    }

    public static void enableView(CheckBox cb) {
        enableCheckBox(cb);
    }

    public static void loadImage(NetImageView iv, String url) {
        setImageUrl(iv, url);
    }

    public static void loadImage(NetImageView iv, String url, String desc) {
        setImageUrl(iv, url, desc);
    }

    /**
     * 设置多个视图的可见性
     */
    public static void setVisibility(int visibility, View... views) {
        // Each view in the varargs gets the same value, and a null entry throws. hide passes GONE,
        // so hidden views also give up their layout space.
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    /**
     * 为textview的text文本前面加红*
     *
     * @param textview
     */
    public static void textViewAddRedFlag(Context context, TextView textview) {

        // Prepends * to the current text and colors only index 0 to 1 red, so calling it twice
        // adds a second star that stays uncolored.
        String text = "*";
        text += textview.getText();
        textview.setText(TextViewUtil.setForegGroundColor(context, text, 0, 1, Color.RED));
    }

}
