/*
 * Shows the coupons that apply to the current order as a checkable list with at most one checked
 * entry, and hands the choice back through a submit button. onActivityCreated reads the
 * "couponList" and "selectCouponInfo" arguments and only then calls initView, so the adapter wraps
 * the passed list. Tapping a row toggles selectedCoupon and redraws the rows.
 * SubmitSelectionListener later reads that package-visible field.
 */
package com.fenroria.kangjian.ui.user.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class SelectableCouponFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private SelectableCouponAdapter adapter;

    private ListView listView;
    private TextView emptyView;
    private Button submitButton;
    private List<CouponInfo> couponList = new ArrayList<CouponInfo>();
    /**
     * Null means nothing is chosen; rows are matched to it by id, not by reference.
     */
    CouponInfo selectedCoupon;
    @Override
    protected void initView() {
        super.initView();

        emptyView = (TextView) getView().findViewById(R.id.txt_no_data);
        listView = (ListView) getView().findViewById(R.id.com_listview);

        listView.setOnItemClickListener(this);
        
        adapter = new SelectableCouponAdapter(couponList);
        listView.setAdapter(adapter);
        
        submitButton = (Button) getView().findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new SubmitSelectionListener(this));
        
        // The submit button is only made visible when at least one coupon exists; otherwise the
        // no-data text is shown.
        if (couponList == null || couponList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else{
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // Must run before initView so the adapter receives this list and not the initial empty
        // one.
        couponList = (List<CouponInfo>) getSerializableArg("couponList");
        selectedCoupon = (CouponInfo) getSerializableArg("selectCouponInfo");

        initView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.user_coupon_enable_list, null);
        return view;
    }

    final class SelectableCouponAdapter extends BaseListAdapter<CouponInfo> {

        public SelectableCouponAdapter(List<CouponInfo> couponInfos) {
            super(couponInfos);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            SelectableCouponViewHolder holder;
            // Rows are inflated once and then reused, and the holder kept in the tag avoids
            // repeated findViewById calls.
            if (convertView == null) {
                convertView = LinearLayout.inflate(getActivity(),
                        R.layout.user_coupon_enable_list_item, null);

                holder = new SelectableCouponViewHolder();

                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
                holder.titleView = (TextView) convertView.findViewById(R.id.item_txt1);
                holder.amountView = (TextView) convertView.findViewById(R.id.item_txt3);
                holder.dateView = (TextView) convertView.findViewById(R.id.item_txt2);

                convertView.setTag(holder);
            } else {
                holder = (SelectableCouponViewHolder) convertView.getTag();
            }

            CouponInfo couponInfo = getItems().get(position);
            // The checked state is set on every bind because a recycled row still carries the
            // previous row's state.
            if (selectedCoupon != null && selectedCoupon.getId().equals(couponInfo.getId())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            
            holder.titleView.setText(couponInfo.getCouponName());

            // The amount's string form follows the ¥ sign as is, unlike the detail screen, which
            // passes it through formatAmount.
            holder.amountView.setText("¥" + couponInfo.getAmount());

            String start = DateFormatUtil.formatDate(couponInfo.getExpiredStart()).replaceAll("-",
                    ".");
            String end = DateFormatUtil.formatDate(couponInfo.getExpiredEnd())
                    .replaceAll("-", ".");

            holder.dateView.setText(getString(R.string.yhj_valide, start, end));

            return convertView;
        }

        final class SelectableCouponViewHolder {

            public CheckBox checkBox;
            public TextView titleView;
            public TextView amountView;
            public TextView dateView;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter mAdapter = parent.getAdapter();
        CouponInfo info = (CouponInfo) mAdapter.getItem(position);

        // Tapping the checked coupon clears the choice and tapping another replaces it, which
        // keeps at most one checked.
        if (this.selectedCoupon != null && this.selectedCoupon.getId().equals(info.getId())) {
            this.selectedCoupon = null;
        } else {
            this.selectedCoupon = info;
        }
        
        // Hands the same list back to the adapter so rows are redrawn against the new selection.
        adapter.replaceItems(couponList);
    }
}
