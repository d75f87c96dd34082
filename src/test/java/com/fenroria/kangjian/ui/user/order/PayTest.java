/*
 * Opens OrderPayActivity either from an order's detail or from a booking's intent. It presses pay
 * with PayTask.testResult set to a chosen answer. Each answer is checked by its toast and by
 * whether the screen stays open, and a success is also checked by where the screen goes next. A
 * failed or unfinished payment keeps the screen open. Success from the detail only finishes it,
 * while success from a booking starts OrderCreateResultActivity. openDetail is also used by the
 * other order tests to open a detail once its order has loaded.
 */
package com.fenroria.kangjian.ui.user.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

public class PayTest extends AppTestCase {

	@Before
	public void logIn() throws Exception {
		server.data.add("orders", new BackendServer().data.get("orders"));
		loginAs("u1");
		Dictionaries.INSTANCE.loadDictionary(RuntimeEnvironment.getApplication());
		// Waits until the dictionary's payment types are loaded before any payment screen is
		// opened.
		waitUntil(() -> Dictionaries.getPayTypeAll() != null);
	}

	@After
	public void notPaid() {
		// testResult is static, so it is cleared after each test to keep an answer from carrying
		// into the next one.
		PayTask.testResult = null;
	}

	static OrderDetailActivity openDetail(String orderId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		// orderDetail is set once the order has loaded, so callers may read the screen's fields at
		// once.
		waitUntil(() -> detail.orderDetail != null);
		return detail;
	}

	private static OrderPayActivity pay(Activity from, String result, String toast) throws Exception {
		// Takes the screen the detail started, which must be the payment screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(OrderPayActivity.class.getName(), intent.getComponent().getClassName());
		OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
		waitUntil(() -> pay.orderDetail != null);
		pay(pay, result, toast);
		return pay;
	}

	private static void pay(OrderPayActivity pay, String result, String toast) throws Exception {
		// Set before the click, so the pay action started by the button gets this answer. A null
		// answer is expected to give 支付失败.
		PayTask.testResult = result;
		pay.findViewById(R.id.btn_pay).performClick();
		// The toast may come after the click returns, so the test polls until its text matches.
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void fromTheOrderDetailThePaymentShowsTheOrderAndTheStandInDoesNotPay() throws Exception {
		OrderDetailActivity detail = openDetail("o1");
		assertEquals(View.VISIBLE, detail.btn_order_pay.getVisibility());
		OrderDetailTest.click(detail.btn_order_pay);
		OrderPayActivity pay = pay(detail, null, "支付失败");
		List<String> texts = visibleTexts(pay);
		// The full text list is the message, so a failure shows what the screen did display.
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("入职基础套餐", "240元", "支付宝")));
		// not paid: the screen stays for another try
		assertFalse(pay.isFinishing());
		// paid: back to the order, which it came from
		pay(pay, "resultStatus={9000};memo={};result={}", "支付成功");
		assertTrue(pay.isFinishing());
		// After success from the detail, the screen closes without starting any other screen and
		// returns to the order.
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void eachResultStatusIsShownAndAPaidBookingGoesToItsResult() throws Exception {
		// from a booking that chose online payment: only the order's id and number
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
				.putExtra("orderId", "o1").putExtra("orderNo", "DD2026120101");
		OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
		waitUntil(() -> pay.orderDetail != null);
		assertTrue(visibleTexts(pay).contains("240元"));
		// Each non-9000 status maps to its own toast and leaves the screen open, so all three can
		// be tried in turn on one screen.
		String[][] answers = {{"8000", "支付结果确认中"}, {"6001", "支付已取消"}, {"4001", "支付失败"}};
		for (String[] answer : answers) {
			pay(pay, "resultStatus={" + answer[0] + "};memo={};result={}", answer[1]);
			assertFalse(pay.isFinishing());
		}
		pay(pay, "resultStatus={9000};memo={};result={}", "支付成功");
		Intent next = shadowOf(pay).getNextStartedActivity();
		// From a booking, success starts the result screen for the same order id, unlike the
		// detail path.
		assertEquals(OrderCreateResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("o1", next.getStringExtra("orderId"));
		assertTrue(pay.isFinishing());
	}
}
