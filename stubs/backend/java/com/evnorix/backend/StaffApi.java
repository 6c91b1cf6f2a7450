package com.evnorix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Sub-accounts and positions. A sub-account is a "users" row with pid = the main account, its login
 * name in "mobile" and its position id in "authid". A position is a "positions" row {shopid, title,
 * auth: "1,3,7"} naming ids of the "auths" table (the functions a shop offers).
 */
class StaffApi {
	static void register(Backend b) {
		b.seed("seed-staff.json");
		b.route("api/likeface/Shop_Manage/getChildUserList", call -> {
			JsonObject owner = call.user();
			JsonArray out = new JsonArray();
			for (JsonElement e : b.table("users")) {
				JsonObject u = e.getAsJsonObject();
				if (u.get("pid").getAsInt() != owner.get("id").getAsInt() || !u.get("shopid").getAsString().equals(call.str("shopid"))) continue;
				JsonObject row = new JsonObject();
				for (String k : new String[]{"id", "user_nickname", "mobile", "user_status"}) row.add(k, u.get(k));
				JsonArray authlist = new JsonArray();
				JsonObject pos = u.has("authid") ? b.find("positions", u.get("authid").getAsInt()) : null;
				if (pos != null) authlist.add(pos);
				row.add("authlist", authlist);
				out.add(row);
			}
			return out;
		});
		b.route("api/likeface/Shop_Manage/deleteChildUser", call -> {
			b.table("users").remove(child(b, call, "id"));
			call.msg = "删除成功";
			return "";
		});
		b.route("api/likeface/Shop_Manage/addChildUser", call -> {
			JsonObject owner = call.user();
			if (owner.get("pid").getAsInt() != 0) throw new Backend.Fail("子账号无此权限");
			if (findChild(b, owner, call.str("childusername")) != null) throw new Backend.Fail("该用户名已存在");
			JsonObject u = new JsonObject();
			u.addProperty("mobile", call.str("childusername"));
			u.addProperty("user_pass", call.str("password"));
			u.addProperty("user_nickname", call.str("user_nickname"));
			u.addProperty("avatar", "");
			u.addProperty("birthday", "");
			u.addProperty("sex", "0");
			u.addProperty("pid", owner.get("id").getAsInt());
			u.addProperty("shopid", call.num("shopid", 0));
			u.addProperty("user_type", "3");
			u.addProperty("isstudent", 0);
			u.addProperty("user_status", 1);
			u.addProperty("authid", position(b, call, "auth").get("id").getAsInt());
			b.insert("users", u);
			call.msg = "添加成功";
			return "";
		});
		b.route("api/user/Profile/userInfoExt", call -> {
			JsonObject u = child(b, call, "uid");
			if (call.params.containsKey("auth")) u.addProperty("authid", position(b, call, "auth").get("id").getAsInt());
			if (call.params.containsKey("mobile")) {
				JsonObject other = findChild(b, call.user(), call.str("mobile"));
				if (other != null && other != u) throw new Backend.Fail("该用户名已存在");
				u.addProperty("mobile", call.str("mobile"));
			}
			call.msg = "修改成功";
			return "";
		});
		b.route("api/user/Profile/changePasswordExt", call -> {
			JsonObject u = child(b, call, "id");
			if (call.str("password").length() < 6 || call.str("password").length() > 20) throw new Backend.Fail("密码位6-20数字或字母组合");
			u.addProperty("user_pass", call.str("password"));
			call.msg = "修改成功";
			return "";
		});
		b.route("api/user/Profile/changeNickname", call -> {
			child(b, call, "id").addProperty("user_nickname", call.str("user_nickname"));
			call.msg = "修改成功";
			return "";
		});
		b.route("api/likeface/Shop_Manage/getAuthList", call -> {
			String shopid = ShopApi.shop(b, call, "shopid").get("id").getAsString();
			return b.rows("positions", p -> p.get("shopid").getAsString().equals(shopid));
		});
		b.route("api/likeface/Shop_Manage/addChildAuth", call -> {
			JsonObject p = new JsonObject();
			p.addProperty("shopid", ShopApi.shop(b, call, "shopid").get("id").getAsInt());
			b.insert("positions", fill(b, p, call));
			call.msg = "添加成功";
			return "";
		});
		b.route("api/likeface/Shop_Manage/editChildAuth", call -> {
			fill(b, position(b, call, "id"), call);
			call.msg = "修改成功";
			return "";
		});
		b.route("api/likeface/Shop_Manage/deleteChildAuth", call -> {
			JsonObject p = position(b, call, "id");
			b.table("positions").remove(p);
			for (JsonElement e : b.table("users")) {
				if (e.getAsJsonObject().has("authid") && e.getAsJsonObject().get("authid").getAsInt() == p.get("id").getAsInt()) e.getAsJsonObject().addProperty("authid", 0);
			}
			call.msg = "删除成功";
			return "";
		});
	}

	/** The functions of the shop with show = 1 for those the user may use: all for a main account, its position's for a sub-account. */
	static JsonArray rights(Backend b, JsonObject user) {
		List<String> allowed = null;
		if (user.get("pid").getAsInt() != 0) {
			JsonObject p = user.has("authid") ? b.find("positions", user.get("authid").getAsInt()) : null;
			allowed = Arrays.asList(p == null ? new String[0] : p.get("auth").getAsString().split(","));
		}
		JsonArray out = new JsonArray();
		for (JsonElement e : b.table("auths")) {
			JsonObject a = e.getAsJsonObject().deepCopy();
			a.addProperty("show", allowed == null || allowed.contains(a.get("id").getAsString()) ? 1 : 0);
			out.add(a);
		}
		return out;
	}

	private static JsonObject fill(Backend b, JsonObject p, Backend.Call call) {
		if (call.str("title").trim().isEmpty()) throw new Backend.Fail("请输入岗位名称");
		StringBuilder titles = new StringBuilder();
		for (String id : call.str("auth").split(",")) {
			JsonObject a = b.find("auths", Integer.parseInt(id.trim()));
			if (a == null) throw new Backend.Fail("权限不存在");
			titles.append(titles.length() == 0 ? "" : ",").append(a.get("title").getAsString());
		}
		p.addProperty("title", call.str("title").trim());
		p.addProperty("auth", call.str("auth"));
		p.addProperty("authtitle", titles.toString());
		return p;
	}

	private static JsonObject position(Backend b, Backend.Call call, String param) {
		JsonObject p = b.find("positions", call.num(param, 0));
		if (p == null || !ShopApi.owns(call.user(), b.find("shops", p.get("shopid").getAsInt()))) throw new Backend.Fail("岗位不存在");
		return p;
	}

	private static JsonObject child(Backend b, Backend.Call call, String param) {
		JsonObject u = b.find("users", call.num(param, 0));
		if (u == null || u.get("pid").getAsInt() == 0 || u.get("pid").getAsInt() != call.user().get("id").getAsInt()) throw new Backend.Fail("子账号不存在");
		return u;
	}

	private static JsonObject findChild(Backend b, JsonObject owner, String name) {
		for (JsonElement e : b.table("users")) {
			JsonObject u = e.getAsJsonObject();
			if (u.get("pid").getAsInt() == owner.get("id").getAsInt() && u.get("mobile").getAsString().equals(name)) return u;
		}
		return null;
	}
}
