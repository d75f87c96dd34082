package com.fenroria.kangjian.view.selfcheck;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.selfcheck.GradeSlot;

import java.util.List;

/**
 * A self-check score: the grade name, a bar of the grade slots in their colours (each as wide as
 * its score range, the slot holding the score in full colour and the others faded), then the
 * score and the average score. The setters take effect on refresh().
 */
public class SelfCheckResultIndicatorView extends LinearLayout {
	private final TextView gradeNameText;
	private final ViewGroup bar;
	private final TextView scoreText;
	private final TextView averageScoreText;
	private String score;
	private String averageScore;
	private String gradeName;
	private List<GradeSlot> gradeSlots;

	public SelfCheckResultIndicatorView(Context context) {
		this(context, null);
	}

	public SelfCheckResultIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		View.inflate(context, R.layout.selfcheck_resultindicator, this);
		gradeNameText = (TextView) findViewById(R.id.result_gradename);
		bar = (ViewGroup) findViewById(R.id.result_bar_ll);
		scoreText = (TextView) findViewById(R.id.result_score);
		averageScoreText = (TextView) findViewById(R.id.result_average_score);
	}

	public final void setScore(String score) {
		this.score = score;
	}

	public final void setAverageScore(String averageScore) {
		this.averageScore = averageScore;
	}

	public final void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public final void setGradeSlots(List<GradeSlot> gradeSlots) {
		this.gradeSlots = gradeSlots;
	}

	public final void refresh() {
		gradeNameText.setText(gradeName);
		scoreText.setText(getContext().getString(R.string.selfcheck_score, score));
		averageScoreText.setText(getContext().getString(R.string.selfcheck_average_score, averageScore));
		bar.removeAllViews();
		if (gradeSlots == null) {
			return;
		}
		double value = Double.NaN;
		try {
			value = Double.parseDouble(score);
		} catch (RuntimeException e) {
			// No score: every slot stays faded.
		}
		for (GradeSlot slot : gradeSlots) {
			View part = new View(getContext());
			part.setBackgroundColor(Color.parseColor(slot.getColor()));
			part.setAlpha(value >= slot.getBegin_int() && value <= slot.getEnd_int() ? 1f : 0.3f);
			bar.addView(part, new LayoutParams(0, LayoutParams.MATCH_PARENT,
					(float) (slot.getEnd_int() - slot.getBegin_int())));
		}
	}
}
