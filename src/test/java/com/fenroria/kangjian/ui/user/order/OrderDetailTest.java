/*
 * Drives OrderDetailActivity under Robolectric against the server's stored orders and checks what
 * each order state shows and what each action changes. Each test opens an order through
 * PayTest.openDetail and clicks a footer button. It then answers the dialog or follow-on screen
 * and checks both the stored order and the screen after it reloads. Setup resets the orders, logs
 * in as u1, waits for the dictionary, and books o2 and o7 ten days ahead. That keeps the
 * date-dependent buttons and the schedule's day count fixed. The helpers read the latest dialog
 * and list the visible footer texts in one fixed order, ending with the price label.
 */
package com.fenroria.kangjian.ui.user.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.ui.schedule.ScheduleDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

public class OrderDetailTest extends AppTestCase {

	@Before
	public void logIn() throws Exception {
		// Puts the orders of a newly built BackendServer under "orders" in the shared server's
		// data, so changes one test makes to an order do not carry into the next.
		server.data.add("orders", new BackendServer().data.get("orders"));
		loginAs("u1");
		Dictionaries.INSTANCE.loadDictionary(RuntimeEnvironment.getApplication());
		// The dictionary may load after loadDictionary returns, so no screen is opened until the
		// payment_type entry is there.
		waitUntil(() -> Dictionaries.INSTANCE.getDictionary("payment_type") != null);
		// the orders awaiting their exam are booked for ten days from now
		order("o2").addProperty("boExaminationDate", LocalDate.now().plusDays(10).toString());
		// o7 is moved to the same date as o2, so both awaiting orders are before their exam day
		// and neither shows the 体检结束 button.
		order("o7").addProperty("boExaminationDate", LocalDate.now().plusDays(10).toString());
	}

	private static JsonObject order(String id) {
		// The tests change orders through the returned object before or while a screen is open,
		// and expect the screen to show the change once it loads or reloads.
		return server.find("orders", "id", id);
	}

