/*
 * Tests for the shop's order screens: the order list with its status filters, counts, paging and
 * search; the two order detail screens with close, delete, copy and call; shipping with courier
 * details and photos; return orders; customers; and opening a chat with a buyer. Helpers log in as
 * user 1, open the order list or a detail screen, and wait until its data has arrived before the
 * tests read texts and rows. Status changes are checked both on screen and in the backend's orders
 * rows through status().
 */
package com.evnorix.order;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evnorix.cosmeticsmerchants.CustomermanageActivity;
import com.evnorix.cosmeticsmerchants.DeliveryActivity;
import com.evnorix.cosmeticsmerchants.OrderInfoActivity;
import com.evnorix.cosmeticsmerchants.OrderInfoActivity2;
import com.evnorix.cosmeticsmerchants.OrdermanageActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.ReturnOrderActivity;
import com.evnorix.testutil.AppTest;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's orders: lists by status, search, detail, close, delete, ship; return orders; customers. */
public class OrderTest extends AppTest {

	private RecyclerView list(Activity a, int id) {
		RecyclerView rv = a.findViewById(id);
		// Laying the list out 20000 pixels tall binds every row of a page, so rows beyond the
		// first screen can be read.
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 1080, 20000);
		return rv;
	}

	private View row(Activity a, int id, int position) {
		// Lays the list out first so the holder lookup finds the row; a position past the
		// adapter's count makes this throw.
		return list(a, id).findViewHolderForAdapterPosition(position).itemView;
	}

	private int count(Activity a, int id) {
		// Reads the adapter count without a layout pass, which is cheap enough for waitFor
		// polling.
		return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
	}

	private String receiver(Activity a, int position) {
		return text(row(a, R.id.recyclerview, position), R.id.tv_shren);
	}

	private OrdermanageActivity orders() {
		loginAs(1);
		OrdermanageActivity a = start(OrdermanageActivity.class);
		// User 1's list opens on the to-ship filter, whose first page holds 10 of its 12 orders.
		waitFor("the orders to ship", () -> count(a, R.id.recyclerview) == 10);
		return a;
	}

	/** Picks a filter of the list and waits for its rows. */
	private void show(OrdermanageActivity a, int filter, int rows) {
		click(a, filter);
		waitFor(rows + " orders", () -> count(a, R.id.recyclerview) == rows);
	}

	private OrderInfoActivity2 detail(Activity list, int position) {
		clickRow(list(list, R.id.recyclerview), position);
		OrderInfoActivity2 d = follow(list, OrderInfoActivity2.class);
		// The order number is filled in only once the detail has loaded, so an empty number means
		// the request is still pending.
		waitFor("the order", () -> !text(d, R.id.tv_ordernum).isEmpty());
		return d;
	}

	private OrderInfoActivity2 detail(int id) {
		// The id is passed as a String extra.
		OrderInfoActivity2 d = start(new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity2.class).putExtra("id", "" + id), OrderInfoActivity2.class);
		waitFor("the order", () -> !text(d, R.id.tv_ordernum).isEmpty());
		return d;
	}

	private int status(int id) {
		return backend.find("orders", id).get("status").getAsInt();
	}

	@Test
	public void listsOrdersByStatusWithTheirCounts() {
		OrdermanageActivity a = orders();
		// The three badges show 12 orders to ship, 3 unpaid and 3 shipped.
		assertEquals("12", text(a, R.id.tv_num1));
		assertEquals("3", text(a, R.id.tv_num2));
		assertEquals("3", text(a, R.id.tv_num3));
		View first = row(a, R.id.recyclerview, 0);
		assertEquals("收货人：李娜", text(first, R.id.tv_shren));
		assertEquals("待发货", text(first, R.id.tv_status));
		assertEquals("第三方快递", text(first, R.id.tv_peisongfangshi));
		assertEquals("共2件商品（运费8.00）", text(first, R.id.tv_jianshu));
		assertEquals("216.00", text(first, R.id.tv_qian));
		assertEquals("待发货/待付款/已发货", text(a, R.id.tv_name1) + "/" + text(a, R.id.tv_name2) + "/" + text(a, R.id.tv_name3));
		show(a, R.id.ll_2, 3);
		assertEquals("待付款", text(row(a, R.id.recyclerview, 0), R.id.tv_status));
		show(a, R.id.ll_3, 3);
		assertEquals("已发货", text(row(a, R.id.recyclerview, 2), R.id.tv_status));
		// The radio buttons for completed and closed orders filter the same list, to 3 rows and 2
		// rows.
		show(a, R.id.rb_2, 3);
		assertEquals("已完成", text(a, R.id.rb_2));
		assertEquals("已完成", text(row(a, R.id.recyclerview, 0), R.id.tv_status));
		show(a, R.id.rb_3, 2);
		assertEquals("已关闭", text(a, R.id.rb_3));
		assertEquals("收货人：赵敏", receiver(a, 0));
		assertEquals("已关闭", text(row(a, R.id.recyclerview, 0), R.id.tv_status));
	}

	@Test
	public void loadsMoreThroughTheLastPageAndRefreshes() {
		OrdermanageActivity a = orders();
		SmartRefreshLayout srl = a.findViewById(R.id.smartRefreshLayout);
		// autoLoadMore returns true when it starts a load. Once the last page has brought the
		// count to 12, it returns false, and no further page is requested.
		assertTrue(srl.autoLoadMore());
		waitFor("the last page", () -> count(a, R.id.recyclerview) == 12);
		assertEquals("收货人：王芳", receiver(a, 11));
		assertFalse(srl.autoLoadMore());
		srl.autoRefresh();
		// A refresh goes back to page 1 with 10 rows.
		waitFor("page 1 again", () -> count(a, R.id.recyclerview) == 10);
	}

	@Test
	public void aQuickSecondTabReplacesTheFirstTabsOrders() {
		OrdermanageActivity a = orders();
		// The first tap goes through the view's click listener and its debounce; calling
		// onViewClicked directly plays a second tap that the debounce no longer blocks.
		a.findViewById(R.id.ll_2).performClick();
		// the second tap, a frame later, goes past the click debounce while the first request is in flight
		a.onViewClicked(a.findViewById(R.id.ll_3));
		waitFor("the shipped orders", () -> count(a, R.id.recyclerview) >= 3);
		settle();
		// After settle, any late answer to the first tab's request has arrived. Exactly three
		// shipped rows show that it neither replaced nor extended the second tab's rows.
		assertEquals(3, count(a, R.id.recyclerview));
		for (int i = 0; i < 3; i++) assertEquals("已发货", text(row(a, R.id.recyclerview, i), R.id.tv_status));
	}

	@Test
	public void searchesByKeywordAndKeepsItOnLoadMore() {
		// Eleven copies of order 1 with one shared receiver make the search match more than one
		// page.
		for (int i = 0; i < 11; i++) {
			JsonObject o = backend.find("orders", 1).deepCopy();
			o.addProperty("receiver", "周婷");
			backend.insert("orders", o);
		}
		OrdermanageActivity a = orders();
		EditText search = a.findViewById(R.id.et_search);
		search.setText("周婷");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The first page is in once row 9 carries the searched receiver. The eleven matching rows
		// after load-more show that the keyword was sent with page 2.
		waitFor("the first page found", () -> "收货人：周婷".equals(receiver(a, 9)));
		((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
		waitFor("the next page", () -> count(a, R.id.recyclerview) == 11);
		for (int i = 0; i < 11; i++) assertEquals("收货人：周婷", receiver(a, i));
	}

	@Test
	public void opensAnOrdersDetailAndCopiesItsNumber() {
		OrderInfoActivity2 d = detail(orders(), 0);
		assertEquals("2026120031012", text(d, R.id.tv_ordernum));
		assertEquals("待发货", text(d, R.id.tv_orderstatus));
		assertEquals("李娜   13911110003", text(d, R.id.tv_username));
		assertEquals("花颜美妆旗舰店", text(d, R.id.tv_dianpu));
		assertEquals("¥216.00", text(d, R.id.tv_zongjiage));
		assertEquals("在线支付(微信支付)", text(d, R.id.tv_payment));
		assertEquals(2, count(d, R.id.rv_dingdanDetile));
		click(d, R.id.tv_dingdanfuzhi);
		assertEquals("复制成功", toast());
		ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copying puts the order number into the first item of the clipboard's primary clip.
		assertEquals("2026120031012", cm.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void closesAnUnpaidOrder() {
		OrdermanageActivity a = orders();
		show(a, R.id.ll_2, 3);
		OrderInfoActivity2 d = detail(a, 0);
		assertEquals("待付款", text(d, R.id.tv_orderstatus));
		click(d, R.id.tv_guanbi);
		// tapInDialog presses the dialog button with the confirm text.
		tapInDialog("确认");
		waitFor("the detail closed", d::isFinishing);
		assertEquals("订单已关闭", toast());
		// Closing sets the order's status to 9 in the backend, and the unpaid filter reloads with
		// one row fewer.
		assertEquals(9, status(15));
		waitFor("the list reloaded", () -> count(a, R.id.recyclerview) == 2);
		assertEquals("2", text(a, R.id.tv_num2));
	}

	@Test
	public void closesAnUnpaidOrderFromTheOtherDetailScreen() {
		loginAs(1);
		// The same close flow runs through OrderInfoActivity, which also takes the id as a String
		// extra.
		OrderInfoActivity d = start(new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra("id", "15"), OrderInfoActivity.class);
		waitFor("the order", () -> !text(d, R.id.tv_ordernum).isEmpty());
		click(d, R.id.tv_guanbi);
		tapInDialog("确认");
		waitFor("the detail closed", d::isFinishing);
		assertEquals("订单已关闭", toast());
		assertEquals(9, status(15));
	}

	@Test
	public void aShippedOrderWithoutCourierHasNoNumberToCall() {
		loginAs(1);
		// Without a sendgoods object the order has no courier phone, so tapping the call icon must
		// not open the NormalDialog.
		backend.find("orders", 16).remove("sendgoods");
		OrderInfoActivity2 d = detail(16);
		d.findViewById(R.id.img_call).performClick();
		settle();
		assertFalse(ShadowDialog.getLatestDialog() instanceof com.flyco.dialog.widget.NormalDialog);
	}

	@Test
	public void deletesAClosedOrder() {
		OrdermanageActivity a = orders();
		show(a, R.id.rb_3, 2);
		OrderInfoActivity2 d = detail(a, 0);
		assertEquals("已关闭", text(d, R.id.tv_orderstatus));
		click(d, R.id.tv_shanchu);
		tapInDialog("确认");
		waitFor("the detail closed", d::isFinishing);
		assertEquals("删除成功", toast());
		// Deleting sets the status to 99 instead of removing the row, and the closed filter drops
		// to one row.
		assertEquals(99, status(23));
		waitFor("the list reloaded", () -> count(a, R.id.recyclerview) == 1);
	}

	private void pickPhoto(DeliveryActivity a) throws Exception {
		// A 20×20 PNG written to the app's files directory is the photo handed to the picker.
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "parcel.png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		pickPhoto(a, f);
	}

	private void pickPhoto(DeliveryActivity a, File f) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Tapping the first image slot opens a dialog, whose tv_xz option starts the picker for a
		// result.
		row(a, R.id.rv_tupian, 0).findViewById(R.id.imageView).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_xz).performClick();
		ArrayList<String> paths = new ArrayList<>();
		paths.add(f.getPath());
		// The result goes back against the intent the screen itself started, so it reaches the
		// screen's own result handler; the file's path travels in the result string list.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
		settle();
	}

	@Test
	public void shipsAnOrderWithCourierNumberAndPhotos() throws Exception {
		OrdermanageActivity a = orders();
		OrderInfoActivity2 d = detail(a, 0);
		click(d, R.id.tv_fahuo);
		DeliveryActivity ship = follow(d, DeliveryActivity.class);
		assertEquals("快递配送", text(ship, R.id.tv_peisongtype));
		type(ship, R.id.et_fsyName, "顺丰速运");
		type(ship, R.id.et_phone_number, "SF0001");
		pickPhoto(ship);
		// After one photo is picked, the picture list holds two items.
		assertEquals(2, count(ship, R.id.rv_tupian));
		click(ship, R.id.tv_fahuo);
		waitFor("the order shipped", ship::isFinishing);
		assertEquals("发货成功", toast());
		// Shipping finishes both the form and the detail screen that opened it, and sets the
		// order's status to 3.
		assertTrue(d.isFinishing());
		assertEquals(3, status(12));
		// The shipped badge goes from 3 to 4. Eleven orders remain to ship, so page 1 still holds
		// 10, now led by another receiver.
		waitFor("the list reloaded", () -> "4".equals(text(a, R.id.tv_num3)));
		settle();
		assertEquals(10, count(a, R.id.recyclerview));
		assertEquals("收货人：王芳", receiver(a, 0));
		OrderInfoActivity2 shipped = detail(12);
		assertEquals("已发货", text(shipped, R.id.tv_orderstatus));
		// The detail joins the courier's name and number with spaces.
		assertEquals("顺丰速运       SF0001", text(shipped, R.id.tv_peisonguser));
		assertEquals(1, count(shipped, R.id.rv_GR));
		// imgs holds comma-separated names, one picture each, so two names give two rows in rv_GR.
		backend.find("orders", 19).getAsJsonObject("sendgoods").addProperty("imgs", "a.jpg,b.jpg");
		assertEquals(2, list(detail(19), R.id.rv_GR).getChildCount());
		// Uploaded photos are stored as URLs under the backend's base address.
		assertTrue(backend.find("orders", 12).getAsJsonObject("sendgoods").get("imgs").getAsString().startsWith(backend.baseUrl()));
	}

	@Test
	public void theShippingFormRefusesMissingInputs() throws Exception {
		loginAs(1);
		// Order 4 is still to ship (status 2), and it keeps that status through every refusal
		// below.
		OrderInfoActivity2 d = detail(4);
		click(d, R.id.tv_fahuo);
		DeliveryActivity ship = follow(d, DeliveryActivity.class);
		// The checks run in order: courier name, phone, an 11-digit phone, a picture, and then a
		// readable picture. Each click stops at the first failing check with its own toast.
		click(ship, R.id.tv_fahuo);
		assertEquals("请输入配送员姓名", toast());
		type(ship, R.id.et_fsyName, "刘师傅");
		click(ship, R.id.tv_fahuo);
		assertEquals("请输入配送员手机号", toast());
		type(ship, R.id.et_phone_number, "1370000");
		click(ship, R.id.tv_fahuo);
		assertEquals("手机号码输入11位手机号码", toast());
		type(ship, R.id.et_phone_number, "13700000001");
		click(ship, R.id.tv_fahuo);
		assertEquals("请选择图片", toast());
		// gone.png is never written, so compressing it fails.
		pickPhoto(ship, new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.png"));
		click(ship, R.id.tv_fahuo);
		assertEquals("图片压缩失败，请重新选择图片", toast());
		assertEquals(2, status(4));
	}

	@Test
	public void listsReturnOrders() {
		loginAs(1);
		ReturnOrderActivity a = start(ReturnOrderActivity.class);
		// User 1 has two return orders, and a row opens the same detail screen as the order list
		// does.
		waitFor("the return orders", () -> count(a, R.id.recyclerview) == 2);
		assertEquals("收货人：张丽", receiver(a, 0));
		assertEquals("已完成", text(row(a, R.id.recyclerview, 0), R.id.tv_status));
		assertEquals("收货人：李娜", receiver(a, 1));
		OrderInfoActivity2 d = detail(a, 1);
		assertEquals("2026120081017", text(d, R.id.tv_ordernum));
	}

	@Test
	public void listsCustomers() {
		loginAs(1);
		CustomermanageActivity a = start(CustomermanageActivity.class);
		// The customer list shows five customers, and each row gives that customer's order count
		// and total spend.
		waitFor("the customers", () -> count(a, R.id.recyclerview) == 5);
		View first = row(a, R.id.recyclerview, 0);
		assertEquals("赵敏", text(first, R.id.tv_name));
		assertEquals("13911110004", text(first, R.id.tv_phone));
		assertEquals("共5笔订单", text(first, R.id.tv_ordernum));
		assertEquals("消费¥742.00", text(first, R.id.tv_total));
	}

	@Test
	public void chatsWithTheBuyerThroughRongIM() throws Exception {
		// An activity with a VIEW filter for the rong scheme is registered so that the chat intent
		// resolves in the test package manager.
		ComponentName chat = new ComponentName(RuntimeEnvironment.getApplication(), "io.rong.ConversationActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("rong");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chat);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chat, filter);
		OrdermanageActivity a = orders();
		row(a, R.id.recyclerview, 0).findViewById(R.id.tv_lianximaiji).performClick();
		// The intent's data carries the buyer's id and name as query parameters.
		Uri uri = shadowOf(a).getNextStartedActivity().getData();
		assertEquals("103", uri.getQueryParameter("targetId"));
		assertEquals("李娜", uri.getQueryParameter("title"));
		// The chat list screen's ListView is found by searching its view tree, and its first item
		// must be the buyer's name.
		android.widget.ListView chats = findList(start(com.evnorix.cosmeticsmerchants.MyIMActivity.class).findViewById(R.id.parent));
		assertEquals("李娜", chats.getAdapter().getItem(0));
	}

	private static android.widget.ListView findList(View v) {
		// Depth-first search that returns the first ListView in pre-order, or null. The loop
		// condition checks for a ViewGroup on each pass, so leaf views skip the loop.
		if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			android.widget.ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
			if (l != null) return l;
		}
		return null;
	}
}
