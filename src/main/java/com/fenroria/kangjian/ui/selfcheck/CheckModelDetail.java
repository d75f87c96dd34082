/*
 * Shows the detail page for the questionnaire type cached in AppCache.selectedQuestionnaireType,
 * and sets what its submit button does. onCreate reads the cached type, clears the cached
 * questionnaire instance, inflates the layout and binds views. onResume shows the type's name,
 * description and icon, then requests the type detail with business code 0002. bindDetail copies a
 * QuestionnaireTypeDetail onto the views and sets the state field. onClick reads state to log in,
 * continue a saved answer sheet, or start a new check.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.StringUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.selfcheck.QuestionnaireType;
import com.fenroria.kangjian.bean.selfcheck.QuestionnaireTypeDetail;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the bound views, the detail being shown, the two instance ids taken from it, and the
 * button state that ties bindDetail to onClick.
 */
@SuppressWarnings("ALL")
public class CheckModelDetail extends BaseActivity implements View.OnClickListener {
    //问卷类型对象
    private QuestionnaireType questionnaireType;
    //问卷类型详细对象
    QuestionnaireTypeDetail detail;
    //评估icon
    private NetImageView icon;
    //评估类型名
    private TextView typeName;
    //评估类型描述
    TextView typeDesc;
    //套餐名字
    TextView modelName;
    //上次检测view
    View lastCheckLayout;
    //上次检测日期
    TextView lastCheckDate;
    //检测模板view
    TextView checkModel;
    //总价
    TextView totalPrice;
    //提交按钮
    Button submitButton;

    //上次完成的答卷ID
    String lastInstanceId;
    //上次未完成的答卷ID
    String lastSaveInstanceId;
    //按钮显示状态，0:开始自查，1:继续自查，2:未登录，3:购买
    int state;


    /**
     * Until bindDetail runs, state stays 0, so a tap before any detail arrives starts a new check.
     */
    public CheckModelDetail() {
        state=0;
    }

    //将问卷类型详细数据显示到界面上
    static void bindDetail(CheckModelDetail activity) {
        // With a null detail the method only logs, and every view keeps what onResume or the
        // layout gave it.
        if (activity.detail == null) {
            ToastUtil2.log("自查模型获取数据为空");
        } else {
            activity.typeDesc.setText(activity.detail.getEvaluation());
            activity.modelName.setText(activity.detail.getSource_name());
            activity.modelName.setOnClickListener(new ModelNameClickListener(activity));
            // The price is trimmed with "0" as the second argument; if the result equals "0" the
            // total is blanked, otherwise it is formatted by DateFormatUtil.formatPrice.
            String price = StringUtil.trim(activity.detail.getPrice(), "0");
            if (!"0".equals(price)) {
                activity.totalPrice.setText(DateFormatUtil.formatPrice(price));
            } else {
                activity.totalPrice.setText("");
            }
            // For a logged-in user, state is picked in priority order: a saved unfinished instance
            // gives 1 (continue), then a price above zero gives 3 (buy, orange button), otherwise
            // 0 (start). For example, no saved id and price "20" compares greater than "0" and
            // yields 3.
            if (UserManager.isLogin()) {
                // The last-check row is made visible only when a finished instance id is present;
                // the id, date and grade name are stored or shown together.
                if (activity.detail != null && !StringUtil.isEmpty(activity.detail.getLast_questionnaire_instance_id())) {
                    activity.lastCheckLayout.setVisibility(View.VISIBLE);
                    activity.lastInstanceId = activity.detail.getLast_questionnaire_instance_id();
                    activity.lastCheckDate.setText(StringUtil.trim(activity.detail.getLast_questionnaire_instance_date()));
                    activity.checkModel.setText(StringUtil.trim(activity.detail.getLast_questionnaire_instance_grade_name()));
                }
                // lastSaveInstanceId is overwritten on every bind, even with an empty value, so
                // onClick in state 1 always sends the id from the latest detail.
                activity.lastSaveInstanceId = activity.detail.getLast_savequestionnaire_instance_id();
                if (!StringUtil.isEmpty(activity.lastSaveInstanceId)) {
                    activity.submitButton.setText(R.string.selfcheck_continue);
                    activity.state = 1;
                } else if (BigDecimalUtil.compareInteger(StringUtil.trim(activity.detail.getPrice(), "0"), "0") > 0) {
                    activity.state = 3;
                    activity.submitButton.setBackgroundResource(R.drawable.btn_orange_bg_on);
                    activity.submitButton.setText(R.string.selfcheck_buy);
                } else {
                    activity.submitButton.setText(R.string.selfcheck_start);
                    activity.state = 0;
                }
            } else {
                // When logged out, the last-check row is hidden and state 2 makes the submit
                // button start the login flow through UserManager.doBusness.
                activity.lastCheckLayout.setVisibility(View.GONE);
                activity.submitButton.setText(R.string.selfcheck_start);
                activity.state = 2;
            }
        }
    }

