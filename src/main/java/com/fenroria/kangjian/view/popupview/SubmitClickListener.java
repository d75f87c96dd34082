/*
 * Builds a HealthExamPackageRequest from SexAmountPopup's checked sex button and checked amount.
 * It writes the same values into AppCache.packageRequest and passes the new request to the popup's
 * onConfirm.
 */
package com.fenroria.kangjian.view.popupview;

import android.view.View;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.MuiltRawBean;
import com.fenroria.kangjian.bean.packages.HealthExamPackageRequest;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.view.MyRadioButton;

final class SubmitClickListener implements View.OnClickListener {
    final SexAmountPopup popup;

    SubmitClickListener(SexAmountPopup popup) {
        this.popup = popup;
    }

    /**
     * 提交点击事件
     *
     * @param v 视图
     */
    @Override
    public final void onClick(View v) {
        HealthExamPackageRequest request = new HealthExamPackageRequest();
        int id = popup.sexGroup.getCheckedRadioButtonId();
        String sex = null;
        // The checked id is used as a child index, which matches only because showAsDropDown sets
        // each button's id to its index. With nothing checked the id is -1, getChildAt returns
        // null and sex stays null.
        MyRadioButton radio = (MyRadioButton) popup.sexGroup.getChildAt(id);
        if (radio != null) {
            // String concatenation turns a null tag into the text "null" before trimming.
            sex = StringUtil.trim("" + radio.getTag());
        }
        request.setSexId(sex);
        AppCache.packageRequest.setSexId(sex);

        MuiltRawBean bean = popup.amountGroup.getCheckedItem();
        // The price range is written only when an amount is checked. Otherwise
        // AppCache.packageRequest keeps its earlier price range.
        if (bean != null) {
            String amount = bean.getValue();
            request.setPriceArea(amount);
            AppCache.packageRequest.setPriceArea(amount);
        }

        popup.onConfirm(request);
    }
}
