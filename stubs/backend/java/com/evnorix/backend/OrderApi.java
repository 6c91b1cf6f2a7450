package com.evnorix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Customers' orders of the shops ("orders" rows, seeded): status 1 待付款, 2 待发货, 3 已发货, 4 已完成,
 * 9 已关闭, 99 deleted; refund 1 marks an order the customer sent back (退货). A customer is a buyer (uid)
 * of the shop's orders.
 */
class OrderApi {
	static void register(Backend b) {
		b.seed("seed-order.json");
		b.route("api/likeface/Shop_manage_ext/getShopOrderList", c -> {
			c.user();
			String kw = c.str("keywords").trim();
			List<JsonObject> shop = b.rows("orders", r -> r.get("shopid").getAsString().equals(c.str("shopid")) && status(r) != 99);
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject r : shop) {
				if (!c.str("status").isEmpty() && status(r) != c.num("status", 0)) continue;
				if ("1".equals(c.str("refund")) && r.get("refund").getAsInt() != 1) continue;
				if (!kw.isEmpty() && !matches(r, kw)) continue;
				list.add(r);
			}
			JsonObject page = b.page(list, c);
			page.addProperty("dfh", count(shop, 2));
			page.addProperty("dfk", count(shop, 1));
			page.addProperty("yfh", count(shop, 3));
			return page;
		});
		b.route("api/likeface/Shop_manage_ext/getShopOrderInfo", c -> {
			JsonObject o = order(b, c).deepCopy();
			o.addProperty("shoptitle", b.find("shops", o.get("shopid").getAsInt()).get("title").getAsString());
			JsonObject pay = new JsonObject();
			pay.add("newstatus", o.get("pay_type"));
			o.add("pay", status(o) == 1 ? null : pay);
			return o;
		});
		b.route("api/likeface/Shop_manage_ext/shopDelivery", c -> {
			JsonObject o = order(b, c);
			if (status(o) != 2) throw new Backend.Fail("该订单不是待发货订单");
			List<String> urls = new ArrayList<>();
			for (String img : c.str("imgs").split(",")) if (!img.trim().isEmpty()) urls.add(b.saveImage(img));
			JsonObject send = new JsonObject();
			send.addProperty("contacts", c.str("contacts"));
			send.addProperty("phone", c.str("phone"));
			send.addProperty("createtime", now());
			send.addProperty("imgs", String.join(",", urls));
			o.add("sendgoods", send);
			o.addProperty("status", 3);
			c.msg = "发货成功";
			return "";
		});
		b.route("api/likeface/Shop_manage_ext/shopOrderClose", c -> {
			JsonObject o = order(b, c);
			if (status(o) != 1) throw new Backend.Fail("只能关闭待付款的订单");
			o.addProperty("status", 9);
			c.msg = "订单已关闭";
			return "";
		});
		b.route("api/likeface/Shop_manage_ext/shopOrderDelete", c -> {
			JsonObject o = order(b, c);
			if (status(o) != 9) throw new Backend.Fail("只能删除已关闭的订单");
			o.addProperty("status", 99);
			c.msg = "删除成功";
			return "";
		});
		b.route("api/likeface/Shop_manage_ext/getShopCustomerList", c -> {
			c.user();
			Map<Integer, JsonObject> byUid = new LinkedHashMap<>();
			for (JsonObject r : b.rows("orders", r -> r.get("shopid").getAsString().equals(c.str("shopid")) && status(r) != 99)) {
				JsonObject u = byUid.get(r.get("uid").getAsInt());
				if (u == null) {
					u = new JsonObject();
					u.add("id", r.get("uid"));
					u.add("name", r.get("receiver"));
					u.add("phone", r.get("phone"));
					u.add("lasttime", r.get("create_time"));
					u.addProperty("ordernum", 0);
					u.addProperty("total", "0.00");
					byUid.put(r.get("uid").getAsInt(), u);
				}
				u.addProperty("ordernum", u.get("ordernum").getAsInt() + 1);
				if (status(r) >= 2 && status(r) <= 4) {
					u.addProperty("total", String.format("%.2f", u.get("total").getAsDouble() + r.get("total").getAsDouble()));
				}
			}
			return b.page(new ArrayList<>(byUid.values()), c);
		});
	}

	private static int status(JsonObject o) {
		return o.get("status").getAsInt();
	}

	private static int count(List<JsonObject> rows, int status) {
		int n = 0;
		for (JsonObject r : rows) if (status(r) == status) n++;
		return n;
	}

	private static boolean matches(JsonObject o, String kw) {
		for (String k : new String[]{"number", "receiver", "phone"}) if (o.get(k).getAsString().contains(kw)) return true;
		for (JsonElement i : o.getAsJsonArray("item")) if (i.getAsJsonObject().get("title").getAsString().contains(kw)) return true;
		return false;
	}

	/** The order of the "id" param, when it belongs to a shop of the signed-in user. */
	private static JsonObject order(Backend b, Backend.Call c) {
		JsonObject u = c.user(), o = b.find("orders", c.num("id", 0));
		JsonObject shop = o == null || status(o) == 99 ? null : b.find("shops", o.get("shopid").getAsInt());
		if (shop == null || shop.get("uid").getAsInt() != u.get("id").getAsInt() && !shop.get("id").getAsString().equals(u.get("shopid").getAsString())) {
			throw new Backend.Fail("订单不存在");
		}
		return o;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
