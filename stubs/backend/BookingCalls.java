/* Part of the backend stand-in (see BackendServer): the calls of booking an exam. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

final class BookingCalls {
	static final String APPOINTMENT = "/app/system/appointment.json";
	/** the states of an order that is still open */
	static final Set<String> OPEN = new HashSet<String>(Arrays.asList("order_submit", "order_pending",
			"order_hospital_payment", "order_hospital_examination"));

	private BookingCalls() {
	}

	static void register(final BackendServer s) {
		// AC1: the booking config of a centre; a package may name payment modes of its own
		s.on("/1/appointment/configInfo.json", "0001", call -> {
			JsonObject center = center(s, call.get("sysCenterId"));
			JsonObject config = new JsonObject();
			for (String f : new String[] {"mailCost", "mailExpress", "paymentMethodCodes"}) config.addProperty(f, text(center, f));
			for (String f : new String[] {"projectSelectOpt", "receiveOnline", "verifyOn", "verifyType"}) {
				config.addProperty(f, text(center, f).matches("\\d+") ? Integer.parseInt(text(center, f)) : 0);
			}
			JsonObject pkg = s.find("packages", "id", call.get("packageId"));
			if (pkg != null && !text(pkg, "isAllowPayCodes").isEmpty()) config.addProperty("paymentMethodCodes", text(pkg, "isAllowPayCodes"));
			return config;
		});
		// C6: the delivery price and company of a centre's invoices
		s.on("/1/center/center.json", "0001", call -> {
			JsonObject center = center(s, call.get("sysCenterId"));
			JsonObject answer = new JsonObject();
			answer.addProperty("price", text(center, "mailCost"));
			answer.addProperty("name", text(center, "mailExpress"));
			return answer;
		});
		// AO2: may this person book at this centre? Not while an order of theirs there is open
		s.on("/1/appointment/order.json", "0007", call -> {
			call.user();
			String result = "0";
			for (JsonElement e : s.list("orders")) {
				JsonObject o = e.getAsJsonObject();
				if (call.get("idCardNo").equals(text(o, "identityCardNo")) && call.get("sysCenterId").equals(text(o, "sysCenterId"))
						&& OPEN.contains(text(o, "stateCode"))) result = "1";
			}
			return BackendServer.wrap("result", new JsonPrimitive(result));
		});
		// M2: a centre's items for a person: the package's ones locked, the base ones marked, the
		// materials counted for the locked items, and those of a knowledge (kid) recommended
		s.on("/app/mec/center.json", "0022", call -> {
			JsonObject pkg = s.find("packages", "id", call.get("packageId"));
			Set<String> locked = new HashSet<String>();
			if (pkg != null) for (JsonElement e : pkg.getAsJsonArray("packageProjects")) locked.add(text(e.getAsJsonObject(), "id"));
			JsonArray projects = new JsonArray();
			JsonObject counts = new JsonObject();
			for (JsonElement e : s.list("examItems")) {
				JsonObject item = e.getAsJsonObject().deepCopy();
				String sex = text(item, "sexCode");
				// an item that names no centres is offered at every centre
				if (item.has("centers") && !item.getAsJsonArray("centers").contains(new JsonPrimitive(call.get("sysCenterId")))
						|| !sex.isEmpty() && !call.get("sexCode").isEmpty() && !sex.equals(call.get("sexCode"))) continue;
				item.remove("centers");
				item.addProperty("sysCenterId", call.get("sysCenterId"));
				boolean lock = pkg == null ? "1".equals(text(item, "baseProject")) : locked.contains(text(item, "id"));
				if (pkg != null) item.addProperty("packable", lock ? "1" : "0");
				if (!call.get("kid").isEmpty() && ("," + text(item, "knowledges") + ",").contains("," + call.get("kid") + ",")) item.addProperty("recommend", 1);
				for (String m : text(item, "relationships").split(",")) {
					if (lock && !m.isEmpty()) counts.addProperty(m, (counts.has(m) ? counts.get(m).getAsInt() : 0) + 1);
				}
				projects.add(item);
			}
			JsonArray materials = new JsonArray();
			for (JsonElement e : s.list("examMaterials")) {
				JsonObject m = e.getAsJsonObject().deepCopy();
				m.addProperty("num", counts.has(text(m, "id")) ? counts.get(text(m, "id")).getAsInt() : 0);
				materials.add(m);
			}
			JsonObject answer = new JsonObject();
			answer.add("projectList", projects);
			answer.add("materialList", materials);
			answer.add("knowledgeList", s.list("knowledge"));
			return answer;
		});
		// AP2: the bookable days of a centre: its listed days, or the next boAdDayNumber days,
		// from tomorrow on, leaving out the days that already hold daMaBoNumber orders
		s.on(APPOINTMENT, "0004", call -> {
			JsonObject center = s.find("centers", "id", call.get("sysCenterId"));
			JsonArray dates = new JsonArray();
			for (String day : days(center)) {
				int booked = 0;
				for (JsonElement e : s.list("orders")) {
					JsonObject o = e.getAsJsonObject();
					if (day.equals(text(o, "boExaminationDate")) && text(o, "sysCenterId").equals(text(center, "id")) && OPEN.contains(text(o, "stateCode"))) booked++;
				}
				if (center == null || text(center, "daMaBoNumber").isEmpty() || booked < Integer.parseInt(text(center, "daMaBoNumber"))) dates.add(day);
			}
			return BackendServer.wrap("dates", dates);
		});
		// AP1a/AP1b: book an exam on a bookable day; the price is the stand-in's own sum
		s.on(APPOINTMENT, "0003", call -> {
			JsonObject order = newOrder(s, call);
			String date = call.get("boExaminationDate");
			if (!days(s.find("centers", "id", text(order, "sysCenterId"))).contains(date)) throw new BackendServer.Refusal("E0400", "所选日期不可预约");
			order.addProperty("boExaminationDate", date);
			order.addProperty("leftDays", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date))));
			JsonObject payment = dictionary(s, "payment_type", "code", call.get("paymentCode"));
			if (payment == null) throw new BackendServer.Refusal("E0400", "请选择支付方式");
			boolean online = "online".equals(call.get("paymentCode"));
			order.addProperty("paymentId", text(payment, "id"));
			order.addProperty("paymentCode", text(payment, "code"));
			order.addProperty("paymentName", text(payment, "name"));
			BigDecimal amount = new BigDecimal(text(order, "discountPriceTotal"));
			boolean deliver = "1".equals(call.get("isDeliver"));
			if (deliver && !online) throw new BackendServer.Refusal("E0400", "只有在线支付才能领取发票");
			order.addProperty("isDeliver", deliver ? "1" : "0");
			order.addProperty("deliverPrice", "0");
			if (deliver) {
				JsonObject center = center(s, text(order, "sysCenterId"));
				for (String f : new String[] {"companyName", "consignee", "invoiceTitleType", "invoiceType", "mobile", "postAddress"}) order.addProperty(f, call.get(f));
				order.addProperty("deliverPrice", text(center, "mailCost"));
				order.addProperty("deliverCompany", text(center, "mailExpress"));
				amount = amount.add(new BigDecimal(text(center, "mailCost")));
			}
			if (!call.get("coupon").isEmpty()) {
				JsonObject coupon = s.find("coupons", "id", call.get("coupon"));
				if (coupon == null || !text(coupon, "userId").equals(text(order, "userId")) || !usable(coupon)
						|| !applies(JsonParser.parseString(text(coupon, "useLimitStr")).getAsJsonObject(), order, deliver)) {
					throw new BackendServer.Refusal("E0400", "优惠券不可用");
				}
				coupon.addProperty("status", "1");
				coupon.addProperty("orderId", text(order, "id"));
				order.add("couponInfo", coupon.deepCopy());
				amount = amount.subtract(new BigDecimal(text(coupon, "amount"))).max(BigDecimal.ZERO);
			}
			order.addProperty("orderAmount", amount.toPlainString());
			order.addProperty("tradeAmount", amount.toPlainString());
			order.addProperty("autoBind", "1".equals(call.get("autoBind")) ? "1" : "0");
			store(s, order, online ? "order_hospital_payment" : "order_hospital_examination", online ? "待付款" : "待体检");
			JsonObject answer = new JsonObject();
			answer.addProperty("orderId", text(order, "id"));
			answer.addProperty("orderNo", text(order, "orderNo"));
			return answer;
		});
		// AO3: send a booking for the centre's review; the date and payment come after it
		s.on("/2/appointment/order.json", "0002", call -> {
			JsonObject order = newOrder(s, call);
			order.addProperty("orderAmount", text(order, "discountPriceTotal"));
			store(s, order, "order_pending", "待审核");
			return BackendServer.wrap("data", BackendServer.wrap("orderId", new JsonPrimitive(text(order, "id"))));
		});
		// CP1: my coupons: status 0 the unused ones still valid, 1 the used or expired ones
		s.on("/1/pay/couponUnity.json", "0002", call -> {
			String user = text(call.user(), "id");
			JsonArray rows = new JsonArray();
			for (JsonElement e : s.list("coupons")) {
				JsonObject c = e.getAsJsonObject();
				if (user.equals(text(c, "userId")) && usable(c) == "0".equals(call.get("status"))) rows.add(c);
			}
			return BackendServer.page(call, rows, "couponList");
		});
	}

	/** The order a booking call describes, priced from the stand-in's own packages, items and materials. */
	static JsonObject newOrder(BackendServer s, BackendServer.Call call) throws BackendServer.Refusal {
		JsonObject user = call.user();
		JsonObject order = new JsonObject();
		order.addProperty("id", "bo" + (s.list("orders").size() + 1));
		order.addProperty("userId", text(user, "id"));
		for (String f : new String[] {"name", "age", "sexId", "identityCardNo", "boCellPhoneNo", "marryStateCode"}) {
			if (call.get(f).isEmpty()) throw new BackendServer.Refusal("E0400", "请填写体检人信息");
			order.addProperty(f, call.get(f));
		}
		JsonObject sex = dictionary(s, "sex_type", "id", call.get("sexId"));
		order.addProperty("sexCode", text(sex, "code"));
		order.addProperty("sexName", text(sex, "name"));
		JsonObject pkg = s.find("packages", "id", call.get("testPackageId"));
		BigDecimal price = BigDecimal.ZERO;
		String centerId = call.get("sysCenterId");
		Set<String> locked = new HashSet<String>();
		JsonObject included = new JsonObject();
		if (pkg != null) {
			centerId = text(pkg, "sysCenterId");
			price = new BigDecimal(text(pkg, "discountPriceTotal"));
			JsonObject projects = new JsonObject();
			projects.add("packageProjects", pkg.get("packageProjects"));
			projects.add("packageProjectsForGift", pkg.has("packageProjectsForGift") ? pkg.get("packageProjectsForGift") : new JsonArray());
			order.add("testPackage", projects);
			for (String f : new String[] {"packageName", "coverPictureUrl"}) order.addProperty(f, text(pkg, "packageName".equals(f) ? "name" : f));
			order.addProperty("packageId", text(pkg, "id"));
			order.addProperty("testPackageId", text(pkg, "id"));
			for (JsonElement e : pkg.getAsJsonArray("packageProjects")) locked.add(text(e.getAsJsonObject(), "id"));
		}
		JsonArray base = items(s, call, "baseIdList"), custom = items(s, call, "customIdList");
		for (JsonArray list : new JsonArray[] {base, custom}) {
			for (JsonElement e : list) {
				JsonObject item = e.getAsJsonObject();
				if (centerId.isEmpty()) centerId = text(item, "center");
				price = price.add(new BigDecimal(text(item, "price")));
				item.remove("center");
			}
		}
		for (JsonElement e : s.list("examItems")) {
			JsonObject item = e.getAsJsonObject();
			if (!locked.contains(text(item, "id"))) continue;
			for (String m : text(item, "relationships").split(",")) {
				if (!m.isEmpty()) included.addProperty(m, (included.has(m) ? included.get(m).getAsInt() : 0) + 1);
			}
		}
		// materials: what the package holds is in its price; beyond that each one counts by its number
		JsonArray materials = call.fields.has("materialList") ? call.fields.getAsJsonArray("materialList") : new JsonArray();
		for (JsonElement e : materials) {
			JsonObject m = s.find("examMaterials", "id", text(e.getAsJsonObject(), "id"));
			if (m == null) throw new BackendServer.Refusal("E0400", "随行用品不存在");
			int num = Integer.parseInt(text(e.getAsJsonObject(), "num"));
			int held = included.has(text(m, "id")) ? included.get(text(m, "id")).getAsInt() : 0;
			BigDecimal each = new BigDecimal(text(m, "price"));
			price = price.add("1".equals(text(m, "recalculate")) ? each.multiply(BigDecimal.valueOf(Math.max(0, num - held))) : held > 0 ? BigDecimal.ZERO : each);
		}
		JsonObject center = center(s, centerId);
		order.addProperty("sysCenterId", text(center, "id"));
		order.addProperty("sysCenterName", text(center, "name"));
		order.addProperty("sysCenterPhone", text(center, "telephone"));
		order.add("baseProjects", base);
		order.add("customProjects", custom);
		order.add("materialList", materials);
		order.addProperty("customTypeCode", (pkg != null ? "package" : "base") + (custom.size() > 0 ? "_custom" : ""));
		order.addProperty("priceTotal", price.toPlainString());
		order.addProperty("discountPriceTotal", price.toPlainString());
		order.addProperty("differenceTotal", "0");
		order.addProperty("refundAmount", "0");
		order.addProperty("exportTimes", 0);
		order.addProperty("sourceTypeCode", call.get("sourceTypeCode"));
		return order;
	}

	/** The exam items the call lists under key, as the order shows them; each keeps its centre under "center". */
	static JsonArray items(BackendServer s, BackendServer.Call call, String key) throws BackendServer.Refusal {
		JsonArray items = new JsonArray();
		if (!call.fields.has(key)) return items;
		for (JsonElement id : call.fields.getAsJsonArray(key)) {
			JsonObject item = s.find("examItems", "id", id.getAsString());
			if (item == null) throw new BackendServer.Refusal("E0400", "体检项目不存在");
			JsonObject shown = new JsonObject();
			for (String f : new String[] {"id", "item", "price", "inspectionSignificance"}) shown.addProperty(f, text(item, f));
			shown.addProperty("center", item.has("centers") ? item.getAsJsonArray("centers").get(0).getAsString() : "");
			items.add(shown);
		}
		return items;
	}

	static void store(BackendServer s, JsonObject order, String state, String stateName) {
		String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		order.addProperty("orderNo", "DD" + now.replaceAll("\\D", "").substring(0, 8) + String.format("%04d", s.list("orders").size() + 1));
		order.addProperty("stateCode", state);
		order.addProperty("stateName", stateName);
		order.addProperty("createdDate", now);
		order.addProperty("submitDate", now);
		s.list("orders").add(order);
	}

	static JsonObject center(BackendServer s, String id) throws BackendServer.Refusal {
		JsonObject center = s.find("centers", "id", id);
		if (center == null) throw new BackendServer.Refusal("E0404", "请选择体检机构");
		return center;
	}

	/** The days a centre takes bookings on: the next boAdDayNumber (30 if unset) from tomorrow. */
	static Set<String> days(JsonObject center) {
		Set<String> days = new TreeSet<String>();
		int n = center == null || text(center, "boAdDayNumber").isEmpty() ? 30 : Integer.parseInt(text(center, "boAdDayNumber"));
		for (int i = 1; i <= n; i++) days.add(LocalDate.now().plusDays(i).toString());
		return days;
	}

	static JsonObject dictionary(BackendServer s, String type, String field, String value) {
		for (JsonElement e : s.data.getAsJsonObject("dictionaryFile").getAsJsonArray(type)) {
			if (value.equals(text(e.getAsJsonObject(), field))) return e.getAsJsonObject();
		}
		return null;
	}

	/** Unused and within its days. */
	static boolean usable(JsonObject coupon) {
		String today = LocalDate.now().toString();
		return "0".equals(text(coupon, "status")) && text(coupon, "expiredStart").compareTo(today) <= 0 && text(coupon, "expiredEnd").compareTo(today) >= 0;
	}

	/** Whether the order meets each limit the coupon sets. */
	static boolean applies(JsonObject limit, JsonObject order, boolean invoice) {
		String amount = text(limit, "amount");
		return (amount.isEmpty() || new BigDecimal(text(order, "discountPriceTotal")).compareTo(new BigDecimal(amount)) >= 0)
				&& (text(limit, "payMode").isEmpty() || text(limit, "payMode").contains(text(order, "paymentCode")))
				&& !("0".equals(text(limit, "invoice")) && invoice)
				&& (text(limit, "gender").isEmpty() || text(limit, "gender").equals(text(order, "sexCode")))
				&& in(limit, "centerArray", text(order, "sysCenterId")) && in(limit, "packageArray", text(order, "packageId"));
	}

	static boolean in(JsonObject limit, String key, String value) {
		return !limit.has(key) || limit.getAsJsonArray(key).size() == 0 || limit.getAsJsonArray(key).contains(new JsonPrimitive(value));
	}

	static String text(JsonObject o, String field) {
		JsonElement e = o == null ? null : o.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
