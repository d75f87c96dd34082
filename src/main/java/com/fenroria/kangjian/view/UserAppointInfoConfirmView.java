/*
 * Shows a user's details for confirming an appointment, with a date field and a checkbox for
 * keeping those details. Callers fill it through bindUserInfo and setSysCenterId, then read the
 * chosen date and checkbox. Tapping the date field sends a query for the center's dates and hands
 * this view to the callback. The static helpers open a date picker bound to a given view and prune
 * tomorrow from the shared date list.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.DateUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.GlobalData;
import com.fenroria.kangjian.common.manager.RequestManager;
import com.fenroria.kangjian.widget.picker.dialog.AppointDatePickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约信息 确认页面
 */
public class UserAppointInfoConfirmView extends LinearLayout implements
		View.OnClickListener {

	private View contentView;
	private TextView nameText;
	private TextView idCardText;
	private TextView sexText;
	private TextView ageText;
	private TextView marriageText;
	private TextView mobileText;
	private CheckBox saveUserInfoCheckBox; // 记住用户信息

	AppointDatePickerDialog dialog;

	EditText appointDateEdit;

	/**
	 * Sent with the date query; stays null until setSysCenterId is called.
	 */
	private String sysCenterId;

	private List<String> appointDates = new ArrayList<String>();

	public UserAppointInfoConfirmView(Context context) {
		super(context);
		initViews();
	}

	public UserAppointInfoConfirmView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * 弹出预约日期选择框
	 */
	static void showDatePickerDialog(UserAppointInfoConfirmView view) {
		// Each call creates a fresh dialog and overwrites the view's reference, so only the latest
		// one is kept.
		view.dialog = new AppointDatePickerDialog(view.getContext());
		view.dialog.setOnDateSelectListener(new AppointDateSelectListener(view));
		view.dialog.show();
	}

	/**
	 * 17点以后不能再预约明天，从可预约日期中去掉明天
	 */
	static void removeTomorrowIfPastCutoff() {
		// The hour comes from the "HH" format (00 to 23), and any compare result other than -1
		// counts as the cutoff reached; the list in GlobalData is shared, so it changes in place
		// for every reader.
		if (BigDecimalUtil.compare(DateUtil.currentTime("HH"), "17") != -1) {
			String tomorrow = DateUtil.tomorrow("yyyy-MM-dd");
			if (GlobalData.availableDates.contains(tomorrow)) {
				GlobalData.availableDates.remove(tomorrow);
			}
		}
	}

	private void initViews() {
		// 加载布局
		contentView = LinearLayout.inflate(getContext(),
				R.layout.user_appoint_info_confirm, null);
		// The layout is inflated without a parent, so it gets full width and its own height only
		// through these params.
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(contentView, params);
		// 绑定视图
		nameText = (TextView) contentView.findViewById(R.id.txt_user_name);
		idCardText = (TextView) contentView.findViewById(R.id.txt_user_idcard);
		sexText = (TextView) contentView.findViewById(R.id.txt_user_sex);
		ageText = (TextView) contentView.findViewById(R.id.txt_user_age);
		marriageText = (TextView) contentView
				.findViewById(R.id.txt_user_marriage);
		mobileText = (TextView) contentView.findViewById(R.id.txt_user_mobile);
		appointDateEdit = (EditText) contentView.findViewById(R.id.txt_he_date);
		saveUserInfoCheckBox = (CheckBox) contentView
				.findViewById(R.id.cb_save_userinfo);

		// Only the date field gets this listener, which is why onClick handles a single id.
		appointDateEdit.setOnClickListener(this);
	}

	/**
	 * 绑定用户信息
	 */
	public final void bindUserInfo(UserInfo ui) {
		// A null user leaves every field as it was.
		if (ui == null)
			return;
		nameText.setText(StringUtil.trim(ui.getCallName()));
		idCardText.setText(StringUtil.trim(ui.getIdCardNo()));
		ageText.setText(ui.getAge());
		mobileText.setText(StringUtil.trim(ui.getMobilePhone()));

		Dictionary sex = null;
		// The code takes priority over the id; if both are empty or the lookup finds nothing, the
		// sex field keeps its earlier text.
		if (!StringUtil.isEmpty(ui.getSexCode())) { // 有值，按code查找
			sex = Dictionaries.INSTANCE.getDictionaryByCode("sex_type",
					ui.getSexCode());
		} else if (!StringUtil.isEmpty(ui.getSexId())) { // 有值，按id查找
			sex = Dictionaries.getSexInfo(ui.getSexId());
		}

		if (sex != null) {
			sexText.setText(sex.getName());
		}

		// Unlike sex, the marriage text is always overwritten, even when the code is missing.
		String marry = Dictionaries.getMarriageName(ui.getMarryStateCode());
		marriageText.setText(marry);
	}

	/**
	 * 设置预约日期到页面
	 */
	public final void setAppointDate(String date) {
		appointDateEdit.setText(date);
	}

	/**
	 * 是否保存用户信息
	 */
	public final boolean isSaveUserInfoChecked() {
		return saveUserInfoCheckBox.isChecked();
	}

	/**
	 * Hides the checkbox's parent, so the whole row around it disappears, not just the box.
	 */
	public final void hideSaveUserInfoBox() {
		((View) saveUserInfoCheckBox.getParent()).setVisibility(View.GONE);
	}

	public final void setSysCenterId(String id) {
		sysCenterId = id;
	}

	/**
	 * 获取预约体检日期
	 */
	public final String getAppointDate() {
		return String.valueOf(appointDateEdit.getText());
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.txt_he_date:
			// 查询体检中心可预约日期
			appointDates.clear();

			// The old date list is cleared before the server is asked again; the query carries the
			// business code and the center id set earlier.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("_BIZCODE", "0004");
			params.put("sysCenterId", sysCenterId);
			RequestManager.request("/app/system/appointment.json", params,
					new AppointDateQueryCallback(this));
			break;
		}

	}
}
