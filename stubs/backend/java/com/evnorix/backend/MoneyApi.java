package com.evnorix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;

/**
 * The shops' money: "szlist" holds income (szflag 1, from customers' paid orders) and withdrawal (szflag 2)
 * records; the balances are the shop row's withdrawableamount / unsettled / amountfcashwithdrawals; the fee
 * rate is settings.rate. Seed records carry "daysago" and "time" (of day, no later than now).
 */
class MoneyApi {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static void register(Backend b) {
		b.seed("seed-money.json");
		for (JsonElement e : b.table("szlist")) {
			JsonObject r = e.getAsJsonObject();
			LocalDateTime t = LocalDate.now().minusDays(r.remove("daysago").getAsLong()).atTime(LocalTime.parse(r.remove("time").getAsString()));
			r.addProperty("createtime", (t.isAfter(LocalDateTime.now()) ? LocalDateTime.now() : t).format(TIME));
		}
		b.route("api/likeface/Public/getSystemSet", c -> b.db.getAsJsonObject("settings"));
		b.route("api/likeface/Public/getWeek", c -> {
			JsonArray months = new JsonArray();
			LocalDate today = LocalDate.now(), first = today.withDayOfMonth(1);
			for (int m = 0; m < 12; m++, first = first.minusMonths(1)) {
				JsonArray weeks = new JsonArray();
				for (LocalDate d = first; d.getMonth() == first.getMonth() && !d.isAfter(today); ) {
					LocalDate end = d.plusDays(6 - d.getDayOfWeek().getValue() % 7);
					if (end.getMonth() != first.getMonth()) end = first.withDayOfMonth(first.lengthOfMonth());
					JsonArray week = new JsonArray();
					week.add(d.toString());
					week.add(end.toString());
					weeks.add(week);
					d = end.plusDays(1);
				}
				JsonObject month = new JsonObject();
				month.addProperty("moth", first.format(DateTimeFormatter.ofPattern("yyyy年MM月")));
				month.add("week", weeks);
				months.add(month);
			}
			return months;
		});
		b.route("api/likeface/Shop_manage_ext/getIncomeStatistics", c -> {
			String shopid = ShopApi.shop(b, c, "shopid").get("id").getAsString();
			LocalDate from, to;
			try {
				from = LocalDate.parse(c.str("begintime"));
				to = LocalDate.parse(c.str("endtime"));
			} catch (DateTimeParseException e) {
				throw new Backend.Fail("时间格式错误");
			}
			if (to.isBefore(from) || from.plusDays(366).isBefore(to)) throw new Backend.Fail("时间范围错误");
			JsonArray turno = new JsonArray();
			for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
				BigDecimal sum = BigDecimal.ZERO;
				for (JsonObject r : records(b, shopid, "1")) {
					if (r.get("status").getAsInt() == 1 && r.get("createtime").getAsString().startsWith(d.toString())) sum = sum.add(r.get("price").getAsBigDecimal());
				}
				JsonObject day = new JsonObject();
				day.addProperty("rq", d.format(DateTimeFormatter.ofPattern("MM-dd")));
				day.addProperty("totalprice", sum.setScale(2).toPlainString());
				turno.add(day);
			}
			JsonObject data = new JsonObject();
			data.add("turno", turno);
			return data;
		});
		b.route("api/likeface/Shop_manage_ext/getStoreSzList", c -> {
			String shopid = ShopApi.shop(b, c, "shopid").get("id").getAsString();
			return b.page(records(b, shopid, c.str("szflag")), c);
		});
		b.route("api/likeface/Shop_manage_ext/getStoreCashList", c -> {
			return b.page(records(b, ShopApi.shop(b, c, "shopid").get("id").getAsString(), "2"), c);
		});
		b.route("api/likeface/Shop_manage_ext/storeCash", c -> {
			JsonObject shop = ShopApi.shop(b, c, "shopid");
			int mode = c.num("mode", 0);
			if (mode != 1 && mode != 2) throw new Backend.Fail("请选择提现方式");
			if (shop.get(mode == 1 ? "alipay" : "wechatnumber").getAsString().isEmpty()) throw new Backend.Fail(mode == 1 ? "请先绑定支付宝" : "请先绑定微信");
			BigDecimal price;
			try {
				price = new BigDecimal(c.str("price").trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
			} catch (NumberFormatException | ArithmeticException e) {
				throw new Backend.Fail("请输入正确的金额");
			}
			if (price.signum() <= 0) throw new Backend.Fail("提现金额必须大于0");
			BigDecimal fee = price.multiply(new BigDecimal(b.db.getAsJsonObject("settings").get("rate").getAsString())).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal balance = shop.get("withdrawableamount").getAsBigDecimal().subtract(price).subtract(fee);
			if (balance.signum() < 0) throw new Backend.Fail("可提现余额不足（含手续费" + fee + "元）");
			shop.addProperty("withdrawableamount", balance.toPlainString());
			LocalDateTime now = LocalDateTime.now();
			JsonObject r = new JsonObject();
			r.addProperty("shopid", shop.get("id").getAsInt());
			r.addProperty("szflag", 2);
			r.addProperty("status", 2);
			r.addProperty("mode", mode);
			r.addProperty("price", price.toPlainString());
			r.addProperty("sxprice", fee.toPlainString());
			r.addProperty("balance", balance.toPlainString());
			r.addProperty("createtime", now.format(TIME));
			r.addProperty("user_nickname", c.user().get("user_nickname").getAsString());
			r.add("shoptitle", shop.get("title"));
			r.addProperty("goods", "");
			b.insert("szlist", r).addProperty("ordernumber", "TX" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + r.get("id").getAsInt());
			c.msg = "提现申请已提交";
			JsonObject data = new JsonObject();
			data.addProperty("sxfprice", fee.toPlainString());
			return data;
		});
	}

	/** The shop's records of that szflag ("" = all), newest first. */
	private static List<JsonObject> records(Backend b, String shopid, String szflag) {
		List<JsonObject> rows = b.rows("szlist", r -> r.get("shopid").getAsString().equals(shopid)
				&& (szflag.isEmpty() || r.get("szflag").getAsString().equals(szflag)));
		rows.sort((x, y) -> y.get("createtime").getAsString().compareTo(x.get("createtime").getAsString()));
		return rows;
	}
}
