/*
 * Resumes a partly answered questionnaire from AppCache.questionnaireInstance, one question at a
 * time. onCreate starts at the instance's cursor and gathers the answers of questions 0 through
 * the cursor into one JSONObject. Next merges the shown question's answer into that object and
 * moves forward; Previous moves back. At the last question a confirm dialog appears before
 * submitAnswers posts every answer with the instance id (code 0006). Choosing an option with child
 * questions shows them in a list under the main question, through QuestionAdapter.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
 * Keeps the question list, current index and merged answers shared by the navigation handlers,
 * plus a submitting flag set by markSubmitting and cleared by submitAgain.
 */
@SuppressWarnings("ALL")
public class ContinueSelfCheck extends BaseActivity implements View.OnClickListener, QuestionView.OnAnswerListener {
    private List<Questions> questions;

    /**
     * The adapter's backing list starts empty; onOptionSelected swaps in the selected option's
     * child questions.
     */
    private final List<Questions> questionList = new ArrayList<Questions>();
    private QuestionAdapter adapter;
    private MyListView listView;

    private Questions currentQuestion;//当前问题

    private int currentIndex;//当前问题索引
    private int totalCount;//总问题数
    /**
     * One merged object for the whole questionnaire; a key answered again replaces the earlier
     * value.
     */
    private JSONObject answers;

    private Button nextButton;
    private Button preButton;
    private View divider;
    private QuestionView questionView;
    private SeekBar progressBar;
    private String instanceId;
    String from;

    int submitting;

    public ContinueSelfCheck() {
        currentIndex = -1;
        totalCount = 0;
        submitting = 0;
    }

