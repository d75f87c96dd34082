/*
 * Screen for entering personal index values for the current self-check. onCreate takes the index
 * list from AppCache.currentSelfCheck, sets the layout and calls initView, which binds the index
 * container and the next button. state is 1 when the self-check has no questions and 0 otherwise;
 * the click handler reads the clicked view's id and takes no further action.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.selfcheck.QuestionIndex;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.List;

public class StartSelfCheckInputIndex extends BaseActivity implements View.OnClickListener {


    /**
     * 个人指标
     */
    private List<QuestionIndex> indexList;
    private Button nextButton;
    private LinearLayout indexLayout;

    private int state = 0;
    private final String textType = "text", radioType = "radio";

    /**
     * 初始化组件
     */
    @Override
    protected final void initView() {
        super.initView();
        indexLayout = (LinearLayout) findViewById(R.id.layout_indexs);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        // A self-check with no question list gets state 1, and one with questions gets state 0.
        if (AppCache.currentSelfCheck.getQuestions() == null) {
            nextButton.setText("");
            state = 1;
        } else {
            nextButton.setText("");
            state = 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The index list is taken before initView runs, from the same AppCache.currentSelfCheck
        // that initView checks for questions.
        indexList = AppCache.currentSelfCheck.getIndexs();
        setContentView(R.layout.selfcheck_indexs);
        initView();
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

}
