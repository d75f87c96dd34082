/* Part of the backend stand-in (see BackendServer): the calls of log-in, the account, contacts and the app download. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;

final class UserCalls {
	private static final Random RANDOM = new Random();

	private UserCalls() {
	}

	static void register(final BackendServer s) {
		// V1: an SMS code for a phone. The SMS gateway is outside: the code is kept (smsCodes) and logged.
		s.on("/app/system/token.json", "0002", call -> {
			String phone = call.get("mobilePhone");
			if (!phone.matches("1\\d{10}")) throw new BackendServer.Refusal("E0001", "手机号码格式不正确");
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			codes(s).addProperty(phone, code);
			System.out.println("backend: SMS to " + phone + ": 验证码 " + code);
			return BackendServer.wrap("token", new JsonPrimitive(UUID.randomUUID().toString().replace("-", "")));
		});
		// UP1: the portrait upload; the image is stored and served back (B1) from the path answered
		s.on("/upload.txt", null, call -> {
			JsonObject user = call.user();
			byte[] image = call.files.get("portrait");
			if (image == null || image.length == 0) throw new BackendServer.Refusal("E0003", "图片为空");
			String path = "/img/portrait_" + user.get("id").getAsString() + "_" + UUID.randomUUID().toString().substring(0, 8) + ".png";
			s.stored.put(path, image);
			user.addProperty("portrait", path);
			JsonObject answer = new JsonObject();
			answer.addProperty("state", "SUCCESS");
			answer.addProperty("portrait", path);
			return answer;
		});
		// SU1: the examinees of the user
		s.on("/app/system/user.json", "0008", call -> {
			String userId = call.user().get("id").getAsString();
			JsonArray rows = new JsonArray();
			for (JsonElement e : s.list("examinees")) {
				if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) rows.add(e);
			}
			return BackendServer.wrap("dataList", rows);
		});
		// DL1: the app package that the dictionary's downloadPath names
		s.stored.put("/app/kangjian.apk", "kangjian apk stand-in".getBytes(StandardCharsets.UTF_8));
	}

	/** U2 with a phone and an SMS code instead of oldToken: the code must be the one sent to that phone; a new phone gets an account. */
	static JsonElement login(BackendServer s, BackendServer.Call call) throws BackendServer.Refusal {
		String phone = call.get("mobilePhone");
		JsonElement code = codes(s).get(phone);
		if (code == null || !code.getAsString().equals(call.get("vercode"))) throw new BackendServer.Refusal("E0002", "验证码错误");
		JsonObject user = s.find("users", "mobilePhone", phone);
		if (user == null) { // named by its phone until the user names it
			user = new JsonObject();
			user.addProperty("id", "u" + (s.list("users").size() + 1));
			user.addProperty("mobilePhone", phone);
			user.addProperty("name", phone);
			user.addProperty("callName", phone);
			user.addProperty("sexId", "");
			user.addProperty("age", "");
			user.addProperty("portrait", "");
			s.list("users").add(user);
		}
		codes(s).remove(phone);
		JsonObject answer = new JsonObject();
		answer.add("user", user);
		answer.addProperty("token", s.newToken(user.get("id").getAsString()));
		return answer;
	}

	private static JsonObject codes(BackendServer s) {
		if (!s.data.has("smsCodes")) s.data.add("smsCodes", new JsonObject());
		return s.data.getAsJsonObject("smsCodes");
	}
}
