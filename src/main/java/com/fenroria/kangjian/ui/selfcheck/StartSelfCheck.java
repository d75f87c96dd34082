/*
 * Takes the user through the current self-check one question at a time and then submits the
 * answers. onCreate reads the question list and the starting cursor from
 * AppCache.currentSelfCheck, plus the user's details from the Intent, then shows the question at
 * the cursor. Each "next" merges the question view's answer into one answers JSON object and moves
 * on; on the last question it asks for confirmation through SubmitConfirmCallback, which can lead
 * to submitAnswers. Picking an option shows that option's child questions in a sub-list, and
 * pressing back asks before leaving.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.selfcheck.QuestionOptions;
import com.fenroria.kangjian.bean.selfcheck.Questions;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.dialog.DialogUtil;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.MyListView;
import com.fenroria.kangjian.view.selfcheck.QuestionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始自查
 */
public class StartSelfCheck extends BaseActivity implements View.OnClickListener, QuestionView.OnAnswerListener {


    /**
     * 展示的item对象
     */
    private List<Questions> listItems = new ArrayList<Questions>();


    private SeekBar progressBar;

    private MyListView listView;
    private QuestionsAdapter adapter;
    private Button nextButton, preButton;
    private View divider;

    /**
     * cursor indexes questionList and totalCount is its size; both are set in onCreate before
     * initView reads totalCount.
     */
    private int cursor = -1, totalCount = 0;

    private QuestionView questionView;

    private JSONObject answers;
    /**
     * questionList is the list stored in AppCache.currentSelfCheck, not a copy made here.
     */
    private List<Questions> questionList;

    private Questions currentQuestion;

    private String userTypeCode, userName, extraId, age;

    /**
     * 初始化组件
     */
    @Override
    protected final void initView() {
        super.initView();
        // The title comes from AppCache.selectedQuestionnaireType, so this screen needs it set
        // before it opens.
        getHeaderView().setTitle(AppCache.selectedQuestionnaireType.getName());

        progressBar = (SeekBar) findViewById(R.id.view_progress);
        // The bar only shows progress, and its maximum equals the number of questions, so
        // totalCount must be known before this point.
        progressBar.setEnabled(false);
        progressBar.setMax(totalCount);
        divider = findViewById(R.id.view_line);

        questionView = (QuestionView) findViewById(R.id.view_qusetion);
        listView = (MyListView) findViewById(R.id.mListView);
        questionView.setOnAnswerListener(this);

        adapter = new QuestionsAdapter(listItems);
        listView.setAdapter(adapter);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        preButton = (Button) findViewById(R.id.btn_pre);
        preButton.setOnClickListener(this);
    }

