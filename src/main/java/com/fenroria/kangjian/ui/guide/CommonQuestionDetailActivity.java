/*
 * Shows one common question. onCreate reads the QuestionInfo passed under the "quesInfo" extra and
 * inflates the layout, then initView sets the title at once and requests the rest by the
 * question's id. The reply goes to CommonQuestionDetailCallback, which is given this activity.
 */
package com.fenroria.kangjian.ui.guide;

import android.os.Bundle;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.guide.QuestionInfo;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 常见问题详情
 */
public class CommonQuestionDetailActivity extends BaseActivity {
	private TextView titleView;
	TextView syscenterView, contentView;
	QuestionInfo question;

	@Override
	protected final void initView() {
		super.initView();
		titleView = (TextView) findViewById(R.id.txt_title);
		syscenterView = (TextView) findViewById(R.id.txt_syscenter);
		contentView = (TextView) findViewById(R.id.txt_content);
		// Needs question to be non-null; getExtra returns null when the extra is missing, and this
		// call would then throw.
		titleView.setText(question.getTitle());

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_TOKEN", UserManager.getToken());
		params.put("_BIZCODE", "0004");
		params.put("clientId", UserManager.getClientId());
		params.put("id", question.getId());
		// The path formats to "/1/counsel/counsel.json"; the other question screens use the same
		// path with a different _BIZCODE value.
		JsonApiClient
				.requestJsonWithQuery(String.format(
						"/%s/counsel/counsel.json", 1),
						params, new CommonQuestionDetailCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initView runs, because initView uses question straight away.
		question = (QuestionInfo) getExtra("quesInfo");
		setContentView(R.layout.tj_guide_question_detail);
		initView();
	}
}
