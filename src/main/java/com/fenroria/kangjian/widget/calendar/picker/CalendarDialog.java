/*
 * Shows a month calendar picker whose ViewFlipper holds three grids: the shown month, the next and
 * the previous. The prev and next buttons check hasPrevMonth or hasNextMonth against the range of
 * AppCache.dates, flip the page, step the shared month, year and displayCal fields and retitle.
 * When the slide ends, AnimationEndListener calls refreshGrids to rebuild the grids around the new
 * displayCal. A tap on an open day goes to DayClickListener, which stores it, dismisses the dialog
 * and hands the date string to the listener.
 */
package com.fenroria.kangjian.widget.calendar.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.widget.calendar.TwoDigitFormat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class CalendarDialog extends Dialog {
	private CalendarGridAdapter prevAdapter;
	private CalendarGridAdapter nextAdapter;
	private CalendarGridAdapter currentAdapter;
	private GridView prevGrid;
    private GridView nextGrid;
    private GridView currentGrid;
    private Context context;
	ViewFlipper flipper;
	private TextView monthTitle;
	private ImageView prevButton;
	private ImageView nextButton;
	/**
	 * Marks the month on screen; refreshGrids gives the adapters only copies of it, because they
	 * move the Calendar they receive.
	 */
	Calendar displayCal = Calendar.getInstance();
	Calendar selectedCal = Calendar.getInstance();
	private Calendar todayCal = Calendar.getInstance();
	ValueCallback listener;
	Animation slideLeftIn;
	Animation slideLeftOut;
	Animation slideRightIn;
	Animation slideRightOut;
	/**
	 * Zero-based month as in Calendar.MONTH (0 to 11) and the year of the page on screen; the
	 * month listeners step and wrap them, then copy them into displayCal.
	 */
	int month = 0;
	int year = 0;
	private int firstDayOfWeek = 2; //星期一

	/**
	 * CalendarDialog
	 * 
	 */
	public CalendarDialog(Context context) {
		super(context, R.style.theme_dialog);
		this.context = context;
		//设置视图
		setContentView(LinearLayout.inflate(getContext(), R.layout.calendar_yvyue, null));
		View rootView = LinearLayout.inflate(getContext(),
				R.layout.calendar_yvyue, null);
		this.setContentView(rootView);

		//找到控件
		monthTitle = (TextView) rootView.findViewById(R.id.currentMonth);
		prevButton = (ImageView) rootView.findViewById(R.id.prevMonth);
		nextButton = (ImageView) rootView.findViewById(R.id.nextMonth);
		// Java runs field initializers such as prevClickListener and nextClickListener right after
		// super(), so they are already set here.
		prevButton.setOnClickListener(prevClickListener);
		nextButton.setOnClickListener(nextClickListener);
		flipper = (ViewFlipper)rootView.findViewById(R.id.flipper);
		
    	// Moved to the 1st before month and year are read; the title adds one to the zero-based
    	// MONTH, so 0 reads as 01.
    	displayCal.set(Calendar.DAY_OF_MONTH, 1);
    	month = displayCal.get(Calendar.MONTH);
    	year = displayCal.get(Calendar.YEAR);
    	
    	//设置当前月的文本
    	monthTitle.setText(displayCal.get(Calendar.YEAR) + "-" + TwoDigitFormat.format2(displayCal.get(Calendar.MONTH) + 1));
    	
		//从星期几开始到当月几号
    	int firstDay = (displayCal.get(Calendar.DAY_OF_WEEK)) - 2;
		if (firstDay < 0) {firstDay = 6; }
		displayCal.add(Calendar.DAY_OF_WEEK, -firstDay);
    	
    	this.todayCal.setTimeInMillis(System.currentTimeMillis());
		this.todayCal.setFirstDayOfWeek(this.firstDayOfWeek);
		if (this.selectedCal.getTimeInMillis() == 0) {
			this.displayCal.setTimeInMillis(System.currentTimeMillis());
			this.displayCal.setFirstDayOfWeek(this.firstDayOfWeek);
		} else {
			this.displayCal.setTimeInMillis(this.selectedCal.getTimeInMillis());
			this.displayCal.setFirstDayOfWeek(this.firstDayOfWeek);
		}
    	this.displayCal = displayCal;
		refreshGrids();
		slideLeftIn = AnimationUtils.loadAnimation(context,
				R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(context,
				R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(context,
				R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(context,
				R.anim.slide_right_out);
		slideLeftIn.setAnimationListener(flipListener);
		slideLeftOut.setAnimationListener(flipListener);
		slideRightIn.setAnimationListener(flipListener);
		slideRightOut.setAnimationListener(flipListener); 
	}

	/**
	 * 刷新Gridview
	 */
	final void refreshGrids(){
		// Three copies, since each CalendarGridAdapter moves its Calendar to its first cell;
		// passing displayCal itself would shift the month on screen.
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		Calendar cal3 = Calendar.getInstance();
		cal1.setTime(displayCal.getTime());
		cal2.setTime(displayCal.getTime());
		cal3.setTime(displayCal.getTime());
		
		//初始化页表控件,并设置adapter
		this.prevGrid = this.createGrid();
    	cal1.add(Calendar.MONTH, -1);
    	this.prevAdapter = new CalendarGridAdapter(this.context, cal1);
    	this.prevGrid.setAdapter(this.prevAdapter);
    	this.prevGrid.setId(55);
    	
		//当前月
    	this.currentGrid = this.createGrid();
		this.currentAdapter = new CalendarGridAdapter(this.context, cal2);
		this.currentGrid.setAdapter(this.currentAdapter);
		this.currentGrid.setId(55);
    	
		//下个月
    	this.nextGrid = this.createGrid();
    	cal3.add(Calendar.MONTH, 1);
    	this.nextAdapter = new CalendarGridAdapter(this.context, cal3);
    	this.nextGrid.setAdapter(this.nextAdapter);
    	this.nextGrid.setId(55);
		
		//清空flipper视图中的所有子视图
		if(flipper.getChildCount() != 0){
			flipper.removeAllViews();
		}
		
		// From the current grid at index 0, showNext moves to the next month and showPrevious
		// wraps around to the last child, the previous month.
		this.flipper.addView(this.currentGrid);
		this.flipper.addView(this.nextGrid);
		this.flipper.addView(this.prevGrid);
		updateTitle();
	}
	
	/**
	 * 更换标题
	 */
	final void updateTitle() {
		// Zero-based MONTH plus one, padded: MONTH 8 gives a title ending "-09".
		String selectedDate = this.displayCal.get(Calendar.YEAR) + "-" + TwoDigitFormat.format2(this.displayCal.get(Calendar.MONTH) + 1);
		monthTitle.setText(selectedDate);
	}
	
	/**
	 * 判断是否有下一月
	 * @return true 有下一月, 反之没有
	 */
	final boolean hasNextMonth(){
		boolean hasNext = false;
		if(AppCache.dates == null || AppCache.dates.size() == 0){
			
		}else{
			try{
				DateFormat dft = new SimpleDateFormat("yyyy-MM");
				// This assumes AppCache.dates is in ascending order, so the last entry is the latest.
				// Only its yyyy-MM prefix is parsed.
				Date last = dft.parse(AppCache.dates.get(AppCache.dates.size() - 1));
				// month + 1 is the shown month and one more is the next; month 11 gives 13, which
				// wraps to 1 of the following year.
				int nextMonth = (month + 1 + 1) == 13 ? 1 : (month + 1 + 1);
				int nextYear = (month + 1 + 1) == 13 ? (year + 1) : year;
				String nextText = nextYear + "-" + nextMonth;
				Date next = dft.parse(nextText);
				// Both sides parse to the first of a month, so the step is allowed up to the month
				// of the last entry; a ParseException returns false.
				if(next.after(last)){
					hasNext = false;
				}else{
					hasNext = true;
				}
			}catch(ParseException e){
				ToastUtil2.log("data format error" + e.getMessage());
			}
		}
		return hasNext;
	}
	
	/**
	 * 判断是否有上一月
	 * @return true 有上一月, 反之没有
	 */
	final boolean hasPrevMonth(){
		boolean hasPre = false;
		if(AppCache.dates == null || AppCache.dates.size() == 0){
			
		}else{
			try{
				DateFormat dft = new SimpleDateFormat("yyyy-MM");
				String firstText = AppCache.dates.get(0);
				Date first = dft.parse(firstText);
				// month + 1 - 1 is month, which as a one-based number is the previous month; month
				// 0 wraps to 12 of the year before.
				int prevMonth = (month + 1 - 1) == 0 ? 12 : (month + 1 - 1);
				int prevYear = (month + 1 - 1) == 0 ? (year - 1) : year;
				String prevText = prevYear + "-" + prevMonth;
				System.out.println("pre first date=" + firstText);
				System.out.println("pre date=" + prevYear + "-" + prevMonth);
				Date prev = dft.parse(prevText);
				// Allowed unless the previous month starts before the month of the first entry; a
				// parse failure returns false.
				if(prev.before(first)){
					hasPre = false;
				}else{
					hasPre = true;
				}
			}catch(ParseException e){
				ToastUtil2.log("data format error=" + e.getMessage());
			}
		}
		return hasPre;
	}

	/**
	 * 创建GridView
	 * @return 日历表
	 */
	private GridView createGrid() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		GridView gr = new GridView(this.getContext());
		gr.setScrollContainer(false);
		gr.setNumColumns(7);
		gr.setVerticalScrollBarEnabled(false);
		gr.setBackgroundColor(this.getContext().getResources().getColor(R.color.calendar_background));
		gr.setGravity(Gravity.CENTER_VERTICAL);
		// Transparent selector so the tap highlight does not cover the backgrounds the adapter
		// sets.
		gr.setSelector(new ColorDrawable(0));
		gr.setVerticalSpacing(1);
		gr.setHorizontalSpacing(1);
		gr.setOnItemClickListener(itemClickListener);
		gr.setLayoutParams(layoutParams);
		return gr;
	}
	
	/**
	 * OnItemClickListener
	 */
	AdapterView.OnItemClickListener itemClickListener = new DayClickListener(this);


	/**
	 * OnClickListener,前一个月  prevClickListener
	 */
	private View.OnClickListener prevClickListener = new PrevMonthClickListener(this);
	
	/**
	 * OnClickListener,下一个月 nextClickListener
	 */
	private View.OnClickListener nextClickListener = new NextMonthClickListener(this);


	/**
	 * setSelectListener
	 */
	public final void setSelectListener(ValueCallback listener) {
		// Receives the picked day as a yyyy-MM-dd string; without one, a pick only dismisses the
		// dialog.
		this.listener = listener;
	}


	Animation.AnimationListener flipListener = new AnimationEndListener(this);
}
