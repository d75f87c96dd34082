/*
 * Handles the response to one page request from UnusedCouponFragment by writing straight into that
 * fragment's package-visible fields. onReady shows a loading dialog and onComplete dismisses it.
 * On success, the parsed coupons are merged into the fragment's list and pushed to its adapter.
 * Page 1 resets the list and later pages append to it. The fragment's page counter is advanced
 * here, so the next loadCoupons call asks for the following page.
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

final class CouponListCallback extends JsonTaskListener {

    final UnusedCouponFragment fragment;

    CouponListCallback(UnusedCouponFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(int code, JSONObject response) {
        LoadingDialog.dismiss();
    }

    @Override
    public final void onJsonSuccess(JSONObject rlt) {
        super.onJsonSuccess(rlt);
        // An error parsed from the body goes to onError and leaves the fragment's list, page and
        // cursor untouched.
        GloriaError error = parseError(rlt);
        if (error != null) {
            onError(error);
        } else {

            // A first-page response replaces earlier results instead of appending to them.
            if (fragment.page == 1) {
                if (fragment.couponList == null) {
                    fragment.couponList = new ArrayList<CouponInfo>();
                } else {
                    fragment.couponList.clear();
                }
            }
            JSONArray couponJson = JsonObjectUtil.getJsonArray(rlt, "couponList");
            if (couponJson != null) {
                List<CouponInfo> couponInfo = JsonObjectUtil.getBeans(couponJson.toString(),
                        new CouponListTypeToken(this));

                fragment.couponList.addAll(couponInfo);
            }

            if (fragment.couponList == null || fragment.couponList.size() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
            }

            // optInt gives 0 when "next_cursor" is absent, which turns further loading off below.
            fragment.nextCursor = rlt.optInt("next_cursor");
            
            fragment.adapter.replaceItems(fragment.couponList);

            // Example: 20 items with cursor 5 move page from 1 to 2 and enable pull-to-load, while
            // 12 items or cursor 0 disable it. The size tested is the whole accumulated list, not
            // just the page received.
            if (fragment.couponList.size() >= 20 && fragment.nextCursor != 0) {
                fragment.page += 1;
                fragment.listView.setPullLoadEnable(true);
            } else {
                fragment.listView.setPullLoadEnable(false);
            }
        }

    }

    @Override
    public final void onReady() {
        LoadingDialog.show(fragment.getActivity());
    }
}
