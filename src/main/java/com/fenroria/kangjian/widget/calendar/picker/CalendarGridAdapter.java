/*
 * Backs one month page: the constructor turns the given Calendar into 42 consecutive Dates
 * covering that month and its edges, and getView draws each as a day number colored by whether it
 * falls in that month, backed by the selection or today color, and struck through with tag "0"
 * unless its yyyy-MM-dd form is in AppCache.dates, then plain with tag "1". DayClickListener reads
 * that tag.
 */
package com.fenroria.kangjian.widget.calendar.picker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.framework.gloria.util.TextViewUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.util.ToastUtil2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * CalendarGridAdapter
 * 
 */
public final class CalendarGridAdapter extends BaseAdapter {
	private Context context;
	private Calendar month = Calendar.getInstance();
	private Calendar selectedCal = Calendar.getInstance();
	private Calendar spareCal = Calendar.getInstance();
	private Calendar todayCal = Calendar.getInstance();
	private int currentMonth = 0;
	ArrayList<Date> days;
	Resources resources;

	/**
	 * CalendarGridAdapter(Context c, Calendar monthCalendar)
	 */
	public CalendarGridAdapter(Context c, Calendar monthCalendar) {
		// Keeps the caller's Calendar, which buildDays moves, so callers pass a copy.
		month = monthCalendar;
		context = c;
		this.resources = context.getResources();
		days = buildDays();
	}

	/**
	 * 判断两个日期是否在同一天
	 * @return Boolean
	 */
	private static Boolean isSameDay(Date date1, Date date2) {
		// Compares the calendar day only, ignoring time of day, through the Date getters in the
		// default time zone.
		if (date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth() && date1.getDate() == date2.getDate()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 获取一个6*7的日历表，包含前后月的一些日期数据
	 * @return ArrayList<Date>
	 */
	private ArrayList<Date> buildDays() {
		month.set(Calendar.DAY_OF_MONTH, 1);
		this.currentMonth = month.get(Calendar.MONTH);
		// Days back to the Monday on or before the 1st: DAY_OF_WEEK runs 1 (Sunday) to 7, so
		// Monday gives 0 and Sunday gives -1, set to 6.
		int firstDay = (month.get(Calendar.DAY_OF_WEEK)) - 2;
		if (firstDay < 0) {firstDay = 6; }
		month.add(Calendar.DAY_OF_WEEK, -firstDay);
		// One more day back, so the first cell is the Sunday before that Monday: a 1st on
		// Wednesday lands in cell 3, on Monday in cell 1, on Sunday in cell 7.
		month.add(Calendar.DAY_OF_MONTH, -1);
		ArrayList<Date> alldays = new ArrayList<Date>();
		// Six rows of seven, so even a 31-day month starting in cell 7 ends in cell 37.
		for (int i = 1; i <= 42; i++) {
			alldays.add(month.getTime());
			month.add(Calendar.DAY_OF_MONTH, 1);
		}
		
		return alldays;
	}

	@Override
	public final int getCount() {
		return this.days.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.days.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v;
		if (convertView == null) {
			v = inflater.inflate(R.layout.calendar_yvyue_item, null);
		}else {
            v = convertView;
        }
		TextView dayView = (TextView)v.findViewById(R.id.txt_day);
        Date date = (Date)this.getItem(position);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String day = cal.get(Calendar.DAY_OF_MONTH) + "";
        // Reset on every call because a reused convertView may still carry "1" from another day.
        v.setTag("0");
        // Days are struck through by default; only dates found in AppCache.dates get plain text.
        dayView.setText(TextViewUtil.addDeleteLine(day, 0, day.length()));
        int month = cal.get(Calendar.MONTH);
        if(month == this.currentMonth){
        	dayView.setTextColor(resources.getColor(R.color.calendar_text_currmonth));
        } else{
        	dayView.setTextColor(resources.getColor(R.color.calendar_text_othermonth));
        }
        
        //是否是选中的日期
        if (isSameDay(this.selectedCal.getTime(), date)) {
        	v.setBackgroundColor(resources.getColor(R.color.calendar_bg_selection));
        }else if (isSameDay(this.todayCal.getTime(), date)) {
        	v.setBackgroundColor(resources.getColor(R.color.calendar_bg_today));
        }else {
        	v.setBackgroundColor(Color.TRANSPARENT);
        }
        
		//可预约的日期去掉删除线，并标记为可选
		boolean hasfolglight = false;
		// With no AppCache.dates every day stays struck through and tagged "0", so no day can be
		// picked.
		if(AppCache.dates == null || AppCache.dates.size() == 0){
			
		}else{
			// AppCache.dates entries must be zero-padded yyyy-MM-dd strings to match.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String date3 = sdf.format(cal.getTime());
			ToastUtil2.log("显示日期="+date3);
			if(AppCache.dates.contains(date3)){
				hasfolglight = true;
			}
		}
		if(hasfolglight){
   		 	dayView.setText(day);
   		 	v.setTag("1");
        }
		
		return v;
	}

	/**
	 * days is built once in the constructor; this only redraws, with getView rereading
	 * AppCache.dates.
	 */
	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
