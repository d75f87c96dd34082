package com.fenroria.kangjian.bean.msgobj;

import android.text.Spanned;
import android.widget.TextView;

/**
 * TextViewObj-view工具类，保存TextView及要设置给它的值。
 */
public class TextViewObj {
    /**
     * 设置值是setText(spanned)的TextView
     */
    public TextView textView;

    /**
     * 被setText的值
     */
    public Spanned spanned;
}
