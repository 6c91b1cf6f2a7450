/*
 * Drives the shop-management screens under Robolectric as user 1 and checks each change twice:
 * once on screen and once in the backend tables the app wrote to. The private helpers read backend
 * rows, such as the shop and its label links. They also lay out lists so their rows exist, and
 * sample image colours so that a loaded picture can be recognised. Because replies and image loads
 * arrive asynchronously, assertions on them go through waitFor polling rather than direct checks.
 * Tests that use a picker call grantStorage before the click that opens it.
 */
package com.evnorix.shop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorix.cosmeticsmerchants.AddShopBiaoQianActivity;
import com.evnorix.cosmeticsmerchants.BianJiEtTextActivity;
import com.evnorix.cosmeticsmerchants.ChangeShopBGActivity;
import com.evnorix.cosmeticsmerchants.PhotoViewActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.ShopBiaoQianActivity;
import com.evnorix.cosmeticsmerchants.ShopInfoActivity;
import com.evnorix.cosmeticsmerchants.StoreAddActivity;
import com.evnorix.cosmeticsmerchants.StoredataActivity;
import com.evnorix.cosmeticsmerchants.StoremanageActivity;
import com.evnorix.cosmeticsmerchants.TradesettingActivity;
import com.evnorix.testutil.AppTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yuyh.library.imgsel.ImagePickActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop management: the hub, logo, background, shop data, licence, labels and freight. */
public class ShopTest extends AppTest {

	/**
	 * Reads row 1 of "shops" from the backend on each call, so a lambda passed to waitFor sees the
	 * values saved after it was created.
	 */
	private JsonObject shop() {
		return backend.find("shops", 1);
	}

	/**
	 * Samples only the top-left pixel, which is enough because pictureFile writes one-colour
	 * pictures. Any drawable that is not a BitmapDrawable, including none, reads as 0. The test
	 * colours all have a full alpha byte, so a placeholder never matches them.
	 */
	private static int colour(ImageView iv) {
		Drawable d = iv.getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(0, 0) : 0;
	}

	/**
	 * Polls because images load off the main thread. The message shows the colour in lowercase
	 * hex, for example 0xFF3366CC gives "ff3366cc".
	 */
	private void waitShows(ImageView iv, int colour) {
		waitFor("image of colour " + Integer.toHexString(colour), () -> colour(iv) == colour);
	}

