/* Part of the backend stand-in (see BackendServer): the calls of orders: the list, one order, cancel, submit, modify, exam done and the refund application. Payment has no call: the client reads the Alipay answer alone. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class OrderCalls {
	static final String ORDER = "/app/system/appointment.json";
	static final String UPDATE = "/2/appointment/updateOrder.json";

	private OrderCalls() {
	}

	static void register(final BackendServer s) {
		// AP4: my orders, newest first, submitted within the last `months` months
		s.on(ORDER, "0006", call -> {
			String user = call.user().get("id").getAsString();
			LocalDate since = call.get("months").isEmpty() ? LocalDate.MIN
					: LocalDate.now().minusMonths(Integer.parseInt(call.get("months")));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement e : s.list("orders")) {
				JsonObject o = e.getAsJsonObject();
				if (user.equals(text(o, "userId")) && !day(text(o, "submitDate")).isBefore(since)) rows.add(shown(o));
			}
			rows.sort(Comparator.comparing((JsonObject o) -> text(o, "submitDate")).reversed());
			return BackendServer.page(call, toArray(rows), "dataList");
		});
		// AP3: one order
		s.on(ORDER, "0005", call -> shown(own(s, call, call.get("id"))));
		// the cancel (TradeCode BIZCODE_0010): an order not yet examined nor refunded
		s.on(ORDER, "0010", call -> {
			JsonObject o = own(s, call, call.get("id"));
			String state = text(o, "stateCode");
			if (!state.matches("order_submit|order_pending|order_hospital_payment|order_hospital_examination")) {
				throw new BackendServer.Refusal("E0409", "订单当前状态不能取消");
			}
			o.addProperty("lastModifiedDate", now());
			return moved(o, "order_cancel");
		});
		// UO3 (and AO1, which submits with the order's own payment): a pending-submit order goes on
		BackendServer.Handler submit = call -> {
			JsonObject o = own(s, call, call.get("orderId").isEmpty() ? call.get("id") : call.get("orderId"));
			if (!"order_submit".equals(text(o, "stateCode"))) throw new BackendServer.Refusal("E0409", "订单已提交");
			for (String field : new String[] {"boExaminationDate", "identityCardNo", "autoBind", "isDeliver"}) {
				if (!call.get(field).isEmpty()) o.addProperty(field, call.get(field));
			}
			if (!call.get("paymentType").isEmpty()) o.addProperty("paymentCode", call.get("paymentType"));
			o.addProperty("submitDate", now());
			return moved(o, "online".equals(text(o, "paymentCode")) ? "order_hospital_payment" : "order_hospital_examination");
		};
		s.on("/2/appointment/updateOrderForSubmit.json", "0001", submit);
		s.on("/1/appointment/order.json", "0006", submit);
		// UO1: the exam is done on acExaminationDate
		s.on(UPDATE, "0003", call -> {
			JsonObject o = own(s, call, call.get("id"));
			o.addProperty("acExaminationDate", call.get("acExaminationDate"));
			o.addProperty("lastModifiedDate", now());
			return moved(o, "order_end");
		});
		// UO2: the person and the date, until the centre has exported the order
		s.on(UPDATE, "0004", call -> {
			JsonObject o = own(s, call, call.get("orderId"));
			if (o.has("exportTimes") && o.get("exportTimes").getAsInt() > 0) {
				throw new BackendServer.Refusal("E0409", "订单已导出到体检中心，不能修改");
			}
			for (String field : new String[] {"boExaminationDate", "name", "identityCardNo", "boCellPhoneNo"}) {
				if (!call.get(field).isEmpty()) o.addProperty(field, call.get(field));
			}
			return new JsonObject();
		});
		// the refund application: a paid online order awaiting its exam
		s.on(UPDATE, "0005", call -> {
			JsonObject o = own(s, call, call.get("id"));
			if (!"order_hospital_examination".equals(text(o, "stateCode")) || !"online".equals(text(o, "paymentCode"))) {
				throw new BackendServer.Refusal("E0409", "该订单不能申请退款");
			}
			o.addProperty("refundReason", call.get("refundReason"));
			JsonObject record = new JsonObject();
			record.addProperty("reason", call.get("refundReason"));
			record.addProperty("content", "退款申请已提交，等待处理");
			record.addProperty("time", now());
			if (!o.has("refundRecords")) o.add("refundRecords", new JsonArray());
			o.getAsJsonArray("refundRecords").add(record);
			return moved(o, "order_apply_refund");
		});
	}

	/** The order of the call's user with this id, or a refusal. */
	static JsonObject own(BackendServer s, BackendServer.Call call, String id) throws BackendServer.Refusal {
		String user = call.user().get("id").getAsString();
		JsonObject o = s.find("orders", "id", id);
		if (o == null || !user.equals(text(o, "userId"))) throw new BackendServer.Refusal("E0404", "订单不存在");
		return o;
	}

	/** A copy of the order as the client reads it: leftDays counts from today to the booked day. */
	static JsonObject shown(JsonObject o) {
		JsonObject copy = o.deepCopy();
		String date = text(o, "boExaminationDate");
		if (!date.isEmpty()) copy.addProperty("leftDays", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), day(date))));
		return copy;
	}

	static JsonObject moved(JsonObject o, String state) {
		o.addProperty("stateCode", state);
		o.addProperty("stateName", STATE_NAMES.get(state).getAsString());
		return new JsonObject();
	}

	static final JsonObject STATE_NAMES = new JsonObject();

	static {
		String[] names = {"order_submit", "待提交", "order_pending", "待审核", "order_hospital_payment", "待付款",
				"order_hospital_examination", "待体检", "order_apply_refund", "申请退款", "order_refund", "退款中",
				"order_complete_refund", "已退款", "order_cancel", "已取消", "order_end", "已完成"};
		for (int i = 0; i < names.length; i += 2) STATE_NAMES.addProperty(names[i], names[i + 1]);
	}

	static String text(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** The day of a "yyyy-MM-dd[ HH:mm:ss]" text; none counts as today. */
	static LocalDate day(String date) {
		return date.length() < 10 ? LocalDate.now() : LocalDate.parse(date.substring(0, 10));
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	static JsonArray toArray(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		for (JsonObject o : rows) array.add(o);
		return array;
	}
}
