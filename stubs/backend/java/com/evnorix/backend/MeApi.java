package com.evnorix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The "me" tab: the token user's profile, phone, password and logout, and feedback. */
class MeApi {
	static void register(Backend b) {
		b.route("api/user/Profile/userInfo", call -> {
			JsonObject u = call.user();
			boolean edit = false;
			for (String k : new String[]{"user_nickname", "sex", "birthday"}) {
				if (call.params.containsKey(k)) {
					u.addProperty(k, call.str(k));
					edit = true;
				}
			}
			if (call.params.containsKey("avatar")) {
				u.addProperty("avatar", b.saveImage(call.str("avatar")));
				edit = true;
			}
			if (edit) {
				call.msg = "修改成功";
				return "";
			}
			JsonObject out = u.deepCopy();
			out.remove("user_pass");
			return out;
		});
		b.route("api/user/Profile/updateMobile", call -> {
			JsonObject u = call.user();
			String mobile = call.str("mobile");
			if (mobile.length() != 11) throw new Backend.Fail("手机号码输入有误");
			JsonObject sms = b.find("sms", call.num("msg_id", 0));
			if (sms == null || !sms.get("phone").getAsString().equals(mobile) || !sms.get("code").getAsString().equals(call.str("code"))) throw new Backend.Fail("验证码错误");
			for (JsonElement e : b.table("users")) {
				JsonObject o = e.getAsJsonObject();
				if (o != u && o.get("pid").getAsInt() == 0 && o.get("mobile").getAsString().equals(mobile)) throw new Backend.Fail("该手机号已被使用");
			}
			u.addProperty("mobile", mobile);
			call.msg = "修改成功";
			return "";
		});
		b.route("api/user/Profile/changePassword", call -> {
			JsonObject u = call.user();
			if (call.str("password").length() < 6) throw new Backend.Fail("6-20位数字或字母组合");
			if (!call.str("password").equals(call.str("confirm_password"))) throw new Backend.Fail("再次输入密码不一致");
			u.addProperty("user_pass", call.str("password"));
			call.msg = "密码修改成功";
			return "";
		});
		b.route("api/user/Profile/logout", call -> {
			call.user();
			b.tokens.remove(call.headers.get("xx-token"));
			call.msg = "退出成功";
			return "";
		});
		b.route("api/likeface/Profile/feedback", call -> {
			JsonObject u = call.user();
			if (call.str("title").trim().isEmpty()) throw new Backend.Fail("内容不能为空");
			JsonArray imgs = new JsonArray();
			for (String img : call.str("img").split(",")) if (!img.isEmpty()) imgs.add(b.saveImage(img));
			if (imgs.size() == 0 || imgs.size() > 3) throw new Backend.Fail("请选择1-3张图片");
			JsonObject f = new JsonObject();
			f.addProperty("uid", u.get("id").getAsInt());
			f.addProperty("title", call.str("title"));
			f.add("img", imgs);
			f.addProperty("user_type", call.str("user_type"));
			b.insert("feedback", f);
			call.msg = "提交成功";
			return "";
		});
	}
}
