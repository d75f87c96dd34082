/* Part of the backend stand-in (see BackendServer): the calls of exam packages, centres, knowledge, articles and the FAQ. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class CatalogCalls {
	static final String CENTER = "/app/system/center.json";
	static final String PACKAGE = "/app/system/testpackage.json";
	static final String KNOWLEDGE = "/app/system/knowledge.json";
	static final String COUNSEL = "/1/counsel/counsel.json";

	private CatalogCalls() {
	}

	static void register(final BackendServer s) {
		// P1: the packages that pass every filter the request carries, sorted, one page
		s.on(PACKAGE, "0005", call -> {
			String sex = code(s, "check_object", call.get("sexId")), type = code(s, "check_type", call.get("typeId"));
			String[] price = call.get("priceArea").split("-", -1);
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement e : s.list("packages")) {
				JsonObject p = e.getAsJsonObject();
				JsonObject center = s.find("centers", "id", str(p, "sysCenterId"));
				double amount = Double.parseDouble(str(p, "discountPriceTotal"));
				if (!call.get("sysCenterId").isEmpty() && !call.get("sysCenterId").equals(str(p, "sysCenterId"))) continue;
				if (!call.get("cityId").isEmpty() && (center == null || !call.get("cityId").equals(str(center, "cityId")))) continue;
				if (!str(p, "name").contains(call.get("name"))) continue;
				// a package without a sex suits both
				if (sex != null && !str(p, "sexCode").isEmpty() && !sex.equals(str(p, "sexCode"))) continue;
				if (type != null && !type.equals(str(p, "typeCode"))) continue;
				if (price.length == 2 && (!price[0].isEmpty() && amount < Double.parseDouble(price[0])
						|| !price[1].isEmpty() && amount >= Double.parseDouble(price[1]))) continue;
				rows.add(p);
			}
			Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> Double.parseDouble(str(p, "discountPriceTotal")));
			String order = call.get("orderBy");
			if (order.equals("price_asc")) rows.sort(byPrice);
			if (order.equals("price_desc")) rows.sort(byPrice.reversed());
			if (order.equals("volume_desc")) rows.sort(Comparator.comparingInt((JsonObject p) -> Integer.parseInt(str(p, "haBookingVolume"))).reversed());
			return BackendServer.page(call, array(rows), "dataList");
		});
		// P2: one package with its items, gifts and its centre's notices
		s.on(PACKAGE, "0006", call -> {
			JsonObject p = s.find("packages", "id", call.get("id"));
			if (p == null) throw new BackendServer.Refusal("E0404", "套餐不存在");
			JsonObject detail = p.deepCopy(), center = s.find("centers", "id", str(p, "sysCenterId"));
			if (!detail.has("packageProjectsForGift")) detail.add("packageProjectsForGift", new JsonArray());
			for (String notice : new String[] {"bookingNotice", "phExaminationNotice"}) {
				if (!detail.has(notice) && center != null) detail.addProperty(notice, str(center, notice));
			}
			return detail;
		});
		// C1: the centres of a city, by keyword (name or address), sorted, one page
		s.on(CENTER, "0001", call -> {
			String keyword = call.get("keyword");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement e : s.list("centers")) {
				JsonObject c = e.getAsJsonObject();
				if (!call.get("cityId").isEmpty() && !call.get("cityId").equals(str(c, "cityId"))) continue;
				if (str(c, "name").contains(keyword) || str(c, "address").contains(keyword)) rows.add(c);
			}
			if (call.get("orderBy").equals("name")) {
				Collator collator = Collator.getInstance(Locale.CHINA);
				rows.sort((a, b) -> collator.compare(str(a, "name"), str(b, "name")));
			}
			return BackendServer.page(call, array(rows), "dataList");
		});
		// C2: one centre
		s.on(CENTER, "0002", call -> {
			JsonObject c = s.find("centers", "id", call.get("sysCenterId"));
			if (c == null) throw new BackendServer.Refusal("E0404", "体检中心不存在");
			return c;
		});
		// C3: a centre's experts
		s.on(CENTER, "0003", call -> BackendServer.page(call, where(s.list("experts"), "sysCenterId", call.get("sysCenterId")), "dataList"));
		// C4: health articles, by keyword in title or content
		s.on(CENTER, "0006", call -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : s.list("articles")) {
				JsonObject a = e.getAsJsonObject();
				if (str(a, "title").contains(call.get("keyword")) || str(a, "content").contains(call.get("keyword"))) rows.add(a);
			}
			return BackendServer.page(call, rows, "dataList");
		});
		// D5: the articles of the banner
		s.on("/app/mydoc.json", "0005", call -> BackendServer.wrap("data", where(s.list("articles"), "banner", "true")));
		// K2: the knowledge tree of one type (1 symptoms, 2 illnesses, 3 dangers)
		s.on(KNOWLEDGE, "0012", call -> BackendServer.wrap("dataList", where(s.list("knowledge"), "knowledgeTypeCode", call.get("knowledgeTypeCode"))));
		// K1: one knowledge leaf's recommended packages and items
		s.on(KNOWLEDGE, "0009", call -> {
			for (JsonElement group : s.list("knowledge")) {
				for (JsonElement e : group.getAsJsonObject().getAsJsonArray("children")) {
					JsonObject k = e.getAsJsonObject();
					if (!str(k, "id").equals(call.get("knowledgeId"))) continue;
					JsonArray packages = new JsonArray();
					for (JsonElement id : k.getAsJsonArray("packageIds")) packages.add(s.find("packages", "id", id.getAsString()));
					JsonObject data = new JsonObject();
					data.add("testPackageList", packages);
					// the items that name this knowledge, each kind once, though every centre has its own
					JsonArray items = new JsonArray();
					Set<String> kinds = new HashSet<String>();
					for (JsonElement i : s.list("examItems")) {
						if (("," + str(i.getAsJsonObject(), "knowledges") + ",").contains("," + str(k, "id") + ",")
								&& kinds.add(str(i.getAsJsonObject(), "item"))) items.add(i);
					}
					data.add("projectList", items);
					return BackendServer.wrap("data", data);
				}
			}
			throw new BackendServer.Refusal("E0404", "没有这条知识");
		});
		// CS1: the FAQ, paged by page/count
		s.on(COUNSEL, "0001", call -> BackendServer.page(call, s.list("faqs"), "faqList"));
		// CS2: the questions whose title holds the keywords
		s.on(COUNSEL, "0003", call -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : s.list("faqs")) {
				if (str(e.getAsJsonObject(), "title").contains(call.get("keywords"))) rows.add(e);
			}
			return BackendServer.wrap("faqList", rows);
		});
		// CS3: one question with its answer
		s.on(COUNSEL, "0004", call -> {
			JsonObject q = s.find("faqs", "id", call.get("id"));
			if (q == null) throw new BackendServer.Refusal("E0404", "问题不存在");
			return q;
		});
	}

	static String str(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** The code of a dictionary entry, by id; null when no id is given. */
	private static String code(BackendServer s, String dictionary, String id) {
		if (id.isEmpty()) return null;
		for (JsonElement e : s.data.getAsJsonObject("dictionaryFile").getAsJsonArray(dictionary)) {
			if (str(e.getAsJsonObject(), "id").equals(id)) return str(e.getAsJsonObject(), "code");
		}
		return id;
	}

	private static JsonArray where(JsonArray rows, String field, String value) {
		JsonArray found = new JsonArray();
		for (JsonElement e : rows) {
			if (str(e.getAsJsonObject(), field).equals(value)) found.add(e);
		}
		return found;
	}

	private static JsonArray array(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject o : rows) a.add(o);
		return a;
	}
}
