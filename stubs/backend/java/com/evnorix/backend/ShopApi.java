package com.evnorix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/** The shop's own record (info, avatar, background, category, address, payout accounts), its labels and its freight. */
class ShopApi {
	private static final String[] TEXT_FIELDS = {"title", "phone", "longitude", "latitude", "doornum", "address", "area",
			"alipay", "truename", "wechatnumber", "wxtruename"};

	static void register(Backend b) {
		b.seed("seed-shop.json");
		b.route("api/likeface/Shop_Manage/getShopInfo", c -> shop(b, c, "id").deepCopy());
		b.route("api/likeface/Shop_Manage/updateShop", c -> {
			JsonObject s = shop(b, c, "id");
			for (String k : TEXT_FIELDS) if (c.params.containsKey(k)) s.addProperty(k, c.str(k));
			if (c.params.containsKey("categoryid")) {
				JsonObject cat = b.find("categories", c.num("categoryid", 0));
				if (cat == null || cat.get("pid").getAsInt() == 0) throw new Backend.Fail("请选择主营类目");
				s.addProperty("categoryid", cat.get("id").getAsInt());
				s.addProperty("category", b.find("categories", cat.get("pid").getAsInt()).get("title").getAsString() + "-" + cat.get("title").getAsString());
			}
			if (!c.str("avatar").isEmpty()) s.addProperty("avatar", b.saveImage(c.str("avatar")));
			if (!c.str("background").isEmpty()) s.addProperty("background", b.saveImage(c.str("background")));
			if (!c.str("backgrounda").isEmpty()) s.addProperty("background", c.str("backgrounda"));
			c.msg = "修改成功";
			return new JsonObject();
		});
		b.route("api/likeface/Shop_Manage/getBackground", c -> {
			c.user();
			JsonArray list = new JsonArray();
			for (JsonElement e : b.table("backgrounds")) {
				JsonObject bg = e.getAsJsonObject();
				if (!bg.has("img")) bg.addProperty("img", b.saveImage(bg.get("png").getAsString()));
				JsonObject row = new JsonObject();
				row.add("img", bg.get("img"));
				list.add(row);
			}
			return list;
		});
		b.route("api/likeface/Shop_Manage/getLabelList", c -> {
			c.user();
			JsonArray list = new JsonArray();
			for (JsonElement e : b.table("labels")) {
				JsonObject l = e.getAsJsonObject().deepCopy();
				l.addProperty("select", false);
				list.add(l);
			}
			return GoodsApi.page(list, c.num("page", 1), c.num("size", 10));
		});
		b.route("api/likeface/Shop_Manage/getLabelShopList", c -> {
			int shopid = shop(b, c, "shopid").get("id").getAsInt();
			JsonArray list = new JsonArray();
			for (JsonElement e : b.table("shoplabels")) {
				if (e.getAsJsonObject().get("shopid").getAsInt() == shopid) list.add(b.find("labels", e.getAsJsonObject().get("labelid").getAsInt()));
			}
			JsonObject data = new JsonObject();
			data.add("data", list);
			return data;
		});
		b.route("api/likeface/Shop_Manage/addLabelShop", c -> {
			int shopid = shop(b, c, "shopid").get("id").getAsInt();
			String[] ids = c.str("labelstr").isEmpty() ? new String[0] : c.str("labelstr").split(",");
			if (ids.length > 3) throw new Backend.Fail("最多选择3个标签");
			for (String id : ids) if (b.find("labels", Integer.parseInt(id.trim())) == null) throw new Backend.Fail("标签不存在");
			for (Iterator<JsonElement> it = b.table("shoplabels").iterator(); it.hasNext(); ) {
				if (it.next().getAsJsonObject().get("shopid").getAsInt() == shopid) it.remove();
			}
			for (String id : ids) {
				JsonObject row = new JsonObject();
				row.addProperty("shopid", shopid);
				row.addProperty("labelid", Integer.parseInt(id.trim()));
				b.insert("shoplabels", row);
			}
			c.msg = "保存成功";
			return new JsonObject();
		});
		b.route("api/likeface/Shop_Manage/getRate", c -> {
			int shopid = shop(b, c, "shopid").get("id").getAsInt();
			JsonObject r = rate(b, shopid);
			if (r != null) return r;
			r = new JsonObject();
			r.addProperty("id", 0);
			r.addProperty("shopid", shopid);
			for (String k : new String[]{"distribution2", "distribution3", "num2", "increase2"}) r.addProperty(k, 0);
			for (String k : new String[]{"distribution1", "num1", "increase1"}) r.addProperty(k, 1);
			for (String k : new String[]{"freight1", "freight2", "increasefreight1", "increasefreight2"}) r.addProperty(k, "0.00");
			return r;
		});
		b.route("api/likeface/Shop_Manage/rate", c -> {
			int shopid = shop(b, c, "shopid").get("id").getAsInt();
			JsonObject r = rate(b, shopid);
			if (r == null) {
				r = new JsonObject();
				r.addProperty("shopid", shopid);
				r.addProperty("num2", 0);
				r.addProperty("increase2", 0);
				r.addProperty("freight2", "0.00");
				r.addProperty("increasefreight2", "0.00");
				b.insert("rates", r);
			}
			for (String k : new String[]{"distribution1", "distribution2", "distribution3"}) r.addProperty(k, "1".equals(c.str(k)) ? 1 : 0);
			for (String k : new String[]{"num1", "increase1"}) {
				if (c.num(k, -1) < 0) throw new Backend.Fail("件数须为整数");
				r.addProperty(k, c.num(k, 0));
			}
			for (String k : new String[]{"freight1", "increasefreight1"}) r.addProperty(k, GoodsApi.money(c.str(k)));
			c.msg = "保存成功";
			return new JsonObject();
		});
	}

	/** The shop named by the parameter, when it belongs to the token's user (its owner, or a sub-account of it). */
	static JsonObject shop(Backend b, Backend.Call c, String param) {
		JsonObject s = b.find("shops", c.num(param, 0));
		if (!owns(c.user(), s)) throw new Backend.Fail("店铺不存在");
		return s;
	}

	static boolean owns(JsonObject u, JsonObject s) {
		return s != null && (u.get("pid").getAsInt() == 0 ? s.get("uid").getAsInt() == u.get("id").getAsInt()
				: s.get("id").getAsString().equals(u.get("shopid").getAsString()));
	}

	private static JsonObject rate(Backend b, int shopid) {
		for (JsonElement e : b.table("rates")) if (e.getAsJsonObject().get("shopid").getAsInt() == shopid) return e.getAsJsonObject();
		return null;
	}
}
