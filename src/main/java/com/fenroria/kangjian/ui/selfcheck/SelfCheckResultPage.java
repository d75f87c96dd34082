/*
 * Result screen for one questionnaire, named by the "questionnaireId" extra. If "showLoad" is set,
 * onCreate first opens SelfCheckAnalyse for a result with request code 234; otherwise it submits
 * straight away with the current city code from BaiduLocalService. When the analysis returns,
 * state 1 submits the same way, and any other state opens SelfCheckMyCheck on tab 1 and closes
 * this screen. The submit button opens OrderCollectUserinfoActivity, and a city popup anchored
 * under the header reports its choice to SessionCallbacks.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.selfcheck.SelfCheckResult;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.service.BaiduLocalService;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;
import com.fenroria.kangjian.ui.user.order.OrderCollectUserinfoActivity;
import com.fenroria.kangjian.view.BaseHeaderView;
import com.fenroria.kangjian.view.PopupView;
import com.fenroria.kangjian.view.popupview.CitySysCenterView;

import java.util.HashMap;
import java.util.Map;

public class SelfCheckResultPage extends BaseFragmentActivity implements View.OnClickListener {
    private BaseHeaderView headerView;

    private Button submitButton;

    private boolean showLoad;
    String questionnaireId;
    private CitySysCenterView cityPopup;

    // select city callback
    PopupView.PopupCallback cityListener = new SessionCallbacks(this);

    /**
     * Sends the questionnaire id with the login token and client id; the reply is handled by
     * SubmitCallback.
     */
    final void submitQuestionnaire(String cityCode) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0011");
        params.put("", questionnaireId);

        // city_id is sent only when a city code is present, so an empty or missing code leaves the
        // key out of the request.
        if (!StringUtil.isEmpty(cityCode)) {
            params.put("city_id", cityCode);
        }

        JsonApiClient.requestJsonWithQuery(String.format("/%s/selfcheck/questionnaireInstance.json", "1"), params,
                new SubmitCallback(this));
    }

    /**
     * 初始化组件
     */
    @Override
    protected final void initView() {
        super.initView();
        headerView = getHeaderView();
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        cityPopup = new CitySysCenterView(getContext());
        // The popup is built once here and reused by each showCityPopup call.
        cityPopup.setCallback(cityListener);
    }

    /**
     * Stays null until something else fills it; the detail link in onClick does nothing until
     * then.
     */
    SelfCheckResult questionnaireResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionnaireId = getIntent().getStringExtra("questionnaireId");
        // showLoad defaults to false, so without the extra the questionnaire is submitted at once.
        showLoad = getIntent().getBooleanExtra("showLoad", false);
        setContentView(R.layout.selfcheck_result);
        initView();

        if (showLoad) {
            Intent intent = new Intent(getContext(), SelfCheckAnalyse.class);
            intent.putExtra("questionnaireId", questionnaireId);
            // 234 is the request code that onActivityResult checks to spot the analysis screen's
            // reply.
            startActivityForResult(intent, 234);
        } else {
            submitQuestionnaire(BaiduLocalService.INSTANCE.getCurrentCity().getCityCode());
        }
    }

    public final void showCityPopup() {
        // The popup is anchored to the header and drops down below it.
        cityPopup.setTopAnchor(headerView);
        cityPopup.showAsDropDown(headerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and replies for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 234) {
            // A missing "state" extra reads as 0, which takes the branch that opens My Self-Check.
            int state = data.getIntExtra("state", 0);

            /**
             * 上传城市编码
             */
            if (state == 1) {
                submitQuestionnaire(BaiduLocalService.INSTANCE.getCurrentCity().getCityCode());
            }
            /**
             * 跳转到我的自查
             */
            else {
                Intent intent = new Intent(getContext(), SelfCheckMyCheck.class);
                intent.putExtra("selectPage", 1);
                // CLEAR_TOP reuses a SelfCheckMyCheck already on the back stack, and finish then
                // removes this screen too.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The detail screen opens only once a result has been loaded, and it gets the user name
        // and the has-index and has-questionnaire flags from that result.
        if (v.getId() == R.id.txt_detail) {
            if (questionnaireResult != null) {
                Intent intent = new Intent(getContext(), SelfCheckEvaluate.class);
                intent.putExtra("", questionnaireId);
                intent.putExtra("userName", questionnaireResult.getUser_name());
                intent.putExtra("hasIndex", questionnaireResult.getHas_index());
                intent.putExtra("hasQuestion", questionnaireResult.getHas_questionnaire());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.btn_submit) {
            Intent intent = new Intent(getContext(), OrderCollectUserinfoActivity.class);
            intent.putExtra("", questionnaireId);
            startActivity(intent);
        }
    }
}
