/*
 * Hosts the user's coupon screen with two tabs, UnusedCouponFragment first and UsedCouponFragment
 * second. initView hands both fragments, the radio group and the R.id.mFragment container to a
 * RadioFragmentSwitcher, which swaps the fragments in that container.
 */
package com.fenroria.kangjian.ui.user.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.RadioFragmentSwitcher;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class CouponMainActivity extends BaseFragmentActivity {

    private RadioGroup tabGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_coupon);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        tabGroup = (RadioGroup) findViewById(R.id.com_groupView);

        // Both fragments are created here with no arguments; each loads its own data once its
        // activity is created.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new UnusedCouponFragment());
        fragments.add(new UsedCouponFragment());

        new RadioFragmentSwitcher(getSupportFragmentManager(), tabGroup,
                fragments, R.id.mFragment);
    }
}
