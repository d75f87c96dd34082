/*
 * Shows the analysis screen after a check: a rotating image, three step texts revealed one by one,
 * and a summary line. onCreate binds views, requests the result for the questionnaire id from the
 * intent (code 0007), then starts analyseTask through ThreadUtil. AnalyseHandler runs on the main
 * looper. The static showStep and markFinished let helper classes update the steps and finished
 * flag. Back returns to SelfCheckMain.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.gloria.util.DeviceUtil;
import com.framework.gloria.util.ThreadUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * currentStep starts at -1, before any step, and finished at 0; both are shared with the helper
 * classes through package access and the static methods.
 */
@SuppressWarnings("ALL")
public class SelfCheckAnalyse extends BaseActivity {
    private ImageView analyseImage;
    TextView analyseText;
    private TextView step1Text;
    private TextView step2Text;
    private TextView step3Text;
    private Button nextButton;
    int currentStep;
    private String questionnaireId;
    private final int requestCode;
    int finished;

    /**
     * Filled in initView in the order step1, step2, step3, so showStep accepts steps 0 to 2.
     */
    List<TextView> stepViews;

    public SelfCheckAnalyse() {
        currentStep = -1;
        requestCode = 1011;
        finished = 0;
        stepViews = new ArrayList<TextView>();
    }

    /**
     * Tied to the main looper, so its messages run on the UI thread and can touch views.
     */
    final Handler handler = new AnalyseHandler(this, Looper.getMainLooper());

    final Runnable analyseTask = new AnalyseRunnable(this);

    //显示指定步骤，并将上一步标记为完成
    static void showStep(SelfCheckAnalyse analyse, int step) {
        // For every step after the first, the previous step gets the done icon. setBounds is
        // needed because setCompoundDrawables draws nothing without bounds.
        if (step > 0) {
            TextView previous = analyse.stepViews.get(step - 1);
            Drawable drawable = analyse.getResources().getDrawable(R.drawable.icon_xz_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            previous.setCompoundDrawables(drawable, null, null, null);
            previous.setCompoundDrawablePadding(DeviceUtil.dip2px(5.0F));
        }
        TextView current = analyse.stepViews.get(step);
        current.setVisibility(View.VISIBLE);
        // The last three characters are replaced by a new line and "...": "Checking..." becomes
        // "Checking\n...". The step text must be at least three characters long.
        String text = "" + current.getText();
        String shown = new StringBuilder(String.valueOf(text.substring(0, text.length() - 3))).append("\n...").toString();
        analyse.analyseText.setText("" + shown);
    }

    static void markFinished(SelfCheckAnalyse analyse) {
        analyse.finished = 1;
    }

    @Override
    protected final void initView() {
        super.initView();
        this.analyseImage = (ImageView) this.findViewById(R.id.img_analyser);
        Animation rotate = AnimationUtils.loadAnimation(this.getContext(), R.anim.rotate);
        rotate.setRepeatMode(Animation.RESTART);
        // A repeat count of -1 is Animation.INFINITE, so the image keeps turning, one linear turn
        // every 2 seconds.
        rotate.setRepeatCount(-1);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(2000L);
        this.analyseImage.startAnimation(rotate);
        this.analyseText = (TextView) this.findViewById(R.id.txt_analyse);
        this.step1Text = (TextView) this.findViewById(R.id.txt_step1);
        this.step2Text = (TextView) this.findViewById(R.id.txt_step2);
        this.step3Text = (TextView) this.findViewById(R.id.txt_step3);
        this.stepViews.add(this.step1Text);
        this.stepViews.add(this.step2Text);
        this.stepViews.add(this.step3Text);
        this.nextButton = (Button) this.findViewById(R.id.btn_next);
        this.nextButton.setOnClickListener(new AnalyseNextClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // The page finishes, then SelfCheckMain is started with CLEAR_TOP, which drops any
        // activities above an existing SelfCheckMain in the task.
        super.onBackPressed();
        Intent intent = new Intent(getContext(), SelfCheckMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionnaireId=getIntent().getStringExtra("questionnaireId");
        this.setContentView(R.layout.selfcheck_analyse);
        // initView must run first so stepViews and analyseText exist before the request reply or
        // the task can call showStep.
        initView();
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("_TOKEN", UserManager.getToken());
            params.put("clientId", UserManager.getClientId());
            params.put("_BIZCODE", "0007");
            params.put("", questionnaireId);
            JsonApiClient.requestJsonWithQuery(String.format("/%s/selfcheck/questionnaireInstance.json", "1"),
                    params, new AnalyseResultCallback(this));
        }
        // The animation task starts right away, alongside the result request.
        ThreadUtil.run(analyseTask);
    }
}
