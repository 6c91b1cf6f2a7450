/*
 * Pages a shop's coupons, adds one with num 0 and deletes one by id, each only after c.user()
 * accepts the token.
 */
package com.evnorix.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The shops' coupons: a "coupons" row per coupon, num = how many customers claimed it. */
class CouponApi {
	static void register(Backend b) {
		b.seed("seed-coupon.json");
		b.route("api/likeface/Shop_Manage/getCouponList", c -> {
			c.user();
			return b.page(b.rows("coupons", r -> r.get("shopid").getAsString().equals(c.str("shopid"))), c);
		});
		b.route("api/likeface/Shop_Manage/addCoupon", c -> {
			c.user();
			JsonObject r = new JsonObject();
			r.addProperty("shopid", c.num("shopid", 0));
			for (String k : new String[]{"title", "favourable", "amount", "begintime", "endtime", "goods"}) r.addProperty(k, c.str(k));
			r.addProperty("stock", c.num("stock", 0));
			r.addProperty("num", 0);
			r.addProperty("limitnumber", c.num("limitnumber", 1));
			r.addProperty("show", c.num("show", 1));
			r.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			b.insert("coupons", r);
			c.msg = "添加成功";
			return "";
		});
		b.route("api/likeface/Shop_Manage/deleteCoupon", c -> {
			c.user();
			JsonObject r = b.find("coupons", c.num("id", 0));
			if (r == null) throw new Backend.Fail("优惠券不存在");
			b.table("coupons").remove(r);
			c.msg = "删除成功";
			return "";
		});
	}
}
