package com.evnorix.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;

/**
 * The home tab's totals of a shop: today's income (whole yuan), the shop's page views ("looknum" of
 * the shop row), its paid orders (status 2-4) and its customers (distinct buyers), with the
 * functions the user may use (StaffApi.rights; id 9 is the withdraw right).
 */
class HomeApi {
	static void register(Backend b) {
		b.route("api/likeface/Shop_Manage/getShopFirst", call -> {
			JsonObject s = ShopApi.shop(b, call, "shopid");
			String shopid = s.get("id").getAsString();
			BigDecimal income = BigDecimal.ZERO;
			for (JsonObject r : b.rows("szlist", r -> r.get("shopid").getAsString().equals(shopid) && r.get("szflag").getAsInt() == 1
					&& r.get("status").getAsInt() == 1 && r.get("createtime").getAsString().startsWith(LocalDate.now().toString()))) {
				income = income.add(r.get("price").getAsBigDecimal());
			}
			long paid = b.rows("orders", o -> o.get("shopid").getAsString().equals(shopid) && o.get("status").getAsInt() >= 2 && o.get("status").getAsInt() <= 4).size();
			long clients = b.rows("orders", o -> o.get("shopid").getAsString().equals(shopid) && o.get("status").getAsInt() != 99)
					.stream().map(o -> o.get("uid").getAsInt()).distinct().count();
			JsonObject data = new JsonObject();
			data.addProperty("shoptitle", s.get("title").getAsString());
			data.addProperty("price", income.setScale(0, RoundingMode.DOWN).intValue());
			data.addProperty("looknum", s.has("looknum") ? s.get("looknum").getAsInt() : 0);
			data.addProperty("ordernum", paid);
			data.addProperty("clientnum", clients);
			data.add("authlist", StaffApi.rights(b, call.user()));
			return data;
		});
	}
}
