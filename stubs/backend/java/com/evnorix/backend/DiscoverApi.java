/*
 * Serves the discover feed from in-memory tables: routes filter "sharings" or "sharing_comments"
 * with rows (newest first), cut a page with slice, and shape each row through item or comment,
 * which add like and comment counts and the caller's own like and follow state. A post whose flag
 * is not 3 and whose shopid names a shop shows that shop's avatar and title as its author, and
 * author resolves it to the shop's uid, so following such a post follows the shop owner. Likes and
 * follows toggle, so a second call removes the caller's row. Fetching page 1 of a post adds one to
 * hits. Top-level comments come newest first, while the replies under each come oldest first.
 * Images arrive as Base64, are kept by saveImage and stored as a comma list of addresses. The
 * "total" of sharingInfo and sharingCommentChildExt is a page count rather than a row count.
 * userSharingList cuts the followed list down to size, which defaults to 3.
 */
package com.evnorix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * The discover feed. "sharings" rows are posts {flag 1 商家动态 / 2 店铺动态 (by a shop) / 3 (by a customer),
 * classid of "sharing_categories" (each with its flag), uid, shopid, content, imgs (comma list of
 * addresses), address, isaddress, hits}; customers who post are "sharing_users" rows (ids apart from
 * "users"). "sharing_comments" {sid, pid 0 or the first-level comment replied to, uid, touid},
 * likes of posts and comments, and "sharing_follows" {uid follows fuid} are kept per user. A shop's
 * post counts as written by the shop's owner (shops.uid), whom sharingfollow follows.
 */