    /**
     * Copies every key of original into newer, overwriting keys that already exist. A null or
     * empty original does nothing, and a JSONException stops the copy silently, so keys before it
     * stay copied. Example: original {"q1":"a"} into {"q1":"b","q2":"c"} gives
     * {"q1":"a","q2":"c"}.
     */
    private static void copyAnswers(JSONObject original, JSONObject newer) {
        try {
            if (original == null || original.length() == 0)
                return;

            Iterator<String> iterator= original.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                newer.put(key, original.get(key));
            }
        } catch (JSONException e) {

        }
    }

    private void setListVisible(boolean flag) {
        if (flag) {
            // 0 is View.VISIBLE; visibility changes only when it differs from the request, and the
            // divider always follows the list.
            if (this.listView.getVisibility() != 0) {
                this.listView.setVisibility(View.VISIBLE);
                this.divider.setVisibility(View.VISIBLE);
            }
        } else if (this.listView.getVisibility() == 0) {
            this.listView.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
        }
    }

    private void fillAnswers() {
        int i = 0;
        // The bound is inclusive, so the question at the cursor is collected too: a cursor of 2
        // gathers questions 0, 1 and 2. answers must already exist, which onCreate ensures.
        while (i <= currentIndex) {
            JSONObject item = QuestionView.collectAnswers(this.questions.get(i));
            copyAnswers(item, answers);
            i++;
        }
    }

    private void showQuestion(int index) {
        // Child questions from the previous question's option are hidden first. Progress and label
        // are one-based: index 0 shows as 1 of totalCount.
        setListVisible(false);
        this.progressBar.setProgress(index + 1);
        this.currentQuestion = this.questions.get(index);
        this.questionView.setQuestion(this.currentQuestion, new StringBuilder(String.valueOf(index + 1)).toString());
    }

    //标记为正在提交
    static void markSubmitting(ContinueSelfCheck check) {
        check.submitting = 1;
    }

    //重置提交状态并重新提交答案
    static void submitAgain(ContinueSelfCheck check) {
        // The flag is cleared before resubmitting, so the retry starts from the "not submitting"
        // state.
        check.submitting = 0;
        check.submitAnswers();
    }

    /**
     * Renders child questions numbered "parent.child" from currentIndex and the row position; for
     * example currentIndex 2 and position 0 give "3.1". Rows are reused through a ViewHolder
     * stored in the view's tag.
     */
    final class QuestionAdapter extends BaseListAdapter<Questions> {
        public QuestionAdapter(List<Questions> list) {
            super(list);
        }

        final class ViewHolder {
            public QuestionView questionView;

            ViewHolder() {
            }
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LinearLayout.inflate(ContinueSelfCheck.this.getContext(), R.layout.selfcheck_questions_ltem, null);
                holder.questionView = (QuestionView) convertView.findViewById(R.id.view_qusetion);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Questions map = (Questions) getItems().get(position);
            holder.questionView.setQuestion(map, new StringBuilder(String.valueOf(currentIndex+1)).append(".").append(position + 1).toString());
            return convertView;
        }
    }

    /**
     * The progress bar is display-only, and its maximum is totalCount, so onCreate must set
     * totalCount before calling this.
     */
    @Override
    protected final void initView() {
        super.initView();
        this.getHeaderView().setTitle(AppCache.selectedQuestionnaireType.getName());
        this.progressBar = (SeekBar) this.findViewById(R.id.view_progress);
        this.progressBar.setEnabled(false);
        this.progressBar.setMax(totalCount);
        this.divider = this.findViewById(R.id.view_line);
        this.questionView = (QuestionView) this.findViewById(R.id.view_qusetion);
        this.listView = (MyListView) this.findViewById(R.id.mListView);
        this.questionView.setOnAnswerListener(this);
        this.adapter = new QuestionAdapter(this.questionList);
        this.listView.setAdapter(this.adapter);
        this.nextButton = (Button) this.findViewById(R.id.btn_next);
        this.nextButton.setOnClickListener(this);
        this.preButton = (Button) this.findViewById(R.id.btn_pre);
        this.preButton.setOnClickListener(this);
    }

    @Override
    public void onOptionSelected(int index) {
        // index selects an option of the shown question. The list shows only for a non-empty child
        // list, but the adapter gets the list in every case, null included.
        QuestionOptions info = (QuestionOptions) this.currentQuestion.getOptions().get(index);
        List<Questions> list = info.getChild_questions();
        if (list == null || list.size() <= 0) {
            setListVisible(false);
        } else {
            setListVisible(true);
        }
        this.adapter.setItems(list);
    }

    @Override
    public void onBackPressed() {
        // Leaving always asks first; BackConfirmListener decides what happens on confirm.
        DialogUtil.showConfirmDialog(this.getContext(),"评估没有完成，要返回码？", new BackConfirmListener(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            JSONObject answer = this.questionView.getAnswer();
            ToastUtil2.log("当前问题答案("+ this.currentIndex+"/"+this.totalCount+")="+answer);
            // A null answer shows an empty toast and stays on the same question.
            if (answer == null) {
                ToastUtil.show(getContext(),"");
            } else {
                copyAnswers(answer, answers);
                if (this.currentIndex + 1 > 0) {
                    this.preButton.setVisibility(View.VISIBLE);
                }
                // currentIndex+2 equal to the size means the question about to be shown is the
                // last. With 5 questions, Next at index 3 relabels the button to submit and moves
                // to 4; Next at index 4 matches the following check and opens the submit dialog
                // instead of advancing.
                if (this.currentIndex + 2 == this.questions.size()) {
                    this.nextButton.setText(R.string.submit);
                }
                if (this.currentIndex + 1 == this.questions.size()) {
                    DialogUtil.showQuestionDialog(getContext(),"是否提交本健康自查?", new SubmitConfirmListener(this));
                } else {
                    this.currentIndex++;
                    showQuestion(this.currentIndex);
                }
            }
        } else if (view.getId() == R.id.btn_pre) {
            // Going from index 1 to 0 hides Previous. Leaving the last question restores the
            // next-question label.
            if (this.currentIndex == 1) {
                this.preButton.setVisibility(View.GONE);
            }
            if (this.currentIndex + 1 == this.questions.size()) {
                this.nextButton.setText(R.string.next_question);
            }
            this.currentIndex--;
            showQuestion(this.currentIndex);
        }
    }

    /**
     * Posts the merged answers object and instanceId with business code 0006;
     * SubmitAnswersCallback handles the reply.
     */
    final void submitAnswers() {
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("_TOKEN", UserManager.getToken());
            params.put("clientId", UserManager.getClientId());
            params.put("_BIZCODE", "0006");
            params.put("answers", answers);
            params.put("instanceId", this.instanceId);
            JsonApiClient.requestJsonWithBody(String.format("/%s/selfcheck/questionnaireInstance.json", "1"),
                    params, new SubmitAnswersCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppCache.questionnaireInstance must be set before this page opens; its questions and
        // cursor fix totalCount and the starting index.
        questions = AppCache.questionnaireInstance.getQuestions();
        this.totalCount = this.questions.size();
        this.currentIndex = AppCache.questionnaireInstance.getCursor();
        this.instanceId = getIntent().getStringExtra("instanceId");
        this.from=getIntent().getStringExtra("from");

        // The layout and initView come before answers are built and the first question is shown,
        // because those steps use the bound views and the progress maximum.
        this.setContentView(R.layout.selfcheck_questions);
        getHeaderView().setOnBackClickListener(new ContinueBackListener(this));
        initView();
        this.answers = new JSONObject();
        fillAnswers();
        this.currentIndex = currentIndex;
        // Button state matches the cursor: Previous shows past the first question, and Next reads
        // submit when resuming on the last one.
        if (this.currentIndex > 0) {
            this.preButton.setVisibility(View.VISIBLE);
        }
        if (this.currentIndex + 1 == this.questions.size()) {
            this.nextButton.setText(R.string.submit);
        }
        showQuestion(this.currentIndex);
    }
}
