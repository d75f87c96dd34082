/*
 * Lets the user pick a coupon for an order. initView requests the user's coupons with status "0"
 * from /1/pay/couponUnity.json, adding the order id when one was passed. showCoupons sorts the
 * result with DateFormatUtil.isApplicable against the CouponScene extra. Applicable coupons go to
 * a SelectableCouponFragment, together with any coupon the caller marked as already chosen; the
 * rest go to an UnavailableCouponFragment. showCoupons then makes the tab group visible and lets
 * RadioFragmentSwitcher swap the two fragments.
 */
package com.fenroria.kangjian.ui.user.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.RadioFragmentSwitcher;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.bean.CouponScene;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponSelectActivity extends BaseFragmentActivity {

    private CouponScene couponScene;
    private String orderId;

    RadioGroup tabGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for splitCoupons, which tests every coupon against it.
        couponScene = (CouponScene) getExtra("CouponScene");
        // Optional: a null or empty id leaves "orderId" out of the request.
        orderId = getIntent().getStringExtra("orderId");
        setContentView(R.layout.user_coupon_select_list);
        initView();
    }

    // Splits the loaded coupons into a usable and an unusable tab
    void showCoupons(List<CouponInfo> couponInfos) {
        // Both lists stay empty for a null or empty input, so each tab still receives a list and
        // shows its own no-data text.
        ArrayList<CouponInfo> enableCouponInfos = new ArrayList<CouponInfo>();
        ArrayList<CouponInfo> disableCouponInfos = new ArrayList<CouponInfo>();
        splitCoupons(couponInfos, enableCouponInfos, disableCouponInfos);

        List<Fragment> fragments = new ArrayList<Fragment>();
        SelectableCouponFragment selectableFragment = new SelectableCouponFragment();
        selectableFragment.putSerializableArg("couponList", (Serializable) enableCouponInfos);
        // Passes on the caller's current choice so the matching row starts checked; this is null
        // when none was given.
        selectableFragment.putSerializableArg("selectCouponInfo",
                (CouponInfo) getIntent().getSerializableExtra("selectCouponInfo"));
        fragments.add(selectableFragment);

        UnavailableCouponFragment unavailableFragment = new UnavailableCouponFragment();
        unavailableFragment.putSerializableArg("couponList", (Serializable) disableCouponInfos);
        fragments.add(unavailableFragment);

        tabGroup.setVisibility(View.VISIBLE);
        new RadioFragmentSwitcher(getSupportFragmentManager(), tabGroup,
                fragments, R.id.mFragment);
    }

    final void splitCoupons(List<CouponInfo> couponInfos, List<CouponInfo> enableCouponInfos,
            List<CouponInfo> disableCouponInfos) {

        if (couponInfos == null || couponInfos.size() == 0) {
            // nothing to show
            return;
        }
        // Each coupon lands in exactly one of the two lists, in input order.
        for (CouponInfo couponInfo : couponInfos) {
            if (DateFormatUtil.isApplicable(couponScene, couponInfo)) {
                enableCouponInfos.add(couponInfo);
            } else {
                disableCouponInfos.add(couponInfo);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tabGroup = (RadioGroup) findViewById(R.id.com_groupView);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0002");
        params.put("status", "0");
        
        if(!StringUtil.isEmpty(orderId)){
        	params.put("orderId", orderId);
        }

        // String.format yields "/1/pay/couponUnity.json"; the request is sent once for each
        // initView call, and the callback receives this activity.
        JsonApiClient
                .requestJsonWithQuery(
                        String.format("/%s/pay/couponUnity.json", Integer.valueOf(1)),
                                params, new CouponSelectCallback(this));
    
    }
}