    /**
     * The header title reads AppCache.selectedQuestionnaireType, so that type must be set before
     * this runs. Only checkModel and the submit button get listeners here; modelName gets its
     * listener in bindDetail.
     */
    @Override
    protected final void initView() {
        super.initView();
        this.getHeaderView().setTitle(AppCache.selectedQuestionnaireType.getName());
        icon= (NetImageView) this.findViewById(R.id.img_icon);
        typeName= (TextView) this.findViewById(R.id.txt_type_name);
        typeDesc= (TextView) this.findViewById(R.id.txt_type_desc);
        modelName= (TextView) this.findViewById(R.id.txt_model_name);
        lastCheckLayout= this.findViewById(R.id.layout_last_check);
        lastCheckDate= (TextView) this.findViewById(R.id.txt_last_check_date);
        checkModel=(TextView)this.findViewById(R.id.txt_check_model);
        checkModel.setOnClickListener(new CheckModelClickListener(this));
        totalPrice=(TextView)this.findViewById(R.id.txt_total_price);
        submitButton=(Button)this.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is handled, and only states 2, 1 and 0 lead to an action.
        if(view.getId()==R.id.btn_submit){
            if(state==2){
                UserManager.doBusness(this.getContext(),null);
            }else if(state==1){
                {
                    // Continuing sends business code 0010 with lastSaveInstanceId under an empty
                    // key, as a request body. UnfinishedInstanceCallback handles the reply.
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("_TOKEN", UserManager.getToken());
                    params.put("clientId", UserManager.getClientId());
                    params.put("_BIZCODE", "0010");
                    params.put("", lastSaveInstanceId);
                    ToastUtil2.log("请求上次未完成的答卷....");
                    JsonApiClient.requestJsonWithBody(String.format("/%s/selfcheck/questionnaireInstance.json", "1"),
                            params, new UnfinishedInstanceCallback(this));
                }
            }else if(state==0){
                {
                    // Starting a new check passes the type id to StartSelfCheckInputUserInfo. This
                    // needs questionnaireType, which comes from AppCache, to be non-null.
                    Intent intent= new Intent(getContext(), StartSelfCheckInputUserInfo.class);
                    intent.putExtra("questionTypeId",questionnaireType.getId());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionnaireType= AppCache.selectedQuestionnaireType;
        AppCache.questionnaireInstance=null;//清除缓存的问卷
        // The layout must be inflated before initView, because initView looks up every view by id.
        this.setContentView(R.layout.selfcheck_model_detail);
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The cached type is read again and the detail request sent on every resume, so state and
        // labels are rebuilt each time the user returns to this page, for example after logging
        // in.
        questionnaireType= AppCache.selectedQuestionnaireType;
        if(questionnaireType!=null){
            typeName.setText(questionnaireType.getName());
            typeDesc.setText(DateFormatUtil.formatText(questionnaireType.getEvaluation()));
            ViewUtil.loadImage(icon,questionnaireType.getPicture_url());
        }
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("_TOKEN", UserManager.getToken());
            params.put("clientId", UserManager.getClientId());
            params.put("_BIZCODE", "0002");
            if(questionnaireType!=null){
                // The type id goes under an empty key, and only when a type is cached; otherwise
                // the request carries just the token, client id and code.
                params.put("", questionnaireType.getId());
            }
            JsonApiClient.requestJsonWithQuery(String.format("/%s/selfcheck/questionnaireType.json", "1"),
                    params, new QuestionnaireTypeCallback(this));
        }
    }
}
