/*
 * When the ID card field loses focus, checks its text with idCardValidator. A valid number fills
 * in the age and, through the dictionaries list, the sex. An invalid number only shows a toast.
 */
package com.fenroria.kangjian.view;

import android.view.View;

import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.common.util.IdCardInfo;
import com.fenroria.kangjian.common.util.ToastUtil;

final class IdCardFocusListener implements View.OnFocusChangeListener {

    final UserAppointInfoView view;

    IdCardFocusListener(UserAppointInfoView userappointinfoview) {
        view = userappointinfoview;
    }

    @Override
    public final void onFocusChange(View view1, boolean flag) {
        // Gaining focus (flag true) does nothing; the checks run only when the field is left.
        if(!flag){
            String s = view.idCardInput.getText().toString();
            if(view.idCardValidator.isValid(s)){
                IdCardInfo idcardinfo = new IdCardInfo(s);
                view.ageInput.setText(String.valueOf(idcardinfo.getAge()));
                // The sex is set only when exactly two dictionary entries are loaded; the entry
                // whose code equals the card's sex code supplies the id, and the loop stops at the
                // first match.
                if(view.dictionaries!=null && view.dictionaries.size()==2){
                    for(int i = 0; i<view.dictionaries.size();i++){
                        if(((Dictionary)view.dictionaries.get(i)).getCode().equals(idcardinfo.getSexCode())){
                            view.sexView.setSexId((((Dictionary)view.dictionaries.get(i)).getId()));
                            break;
                        }
                    }
                }
            } else {
                ToastUtil.show(view.getContext(), "\u60A8\u8F93\u5165\u7684\u8EAB\u4EFD\u8BC1\u53F7\u6709\u8BEF");
            }
        }
    }
}
