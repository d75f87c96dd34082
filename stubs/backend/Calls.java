/* Part of the backend stand-in (see BackendServer): the operations, registered by path and _BIZCODE. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Calls {
	static final String DICTIONARY = "/app/commom/dictionary.json";

	private Calls() {
	}

	static void register(final BackendServer s) {
		UserCalls.register(s);
		CatalogCalls.register(s);
		BookingCalls.register(s);
		OrderCalls.register(s);
		ScheduleCalls.register(s);
		SelfCheckCalls.register(s);
		HealthFileCalls.register(s);
		ReportCalls.register(s);
		MessageCalls.register(s);
		// DI1: one dictionary by type code: the version entries, or a province's cities
		s.on(DICTIONARY, "0001", call -> {
			String type = call.get("typeCodes");
			JsonElement entries = s.data.getAsJsonObject("dictionaries").get(type);
			if (entries == null) {
				JsonObject province = s.find("provinces", "id", type);
				entries = province == null ? new JsonArray() : province.get("cities");
			}
			return BackendServer.wrap("data", BackendServer.wrap(type, entries));
		});
		// DI2: the provinces, without their cities
		s.on(DICTIONARY, "0002", call -> {
			JsonArray provinces = new JsonArray();
			for (JsonElement e : s.list("provinces")) {
				JsonObject p = e.getAsJsonObject().deepCopy();
				p.remove("cities");
				provinces.add(p);
			}
			return BackendServer.wrap("dataList", provinces);
		});
		// DI3: the dictionary file, when the client's version is older than the server's
		s.on(DICTIONARY, "0003", call -> {
			JsonObject file = s.data.getAsJsonObject("dictionaryFile");
			if (file.get("version").getAsString().equals(call.get("dicVer"))) {
				return BackendServer.wrap("data", BackendServer.wrap("code", new com.google.gson.JsonPrimitive("0")));
			}
			JsonObject answer = file.deepCopy();
			answer.addProperty("code", "1");
			return BackendServer.wrap("data", answer);
		});
		// U2: the silent re-login with the stored token, which also registers the push token
		BackendServer.Handler relogin = call -> {
			if (call.fields.has("mobilePhone")) return UserCalls.login(s, call); // the login with a phone and an SMS code
			JsonObject answer = new JsonObject();
			String userId = s.sessions.remove(call.get("oldToken"));
			if (userId != null) {
				JsonObject user = s.find("users", "id", userId);
				if (!call.get("deviceToken").isEmpty()) user.addProperty("deviceToken", call.get("deviceToken"));
				answer.add("user", user);
				answer.addProperty("token", s.newToken(userId));
			}
			return answer;
		};
		s.on("/2/app/user.json", "0002", relogin);
		s.on("/app/user.json", "0002", relogin);
		// M1: the provinces with the cities that have signed centres
		s.on("/app/mec/center.json", "0004", call -> {
			JsonArray provinces = new JsonArray();
			for (JsonElement e : s.list("provinces")) {
				JsonObject p = e.getAsJsonObject();
				JsonArray children = new JsonArray();
				for (JsonElement c : p.getAsJsonArray("cities")) {
					if (s.find("centers", "cityId", c.getAsJsonObject().get("id").getAsString()) != null) children.add(c);
				}
				if (children.size() == 0) continue;
				JsonObject province = p.deepCopy();
				province.remove("cities");
				province.add("children", children);
				provinces.add(province);
			}
			return BackendServer.wrap("data", provinces);
		});
	}
}
