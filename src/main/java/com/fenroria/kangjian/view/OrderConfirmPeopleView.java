/*
 * Order-confirmation panel that shows a person's ID card number, mobile number, combined
 * name/sex/age line and marriage state, plus a checkbox. Each constructor inflates the layout and
 * binds the fields. setUserInfo fills the text views from a UserInfo, and isSaveUserInfoChecked
 * reads the checkbox.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.util.DateFormatUtil;

public class OrderConfirmPeopleView extends FrameLayout {
    @Bind(R.id.cb_save_userinfo)
    CheckBox cb_save_userInfo;
    @Bind(R.id.txt_user_name)
    TextView txt_user_name;
    @Bind(R.id.txt_user_mobile)
    TextView txt_user_mobile;
    @Bind(R.id.txt_user_idcard)
    TextView txt_user_idcard;
    @Bind(R.id.txt_user_marriage)
    TextView txt_user_marriage;

    public OrderConfirmPeopleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public OrderConfirmPeopleView(Context context) {
        super(context);
        this.initView();
    }

    private void initView() {
        View view = LinearLayout.inflate(getContext(), R.layout.order_confirm_people, null);
        // Sizes are -1 for MATCH_PARENT width and -2 for WRAP_CONTENT height.
        this.addView(view, new LayoutParams(-1, -2));
        // Binds against the inflated child, so the annotated fields are set once the constructor
        // returns.
        ButterKnife.bind(this, view);
    }

    public final void setUserInfo(UserInfo userInfo) {
        // A null UserInfo leaves every text view as it was.
        if (userInfo != null) {
            txt_user_idcard.setText(StringUtil.trim(userInfo.getIdCardNo()));
            txt_user_mobile.setText(StringUtil.trim(userInfo.getMobilePhone()));
            // The sex label is built from the id, code and name, then combined with the call name
            // and age into one display line.
            String sex = DateFormatUtil.formatSex(userInfo.getSexId(), userInfo.getSexCode(), userInfo.getSexName());
            String displayName = DateFormatUtil.formatNameSexAge(userInfo.getCallName(), sex, userInfo.getAge());
            txt_user_name.setText(displayName);
            // The marriage state code is mapped to its display name through the dictionaries.
            String userMarrage = Dictionaries.getMarriageName(userInfo.getMarryStateCode());
            txt_user_marriage.setText(userMarrage);
        }
    }

    public final boolean isSaveUserInfoChecked() {
        // Only reads the checkbox; nothing here acts on its value.
        return this.cb_save_userInfo.isChecked();
    }
}
