/*
 * Second step of claiming a health report: the user gives a relation and a person's name, confirms
 * in a dialog, and the claim request is sent. onCreate reads the token, call name, physical number
 * and phone number from the intent, then builds the views. The relation field and the submit
 * button get their own listener objects, and confirmSubmit and submitReport are static helpers
 * that take the activity. Before it is sent, the typed name replaces callName and becomes the name
 * used in the request.
 */
package com.fenroria.kangjian.ui.user.report;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.common.dialog.ConfirmDialog;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;

import java.util.HashMap;
import java.util.Map;

public class ReportGetStep2Activity extends BaseFragmentActivity {

	private Button submitButton;

	EditText peopleInput;
	TextView relationInput;
	String token;
	String physicalNo;
	String callName;
	String mobilePhoneNo;
	Dictionary examinationType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_get_step2);

		// The extras must be read before initView, because initView pre-fills the name field from
		// callName.
		token = getIntent().getStringExtra("token");
		callName = getIntent().getStringExtra("callName");
		physicalNo = getIntent().getStringExtra("physicalNo");
		mobilePhoneNo = getIntent().getStringExtra("mobilePhoneNo");
		initView();
	}

	@Override
	protected final void initView() {
		super.initView();

		relationInput = (TextView) findViewById(R.id.edt_relation);
		peopleInput = (EditText) findViewById(R.id.edt_people);
		submitButton = (Button) findViewById(R.id.btn_submit);

		relationInput.setOnClickListener(new RelationClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));

		// When callName is null or empty, the name field is left blank for the user to fill in.
		if (!StringUtil.isEmpty(callName)) {
			peopleInput.setText(StringUtil.trim(callName));
		}
	}

	// Validates the input and asks the user to confirm before submitting.
	static void confirmSubmit(ReportGetStep2Activity activity) {
		boolean valid;
		// The relation is checked first, so when both fields are empty only the relation toast
		// appears.
		if (StringUtil.isEmpty(activity.relationInput.getText())) {
			ToastUtil.show(activity.getContext(),
					activity.getString(R.string.msg_he_relation));
			valid = false;
		} else if (StringUtil.isEmpty(activity.peopleInput.getText().toString())) {
			ToastUtil.show(activity.getContext(),
					activity.getString(R.string.msg_he_people_empty));
			valid = false;
		} else {
			valid = true;
		}
		if (valid) {
			// callName is overwritten with the typed text, so the request sends the name the user
			// just confirmed rather than the intent extra.
			activity.callName = activity.peopleInput.getText().toString();
			// Concatenating with "" turns the CharSequence into a String, giving "null" if getText
			// returns null.
			String relation = "" + activity.relationInput.getText();
			// The relation and the name are joined with no separator and passed as the single
			// format argument of the confirmation text.
			String message = activity.getString(R.string.report_get_confirm,
					relation + activity.callName);
			ConfirmDialog.show(activity.getContext(), message,
					new ReportGetConfirmListener(activity));
		}
	}

	/**
	 * Builds the claim request with business code "0051" and the token taken from the intent, not
	 * from UserManager. examinationType must be set before this runs, because its id is read
	 * directly and nothing shown here assigns it.
	 */
	static void submitReport(ReportGetStep2Activity activity) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_TOKEN", activity.token);
		params.put("clientId", UserManager.getClientId());
		params.put("_BIZCODE", "0051");
		params.put("mobilePhoneNo", activity.mobilePhoneNo);
		params.put("no", activity.physicalNo);
		params.put("notById", true);
		params.put("callName", activity.callName);
		params.put("examinationTypeById", activity.examinationType.getId());
		ApiRequest.requestWithQuery("/app/system/report.json", params,
				new ReportGetCallback(activity, activity.getContext()));
	}

}
