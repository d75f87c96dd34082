/*
 * Shows a drop-down list of sort orders built from the tc_query_order string array, with each
 * entry read as name:value. A tap stores the chosen order and refreshes the adapter, so that row
 * is drawn green and the others in body colour. It then writes the order's value as orderBy into a
 * new HealthExamPackageRequest and into the shared AppCache.packageRequest, and passes the new
 * request to onConfirm. onInit must run before any tap, since it creates the list, the orders and
 * the adapter.
 */
package com.fenroria.kangjian.view.popupview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.PagQueryOrder;
import com.fenroria.kangjian.bean.packages.HealthExamPackageRequest;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.view.PopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序选择
 */
public final class OrderQueryPopup extends PopupView implements AdapterView.OnItemClickListener {
    private ListView listView;
    private List<PagQueryOrder> orders;
    private OrderAdapter adapter;
    /**
     * Null until the first tap; while it is null, getView colours every row with the body colour.
     */
    private PagQueryOrder selectedOrder;

    public OrderQueryPopup(Context context) {
        super(context);
    }

    /**
     * 初始化
     */
    @Override
    protected final void onInit() {
        View v = LinearLayout.inflate(getContext(), R.layout.tc_query_type, null);
        setContentView(v);
        listView = (ListView) v.findViewById(R.id.com_listview);
        listView.setOnItemClickListener(this);
        orders = new ArrayList<PagQueryOrder>();

        //添加选择
        String[] rawString = getContext().getResources().getStringArray(R.array.tc_query_order);
        int len = rawString.length;
        for (int i = 0; i < len; i++) {
            PagQueryOrder item = new PagQueryOrder();
            // For an entry such as a:b the name is a and the value is b. An entry with no colon
            // makes index 1 throw ArrayIndexOutOfBoundsException, and any text after a second
            // colon is dropped.
            item.setName(rawString[i].split(":")[0]);
            item.setValue(rawString[i].split(":")[1]);
            orders.add(item);
        }

        adapter = new OrderAdapter(orders);
        listView.setAdapter(adapter);
    }

    /**
     * 选择点击事件
     *
     * @param adapterView 适配器父类
     * @param view        视图
     * @param index       索引
     * @param id          id
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The tapped index is used on orders directly, so the adapter must hold the same list in
        // the same order.
        selectedOrder = orders.get(index);
        adapter.replaceItems(orders);
        adapter.replaceItems(orders);
        HealthExamPackageRequest request = new HealthExamPackageRequest();
        // The sort key goes both into the request passed to onConfirm and into the shared
        // AppCache.packageRequest.
        request.setOrderBy(selectedOrder.getValue());
        AppCache.packageRequest.setOrderBy(selectedOrder.getValue());
        onConfirm(request);
    }

    final class OrderAdapter extends BaseListAdapter<PagQueryOrder> {
        public OrderAdapter(List<PagQueryOrder> items) {
            super(items);
        }

        /**
         * 设置视图
         *
         * @param position    下标
         * @param convertView 视图
         * @param parent      父类
         * @return 返回一个视图
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            OrderViewHolder orderViewHolder;
            // A recycled row already carries its holder in the tag, so inflation and view lookup
            // happen only for new rows.
            if (convertView == null) {
                orderViewHolder = new OrderViewHolder();
                // 设置item 布局文件
                convertView = LinearLayout.inflate(OrderQueryPopup.this.getContext(), R.layout.com_limg_mtxt_rtxt_item, null);
                // 获得子控件
                orderViewHolder.icon = (ImageView) convertView.findViewById(R.id.com_l_img);
                // The layout's left image is hidden; only the right text is used.
                orderViewHolder.icon.setVisibility(View.GONE);
                orderViewHolder.label = (TextView) convertView.findViewById(R.id.com_r_txt);
                convertView.setTag(orderViewHolder);
            } else {
                orderViewHolder = (OrderViewHolder) convertView.getTag();
            }
            PagQueryOrder order = (PagQueryOrder) getItems().get(position);
            orderViewHolder.label.setText(order.getName());
            // Rows are matched to the selection by value, so two entries that share a value would
            // both be highlighted.
            if (selectedOrder == null || !selectedOrder.getValue().equals(order.getValue())) {
                orderViewHolder.label.setTextColor(OrderQueryPopup.this.getContext().getResources().getColor(R.color.text_body_color));
            } else {
                orderViewHolder.label.setTextColor(OrderQueryPopup.this.getContext().getResources().getColor(R.color.green));
            }
            return convertView;
        }

        final class OrderViewHolder {
            public ImageView icon;
            public TextView label;
        }
    }
}
