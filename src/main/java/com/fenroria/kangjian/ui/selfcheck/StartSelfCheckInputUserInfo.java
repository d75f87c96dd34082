/*
 * Collects the respondent's name, sex, age and type, then requests the questionnaire for the type
 * id received in the launching intent. The entered values are kept in package-visible fields
 * because QuestionBlockCallback reads them after the reply arrives and passes them on to
 * StartSelfCheck. No request is sent until every required field passes its check.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写评估者信息，获取问卷后开始自查
 */
public class StartSelfCheckInputUserInfo extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit, ageEdit;
    private RadioGroup typeGroup, sexGroup;

    /**
     * Set in onClick just before the request and read later by QuestionBlockCallback;
     * questionTypeId comes from the launching intent in onCreate.
     */
    String questionTypeId, name, age, sexCode, userTypeCode;

    @Override
    protected final void initView() {
        super.initView();
        getHeaderView().setTitle(getString(R.string.selfcheck_userinfo_title));
        typeGroup = (RadioGroup) findViewById(R.id.rg_people_type);
        nameEdit = (EditText) findViewById(R.id.edt_people_name);
        sexGroup = (RadioGroup) findViewById(R.id.rg_people_sex);
        ageEdit = (EditText) findViewById(R.id.edt_people_age);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionTypeId = getIntent().getStringExtra("questionTypeId");
        // The layout must be set before initView, since initView looks up each view by id and
        // would get null otherwise.
        setContentView(R.layout.selfcheck_input_userinfo);
        initView();
    }

    @Override
    public void onClick(View v) {
        name = ViewUtil.edtValue(nameEdit);
        age = ViewUtil.edtValue(ageEdit);
        // Checks run in the order name, sex, age and stop at the first failure, showing one toast.
        // The type group is not checked at all.
        if (StringUtil.isEmpty(name)) {
            ToastUtil.show(getContext(), getString(R.string.msg_name_empty));
        } else if (sexGroup.getCheckedRadioButtonId() == -1) {
            ToastUtil.show(getContext(), getString(R.string.msg_sex_empty));
        } else if (StringUtil.isEmpty(age)) {
            ToastUtil.show(getContext(), getString(R.string.msg_age_empty));
        } else {
            // Any checked sex other than the male button maps to "female". The user type is "2"
            // only for the other-person button and "1" otherwise, including when nothing in
            // typeGroup is checked.
            sexCode = sexGroup.getCheckedRadioButtonId() == R.id.rb_sex_m ? "male" : "female";
            userTypeCode = typeGroup.getCheckedRadioButtonId() == R.id.rb_people_other ? "2" : "1";
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("_TOKEN", UserManager.getToken());
            params.put("clientId", UserManager.getClientId());
            params.put("_BIZCODE", "0003");
            params.put("questionTypeId", questionTypeId);
            // The reply goes to QuestionBlockCallback, which caches the questions and opens the
            // answering screen.
            JsonApiClient.requestJsonWithQuery(String.format("/%s/selfcheck/questionnaireType.json", "1"),
                    params, new QuestionBlockCallback(this));
        }
    }
}
