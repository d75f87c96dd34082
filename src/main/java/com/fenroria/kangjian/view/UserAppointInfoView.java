/*
 * Collects a person's appointment details: name, ID card number, sex, age, marital status and
 * mobile number. The fields can be filled from a HealthExamPeople or a UserInfo, read back one by
 * one through the getters, or packed into a new UserInfo by buildUserInfo. The sex and marriage
 * option lists are loaded while the view is built, so the fill methods have options to select. A
 * button opens the contacts dialog to pick a saved exam person.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.framework.gloria.util.StringUtil;
import com.framework.gloria.util.TextViewUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.bean.user.HealthExamPeople;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.util.IdCardInfo;
import com.fenroria.kangjian.common.util.IdCardValidator;
import com.fenroria.kangjian.common.dialog.ContactsDialog;

import java.util.List;

/**
 * 用户信息适用视图
 * 	包括用户基本信息
 *
 */
public class UserAppointInfoView extends LinearLayout implements View.OnClickListener {
	private View contentView;

	EditText nameInput;
	EditText idCardInput;
	UserSexView sexView;
	EditText ageInput;
	private UserMarriageView marriageView;
	private EditText mobileInput;

	List<Dictionary> dictionaries;
	IdCardValidator idCardValidator;
	private Button peopleButton = null;

	public UserAppointInfoView(Context context) {
		super(context);
		initView();
	}

	public UserAppointInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {

		contentView = LinearLayout.inflate(getContext(),
				R.layout.user_appoint_info, null);
		android.widget.LinearLayout.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The inflated layout fills the width and takes its own height.
		addView(contentView, lp);

		setOrientation(LinearLayout.VERTICAL);

		nameInput = (EditText) contentView.findViewById(R.id.edt_user_name);
		peopleButton = (Button) contentView.findViewById(R.id.btn_com_use_people);
		peopleButton.setOnClickListener(this);
		idCardInput = (EditText) contentView.findViewById(R.id.edt_user_idcard);
		sexView = (UserSexView) contentView.findViewById(R.id.rg_user_sex);
		// Must run before setPeople or setUserInfo, since UserSexView ignores setSexId and
		// setSexCode until its options are loaded.
		sexView.loadSexOptions();

		ageInput = (EditText) contentView.findViewById(R.id.edt_user_age);
		marriageView = (UserMarriageView) contentView
				.findViewById(R.id.rg_user_marriage);
		// Creates one radio button per marriage entry, giving setMarriageCode buttons to match.
		marriageView.loadMarriageList();

		mobileInput = (EditText) contentView.findViewById(R.id.edt_user_mobile);
		String s = getContext().getString(R.string.appoint_mobile_hint);
		// Sizes the whole hint string to the text_size_12 dimension, truncated from float pixels
		// to int.
		mobileInput.setHint(TextViewUtil.setSize(s, 0, s.length(),
				(int) getResources().getDimension(R.dimen.text_size_12)));

		dictionaries = Dictionaries.INSTANCE.getDictionary("");
		idCardValidator = new IdCardValidator();

		idCardInput.setOnFocusChangeListener(new IdCardFocusListener(this));
	}

	/**
	 * 获取用户的婚姻状态码
	 *
	 * @return 婚姻状态码
	 */
	public final String getMarriageCode() {
		return marriageView.getMarriageCode();
	}

	/**
	 * 设置用户信息视图内容
	 *
	 * @param p
	 *            用户信息
	 */
	public final void setPeople(HealthExamPeople p) {
		// A null person leaves every field unchanged. Age is derived from the ID card number only
		// when that number is non-empty and valid; otherwise the age field keeps its previous
		// text.
		if (p != null) {
			nameInput.setText(StringUtil.trim(p.getName()));
			idCardInput.setText(StringUtil.trim(p.getIdCardNo()));
			if (!StringUtil.isEmpty(p.getIdCardNo())
					&& idCardValidator.isValid(p.getIdCardNo())) {
				IdCardInfo idCardInfo = new IdCardInfo(p.getIdCardNo());
				ageInput.setText(String.valueOf(idCardInfo.getAge()));
			}
			mobileInput.setText(StringUtil.trim(p.getMobilePhone()));
			sexView.setSexId(p.getSexId());
			marriageView.setMarriageCode(p.getMarryStateCode());
		}
	}

	public final void setUserInfo(UserInfo p) {

		if (p != null) {
			nameInput.setText(StringUtil.trim(p.getCallName()));
			idCardInput.setText(StringUtil.trim(p.getIdCardNo()));
			if (!StringUtil.isEmpty(p.getIdCardNo())
					&& idCardValidator.isValid(p.getIdCardNo())) {
				IdCardInfo idCardInfo = new IdCardInfo(p.getIdCardNo());
				ageInput.setText(String.valueOf(idCardInfo.getAge()) + "");
			}
			mobileInput.setText(StringUtil.trim(p.getMobilePhone()));

			// A non-empty sex code takes priority over the sex id; when both are empty the sex
			// selection is left as it was.
			if (!StringUtil.isEmpty(p.getSexCode())) {
				sexView.setSexCode(p.getSexCode());
			} else if (!StringUtil.isEmpty(p.getSexId())) {
				sexView.setSexId(p.getSexId());
			}
			String marryStateCode = StringUtil.trim(p.getMarryStateCode());
			marriageView.setMarriageCode(marryStateCode);
		}
	}

	/**
	 * 获取当前用户名
	 *
	 * @return 用户名
	 */
	public final String getName() {
		return nameInput.getText().toString();
	}


	/**
	 * 获取当前身份证号
	 *
	 * @return 身份证号
	 */
	public final String getIdCard() {
		return idCardInput.getText().toString();
	}

	/**
	 * 获取当前用户性别ID
	 *
	 * @return 用户性别ID
	 */
	public final String getSexId() {
		return sexView.getSexId();
	}

	/**
	 * 获取用户性别编码
	 *
	 * @return 用户性别编码
	 */
	public final String getSexCode() {
		return sexView.getSexCode();
	}

	/**
	 * 获取用户年龄
	 *
	 * @return 用户年龄（String）
	 */
	public final String getAge() {
		return ageInput.getText().toString();
	}

	/**
	 * 获取用户手机号
	 *
	 * @return 手机号
	 */
	public final String getMobile() {
		return mobileInput.getText().toString();
	}

	/**
	 * 判断当前输入的身份证号是否有效
	 * @return true ：有效
	 */
	public final boolean isIdCardValid() {
		// Validates the text currently in the field, not any value loaded earlier.
		return idCardValidator.isValid(idCardInput.getText().toString());
	}

	/**
	 * 获取用户信息对象UserInfo
	 *
	 * @return 用户信息-UserInfo
	 */
	public final UserInfo buildUserInfo() {
		// Builds a new object from the current widget state on every call; sex and marriage values
		// are empty strings when nothing is checked.
		UserInfo info = new UserInfo();
		info.setCallName(getName());
		info.setIdCardNo(getIdCard());
		info.setAge(getAge());
		info.setSexId(sexView.getSexId());
		info.setSexCode(sexView.getSexCode());
		info.setSexName(sexView.getSexName());
		info.setMobilePhone(getMobile());
		info.setMarryStateCode(marriageView.getMarriageCode());
		return info;
	}


	@Override
	public void onClick(View v){
		// The dialog is given a HealthExamClickListener built with this view.
		if(v.getId() == R.id.btn_com_use_people ){
			// 弹出联系人对话框选择体检人
			HealthExamClickListener clickListener = new HealthExamClickListener(this);
			ContactsDialog.INSTANCE.show(getContext(), clickListener);
		}
	}
}