class DiscoverApi {
	static void register(Backend b) {
		b.seed("seed-discover.json");
		b.route("api/likeface/sharing/getSharingFirst", call -> categories(b, call));
		b.route("api/likeface/Shop_manage_ext/getSharingFirst", call -> categories(b, call));
		b.route("api/likeface/Shop_manage_ext/getSharingList", call -> {
			JsonObject me = call.user();
			String classid = call.str("classid"), shopid = call.str("shopid");
			List<JsonObject> posts = rows(b, "sharings", p -> p.get("flag").getAsInt() != 3
					&& (classid.isEmpty() || p.get("classid").getAsString().equals(classid))
					&& (shopid.isEmpty() || p.get("shopid").getAsString().equals(shopid)));
			return page(b, posts, call.num("page", 1), call.num("size", 10), me);
		});
		b.route("api/likeface/Shop_manage_ext/userSharingList", call -> {
			JsonObject me = call.user();
			JsonObject out = new JsonObject();
			JsonArray users = followed(b, me);
			while (users.size() > call.num("size", 3)) users.remove(users.size() - 1);
			out.add("data", users);
			String cid = call.str("cid");
			List<JsonObject> posts = rows(b, "sharings", p -> p.get("flag").getAsInt() == 3
					&& (cid.isEmpty() || p.get("classid").getAsString().equals(cid)));
			out.add("sharing", page(b, posts, call.num("pages", 1), call.num("sizes", 10), me));
			return out;
		});
		b.route("api/likeface/Shop_manage_ext/userSharingListExt", call -> {
			JsonArray all = followed(b, call.user());
			List<JsonObject> list = new ArrayList<>();
			// Here follow is the follow state that FocusAdapter reads (1 offers +关注): all listed are followed.
			for (JsonElement e : all) {
				e.getAsJsonObject().addProperty("follow", 2);
				list.add(e.getAsJsonObject());
			}
			JsonObject out = new JsonObject();
			out.add("data", slice(list, call.num("page", 1), call.num("size", 10)));
			return out;
		});
		b.route("api/likeface/Shop_manage_ext/sharingfollowExt", call -> follow(b, call, call.num("id", 0)));
		b.route("api/likeface/Shop_manage_ext/sharingfollow", call -> follow(b, call, author(b, post(b, call))));
		b.route("api/likeface/Shop_manage_ext/sharing", call -> {
			JsonObject me = call.user();
			if (call.str("content").trim().isEmpty()) throw new Backend.Fail("内容不能为空");
			if (call.str("imgs").isEmpty()) throw new Backend.Fail("请选择图片");
			JsonObject cat = b.find("sharing_categories", call.num("classid", 0));
			if (cat == null) throw new Backend.Fail("请选择分类");
			StringBuilder imgs = new StringBuilder();
			for (String s : call.str("imgs").split(",")) imgs.append(imgs.length() > 0 ? "," : "").append(b.saveImage(s));
			JsonObject p = new JsonObject();
			p.addProperty("flag", call.num("flag", cat.get("flag").getAsInt()));
			p.addProperty("classid", cat.get("id").getAsInt());
			p.addProperty("uid", me.get("id").getAsInt());
			p.addProperty("shopid", call.num("shopid", 0));
			p.addProperty("content", call.str("content"));
			p.addProperty("imgs", imgs.toString());
			boolean at = "1".equals(call.str("isaddress"));
			p.addProperty("isaddress", at ? 1 : 0);
			for (String k : new String[]{"address", "longitude", "latitude"}) p.addProperty(k, at ? call.str(k) : "");
			p.addProperty("hits", 0);
			p.addProperty("createtime", now());
			b.insert("sharings", p);
			call.msg = "发布成功";
			return "";
		});
		b.route("api/likeface/Shop_manage_ext/sharingInfo", call -> {
			JsonObject me = call.user();
			JsonObject p = post(b, call);
			int page = call.num("page", 1);
			if (page == 1) p.addProperty("hits", p.get("hits").getAsInt() + 1);
			JsonObject out = item(b, p, me);
			List<JsonObject> first = rows(b, "sharing_comments", c -> c.get("sid").getAsInt() == p.get("id").getAsInt() && c.get("pid").getAsInt() == 0);
			JsonArray data = new JsonArray();
			for (JsonElement e : slice(first, page, call.num("size", 10))) {
				JsonObject c = comment(b, e.getAsJsonObject(), me);
				JsonArray child = new JsonArray();
				List<JsonObject> replies = rows(b, "sharing_comments", r -> r.get("pid").getAsInt() == c.get("id").getAsInt());
				for (int i = replies.size() - 1; i >= 0; i--) child.add(comment(b, replies.get(i), me));
				c.add("child", child);
				data.add(c);
			}
			JsonObject list = new JsonObject();
			list.add("data", data);
			list.addProperty("total", pages(first.size(), call.num("size", 10)));
			out.add("commentlist", list);
			return out;
		});
		b.route("api/likeface/Shop_manage_ext/sharingComment", call -> {
			JsonObject p = post(b, call);
			addComment(b, call, p.get("id").getAsInt(), 0, 0);
			call.msg = "评论成功";
			return "";
		});
		b.route("api/likeface/Shop_manage_ext/commentComment", call -> {
			JsonObject c = b.find("sharing_comments", call.num("id", 0));
			if (c == null) throw new Backend.Fail("评论不存在");
			addComment(b, call, c.get("sid").getAsInt(), c.get("id").getAsInt(), call.num("touid", 0));
			call.msg = "回复成功";
			return "";
		});
		b.route("api/likeface/Shop_manage_ext/sharingCommentChildExt", call -> {
			JsonObject me = call.user();
			int id = call.num("id", 0), size = call.num("size", 10);
			List<JsonObject> replies = rows(b, "sharing_comments", r -> r.get("pid").getAsInt() == id);
			JsonArray data = new JsonArray();
			for (JsonElement e : slice(replies, call.num("page", 1), size)) data.add(comment(b, e.getAsJsonObject(), me));
			JsonObject out = new JsonObject();
			out.addProperty("total", pages(replies.size(), size));
			out.add("data", data);
			return out;
		});
		b.route("api/likeface/Shop_manage_ext/sharingLike", call -> {
			toggle(b, call, "sharing_likes", "sid", post(b, call).get("id").getAsInt(), "点赞成功", "取消点赞");
			return "";
		});
		b.route("api/likeface/Shop_manage_ext/commentLike", call -> {
			JsonObject c = b.find("sharing_comments", call.num("id", 0));
			if (c == null) throw new Backend.Fail("评论不存在");
			toggle(b, call, "comment_likes", "cid", c.get("id").getAsInt(), "点赞成功", "取消点赞");
			return count(b, "comment_likes", "cid", c.get("id").getAsInt());
		});
	}

