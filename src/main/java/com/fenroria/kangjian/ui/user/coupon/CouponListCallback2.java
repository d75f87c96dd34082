/*
 * Loads one page of used coupons into UsedCouponFragment. onReady shows a loading dialog,
 * onJsonSuccess parses the reply, and onComplete dismisses the dialog. The fragment's page field
 * decides whether the reply replaces its couponList or adds to it, and that same list is then
 * handed to the fragment's adapter.
 */
package com.fenroria.kangjian.ui.user.coupon;

import android.view.View;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.manager.JsonTaskListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CouponListCallback2 extends JsonTaskListener {
    final UsedCouponFragment  fragment;

    CouponListCallback2(UsedCouponFragment usedCouponFragment) {
        this.fragment = usedCouponFragment;
    }

    @Override
    public final void onComplete(int code, JSONObject result) {
        LoadingDialog.dismiss();
    }

    @Override
    public final void onJsonSuccess(JSONObject jsonObject) {
        super.onJsonSuccess(jsonObject);
        GloriaError error= parseError(jsonObject);
        if(error!=null){
            onError(error);
        }else {
            // the first page replaces whatever was loaded before
            if (fragment. page == 1) {
                if (fragment.couponList == null) {
                    fragment.couponList = new ArrayList<>();
                } else {
                    fragment.couponList.clear();
                }
            }
            JSONArray array=JsonObjectUtil.getJsonArray(jsonObject,"couponList");
            List<CouponInfo> couponInfos;
            if(array!=null) {
                // The type token supplies the generic List<CouponInfo> type, so the array text
                // turns into coupon beans. If page 1 brings 3 coupons and page 2 brings 2, the
                // list ends up holding 5.
                couponInfos= JsonObjectUtil.getBeans(array.toString(), new CouponListTypeToken2(this));
                fragment.couponList.addAll(couponInfos);
            }
            if(fragment.couponList==null||fragment.couponList.size()==0){
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
            }
            // optInt yields 0 when the reply has no next_cursor.
            fragment. nextCursor = jsonObject.optInt("next_cursor");
            fragment. adapter.setItems(fragment.couponList);
            // This runs after the list and cursor are set, so the load-more state matches this
            // page.
            fragment. updateLoadMore();
        }
    }

    @Override
    public final void onReady() {
        LoadingDialog.show(fragment.getActivity());
    }
}
