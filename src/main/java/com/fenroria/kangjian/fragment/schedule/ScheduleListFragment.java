/*
 * Lists the user's upcoming exam orders as colored cards in a pull-to-refresh list with paging.
 * loadOrders posts the token, client id, page number and size to the order endpoint.
 * ScheduleLoadCallback then resets or extends scheduleList, sets pageNo and toggles load-more.
 * Refresh and resume restart from page 1, and load-more requests the page the callback set. Each
 * card's color and state text come from the schedule's leftDays, and tapping a card opens
 * ScheduleDetailActivity.
 */
package com.fenroria.kangjian.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.StringUtil;
import com.framework.gloria.util.TextViewUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.schedule.ScheduleInfo;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.schedule.ScheduleDetailActivity;
import com.fenroria.kangjian.view.LoadingControlView;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的体检列表
 */
public final class ScheduleListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        XListView.OnRefreshListener {

    /**
     * Switches between the content and empty views after each load.
     */
    LoadingControlView loadingView;

    XListView listView;
    ScheduleListAdapter adapter;

    private SpannableString outdateHint;

    /**
     * Null until the first successful load, when ScheduleLoadCallback creates it; the adapter
     * starts with this null value.
     */
    List<ScheduleInfo> scheduleList = null;
    // 要加载的页码
    int pageNo = 1;
    // 分页返回信息 
    BasePages pagination;

    /**
     * 按颜色设置卡片的上、中、下背景
     */
    private void applyCardStyle(View view, String style) {
        // Any other style string leaves the card's backgrounds untouched.
        if ("blue".equals(style)) {
            view.findViewById(R.id.view_top).setBackgroundResource(R.drawable.schedule_blue_top_bg);
            view.findViewById(R.id.view_body).setBackgroundColor(getResources().getColor(R.color.schedule_blue));
            view.findViewById(R.id.view_bottom).setBackgroundResource(R.drawable.schedule_blue_bottom_bg);
        } else if ("orange".equals(style)) {
            view.findViewById(R.id.view_top).setBackgroundResource(R.drawable.schedule_orange_top_bg);
            view.findViewById(R.id.view_body).setBackgroundColor(getResources().getColor(R.color.schedule_orange));
            view.findViewById(R.id.view_bottom).setBackgroundResource(R.drawable.schedule_orange_bottom_bg);
        } else if ("green".equals(style)) {
            view.findViewById(R.id.view_top).setBackgroundResource(R.drawable.schedule_green_top_bg);
            view.findViewById(R.id.view_body).setBackgroundColor(getResources().getColor(R.color.schedule_green));
            view.findViewById(R.id.view_bottom).setBackgroundResource(R.drawable.schedule_green_bottom_bg);
        }
    }

