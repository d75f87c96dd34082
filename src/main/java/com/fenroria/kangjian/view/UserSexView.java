/*
 * Shows sex as a pair of radio buttons from the view_user_sex layout, each tagged with its
 * Dictionary entry once loadSexOptions has run. The selection can be set by entry id or code and
 * read back as id, code or value, and each getter returns an empty string when nothing is checked.
 * The setters do nothing until loadSexOptions has stored a list.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.dictionary.Dictionary;

import java.util.List;

/**
 * 用户信息视图
 * 	用户性别组件
 *
 */
public class UserSexView extends LinearLayout {
    private List<Dictionary> dictionaries = null;
    private RadioGroup group ;

    public UserSexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The layout must hold at least two RadioButton children, since every loop casts children
        // 0 and 1.
        group =  (RadioGroup) RadioGroup.inflate(getContext(), R.layout.view_user_sex, null);
        addView(group);
    }

    public UserSexView(Context context) {
        super(context);
        initView();
    }

    /**
     * Returns the Dictionary tagged on the checked button, or null when none is checked, because
     * the group then reports id -1 and no button is found.
     */
    private Dictionary getCheckedDictionary() {
        Dictionary d = null;
        int index = group.getCheckedRadioButtonId();
        RadioButton btn = (RadioButton)group.findViewById(index);
        if(null != btn) {
            d = (Dictionary)btn.getTag();
        }

        return d;
    }
    public final String getSexId() {
        Dictionary d = getCheckedDictionary();
        return (null != d ? d.getId() : "");
    }
    public final void setSexId(String sexId) {
        // Clears the group, then checks the button whose entry id matches; untagged buttons are
        // skipped, so if none match, nothing is checked.
        if( null == dictionaries) return;
        sexId = StringUtil.trim(sexId);
        group.clearCheck();
        for( int i = 0; i < 2; i ++) {
            RadioButton btnSex = (RadioButton)group.getChildAt(i);
            if(null == btnSex.getTag()) continue;
            Dictionary d = (Dictionary)btnSex.getTag();
            if(null!= d && sexId.equals(d.getId())) {
                btnSex.setChecked(true);
            }
        }
    }
    public final String getSexCode() {
        Dictionary d = getCheckedDictionary();
        return (null != d) ? d.getCode() : "";
    }
    public final void setSexCode(String sexCode) {
        // Same as setSexId, but matches on the entry code.
        if( null == dictionaries) return;
        sexCode = StringUtil.trim(sexCode);
        group.clearCheck();
        for( int i = 0; i < 2; i ++) {
            RadioButton btnSex = (RadioButton)group.getChildAt(i);
            if(null == btnSex.getTag()) {
                continue;
            }
            Dictionary d = (Dictionary)btnSex.getTag();
            if( null != d && sexCode.equals(d.getCode())) {
                btnSex.setChecked(true);
            }
        }
    }
    public final String getSexName() {

        Dictionary d =getCheckedDictionary();
        // Returns the entry's value, not the name shown as the button text.
        return (null != d ? d.getValue() : "");
    }
    public final boolean loadSexOptions() {
        boolean b = false;
        dictionaries  = Dictionaries.INSTANCE.getDictionary("");
        // Only a list of exactly two entries is applied. Otherwise it returns false and the
        // buttons are not relabelled, though the list is still stored.
        if( null == dictionaries || dictionaries.size() != 2) {
            return b;
        }

        // Entry i labels and tags button i, so list order sets button order.
        for(int i = 0; i < 2; i ++) {
            RadioButton btnSex = (RadioButton)group.getChildAt(i);
            btnSex.setText(dictionaries.get(i).getName());
            btnSex.setTag(dictionaries.get(i));
        }
        return true;
    }
}
