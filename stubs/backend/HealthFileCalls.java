/* Part of the backend stand-in (see BackendServer): the calls of the health file. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HealthFileCalls {
	static final String MYDOC = "/app/mydoc.json";

	private HealthFileCalls() {
	}

	static void register(final BackendServer s) {
		// D1: the user's symptoms ("1"), illnesses ("2") or dangers ("3"); all of them without a type
		s.on(MYDOC, "0001", call -> BackendServer.wrap("dataList", entries(file(s, call), call.get("type"))));
		// D2: how many abnormal indicators, symptoms, illnesses and dangers the lists hold
		s.on(MYDOC, "0002", call -> {
			JsonObject file = file(s, call), answer = new JsonObject();
			answer.addProperty("type0", String.valueOf(unusual(file).size()));
			for (int type = 1; type <= 3; type++) answer.addProperty("type" + type, String.valueOf(entries(file, "" + type).size()));
			return answer;
		});
		// D3: the abnormal check items of the latest report, each with its readings over all reports
		s.on(MYDOC, "0003", call -> BackendServer.wrap("dataList", unusual(file(s, call))));
		// D4: all check items of the latest report, by office
		s.on(MYDOC, "0004", call -> BackendServer.wrap("dataList", latest(file(s, call)).get("offices")));
	}

	/** The health file of the call's user; an empty one when the data holds none. */
	static JsonObject file(BackendServer s, BackendServer.Call call) throws BackendServer.Refusal {
		JsonObject file = s.find("healthFiles", "userId", call.user().get("id").getAsString());
		if (file != null) return file;
		file = new JsonObject();
		file.add("reports", new JsonArray());
		file.add("entries", new JsonArray());
		return file;
	}

	static JsonArray entries(JsonObject file, String type) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : file.getAsJsonArray("entries")) {
			if (type.isEmpty() || type.equals(e.getAsJsonObject().get("type").getAsString())) rows.add(e);
		}
		return rows;
	}

	/** The report with the latest date. */
	static JsonObject latest(JsonObject file) {
		JsonObject latest = new JsonObject();
		latest.add("offices", new JsonArray());
		for (JsonElement e : file.getAsJsonArray("reports")) {
			JsonObject report = e.getAsJsonObject();
			if (!latest.has("date") || report.get("date").getAsString().compareTo(latest.get("date").getAsString()) > 0) latest = report;
		}
		return latest;
	}

	/** The check items of a report, across its offices and charge items. */
	static JsonArray items(JsonObject report) {
		JsonArray items = new JsonArray();
		for (JsonElement office : report.getAsJsonArray("offices")) {
			for (JsonElement info : office.getAsJsonObject().getAsJsonArray("phyCheckInfoDtos")) {
				items.addAll(info.getAsJsonObject().getAsJsonArray("phyListDtos"));
			}
		}
		return items;
	}

	/** Items of the latest report with a result explanation, as BodyUnusualTarget with their ReportReading. */
	static JsonArray unusual(JsonObject file) {
		JsonArray targets = new JsonArray();
		for (JsonElement e : items(latest(file))) {
			JsonObject item = e.getAsJsonObject();
			if (!item.has("resultExplain") || item.get("resultExplain").getAsString().isEmpty()) continue;
			String name = item.get("checkName").getAsString();
			JsonObject target = new JsonObject();
			target.addProperty("name", name);
			target.add("value", item.get("checkResult"));
			target.add("resultExplain", item.get("resultExplain"));
			target.add("consultLimits", item.get("consultLimits"));
			target.add("unit", item.get("unit"));
			JsonObject reading = file.has("readings") && file.getAsJsonObject("readings").has(name)
					? file.getAsJsonObject("readings").getAsJsonObject(name).deepCopy() : new JsonObject();
			reading.add("resultList", history(file, name));
			reading.addProperty("diffPercent", diff(reading.getAsJsonArray("resultList")));
			target.add("reportReading", reading);
			targets.add(target);
		}
		return targets;
	}

	/** The item's results in every report, oldest first. */
	static JsonArray history(JsonObject file, String name) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : file.getAsJsonArray("reports")) {
			for (JsonElement i : items(e.getAsJsonObject())) {
				JsonObject item = i.getAsJsonObject();
				if (!name.equals(item.get("checkName").getAsString())) continue;
				JsonObject row = new JsonObject();
				row.add("value", item.get("checkResult"));
				row.add("unit", item.get("unit"));
				row.add("consultLimits", item.get("consultLimits"));
				row.add("createdDate", e.getAsJsonObject().get("date"));
				rows.add(row);
			}
		}
		rows.sort((a, b) -> a.get("createdDate").getAsString().compareTo(b.get("createdDate").getAsString()));
		JsonArray list = new JsonArray();
		for (JsonObject row : rows) list.add(row);
		return list;
	}

	/** The change of the latest numeric result against the one before, e.g. "+12.5%"; "" when there is none. */
	static String diff(JsonArray results) {
		if (results.size() < 2) return "";
		try {
			double last = results.get(results.size() - 1).getAsJsonObject().get("value").getAsDouble();
			double before = results.get(results.size() - 2).getAsJsonObject().get("value").getAsDouble();
			return last == before || before == 0 ? "" : String.format("%+.1f%%", (last - before) * 100 / before);
		} catch (RuntimeException e) {
			return "";
		}
	}
}