    /**
     * 设置子问题的组件是否可见
     *
     * @param visible
     */
    private void setChildListVisible(boolean visible) {
        // The sub-list and its divider are always shown or hidden together, and views already in
        // the wanted state are left alone.
        if (visible) {
            if (listView.getVisibility() != View.VISIBLE) {
                listView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            if (listView.getVisibility() == View.VISIBLE) {
                listView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cursor saved on the current self-check lets the walk start at a stored question and
        // not only at the first.
        questionList = AppCache.currentSelfCheck.getQuestions();
        totalCount = questionList.size();
        cursor = AppCache.currentSelfCheck.getCursor();

        userTypeCode = getIntent().getStringExtra("userTypeCode");
        userName = getIntent().getStringExtra("name");
        extraId = getIntent().getStringExtra("");
        age = getIntent().getStringExtra("age");

        // The layout must be in place before initView looks up views, and answers must exist
        // before the first "next" merges into it.
        setContentView(R.layout.selfcheck_questions);
        getHeaderView().setBackListener(new HeaderBackListener(this));
        initView();

        answers = new JSONObject();
        showQuestion(cursor);
    }

    /**
     * Set to 1 by setBackFlag and back to 0 by resetBackFlagAndSubmit, which then submits.
     */
    int backFlag = 0;

    void setBackFlag() {
        backFlag = 1;
    }

    void resetBackFlagAndSubmit() {
        backFlag = 0;
        submitAnswers();
    }

    /**
     * 将source中的键值复制到target
     *
     * @param source
     * @param target
     */
    private static void copyJson(JSONObject source, JSONObject target) {
        // Keys in source overwrite the same keys in target; a JSONException stops the copy
        // silently, keeping the keys already copied.
        try {
            Iterator<String> sourceKey = source.keys();
            while (sourceKey.hasNext()) {
                String key = sourceKey.next();
                target.put(key, source.get(key));
            }

        } catch (JSONException e) {
        }
    }

    final class QuestionsAdapter extends BaseListAdapter<Questions> {

        public QuestionsAdapter(List<Questions> items) {
            super(items);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            QuestionsViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new QuestionsViewHolder();
                convertView = View.inflate(StartSelfCheck.this.getContext(), R.layout.selfcheck_questions_ltem, null);
                viewHolder.questionView = (QuestionView) convertView.findViewById(R.id.view_qusetion);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QuestionsViewHolder) convertView.getTag();
            }

            // Child questions are labelled under the current main question: at cursor 2 the first
            // child reads "3.1".
            Questions item = getItems().get(position);
            viewHolder.questionView.setQuestion(item, "" + (cursor + 1) + "." + (position + 1));

            return convertView;
        }

        final class QuestionsViewHolder {
            public QuestionView questionView;
        }
    }


    private void showQuestion(int cursor) {
        // The sub-list is hidden for each new question and reappears only when a chosen option has
        // child questions.
        setChildListVisible(false);
        // Progress is one-based: at cursor 0 of 5 questions the bar shows 1 of 5, and the label
        // reads "1".
        progressBar.setProgress(cursor + 1);
        currentQuestion = questionList.get(cursor);
        questionView.setQuestion(currentQuestion, "" + (cursor + 1));
    }

    @Override
    public final void onOptionSelected(int position) {
        // The child questions belong to the option picked on the current main question.
        List<Questions> qs = ((QuestionOptions) currentQuestion.getOptions().get(position)).getChild_questions();

        if (qs != null && qs.size() > 0) {
            setChildListVisible(true);
        } else {
            setChildListVisible(false);
        }
        // The adapter always gets the latest option's children, so the sub-list never mixes
        // children from two options.
        adapter.setItems(qs);
    }

    /**
     * 提交自查结果
     */
    final void submitAnswers() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0006");
        // All answers gathered so far go as one JSON object, with the user's name, age and
        // identity code taken from the Intent.
        params.put("answers", answers);
        params.put("questionnaireId", AppCache.currentSelfCheck.getId());
        params.put("name", userName);
        params.put("age", age);
        params.put("", extraId);
        // 身份编码
        params.put("userTypeCode", userTypeCode);
        // The answers go in the request body, while the other selfcheck requests here use the
        // query.
        JsonApiClient.requestJsonWithBody(String.format("/%s/selfcheck/questionnaireInstance.json", "1"), params,
                new SubmitAnswersCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Pressing back never leaves at once; BackConfirmCallback handles the user's choice.
        DialogUtil.showConfirmDialog(getContext(), "评估没有完成，要返回码？", new BackConfirmCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            JSONObject current = questionView.getAnswer();
            ToastUtil2.show("当前问题答案(" + cursor + "/" + totalCount + ")=" + current);

            // A question with no answer keeps the cursor where it is and only shows a toast.
            if (current == null) {
                ToastUtil.show(getContext(), "");
            } else {
                // The answer is merged before moving on, so going back and forth overwrites
                // earlier keys rather than adding new ones.
                copyJson(current, answers);
                if (cursor + 1 > 0) {
                    preButton.setVisibility(View.VISIBLE);
                }

                // Example with 5 questions: at cursor 3 the button turns into "submit" before
                // moving to cursor 4, the last question.
                if (cursor + 2 == questionList.size()) {
                    nextButton.setText(R.string.submit);
                }

                // At cursor 4 of 5 the cursor does not move; a confirm dialog is shown and
                // SubmitConfirmCallback acts on the choice.
                if (cursor + 1 == questionList.size()) {
                    DialogUtil.showChoiceDialog(getContext(), "是否提交本健康自查?", new SubmitConfirmCallback(this));
                } else {
                    cursor++;
                    showQuestion(cursor);
                }
            }
        } else if (v.getId() == R.id.btn_pre) {
            // Leaving cursor 1 lands on the first question, so the previous button is hidden
            // there.
            if (cursor == 1) {
                preButton.setVisibility(View.GONE);
            }

            // Stepping back from the last question turns the "submit" label back into "next
            // question".
            if (cursor + 1 == questionList.size()) {
                nextButton.setText(R.string.next_question);
            }

            cursor--;
            showQuestion(cursor);
        }
    }

}
