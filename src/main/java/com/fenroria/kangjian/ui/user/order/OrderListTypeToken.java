package com.fenroria.kangjian.ui.user.order;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.user.order.OrderInfo;

import java.util.List;

/**
 * Keeps List<OrderInfo> in the superclass signature for Gson.
 */
final class OrderListTypeToken extends TypeToken<List<OrderInfo>> {
}
