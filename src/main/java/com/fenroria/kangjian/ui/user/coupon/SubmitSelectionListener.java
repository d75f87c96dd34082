/*
 * Returns the fragment's selectedCoupon to whoever started the host activity, as RESULT_OK with
 * the extra "selectCouponInfo", then finishes that activity.
 */
package com.fenroria.kangjian.ui.user.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SubmitSelectionListener implements View.OnClickListener {
	
    final SelectableCouponFragment fragment;
    
    SubmitSelectionListener(SelectableCouponFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        
        Intent intent = new Intent();
        // A null selection is still sent with RESULT_OK.
        intent.putExtra("selectCouponInfo", fragment.selectedCoupon);
        
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}
