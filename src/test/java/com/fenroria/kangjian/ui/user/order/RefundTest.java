/*
 * Checks the refund screens reached from an order's detail. For paid o2, applying checks the
 * reason first, then the terms, and only then sends the request. That request stores a refund
 * record and a new state, and the detail's refund button gives way to one for viewing the refund.
 * For o9, the result screen lists the refund's amount and records.
 */
package com.fenroria.kangjian.ui.user.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

public class RefundTest extends AppTestCase {

	@Before
	public void logIn() throws Exception {
		// Uses the orders of a newly built BackendServer, so the refund applied to o2 does not
		// carry into other tests.
		server.data.add("orders", new BackendServer().data.get("orders"));
		loginAs("u1");
	}

	@Test
	public void aPaidOrderAppliesForARefundWithAReasonAndTheTerms() throws Exception {
		OrderDetailActivity detail = PayTest.openDetail("o2");
		assertEquals(View.VISIBLE, detail.btn_order_refund.getVisibility());
		OrderDetailTest.click(detail.btn_order_refund);
		// The apply screen is started for a result, and its intent is kept to report back to the
		// detail.
		ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(OrderRefundApplyActivity.class.getName(), started.intent.getComponent().getClassName());
		OrderRefundApplyActivity apply = Robolectric.buildActivity(OrderRefundApplyActivity.class, started.intent).setup().get();
		assertTrue(visibleTexts(apply).contains("240元"));
		View send = apply.findViewById(R.id.btn_apply_refund);
		send.performClick();
		// With the reason empty, the send is refused before the terms are checked.
		assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
		((EditText) apply.findViewById(R.id.edt_refund_reason)).setText("临时出差");
		send.performClick();
		// With a reason but the terms unticked, the send is refused with this toast.
		assertEquals("请阅读并同意退款协议", ShadowToast.getTextOfLatestToast());
		((CheckBox) apply.findViewById(R.id.cb_refund_protocol)).setChecked(true);
		send.performClick();
		// Only with both filled does the request go out. The screen finishes once it has been
		// handled.
		waitUntil(apply::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
		JsonObject order = server.find("orders", "id", "o2");
		assertEquals("order_apply_refund", order.get("stateCode").getAsString());
		// The reason typed on the screen is stored as the first refund record of o2.
		assertEquals("临时出差", order.getAsJsonArray("refundRecords").get(0).getAsJsonObject().get("reason").getAsString());
		// back on the detail, the order reloads and offers to look at its refund
		shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
		// The detail reloads after the result, and the wait ends once the look-refund button is
		// visible.
		waitUntil(() -> detail.btn_order_look_refund.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, detail.btn_order_refund.getVisibility());
		// The text 申请退款 is still expected on screen, even though the refund button is gone.
		assertTrue(visibleTexts(detail).contains("申请退款"));
	}

	@Test
	public void aRefundShowsItsRecordsAndAmount() throws Exception {
		OrderDetailActivity detail = PayTest.openDetail("o9");
		OrderDetailTest.click(detail.btn_order_look_refund);
		OrderRefundResultActivity result = Robolectric.buildActivity(OrderRefundResultActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		List<String> texts = visibleTexts(result);
		assertTrue(texts.toString(), texts.contains("240元"));
		assertTrue(texts.contains("退款申请已提交，等待处理"));
		// The refunded amount is shown as one text, 已退款240元, next to the order's 240元.
		assertTrue(texts.contains("已退款240元"));
	}
}
