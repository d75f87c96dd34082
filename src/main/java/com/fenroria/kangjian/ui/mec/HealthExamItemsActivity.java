/*
 * Hosts four tabs of exam-item lists and shows the combined price and count of the selected
 * projects. Three tabs are knowledge lists of types "2", "1" and "3", and the fourth shows all
 * groups. Selected project ids live in selectedIds, and each onSelected callback and each onResume
 * recompute the total through ItemKnowledgeManager. submitSelection marks every selected project
 * confirmed and returns the ids and total as the result. onBackPressed unchecks any selected
 * project that was never confirmed.
 */
package com.fenroria.kangjian.ui.mec;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.framework.gloria.util.BigDecimalUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.packages.SelectHeItem;
import com.fenroria.kangjian.callback.SelectHeCallback;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;
import com.fenroria.kangjian.fragment.examitem.ExamGroupFragment;
import com.fenroria.kangjian.fragment.examitem.KnowledgeListFragment;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;
import com.fenroria.kangjian.view.MyFragmentTabhost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthExamItemsActivity extends BaseFragmentActivity implements
		SelectHeCallback {

	private MyFragmentTabhost tabHost;

	private TextView totalPriceView;
	private Button submitButton;

	String totalPrice;
	private String materialPrice;

	List<Integer> selectedIds = new ArrayList<Integer>();

	private List<String> tabSelections = new ArrayList<String>();

	// 确认选中项目并返回结果
	static void submitSelection(HealthExamItemsActivity activity) {
		// Confirmed projects are skipped by the reset in onBackPressed. The ids and total are
		// attached only when something is selected; otherwise the result is still RESULT_OK but
		// carries no extras.
		Intent intent = new Intent();
		if (activity.selectedIds != null && activity.selectedIds.size() > 0) {
			for (int i = 0; i < activity.selectedIds.size(); i++) {
				ItemKnowledgeManager.getProject(activity.selectedIds.get(i))
						.setConfirm(true);
			}
			intent.putExtra("selectItems", (Serializable) activity.selectedIds);
			intent.putExtra("totalPrice", activity.totalPrice);
		}
		activity.setResult(RESULT_OK, intent);
		activity.finish();
	}

	/**
	 * The total is the basic project price plus the material price for the same ids; for example,
	 * "100" plus "15" shows "115". The button shows the number of selected ids.
	 */
	private void updateTotalPrice() {
		//计算选中基本项目总价格
		totalPrice = ItemKnowledgeManager.getSelectedProject(selectedIds);
		//计算选中耗材总价格
		materialPrice = ItemKnowledgeManager
				.getMaterialPriceForproject(selectedIds);
		//计算选中总价格
		totalPrice = BigDecimalUtil.stringAdd(totalPrice, materialPrice);
		totalPriceView.setText(DateFormatUtil.format(totalPrice));
		submitButton.setText("确定(" + selectedIds.size() + "项)");
	}

	/**
	 * The passed item is not read; the total is recalculated from selectedIds alone.
	 */
	@Override
	public final void onSelected(SelectHeItem item) {

		updateTotalPrice();
	}

	@Override
	protected final void initView() {
		super.initView();
		tabHost = (MyFragmentTabhost) findViewById(R.id.mtabhost);
		totalPriceView = (TextView) findViewById(R.id.txt_total_price);

		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new HealthExamItemsBackListener(
				HealthExamItemsActivity.this));
	}

	/**
	 * super.onBackPressed runs first, so the reset happens as the activity finishes. The price
	 * returned by getSelectedProject is discarded; only the call itself comes ahead of the loop
	 * over selectedIds.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// 重置未确认的选中项目
		ItemKnowledgeManager.getSelectedProject(selectedIds);
		if (selectedIds != null && selectedIds.size() != 0) {
			for (int i = 0; i < selectedIds.size(); i++) {
				if (ItemKnowledgeManager.getProject(selectedIds.get(i))
						.isConfirm() == false) {
					ItemKnowledgeManager.changeProjectChecked(
							selectedIds.get(i), false);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tj_item_list_main);
		initView();

		List<BaseFragment> pageList = new ArrayList<BaseFragment>();

		BaseFragment ill = new KnowledgeListFragment();
		ill.setTitle(getString(R.string.he_item_illness));
		ill.putStringArg("type", "2");
		ill.setLogTag("0");
		pageList.add(ill);

		BaseFragment symptom = new KnowledgeListFragment();
		symptom.setTitle(getString(R.string.he_item_symptom));
		symptom.putStringArg("type", "1");
		symptom.setLogTag("1");
		pageList.add(symptom);

		BaseFragment dangers = new KnowledgeListFragment();
		dangers.setTitle(getString(R.string.he_item_dangers));
		dangers.putStringArg("type", "3");
		dangers.setLogTag("2");
		pageList.add(dangers);

		BaseFragment heItems = new ExamGroupFragment();
		heItems.setTitle(getString(R.string.he_item_all));
		heItems.setLogTag("3");
		pageList.add(heItems);

		tabHost.enableIndicator();
		tabHost.setPages(pageList);
		tabHost.setupTabs();

		// Adds one "0" entry per tab, four in all.
		for (int i = 0; i < pageList.size(); i++) {
			tabSelections.add("0");
		}
	}

	/**
	 * Recomputing here refreshes the total and the button text each time the activity comes to the
	 * foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		updateTotalPrice();
	}
}