	/**
	 * Measures and lays the list out at an exact 1080x1920 so that RecyclerView binds view
	 * holders; without a layout, findViewHolderForAdapterPosition returns null. Only positions
	 * that fit in that height get a holder, and the row's child view is then looked up by id.
	 */
	private View row(RecyclerView list, int position, int id) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
	}

	/**
	 * Waits for an exact count, so a list that loads more rows than expected never satisfies the
	 * wait and the call times out.
	 */
	private RecyclerView list(Activity a, int id, int count) {
		RecyclerView list = a.findViewById(id);
		waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
		return list;
	}

	/**
	 * Grants both storage permissions on the shadow application, so the screens' permission checks
	 * pass when the picker is opened.
	 */
	private void grantStorage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Collects the labelid of each "shoplabels" row whose shopid is 1, in table order, so
	 * assertions compare exact ordered lists such as [1, 2, 3].
	 */
	private List<Integer> shopLabels() {
		List<Integer> ids = new ArrayList<>();
		for (JsonElement e : backend.table("shoplabels")) {
			if (e.getAsJsonObject().get("shopid").getAsInt() == 1) ids.add(e.getAsJsonObject().get("labelid").getAsInt());
		}
		return ids;
	}

	/**
	 * Checks the hub's shop name and collection count, then opens the info screen and replaces the
	 * logo through the picker. The new picture must appear both on the info screen and on the hub
	 * behind it.
	 */
	@Test
	public void hubShowsTheShopAndTakesANewLogo() throws Exception {
		loginAs(1);
		StoremanageActivity hub = start(StoremanageActivity.class);
		waitFor("shop name", () -> "花颜美妆旗舰店".equals(text(hub.getWindow().getDecorView(), R.id.tv_dpname)));
		assertEquals("12收藏", text(hub.getWindow().getDecorView(), R.id.tv_scnum));
		click(hub, R.id.ll_info);
		ShopInfoActivity info = follow(hub, ShopInfoActivity.class);
		assertEquals("花颜美妆旗舰店", text(info.getWindow().getDecorView(), R.id.tv_shopName));
		grantStorage();
		click(info, R.id.rl_logo);
		// Clicking the logo shows a chooser dialog; tapping tv_xz in it starts the picker, and
		// settle lets that start be recorded before answerPicker reads it.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_xz).performClick();
		settle();
		answerPicker(info, pictureFile(0xFF3366CC));
		// The avatar must be saved before the image checks, because the views can only show a
		// picture the backend holds.
		waitFor("avatar saved", () -> !shop().get("avatar").getAsString().isEmpty());
		waitShows((ImageView) info.findViewById(R.id.iv_logo), 0xFF3366CC);
		waitShows((ImageView) hub.findViewById(R.id.img_dianpu), 0xFF3366CC);
	}

	@Test
	public void changesTheBackgroundToAPresetOrAnUpload() throws Exception {
		loginAs(1);
		StoremanageActivity hub = start(StoremanageActivity.class);
		click(hub, R.id.ll_info);
		ShopInfoActivity info = follow(hub, ShopInfoActivity.class);
		ImageView hubBg = hub.findViewById(R.id.iv_bg), infoBg = info.findViewById(R.id.iv_bg);
		// The current tags mark the load in place before the change; the later wait passes only
		// once each view's tag has been replaced by a different object.
		Object hubLoad = hubBg.getTag(), infoLoad = infoBg.getTag();
		click(info, R.id.tv_beijing);
		ChangeShopBGActivity bg = follow(info, ChangeShopBGActivity.class);
		// The preset list must hold three rows. Tapping the first saves that preset's img as the
		// shop background and closes the screen.
		clickRow(list(bg, R.id.rv_bg, 3), 0);
		waitFor("preset saved", () -> !shop().get("background").getAsString().isEmpty());
		assertEquals(backend.table("backgrounds").get(0).getAsJsonObject().get("img").getAsString(), shop().get("background").getAsString());
		assertTrue(bg.isFinishing());
		waitFor("both screens load the new background", () -> hubBg.getTag() != hubLoad && infoBg.getTag() != infoLoad);

		click(info, R.id.tv_beijing);
		bg = follow(info, ChangeShopBGActivity.class);
		grantStorage();
		click(bg, R.id.tv_xiance);
		// Peeking leaves the picker intent queued, so answerPicker can still take it. The check
		// cross-multiplies the crop's two pairs: for {16, 9, 1600, 900}, 16*900 = 9*1600 = 14400.
		int[] crop = shadowOf(bg).peekNextStartedActivityForResult().intent.getIntArrayExtra(ImagePickActivity.CROP);
		assertEquals("the crop's aspect is its output's", crop[0] * crop[3], crop[1] * crop[2]);
		answerPicker(bg, pictureFile(0xFF22AA44));
		// An uploaded background is stored under a path containing "/files/", which tells it apart
		// from the preset value saved earlier.
		waitFor("upload saved", () -> shop().get("background").getAsString().contains("/files/"));
		assertTrue(bg.isFinishing());
	}

	@Test
	public void editsCategoryAddressAndServicePhone() {
		loginAs(1);
		StoredataActivity data = start(StoredataActivity.class);
		View root = data.getWindow().getDecorView();
		waitFor("shop data", () -> "020-88880000".equals(text(root, R.id.tv_phone)));
		assertEquals("护肤-面膜", text(root, R.id.tv_leimuname));

		click(data, R.id.ll_leimu);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The category dialog has two lists. Tapping parent row 1 fills the right-hand list with
		// four sub-categories; tapping the first saves the parent and child joined by a hyphen.
		row((RecyclerView) dialog.findViewById(R.id.rv_lift), 1, R.id.textview).performClick();
		RecyclerView right = dialog.findViewById(R.id.rv_right);
		waitFor("sub-categories", () -> right.getAdapter().getItemCount() == 4);
		row(right, 0, R.id.textview).performClick();
		waitFor("category saved", () -> "彩妆-口红".equals(shop().get("category").getAsString()));
		waitFor("category shown", () -> "彩妆-口红".equals(text(root, R.id.tv_leimuname)));

		click(data, R.id.ll_add);
		StoreAddActivity address = follow(data, StoreAddActivity.class);
		type(address, R.id.et_menpaihao, "5楼502");
		click(address, R.id.ll_add);
		// The address screen asks a map screen for a result. The test answers with addr, lat and
		// long as string extras, and then returns the saved address to the data screen.
		Intent map = shadowOf(address).getNextStartedActivityForResult().intent;
		shadowOf(address).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("addr", "天河北路200号").putExtra("lat", "23.15").putExtra("long", "113.35"));
		click(address, R.id.tv_title_right);
		returnResult(data, address);
		// The street from the map comes first, followed by the typed door number with no separator
		// between them.
		waitFor("address shown", () -> "天河北路200号5楼502".equals(text(root, R.id.tv_add)));
		assertEquals("23.15", shop().get("latitude").getAsString());
		assertEquals("113.35", shop().get("longitude").getAsString());

		click(data, R.id.tv_phone);
		BianJiEtTextActivity phone = follow(data, BianJiEtTextActivity.class);
		assertEquals("020-88880000", text(phone.getWindow().getDecorView(), R.id.tv_phone));
		// The value is typed with spaces around it; the screen and the backend must both hold it
		// trimmed.
		type(phone, R.id.tv_phone, " 020-99990000 ");
		click(phone, R.id.tv_title_right);
		assertTrue(phone.isFinishing());
		waitFor("phone shown", () -> "020-99990000".equals(text(root, R.id.tv_phone)));
		assertEquals("020-99990000", shop().get("phone").getAsString());
	}

	/**
	 * The licence picture is stored in the backend and set as the shop's img before login, so the
	 * data screen reads it when it loads.
	 */
	@Test
	public void showsTheLicenceImage() throws Exception {
		shop().addProperty("img", backend.saveImage(Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(pictureFile(0xFF884422))))));
		loginAs(1);
		StoredataActivity data = start(StoredataActivity.class);
		click(data, R.id.ll_zhengjian);
		PhotoViewActivity photo = follow(data, PhotoViewActivity.class);
		assertEquals("企业证件", text(photo.getWindow().getDecorView(), R.id.tv_title));
		waitShows((ImageView) photo.findViewById(R.id.pv_img), 0xFF884422);
	}

	@Test
	public void listsAddsUpToThreeAndDeletesLabels() {
		loginAs(1);
		ShopBiaoQianActivity labels = start(ShopBiaoQianActivity.class);
		RecyclerView list = list(labels, R.id.rv_biaoqiao, 2);
		assertEquals("同城速达", ((android.widget.TextView) row(list, 1, R.id.tv_name)).getText().toString());
		// Deleting row 0 leaves only label 3 linked to the shop in the backend.
		row(list, 0, R.id.iv_delete).performClick();
		waitFor("label deleted", () -> list.getAdapter().getItemCount() == 1);
		assertEquals(java.util.Arrays.asList(3), shopLabels());

		click(labels, R.id.bt_add);
		AddShopBiaoQianActivity add = follow(labels, AddShopBiaoQianActivity.class);
		RecyclerView all = list(add, R.id.rv_addBiaoQian, 6);
		// Four taps on the first four of the six labels: the fourth is refused with a toast, and
		// the counter shows three chosen with none left.
		for (int i = 0; i < 4; i++) {
			row(all, i, R.id.tv_textView).performClick();
		}
		assertEquals("最多选择3个标签", toast());
		assertEquals("已添加3个标签，还可以添加0个", text(add.getWindow().getDecorView(), R.id.tv_biaoqianNum));
		click(add, R.id.tv_title_right);
		assertTrue(add.isFinishing());
		// Saving leaves exactly labels 1, 2 and 3 linked. The list screen behind the add screen
		// reloads to three rows without being restarted.
		assertEquals(java.util.Arrays.asList(1, 2, 3), shopLabels());
		waitFor("labels reloaded", () -> list.getAdapter().getItemCount() == 3);
	}

	/**
	 * Taps delete twice before any reply arrives. Both requests get an answer, but only one row
	 * and one link may go, and the label that followed stays on screen.
	 */
	@Test
	public void aSecondDeleteTapBeforeTheReplyKeepsTheNextLabel() {
		loginAs(1);
		ShopBiaoQianActivity labels = start(ShopBiaoQianActivity.class);
		RecyclerView list = list(labels, R.id.rv_biaoqiao, 2);
		View delete = row(list, 0, R.id.iv_delete);
		delete.performClick();
		delete.performClick();
		// Two toasts shown means each tap's reply has run, so the row count checked next is final.
		waitFor("both replies", () -> ShadowToast.shownToastCount() == 2);
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals("同城速达", ((TextView) row(list, 0, R.id.tv_name)).getText().toString());
		assertEquals(java.util.Arrays.asList(3), shopLabels());
	}

	/**
	 * A selected label shows the bred background with white text. Binding the same holder to an
	 * unselected label must reset its text to black.
	 */
	@Test
	public void selectedLabelsKeepTheirLookWhenRowsAreBoundAgain() {
		loginAs(1);
		AddShopBiaoQianActivity add = start(AddShopBiaoQianActivity.class);
		RecyclerView all = list(add, R.id.rv_addBiaoQian, 6);
		row(all, 0, R.id.tv_textView).performClick();
		// Marks every row changed, so the layout done inside row() binds the holders again.
		all.getAdapter().notifyDataSetChanged();
		TextView cell = (TextView) row(all, 0, R.id.tv_textView);
		// The bitmaps are compared pixel by pixel, because the drawable objects are separate
		// instances even when they show the same image.
		assertTrue(((BitmapDrawable) cell.getBackground()).getBitmap().sameAs(((BitmapDrawable) add.getDrawable(R.drawable.bred)).getBitmap()));
		assertEquals(0xFFFFFFFF, cell.getCurrentTextColor());
		// The same cell recycled for an unselected label.
		((RecyclerView.Adapter) all.getAdapter()).bindViewHolder(all.findViewHolderForAdapterPosition(0), 1);
		assertEquals(0xFF000000, cell.getCurrentTextColor());
	}

	/**
	 * Reads the freight template into the form, then ticks a third delivery mode and edits two
	 * fields. The saved rate holds distribution3 as 1, freight1 formatted to two decimals ("6"
	 * becomes "6.00"), and increase1 as 3.
	 */
	@Test
	public void readsAndSavesDeliveryAndFreight() {
		loginAs(1);
		TradesettingActivity trade = start(TradesettingActivity.class);
		View root = trade.getWindow().getDecorView();
		waitFor("template", () -> "5.00".equals(text(root, R.id.et_onemoney)));
		assertEquals("2", text(root, R.id.et_onejianshu));
		assertEquals("2.00", text(root, R.id.et_twomoney));
		assertTrue(((CheckBox) trade.findViewById(R.id.cb_kd2)).isChecked());
		((CheckBox) trade.findViewById(R.id.cb_kd3)).setChecked(true);
		type(trade, R.id.et_onemoney, "6");
		type(trade, R.id.et_twojianshu, "3");
		click(trade, R.id.bt_wancheng);
		assertTrue(trade.isFinishing());
		JsonObject rate = backend.table("rates").get(0).getAsJsonObject();
		assertEquals(1, rate.get("distribution3").getAsInt());
		assertEquals("6.00", rate.get("freight1").getAsString());
		assertEquals(3, rate.get("increase1").getAsInt());
	}

	/**
	 * Checks are made in turn: an empty price, then no delivery mode ticked, then a fractional
	 * count. Each refusal shows its own toast.
	 */
	@Test
	public void freightNeedsEveryFieldAModeAndWholeCounts() {
		loginAs(1);
		TradesettingActivity trade = start(TradesettingActivity.class);
		View root = trade.getWindow().getDecorView();
		waitFor("template", () -> "5.00".equals(text(root, R.id.et_onemoney)));
		type(trade, R.id.et_twomoney, "");
		click(trade, R.id.bt_wancheng);
		assertEquals("同城配送增加价不能为空", toast());
		type(trade, R.id.et_twomoney, "1");
		for (int id : new int[]{R.id.cb_kd1, R.id.cb_kd2, R.id.cb_kd3}) ((CheckBox) trade.findViewById(id)).setChecked(false);
		click(trade, R.id.bt_wancheng);
		assertEquals("请选择配送方式", toast());
		((CheckBox) trade.findViewById(R.id.cb_kd3)).setChecked(true);
		type(trade, R.id.et_onejianshu, "1.5");
		click(trade, R.id.bt_wancheng);
		assertEquals("件数须为整数", toast());
		// num1 is still the 2 loaded into the form, so the refused save wrote nothing.
		assertEquals(2, backend.table("rates").get(0).getAsJsonObject().get("num1").getAsInt());
	}
}