    @Override
    protected final void initView() {
        super.initView();
        
        loadingView = (LoadingControlView) getView().findViewById(R.id.view_load);

        listView = (XListView) getView().findViewById(R.id.com_listview);
        listView.setOnRefreshListener(this);
        adapter = new ScheduleListAdapter(scheduleList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        
        String hint = getString(R.string.schedule_state_out_date);
        // getDimension returns the size in pixels, truncated to int here before it sizes the
        // hint's second line.
        int width = (int) getResources().getDimension(R.dimen.text_size_14);
        // The span runs from just after the first newline to the end. With no newline it starts at
        // 0 and covers all the text.
        outdateHint = TextViewUtil.setSize(hint, 
        		hint.indexOf("\n") + 1, 
        		hint.length(), width);
    }

    /**
     * 刷新事件响应
     */
    @Override
    public final void onRefresh() {
        pageNo = 1;
        loadOrders();
    }

    /**
     * 加载更多动作响应
     */
    @Override
    public final void onLoadMore() {
        // Relies on pageNo already being the next page, as set by the last successful load.
        loadOrders();
    }

    /**
     * 加载预约列表.
     */
    private void loadOrders() {
    	Map<String, Object> params = new HashMap<String, Object>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        // Same endpoint as the history screen; only this _BIZCODE value differs.
        params.put("_BIZCODE", "0001");
        params.put("paginationNo", String.valueOf(pageNo));
        // Must stay 20, because ScheduleLoadCallback disables load-more when fewer than 20 rows
        // are held.
        params.put("paginationSize", 20);
        ApiRequest.requestWithQuery("/app/user/order.json", 
        		params, new ScheduleLoadCallback(this, this.getActivity()));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.schedule_list, null);
    }
    
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the list view's own adapter, so position is resolved against what
        // the list actually holds.
        ScheduleInfo item = (ScheduleInfo) adapterView.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), ScheduleDetailActivity.class);
        intent.putExtra("createdDate", item.getSubmitDate());
        intent.putExtra("boExaminationDate", item.getBoExaminationDate());
        intent.putExtra("name", item.getName());
        intent.putExtra("orderId", item.getId());
        intent.putExtra("state", item.getStateCode());
        intent.putExtra("leftDays", item.getLeftDays());
        intent.putExtra("", item.getSysCenterId());
        this.startActivity(intent);
    }
    
    /**
     * Page被显示时加载订单数据
     */
    @Override
    public final void onResume() {
    	super.onResume();
    	// Each showing reloads from page 1, so the list reflects current order states.
    	pageNo = 1;
        loadOrders();
    }

    /**
     * Builds one card per ScheduleInfo: center name, a state line chosen from leftDays, a plan
     * line with name and booked exam date, and the order number.
     */
    final class ScheduleListAdapter extends BaseListAdapter<ScheduleInfo> {
        public ScheduleListAdapter(List<ScheduleInfo> schedules) {
            super(schedules);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LinearLayout.inflate(getActivity(), R.layout.schedule_list_item, null);
                vh.planText = (TextView) convertView.findViewById(R.id.item_txt1);
                vh.stateText = (TextView) convertView.findViewById(R.id.item_txt2);
                vh.centerText = (TextView) convertView.findViewById(R.id.item_txt3);
                vh.orderNoText = (TextView) convertView.findViewById(R.id.item_txt4);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            ScheduleInfo schedule = getItems().get(position);
            vh.centerText.setText(schedule.getSysCenterName());
            // leftDays is compared with "0". A result of 1 shows the days-left state, 0 shows the
            // exam-today text, and anything else shows the out-of-date hint on an orange card. For
            // example, "3" gives a blue card stating 3 days.
            if(BigDecimalUtil.compare(schedule.getLeftDays(), "0") == 1){
            	vh.stateText.setText(getString(R.string.schedule_state_doing, schedule.getLeftDays()));
            	vh.stateText.setTextColor(getResources().getColor(R.color.schedule_doing_state));
            	applyCardStyle(convertView, "blue");
            }else if(BigDecimalUtil.compare(schedule.getLeftDays(), "0") == 0){
            	vh.stateText.setText("今天早上去体检");
            	vh.stateText.setTextColor(getResources().getColor(R.color.schedule_doing_state));
            	applyCardStyle(convertView, "blue");
            }else {
            	// Each branch sets the text color and card style, because a recycled row still
            	// carries the previous row's look.
            	vh.stateText.setTextColor(getResources().getColor(R.color.schedule_out_date_state));
            	vh.stateText.setText(outdateHint);
            	applyCardStyle(convertView, "orange");
            }
            
            // Matching the user's own call name blanks the name in the plan line; other names are
            // shown as they are.
            String name = schedule.getName();
            // 名字区分为：本人、用户名字
            name = StringUtil.trim(name).equals(UserManager.getUserInfo().getCallName()) ? "" : name;
            String date = DateFormatUtil.formatDate(schedule.getBoExaminationDate());
            String scheduleText = getString(R.string.schedule_plan, name, date);
            vh.planText.setText(scheduleText);
            vh.orderNoText.setText(schedule.getOrderNo()+"");
            return convertView;
        }

        /**
         * Holds the four text views so recycled rows skip findViewById.
         */
        final class ViewHolder {
            public TextView planText,stateText, centerText, orderNoText;
        }
        
	}
}
