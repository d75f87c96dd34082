/*
 * Builds the custom-package item screen from the data CustomPrivatePackageActivity sends. onCreate
 * reads the user, center id, center name and sex code. initView then shows the examinee summary,
 * attaches an ExamSelection fragment with the center and sex parameters, and asks
 * ItemKnowledgeManager for the knowledge items for that center, sex and age. refreshBaseItems
 * fills the shared items list and sets totalAmount, and updateTotal adds each price it is given to
 * that amount. Submit forwards the user, center id, the fragment's selected items and the shown
 * total to PrivateOrderCreateActivity.
 */
package com.fenroria.kangjian.ui.packages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.ExamItemAdapter;
import com.fenroria.kangjian.listener.AmountListener;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.fragment.item.ExamSelection;
import com.fenroria.kangjian.common.dialog.DialogCreater;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;
import com.fenroria.kangjian.common.util.LogUtil;
import com.fenroria.kangjian.common.util.Util;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;
import com.fenroria.kangjian.ui.user.order.PrivateOrderCreateActivity;
import com.fenroria.kangjian.view.InfoTemplateView;
import com.fenroria.kangjian.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：自选套餐详情界面
 * 
 * 
 */
public class PrivateSelectItemActivity extends BaseFragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AmountListener {
	private InfoTemplateView userInfoView;
	private MyListView itemsList;
	ExamItemAdapter itemAdapter;
	InfoTemplateView baseItemsView;
	private Button submitButton;
	private InfoTemplateView mecView;
	private ExamSelection examSelection;
	private UserInfo userInfo;
	private String sysCenterId;
	private String sysCenterName;
	private String sexCode;
	private String age;
	TextView totalPriceView;
	private String totalPrice;

	/**
	 * Marks all loaded base items as checked and fixed, and sums up their price.
	 */
	static void refreshBaseItems(PrivateSelectItemActivity activity) {
		// A null or empty list returns at once, so the title, list and total keep their earlier
		// values.
		if (activity.items != null && activity.items.size() != 0) {
			// Resetting to "0" before the loop stops repeated calls from adding the same prices
			// twice.
			activity.totalAmount = "0";
			int size = activity.items.size();
			for (int i = 0; i < size; i++) {
				KnowledgeHealthExamItem item = activity.items.get(i);
				item.setChecked(true);
				item.setChangeable(false);
				activity.totalAmount = BigDecimalUtil.stringAdd(activity.totalAmount, item.getPrice());
			}
			activity.itemAdapter.refreshData(activity.items);
			// The title takes the item count, so three loaded items format base_check_item with 3.
			activity.baseItemsView.setTitle(activity.getString(R.string.base_check_item, size));
			activity.totalPriceView.setText(Util.getAmountText(activity.totalAmount));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tc_self_choose_item);
		if (getExtra("userInfo") != null) {
			userInfo = (UserInfo) getExtra("userInfo");
		}
		sysCenterId = getIntent().getStringExtra("sysCenterId");
		sysCenterName = getIntent().getStringExtra("sysCenterName");
		sexCode = getIntent().getStringExtra("sexCode");
		initView();
	}

	String totalAmount = "0";

	@Override
	public final void updateTotal(String price) {
		// The result is rebuilt from the base sum on every call, so price must be the whole extra
		// amount to add, not a change since the last call; submit later sends the text view's
		// content, not this field.
		totalPrice = BigDecimalUtil.stringAdd(totalAmount, price);
		totalPriceView.setText(Util.getAmountText(totalPrice));
	}

	@Override
	protected final void initView() {
		super.initView();
		userInfoView = (InfoTemplateView) findViewById(R.id.infoview_user);
		if (userInfo != null) {
			userInfoView
					.setContent(getString(
							R.string.health_exam_people_txt,
							StringUtil.trim(userInfo.getCallName()),
							StringUtil.trim(Dictionaries
									.getSex(userInfo.getSexId())),
							StringUtil.trim(userInfo.getAge())));
			// age stays null when no userInfo was passed, and the knowledge request below then
			// carries a null age.
			age = userInfo.getAge();
		}
		mecView = (InfoTemplateView) findViewById(R.id.info_mec);
		mecView.setContent(StringUtil.trim(sysCenterName));
		itemsList = (MyListView) findViewById(R.id.items_list);
		baseItemsView = (InfoTemplateView) findViewById(R.id.info_base_items);
		// Shows zero base items until refreshBaseItems sets the loaded count.
		baseItemsView.setTitle(getString(R.string.base_check_item, "0"));
		// The adapter is built on the items field itself, the same list that refreshBaseItems
		// marks and sums.
		itemAdapter = new ExamItemAdapter(getContext(), items);
		itemsList.setAdapter(itemAdapter);
		itemsList.setOnItemClickListener(this);
		ItemKnowledgeManager.reSet(true);
		examSelection = new ExamSelection();
		examSelection.putParam("sysCenterId", sysCenterId);
		examSelection.putParam("sexCode", sexCode);
		addFragment(R.id.mec_add_item, examSelection);
		submitButton = (Button) findViewById(R.id.tc_submit);
		submitButton.setOnClickListener(this);
		totalPriceView = (TextView) findViewById(R.id.tc_item_total);
		LogUtil.debug("开始获取知识树。。。。");
		ItemKnowledgeManager.requestKnoledgeItems(getContext(), sysCenterId, sexCode, age,
				new KnowledgeItemsCallback(this));
	}

	List<KnowledgeHealthExamItem> items = new ArrayList<KnowledgeHealthExamItem>();

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tc_submit:
			Intent intent = new Intent();
			if (userInfo != null) {
				intent.putExtra("userInfo", userInfo);
			}
			intent.putExtra("sysCenterId", sysCenterId);
			// The cast needs getSelectedItems to return a Serializable list; otherwise it throws
			// ClassCastException.
			intent.putExtra("selectItem", (Serializable) examSelection.getSelectedItems());
			// The total is sent as the formatted text shown on screen, not as the raw amount
			// string.
			intent.putExtra("total_price", totalPriceView.getText().toString());
			intent.setClass(getContext(), PrivateOrderCreateActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping a row shows that item's inspection significance in a dialog titled with
		// check_meaning.
		KnowledgeHealthExamItem item = (KnowledgeHealthExamItem) parent
				.getAdapter().getItem(position);
		DialogCreater.show(getContext(), getString(R.string.check_meaning),
				item.getInspectionSignificance(), null);
	}
}
