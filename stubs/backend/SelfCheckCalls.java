/* Part of the backend stand-in (see BackendServer): the calls of self-check questionnaires. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class SelfCheckCalls {
	static final String TYPE = "/1/selfcheck/questionnaireType.json";
	static final String INSTANCE = "/1/selfcheck/questionnaireInstance.json";

	private SelfCheckCalls() {
	}

	static void register(final BackendServer s) {
		// QT1: one page of the questionnaire types, with the pictures of the home list
		s.on(TYPE, "0001", call -> {
			JsonObject answer = BackendServer.page(call, s.list("questionnaireTypes"), "types");
			answer.add("max_page", answer.get("totalNo"));
			answer.add("pictures", s.list("selfCheckPictures"));
			return answer;
		});
		// QT2: one type with its questionnaire and, for a logged-in user, the last finished and the last saved check
		s.on(TYPE, "0002", call -> {
			JsonObject type = found(s.find("questionnaireTypes", "id", call.get(""))), q = questionnaire(s, type);
			JsonObject detail = type.deepCopy();
			detail.add("source_id", q.get("id"));
			detail.add("source_name", q.get("name"));
			detail.add("source_introduction", q.get("introduction"));
			JsonObject user;
			try {
				user = call.user();
			} catch (BackendServer.Refusal loggedOut) {
				return detail;
			}
			for (JsonObject instance : instances(s, user)) {
				if (!str(instance, "typeId").equals(str(type, "id"))) continue;
				if (str(instance, "state_code").equals("save")) {
					detail.add("last_savequestionnaire_instance_id", instance.get("id"));
				} else {
					detail.add("last_questionnaire_instance_id", instance.get("id"));
					detail.add("last_questionnaire_instance_date", instance.get("last_date"));
					detail.add("last_questionnaire_instance_grade_name", slot(q.getAsJsonArray("grade_slots"), score(q.getAsJsonArray("questions"), instance)).get("name"));
				}
			}
			return detail;
		});
		// the questionnaire of a type, to start a new check
		s.on(TYPE, "0003", call -> {
			JsonObject q = questionnaire(s, found(s.find("questionnaireTypes", "id", call.get("questionTypeId"))));
			JsonObject block = new JsonObject();
			block.add("id", q.get("id"));
			block.add("name", q.get("name"));
			block.addProperty("cursor", 0);
			block.addProperty("schedule", 0);
			block.add("questions", q.get("questions"));
			return block;
		});
		// QI1: the answers of a new check (questionnaireId) or of a saved one (instanceId); it stays saved until every question is answered
		s.on(INSTANCE, "0006", call -> {
			JsonObject user = call.user(), instance;
			if (!call.get("instanceId").isEmpty()) {
				instance = own(s, user, call.get("instanceId"));
			} else {
				JsonObject q = found(s.find("questionnaires", "id", call.get("questionnaireId")));
				instance = new JsonObject();
				instance.addProperty("id", "si" + (s.list("selfCheckInstances").size() + 1));
				instance.add("userId", user.get("id"));
				instance.add("typeId", found(s.find("questionnaireTypes", "questionnaireId", str(q, "id"))).get("id"));
				instance.add("questionnaireId", q.get("id"));
				for (String field : new String[] {"name", "age", "userTypeCode"}) instance.addProperty(field, call.get(field));
				instance.addProperty("sex_code", call.get(""));
				instance.add("answers", new JsonObject());
				s.list("selfCheckInstances").add(instance);
			}
			JsonElement answers = call.fields.get("answers");
			if (answers != null && answers.isJsonPrimitive()) answers = JsonParser.parseString(answers.getAsString());
			if (answers != null && answers.isJsonObject()) {
				for (String id : answers.getAsJsonObject().keySet()) instance.getAsJsonObject("answers").add(id, answers.getAsJsonObject().get(id));
			}
			JsonArray questions = questionnaire(s, instance).getAsJsonArray("questions");
			instance.addProperty("state_code", answered(questions, instance) == questions.size() ? "submit" : "save");
			instance.addProperty("last_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			return BackendServer.wrap("id", instance.get("id"));
		});
		// QI2: analyses a submitted check: its indicators, one per part of the questionnaire
		s.on(INSTANCE, "0007", call -> {
			JsonObject instance = finished(own(s, call.user(), call.get(""))), q = questionnaire(s, instance);
			instance.addProperty("state_code", "evaluated");
			JsonArray targets = new JsonArray();
			for (JsonElement e : tests(q, instance)) {
				JsonObject test = e.getAsJsonObject(), target = new JsonObject();
				target.add("name", test.get("name"));
				target.addProperty("value", test.get("score").getAsInt() + "分");
				target.add("normal_slot", test.get("grade_name"));
				targets.add(target);
			}
			return BackendServer.wrap("dataList", targets);
		});
		// QI3: the user's checks: the analysed ones by type, and the others
		s.on(INSTANCE, "0009", call -> {
			JsonArray evaluates = new JsonArray(), others = new JsonArray();
			for (JsonObject instance : instances(s, call.user())) {
				JsonObject type = s.find("questionnaireTypes", "id", str(instance, "typeId")), row = new JsonObject();
				for (String field : new String[] {"id", "name", "age", "last_date", "state_code"}) row.add(field, instance.get(field));
				row.add("qu_name", type.get("name"));
				row.addProperty("sex_name", sexName(s, str(instance, "sex_code")));
				row.addProperty("myself", "2".equals(str(instance, "userTypeCode")) ? "家人" : "本人");
				if (!str(instance, "state_code").equals("evaluated")) {
					others.add(row);
					continue;
				}
				JsonObject group = null;
				for (JsonElement g : evaluates) if (str(g.getAsJsonObject(), "qu_id").equals(str(type, "id"))) group = g.getAsJsonObject();
				if (group == null) {
					group = new JsonObject();
					group.add("qu_id", type.get("id"));
					group.add("qu_name", type.get("name"));
					group.add("instances", new JsonArray());
					evaluates.add(group);
				}
				group.getAsJsonArray("instances").add(row);
			}
			JsonObject answer = BackendServer.wrap("evaluates", evaluates);
			answer.add("not_evaluates", others);
			return answer;
		});
		// QI4: a check as a questionnaire page, its chosen options checked, the cursor on the first unanswered question
		s.on(INSTANCE, "0010", call -> {
			JsonObject instance = own(s, call.user(), call.get("")), q = questionnaire(s, instance);
			JsonArray questions = q.getAsJsonArray("questions").deepCopy();
			check(questions, instance.getAsJsonObject("answers"));
			int answered = answered(questions, instance);
			JsonObject block = new JsonObject();
			block.add("id", instance.get("id"));
			block.add("name", q.get("name"));
			block.addProperty("cursor", Math.min(answered, questions.size() - 1));
			block.addProperty("schedule", answered * 100 / questions.size());
			block.add("last_modified_date", instance.get("last_date"));
			block.add("questions", questions);
			return block;
		});
		// QI5: the result of a submitted check: scores and grades from its answers, and the packages it suggests in the city sent (in any, when none is)
		s.on(INSTANCE, "0011", call -> {
			JsonObject instance = finished(own(s, call.user(), call.get(""))), q = questionnaire(s, instance);
			double score = score(q.getAsJsonArray("questions"), instance);
			JsonObject slot = slot(q.getAsJsonArray("grade_slots"), score), result = new JsonObject();
			result.add("user_name", instance.get("name"));
			result.addProperty("user_sex_name", sexName(s, str(instance, "sex_code")));
			result.addProperty("user_age", Integer.parseInt(str(instance, "age")));
			result.add("date", instance.get("last_date"));
			result.addProperty("score", score);
			result.add("average_score", q.get("average_score"));
			result.add("grade_name", slot.get("name"));
			result.add("grade_slots", q.get("grade_slots"));
			result.add("test_scores", tests(q, instance));
			result.add("suggestion_head", slot.get("suggestion_head"));
			result.add("suggestion", slot.get("suggestion"));
			result.add("explain", q.get("explain"));
			result.addProperty("has_index", q.getAsJsonArray("tests").size() > 0 ? "1" : "0");
			result.addProperty("has_questionnaire", "1");
			result.addProperty("related_self_check", "0");
			JsonArray packages = new JsonArray();
			for (JsonElement id : q.getAsJsonArray("packages")) {
				JsonObject p = s.find("packages", "id", id.getAsString());
				JsonObject center = p == null ? null : s.find("centers", "id", str(p, "sysCenterId"));
				if (center == null || !call.get("city_id").isEmpty() && !str(center, "cityCode").equals(call.get("city_id"))) continue;
				JsonObject row = new JsonObject();
				row.add("id", p.get("id"));
				row.add("name", p.get("name"));
				row.add("picture_url", p.get("coverPictureUrl"));
				row.add("discount_price_total", p.get("discountPriceTotal"));
				packages.add(row);
			}
			result.add("test_packages", packages);
			return result;
		});
	}

	static String str(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static JsonObject found(JsonObject o) throws BackendServer.Refusal {
		if (o == null) throw new BackendServer.Refusal("E0404", "问卷不存在");
		return o;
	}

	static JsonObject questionnaire(BackendServer s, JsonObject typeOrInstance) throws BackendServer.Refusal {
		return found(s.find("questionnaires", "id", str(typeOrInstance, "questionnaireId")));
	}

	static List<JsonObject> instances(BackendServer s, JsonObject user) {
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonElement e : s.list("selfCheckInstances")) {
			if (str(e.getAsJsonObject(), "userId").equals(str(user, "id"))) mine.add(e.getAsJsonObject());
		}
		return mine;
	}

	/** One of the user's checks. */
	static JsonObject own(BackendServer s, JsonObject user, String id) throws BackendServer.Refusal {
		for (JsonObject instance : instances(s, user)) if (str(instance, "id").equals(id)) return instance;
		throw new BackendServer.Refusal("E0404", "自查记录不存在");
	}

	static JsonObject finished(JsonObject instance) throws BackendServer.Refusal {
		if (str(instance, "state_code").equals("save")) throw new BackendServer.Refusal("E0409", "自查尚未完成");
		return instance;
	}

	static String sexName(BackendServer s, String code) {
		for (JsonElement e : s.data.getAsJsonObject("dictionaryFile").getAsJsonArray("sex_type")) {
			if (str(e.getAsJsonObject(), "code").equals(code)) return str(e.getAsJsonObject(), "name");
		}
		return "";
	}

	static List<String> chosen(JsonObject answers, JsonObject question) {
		return Arrays.asList(str(answers, str(question, "questionnaire_question_id")).split(","));
	}

	/** How many of the top questions have an answer. */
	static int answered(JsonArray questions, JsonObject instance) {
		int n = 0;
		for (JsonElement q : questions) if (!str(instance.getAsJsonObject("answers"), str(q.getAsJsonObject(), "questionnaire_question_id")).isEmpty()) n++;
		return n;
	}

	/** The sum of the chosen options' scores, with the child questions of chosen options only. */
	static double score(JsonArray questions, JsonObject instance) {
		double sum = 0;
		for (JsonElement e : questions) {
			List<String> ids = chosen(instance.getAsJsonObject("answers"), e.getAsJsonObject());
			for (JsonElement o : e.getAsJsonObject().getAsJsonArray("options")) {
				JsonObject option = o.getAsJsonObject();
				if (!ids.contains(str(option, "questionnaire_option_id"))) continue;
				sum += option.get("score").getAsDouble();
				if (option.has("child_questions")) sum += score(option.getAsJsonArray("child_questions"), instance);
			}
		}
		return sum;
	}

	/** The grade slot that holds the score. */
	static JsonObject slot(JsonArray slots, double score) {
		for (JsonElement e : slots) {
			JsonObject slot = e.getAsJsonObject();
			if (score >= slot.get("begin_int").getAsDouble() && score <= slot.get("end_int").getAsDouble()) return slot;
		}
		return new JsonObject();
	}

	/** The score and grade of each part of the questionnaire, from the part's questions. */
	static JsonArray tests(JsonObject q, JsonObject instance) {
		JsonArray scores = new JsonArray();
		for (JsonElement e : q.getAsJsonArray("tests")) {
			JsonObject test = e.getAsJsonObject(), row = new JsonObject();
			JsonArray questions = new JsonArray();
			for (JsonElement question : q.getAsJsonArray("questions")) {
				if (test.getAsJsonArray("questions").contains(question.getAsJsonObject().get("questionnaire_question_id"))) questions.add(question);
			}
			double score = score(questions, instance);
			row.add("name", test.get("name"));
			row.addProperty("score", score);
			row.add("average_score", test.get("average_score"));
			row.add("grade_name", slot(test.getAsJsonArray("grade_slots"), score).get("name"));
			row.add("grade_slots", test.get("grade_slots"));
			scores.add(row);
		}
		return scores;
	}

	/** Marks the chosen options "checked", down the child questions. */
	static void check(JsonArray questions, JsonObject answers) {
		for (JsonElement e : questions) {
			List<String> ids = chosen(answers, e.getAsJsonObject());
			for (JsonElement o : e.getAsJsonObject().getAsJsonArray("options")) {
				JsonObject option = o.getAsJsonObject();
				if (ids.contains(str(option, "questionnaire_option_id"))) option.addProperty("checked", true);
				if (option.has("child_questions")) check(option.getAsJsonArray("child_questions"), answers);
			}
		}
	}
}
