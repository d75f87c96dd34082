/*
 * Form that stacks a base section (name, ID card number, sex, age, contacts button) and an
 * appointment section (mobile, date, save checkbox) vertically. A styleable attribute at index 2
 * can hide either section. Values are read back as plain field text or gathered into a UserInfo by
 * buildUserInfo, and fill methods populate the fields from beans. Clicking the date field sends an
 * HTTP GET with the center ID, so setCenterId should be called before the user taps it. Listeners,
 * callbacks and showDateDialog receive this view.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.framework.gloria.util.StringUtil;
import com.framework.gloria.util.TextViewUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.bean.user.HealthExamPeople;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.dialog.ContactsDialog;
import com.fenroria.kangjian.common.manager.HttpConnectManager;
import com.fenroria.kangjian.common.util.IdcardInfoExtractor;
import com.fenroria.kangjian.common.util.IdcardValidator;
import com.fenroria.kangjian.widget.dialog.select.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息输入的公共控件
 */
public class UserInfoInputView extends LinearLayout implements View.OnClickListener {

	EditText nameEdit;
	EditText idCardEdit;
	UserSexView sexView;
	EditText ageEdit;
	private EditText mobileEdit;
	EditText dateEdit;
	private CheckBox saveCheckBox;

	SelectDialog selectDialog;

	private Button contactsButton;

	private View baseView;
	private View appointView;

	/**
	 * Sent as sysCenterId in the date request; null until setCenterId is called.
	 */
	private String centerId;
	/** 性别字典数据 */
	List<Dictionary> sexDictionaries;
	/** 预约日期列表 */
	private List<String> dateList = new ArrayList<String>();
	IdcardValidator idcardValidator;

	public UserInfoInputView(Context context) {
		super(context);
		initView(null);
	}

	public UserInfoInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	/**
	 * Both constructors route here. Without attributes the type stays "", so neither section is
	 * hidden.
	 */
	private void initView(AttributeSet attrs) {
		String type = "";
		if (attrs != null) {
			TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.myAttr);
			// Reads the attribute at index 2 of myAttr; if it is absent the result is null and
			// both sections stay visible.
			type = array.getString(2);
			array.recycle();
		}

		// Inflated without a parent, so layout comes from the params passed to addView below.
		baseView = LinearLayout.inflate(getContext(), R.layout.user_info_base, null);
		appointView = LinearLayout.inflate(getContext(), R.layout.user_info_appoint, null);
		nameEdit = (EditText) baseView.findViewById(R.id.edt_user_name);
		contactsButton = (Button) baseView.findViewById(R.id.btn_com_use_people);
		contactsButton.setOnClickListener(this);
		idCardEdit = (EditText) baseView.findViewById(R.id.edt_user_idcard);
		sexView = (UserSexView) baseView.findViewById(R.id.rg_user_sex);
		ageEdit = (EditText) baseView.findViewById(R.id.edt_user_age);

		mobileEdit = (EditText) appointView.findViewById(R.id.edt_user_mobile);
		String hintString = getContext().getString(R.string.appoint_mobile_hint);
		// Shrinks the hint across its whole length to the text_size_12 dimension.
		CharSequence ssb = TextViewUtil.setSize(
				getContext(),
				hintString,
				0, 
				hintString.length(),
				(int) getResources().getDimension(R.dimen.text_size_12)
				);
		mobileEdit.setHint(ssb);
		
		dateEdit = (EditText) appointView.findViewById(R.id.edt_date);
		dateEdit.setOnClickListener(this);
		saveCheckBox = (CheckBox) appointView.findViewById(R.id.cb_save_userinfo);

		// 只采集基本信息
		if ("1".equals(type)) {
			appointView.setVisibility(GONE);
		}
		// 只采集预约信息
		else if ("2".equals(type)) {
			baseView.setVisibility(GONE);
		}

		// One params object serves both sections: full width, content height.
		LinearLayout.LayoutParams ps = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(baseView, ps);
		addView(appointView, ps);
		
		setOrientation(VERTICAL);
		// Sex dictionary is looked up once at construction.
		sexDictionaries = Dictionaries.INSTANCE.getDictionary("sex_type");