	private static JsonObject categories(Backend b, Backend.Call call) {
		JsonArray data = new JsonArray();
		for (JsonElement e : b.table("sharing_categories")) {
			JsonObject c = e.getAsJsonObject(), o = new JsonObject();
			if (!c.get("flag").getAsString().equals(call.str("flag"))) continue;
			o.add("id", c.get("id"));
			o.add("title", c.get("title"));
			data.add(o);
		}
		JsonObject out = new JsonObject();
		out.add("data", data);
		return out;
	}

	/** The rows of a table that match, newest (highest id) first. */
	private static List<JsonObject> rows(Backend b, String table, Predicate<JsonObject> match) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : b.table(table)) if (match.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
		out.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
		return out;
	}

	private static JsonArray slice(List<JsonObject> list, int page, int size) {
		JsonArray out = new JsonArray();
		for (int i = Math.max(page - 1, 0) * size; i < list.size() && i < page * size; i++) out.add(list.get(i));
		return out;
	}

	private static int pages(int n, int size) {
		return Math.max(1, (n + size - 1) / Math.max(size, 1));
	}

	private static JsonObject page(Backend b, List<JsonObject> posts, int page, int size, JsonObject me) {
		JsonArray data = new JsonArray();
		for (JsonElement e : slice(posts, page, size)) data.add(item(b, e.getAsJsonObject(), me));
		JsonObject out = new JsonObject();
		out.add("data", data);
		out.addProperty("total", posts.size());
		out.addProperty("last_page", pages(posts.size(), size));
		return out;
	}

	private static JsonObject post(Backend b, Backend.Call call) {
		JsonObject p = b.find("sharings", call.num("id", 0));
		if (p == null) throw new Backend.Fail("动态不存在");
		return p;
	}

	private static int author(Backend b, JsonObject p) {
		JsonObject shop = p.get("flag").getAsInt() == 3 ? null : b.find("shops", p.get("shopid").getAsInt());
		return shop != null ? shop.get("uid").getAsInt() : p.get("uid").getAsInt();
	}

	/** A customer or an account of the app as {id, avatar, user_nickname, title}. */
	private static JsonObject person(Backend b, int uid) {
		JsonObject u = b.find("sharing_users", uid);
		if (u == null) u = b.find("users", uid);
		JsonObject o = new JsonObject();
		o.addProperty("id", uid);
		o.addProperty("avatar", u == null ? "" : u.get("avatar").getAsString());
		o.addProperty("user_nickname", u == null ? "" : u.get("user_nickname").getAsString());
		o.add("title", o.get("user_nickname"));
		return o;
	}

	private static JsonObject item(Backend b, JsonObject p, JsonObject me) {
		JsonObject o = new JsonObject();
		for (String k : new String[]{"id", "classid", "createtime", "content", "imgs", "address", "isaddress", "hits", "longitude", "latitude"}) o.add(k, p.get(k));
		int id = p.get("id").getAsInt(), uid = me.get("id").getAsInt();
		JsonObject shop = p.get("flag").getAsInt() == 3 ? null : b.find("shops", p.get("shopid").getAsInt());
		JsonObject user = person(b, p.get("uid").getAsInt());
		if (shop != null) {
			JsonObject s = new JsonObject();
			s.add("id", shop.get("id"));
			s.add("avatar", shop.get("avatar"));
			s.add("title", shop.get("title"));
			o.add("shopinfo", s);
			user.add("avatar", s.get("avatar"));
			user.add("user_nickname", s.get("title"));
			user.add("title", s.get("title"));
		}
		o.add("userinfo", user);
		o.addProperty("flag", shop != null ? 1 : 3);
		o.addProperty("like", count(b, "sharing_likes", "sid", id));
		o.addProperty("comment", count(b, "sharing_comments", "sid", id));
		o.addProperty("show", find(b, "sharing_likes", "sid", id, uid) != null ? 1 : 0);
		o.addProperty("follow", find(b, "sharing_follows", "fuid", author(b, p), uid) != null ? 1 : 0);
		return o;
	}

	private static JsonObject comment(Backend b, JsonObject c, JsonObject me) {
		JsonObject o = person(b, c.get("uid").getAsInt());
		for (String k : new String[]{"id", "uid", "touid", "content", "createtime"}) o.add(k, c.get(k));
		o.addProperty("to_user_nickname", person(b, c.get("touid").getAsInt()).get("user_nickname").getAsString());
		int id = c.get("id").getAsInt();
		o.addProperty("like", count(b, "comment_likes", "cid", id));
		o.addProperty("show", find(b, "comment_likes", "cid", id, me.get("id").getAsInt()) != null ? 1 : 0);
		return o;
	}

	private static void addComment(Backend b, Backend.Call call, int sid, int pid, int touid) {
		JsonObject me = call.user();
		if (call.str("content").trim().isEmpty()) throw new Backend.Fail("请输入您要评价的内容");
		JsonObject c = new JsonObject();
		c.addProperty("sid", sid);
		c.addProperty("pid", pid);
		c.addProperty("uid", me.get("id").getAsInt());
		c.addProperty("touid", touid);
		c.addProperty("content", call.str("content"));
		c.addProperty("createtime", now());
		b.insert("sharing_comments", c);
	}

	/** The users the caller follows, as {id, avatar, user_nickname, follow: their follower count, publishcount}. */
	private static JsonArray followed(Backend b, JsonObject me) {
		JsonArray out = new JsonArray();
		for (JsonObject f : rows(b, "sharing_follows", f -> f.get("uid").getAsInt() == me.get("id").getAsInt())) {
			int fuid = f.get("fuid").getAsInt();
			JsonObject o = person(b, fuid);
			o.addProperty("follow", count(b, "sharing_follows", "fuid", fuid));
			o.addProperty("publishcount", count(b, "sharings", "uid", fuid));
			out.add(o);
		}
		return out;
	}

	private static Object follow(Backend b, Backend.Call call, int fuid) {
		if (b.find("sharing_users", fuid) == null && b.find("users", fuid) == null) throw new Backend.Fail("用户不存在");
		toggle(b, call, "sharing_follows", "fuid", fuid, "关注成功", "取消关注成功");
		return "";
	}

	/** Adds the caller's row {field: value, uid} to a table, or removes it when there is one. */
	private static void toggle(Backend b, Backend.Call call, String table, String field, int value, String on, String off) {
		int uid = call.user().get("id").getAsInt();
		JsonObject row = find(b, table, field, value, uid);
		if (row != null) {
			b.table(table).remove(row);
			call.msg = off;
		} else {
			row = new JsonObject();
			row.addProperty(field, value);
			row.addProperty("uid", uid);
			b.insert(table, row);
			call.msg = on;
		}
	}

	private static JsonObject find(Backend b, String table, String field, int value, int uid) {
		for (JsonElement e : b.table(table)) {
			JsonObject r = e.getAsJsonObject();
			if (r.get(field).getAsInt() == value && r.get("uid").getAsInt() == uid) return r;
		}
		return null;
	}

	private static int count(Backend b, String table, String field, int value) {
		int n = 0;
		for (JsonElement e : b.table(table)) if (e.getAsJsonObject().get(field).getAsInt() == value) n++;
		return n;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
