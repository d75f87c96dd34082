/*
 * Fills UserAppointInfoView from the HealthExamPeople stored as the clicked view's tag: the name
 * goes into nameInput, the person's id becomes nameInput's tag, and setPeople receives the whole
 * record.
 */
package com.fenroria.kangjian.view;

import android.view.View;

import com.fenroria.kangjian.bean.user.HealthExamPeople;

final class HealthExamClickListener implements View.OnClickListener {

    final UserAppointInfoView view;

    HealthExamClickListener(UserAppointInfoView userappointinfoview) {
        view = userappointinfoview;
    }

    @Override
    public final void onClick(View view1) {
        if(view1.getTag()!=null){
            // A tag that is not a HealthExamPeople throws ClassCastException here; untagged views
            // are ignored.
            HealthExamPeople healthexampeople = (HealthExamPeople)view1.getTag();
            if(healthexampeople!=null){
                view.nameInput.setText(healthexampeople.getName());
                view.nameInput.setTag(healthexampeople.getId());
                view.setPeople(healthexampeople);
            }
        }
    }
}
