/*
 * Walks whole booking flows through the order screens and checks the order the backend stores. It
 * uses helpers from BookingTestCase: collect, addItem, pickDate, started, forResult and lastOrder.
 * Package bookings go from the package detail to the person's form and the item screen. From there
 * they go either to the order screen and payment, or to the centre's review screen. Own-choice
 * bookings pick a centre through MECListActivity, whose result is fed back into the form by hand.
 * Two tests blank a backend collection and restore it in finally, so later tests see the original
 * data.
 */
package com.fenroria.kangjian.ui.user.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.bean.packages.HealthExamPackageDetail;
import com.fenroria.kangjian.ui.mec.CentrePickerTest;
import com.fenroria.kangjian.ui.mec.CentreTest;
import com.fenroria.kangjian.ui.mec.MECListActivity;
import com.fenroria.kangjian.ui.packages.PackageDetailActivity;
import com.fenroria.kangjian.ui.user.coupon.CouponSelectActivity;
import com.fenroria.kangjian.ui.user.invoice.InvoiceInputActivity;
import com.framework.gloria.util.JsonObjectUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class BookingJobsTest extends BookingTestCase {

	/** From a package's detail to the person's form. */
	private static OrderCollectUserinfoActivity packageForm(String packageId) throws Exception {
		// Builds the package bean from the backend's JSON record, because the detail screen
		// receives it in the pagdetail extra.
		HealthExamPackageDetail pkg = JsonObjectUtil.getBean(server.find("packages", "id", packageId).toString(), HealthExamPackageDetail.class);
		PackageDetailActivity detail = Robolectric.buildActivity(PackageDetailActivity.class, new Intent().putExtra("pagdetail", pkg)).setup().get();
		detail.findViewById(R.id.tc_submit).performClick();
		// The form is built from the intent that the submit click started on the detail screen.
		return Robolectric.buildActivity(OrderCollectUserinfoActivity.class, started(detail, OrderCollectUserinfoActivity.class)).setup().get();
	}

	private static OrderSelectItemActivity items(OrderCollectUserinfoActivity form) throws Exception {
		OrderSelectItemActivity select = Robolectric.buildActivity(OrderSelectItemActivity.class, started(form, OrderSelectItemActivity.class)).setup().get();
		// The item fragment is created asynchronously. Both the field and its view must exist
		// before items can be added.
		waitUntil(() -> select.itemFragment != null && select.itemFragment.getView() != null);
		return select;
	}

	@Test
	public void bookAPackageWithAnExtraItemACouponAndAnInvoice() throws Exception {
		OrderSelectItemActivity select = items(collect(packageForm("bp1"), "110101199001011237"));
		addItem(select, "检验科", "肝功能");
		// 100 for the package, 80 for the item, 5 for its second blood needle
		assertEquals("185", ((TextView) select.findViewById(R.id.tc_item_total)).getText().toString());
		select.findViewById(R.id.tc_submit).performClick();

		OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class, started(select, OrderCreateActivity.class)).setup().get();
		String date = pickDate(order);
		order.findViewById(R.id.cb_invoice).performClick();
		order.findViewById(R.id.btn_invoice_edit).performClick();
		// The pending request's intent serves twice: it builds the invoice screen, and it is
		// passed back with the result below.
		ShadowActivity.IntentForResult toInvoice = forResult(order);
		InvoiceInputActivity invoice = Robolectric.buildActivity(InvoiceInputActivity.class, toInvoice.intent).setup().get();
		((RadioGroup) invoice.findViewById(R.id.rg_invoice_title)).getChildAt(0).performClick();
		((EditText) invoice.findViewById(R.id.edt_invoice_title)).setText("康检科技有限公司");
		((EditText) invoice.findViewById(R.id.edt_invoice_address)).setText("深圳市福田区深南大道1号");
		((EditText) invoice.findViewById(R.id.edt_invoice_consignee)).setText("张三");
		((EditText) invoice.findViewById(R.id.edt_invoice_mobile)).setText("13800000001");
		invoice.findViewById(R.id.btn_submit).performClick();
		// Results are not routed between separately built activities, so the invoice screen's
		// result intent is delivered to the order screen by hand.
		shadowOf(order).receiveResult(toInvoice.intent, Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
		// The invoice adds a delivery price of 10 to 185, giving 195. The same 10 is checked later
		// as deliverPrice.
		assertEquals("195元", ((TextView) order.findViewById(R.id.txt_trade_price)).getText().toString());

		order.findViewById(R.id.txt_yhj).performClick();
		ShadowActivity.IntentForResult toCoupons = forResult(order);
		CouponSelectActivity coupons = Robolectric.buildActivity(CouponSelectActivity.class, toCoupons.intent).setup().get();
		waitUntil(() -> coupons.findViewById(R.id.com_listview) != null);
		ListView usable = (ListView) coupons.findViewById(R.id.com_listview);
		for (int i = 0; i < usable.getAdapter().getCount(); i++) {
			// Selects coupon bq1 by its id, wherever it sits in the list.
			if ("bq1".equals(((CouponInfo) usable.getAdapter().getItem(i)).getId())) usable.performItemClick(null, i, i);
		}
		coupons.findViewById(R.id.btn_submit).performClick();
		shadowOf(order).receiveResult(toCoupons.intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
		// Coupon bq1 takes 50 off 195, giving 145.
		assertEquals("145元", ((TextView) order.findViewById(R.id.txt_trade_price)).getText().toString());

		order.findViewById(R.id.tc_submit).performClick();
		// Checks that the submit moved on to the payment screen before the stored order is read.
		started(order, OrderPayActivity.class);
		JsonObject stored = lastOrder();
		assertEquals("145", stored.get("orderAmount").getAsString());
		assertEquals("bq1", stored.getAsJsonObject("couponInfo").get("id").getAsString());
		assertEquals("10", stored.get("deliverPrice").getAsString());
		assertEquals("康检科技有限公司", stored.get("companyName").getAsString());
		assertEquals(date, stored.get("boExaminationDate").getAsString());
		assertEquals("order_hospital_payment", stored.get("stateCode").getAsString());
		// The one added item is stored under customProjects with the id bi2.
		assertEquals("bi2", stored.getAsJsonArray("customProjects").get(0).getAsJsonObject().get("id").getAsString());
		assertEquals("u1", stored.get("userId").getAsString());
	}

	@Test
	public void bookAPackageThroughTheCentresReview() throws Exception {
		// Package bp2's centre reviews bookings that add items, so the submit goes to
		// OrderAuditActivity instead of the order screen.
		OrderSelectItemActivity select = items(collect(packageForm("bp2"), "440305199203104514"));
		addItem(select, "影像科", "腹部彩超");
		select.findViewById(R.id.tc_submit).performClick();

		OrderAuditActivity audit = Robolectric.buildActivity(OrderAuditActivity.class, started(select, OrderAuditActivity.class)).setup().get();
		audit.findViewById(R.id.btn_submit).performClick();
		// The result layout appears only once the review request returns.
		waitUntil(() -> audit.findViewById(R.id.layout_result).getVisibility() == View.VISIBLE);
		audit.findViewById(R.id.btn_toOrderDetail).performClick();
		JsonObject stored = lastOrder();
		assertEquals(stored.get("id").getAsString(), started(audit, OrderDetailActivity.class).getStringExtra("orderId"));
		// A reviewed booking is stored as order_pending, with package_custom as its custom type.
		assertEquals("order_pending", stored.get("stateCode").getAsString());
		assertEquals("bp2", stored.get("packageId").getAsString());
		assertEquals("package_custom", stored.get("customTypeCode").getAsString());
	}

	/** From the own-choice form, through the centre picker, to the items screen of the picked centre. */
	private static PrivateSelectItemActivity ownChoice(String centre, String idCard) throws Exception {
		// Built without extras, this is the form for an own choice of items, with no package.
		OrderCollectUserinfoActivity form = Robolectric.buildActivity(OrderCollectUserinfoActivity.class).setup().get();
		form.findViewById(R.id.mec_layout).performClick();
		ShadowActivity.IntentForResult toCentres = forResult(form);
		MECListActivity picker = Robolectric.buildActivity(MECListActivity.class, toCentres.intent).setup().get();
		waitUntil(() -> CentreTest.names(picker).contains(centre));
		CentrePickerTest.tap(picker, centre);
		// The picker's result code and intent are delivered to the form by hand.
		shadowOf(form).receiveResult(toCentres.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		collect(form, idCard);

		PrivateSelectItemActivity select = Robolectric.buildActivity(PrivateSelectItemActivity.class, started(form, PrivateSelectItemActivity.class)).setup().get();
		// The select fragment loads asynchronously, so the helper waits for the field and its view
		// before returning.
		waitUntil(() -> select.selectFragment != null && select.selectFragment.getView() != null);
		return select;
	}

	@Test
	public void bookMyOwnChoiceOfItemsAtThePickedCentre() throws Exception {
		PrivateSelectItemActivity select = ownChoice("上海康检体检中心", "440305198808080039");
		// the base items: 一般检查 20 and 血常规 30, with one blood needle 5
		assertEquals("55", ((TextView) select.findViewById(R.id.tc_item_total)).getText().toString());
		addItem(select, "影像科", "腹部彩超");
		// The added item raises the total by 150, from 55 to 205.
		assertEquals("205", ((TextView) select.findViewById(R.id.tc_item_total)).getText().toString());
		select.findViewById(R.id.tc_submit).performClick();

		PrivateOrderCreateActivity order = Robolectric.buildActivity(PrivateOrderCreateActivity.class, started(select, PrivateOrderCreateActivity.class)).setup().get();
		pickDate(order);
		order.findViewById(R.id.tc_submit).performClick();
		started(order, OrderPayActivity.class);
		JsonObject stored = lastOrder();
		// The picked centre is stored as c2. Its two base items are c2i1 and c2i2, and the added
		// item is c2i4.
		assertEquals("c2", stored.get("sysCenterId").getAsString());
		assertEquals("205", stored.get("orderAmount").getAsString());
		assertEquals("base_custom", stored.get("customTypeCode").getAsString());
		assertEquals("[c2i1, c2i2]", ids(stored.getAsJsonArray("baseProjects")));
		assertEquals("[c2i4]", ids(stored.getAsJsonArray("customProjects")));
	}

	@Test
	public void bookMyOwnChoiceThroughTheCentresReviewKeepsTheBaseItems() throws Exception {
		PrivateSelectItemActivity select = ownChoice("北京康检体检中心", "440305199203104514");
		addItem(select, "检验科", "肝功能");
		addItem(select, "内科", "心电图");
		// The total is read before submitting so it can be compared with the stored priceTotal.
		String total = ((TextView) select.findViewById(R.id.tc_item_total)).getText().toString();
		select.findViewById(R.id.tc_submit).performClick();

		OrderAuditActivity audit = Robolectric.buildActivity(OrderAuditActivity.class, started(select, OrderAuditActivity.class)).setup().get();
		audit.findViewById(R.id.btn_submit).performClick();
		waitUntil(() -> audit.findViewById(R.id.layout_result).getVisibility() == View.VISIBLE);
		JsonObject stored = lastOrder();
		// After review the base items stay i1 and i2, and the two added items are stored as i3 and
		// i5.
		assertEquals("[i1, i2]", ids(stored.getAsJsonArray("baseProjects")));
		assertEquals("[i3, i5]", ids(stored.getAsJsonArray("customProjects")));
		assertEquals(total, stored.get("priceTotal").getAsString());
	}

	@Test
	public void itemsAddUpWhenTheCentreNoLongerListsItsConsumables() throws Exception {
		// This first screen only supplies an intent with the centre and the person. The screen is
		// rebuilt from that intent after the backend change.
		PrivateSelectItemActivity first = ownChoice("上海康检体检中心", "440305199007070038");
		// Empties the consumables list on the backend. The finally block restores it from a new
		// BackendServer's data.
		server.data.add("examMaterials", new JsonArray());
		try {
			// A fresh activity is needed so that the item screen loads with the emptied list.
			PrivateSelectItemActivity select = Robolectric.buildActivity(PrivateSelectItemActivity.class, first.getIntent()).setup().get();
			waitUntil(() -> select.selectFragment != null && select.selectFragment.getView() != null);
			addItem(select, "检验科", "肝功能");
			// 一般检查 20, 血常规 30 and 肝功能 60, with no blood needle to count
			assertEquals("110", ((TextView) select.findViewById(R.id.tc_item_total)).getText().toString());
		} finally {
			server.data.add("examMaterials", new BackendServer().data.get("examMaterials"));
		}
	}

	@Test
	public void anOwnChoiceWhoseItemsFailedToLoadStillGoesOn() throws Exception {
		PrivateSelectItemActivity first = ownChoice("上海康检体检中心", "440305198505050019");
		// Replaces the item data on the backend with an empty object. The finally block restores
		// it as above.
		server.data.add("examItems", new JsonObject());
		try {
			PrivateSelectItemActivity select = Robolectric.buildActivity(PrivateSelectItemActivity.class, first.getIntent()).setup().get();
			// Waits until configInfo is set and the latest dialog is no longer showing.
			waitUntil(() -> select.configInfo != null && !ShadowDialog.getLatestDialog().isShowing());
			select.findViewById(R.id.tc_submit).performClick();
			// The submit still starts the order screen, passing an empty materialList extra.
			assertEquals(0, ((List<?>) started(select, PrivateOrderCreateActivity.class).getSerializableExtra("materialList")).size());
		} finally {
			server.data.add("examItems", new BackendServer().data.get("examItems"));
		}
	}

	/**
	 * Collects each item's id in array order and returns them as one string, such as [i1, i2], for
	 * a single comparison.
	 */
	private static String ids(JsonArray items) {
		List<String> ids = new ArrayList<String>();
		for (JsonElement e : items) ids.add(e.getAsJsonObject().get("id").getAsString());
		return ids.toString();
	}
}
