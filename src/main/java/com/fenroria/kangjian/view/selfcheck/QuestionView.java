package com.fenroria.kangjian.view.selfcheck;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.selfcheck.QuestionOptions;
import com.fenroria.kangjian.bean.selfcheck.Questions;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One questionnaire question with its options: radio buttons, or check boxes when the question's
 * type_code is "multi". The choice is kept on the option beans, so the answers of a question and
 * of the child questions of its chosen options can be collected from the beans alone.
 */
public class QuestionView extends LinearLayout {

	public interface OnAnswerListener {
		/**
		 * An option was chosen; position is its index in the question's options.
		 */
		void onOptionSelected(int position);
	}

	private final TextView nameText;
	private final TextView descText;
	private final ViewGroup optionGroup;
	private Questions question;
	private OnAnswerListener listener;

	public QuestionView(Context context) {
		this(context, null);
	}

	public QuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.selfcheck_question_view, this);
		nameText = (TextView) findViewById(R.id.question_name);
		descText = (TextView) findViewById(R.id.question_desc);
		optionGroup = (ViewGroup) findViewById(R.id.question_options);
	}

	public final void setOnAnswerListener(OnAnswerListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the question as "label、name", with its options checked as the beans say.
	 */
	public final void setQuestion(Questions question, String label) {
		this.question = question;
		nameText.setText(label + "、" + question.getName());
		descText.setText(question.getDescription());
		optionGroup.removeAllViews();
		List<QuestionOptions> options = question.getOptions();
		boolean multi = "multi".equals(question.getType_code());
		for (int i = 0; options != null && i < options.size(); i++) {
			CompoundButton button = multi ? new CheckBox(getContext()) : new RadioButton(getContext());
			button.setText(options.get(i).getName());
			button.setChecked(options.get(i).isChecked());
			button.setOnCheckedChangeListener(new OptionCheckListener(i, multi));
			optionGroup.addView(button);
		}
	}

	/**
	 * The answers of the shown question and of its chosen options' child questions, or null while
	 * the shown question has no option chosen.
	 */
	public final JSONObject getAnswer() {
		JSONObject answer = collectAnswers(question);
		return answer.has(question.getQuestionnaire_question_id()) ? answer : null;
	}

	/**
	 * Maps each answered question id, this one's and its chosen options' child questions', to the
	 * chosen option ids joined by commas.
	 */
	public static JSONObject collectAnswers(Questions question) {
		JSONObject answer = new JSONObject();
		collect(question, answer);
		return answer;
	}

	private static void collect(Questions question, JSONObject answer) {
		StringBuilder ids = new StringBuilder();
		List<QuestionOptions> options = question.getOptions();
		for (int i = 0; options != null && i < options.size(); i++) {
			QuestionOptions option = options.get(i);
			if (option.isChecked()) {
				ids.append(ids.length() > 0 ? "," : "").append(option.getQuestionnaire_option_id());
				List<Questions> children = option.getChild_questions();
				for (int j = 0; children != null && j < children.size(); j++) {
					collect(children.get(j), answer);
				}
			}
		}
		if (ids.length() > 0) {
			try {
				answer.put(question.getQuestionnaire_question_id(), ids.toString());
			} catch (JSONException e) {
				// Only a null question id gets here; that question is left out.
			}
		}
	}

	final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
		private final int position;
		private final boolean multi;

		OptionCheckListener(int position, boolean multi) {
			this.position = position;
			this.multi = multi;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			List<QuestionOptions> options = question.getOptions();
			options.get(position).setChecked(isChecked);
			if (!isChecked) {
				return;
			}
			if (!multi) {
				// One choice only: the other options are unchecked, and their child answers drop out.
				for (int i = 0; i < options.size(); i++) {
					if (i != position) {
						((CompoundButton) optionGroup.getChildAt(i)).setChecked(false);
					}
				}
			}
			if (listener != null) {
				listener.onOptionSelected(position);
			}
		}
	}
}
