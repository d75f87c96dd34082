/*
 * Shows the user's past coupons (request status "1") in a pull-to-load list, and opens
 * CouponDetailActivity on a tap. loadCoupons asks /1/pay/couponUnity.json for the current page
 * with a count of 20 and passes this fragment to CouponListCallback2. updateLoadMore advances page
 * and switches pull-to-load from the list size and nextCursor. Each row shows the name, the
 * validity range and one of two status images.
 */
package com.fenroria.kangjian.ui.user.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券 -- 历史优惠券
 */
public final class UsedCouponFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, XListView.OnRefreshListener {

    XListView listView;
    TextView emptyView;
    /**
     * Package-visible like listView and emptyView, so other classes in this package can update
     * them.
     */
    UsedCouponAdapter adapter;
    /**
     * Shared by reference with the adapter built in initView.
     */
    List<CouponInfo> couponList = new ArrayList<CouponInfo>();

    /**
     * Starts at 1 and is sent with each request; within this class only updateLoadMore raises it.
     */
    int page = 1;
    /**
     * Read only by updateLoadMore here; a value of 0 keeps loading more disabled.
     */
    int nextCursor = 0;

    private void loadCoupons() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0002");
        params.put("status", "1");
        // The page goes as text and the count as the integer 20, the same number updateLoadMore
        // checks against.
        params.put("page", page + "");
        params.put("count", 20);

        JsonApiClient
                .requestJsonWithQuery(
                        String.format("/%s/pay/couponUnity.json", Integer.valueOf(1)),
                                params, new CouponListCallback2(this));
    }

    // Enables loading the next page only while full pages keep coming
    void updateLoadMore() {
        // Example: with 20 rows and nextCursor 3, page goes from 1 to 2 and pull-to-load turns on;
        // with 8 rows or nextCursor 0 it turns off and page stays. The size is of the whole list,
        // not the last page.
        if (couponList.size() >= 20 && nextCursor != 0) {
            page++;
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        emptyView = (TextView) getView().findViewById(R.id.txt_no_data);
        listView = (XListView) getView().findViewById(R.id.com_listview);

        adapter = new UsedCouponAdapter(couponList);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView runs first so the list view and adapter exist before any response comes back.
        initView();

        loadCoupons();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.user_coupon_list, null);
        return view;
    }

    final class UsedCouponAdapter extends BaseListAdapter<CouponInfo> {

        public UsedCouponAdapter(List<CouponInfo> couponInfos) {
            super(couponInfos);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            UsedCouponViewHolder holder;
            if (convertView == null) {
                convertView = LinearLayout.inflate(getActivity(),
                        R.layout.user_coupon_history_list_item, null);

                holder = new UsedCouponViewHolder();

                holder.titleView = (TextView) convertView.findViewById(R.id.item_txt1);
                holder.dateView = (TextView) convertView.findViewById(R.id.item_txt2);
                holder.statusImage = (ImageView) convertView.findViewById(R.id.img_state);

                convertView.setTag(holder);
            } else {
                holder = (UsedCouponViewHolder) convertView.getTag();
            }

            CouponInfo info = getItems().get(position);

            holder.titleView.setText(info.getCouponName());

            // Hyphens become dots in both bounds before they fill the yhj_valide string.
            String start = DateFormatUtil.formatDate(info.getExpiredStart()).replaceAll("-", ".");
            String end = DateFormatUtil.formatDate(info.getExpiredEnd()).replaceAll("-", ".");

            holder.dateView.setText(getString(R.string.yhj_valide, start, end));

            // 1=已使用, 否则已过期
            if ("1".equals(info.getStatus())) {
                holder.statusImage.setImageResource(R.drawable.yhj_ysy);
            } else {
                holder.statusImage.setImageResource(R.drawable.yhj_ygq);
            }

            return convertView;
        }

        final class UsedCouponViewHolder {
            public TextView titleView;
            public TextView dateView;
            public ImageView statusImage;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter mAdapter = parent.getAdapter();
        CouponInfo info = (CouponInfo) mAdapter.getItem(position);

        // Opens the same detail screen as the current-coupon list, passing the tapped coupon under
        // "CouponInfo".
        Intent intent = new Intent(getActivity(), CouponDetailActivity.class);
        intent.putExtra("CouponInfo", info);
        startActivity(intent);
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        // Requests whatever page number updateLoadMore last left in place.
        loadCoupons();
    }
}
