/*
 * Drives the shop-entry screens through Robolectric against the backend held by AppTest. The first
 * test picks among a user's shops, and each row's state decides which screen opens next. The
 * second fills in the application to open a shop and then checks the saved shop row in the backend
 * as well as the screens. Dialog contents are reached through ShadowDialog and by walking view
 * trees, because the category sheet and the region wheels have no activity of their own. Each test
 * logs in a numbered user before it starts any activity.
 */
package com.evnorix.entry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evnorix.cosmeticsmerchants.MainActivity;
import com.evnorix.cosmeticsmerchants.MapAddressActivity;
import com.evnorix.cosmeticsmerchants.StoreAddActivity;
import com.evnorix.cosmeticsmerchants.applyopenshopnextActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.SelectstoreActivity;
import com.evnorix.cosmeticsmerchants.applyopenshopActivity;
import com.evnorix.cosmeticsmerchants.applyopenshopstatusActivity;
import com.evnorix.testutil.AppTest;
import com.evnorix.utils.SPutils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StoreTest extends AppTest {

	/**
	 * Returns the store list once waitFor sees its adapter report exactly count rows, so callers
	 * click rows only after the shops have loaded.
	 */
	private RecyclerView shops(SelectstoreActivity stores, int count) {
		RecyclerView list = stores.findViewById(R.id.list_store);
		waitFor(count + " shops", () -> list.getAdapter().getItemCount() == count);
		return list;
	}

	@Test
	public void chooseStoreByStatus() {
		// User 1 has three shops, and each row position leads to a different screen. Row 1 shows
		// the ll_shenzhongzhong panel and row 2 shows the ll_shibai panel with a reason. Row 0
		// opens MainActivity and stores "1" under "shopid".
		loginAs(1);
		SelectstoreActivity stores = start(SelectstoreActivity.class);
		RecyclerView list = shops(stores, 3);
		clickRow(list, 1);
		applyopenshopstatusActivity status = follow(stores, applyopenshopstatusActivity.class);
		assertEquals(View.VISIBLE, status.findViewById(R.id.ll_shenzhongzhong).getVisibility());
		clickRow(list, 2);
		status = follow(stores, applyopenshopstatusActivity.class);
		assertEquals(View.VISIBLE, status.findViewById(R.id.ll_shibai).getVisibility());
		assertEquals("营业执照不清晰", text(status, R.id.tv_yuanyin));
		assertEquals("申请状态", text(status, R.id.tv_status));
		// On the ll_shibai panel, bt_tijiao leads back to the application form.
		click(status, R.id.bt_tijiao);
		follow(status, applyopenshopActivity.class);
		clickRow(list, 0);
		follow(stores, MainActivity.class);
		assertEquals("1", SPutils.getString(stores, "shopid"));

		// User 3 has no shops, so the test waits for the ll_nostore panel instead of a row count.
		loginAs(3);
		stores = start(SelectstoreActivity.class);
		// The lambda needs an effectively final variable, and stores is reassigned above.
		final SelectstoreActivity empty = stores;
		waitFor("the no-shop panel", () -> empty.findViewById(R.id.ll_nostore).getVisibility() == View.VISIBLE);
		click(stores, R.id.bt_creat);
		follow(stores, applyopenshopActivity.class);
	}

	/**
	 * Depth-first walk that adds each view of the given type to into, parent before children, so
	 * the list follows layout order; pickRegion relies on that order to match option i to the i-th
	 * wheel.
	 */
	private void views(View v, Class<?> type, List<View> into) {
		if (type.isInstance(v)) into.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, into);
		}
	}

	/** Taps the parent category, then (when given) its child in the category sheet. */
	private void pickCategory(applyopenshopActivity apply, int parent, int child) {
		click(apply, R.id.ll_leimu);
		Dialog sheet = ShadowDialog.getLatestDialog();
		row((RecyclerView) sheet.findViewById(R.id.rv_lift), parent).findViewById(R.id.textview).performClick();
		RecyclerView right = sheet.findViewById(R.id.rv_right);
		// The wait requires exactly four subcategories for every parent used in these tests.
		waitFor("the subcategories", () -> right.getAdapter().getItemCount() == 4);
		// A negative child closes the sheet with iv_back after only the parent was tapped; the
		// test uses this to leave the category choice incomplete.
		if (child < 0) {
			sheet.findViewById(R.id.iv_back).performClick();
		} else {
			row(right, child).findViewById(R.id.textview).performClick();
		}
		settle();
	}

	/** Turns the region wheels to the province, city and area and confirms. */
	private void pickRegion(applyopenshopActivity apply, int... options) {
		click(apply, R.id.ll_add);
		List<View> found = new ArrayList<>();
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		views(root, NumberPicker.class, found);
		for (int i = 0; i < options.length; i++) {
			NumberPicker wheel = (NumberPicker) found.get(i);
			wheel.setValue(options[i]);
			// NumberPicker.setValue does not notify the change listener, so the test calls it
			// itself, passing 0 as the old value, so that the dialog's own reaction to a scroll
			// still runs.
			if (shadowOf(wheel).getOnValueChangeListener() != null) shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, options[i]);
		}
		found.clear();
		views(root, TextView.class, found);
		// The confirm button is found by its label rather than by id, and any TextView with that
		// label is clicked.
		for (View v : found) if ("确定".equals(((TextView) v).getText().toString())) v.performClick();
		settle();
	}

	@Test
	public void applyToOpenStore() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
		loginAs(3);
		applyopenshopActivity apply = start(applyopenshopActivity.class);
		type(apply, R.id.et_name, "小美美妆");
		pickCategory(apply, 0, 0);
		assertEquals("护肤-面膜", text(apply, R.id.tv_zhuyingleimu));
		// The region is picked twice, first 1,2,0 and then 1,0,2; only the second pick is
		// asserted, so a later pick must replace the earlier one.
		pickRegion(apply, 1, 2, 0);
		pickRegion(apply, 1, 0, 2);
		assertEquals("广东省-广州市-天河区", text(apply, R.id.tv_add));

		click(apply, R.id.ll_mapadd);
		StoreAddActivity storeAdd = follow(apply, StoreAddActivity.class);
		click(storeAdd, R.id.ll_add);
		MapAddressActivity map = follow(storeAdd, MapAddressActivity.class);
		type(map, R.id.et_search, "天河城");
		ListView places = map.findViewById(R.id.lv_place);
		assertEquals(1, places.getCount());
		// The search returns one place, and position 0 is chosen; returnResult then hands the
		// map's result back to storeAdd.
		places.performItemClick(null, 0, 0);
		returnResult(storeAdd, map);
		type(storeAdd, R.id.et_menpaihao, "2楼");
		click(storeAdd, R.id.tv_title_right);
		returnResult(apply, storeAdd);
		assertEquals("广东省广州市天河区天河路208号", text(apply, R.id.tv_mapadd));

		// A real 40x30 PNG is written to the cache so the path returned to the picker points at a
		// readable image.
		File licence = new File(apply.getCacheDir(), "licence.png");
		try (FileOutputStream out = new FileOutputStream(licence)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		click(apply, R.id.img_yingyezhizhao);
		Intent pick = shadowOf(apply).getNextStartedActivity();
		// The picker intent is answered with RESULT_OK and a "result" string list holding the
		// single file path.
		shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(licence.getPath()))));
		// The private imgBase64 field is read by reflection, and the condition polls until it is
		// no longer empty, which shows the licence image has been processed.
		java.lang.reflect.Field base64 = applyopenshopActivity.class.getDeclaredField("imgBase64");
		base64.setAccessible(true);
		waitFor("the licence", () -> {
			try {
				return !"".equals(base64.get(apply));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		});
		type(apply, R.id.et_companyname, "小美化妆品有限公司");
		type(apply, R.id.et_lianxiren, "王小美");
		type(apply, R.id.et_phone, "13800000002");
		// With only a parent category chosen, bt_next must refuse with the incomplete-category
		// toast; the full pick of parent 1, child 0 then lets the form finish.
		pickCategory(apply, 1, -1);
		click(apply, R.id.bt_next);
		assertEquals("请选择主营类目，或类目选择不完整", toast());
		pickCategory(apply, 1, 0);
		click(apply, R.id.bt_next);
		waitFor("the application", apply::isFinishing);
		applyopenshopnextActivity deposit = follow(apply, applyopenshopnextActivity.class);
		// The deposit screen carries the new shop's id as a string extra, which is parsed to look
		// up the row in the backend's shops table.
		JsonObject shop = backend.find("shops", Integer.parseInt(deposit.getIntent().getStringExtra("id")));
		assertEquals("小美美妆", shop.get("title").getAsString());
		assertEquals("彩妆-口红", shop.get("category").getAsString());
		assertEquals("440106", shop.get("areaid").getAsString());
		assertEquals("113.3226", shop.get("longitude").getAsString());
		assertEquals("2楼", shop.get("doornum").getAsString());
		assertEquals(9, shop.get("isalipay").getAsInt());
		click(deposit, R.id.bt_pay);
		waitFor("the deposit answer", () -> "保证金未到账，请完成支付".equals(toast()));

		// User 3 now has one shop, named as in the application, and tapping it opens the deposit
		// screen again.
		SelectstoreActivity stores = start(SelectstoreActivity.class);
		RecyclerView list = shops(stores, 1);
		assertEquals("小美美妆", text(row(list, 0), R.id.tv_name));
		clickRow(list, 0);
		follow(stores, applyopenshopnextActivity.class);
	}
}
