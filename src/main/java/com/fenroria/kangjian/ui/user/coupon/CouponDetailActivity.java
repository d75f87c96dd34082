/*
 * Shows one coupon's name, validity range, amount and description, all taken from a CouponInfo
 * passed in the launching intent's extras under the key "CouponInfo". onCreate reads that extra
 * before inflating the layout and calling initView, which binds each text view straight from it.
 */
package com.fenroria.kangjian.ui.user.coupon;

import android.os.Bundle;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;

/**
 * 优惠券详情
 */
public class CouponDetailActivity extends BaseFragmentActivity {

    private CouponInfo couponInfo;

    private TextView titleView;
    private TextView dateView;
    private TextView amountView;
    private TextView rulesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences this without a check, so whoever starts this activity has to
        // supply the extra.
        couponInfo = (CouponInfo) getExtra("CouponInfo");
        setContentView(R.layout.user_coupon_detail);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        titleView = (TextView) findViewById(R.id.txt_title);
        dateView = (TextView) findViewById(R.id.txt_date);
        amountView = (TextView) findViewById(R.id.txt_amount);
        rulesView = (TextView) findViewById(R.id.txt_rules);

        titleView.setText(couponInfo.getCouponName());

        // Hyphens in the formatted text become dots, so "a-b-c" would show as "a.b.c"; the two
        // bounds then fill the yhj_valide format string as its two arguments.
        String start = DateFormatUtil.formatDate(couponInfo.getExpiredStart()).replaceAll("-", ".");
        String end = DateFormatUtil.formatDate(couponInfo.getExpiredEnd()).replaceAll("-", ".");
        dateView.setText(getString(R.string.yhj_valide, start, end));

        amountView.setText(DateFormatUtil.formatAmount(couponInfo.getAmount()));
        rulesView.setText(couponInfo.getDescription());
    }
}