	/** A click on a ButterKnife-bound view; idling lets its click debounce reset for the next one. */
	static void click(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void clickInDialog(int button) {
		// Always takes the most recent dialog, so it must follow the click that opened it. When a
		// confirm opens a second dialog, the next call reaches that new one.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
	}

	private static String dialogMessage() {
		// Reads the message view of the latest dialog, which the tests compare verbatim with the
		// expected sentence.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.com_dialog_msg)).getText().toString();
	}

	/** The footer buttons the order shows, by their texts, and the price label. */
	private static List<String> buttons(OrderDetailActivity detail) {
		List<String> shown = new ArrayList<String>();
		// The array's order fixes the order of the result. For example, o1 shows edit, cancel and
		// pay, and then its label, giving [修改预约信息, 取消订单, 支付, 待支付].
		for (View b : new View[] {detail.btn_appoint_edit, detail.btn_order_cancel, detail.btn_order_pay, detail.btn_order_refund,
				detail.btn_order_look_refund, detail.btn_order_submit, detail.btn_test_end, detail.btn_contact_service, detail.btn_schedule}) {
			if (b.getVisibility() == View.VISIBLE) shown.add(((TextView) b).getText().toString());
		}
		// The price label is always appended last, even when no button is visible, so every list
		// ends with the paid or unpaid state.
		shown.add(detail.txt_pay_price_label.getText().toString());
		return shown;
	}

	@Test
	public void eachStateShowsItsButtonsAndWhetherItIsPaid() throws Exception {
		// Each row pairs an order id with its expected footer. Because o2 and o7 are booked ten
		// days ahead, no row contains 体检结束.
		String[][] expected = {
				{"o1", "[修改预约信息, 取消订单, 支付, 待支付]"},
				{"o2", "[修改预约信息, 申请退款, 查看行程, 已支付]"},
				{"o3", "[取消订单, 提交订单, 待支付]"},
				{"o4", "[联系客服, 已支付]"},
				{"o5", "[联系客服, 待支付]"},
				{"o6", "[查看退款, 已支付]"},
				{"o7", "[修改预约信息, 取消订单, 查看行程, 待支付]"},
				{"o8", "[取消订单, 待支付]"},
				{"o9", "[查看退款, 已支付]"}};
		for (String[] row : expected) {
			// row[0] is the assertion message, so a failure names the order whose footer differs.
			assertEquals(row[0], row[1], buttons(PayTest.openDetail(row[0])).toString());
		}
		// on or after the booked day the exam can be marked done
		order("o2").addProperty("boExaminationDate", LocalDate.now().toString());
		// 体检结束 lands between 申请退款 and 查看行程 because that is where btn_test_end sits in the order
		// used by buttons().
		assertEquals("[修改预约信息, 申请退款, 体检结束, 查看行程, 已支付]", buttons(PayTest.openDetail("o2")).toString());
	}

	@Test
	public void paidShowsWhatWasPaidAndToPayWhatIsDue() throws Exception {
		// Each row gives an order, its expected price label and its price text. o9 is expected to
		// read 已支付 with 0元.
		String[][] expected = {{"o1", "待支付", "240元"}, {"o2", "已支付", "240元"}, {"o9", "已支付", "0元"}};
		for (String[] row : expected) {
			OrderDetailActivity detail = PayTest.openDetail(row[0]);
			assertEquals(row[1], detail.txt_pay_price_label.getText().toString());
			assertEquals(row[2], detail.txt_pay_price.getText().toString());
		}
	}

	@Test
	public void anExportedOrderCannotBeModified() throws Exception {
		OrderDetailActivity detail = PayTest.openDetail("o7");
		click(detail.btn_appoint_edit);
		// Only a dialog appears. The null check below shows that the edit screen was never
		// started.
		assertEquals("订单已导出到体检中心，不能修改", dialogMessage());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void modifyThePersonOfAnOrder() throws Exception {
		OrderDetailActivity detail = PayTest.openDetail("o2");
		click(detail.btn_appoint_edit);
		// The edit screen is started for a result, and its intent is kept so the result can be
		// delivered back to the detail at the end.
		ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		OrderModifyActivity modify = Robolectric.buildActivity(OrderModifyActivity.class, started.intent).setup().get();
		((EditText) modify.findViewById(R.id.edt_user_name)).setText("张小三");
		((EditText) modify.findViewById(R.id.edt_user_mobile)).setText("13900000002");
		click(modify.findViewById(R.id.btn_submit));
		// Submitting goes through the server before the screen finishes, so the test polls rather
		// than checking at once.
		waitUntil(modify::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		// The stored order is checked before the detail hears of the change, so the server update
		// is proven on its own.
		assertEquals("13900000002", order("o2").get("boCellPhoneNo").getAsString());
		// Delivering RESULT_OK with no data makes the detail reload the order. The wait below ends
		// only once the new phone is shown.
		shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
		waitUntil(() -> detail.txt_he_mobile.getText().toString().equals("13900000002"));
		assertTrue(detail.txt_he_user.getText().toString().contains("张小三"));
	}

	@Test
	public void anOrderToPayOnlineKeepsItsNoticeWhenReloaded() throws Exception {
		OrderDetailActivity detail = PayTest.openDetail("o1");
		String notice = detail.getString(R.string.notice_pay_online);
		assertTrue(visibleTexts(detail).contains(notice));
		click(detail.btn_appoint_edit);
		Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
		// Here the phone is changed directly in the stored order rather than through the edit
		// screen, so the new number appearing proves a reload happened. The online-payment notice
		// must survive that reload.
		order("o1").addProperty("boCellPhoneNo", "13900000003");
		shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, null);
		waitUntil(() -> detail.txt_he_mobile.getText().toString().equals("13900000003"));
		assertTrue(visibleTexts(detail).contains(notice));
	}

	@Test
	public void cancelAnOrder() throws Exception {
		OrderDetailActivity detail = PayTest.openDetail("o1");
		click(detail.btn_order_cancel);
		clickInDialog(R.id.btn_yes);
		// Confirming the cancel closes the detail, so the new state is checked by opening the
		// order again.
		waitUntil(detail::isFinishing);
		assertEquals("order_cancel", order("o1").get("stateCode").getAsString());
		OrderDetailActivity again = PayTest.openDetail("o1");
		assertEquals("已取消", again.txt_order_state.getText().toString());
		// A cancelled o1 shows the same footer as o5: only 联系客服 and 待支付.
		assertEquals("[联系客服, 待支付]", buttons(again).toString());
	}

	@Test
	public void submitAPendingOrder() throws Exception {
		OrderDetailActivity detail = PayTest.openDetail("o3");
		click(detail.btn_order_submit);
		// getNextStartedActivity removes the intent it returns, so the first non-null value must
		// be kept. A one-element array lets the lambda store it, since a captured local must be
		// effectively final.
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
		assertEquals(OrderConfirmActivity.class.getName(), next[0].getComponent().getClassName());
		OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, next[0]).setup().get();
		// A date seven days ahead is set straight on the centre view before submitting, and is
		// later expected on the stored order.
		String date = LocalDate.now().plusDays(7).toString();
		confirm.mSyscenterView.setDate(date);
		click(confirm.findViewById(R.id.tc_submit));
		waitUntil(confirm::isFinishing);
		// paid online: on to the payment
		assertEquals(OrderPayActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
		assertEquals("order_hospital_payment", order("o3").get("stateCode").getAsString());
		assertEquals(date, order("o3").get("boExaminationDate").getAsString());
		// After submitting, o3's stored state is order_hospital_payment, and the reopened detail
		// labels it 待付款.
		assertEquals("待付款", PayTest.openDetail("o3").txt_order_state.getText().toString());
	}

	@Test
	public void markTheExamDoneOnADate() throws Exception {
		// Booking o2 for today makes btn_test_end visible.
		order("o2").addProperty("boExaminationDate", LocalDate.now().toString());
		OrderDetailActivity detail = PayTest.openDetail("o2");
		click(detail.btn_test_end);
		assertEquals("确定已完成体检？", dialogMessage());
		// The first OK answers the 确定已完成体检？ question. The picker opened by that answer is then
		// taken on its default day.
		clickInDialog(R.id.com_dialog_btn_ok);
		clickInDialog(R.id.com_dialog_btn_ok);  // the date picker, on today
		waitUntil(() -> "已完成".equals(detail.txt_order_state.getText().toString()));
		assertEquals(LocalDate.now().toString(), order("o2").get("acExaminationDate").getAsString());
		// Once done, the footer shrinks to 联系客服 and the paid label.
		assertEquals(Arrays.asList("联系客服", "已支付"), buttons(detail));
	}

	@Test
	public void openTheScheduleAndCallTheService() throws Exception {
		OrderDetailActivity detail = PayTest.openDetail("o2");
		click(detail.btn_schedule);
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(ScheduleDetailActivity.class.getName(), next.getComponent().getClassName());
		// The extras carry the order id and a day count. The count is 10 because setup booked o2
		// ten days ahead.
		assertEquals("o2", next.getStringExtra("orderId"));
		assertEquals("c1", next.getStringExtra(""));
		assertEquals("10", next.getStringExtra("leftDays"));

		OrderDetailActivity cancelled = PayTest.openDetail("o5");
		click(cancelled.btn_contact_service);
		// o5's only button opens a dialog with this message rather than starting a screen.
		assertEquals("请联系客服", dialogMessage());
	}

	@Test
	public void anOrderTheAppCannotReadLeavesTheDetailAndThePaymentEmpty() throws Exception {
		// testPackage is replaced by a plain string, and both screens are then expected to leave
		// orderDetail null.
		order("o1").addProperty("testPackage", "入职基础套餐");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "o1");
		// The screen is built directly instead of with PayTest.openDetail, because openDetail
		// waits for a non-null orderDetail, which never comes here.
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		// The latest dialog closing is taken as the sign that loading has ended.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(detail.orderDetail);
		// The same intent is redirected to the payment screen. Its orderId extra stays, and
		// orderNo is added.
		intent.setClass(RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("orderNo", "DD2026120101");
		OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(pay.orderDetail);
	}
}
