/*
 * Shows the steps of one appointment order as a numbered list and opens a page for the tapped
 * step. onActivityCreated reads the order fields from the arguments. initView then uses the order
 * state to pick a notice, binds the adapter and requests the step list, which
 * ScheduleOrderLoadCallback later puts into the adapter. Tapping row 1 resolves the exam center,
 * directly or through ScheduleCenterCallback, and opens its location page through openCenterFlow;
 * rows 2 to 5 open their own flow pages and row 0 does nothing. The overdue notice opens a date
 * picker whose listener uses this fragment's calendar and order id.
 */
package com.fenroria.kangjian.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.bean.schedule.ScheduleThings;
import com.fenroria.kangjian.common.dialog.DialogHelper2;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.service.HealthExamCenterLoader;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.schedule.flow.ScheduleThingsFlow1Activity;
import com.fenroria.kangjian.ui.schedule.flow.ScheduleThingsFlow2Activity;
import com.fenroria.kangjian.ui.schedule.flow.ScheduleThingsFlow3Activity;
import com.fenroria.kangjian.ui.schedule.flow.ScheduleThingsFlow4Activity;
import com.fenroria.kangjian.ui.schedule.flow.ScheduleThingsFlow5Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的预约详情页
 */
public final class ScheduleOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    
    /**
     * Created in initView; ScheduleOrderLoadCallback fills it through replaceItems once the step
     * list arrives.
     */
    ScheduleThingsAdapter adapter;
    /**
     * Empty until the load reply comes; the callback then replaces this reference and passes the
     * new list to the adapter.
     */
    List<ScheduleThings> things = new ArrayList<ScheduleThings>();

    TextView doneView, noView;

    private ListView listView;

    /**
     * 订单不在待体检状态时，所有步骤显示为已完成.
     */
    boolean stepsDone;

    /**
     * Created in onActivityCreated after initView; only the date listener reads it, after the user
     * taps the notice.
     */
    Calendar calendar;
    /**
     * Built when the fragment is constructed and handed to the date picker by
     * ScheduleDateClickListener.
     */
    DialogHelper2.DateSelectListener dateListener = new ScheduleDateListener(this);
    
    private String leftDays, createdDate, boExaminationDate, name, state, sysCenterId;

    /**
     * Read from the arguments; used by the step request and by the date listener's request.
     */
    String orderId;

    @Override
    protected final void initView() {
        super.initView();
        getHeaderView().setTitle("" + StringUtil.trim(name) + ")");
        doneView = (TextView) getView().findViewById(R.id.st_state_done);
        noView = (TextView) getView().findViewById(R.id.st_state_no);
        // With an empty state neither notice is shown and stepsDone keeps its default false, so
        // the steps keep the status the server sends.
        if (!StringUtil.isEmpty(state)) {
            // Any state other than this one counts as finished: the done notice shows, and the
            // load callback then marks every step with status "1".
            if (!"order_hospital_examination".equals(state)) {
                doneView.setVisibility(View.VISIBLE);
                stepsDone = true;
            } else {
                stepsDone = false;
                // The comparison is numeric on strings, e.g. leftDays "0" or "-2" shows the
                // tappable notice and "3" hides it; only in this case can a new date be chosen.
                if (BigDecimalUtil.compare(leftDays, "0") <= 0) {
                    noView.setVisibility(View.VISIBLE);
                    noView.setOnClickListener(new ScheduleDateClickListener(this));
                }
            }
        }
        listView = (ListView) getView().findViewById(R.id.com_listview);
        adapter = new ScheduleThingsAdapter(things);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        
        // Business code 0003 asks for the step list of this order, sent as query parameters.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0003");
        params.put("orderId", orderId);
        // The list stays empty until this callback replaces the adapter's items.
        ApiRequest.requestWithQuery("/app/user/order.json", params, 
        		new ScheduleOrderLoadCallback(this, this.getActivity()));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be set by whoever creates this fragment, and these fields must be
        // filled before initView, which reads state, name, leftDays and orderId.
        orderId = getArguments().getString("orderId");
        state = getArguments().getString("state");
        sysCenterId = getArguments().getString("");
        name = getArguments().getString("name");
        createdDate = getArguments().getString("createdDate");
        boExaminationDate = getArguments().getString("boExaminationDate");
        leftDays = getArguments().getString("leftDays");
        initView();
        // Created after initView, because the calendar is needed only once the date picker returns
        // a date.
        calendar = Calendar.getInstance();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent; the returned view becomes the fragment's root view, which
        // initView searches with getView().
        return inflater.inflate(R.layout.schedule_things, null);
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position,
    		 final long id) {
    	// Row 0 opens no page.
    	if (position == 0) {
    		return;
    	}
        ScheduleThings thing = (ScheduleThings) adapterView.getAdapter().getItem(position);
        Intent intent = new Intent();
		intent.putExtra("item", thing);
		// Row 1 needs exam-center data, so it goes through the center lookup rather than a fixed
		// activity class.
		if(position == 1){
			final String stepName = thing.getStepName();
			
			// The loader may return the center at once and is also given ScheduleCenterCallback;
			// that callback path also ends in openCenterFlow with the same step name, or a toast
			// when it gets null.
			HealthExamCenter center = HealthExamCenterLoader.getHealthExamCenter(
                    getActivity(), sysCenterId, new ScheduleCenterCallback(this, stepName));
            if (center != null) {
                    openCenterFlow(stepName, center);
            }
		}else{
			// Rows 2 to 5 map one to one onto the flow 2 to flow 5 activities, each receiving the
			// tapped step as the "item" extra.
			Class<?> cls = null;
			if(position == 2){
				cls = ScheduleThingsFlow2Activity.class;
			}else if(position == 3){
				cls = ScheduleThingsFlow3Activity.class;
			}else if(position == 4){
				cls = ScheduleThingsFlow4Activity.class;
			}else if(position == 5){
				cls = ScheduleThingsFlow5Activity.class;
			}
			intent.setClass(this.getActivity(), cls);
			startActivity(intent);
		}
    }

    /**
     * 打开预约体检地点流程页面
     */
    void openCenterFlow(final String title, final HealthExamCenter center) {
        // If either coordinate is empty, per StringUtil.hasEmpty, no map page opens; the first
        // toast shows the raw latitude and longitude values.
        if (StringUtil.hasEmpty(center.getLatitude(), center.getLongitude())) {
            ToastUtil2.show(""+center.getLatitude() + "lon=" + center.getLongitude());
            ToastUtil.show(getActivity(), "");
        } else {
            // Passes the center's coordinates, address, both phone numbers and service time as
            // extras, and uses the step name as the page title.
            Intent intent = new Intent(getActivity(), ScheduleThingsFlow1Activity.class);
            intent.putExtra("lat", center.getLatitude());
            intent.putExtra("lon", center.getLongitude());
            intent.putExtra("title", title);
            intent.putExtra("address", center.getAddress());
            intent.putExtra("appoint", center.getAppointmentTelephone());
            intent.putExtra("counsel", center.getConsultPhone());
            intent.putExtra("server", center.getServiceTime());
            startActivity(intent);
        }
    }

    /**
     * Draws each step row: a numbered label, a two-image status marker, an optional date, and
     * alternating row colours.
     */
    final class ScheduleThingsAdapter extends BaseListAdapter<ScheduleThings> {
        public ScheduleThingsAdapter(List<ScheduleThings> things) {
            super(things);
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            // Reuses recycled rows through the ViewHolder tag, so every visual property below must
            // be set on every call, or a recycled row keeps the old one.
            ViewHolder vh;
            if (view == null) {
                vh = new ViewHolder();
                view = LinearLayout.inflate(getActivity(), R.layout.schedule_things_list_item, null);
                vh.stepText = (TextView) view.findViewById(R.id.item_txt1);
                vh.dateText = (TextView) view.findViewById(R.id.item_txt2);
                vh.selectView = (ViewGroup) view.findViewById(R.id.item_view_select);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            
            ScheduleThings thing = getItems().get(position);
            // Numbers are 1-based, e.g. position 0 shows "1. " followed by the step name.
            vh.stepText.setText((position+1) + ". "+ thing.getStepName());
            // Status "1" means done: the first image gets the green colour and the second the "on"
            // icon; any other value gets the cut-off-line colour and the "off" icon.
            if("1".equals(thing.getStepStatus())){
            	ImageView imageView_1 = (ImageView)vh.selectView.getChildAt(0);
            	ImageView imageView_2 = (ImageView)vh.selectView.getChildAt(1);
            	imageView_1.setBackgroundColor(getResources().getColor(R.color.green));
            	imageView_2.setImageResource(R.drawable.icon_xz_on);
            	// Even positions get white and odd ones list_item_on_bg, so the icon background
            	// matches the row colour set at the end of this method.
            	if(position % 2 == 0){
        			imageView_2.setBackgroundColor(getResources().getColor(R.color.white));
        		}else{
        			imageView_2.setBackgroundColor(getResources().getColor(R.color.list_item_on_bg));
        		}
            	
            }else {
            	ImageView imageView_1 = (ImageView)vh.selectView.getChildAt(0);
        		ImageView imageView_2 = (ImageView)vh.selectView.getChildAt(1);
        		imageView_1.setBackgroundColor(getResources().getColor(R.color.cut_off_line));
        		imageView_2.setImageResource(R.drawable.icon_xzn);
        		if(position % 2 == 0){
        			imageView_2.setBackgroundColor(getResources().getColor(R.color.white));
        		}else{
        			imageView_2.setBackgroundColor(getResources().getColor(R.color.list_item_on_bg));
        		}
            }
            // Step order 1 shows the order's creation date and step order 2 the exam date; any
            // other step hides the date, which also clears a date left on a recycled row.
            if(thing.getOrderNum() == 1){
            	vh.dateText.setVisibility(View.VISIBLE);
            	vh.dateText.setText(DateFormatUtil.formatDate(createdDate));
            }else if(thing.getOrderNum() == 2){
            	vh.dateText.setVisibility(View.VISIBLE);
            	vh.dateText.setText(DateFormatUtil.formatDate(boExaminationDate));
            }else {
            	vh.dateText.setVisibility(View.GONE);
            }
            if(position % 2 == 0){
    			view.setBackgroundColor(getResources().getColor(R.color.white));
    		}else{
    			view.setBackgroundColor(getResources().getColor(R.color.list_item_on_bg));
    		}
            return view;
        }

        /**
         * Caches the row's child views so findViewById runs only when a row is first inflated.
         */
        final class ViewHolder {
            public TextView stepText, dateText;
            public ViewGroup selectView;
        }

    }

}
