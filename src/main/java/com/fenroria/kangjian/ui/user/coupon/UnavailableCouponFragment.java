/*
 * Lists the coupons that cannot be used for the current order, read-only and without click
 * handling. The list arrives in the "couponList" argument. onActivityCreated reads it before
 * calling initView, so the adapter wraps it. A null or empty list hides the list view and shows
 * the no-data text instead. Each row shows name, amount and validity range using the disabled-item
 * layout.
 */
package com.fenroria.kangjian.ui.user.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 不可享受的优惠券
 */
public final class UnavailableCouponFragment extends BaseFragment {

    private UnavailableCouponAdapter adapter;

    private ListView listView;
    private TextView emptyView;
    /**
     * Overwritten by the argument in onActivityCreated before initView reads it.
     */
    private List<CouponInfo> couponList = new ArrayList<CouponInfo>();

    @Override
    protected void initView() {
        super.initView();

        emptyView = (TextView) getView().findViewById(R.id.txt_no_data);
        listView = (ListView) getView().findViewById(R.id.com_listview);

        adapter = new UnavailableCouponAdapter(couponList);
        listView.setAdapter(adapter);
        
        // A null argument takes this branch too, so only the no-data text is shown.
        if (couponList == null || couponList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        couponList = (List<CouponInfo>) getSerializableArg("couponList");

        initView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // Reuses the layout of SelectableCouponFragment, including its submit button, which this
        // class never looks up and so leaves at the layout's own visibility.
        View view = inflater.inflate(R.layout.user_coupon_enable_list, null);
        return view;
    }

    final class UnavailableCouponAdapter extends BaseListAdapter<CouponInfo> {

        public UnavailableCouponAdapter(List<CouponInfo> couponInfos) {
            super(couponInfos);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            UnavailableCouponViewHolder holder;
            // Each row view is inflated once; later binds reuse it and the holder stored in its
            // tag.
            if (convertView == null) {
                convertView = LinearLayout.inflate(getActivity(),
                        R.layout.user_coupon_disable_list_item, null);

                holder = new UnavailableCouponViewHolder();

                holder.titleView = (TextView) convertView.findViewById(R.id.item_txt1);
                holder.amountView = (TextView) convertView.findViewById(R.id.item_txt3);
                holder.dateView = (TextView) convertView.findViewById(R.id.item_txt2);

                convertView.setTag(holder);
            } else {
                holder = (UnavailableCouponViewHolder) convertView.getTag();
            }

            CouponInfo couponInfo = getItems().get(position);
            
            holder.titleView.setText(couponInfo.getCouponName());

            // The amount's string form follows the ¥ sign without formatting.
            holder.amountView.setText("¥" + couponInfo.getAmount());

            // Hyphens in both formatted bounds become dots before they fill the yhj_valide string.
            String start = DateFormatUtil.formatDate(couponInfo.getExpiredStart()).replaceAll("-",
                    ".");
            String end = DateFormatUtil.formatDate(couponInfo.getExpiredEnd())
                    .replaceAll("-", ".");

            holder.dateView.setText(getString(R.string.yhj_valide, start, end));

            return convertView;
        }

        final class UnavailableCouponViewHolder {

            public TextView titleView;
            public TextView amountView;
            public TextView dateView;
        }
    }
}
