/*
 * Renders a self-check result passed in the fragment arguments: onCreateView finds the views,
 * reads the serialized result and the id, then calls initView to fill them. The result area gets
 * an overall score indicator, then one divider and one indicator per test score. Recommended
 * packages are listed when the result has any. Tapping the detail text opens SelfCheckEvaluate,
 * the switch-city button asks the host page for its city popup, and a tapped package is handled by
 * PackageItemClickListener.
 */
package com.fenroria.kangjian.fragment.selfcheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.DeviceUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.selfcheck.SelfCheckResult;
import com.fenroria.kangjian.bean.selfcheck.TestPackage;
import com.fenroria.kangjian.bean.selfcheck.TestScore;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.selfcheck.SelfCheckEvaluate;
import com.fenroria.kangjian.ui.selfcheck.SelfCheckResultPage;
import com.fenroria.kangjian.view.MyListView;
import com.fenroria.kangjian.view.selfcheck.SelfCheckResultIndicatorView;

import java.util.List;

/**
 * 结果
 *
 */
public final class SelfCheckResultFragment extends BaseFragment implements
		View.OnClickListener {

	private LinearLayout resultArea;
	private SelfCheckResult result;
	private View rootView;
	private TextView basicInfoText;
	private TextView dateText;
	private Button switchCityButton;
	private TextView suggestionHeadText;
	private TextView suggestionText;
	private TextView explainText;
	private TextView noCityText;
	private MyListView packageListView;
	/**
	 * Taken from the result in initView; it also backs the package adapter.
	 */
	private List<TestPackage> testPackages;
	/**
	 * Read from the arguments and passed on to SelfCheckEvaluate.
	 */
	private String id;

	private TextView detailText;

	private PackageAdapter packageAdapter;

	public SelfCheckResultFragment() {
		super();
	}

	/* 套餐项 */
	final class PackageAdapter extends BaseListAdapter<TestPackage> {

		public PackageAdapter(List<TestPackage> items) {
			super(items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PackageViewHolder holder = null;
			// Views are looked up once per inflated row and kept in the tag, so recycled rows skip
			// findViewById.
			if (null == convertView) {
				holder = new PackageViewHolder();
				convertView = LinearLayout.inflate(getActivity(),
						R.layout.recommend_package_item, null);
				holder.iconView = (NetImageView) convertView
						.findViewById(R.id.img_rp_icon);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.txt_rp_name);
				holder.amountText = (TextView) convertView
						.findViewById(R.id.txt_rp_amount);

				// 将数值保存进holder
				convertView.setTag(holder);
			} else {
				holder = (PackageViewHolder) convertView.getTag();
			}

			TestPackage dto = getItems().get(position);
			// The image URL is the package picture URL with the fixed suffix "@!img3" appended.
			holder.iconView.setImageUrl(dto.getPicture_url() + "@!img3");
			holder.nameText.setText(dto.getName());
			String price = String.valueOf(dto.getDiscount_price_total());
			holder.amountText.setText(DateFormatUtil.formatPrice(price));

			return convertView;
		}

		final class PackageViewHolder {
			public NetImageView iconView;
			public TextView nameText;
			public TextView amountText;
		}
	}

	@Override
	protected void initView() {
		// initView needs result and every view field set, which onCreateView does first; the basic
		// info line fills the check_people_info2 format with name, sex and age.
		basicInfoText.setText("评估者: "
				+ getString(R.string.check_people_info2, result.getUser_name(),
						result.getUser_sex_name(), result.getUser_age()));
		dateText.setText(result.getDate());

		SelfCheckResultIndicatorView indicatorView = new SelfCheckResultIndicatorView(
				getActivity());
		indicatorView.setScore(result.getScore() + "");
		indicatorView.setAverageScore(result.getAverage_score() + "");
		indicatorView.setGradeSlots(result.getGrade_slots());
		indicatorView.setGradeName(result.getGrade_name());
		indicatorView.refresh();
		resultArea.addView(indicatorView);

		// getTest_scores must not be null; each score adds a 1dp deeper_gray divider with a 10dp
		// top margin and then its own indicator, so n scores add 2n views after the overall one.
		for (TestScore score : result.getTest_scores()) {
			View line = new View(getActivity());
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(1));
			lineParams.topMargin = DeviceUtil.dip2px(10);
			line.setBackgroundColor(getResources().getColor(
					R.color.deeper_gray));
			line.setLayoutParams(lineParams);
			resultArea.addView(line);

			SelfCheckResultIndicatorView subIndicatorView = new SelfCheckResultIndicatorView(
					getActivity());
			subIndicatorView.setScore(score.getScore() + "");
			subIndicatorView.setAverageScore(score.getAverage_score() + "");
			subIndicatorView.setGradeSlots(score.getGrade_slots());
			// The grade label joins the score name and the grade name with a full-width colon.
			subIndicatorView.setGradeName(score.getName() + "： " + score.getGrade_name());
			subIndicatorView.refresh();
			resultArea.addView(subIndicatorView);
		}
		suggestionHeadText.setText(result.getSuggestion_head());
		// Semicolons in the suggestion become line breaks, so "a;b" shows as two lines.
		suggestionText.setText(result.getSuggestion().replace(';', '\n'));
		explainText.setText(getResources().getString(R.string.explain) + "\n"
				+ result.getExplain());

		testPackages = result.getTest_packages();
		// With packages present, the switch-city button and the no-city text are hidden; otherwise
		// they keep the layout's visibility and no adapter is set.
		if (testPackages != null && testPackages.size() > 0) {
			switchCityButton.setVisibility(View.GONE);
			noCityText.setVisibility(View.GONE);
			packageAdapter = new PackageAdapter(testPackages);
			packageListView.setAdapter(packageAdapter);
			packageListView.setOnItemClickListener(new PackageItemClickListener(this));
		}

		// 添加监听器。
		switchCityButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The fragment is the click listener for both the detail text and the switch-city button,
		// so the view id decides the action; the switch-city branch needs the host activity to be
		// a SelfCheckResultPage, or the cast fails.
		if (R.id.txt_detail == v.getId()) {

			Intent intent = new Intent(getActivity(), SelfCheckEvaluate.class);
			intent.putExtra("", id);
			intent.putExtra("userName", result.getUser_name());
			intent.putExtra("hasIndex", result.getHas_index());
			intent.putExtra("hasQuestion", result.getHas_questionnaire());
			startActivity(intent);
		} else if (R.id.result_switchcity == v.getId()) {

			((SelfCheckResultPage) getHostActivity()).showCityPopup();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.selfcheck_resultfragment, null);
		detailText = (TextView) rootView.findViewById(R.id.txt_detail);
		// The detail text gets its listener here, while the switch-city button gets its listener
		// in initView.
		detailText.setOnClickListener(this);

		basicInfoText = (TextView) rootView.findViewById(R.id.result_basicinfo);
		resultArea = (LinearLayout) rootView
				.findViewById(R.id.result_showarea);
		dateText = (TextView) rootView.findViewById(R.id.result_date);
		suggestionHeadText = (TextView) rootView
				.findViewById(R.id.result_suggestionhead);
		suggestionText = (TextView) rootView
				.findViewById(R.id.result_suggestion);
		explainText = (TextView) rootView.findViewById(R.id.result_explain);
		noCityText = (TextView) rootView.findViewById(R.id.result_nocity);
		switchCityButton = (Button) rootView
				.findViewById(R.id.result_switchcity);
		packageListView = (MyListView) rootView
				.findViewById(R.id.mtjlistview);

		// result must be in the arguments as a Serializable, because initView dereferences it
		// without a null check.
		result = (SelfCheckResult) getArguments().getSerializable("result");
		id = getArguments().getString("id");
		initView();
		return rootView;
	}

}
