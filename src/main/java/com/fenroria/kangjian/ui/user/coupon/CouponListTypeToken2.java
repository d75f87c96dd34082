/*
 * Gson type token that captures List<CouponInfo> for parsing coupon arrays; it keeps the callback
 * that created it.
 */
package com.fenroria.kangjian.ui.user.coupon;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.CouponInfo;

import java.util.List;

final class CouponListTypeToken2 extends TypeToken<List<CouponInfo>> {
    final  CouponListCallback2 callback;

    CouponListTypeToken2(CouponListCallback2 couponListCallback) {
        callback = couponListCallback;
    }
}
