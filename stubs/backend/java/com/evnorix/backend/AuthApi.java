/*
 * Registers the account, SMS, shop-list, category, shop-application and page routes on the
 * in-memory Backend; each reads the Call's params and either returns a JSON data value or throws
 * Fail with the message to show. An SMS code is six random digits, stored in the "sms" table and
 * printed to standard output instead of being delivered. userCheckCode marks that row verified,
 * and register or setPasswordVerify each consume the phone's last-inserted code through verified,
 * so one check allows one such action. Login finds a main account by mobile (pid 0), or with
 * childusername a sub-account whose pid is that account's id, and returns a new token with the
 * user minus user_pass.
 */
package com.evnorix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

/** Accounts, SMS codes, the shop list and the shop application; the agreement and tutorial pages. */
class AuthApi {
	static void register(Backend b) {
		b.seed("seed.json");
		b.route("api/user/Public/login", c -> login(b, c));
		b.route("api/likeface/Public/userSMSSend", c -> {
			JsonObject u = byMobile(b, c.str("phone"));
			if ("1".equals(c.str("flag")) && u != null) throw new Backend.Fail("该手机号已注册");
			JsonObject sms = new JsonObject();
			sms.addProperty("phone", c.str("phone"));
			sms.addProperty("code", String.format("%06d", new Random().nextInt(1000000)));
			sms.addProperty("verified", false);
			sms.addProperty("user_type", c.str("user_type"));
			b.insert("sms", sms);
			System.out.println("[backend] SMS to " + c.str("phone") + ": " + sms.get("code").getAsString());
			JsonObject data = new JsonObject();
			data.addProperty("msg_id", sms.get("id").getAsString());
			return data;
		});
		b.route("api/likeface/Public/userCheckCode", c -> {
			JsonObject sms = b.find("sms", c.num("msg_id", 0));
			boolean ok = sms != null && sms.get("code").getAsString().equals(c.str("code"))
					&& sms.get("user_type").getAsString().equals(c.str("user_type"));
			if (ok) sms.addProperty("verified", true);
			else c.msg = "验证码错误";
			JsonObject data = new JsonObject();
			data.addProperty("is_valid", ok);
			return data;
		});
		b.route("api/user/Public/register", c -> {
			String phone = c.str("username");
			if (byMobile(b, phone) != null) throw new Backend.Fail("该手机号已注册");
			verified(b, phone);
			if (c.str("password").length() < 6) throw new Backend.Fail("密码至少6位");
			JsonObject u = new JsonObject();
			u.addProperty("mobile", phone);
			u.addProperty("user_pass", c.str("password"));
			u.addProperty("user_nickname", c.str("user_nickname"));
			for (String k : new String[]{"avatar", "birthday", "shopid"}) u.addProperty(k, "");
			u.addProperty("sex", "0");
			u.addProperty("pid", 0);
			u.addProperty("user_type", "3");
			u.addProperty("isstudent", c.num("isstudent", 0));
			u.addProperty("user_status", 1);
			b.insert("users", u);
			c.msg = "注册成功";
			return new JsonObject();
		});
		b.route("api/user/Public/setPasswordVerify", c -> {
			JsonObject u = byMobile(b, c.str("username"));
			if (u == null) throw new Backend.Fail("该手机号未注册");
			if (c.str("password").isEmpty() || !c.str("password").equals(c.str("confirm_password"))) throw new Backend.Fail("两次密码不一致");
			verified(b, c.str("username"));
			u.addProperty("user_pass", c.str("password"));
			c.msg = "密码修改成功";
			return new JsonObject();
		});
		b.route("api/likeface/Shop_Manage/getShopList", c -> {
			JsonObject u = c.user();
			JsonArray list = new JsonArray();
			for (JsonElement e : b.table("shops")) {
				JsonObject s = e.getAsJsonObject();
				boolean mine = u.get("pid").getAsInt() == 0 ? s.get("uid").getAsInt() == u.get("id").getAsInt()
						: s.get("id").getAsString().equals(u.get("shopid").getAsString());
				if (!mine) continue;
				JsonObject row = new JsonObject();
				for (String k : new String[]{"id", "title", "status", "isalipay", "reason"}) row.add(k, s.get(k));
				row.add("img", s.get("avatar"));
				list.add(row);
			}
			return list;
		});
		b.route("api/likeface/Shop/getCategoryList", c -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : b.table("categories")) {
				JsonObject k = e.getAsJsonObject();
				if (k.get("pid").getAsInt() == c.num("pid", 0)) list.add(k);
			}
			JsonObject page = new JsonObject();
			page.addProperty("total", list.size());
			page.addProperty("per_page", c.num("size", 10));
			page.addProperty("current_page", c.num("page", 1));
			page.add("data", list);
			return page;
		});
		b.route("api/likeface/Shop_Manage/registeShop", c -> {
			JsonObject u = c.user();
			JsonObject cat = b.find("categories", c.num("categoryid", 0));
			if (c.str("title").trim().isEmpty()) throw new Backend.Fail("店铺名称不能为空");
			if (cat == null || cat.get("pid").getAsInt() == 0) throw new Backend.Fail("请选择主营类目");
			if (c.str("img").isEmpty()) throw new Backend.Fail("请上传营业执照");
			JsonObject s = new JsonObject();
			s.addProperty("uid", u.get("id").getAsInt());
			for (String k : new String[]{"title", "name", "linkman", "address", "doornum", "longitude", "latitude", "phone"}) s.addProperty(k, c.str(k));
			s.addProperty("img", b.saveImage(c.str("img")));
			s.addProperty("areaid", c.num("areaid", 0));
			s.addProperty("categoryid", cat.get("id").getAsInt());
			s.addProperty("category", b.find("categories", cat.get("pid").getAsInt()).get("title").getAsString() + "-" + cat.get("title").getAsString());
			for (String k : new String[]{"avatar", "background", "reason", "area", "protocol", "alipay", "wechatnumber"}) s.addProperty(k, "");
			s.addProperty("status", 0);
			s.addProperty("isalipay", 9);
			s.addProperty("collection", 0);
			s.addProperty("bonb", b.db.getAsJsonObject("settings").get("bond").getAsString());
			for (String k : new String[]{"withdrawableamount", "unsettled", "amountfcashwithdrawals"}) s.addProperty(k, "0.00");
			s.addProperty("createtime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
			b.insert("shops", s);
			c.msg = "提交成功，请缴纳保证金";
			JsonObject data = new JsonObject();
			data.add("id", s.get("id"));
			return data;
		});
		// No payment provider answers here, so a deposit is never received: the application stays unpaid.
		b.route("api/likeface/Shop_Manage/payBond", c -> {
			JsonObject s = b.find("shops", c.num("id", 0));
			if (s == null || s.get("uid").getAsInt() != c.user().get("id").getAsInt()) throw new Backend.Fail("店铺不存在");
			throw new Backend.Fail("保证金未到账，请完成支付");
		});
		b.route("api/likeface/Public/getPage", c -> {
			JsonObject p = b.find("pages", c.num("id", 0));
			if (p == null) throw new Backend.Fail("页面不存在");
			return p;
		});
	}

	private static Object login(Backend b, Backend.Call c) {
		JsonObject u = byMobile(b, c.str("username"));
		if (u != null && !c.str("childusername").isEmpty()) {
			JsonObject main = u;
			u = null;
			for (JsonElement e : b.table("users")) {
				JsonObject k = e.getAsJsonObject();
				if (k.get("pid").getAsInt() == main.get("id").getAsInt() && k.get("mobile").getAsString().equals(c.str("childusername"))) u = k;
			}
		}
		if (u == null || !u.get("user_pass").getAsString().equals(c.str("password"))) throw new Backend.Fail("用户名或密码错误");
		if (u.get("user_status").getAsInt() != 1) throw new Backend.Fail("该账号已被禁用");
		JsonObject user = u.deepCopy();
		user.remove("user_pass");
		JsonObject data = new JsonObject();
		data.addProperty("token", b.newToken(u.get("id").getAsInt()));
		data.add("user", user);
		c.msg = "登录成功";
		return data;
	}

	/** The main account with this phone. */
	static JsonObject byMobile(Backend b, String phone) {
		for (JsonElement e : b.table("users")) {
			JsonObject u = e.getAsJsonObject();
			if (u.get("pid").getAsInt() == 0 && u.get("mobile").getAsString().equals(phone)) return u;
		}
		return null;
	}

	/** Registration and the password reset need the phone's last SMS code to have been checked. */
	private static void verified(Backend b, String phone) {
		JsonObject last = null;
		for (JsonElement e : b.table("sms")) {
			if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) last = e.getAsJsonObject();
		}
		if (last == null || !last.get("verified").getAsBoolean()) throw new Backend.Fail("请先验证手机号");
		last.addProperty("verified", false);
	}
}
