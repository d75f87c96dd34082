/*
 * Gson type token that captures List<CouponInfo> for the coupon selection reply; it holds the
 * callback that created it.
 */
package com.fenroria.kangjian.ui.user.coupon;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.CouponInfo;

import java.util.List;

final class CouponSelectTypeToken extends TypeToken<List<CouponInfo>> {
    final CouponSelectCallback callback;

    CouponSelectTypeToken(CouponSelectCallback couponSelectCallback) {
        callback = couponSelectCallback;
    }
}
