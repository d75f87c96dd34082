/*
 * Applies one page of the order-list reply to OrderListActivity. Refresh and load-more indicators
 * stop first, even for a null reply. Then the page info and orders update, and the loading view
 * shows either the content or an empty message.
 */
package com.fenroria.kangjian.ui.user.order;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.user.order.OrderInfo;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单列表应答：第 1 页替换列表，后续页追加，然后计算下一页并更新加载更多。
 */
final class ai extends DialogTaskListener<JSONObject> {
	final OrderListActivity activity;

	ai(OrderListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		activity.pullListView.stopRefresh();
		activity.pullListView.stopLoadMore();
		if (json == null) {
			return;
		}
		activity.pages = JsonObjectUtil.getBean(json.toString(), BasePages.class);
		// A page number of 1 or lower means a fresh load, so old rows are cleared before
		// appending. For example, page 2 keeps page 1's rows and adds its own.
		if (activity.pages.getNo() <= 1) {
			activity.orders.clear();
		}
		JSONArray array = JsonObjectUtil.getJsonArray(json, "dataList");
		if (array != null) {
			List<OrderInfo> list = JsonObjectUtil.getBeans(array.toString(), new OrderListTypeToken());
			activity.orders.addAll(list);
		}
		activity.loadingMore = false;
		activity.orderAdapter.setItems(activity.orders);
		// Runs after the adapter has the updated list and loadingMore is reset.
		OrderListActivity.access$2900(activity);
		if (activity.orders.size() > 0) {
			activity.loadingView.showContent();
		} else {
			activity.loadingView.showEmpty("您还没有订单");
		}
	}
}
