/*
 * Drop-down list of sort orders for the exam-center search. The first show fills the list from a
 * string-array resource, and tapping an entry marks it, redraws the list and passes a
 * HealthExamCenterRequest carrying that entry's value to onConfirm. orders is the list the adapter
 * shows, so click positions index straight into it.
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
import com.fenroria.kangjian.bean.mec.HealthExamCenterRequest;
import com.fenroria.kangjian.view.PopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 体检中心筛选(排序)
 */
public final class CategoryPopupView extends PopupView implements AdapterView.OnItemClickListener {

    private ListView listView;

    private OrderAdapter adapter;

    /**
     * Entries shown in the list; the first show while it is empty replaces it with a fresh list.
     */
    private List<PagQueryOrder> orders;

    /**
     * Last tapped entry; the adapter highlights rows whose name equals its name.
     */
    private PagQueryOrder selectedOrder;

    public CategoryPopupView(Context context) {
        super(context);
    }

    @Override protected final void onInit() {
        View btnLayout = LinearLayout.inflate(getContext(), R.layout.tc_query_type, null);
        setContentView(btnLayout);

        listView = (ListView) btnLayout.findViewById(R.id.com_listview);
        listView.setOnItemClickListener(this);

        orders = new ArrayList<PagQueryOrder>();

        adapter = new OrderAdapter(orders);
        listView.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        selectedOrder = orders.get(position);

        // Redraws the rows so the highlight moves to the new selection.
        adapter.replaceItems(orders);

        HealthExamCenterRequest request = new HealthExamCenterRequest();

        // 设置筛选排序
        request.setOrderBy(selectedOrder.getValue());

        onConfirm(request);
    }

    @Override
    public final void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        // Loads only while the list is empty, so later shows reuse the parsed entries.
        if (orders == null || orders.size() <= 0) {
            orders = new ArrayList<PagQueryOrder>();

            String[] orderVals = getContext().getResources().getStringArray(R.array.mec_query_order);

            for (String order : orderVals) {
                // Each entry has the form name:value. 'A:b' gives name A and value b, 'A' gives
                // only a name, and 'A:b:c' splits into three parts, so no value is set.
                String[] val = order.split(":");

                PagQueryOrder queryOrder = new PagQueryOrder();
                queryOrder.setName(val[0]);

                // 设置排序字段
                if (val.length == 2) {
                    queryOrder.setValue(order.split(":")[1]);
                }
                orders.add(queryOrder);
            }
            // The adapter still holds the list from onInit, so the new list must be handed to it,
            // or clicks would index a list other than the rows shown.
            adapter.replaceItems(orders);
        }
    }

    final class OrderAdapter extends BaseListAdapter<PagQueryOrder> {

        public OrderAdapter(List<PagQueryOrder> items) {
            super(CategoryPopupView.this.getContext(), items);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            OrderViewHolder holder;

            if (convertView == null) {
                holder = new OrderViewHolder();

                // Inflated only when no recycled row is passed in; the holder kept in the row's
                // tag lets recycled rows skip the view lookups.
                convertView = LinearLayout.inflate(getContext(), R.layout.com_limg_mtxt_rtxt_item, null);

                holder.icon = (ImageView) convertView.findViewById(R.id.com_l_img);
                holder.icon.setVisibility(View.GONE);

                holder.label = (TextView) convertView.findViewById(R.id.com_r_txt);

                convertView.setTag(holder);
            } else {
                holder = (OrderViewHolder) convertView.getTag();
            }

            PagQueryOrder queryOrder = getItems().get(position);

            holder.label.setText(queryOrder.getName());

            // Compares by name, so entries that share a name are all highlighted.
            if (selectedOrder != null && selectedOrder.getName().equals(queryOrder.getName())) {
                holder.label.setTextColor(getContext().getResources().getColor(R.color.green));
            } else {
                holder.label.setTextColor(getContext().getResources().getColor(R.color.text_body_color));
            }

            return convertView;
        }

        final class OrderViewHolder {

            public ImageView icon;

            public TextView label;
        }
    }
}
