/*
 * Drives the coupon screens against the AppTest backend's seed while logged in as user 1. Rows are
 * read after laying out each RecyclerView at a fixed large size, and assertions check both the
 * screen texts and the backend rows.
 */
package com.evnorix.coupon;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnorix.cosmeticsmerchants.AddCouponsActivity;
import com.evnorix.cosmeticsmerchants.CouponsActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.XuanZeShangPinActivity;
import com.evnorix.testutil.AppTest;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The shop's coupons: list, delete, add with picked goods, and the add form's checks. */
public class CouponTest extends AppTest {

	private RecyclerView list(Activity a, int id) {
		RecyclerView rv = a.findViewById(id);
		// Measuring and laying out at 1080 x 9000 makes the RecyclerView bind its rows. Without
		// this, findViewHolderForAdapterPosition would return null.
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 1080, 9000);
		return rv;
	}

	private View row(Activity a, int id, int position) {
		// Throws NullPointerException if the position is not bound, so callers first wait for the
		// item count.
		return list(a, id).findViewHolderForAdapterPosition(position).itemView;
	}

	private int count(Activity a, int id) {
		return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
	}

	private CouponsActivity coupons() {
		loginAs(1);
		CouponsActivity a = start(CouponsActivity.class);
		// The first page holds 10 coupons; every list test waits for this count before reading
		// rows.
		waitFor("the coupons", () -> count(a, R.id.recycle_list) == 10);
		return a;
	}

	@Test
	public void listsTheShopsCouponsNewestFirstWithRefreshAndLoadMore() {
		CouponsActivity a = coupons();
		View first = row(a, R.id.recycle_list, 0);
		assertEquals("夏日补水券", text(first, R.id.tv_title));
		assertEquals("满160减16", text(first, R.id.tv_manjian));
		assertEquals("限定商品", text(first, R.id.tv_tongyong));
		// The validity text keeps the end time only down to the hour.
		assertEquals("有效期至 2027-01-28 23", text(first, R.id.tv_youxiaoqi));
		assertEquals("已领36张       剩余184张", text(first, R.id.tv_shengyu));
		SmartRefreshLayout srl = a.findViewById(R.id.smartRefreshLayout);
		srl.autoLoadMore();
		// Load more appends page 2, which adds two coupons for a total of 12. The refresh below
		// replaces them with page 1 again.
		waitFor("page 2", () -> count(a, R.id.recycle_list) == 12);
		assertEquals("新人专享券", text(row(a, R.id.recycle_list, 11), R.id.tv_title));
		assertEquals("全店通用", text(row(a, R.id.recycle_list, 11), R.id.tv_tongyong));
		srl.autoRefresh();
		waitFor("page 1 again", () -> count(a, R.id.recycle_list) == 10);
	}

	@Test
	public void deletesACoupon() {
		CouponsActivity a = coupons();
		row(a, R.id.recycle_list, 0).findViewById(R.id.delete).performClick();
		waitFor("the row removed", () -> count(a, R.id.recycle_list) == 9);
		// Deleting the top row removes coupon id 12 from the backend, and the next coupon moves up
		// to position 0.
		assertEquals("删除成功", toast());
		assertNull(backend.find("coupons", 12));
		assertEquals("清仓特惠券", text(row(a, R.id.recycle_list, 0), R.id.tv_title));
	}

	/**
	 * Fills the four text fields and accepts both date pickers at their default values; the form
	 * requires all of them.
	 */
	private void fill(AddCouponsActivity add) {
		type(add, R.id.et_title, "双旦满减券");
		type(add, R.id.et_jine, "20");
		type(add, R.id.et_zuidijine, "199");
		type(add, R.id.et_zongquannum, "50");
		click(add, R.id.ll_kaishitime);
		tapInDialog("确定");
		click(add, R.id.ll_endtime);
		tapInDialog("确定");
	}

	@Test
	public void addsACouponForGoodsPickedFromTheShop() throws Exception {
		CouponsActivity list = coupons();
		click(list, R.id.bt_add);
		AddCouponsActivity add = follow(list, AddCouponsActivity.class);
		fill(add);
		click(add, R.id.ll_xiane);
		tapInDialog("确定");
		assertEquals("1张", text(add, R.id.et_xiane));
		// rb_2 limits the coupon to chosen goods, which makes picking goods required.
		click(add, R.id.rb_2);
		click(add, R.id.ll_goods);
		XuanZeShangPinActivity pick = follow(add, XuanZeShangPinActivity.class);
		waitFor("the goods", () -> count(pick, R.id.rv) == 10);
		// Confirming with nothing chosen is refused with a toast, and the picker stays open.
		click(pick, R.id.tv_title_right);
		assertEquals("请选择商品", toast());
		click(pick, R.id.rb_quanxuan);
		assertEquals("已选择10件商品", text(pick, R.id.tv_geshu));
		// The pull-to-refresh listener is taken by reflection and called directly instead of
		// simulating a swipe. Reloading clears the selection, so the count goes back to 0.
		java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
		pull.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) pull.get(pick.findViewById(R.id.swipe_refresh))).onRefresh();
		settle();
		assertEquals("已选择0件商品", text(pick, R.id.tv_geshu));
		click(pick, R.id.rb_quanxuan);
		assertEquals("已选择10件商品", text(pick, R.id.tv_geshu));
		// A second tap on select-all clears the selection again, so rows 0 and 2 can then be
		// picked one by one.
		click(pick, R.id.rb_quanxuan);
		String first = text(row(pick, R.id.rv, 0), R.id.tv_name), third = text(row(pick, R.id.rv, 2), R.id.tv_name);
		row(pick, R.id.rv, 0).findViewById(R.id.iv_select).performClick();
		row(pick, R.id.rv, 2).findViewById(R.id.iv_select).performClick();
		assertEquals("已选择2件商品", text(pick, R.id.tv_geshu));
		click(pick, R.id.tv_title_right);
		// Hands the picker's result back to the add form, which then shows the picked count.
		returnResult(add, pick);
		assertEquals("已选择商品2件商品", text(add, R.id.tv_geshu));
		click(add, R.id.bt_add);
		waitFor("the coupon saved", () -> add.isFinishing());
		assertEquals("添加成功", toast());
		// The new coupon gets id 14. Its goods field holds the picked ids joined by commas, row
		// 0's good first, and the names are checked against the rows read above.
		JsonObject c = backend.find("coupons", 14);
		assertEquals("双旦满减券", c.get("title").getAsString());
		assertEquals("20", c.get("favourable").getAsString());
		assertEquals("199", c.get("amount").getAsString());
		assertEquals(50, c.get("stock").getAsInt());
		// limitnumber 1 comes from the ll_xiane dialog confirmed at its default, which showed as
		// "1张".
		assertEquals(1, c.get("limitnumber").getAsInt());
		// The begin time is stored down to the hour, in the pattern yyyy-MM-dd HH.
		assertTrue(c.get("begintime").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d"));
		String[] goods = c.get("goods").getAsString().split(",");
		assertEquals(first, backend.find("goods", Integer.parseInt(goods[0])).get("title").getAsString());
		assertEquals(third, backend.find("goods", Integer.parseInt(goods[1])).get("title").getAsString());
		// The list reloads after the add, and the new coupon comes first because the list is
		// newest first.
		waitFor("the list reloaded", () -> "双旦满减券".equals(text(row(list, R.id.recycle_list, 0), R.id.tv_title)));
		assertEquals("限定商品", text(row(list, R.id.recycle_list, 0), R.id.tv_tongyong));
	}

	@Test
	public void theAddFormRefusesEachMissingInputWithItsMessage() {
		loginAs(1);
		AddCouponsActivity add = start(AddCouponsActivity.class);
		// Each step taps add, expects the message for the first empty field, then fills that field
		// so the next tap reaches the next check. The view id is carried as a string and parsed
		// back.
		String[][] steps = {{"请输入优惠标题", "" + R.id.et_title, "券"}, {"请输入优惠券金额", "" + R.id.et_jine, "5"},
				{"请输入用券最低订单金额", "" + R.id.et_zuidijine, "50"}, {"请输入优惠券个数", "" + R.id.et_zongquannum, "10"}};
		for (String[] step : steps) {
			click(add, R.id.bt_add);
			assertEquals(step[0], toast());
			type(add, Integer.parseInt(step[1]), step[2]);
		}
		click(add, R.id.bt_add);
		assertEquals("请选择开始时间", toast());
		click(add, R.id.ll_kaishitime);
		tapInDialog("确定");
		click(add, R.id.bt_add);
		assertEquals("请选择结束时间", toast());
		click(add, R.id.ll_endtime);
		tapInDialog("确定");
		click(add, R.id.rb_2);
		click(add, R.id.bt_add);
		assertEquals("请选择限定商品", toast());
		// The table still holds 13 rows, so none of the refused taps saved a coupon.
		assertEquals(13, backend.table("coupons").size());
		assertTrue(!add.isFinishing());
	}
}
