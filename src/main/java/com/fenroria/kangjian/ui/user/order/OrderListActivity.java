/*
 * Shows the user's appointment orders as a paged, pull-to-refresh list, filtered by a month
 * condition picked from a drop-down menu. initView builds the list, its adapter over the shared
 * orders list, and the popup whose entries come from the order_query_condition array; the first
 * entry becomes the default filter. Every onResume, refresh and menu pick resets pageNo to 1 and
 * calls loadOrders, while load-more keeps the current pageNo. loadOrders posts the token, client
 * id, month filter and page to the appointment endpoint, and access$2900 then advances pageNo from
 * pages and toggles load-more. Tapping a row opens OrderDetailActivity for that order.
 */
package com.fenroria.kangjian.ui.user.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.DeviceUtil;
import com.framework.gloria.util.StringUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.base.MapBean;
import com.fenroria.kangjian.bean.user.order.OrderInfo;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.BaseHeaderView;
import com.fenroria.kangjian.view.LoadingControlView;
import com.fenroria.kangjian.view.PopupView;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both the list's item-click listener and the XListView refresh listener itself, so
 * onRefresh, onLoadMore and onItemClick below are the callbacks wired in initView.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class OrderListActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.OnRefreshListener {

    //***************************customField**********************************
    BaseHeaderView headerView;
    XListView pullListView;
    OrderListAdapter orderAdapter;
    // Backing list for orderAdapter; this same instance is passed to the adapter at construction,
    // and access$2900 reads its size to decide whether load-more stays on.
    List<OrderInfo> orders;
    PopupView queryPopup;
    // Paging info of the last reply; it starts null and nothing here assigns it, so access$2900
    // must not run before it is set.
    BasePages pages;
    // Next page to request; reset to 1 on resume, refresh and filter change, and set to
    // pages.getNo() + 1 by access$2900.
    int pageNo = 1;
    private String[] conditions;
    private ListView queryListView;
    // Key of the chosen query condition, sent as the months parameter; starts empty and is set to
    // the first condition's key in initView.
    String selectedMonth;
    LoadingControlView loadingView;
    // Set true by access$2100 when a load-more starts.
    boolean loadingMore;


    //***************************customMethod**********************************
    public OrderListActivity() {
        orders = new ArrayList<OrderInfo>();
        selectedMonth = "";
        loadingMore = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up view_load and mlistview in it.
        setContentView(R.layout.user_order_list);

        initView();
    }

    @Override
    protected final void initView() {
        super.initView();
        headerView = getHeaderView();
        headerView.getRightButton().setBackgroundResource(R.drawable.nav_menu);
        headerView.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header is given as anchor both to setTopAnchor and to showAsDropDown, so the
                // menu drops down from the header bar.
                queryPopup.setTopAnchor(headerView);
                queryPopup.showAsDropDown(headerView);
            }
        });
        loadingView = (LoadingControlView) findViewById(R.id.view_load);
        pullListView = (XListView) findViewById(R.id.mlistview);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnItemClickListener(this);

        orderAdapter = new OrderListAdapter(orders);
        pullListView.setAdapter(orderAdapter);

        //下拉Menu
        View popupView = LinearLayout.inflate(getContext(), R.layout.user_order_query_popview, null);
        queryListView = (ListView) popupView.findViewById(R.id.com_listview);
        queryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                queryPopup.dismiss();
                // The clicked condition's key becomes the filter; paging restarts at 1 so the
                // first page of the new filter is fetched, not a page number left over from the
                // old one.
                MapBean item = (MapBean) ((QueryConditionAdapter) parent.getAdapter()).getItem(position);
                selectedMonth = item.getKey();
                pageNo = 1;
                loadOrders(selectedMonth);
            }
        });
        //加载Menu选项数据
        this.conditions = getResources().getStringArray(R.array.order_query_condition);
        List<MapBean> conditionItems = new ArrayList<MapBean>();
        if (conditions != null) {
            for (int i = 0; i < conditions.length; i++) {
                // Each array entry must contain a colon: "a:b" splits to ["a","b"] and builds
                // MapBean("b","a"); an entry with no colon makes temp[1] throw
                // ArrayIndexOutOfBoundsException.
                String temp[] = conditions[i].split(":");
                MapBean bean = new MapBean(temp[1], temp[0]);
                conditionItems.add(bean);
            }
        }

        QueryConditionAdapter queryConditionAdapter = new QueryConditionAdapter(conditionItems);
        queryListView.setAdapter(queryConditionAdapter);
        queryPopup = new PopupView(getContext());
        queryPopup.setContentView(popupView);
        // With at least one condition the first key is the default filter, so the first onResume
        // load is already filtered; with none, selectedMonth stays empty.
        if (conditionItems.size() > 0) {
            selectedMonth = conditionItems.get(0).getKey();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on each return to this screen, for example back
        // from OrderDetailActivity, so the list is reloaded from page 1 every time.
        pageNo = 1;
        loadOrders(selectedMonth);
    }

    // Builds one page request from the current pageNo and the given month filter; the page size 20
    // here is the same 20 that access$2900 compares the orders count with.
    final void loadOrders(final String monthCount) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0006");
        params.put("months", StringUtil.trim(monthCount));
        params.put("paginationNo", pageNo + "");
        params.put("paginationSize", 20);
        // The request is sent with query parameters, and its reply goes to a new ai built from
        // this activity and its context.
        ApiRequest.requestWithQuery("/app/system/appointment.json", params, new ai(this, getContext()));
    }

    // Marks a load-more as running; onLoadMore calls it before loadOrders, which leaves pageNo at
    // the value access$2900 last set.
    static void access$2100(OrderListActivity activity) {
        activity.loadingMore = true;
    }

    // Restarts paging for a pull-down refresh.
    static void access$2200(OrderListActivity activity) {
        activity.pageNo = 1;
    }

    // 更新下一页页码，仍有数据时开启加载更多
    static void access$2900(OrderListActivity activity) {
        // Example: pages.getNo() 2 and getTotalNo() 3 give pageNo 3, so with 20 or more orders
        // held, load-more is enabled; getNo() 3 gives pageNo 4, which exceeds 3, so it is
        // disabled. Fewer than 20 orders held also disables it.
        activity.pageNo = activity.pages.getNo() + 1;
        if (activity.orders.size() >= 20 && activity.pageNo <= activity.pages.getTotalNo()) {
            activity.pullListView.setPullLoadEnable(true);
        } else {
            activity.pullListView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onRefresh() {
        access$2200(this);
        loadOrders(selectedMonth);
    }

    @Override
    public void onLoadMore() {
        access$2100(this);
        loadOrders(selectedMonth);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(getContext(), OrderDetailActivity.class);
        // The item is taken from the parent's adapter, not from orders, so the position is
        // resolved by whatever adapter the list reports.
        OrderInfo item = (OrderInfo) parent.getAdapter().getItem(position);
        i.putExtra("orderId", item.getId());
        startActivity(i);
    }

    // Renders each OrderInfo row with package name, examinee, appointment date and a state text
    // whose color and wording depend on the state code and remaining days.
    final class OrderListAdapter extends BaseListAdapter<OrderInfo> {

        public OrderListAdapter(List<OrderInfo> list) {
            super(OrderListActivity.this, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated only when no recycled view is given; the child views found are
            // cached in a ViewHolder stored as the view's tag and reused on later calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LinearLayout.inflate(getContext(), R.layout.user_order_list_item, null);
                holder.avatar = (NetImageView) convertView.findViewById(R.id.order_item_img_icon);
                holder.name = (TextView) convertView.findViewById(R.id.order_item_txt_name);
                holder.user = (TextView) convertView.findViewById(R.id.order_item_txt_user);
                holder.date = (TextView) convertView.findViewById(R.id.order_item_txt_date);
                holder.state = (TextView) convertView.findViewById(R.id.order_item_txt_state);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OrderInfo item = getItems().get(position);

            holder.avatar.setImageUrl(item.getCoverPictureUrl() + "@!img1");
            holder.name.setText(DateFormatUtil.getPackageDisplayName(getContext(), item.getCustomTypeCode(), item.getPackageName()));
            // The second format argument is passed as an empty string.
            holder.user.setText(getString(R.string.health_exam_people, item.getName(), "", item.getAge()));
            holder.date.setText(getString(R.string.appointment_date, DateFormatUtil.formatDate(item.getBoExaminationDate())));

            // Every branch sets both color and text, because a recycled row would otherwise keep
            // the previous order's state.
            if ("order_hospital_examination".equals(item.getStateCode())) {
                // leftDays is compared with "0" as a decimal: above zero shows the countdown,
                // exactly zero the today text, and anything else the out-of-date text.
                if (BigDecimalUtil.compare(item.getLeftDays(), "0") == 1) {
                    holder.state.setTextColor(getResources().getColor(R.color.text_tip_color));

                    TextView textView = holder.state;
                    Context context = getContext();
                    String leftDays = item.getLeftDays();
                    String tip = context.getString(R.string.schedule_state_doing, leftDays);
                    SpannableString spannableString = new SpannableString(tip);
                    // This assumes the formatted tip ends with leftDays followed by one character.
                    // Example: a 10-character tip with leftDays "12" gives start 7 and end 10, so
                    // the color and 12 size cover the digits plus that last character, while the
                    // 16 size span below covers only 7 to 9, the two digits.
                    int start = tip.length() - leftDays.length() - 1;
                    int end = tip.length();

                    ForegroundColorSpan clickSpan = new ForegroundColorSpan(Color.parseColor("#ff9405"));
                    spannableString.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.text_size_12));
                    spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.text_size_16));
                    spannableString.setSpan(sizeSpan2, start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    textView.setText(spannableString);
                } else if (BigDecimalUtil.compare(item.getLeftDays(), "0") == 0) {
                    holder.state.setTextColor(getResources().getColor(R.color.green));
                    holder.state.setText(getString(R.string.schedule_state_tody));
                } else {
                    holder.state.setTextColor(getResources().getColor(R.color.orange));
                    holder.state.setText(getString(R.string.schedule_state_out_date2));
                }
            } else if ("order_hospital_payment".equals(item.getStateCode())) {
                holder.state.setTextColor(getResources().getColor(R.color.green));
                holder.state.setText(item.getStateName());
            } else {
                holder.state.setTextColor(getResources().getColor(R.color.text_tip_color));
                holder.state.setText(item.getStateName());
            }

            return convertView;
        }

        final class ViewHolder {
            public NetImageView avatar;
            public TextView name;
            public TextView user;
            public TextView date;
            public TextView state;
        }
    }


    // Shows the value of each MapBean as a plain padded text row in the drop-down menu; the key is
    // what the item click reads.
    final class QueryConditionAdapter extends BaseListAdapter<MapBean> {

        public QueryConditionAdapter(List<MapBean> list) {
            super(OrderListActivity.this, list);
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built on every call and convertView is ignored, which the
            // ViewHolder lint suppression above allows; padding is 10 dp on each side, converted
            // to pixels.
            TextView text = new TextView(getContext());
            text.setPadding(DeviceUtil.dip2px(10), DeviceUtil.dip2px(10), DeviceUtil.dip2px(10), DeviceUtil.dip2px(10));
            text.setText(getItems().get(position).getValue());

            return text;
        }

    }

}