		idcardValidator = new IdcardValidator();
		// ID card input is handled when the field's focus changes.
		idCardEdit.setOnFocusChangeListener(new IdcardFocusListener(this));
	}

	/**
	 * 显示选择对话框
	 */
	static void showDateDialog(UserInfoInputView view) {
		// A new dialog is built on every call, replacing the previous reference.
		view.selectDialog = new SelectDialog(view.getContext());
		view.selectDialog.setOnSelectListener(new DateSelectListener(view));
		view.selectDialog.show();
	}

	/**
	 * 姓名
	 */
	public final String getName() {
		return nameEdit.getText().toString();
	}

	/**
	 * 体检人
	 * 
	 * @param people
	 */
	public final void fillFromPeople(HealthExamPeople people) {
		// Null input leaves every field unchanged.
		if (people != null) {
			nameEdit.setText(StringUtil.trim(people.getName()));
			idCardEdit.setText(StringUtil.trim(people.getIdCardNo()));
			// Age is derived from the ID card number, not taken from the bean; the untrimmed
			// number is passed.
			IdcardInfoExtractor extractor = new IdcardInfoExtractor(people.getIdCardNo());
			ageEdit.setText(String.valueOf(extractor.getAge()));
			mobileEdit.setText(StringUtil.trim(people.getMobilePhone()));
			sexView.setSexId(people.getSexId());
		}
	}

	/**
	 * 用户信息
	 * 
	 * @param userInfo
	 */
	public final void fillFromUserInfo(UserInfo userInfo) {
		// Same as fillFromPeople, but the name comes from the call name.
		if (userInfo != null) {
			nameEdit.setText(StringUtil.trim(userInfo.getCallName()));
			idCardEdit.setText(StringUtil.trim(userInfo.getIdCardNo()));
			IdcardInfoExtractor extractor = new IdcardInfoExtractor(userInfo.getIdCardNo());
			ageEdit.setText(String.valueOf(extractor.getAge()));
			mobileEdit.setText(StringUtil.trim(userInfo.getMobilePhone()));
			sexView.setSexId(userInfo.getSexId());
		}
	}

	/**
	 * 设置体检中心的ID
	 */
	public final void setCenterId(String centerId) {
		this.centerId = centerId;
	}

	/**
	 * 身份证号码
	 */
	public final String getIdCard() {
		return idCardEdit.getText().toString();
	}

	@Deprecated
	public final String getSexCode() {
		// Kept for older callers; getSexId returns the ID form.
		return sexView.getSexCode();
	}
	
	/**
	 * 性别ID
	 */
	public final String getSexId(){
		return sexView.getSexId();
	}
	
	/**
	 * 性别名称
	 */
	public final String getSexName(){
						
		return sexView.getSexName();
	}

	/**
	 * 年龄
	 */
	public final String getAge() {
		return ageEdit.getText().toString();
	}

	/**
	 * 联系方式
	 */
	public final String getMobile() {
		return mobileEdit.getText().toString();
	}
	

	/**
	 * 预约日期
	 */
	public final String getAppointDate() {
		return dateEdit.getText().toString();
	}

	/**
	 * 身份证号码是否合法
	 */
	public final boolean isIdCardValid() {
		// Validates the current field text on every call.
		return idcardValidator.isValidatedAllIdcard(idCardEdit.getText().toString());
	}

	/**
	 * 是否保存用户信息
	 */
	public final boolean isSaveUserInfo() {
		return saveCheckBox.isChecked();
	}

	/**
	 * UserInfo用户信息
	 */
	public final UserInfo buildUserInfo(){
		
		UserInfo userInfo = new UserInfo();
		userInfo.setCallName(getName());
		userInfo.setIdCardNo(getIdCard());
		// Age is the field's current text, so manual edits are kept.
		userInfo.setAge(getAge());
		userInfo.setSexId(sexView.getSexId());
		// The sex name comes from getSexText, not getSexName.
		userInfo.setSexName(sexView.getSexText());
		userInfo.setMobilePhone(getMobile());
		
		return userInfo;
		
	}
	
	@Override
	public void onClick(View v) {

		// 选择通讯录
		if (v.getId() == R.id.btn_com_use_people) {

			ContactsDialog.INSTANCE.show(getContext(), new ContactSelectListener(this));
		}

		// 选择预约日期
		if (v.getId() == R.id.edt_date) {

			// Cleared before each request so dates from an earlier request are discarded.
			dateList.clear();

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("_BIZCODE", "0004");
			params.put("sysCenterId", centerId);
			// The request completes asynchronously; AppointDateCallback handles the response with
			// this view and its context.
			HttpConnectManager.httpGet("/app/system/appointment.json", params, new AppointDateCallback(this,
					getContext()));

		}
	}

}
