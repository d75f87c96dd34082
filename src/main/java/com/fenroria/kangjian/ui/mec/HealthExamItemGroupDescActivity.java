/*
 * Shows the exam projects under one parent group, lets the user check at most one project per
 * sub-group, and keeps a subtotal that includes material fees. onCreate reads a
 * HealthExamItemGroupByParent from the "checkItem" extra and then runs initView. initView loads
 * the sub-groups through ItemKnowledgeManager.getGroupProjectList, fills in the name and the
 * inspection significance of the project found at the item's index, and sets the starting total.
 * Later check changes reach onExclusionChanged, which edits selectedCounts, rebuilds selectedIds
 * and recomputes all prices from scratch. Prices are decimal strings combined with
 * BigDecimalUtil.stringAdd.
 */
package com.fenroria.kangjian.ui.mec;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.ExclusionExpandableAdapter;
import com.fenroria.kangjian.bean.packages.HealthExamItemExclusion;
import com.fenroria.kangjian.bean.packages.HealthExamItemGroupByParent;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.InfoTemplateView;
import com.fenroria.kangjian.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class HealthExamItemGroupDescActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener,
		ExclusionExpandableAdapter.OnExclusionChangedListener {

	private TextView illnessNameView;

	private InfoTemplateView listLayout;

	private MyExpandableListView expandableList;
	ExclusionExpandableAdapter adapter;

	private InfoTemplateView descLayout;

	private CheckBox selectAllBox;

	private TextView subtotalView;

	private Button submitButton;

	/**
	 * Project ids taken from selectedCounts. The material-price lookup reads this list, so it is
	 * refreshed right before each lookup.
	 */
	private List<Integer> selectedIds = new ArrayList<Integer>();

	/**
	 * Rebuilds the list from scratch by walking selectedCounts by index. SparseIntArray keeps its
	 * keys sorted, so the ids come out in ascending group-position order.
	 */
	private void updateSelectedIds() {
		selectedIds.clear();

		for (int i = 0; i < selectedCounts.size(); i++) {
			int key = selectedCounts.keyAt(i);

			int objectPositionId = selectedCounts.get(key);

			selectedIds.add(objectPositionId);

		}

	}

	private HealthExamItemGroupByParent checkItem;

	private List<HealthExamItemExclusion> exclusions = new ArrayList<HealthExamItemExclusion>();

	private String totalPrice = "0";

	/**
	 * Starts at "0" so the subtotal text has a material figure even when no check item was passed.
	 */
	private String materialPrice = "0";

	/**
	 * Needs subtotalView bound first, so initView calls it only after looking that view up.
	 */
	private void updateTotalPriceText() {
		subtotalView.setText(DateFormatUtil.format(totalPrice) + "(含耗材费"
				+ materialPrice + "元)");
	}

	/**
	 * Key is the group position and value is the checked project id, so there is one entry per
	 * group at most.
	 */
	public SparseIntArray selectedCounts = new SparseIntArray();

	@Override
	protected final void initView() {
		super.initView();
		illnessNameView = (TextView) findViewById(R.id.txt_illness_name);

		listLayout = (InfoTemplateView) findViewById(R.id.info_list_layout);
		listLayout.setTitle(getString(R.string.title_checkitems));

		expandableList = (MyExpandableListView) findViewById(R.id.info_list);
		expandableList.setGroupIndicator(null);
		expandableList
				.setOnGroupClickListener(new HealthExamItemGroupDescGroupClickListener(
						HealthExamItemGroupDescActivity.this));
		expandableList
				.setOnChildClickListener(new HealthExamItemGroupDescChildClickListener(
						HealthExamItemGroupDescActivity.this));

		descLayout = (InfoTemplateView) findViewById(R.id.info_base_text);
		descLayout.setTitle(getString(R.string.title_symptom_desc));

		if (checkItem != null) {
			exclusions = ItemKnowledgeManager.getGroupProjectList(checkItem
					.getId());
			totalPrice = "0";

			// Each group contributes whatever ItemKnowledgeManager.sumSelectPrice reports for
			// group index i against the current selectedCounts.
			if (exclusions != null) {
				for (int i = 0; i < exclusions.size(); i++) {
					totalPrice = BigDecimalUtil.stringAdd(
							totalPrice,
							ItemKnowledgeManager.sumSelectPrice(
									exclusions.get(i), i, selectedCounts));
				}
			}

			updateSelectedIds();
			materialPrice = ItemKnowledgeManager
					.getMaterialPriceForproject(selectedIds);
			totalPrice = BigDecimalUtil.stringAdd(totalPrice, materialPrice);

			illnessNameView.setText(StringUtil.trim(checkItem.getName()));

			// The description comes from the project at the check item's index, not from the check
			// item itself.
			KnowledgeHealthExamItem item = ItemKnowledgeManager
					.getProject(checkItem.getIndex());
			descLayout
					.setContent(StringUtil.trim(item.getInspectionSignificance()));
			ToastUtil2.show(checkItem.toString());
		}

		adapter = new ExclusionExpandableAdapter(getContext(), exclusions);
		adapter.setListener(this);
		expandableList.setAdapter(adapter);

		// Read once while every group is still collapsed; each index below it is then expanded.
		int groupCount = expandableList.getCount();
		for (int i = 0; i < groupCount; i++) {
			expandableList.expandGroup(i);
		}

		// The box reports its changes to onCheckedChanged on this activity.
		selectAllBox = (CheckBox) findViewById(R.id.cb_selectAll);
		selectAllBox.setOnCheckedChangeListener(this);

		subtotalView = (TextView) findViewById(R.id.txt_subtotal);
		updateTotalPriceText();

		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new HealthExamItemGroupDescCloseListener(
				HealthExamItemGroupDescActivity.this));

	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton,
			boolean isChecked) {
	}

	/**
	 * put overwrites the group's key, so a newly checked project replaces the old one in that
	 * group; unchecking deletes the key. For example, group 1 holding a project priced "45", no
	 * other group selected and a material fee of "5" give a total of "50".
	 */
	@Override
	public final void onExclusionChanged(int groupPosition, int projectId,
			boolean checked) {
		if (checked) {
			selectedCounts.put(groupPosition, projectId);
		} else {
			selectedCounts.delete(groupPosition);
		}

		// Both values restart from zero because the loop below sums every remaining selection
		// again.
		totalPrice = "0";
		materialPrice = "0";
		for (int i = 0; i < selectedCounts.size(); i++) {
			int key = selectedCounts.keyAt(i);
			int objectPosition = selectedCounts.get(key);
			KnowledgeHealthExamItem item = ItemKnowledgeManager
					.getProject(objectPosition);
			totalPrice = BigDecimalUtil.stringAdd(totalPrice,
					item.getPrice());
		}

		updateSelectedIds();
		materialPrice = ItemKnowledgeManager
				.getMaterialPriceForproject(selectedIds);
		totalPrice = BigDecimalUtil.stringAdd(totalPrice, materialPrice);
		updateTotalPriceText();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tj_item_expandlist_item_desc);

		if (getExtra("checkItem") != null) {
			checkItem = (HealthExamItemGroupByParent) getExtra("checkItem");

		}
		initView();
	}
}
