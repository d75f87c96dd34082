/*
 * Shows the user's current coupons (request status "0") page by page in a pull-to-load list, and
 * opens CouponDetailActivity on a tap. loadCoupons sends the page number and a count of 20 to
 * /1/pay/couponUnity.json. CouponListCallback writes the result back into this fragment's
 * package-visible list, page, nextCursor, views and adapter, and advances page when more may
 * follow. onActivityCreated builds the views before the first request, because the callback
 * touches listView, emptyView and adapter.
 */
package com.fenroria.kangjian.ui.user.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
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
 * 我的优惠券 -- 当前优惠券
 */
public final class UnusedCouponFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, XListView.OnRefreshListener {

    /**
     * Package-visible so CouponListCallback can switch pull-to-load and visibility on it.
     */
    XListView listView;
    TextView emptyView;
    UnusedCouponAdapter adapter;
    /**
     * Shared with the adapter and rewritten by CouponListCallback, which clears it for page 1 and
     * appends to it for later pages.
     */
    List<CouponInfo> couponList = new ArrayList<CouponInfo>();

    /**
     * Starts at 1; CouponListCallback raises it after a response that leaves at least 20 items
     * with a nonzero cursor, so each load-more asks for the next page.
     */
    int page = 1;
    /**
     * Last "next_cursor" from the server; 0 keeps loading more disabled.
     */
    int nextCursor = 0;

    private void loadCoupons() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0002");
        params.put("status", "0");
        // The page goes as text and the count as the integer 20, which matches the 20-item check
        // in CouponListCallback.
        params.put("page", page + "");
        params.put("count", 20);

        JsonApiClient
                .requestJsonWithQuery(
                        String.format("/%s/pay/couponUnity.json", Integer.valueOf(1)),
                                params, new CouponListCallback(this));
    }

    @Override
    protected void initView() {
        super.initView();

        emptyView = (TextView) getView().findViewById(R.id.txt_no_data);
        listView = (XListView) getView().findViewById(R.id.com_listview);

        adapter = new UnusedCouponAdapter(couponList);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views must exist before loadCoupons, whose callback writes to them.
        initView();

        loadCoupons();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_coupon_list, null);
        return view;
    }

    final class UnusedCouponAdapter extends BaseListAdapter<CouponInfo> {

        public UnusedCouponAdapter(List<CouponInfo> couponInfos) {
            super(couponInfos);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            UnusedCouponViewHolder holder;
            if (convertView == null) {
                convertView = LinearLayout.inflate(getActivity(),
                        R.layout.user_coupon_current_list_item, null);

                holder = new UnusedCouponViewHolder();

                holder.titleView = (TextView) convertView.findViewById(R.id.item_txt1);
                holder.amountView = (TextView) convertView.findViewById(R.id.item_txt3);
                holder.dateView = (TextView) convertView.findViewById(R.id.item_txt2);
                holder.hintView = (TextView) convertView.findViewById(R.id.item_txt4);

                convertView.setTag(holder);
            } else {
                holder = (UnusedCouponViewHolder) convertView.getTag();
            }

            CouponInfo couponInfo = getItems().get(position);

            holder.titleView.setText(couponInfo.getCouponName());
            
            // The hint shows only for a non-empty hint other than "0"; otherwise it is set to GONE
            // so a recycled row does not keep an earlier hint.
            if(!StringUtil.isEmpty(couponInfo.getExpiredHint()) && !"0".equals(couponInfo.getExpiredHint())){
            	holder.hintView.setVisibility(View.VISIBLE);
            }else{
            	holder.hintView.setVisibility(View.GONE);
            }

            // The amount's string form follows the ¥ sign without formatting.
            holder.amountView.setText("¥" + couponInfo.getAmount());

            String start = DateFormatUtil.formatDate(couponInfo.getExpiredStart()).replaceAll("-",
                    ".");
            String end = DateFormatUtil.formatDate(couponInfo.getExpiredEnd())
                    .replaceAll("-", ".");

            holder.dateView.setText(getString(R.string.yhj_valide, start, end));

            return convertView;
        }

        final class UnusedCouponViewHolder {

            public TextView titleView;
            public TextView amountView;
            public TextView dateView;
            public TextView hintView;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter mAdapter = parent.getAdapter();
        CouponInfo info = (CouponInfo) mAdapter.getItem(position);

        // The tapped coupon is passed whole under "CouponInfo", the key CouponDetailActivity
        // reads.
        Intent intent = new Intent(getActivity(), CouponDetailActivity.class);
        intent.putExtra("CouponInfo", info);
        startActivity(intent);

    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        // Uses the page number already advanced by the last successful response, so new rows
        // append instead of restarting the list.
        loadCoupons();
    }
}
