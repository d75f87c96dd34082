/* Part of the backend stand-in (see BackendServer): the calls of reports and consultations. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ReportCalls {
	static final String REPORT = "/app/system/report.json";
	static final String COUNSEL = "/1/counsel/counsel.json";

	private ReportCalls() {
	}

	static void register(final BackendServer s) {
		// claim token of step 1 -> report id
		final Map<String, String> claims = new ConcurrentHashMap<String, String>();
		// R1: the user's reports, newest exam first, filtered by the examinator type's code
		s.on(REPORT, "0003", call -> {
			String userId = call.user().get("id").getAsString();
			String typeCode = call.get("examinationTypeByCode");
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonElement e : s.list("reports")) {
				JsonObject r = e.getAsJsonObject();
				if (!userId.equals(text(r, "ownerId"))) continue;
				if (!typeCode.isEmpty() && !typeCode.equals(typeCode(s, text(r, "examinationTypeById")))) continue;
				mine.add(r);
			}
			mine.sort((a, b) -> text(b, "phExaminationDate").compareTo(text(a, "phExaminationDate")));
			JsonArray rows = new JsonArray();
			for (JsonObject r : mine) rows.add(row(r));
			return BackendServer.page(call, rows, "dataList");
		});
		// step 1 of a claim: the number, phone and name must name one report nobody holds yet
		s.on(REPORT, "0074", call -> {
			JsonObject user = call.user();
			JsonObject r = s.find("reports", "reportNo", call.get("no"));
			if (r == null || !call.get("mobilePhoneNo").equals(text(r, "mobilePhoneNo"))
					|| !call.get("callName").equals(text(r, "callName"))) {
				throw new BackendServer.Refusal("E0404", "体检号、手机号或姓名不正确");
			}
			if (!text(r, "ownerId").isEmpty()) throw new BackendServer.Refusal("E0409", "该报告已被领取");
			String token = s.newToken(user.get("id").getAsString());
			claims.put(token, text(r, "id"));
			return BackendServer.wrap("token", new com.google.gson.JsonPrimitive(token));
		});
		// R3: the claim, with step 1's token as _TOKEN
		s.on(REPORT, "0051", call -> {
			JsonObject user = call.user();
			String id = claims.remove(call.get("_TOKEN"));
			JsonObject r = id == null ? null : s.find("reports", "id", id);
			if (r == null || !call.get("no").equals(text(r, "reportNo")) || !call.get("mobilePhoneNo").equals(text(r, "mobilePhoneNo"))) {
				throw new BackendServer.Refusal("E0404", "领取信息已失效,请重新验证");
			}
			if (typeCode(s, call.get("examinationTypeById")) == null) {
				throw new BackendServer.Refusal("E0400", "请选择与体检人的关系");
			}
			r.addProperty("ownerId", user.get("id").getAsString());
			r.addProperty("examinationTypeById", call.get("examinationTypeById"));
			r.addProperty("callName", call.get("callName").isEmpty() ? text(r, "callName") : call.get("callName"));
			r.addProperty("stateCode", "received");
			r.addProperty("stateName", "已领取");
			return new JsonObject();
		});
		// R2: the detail of one of the user's reports. A received report needs its password
		// (verifyKey); an unreceived one is received now with the chosen examinator type.
		s.on(REPORT, "0006", call -> {
			JsonObject r = owned(s, call, call.get("reportId"));
			if ("received".equals(text(r, "stateCode"))) {
				if (!call.get("verifyKey").equals(text(r, "verifyKey"))) throw new BackendServer.Refusal("E0403", "报告密码错误");
			} else {
				if (typeCode(s, call.get("examinationTypeById")) == null) throw new BackendServer.Refusal("E0400", "请选择体检人类型");
				r.addProperty("examinationTypeById", call.get("examinationTypeById"));
				r.addProperty("stateCode", "received");
				r.addProperty("stateName", "已领取");
			}
			JsonObject detail = r.deepCopy();
			detail.remove("consultRecords");
			detail.remove("ownerId");
			return detail;
		});
		// The reading of one check item: its texts and its values in the user's reports of the same
		// person as report reportId, oldest first.
		s.on(REPORT, "0052", call -> {
			JsonObject of = owned(s, call, call.get("reportId"));
			String name = call.get("checkName");
			List<JsonObject> results = new ArrayList<JsonObject>();
			for (JsonElement e : s.list("reports")) {
				JsonObject r = e.getAsJsonObject();
				if (!text(of, "ownerId").equals(text(r, "ownerId")) || !text(of, "callName").equals(text(r, "callName"))) continue;
				for (JsonElement o : r.getAsJsonArray("phyDeptSumDtos")) {
					for (JsonElement i : o.getAsJsonObject().getAsJsonArray("phyCheckInfoDtos")) {
						for (JsonElement c : i.getAsJsonObject().getAsJsonArray("phyListDtos")) {
							JsonObject item = c.getAsJsonObject();
							if (!name.equals(text(item, "checkName"))) continue;
							JsonObject result = new JsonObject();
							result.addProperty("value", text(item, "checkResult"));
							result.addProperty("unit", text(item, "unit"));
							result.addProperty("consultLimits", text(item, "consultLimits"));
							result.addProperty("createdDate", text(r, "phExaminationDate"));
							results.add(result);
						}
					}
				}
			}
			results.sort((a, b) -> text(a, "createdDate").compareTo(text(b, "createdDate")));
			JsonObject reading = s.find("readings", "checkName", name);
			reading = reading == null ? new JsonObject() : reading.deepCopy();
			JsonArray list = new JsonArray();
			for (JsonObject result : results) list.add(result);
			reading.add("resultList", list);
			int n = results.size();
			try {
				double last = Double.parseDouble(text(results.get(n - 1), "value"));
				double before = Double.parseDouble(text(results.get(n - 2), "value"));
				if (last != before) reading.addProperty("diffPercent", String.format("%+.1f%%", (last - before) * 100 / before));
			} catch (RuntimeException notTwoNumbers) {
				// one result, or results that are not numbers: no change to tell
			}
			return reading;
		});
		// CS4: a report's consult records. history=1: the ones before startDate, newest first;
		// otherwise the ones after startDate (all without one), newest first; `count` at most.
		s.on(COUNSEL, "0006", call -> {
			JsonObject r = owned(s, call, call.get("reportId"));
			String start = call.get("startDate");
			boolean history = "1".equals(call.get("history"));
			List<JsonObject> records = new ArrayList<JsonObject>();
			for (JsonElement e : r.getAsJsonArray("consultRecords")) {
				String date = text(e.getAsJsonObject(), "created_date");
				if (start.isEmpty() || (history ? date.compareTo(start) < 0 : date.compareTo(start) > 0)) records.add(e.getAsJsonObject());
			}
			records.sort((a, b) -> text(b, "created_date").compareTo(text(a, "created_date")));
			JsonArray data = new JsonArray();
			for (int i = 0; i < records.size() && i < call.pageSize(); i++) data.add(records.get(i));
			return BackendServer.wrap("data", data);
		});
	}

	/** The report of the call's user with that id, or a refusal. */
	static JsonObject owned(BackendServer s, BackendServer.Call call, String id) throws BackendServer.Refusal {
		String userId = call.user().get("id").getAsString();
		JsonObject r = s.find("reports", "id", id);
		if (r == null || !userId.equals(text(r, "ownerId"))) throw new BackendServer.Refusal("E0404", "报告不存在");
		return r;
	}

	/** The code of the examinator type with that id, or null. */
	static String typeCode(BackendServer s, String id) {
		for (JsonElement e : s.data.getAsJsonObject("dictionaryFile").getAsJsonArray("examinator_type")) {
			if (text(e.getAsJsonObject(), "id").equals(id)) return text(e.getAsJsonObject(), "code");
		}
		return null;
	}

	/** A list row: the report without its contents. */
	static JsonObject row(JsonObject r) {
		JsonObject row = new JsonObject();
		for (String key : new String[] {"id", "reportNo", "checkNo", "callName", "age", "sexName", "mobilePhoneNo", "phExaminationDate",
				"stateCode", "stateName", "sysCenterId", "sysCenterName"}) {
			if (r.has(key)) row.add(key, r.get(key));
		}
		return row;
	}

	static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
