/*
 * Lists past exam orders in a pull-to-refresh list with paging. loadOrders posts the token, client
 * id, page number and page size to the order endpoint. ScheduleHistoryLoadCallback then fills
 * scheduleList, swaps it into the adapter, advances pageNo and toggles load-more. Refresh and
 * resume reset pageNo to 1 so the callback starts the list over, while load-more reuses the page
 * number the callback left. Tapping an item opens ScheduleDetailActivity unless its order is
 * cancelled.
 */
package com.fenroria.kangjian.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.framework.gloria.util.TextViewUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.schedule.ScheduleInfo;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.schedule.ScheduleDetailActivity;
import com.fenroria.kangjian.view.LoadingControlView;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 体检进度列表
 */
public final class ScheduleHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        XListView.OnRefreshListener {
    private SpannableString outdateHint;
    /**
     * Last paging block parsed from a response; pageNo and the load-more switch are derived from
     * it.
     */
    BasePages pagination;
    /**
     * Set to the server's page number plus one after each load, so onLoadMore asks for the
     * following page.
     */
    int pageNo = 1;
    XListView listView;
    ScheduleAdapter adapter;
    /**
     * Null until the first page loads; ScheduleHistoryLoadCallback creates the list and then clears it on
     * each page-1 load.
     */
    List<ScheduleInfo> scheduleList = null;
    LoadingControlView loadingView;

    private void loadOrders() {
        Map<String, Object> param = new HashMap<String, Object>();
        // paginationSize 20 must match the 20-row threshold in ScheduleHistoryLoadCallback that enables
        // load-more.
        param.put("_TOKEN", UserManager.getToken());
        param.put("clientId", UserManager.getClientId());
        // This screen and ScheduleListFragment call the same endpoint and differ only in this
        // _BIZCODE value.
        param.put("_BIZCODE", "0002");
        // The page number is sent as a string and the size as an Integer.
        param.put("paginationNo", pageNo + "");
        param.put("paginationSize", 20);
        /*提交给服务端*/
        ApiRequest.requestWithQuery("/app/user/order.json", param,
                new ScheduleHistoryLoadCallback(this, getActivity()));
    }

    @Override
    protected void initView() {
        super.initView();
        loadingView = (LoadingControlView) getView().findViewById(R.id.view_load);
        listView = (XListView) getView().findViewById(R.id.com_listview);
        listView.setOnRefreshListener(this);
        // The adapter starts with the still-null list and gets a real one later through
        // replaceItems.
        adapter = new ScheduleAdapter(scheduleList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        String s = getString(R.string.schedule_state_out_date);
        // The text after the first newline gets size 18. For example, "ab\ncd" gives index 3, so
        // the span covers "cd". With no newline, indexOf gives -1, index becomes 0, and the whole
        // string is sized.
        int index = s.indexOf("\n") + 1;
        outdateHint = TextViewUtil.setSize(s, index, s.length(), 18);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_list, null);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list view's own adapter rather than the adapter field, so
        // position is resolved against what the list actually holds.
        Adapter adapter = (Adapter) parent.getAdapter();
        ScheduleInfo item = (ScheduleInfo) adapter.getItem(position);
        //订单取消
        if ("order_cancel".equals(item.getStateCode())) {
            // An "order_cancel" state stops here with a toast, and no details are opened.
            ToastUtil.show(getActivity(), "订单日程已取消，无法查看");
        } else {
            // Passes the schedule's fields as extras, plus the whole item under "item", to
            // ScheduleDetailActivity.
            Intent intent = new Intent(getActivity(), ScheduleDetailActivity.class);
            intent.putExtra("createdDate", item.getSubmitDate());
            intent.putExtra("boExaminationDate", item.getBoExaminationDate());
            intent.putExtra("name", item.getName());
            intent.putExtra("orderId", item.getId());
            intent.putExtra("state", item.getStateCode());
            intent.putExtra("", item.getSysCenterId());
            intent.putExtra("leftDays", item.getLeftDays());
            intent.putExtra("item", item);
            startActivity(intent);/*启动订单日程Activity*/
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback clear the list instead of appending.
        pageNo = 1;
        loadOrders();
    }

    @Override
    public void onLoadMore() {
        // pageNo already points past the last loaded page, so this fetches the next one.
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the page is shown, so order states are fetched again.
        pageNo = 1;
        loadOrders();
    }

    /**
     * Renders each ScheduleInfo as a green card showing the center name, a cancelled or done line
     * with a date, and the order number.
     */
    final class ScheduleAdapter
            extends BaseListAdapter<ScheduleInfo> {

        public ScheduleAdapter(List<ScheduleInfo> items) {
            super(items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ScheduleViewHolder holder;
            // Green card colors and the done-state text color are set only when a row is inflated.
            // Every row shares them, and recycled views keep them.
            if (convertView == null) {
                holder = new ScheduleViewHolder();
                convertView = LinearLayout.inflate(getActivity(), R.layout.schedule_list_item, null);
                holder.titleText = (TextView) convertView.findViewById(R.id.item_txt1);
                holder.stateText = (TextView) convertView.findViewById(R.id.item_txt2);
                holder.timeText = (TextView) convertView.findViewById(R.id.item_txt3);
                convertView.setTag(holder);
                holder.stateText.setTextColor(getResources().getColor(R.color.schedule_done_state));
                holder.orderNoText = (TextView) convertView.findViewById(R.id.item_txt4);
                convertView.findViewById(R.id.view_top).setBackgroundResource(R.drawable.schedule_green_top_bg);
                convertView.findViewById(R.id.view_body).setBackgroundColor(getResources().getColor(R.color.schedule_green));
                convertView.findViewById(R.id.view_bottom).setBackgroundResource(R.drawable.schedule_green_bottom_bg);

            } else {
                holder = (ScheduleViewHolder) convertView.getTag();
            }
            ScheduleInfo schedule = (ScheduleInfo) getItems().get(position);
            holder.timeText.setText(schedule.getSysCenterName());


            String holderText = null;
            String userName = schedule.getName();
            // If the trimmed name equals the signed-in user's call name, the line uses "我" (me)
            // instead.
            if (StringUtil.trim(userName).equals(UserManager.getUserInfo().getCallName())) {
                userName = "我";
            }
            //订单取消
            if ("order_cancel".equals(schedule.getStateCode())) {
                // Cancelled orders show the cancel state with the last modified date. Every other
                // state shows done with the actual exam date.
                holder.stateText.setText(R.string.schedule_state_cancel);
                holderText = getString(R.string.schedule_cancel,
                        userName, DateFormatUtil.formatDate(schedule.getLastModifiedDate()));
            } else {
                holder.stateText.setText(R.string.schedule_state_done);
                holderText = getString(R.string.schedule_done,
                        userName, DateFormatUtil.formatDate(schedule.getAcExaminationDate()));
            }

            holder.titleText.setText(holderText);
            holder.orderNoText.setText("体检订单: " + schedule.getOrderNo());
            return convertView;
        }

        /**
         * Caches the four text views so recycled rows skip findViewById.
         */
        final class ScheduleViewHolder {

            public TextView titleText;
            public TextView stateText;
            public TextView timeText;
            public TextView orderNoText;
        }

    }

}
