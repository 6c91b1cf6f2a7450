package com.evnorix.backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Messages: "messages" rows {message_type 1 platform notice (uid 0, for everyone, with news
 * {post_content, thumbnail}) | 2 order message (uid = the main account it is sent to), title,
 * content, createtime, look 1 once read}. A sub-account reads the messages of its main account.
 */
class MessageApi {
	static void register(Backend b) {
		b.seed("seed-message.json");
		b.route("api/likeface/Message/getMessageList", call -> {
			JsonObject u = call.user();
			List<JsonObject> rows = b.rows("messages", m -> m.get("message_type").getAsString().equals(call.str("message_type")) && mine(m, u));
			return b.page(rows, call);
		});
		b.route("api/likeface/Message/getMessageInfo", call -> {
			JsonObject m = b.find("messages", call.num("id", 0));
			if (m == null || !mine(m, call.user())) throw new Backend.Fail("消息不存在");
			m.addProperty("look", 1);
			return m;
		});
	}

	private static boolean mine(JsonObject m, JsonObject u) {
		int owner = u.get("pid").getAsInt() != 0 ? u.get("pid").getAsInt() : u.get("id").getAsInt();
		return m.get("uid").getAsInt() == 0 || m.get("uid").getAsInt() == owner;
	}
}
