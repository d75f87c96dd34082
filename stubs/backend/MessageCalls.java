/* Part of the backend stand-in (see BackendServer): the calls of coupons, notifications and push messages. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class MessageCalls {
	private MessageCalls() {
	}

	static void register(final BackendServer s) {
		// SU3: the user's messages (of one type), newer than msgNo, or older with history "1"; twenty a page
		s.on("/2/app/system/user.json", "0005", call -> {
			String userId = call.user().get("id").getAsString();
			String anchor = call.get("msgNo"), type = call.get("msgType");
			boolean older = "1".equals(call.get("history"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement e : s.list("messages")) {
				JsonObject m = e.getAsJsonObject();
				int c = m.get("msgNo").getAsString().compareTo(anchor);
				if (m.get("userId").getAsString().equals(userId) && (type.isEmpty() || type.equals(m.get("msgType").getAsString()))
						&& (anchor.isEmpty() || (older ? c < 0 : c > 0))) rows.add(m);
			}
			// newer ones from the anchor up, without a gap; otherwise the newest first
			final int order = anchor.isEmpty() || older ? -1 : 1;
			rows.sort((a, b) -> order * a.get("msgNo").getAsString().compareTo(b.get("msgNo").getAsString()));
			JsonArray list = new JsonArray();
			for (JsonObject m : rows) list.add(m);
			return BackendServer.page(call, list, "msgList");
		});
		// CS6: marks the user's messages of msgNo (a JSON array) read
		s.on("/1/counsel/counsel.json", "0009", call -> {
			String userId = call.user().get("id").getAsString();
			JsonElement nos = JsonParser.parseString(call.get("msgNo"));
			if (!nos.isJsonArray()) throw new BackendServer.Refusal("E0400", "msgNo");
			for (JsonElement e : s.list("messages")) {
				JsonObject m = e.getAsJsonObject();
				if (m.get("userId").getAsString().equals(userId) && nos.getAsJsonArray().contains(m.get("msgNo"))) m.addProperty("state", "1");
			}
			return new JsonObject();
		});
	}
}
