/*
 * Shows marital status as a horizontal row of radio buttons built from the marriage dictionary
 * list, with each button's tag holding its entry's code. setMarriageCode and getMarriageCode write
 * and read that code, and both work only after loadMarriageList has created the buttons.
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
import com.fenroria.kangjian.common.util.ToastUtil2;

import java.util.List;

/**
 * 用户信息视图
 * 	用户婚姻状态组件
 *
 */
public class UserMarriageView extends LinearLayout {

    private List<Dictionary> dictionaries = null;
    private RadioGroup group;

    public UserMarriageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        group = new RadioGroup(getContext());
        group.setOrientation(RadioGroup.HORIZONTAL);
        addView(group);
    }

    public UserMarriageView(Context context) {
        super(context);
        initView();
    }

    public final void loadMarriageList() {
        dictionaries = Dictionaries.getMarriageList();
        // A missing or empty list shows a toast and keeps any buttons already present.
        if( null == dictionaries || dictionaries.size() == 0) {
            ToastUtil2.show("");
            return;
        }

        // Removes old buttons so a repeated load does not add a second set.
        if(group.getChildCount() > 0) {
            group.removeAllViews();
        }

        for( int i = 0; i < dictionaries.size(); i ++) {
            RadioButton btnMarriage = (RadioButton) LinearLayout.inflate(getContext(), R.layout.user_marriage_btn, null);
            // Ids are list positions 0 to n-1, which lets the group find the checked button by id.
            btnMarriage.setId(i);
            Dictionary d = dictionaries.get(i);
            btnMarriage.setText(d.getName());
            btnMarriage.setTag(d.getCode());
            btnMarriage.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            group.addView(btnMarriage);
        }
    }

    /**
     * 设置婚姻状况
     */
    public final void setMarriageCode(String marriageCode) {
        marriageCode = StringUtil.trim(marriageCode);
        // Clearing first means an unmatched code leaves nothing checked; the code is compared with
        // each button's tag as set in loadMarriageList.
        group.clearCheck();
        for(int i = 0; i < group.getChildCount(); i ++) {
            RadioButton btn = (RadioButton)group.getChildAt(i);
            if(marriageCode.equals(btn.getTag())) {
                btn.setChecked(true);
            }
        }
    }

    /**
     * 获取婚姻状况编码
     */
    public final String getMarriageCode() {
        int index = 0;
        String code = "";
        // With nothing checked the id is -1, no button is found and the empty string is returned.
        index = group.getCheckedRadioButtonId();
        RadioButton btn = (RadioButton)group.findViewById(index);
        if(null != btn) {
            code = String.valueOf(btn.getTag());
        }

        return code;
    }
}
