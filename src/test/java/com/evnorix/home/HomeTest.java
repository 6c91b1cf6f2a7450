/*
 * Opens MainActivity for a given user and checks its home tab fragment, fragment1. The tests cover
 * the shop totals and a pull-to-refresh that picks up changes made in the backend. They also cover
 * a refresh whose reply arrives after the tab is removed, and the grid of function tiles with the
 * screen each tile starts. The tiles shown depend on the user: user 2 sees a shorter list than
 * user 1. The SPutils value "tixian" is asserted after the tab loads.
 */
package com.evnorix.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnorix.cosmeticsmerchants.CouponsActivity;
import com.evnorix.cosmeticsmerchants.CustomermanageActivity;
import com.evnorix.cosmeticsmerchants.GoodsmanageActivity;
import com.evnorix.cosmeticsmerchants.MainActivity;
import com.evnorix.cosmeticsmerchants.OrdermanageActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.ReturnOrderActivity;
import com.evnorix.cosmeticsmerchants.RevenuemanageActivity;
import com.evnorix.cosmeticsmerchants.SelectstoreActivity;
import com.evnorix.cosmeticsmerchants.ShouRuTongJiActivity;
import com.evnorix.cosmeticsmerchants.StoremanageActivity;
import com.evnorix.fragment.fragment1;
import com.evnorix.testutil.AppTest;
import com.evnorix.utils.SPutils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: the shop's totals and the tiles of the functions the user may use. */
public class HomeTest extends AppTest {
	/**
	 * Set by home() so that tests can reach the fragment manager and the intents started from the
	 * activity.
	 */
	private MainActivity main;

	/**
	 * Logs in, starts MainActivity and returns the root view of the first fragment1 found, or
	 * throws an AssertionError when the home tab is missing.
	 */
	private View home(int user) {
		loginAs(user);
		main = start(MainActivity.class);
		for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof fragment1) return f.getView();
		throw new AssertionError("no home tab");
	}

	/**
	 * The width is exact and the height AT_MOST, then the grid is laid out 5000 high so that every
	 * tile gets a view holder, not only those that fit on one screen.
	 */
	private RecyclerView tiles(View home) {
		RecyclerView rv = home.findViewById(R.id.rv_home);
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		rv.layout(0, 0, 1080, 5000);
		return rv;
	}

	private List<String> titles(View home) {
		RecyclerView rv = tiles(home);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(text(rv.findViewHolderForAdapterPosition(i).itemView, R.id.tv_title));
		return out;
	}

	@Test
	public void showsTheShopsTotalsRefreshedOnPull() {
		View home = home(1);
		assertEquals("花颜美妆旗舰店", text(home, R.id.tv_shoptitle));
		assertEquals("328", text(home, R.id.tv_shouru));
		assertEquals("268", text(home, R.id.tv_liulanliang));
		assertEquals("18", text(home, R.id.tv_fukuan));
		assertEquals("5", text(home, R.id.tv_kefuzongshu));
		// The backend is changed before the refresh: the shop is renamed, order 13 gets status 2,
		// and a copy of order 1 is inserted for the new uid 999. After the refresh tv_fukuan goes
		// from 18 to 20 and tv_kefuzongshu from 5 to 6.
		backend.find("shops", 1).addProperty("title", "花颜美妆总店");
		backend.find("orders", 13).addProperty("status", 2);
		JsonObject order = backend.find("orders", 1).deepCopy();
		order.addProperty("uid", 999);
		backend.insert("orders", order);
		((SmartRefreshLayout) home.findViewById(R.id.SRL_f1)).autoRefresh();
		waitFor("refreshed totals", () -> "花颜美妆总店".equals(text(home, R.id.tv_shoptitle)));
		assertEquals("20", text(home, R.id.tv_fukuan));
		assertEquals("6", text(home, R.id.tv_kefuzongshu));
	}

	@Test
	public void aReplyAfterTheHomePageIsGoneIsDropped() {
		View home = home(1);
		Fragment page = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof fragment1) page = f;
		((SmartRefreshLayout) home.findViewById(R.id.SRL_f1)).autoRefresh();
		// Sends the request; its reply is handled only after the page is gone, and must not crash.
		shadowOf(Looper.getMainLooper()).idle();
		// commitNow removes the page at once, so the reply that settle then delivers finds the
		// page already gone.
		main.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
		settle();
	}

	@Test
	public void eachTileOpensItsScreen() {
		Map<String, Class<?>> screens = new HashMap<>();
		screens.put("店铺管理", StoremanageActivity.class);
		screens.put("商品管理", GoodsmanageActivity.class);
		screens.put("订单管理", OrdermanageActivity.class);
		screens.put("收入管理", RevenuemanageActivity.class);
		screens.put("数据统计", ShouRuTongJiActivity.class);
		screens.put("客户管理", CustomermanageActivity.class);
		screens.put("优惠券设置", CouponsActivity.class);
		screens.put("切换店铺", SelectstoreActivity.class);
		screens.put("退货订单", ReturnOrderActivity.class);
		View home = home(1);
		List<String> titles = titles(home);
		// The titles are compared as sets, so tile order is free but the set of titles must match
		// the map's keys exactly.
		assertEquals(screens.keySet(), new java.util.HashSet<>(titles));
		for (int i = 0; i < titles.size(); i++) {
			// The grid is laid out again before each click, and the title is used as the failure
			// message so a wrong screen names its tile.
			tiles(home).findViewHolderForAdapterPosition(i).itemView.performClick();
			assertEquals(titles.get(i), screens.get(titles.get(i)).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals("1", SPutils.getString(RuntimeEnvironment.getApplication(), "tixian"));
	}

	@Test
	public void aRightThePositionLacksHidesItsTile() {
		View home = home(2);
		// User 2 gets exactly these two tiles in this order, and "tixian" is "0" where user 1 has
		// "1".
		assertEquals(Arrays.asList("商品管理", "订单管理"), titles(home));
		assertEquals("0", SPutils.getString(RuntimeEnvironment.getApplication(), "tixian"));
	}
}
