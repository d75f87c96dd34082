/*
 * Carries the generic type List of CouponInfo as a Gson TypeToken, which CouponListCallback hands
 * to getBeans when parsing the coupon array.
 */
package com.fenroria.kangjian.ui.user.coupon;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.CouponInfo;

import java.util.List;

final class CouponListTypeToken extends TypeToken<List<CouponInfo>> {

    final CouponListCallback callback;

    CouponListTypeToken(CouponListCallback callback) {
        super();
        this.callback = callback;
    }
}
