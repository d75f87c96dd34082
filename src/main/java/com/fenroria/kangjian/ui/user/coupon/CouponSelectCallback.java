/*
 * Fetches the coupon list for CouponSelectActivity. onReady shows a loading dialog, onJsonSuccess
 * turns the couponList array into CouponInfo beans and passes them to showCoupons, and onComplete
 * dismisses the dialog.
 */
package com.fenroria.kangjian.ui.user.coupon;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.manager.JsonTaskListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CouponSelectCallback extends JsonTaskListener {
    final CouponSelectActivity  activity;

    CouponSelectCallback(CouponSelectActivity couponSelectActivity) {
        activity = couponSelectActivity;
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
            // An error reply goes to onError, and showCoupons is not called.
            onError(error);
        }else {
            JSONArray array=JsonObjectUtil.getJsonArray(jsonObject,"couponList");
            // Starting from an empty list means showCoupons gets a non-null list, which is empty
            // when the reply has no couponList array.
            List<CouponInfo> couponInfos=new ArrayList<>();
            if(array!=null){
                couponInfos.addAll(JsonObjectUtil.getBeans(array.toString(),new CouponSelectTypeToken(this)));
            }
            activity.showCoupons(couponInfos);
        }
    }

    @Override
    public final void onReady() {
        LoadingDialog.show(activity.getContext());
    }
}
