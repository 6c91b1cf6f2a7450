package com.evnorix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * A shop's goods: "goods" rows {shopid, title, imgs (URLs csv), price, groupprice (the agents' price), salesvolume,
 * salesvolumea, stock, createtime, status (1 on sale, 2 off sale), categoryid, labelstr (label ids csv), tagstr (their
 * titles), content (HTML), goodsid (the goods an agent's copy was taken from, else 0)}; and the image upload.
 */
class GoodsApi {
	static void register(Backend b) {
		b.seed("seed-goods.json");
		// Seed goods without images get the placeholder picture goods.png, as the add form needs one.
		try (java.io.InputStream in = Backend.class.getResourceAsStream("/backend/goods.png")) {
			String img = b.saveImage(java.util.Base64.getEncoder().encodeToString(Backend.readAll(in)));
			for (JsonElement e : b.table("goods")) if (e.getAsJsonObject().get("imgs").getAsString().isEmpty()) e.getAsJsonObject().addProperty("imgs", img);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		b.route("api/likeface/Shop_Manage/getShopGoodsList", c -> {
			int shopid = ShopApi.shop(b, c, "shopid").get("id").getAsInt();
			List<JsonObject> list = new ArrayList<>();
			for (JsonElement e : b.table("goods")) {
				JsonObject g = e.getAsJsonObject();
				if (g.get("shopid").getAsInt() == shopid && (c.str("status").isEmpty() || c.str("status").equals(g.get("status").getAsString()))) list.add(g);
			}
			Comparator<JsonObject> order = "1".equals(c.str("stock")) ? Comparator.comparingInt(g -> g.get("stock").getAsInt())
					: "1".equals(c.str("salesvolume")) ? Comparator.comparingInt(g -> g.get("salesvolume").getAsInt() + g.get("salesvolumea").getAsInt())
					: Comparator.comparing(g -> g.get("createtime").getAsString());
			list.sort(order.thenComparingInt(g -> g.get("id").getAsInt()).reversed());
			return page(rows(b, list), c.num("page", 1), c.num("size", 10));
		});
		b.route("api/likeface/Shop_Manage/updateShopGoodsStatus", c -> {
			if (!"1".equals(c.str("status")) && !"2".equals(c.str("status"))) throw new Backend.Fail("状态错误");
			List<JsonObject> list = new ArrayList<>();
			for (String id : c.str("idstr").split(",")) list.add(goods(b, c, id));
			for (JsonObject g : list) g.addProperty("status", c.num("status", 1));
			c.msg = "1".equals(c.str("status")) ? "上架成功" : "下架成功";
			return new JsonObject();
		});
		b.route("api/likeface/Shop_Manage/getShopGoodsInfo", c -> row(b, goods(b, c, c.str("id"))));
		b.route("api/likeface/Shop_Manage/addShopGoods", c -> {
			int shopid = ShopApi.shop(b, c, "shopid").get("id").getAsInt();
			JsonObject g = c.str("id").isEmpty() ? new JsonObject() : goods(b, c, c.str("id"));
			if (c.str("title").trim().isEmpty()) throw new Backend.Fail("请输入商品名称");
			JsonObject cat = b.find("categories", c.num("categoryid", 0));
			if (cat == null || cat.get("pid").getAsInt() == 0) throw new Backend.Fail("请选择商品分类");
			if (c.str("imgs").isEmpty()) throw new Backend.Fail("请上传商品图片");
			if (c.num("stock", -1) < 0) throw new Backend.Fail("库存须为整数");
			g.addProperty("title", c.str("title").trim());
			g.addProperty("price", money(c.str("price")));
			g.addProperty("groupprice", money(c.str("groupprice").isEmpty() ? c.str("price") : c.str("groupprice")));
			g.addProperty("stock", c.num("stock", 0));
			g.addProperty("categoryid", cat.get("id").getAsInt());
			for (String k : new String[]{"imgs", "labelstr", "tagstr", "content"}) g.addProperty(k, c.str(k));
			g.addProperty("status", "2".equals(c.str("status")) ? 2 : 1);
			if (!g.has("id")) add(b, g, shopid, 0);
			c.msg = "保存成功";
			return new JsonObject();
		});
		b.route("api/likeface/Public/updateFiles", c -> {
			if (c.str("imgs").isEmpty()) throw new Backend.Fail("请上传图片");
			StringBuilder urls = new StringBuilder();
			for (String img : c.str("imgs").split(",")) urls.append(urls.length() == 0 ? "" : ",").append(b.saveImage(img));
			c.msg = "上传成功";
			return urls.toString();
		});
		// An agent (isstudent 1) sells merchants' goods in its own shop: the catalogue is the goods on sale in the
		// approved shops of others, and adding one puts a copy of it on sale in the agent's shop.
		b.route("api/likeface/Shop_Manage/getAgentGoodsList", c -> {
			JsonObject u = c.user();
			List<JsonObject> list = new ArrayList<>();
			for (JsonElement e : b.table("goods")) {
				JsonObject g = e.getAsJsonObject(), s = b.find("shops", g.get("shopid").getAsInt());
				if (g.get("status").getAsInt() == 1 && g.get("goodsid").getAsInt() == 0 && s.get("status").getAsInt() == 1
						&& !s.get("id").getAsString().equals(u.get("shopid").getAsString())) list.add(g);
			}
			return page(rows(b, list), c.num("page", 1), c.num("size", 10));
		});
		b.route("api/likeface/Shop_Manage/addAgentGoods", c -> {
			int shopid = ShopApi.shop(b, c, "shopid").get("id").getAsInt();
			if (c.user().get("isstudent").getAsInt() != 1) throw new Backend.Fail("仅代理可添加");
			JsonObject from = b.find("goods", c.num("id", 0));
			if (from == null || from.get("status").getAsInt() != 1) throw new Backend.Fail("商品不存在");
			JsonObject g = from.deepCopy();
			g.remove("id");
			add(b, g, shopid, from.get("id").getAsInt());
			c.msg = "添加成功";
			return new JsonObject();
		});
	}

	private static void add(Backend b, JsonObject g, int shopid, int goodsid) {
		g.addProperty("shopid", shopid);
		g.addProperty("salesvolume", 0);
		g.addProperty("salesvolumea", 0);
		g.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		g.addProperty("goodsid", goodsid);
		b.insert("goods", g);
	}

	/** The goods row of that id, when it is in a shop of the token's user. */
	private static JsonObject goods(Backend b, Backend.Call c, String id) {
		JsonObject g;
		try {
			g = b.find("goods", Integer.parseInt(id.trim()));
		} catch (NumberFormatException e) {
			g = null;
		}
		if (g == null || !ShopApi.owns(c.user(), b.find("shops", g.get("shopid").getAsInt()))) throw new Backend.Fail("商品不存在");
		return g;
	}

	/** Rows as the app reads them: with the category object ({title}) or null. */
	private static JsonArray rows(Backend b, List<JsonObject> list) {
		JsonArray out = new JsonArray();
		for (JsonObject g : list) out.add(row(b, g));
		return out;
	}

	private static JsonObject row(Backend b, JsonObject g) {
		JsonObject r = g.deepCopy();
		JsonObject cat = b.find("categories", g.get("categoryid").getAsInt());
		JsonObject category = new JsonObject();
		if (cat != null) category.add("title", cat.get("title"));
		r.add("category", cat == null ? JsonNull.INSTANCE : category);
		return r;
	}

	/** The page object the lists read: {total, per_page, current_page, last_page, data}. */
	static JsonObject page(JsonArray all, int page, int size) {
		size = Math.max(1, size);
		JsonArray data = new JsonArray();
		for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) data.add(all.get(i));
		JsonObject p = new JsonObject();
		p.addProperty("total", all.size());
		p.addProperty("per_page", size);
		p.addProperty("current_page", page);
		p.addProperty("last_page", Math.max(1, (all.size() + size - 1) / size));
		p.add("data", data);
		return p;
	}

	/** An amount as "12.50"; a refused request when it is no amount. */
	static String money(String s) {
		try {
			double v = Double.parseDouble(s.trim());
			if (v < 0) throw new NumberFormatException();
			return String.format("%.2f", v);
		} catch (NumberFormatException e) {
			throw new Backend.Fail("请输入正确的金额");
		}
	}
}
