/* Part of the backend stand-in (see BackendServer): the calls of appointments (the schedule tab). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The appointments are the user's orders (data `orders`, see OrderCalls), by the state they have reached. */
final class ScheduleCalls {
	static final String SCHEDULE = "/app/user/order.json";
	static final String[] STEPS = {"提交预约", "前往体检中心", "前台确认", "进行体检", "交回体检指引单", "领取体检报告"};

	private ScheduleCalls() {
	}

	static void register(final BackendServer s) {
		// S1: the appointments to come, the nearest first
		s.on(SCHEDULE, "0001", call -> BackendServer.page(call, appointments(s, call, "order_hospital_examination", "boExaminationDate", false), "dataList"));
		// S2: the done and cancelled ones, the latest first
		s.on(SCHEDULE, "0002", call -> BackendServer.page(call, appointments(s, call, "order_end|order_cancel", "lastModifiedDate", true), "dataList"));
		// S3: the steps of one appointment; all done once the exam is over
		s.on(SCHEDULE, "0003", call -> {
			JsonObject o = OrderCalls.own(s, call, call.get("orderId"));
			boolean over = "order_end".equals(OrderCalls.text(o, "stateCode"));
			JsonArray steps = new JsonArray();
			for (int i = 0; i < STEPS.length; i++) {
				JsonObject step = new JsonObject();
				step.addProperty("orderNum", i + 1);
				step.addProperty("stepName", STEPS[i]);
				step.addProperty("stepStatus", i == 0 || over ? "1" : "0");
				steps.add(step);
			}
			return BackendServer.wrap("dataList", steps);
		});
		// S4: a new exam date for an appointment still to come; the order id comes under ""
		s.on(SCHEDULE, "0005", call -> {
			JsonObject o = OrderCalls.own(s, call, call.get(""));
			if (!"order_hospital_examination".equals(OrderCalls.text(o, "stateCode"))) {
				throw new BackendServer.Refusal("E0409", "该预约不能修改日期");
			}
			if (OrderCalls.day(call.get("date")).isBefore(java.time.LocalDate.now())) {
				throw new BackendServer.Refusal("E0400", "请选择今天以后的日期");
			}
			o.addProperty("boExaminationDate", call.get("date"));
			o.addProperty("lastModifiedDate", OrderCalls.now());
			return new JsonObject();
		});
	}

	static JsonArray appointments(BackendServer s, BackendServer.Call call, String states, String sortField, boolean latestFirst)
			throws BackendServer.Refusal {
		String user = call.user().get("id").getAsString();
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : s.list("orders")) {
			JsonObject o = e.getAsJsonObject();
			if (user.equals(OrderCalls.text(o, "userId")) && OrderCalls.text(o, "stateCode").matches(states)) rows.add(OrderCalls.shown(o));
		}
		Comparator<JsonObject> order = Comparator.comparing((JsonObject o) -> OrderCalls.text(o, sortField));
		rows.sort(latestFirst ? order.reversed() : order);
		return OrderCalls.toArray(rows);
	}
}
