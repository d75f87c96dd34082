/*
 * Shows one knowledge item's exam projects as an expandable list of groups, where the user checks
 * at most one project per group, and keeps a running subtotal beneath the list. onCreate reads the
 * item from the "packageItems" extra before initView runs. initView loads the project groups
 * through ItemKnowledgeManager, computes the opening total and wires the adapter back to this
 * activity. After that, each check change arrives in onExclusionChanged, which updates
 * selectedCounts, rebuilds selectedIds from it and recomputes the project and material prices from
 * scratch. Prices are decimal strings combined with BigDecimalUtil.stringAdd.
 */
package com.fenroria.kangjian.ui.mec;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.TextView;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.ExclusionExpandableAdapter;
import com.fenroria.kangjian.bean.packages.HealthExamItemExclusion;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;
import com.fenroria.kangjian.bean.packages.KnowledgeItem;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.InfoTemplateView;
import com.fenroria.kangjian.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class HealthExamItemDescActivity extends BaseActivity implements
		ExclusionExpandableAdapter.OnExclusionChangedListener {

	private TextView illnessNameView;

	private InfoTemplateView listLayout;

	private MyExpandableListView expandableList;
	ExclusionExpandableAdapter adapter;

	private InfoTemplateView descLayout;
	private TextView subtotalView;

	private Button submitButton;

	private KnowledgeItem knowledgeItem;
	private List<HealthExamItemExclusion> exclusions = new ArrayList<HealthExamItemExclusion>();

	private String totalPrice = "0";

	/**
	 * Holds the same ids as the values in selectedCounts; updateSelectedIds rebuilds it before
	 * each material-price lookup.
	 */
	private List<Integer> selectedIds = new ArrayList<Integer>();

	/**
	 * Copies the project ids out of selectedCounts in ascending group-position order, the order in
	 * which SparseIntArray keeps its keys. Clearing first keeps the ids of unchecked groups from
	 * lingering.
	 */
	private void updateSelectedIds() {
		selectedIds.clear();

		for (int i = 0; i < selectedCounts.size(); i++) {
			int key = selectedCounts.keyAt(i);

			int objectPositionId = selectedCounts.get(key);

			selectedIds.add(objectPositionId);

		}

	}

	private String materialPrice;

	/**
	 * Renders the subtotal followed by the material fee in parentheses. subtotalView must already
	 * be bound, so initView calls this only after finding that view.
	 */
	private void updateTotalPriceText() {
		subtotalView.setText(DateFormatUtil.format(totalPrice) + "(含耗材费"
				+ materialPrice + "元)");
	}

	/**
	 * Key is the group position and value is the checked project id, so each group holds at
	 * most one entry.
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
				.setOnGroupClickListener(new HealthExamItemDescGroupClickListener(
						HealthExamItemDescActivity.this));
		expandableList
				.setOnChildClickListener(new HealthExamItemDescChildClickListener(
						HealthExamItemDescActivity.this));

		descLayout = (InfoTemplateView) findViewById(R.id.info_base_text);
		descLayout.setTitle(getString(R.string.title_symptom_desc));

		// Without an item, the list is built over the empty initial exclusions and no prices are
		// computed.
		if (knowledgeItem != null) {
			exclusions = ItemKnowledgeManager.getProjectList(knowledgeItem
					.getId());
			totalPrice = "0";

			// Adds each group's selected price, passing the group index so it can be matched
			// against the group-position keys of selectedCounts.
			if (exclusions != null) {
				for (int i = 0; i < exclusions.size(); i++) {
					totalPrice = BigDecimalUtil.stringAdd(
							totalPrice,
							ItemKnowledgeManager.sumSelectPrice(
									exclusions.get(i), i, selectedCounts));
				}
			}

			// selectedIds must be refreshed before the material-price lookup, because that lookup
			// reads it.
			updateSelectedIds();
			materialPrice = ItemKnowledgeManager
					.getMaterialPriceForproject(selectedIds);
			totalPrice = BigDecimalUtil.stringAdd(totalPrice, materialPrice);

			illnessNameView.setText(StringUtil.trim(knowledgeItem.getName()));
			descLayout
					.setContent(StringUtil.trim(knowledgeItem.getSurvey()));
			ToastUtil2.show(knowledgeItem.toString());
		}

		adapter = new ExclusionExpandableAdapter(getContext(), exclusions);
		adapter.setListener(HealthExamItemDescActivity.this);
		expandableList.setAdapter(adapter);

		// The count is read once, before any group is expanded, and each index below it is
		// expanded so all projects show at once.
		int groupCount = expandableList.getCount();
		for (int i = 0; i < groupCount; i++) {
			expandableList.expandGroup(i);
		}

		subtotalView = (TextView) findViewById(R.id.txt_subtotal);
		updateTotalPriceText();

		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new HealthExamItemDescCloseListener(
				HealthExamItemDescActivity.this));

	}

	/**
	 * Checking a project replaces any earlier choice in the same group, because put overwrites the
	 * key; unchecking removes the group. The total is then rebuilt rather than adjusted. For
	 * example, group 0 holding a project priced "30", group 2 holding one priced "20" and a
	 * material fee of "10" give "60".
	 */
	@Override
	public final void onExclusionChanged(int groupPosition, int projectId,
			boolean checked) {
		if (checked) {
			selectedCounts.put(groupPosition, projectId);
		} else {
			selectedCounts.delete(groupPosition);
		}

		// Both strings restart at zero because the loop below sums every remaining selection
		// again, so no earlier price is counted twice.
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

		if (getExtra("packageItems") != null) {
			knowledgeItem = (KnowledgeItem) getExtra("packageItems");

		}
		initView();
	}
}
