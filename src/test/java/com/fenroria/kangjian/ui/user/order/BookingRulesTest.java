/*
 * Tests booking rules one screen at a time rather than through whole flows. The rules are: when a
 * centre's review is asked for, how exclusive items replace each other, which coupons fit a
 * booking, how the price changes with invoice, coupon and payment mode, and which payment modes a
 * centre offers. Screens are built straight from intents, and the fixed person() supplies the user
 * info. For package screens, AppCache.packageDetail is set first. Any backend record a test
 * changes is set back in finally.
 */
package com.fenroria.kangjian.ui.user.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.bean.CouponScene;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.bean.packages.HealthExamPackageDetail;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.user.coupon.CouponSelectActivity;
import com.fenroria.kangjian.ui.user.invoice.InvoiceInputActivity;
import com.framework.gloria.util.JsonObjectUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookingRulesTest extends BookingTestCase {

	/**
	 * A fixed male person aged 36, since each item screen needs a userInfo extra.
	 */
	private static UserInfo person() {
		UserInfo person = new UserInfo();
		person.setCallName("张三");
		person.setSexId("1");
		person.setSexCode("male");
		person.setAge("36");
		person.setIdCardNo("110101199001011237");
		person.setMobilePhone("13800000001");
		person.setMarryStateCode("1");
		return person;
	}

	/** The items screen of a package, as the person's form opens it. */
	private static OrderSelectItemActivity packageItems(String packageId) throws Exception {
		// The package goes through AppCache.packageDetail while the intent carries only the
		// person, so the cache is set before the screen is built.
		AppCache.packageDetail = JsonObjectUtil.getBean(server.find("packages", "id", packageId).toString(), HealthExamPackageDetail.class);
		OrderSelectItemActivity select = Robolectric.buildActivity(OrderSelectItemActivity.class, new Intent().putExtra("userInfo", person())).setup().get();
		waitUntil(() -> select.itemFragment != null && select.itemFragment.getView() != null);
		return select;
	}

	private static OrderCreateActivity orderScreen(String packageId) throws Exception {
		OrderSelectItemActivity select = packageItems(packageId);
		select.findViewById(R.id.tc_submit).performClick();
		return Robolectric.buildActivity(OrderCreateActivity.class, started(select, OrderCreateActivity.class)).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static CouponInfo coupon(String id) {
		return JsonObjectUtil.getBean(server.find("coupons", "id", id).toString(), CouponInfo.class);
	}

	@Test
	public void theCentresReviewComesWhenItsConfigAsksForIt() throws Exception {
		// 南山 reviews a booking only when items are added to the package
		OrderSelectItemActivity plain = packageItems("bp2");
		// Package bp2 with no added items goes straight to the order screen.
		plain.findViewById(R.id.tc_submit).performClick();
		started(plain, OrderCreateActivity.class);
		OrderSelectItemActivity added = packageItems("bp2");
		addItem(added, "内科", "心电图");
		added.findViewById(R.id.tc_submit).performClick();
		started(added, OrderAuditActivity.class);
		// a centre without review never asks for it
		OrderSelectItemActivity noReview = packageItems("bp1");
		addItem(noReview, "内科", "心电图");
		noReview.findViewById(R.id.tc_submit).performClick();
		started(noReview, OrderCreateActivity.class);
		// any other review type asks for it always
		server.find("centers", "id", "b2").addProperty("verifyType", "1");
		try {
			OrderSelectItemActivity always = packageItems("bp2");
			always.findViewById(R.id.tc_submit).performClick();
			started(always, OrderAuditActivity.class);
		} finally {
			server.find("centers", "id", "b2").addProperty("verifyType", "2");
		}
	}

	@Test
	public void exclusiveItemsTakeEachOthersPlace() throws Exception {
		// a package's 胸部X光 locks its exclusive set, so 胸部CT can't be added to it
		OrderSelectItemActivity pkg = packageItems("bp1");
		addItem(pkg, "影像科", "胸部CT");
		// The CT is refused: it stays unchecked and unchangeable, and the total stays at the
		// package's 100.
		assertFalse(project("胸部CT").isChecked());
		assertFalse(project("胸部CT").isChangeable());
		assertEquals("100", text(pkg, R.id.tc_item_total));
		// in my own choice 胸部CT replaces the base 胸部X光, and dropping it brings 胸部X光 back
		Intent intent = new Intent().putExtra("userInfo", person())
				.putExtra("sysCenter", JsonObjectUtil.getBean(server.find("centers", "id", "b1").toString(), HealthExamCenter.class));
		PrivateSelectItemActivity own = Robolectric.buildActivity(PrivateSelectItemActivity.class, intent).setup().get();
		waitUntil(() -> own.selectFragment != null && own.selectFragment.getView() != null);
		addItem(own, "影像科", "胸部CT");
		assertFalse(project("胸部X光").isChecked());
		// The total is 355 with the CT in place of the X-ray and 95 once the X-ray returns, so the
		// CT costs 260 more at b1.
		assertEquals("355", text(own, R.id.tc_item_total));
		// A second addItem on the same item takes it out again.
		addItem(own, "影像科", "胸部CT");
		assertTrue(project("胸部X光").isChecked());
		assertEquals("95", text(own, R.id.tc_item_total));
	}

	@Test
	public void aCouponIsUsableOnlyWhereItsLimitsAllow() throws Exception {
		// The scene is a booking of 185, paid online at b1 by a man of 36 with package bp1.
		// Coupons bq1 and bq2 fit it; bq3 and bq4 don't.
		CouponScene scene = new CouponScene();
		scene.setAmount("185");
		scene.setAge("36");
		scene.setCenter("b1");
		scene.setGender("male");
		scene.setPayMode("online");
		scene.setPackageId("bp1");
		assertTrue(DateFormatUtil.isCouponUsable(scene, coupon("bq1")));
		assertTrue(DateFormatUtil.isCouponUsable(scene, coupon("bq2")));
		assertFalse(DateFormatUtil.isCouponUsable(scene, coupon("bq3")));
		assertFalse(DateFormatUtil.isCouponUsable(scene, coupon("bq4")));
		scene.setAmount("99");
		assertFalse("below the least amount", DateFormatUtil.isCouponUsable(scene, coupon("bq1")));
		scene.setInvoice(true);
		assertFalse("not with an invoice", DateFormatUtil.isCouponUsable(scene, coupon("bq2")));
		scene.setInvoice(false);
		scene.setPayMode("onhospital");
		assertFalse("online only", DateFormatUtil.isCouponUsable(scene, coupon("bq2")));
		// Coupon bq3 fits a woman of 36 but not a woman of 70.
		scene.setGender("female");
		assertTrue(DateFormatUtil.isCouponUsable(scene, coupon("bq3")));
		scene.setAge("70");
		assertFalse("out of its ages", DateFormatUtil.isCouponUsable(scene, coupon("bq3")));
		// Coupon bq4 becomes usable only once the centre is b2.
		scene.setCenter("b2");
		assertTrue(DateFormatUtil.isCouponUsable(scene, coupon("bq4")));

		// the picker splits my unused coupons by that rule, for a man paying 185 online at 深圳康检
		scene.setAmount("185");
		scene.setGender("male");
		scene.setCenter("b1");
		scene.setPayMode("online");
		CouponSelectActivity picker = Robolectric.buildActivity(CouponSelectActivity.class, new Intent().putExtra("CouponScene", scene)).setup().get();
		waitUntil(() -> picker.findViewById(R.id.com_listview) != null);
		assertEquals(Arrays.asList("bq1", "bq2"), ids((ListView) picker.findViewById(R.id.com_listview)));
		picker.findViewById(R.id.rb_coupon_disable).performClick();
		// Idles the main looper so the tab switch is applied before the list is read.
		shadowOf(picker.getMainLooper()).idle();
		assertEquals(Arrays.asList("bq3", "bq4"), ids((ListView) picker.findViewById(R.id.com_listview)));
	}

	private static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) ids.add(((CouponInfo) list.getAdapter().getItem(i)).getId());
		return ids;
	}

	@Test
	public void thePriceAddsTheInvoicesDeliveryAndTakesOffTheCoupon() throws Exception {
		OrderCreateActivity order = orderScreen("bp1");
		// The price starts at the package's 100.
		assertEquals("100元", text(order, R.id.txt_trade_price));
		order.findViewById(R.id.cb_invoice).performClick();
		// Ticking the invoice adds a delivery price of 10.
		assertEquals("110元", text(order, R.id.txt_trade_price));
		order.findViewById(R.id.txt_yhj).performClick();
		ShadowActivity.IntentForResult toCoupons = forResult(order);
		// The coupon result is delivered directly without opening the picker. Coupon bq1 takes 50
		// off 110, giving 60.
		shadowOf(order).receiveResult(toCoupons.intent, Activity.RESULT_OK, new Intent().putExtra("selectCouponInfo", coupon("bq1")));
		assertEquals("60元", text(order, R.id.txt_trade_price));
		order.findViewById(R.id.cb_invoice).performClick();
		// Unticking the invoice drops the delivery, so 100 minus 50 gives 50.
		assertEquals("50元", text(order, R.id.txt_trade_price));
		// paying on site drops the coupon and the invoice
		payOnSite(order);
		assertEquals("100元", text(order, R.id.txt_trade_price));
		assertFalse(((CheckBox) order.findViewById(R.id.cb_invoice)).isChecked());
		assertEquals(View.GONE, order.findViewById(R.id.layout_yhj).getVisibility());

		// an invoice form of its own asks the centre for its delivery price
		InvoiceInputActivity invoice = Robolectric.buildActivity(InvoiceInputActivity.class, new Intent().putExtra("sysCenterId", "b1")).setup().get();
		// The form fetches the delivery info for centre b1, and the wait ends once that info is
		// shown.
		waitUntil(() -> text(invoice, R.id.txt_deliver_info).contains("顺丰速运"));
		assertTrue(text(invoice, R.id.txt_deliver_info).contains("10"));
	}

	private static void payOnSite(Activity order) {
		ViewGroup modes = (ViewGroup) order.findViewById(R.id.layout_payment);
		for (int i = 0; i < modes.getChildCount(); i++) {
			// Each mode view carries its Dictionary as a tag, and the one coded onhospital is
			// clicked.
			if ("onhospital".equals(((Dictionary) modes.getChildAt(i).getTag()).getCode())) modes.getChildAt(i).performClick();
		}
	}

	private static List<String> modes(Activity order) {
		List<String> codes = new ArrayList<String>();
		ViewGroup modes = (ViewGroup) order.findViewById(R.id.layout_payment);
		for (int i = 0; i < modes.getChildCount(); i++) {
			CheckBox mode = (CheckBox) modes.getChildAt(i);
			// Appends * to a checked mode, so [online*, onhospital] means online is chosen.
			codes.add(((Dictionary) mode.getTag()).getCode() + (mode.isChecked() ? "*" : ""));
		}
		return codes;
	}

	@Test
	public void thePaymentModesAreTheCentresOnes() throws Exception {
		// online is the first choice where the centre takes it
		assertEquals(Arrays.asList("online*", "onhospital"), modes(orderScreen("bp1")));
		// 南山 takes payment on site only, and nothing is chosen for the user
		OrderCreateActivity onSite = orderScreen("bp2");
		// The centre of package bp2 offers only onhospital, and leaves it unchecked.
		assertEquals(Arrays.asList("onhospital"), modes(onSite));
		pickDate(onSite);
		onSite.findViewById(R.id.tc_submit).performClick();
		// Submitting with no mode chosen only shows a toast asking for one.
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		// an invoice goes only with online payment: paying on site hides its box
		OrderCreateActivity order = orderScreen("bp1");
		assertEquals(View.VISIBLE, order.findViewById(R.id.layout_invoice1).getVisibility());
		payOnSite(order);
		// Choosing onhospital hides the invoice box, so an invoice is only available with online
		// payment.
		assertEquals(View.GONE, order.findViewById(R.id.layout_invoice1).getVisibility());
	}
}
