/*
 * Exercises the goods screens against the backend kept by AppTest. It covers the paged, sortable
 * list with on-sale and off-sale tabs, batch listing and delisting in the manage screen, and the
 * add and edit form with its image, label and description sub-screens. It also covers an agent's
 * catalogue and the form's validation order. Sub-screens are opened with follow and their results
 * are passed back with returnResult, after which the form's summary text is checked. Saved values
 * are checked directly in backend tables.
 */
package com.evnorix.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnorix.cosmeticsmerchants.AddGoodsActivity;
import com.evnorix.cosmeticsmerchants.AddGoodsinfoActivity;
import com.evnorix.cosmeticsmerchants.AddShopBiaoQianShangPinActivity;
import com.evnorix.cosmeticsmerchants.AddShopImgActivity;
import com.evnorix.cosmeticsmerchants.GoodManageActivity;
import com.evnorix.cosmeticsmerchants.GoodsmanageActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.TianJiaShangPinDaiLiShangActivity;
import com.evnorix.fragment.ShopImgFragement;
import com.evnorix.testutil.AppTest;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sendtion.xrichtext.RichTextEditor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods: the list, listing and delisting, adding and editing goods, and an agent's add screen. */
public class GoodsTest extends AppTest {

	/**
	 * Measures and lays the list out at 1080x1920 before the lookup, because
	 * findViewHolderForAdapterPosition only finds holders for laid-out rows; position must fall
	 * among the rows that fit in that size.
	 */
	private View row(RecyclerView list, int position, int id) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
	}

	private String title(RecyclerView list, int position) {
		return ((TextView) row(list, position, R.id.tv_goodstitle)).getText().toString();
	}

	/**
	 * Returns the list once its adapter reports exactly count rows.
	 */
	private RecyclerView list(Activity a, int id, int count) {
		RecyclerView list = a.findViewById(id);
		waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
		return list;
	}

	/**
	 * Clicks an item in the latest AlertDialog; two calls in a row act on whichever dialog is
	 * latest after the first click.
	 */
	private void pickItem(int index) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		settle();
	}

	private void grantStorage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * The first page holds 10 rows. autoLoadMore returns true while a further page starts loading
	 * and false once all 13 are in. Sorting by sales or stock reloads from 10 rows with a new
	 * first title.
	 */
	@Test
	public void listsGoodsOnAndOffSaleSortedWithRefreshAndLoadMore() {
		loginAs(1);
		GoodsmanageActivity goods = start(GoodsmanageActivity.class);
		RecyclerView list = list(goods, R.id.recyclerview, 10);
		assertEquals("温和卸妆水", title(list, 0));
		assertEquals("销量:21", ((TextView) row(list, 0, R.id.tv_xiaoliang)).getText().toString());
		SmartRefreshLayout refresh = goods.findViewById(R.id.smartRefreshLayout);
		assertTrue(refresh.autoLoadMore());
		waitFor("the last page", () -> list.getAdapter().getItemCount() == 13);
		assertFalse(refresh.autoLoadMore());
		click(goods, R.id.tv_xiaoliang);
		waitFor("by sales", () -> list.getAdapter().getItemCount() == 10 && "丝绒哑光口红".equals(title(list, 0)));
		click(goods, R.id.tv_kucun);
		waitFor("by stock", () -> "氨基酸洗面奶".equals(title(list, 0)));
		((TabLayout) goods.findViewById(R.id.tablayout_mo)).getTabAt(1).select();
		// The off-sale tab starts with 3 rows. Setting goods 1 to status 2 and refreshing gives 4,
		// so status 2 counts as off sale in this list.
		waitFor("off sale", () -> list.getAdapter().getItemCount() == 3 && "试用装面霜".equals(title(list, 0)));
		assertEquals(View.VISIBLE, row(list, 0, R.id.img_xiajia).getVisibility());
		backend.find("goods", 1).addProperty("status", 2);
		refresh.autoRefresh();
		waitFor("refreshed", () -> list.getAdapter().getItemCount() == 4);
	}

	/**
	 * The manage screen labels bt_shangjia by tab: the delist label on the on-sale tab and the
	 * list label on the off-sale tab.
	 */
	@Test
	public void putsSelectedGoodsOffSaleAndBackOn() {
		loginAs(1);
		GoodsmanageActivity goods = start(GoodsmanageActivity.class);
		RecyclerView list = list(goods, R.id.recyclerview, 10);
		click(goods, R.id.ll_guanli);
		GoodManageActivity manage = follow(goods, GoodManageActivity.class);
		assertEquals("下架", text(manage.getWindow().getDecorView(), R.id.bt_shangjia));
		RecyclerView rows = list(manage, R.id.recyclerview, 10);
		SmartRefreshLayout more = manage.findViewById(R.id.smartRefreshLayout);
		assertTrue(more.autoLoadMore());
		// The list helper is reused only to wait for the second page, 13 rows.
		list(manage, R.id.recyclerview, 13);
		assertFalse(more.autoLoadMore());
		assertEquals(View.GONE, manage.findViewById(R.id.ll_noData).getVisibility());
		// Rows 0 and 1 are goods 13 and 12, as the status asserts show, so the newest id comes
		// first. Delisting them raises the off-sale count from 3 to 5, and relisting goods 13
		// lowers it to 4.
		row(rows, 0, R.id.iv_select).performClick();
		row(rows, 1, R.id.iv_select).performClick();
		click(manage, R.id.bt_shangjia);
		assertTrue(manage.isFinishing());
		assertEquals(2, backend.find("goods", 13).get("status").getAsInt());
		assertEquals(2, backend.find("goods", 12).get("status").getAsInt());
		waitFor("list reloaded", () -> "珠光高光眼影".equals(title(list, 0)));

		((TabLayout) goods.findViewById(R.id.tablayout_mo)).getTabAt(1).select();
		waitFor("off sale", () -> list.getAdapter().getItemCount() == 5);
		click(goods, R.id.ll_guanli);
		manage = follow(goods, GoodManageActivity.class);
		assertEquals("上架", text(manage.getWindow().getDecorView(), R.id.bt_shangjia));
		row(list(manage, R.id.recyclerview, 5), 0, R.id.iv_select).performClick();
		click(manage, R.id.bt_shangjia);
		assertEquals(1, backend.find("goods", 13).get("status").getAsInt());
		waitFor("list reloaded", () -> list.getAdapter().getItemCount() == 4);
	}

	@Test
	public void addsGoodsWithImagesLabelsAndDescription() throws Exception {
		loginAs(1);
		grantStorage();
		GoodsmanageActivity goods = start(GoodsmanageActivity.class);
		RecyclerView list = list(goods, R.id.recyclerview, 10);
		click(goods, R.id.ll_addgoods);
		AddGoodsActivity add = follow(goods, AddGoodsActivity.class);
		type(add, R.id.et_title, "樱花身体乳");
		type(add, R.id.et_price, "88");
		type(add, R.id.et_groupprice, "66");
		type(add, R.id.et_stock, "20");
		click(add, R.id.ll_category);
		// The two picks of index 0 yield the category that is saved as categoryid 2.
		pickItem(0);
		pickItem(0);
		assertEquals("面膜", text(add.getWindow().getDecorView(), R.id.tv_category));

		click(add, R.id.ll_img);
		AddShopImgActivity imgs = follow(add, AddShopImgActivity.class);
		// The image list starts with one row, and tapping it opens the picker; after the picked
		// file is answered the list has 2 rows, and the form's summary counts one image.
		clickRow(list(imgs, R.id.rv_img, 1), 0);
		answerPicker(imgs, pictureFile(0xFFCC3366));
		list(imgs, R.id.rv_img, 2);
		click(imgs, R.id.tv_title_right);
		returnResult(add, imgs);
		assertEquals("已选1张", text(add.getWindow().getDecorView(), R.id.tv_img));

		click(add, R.id.ll_biaoqian);
		AddShopBiaoQianShangPinActivity labels = follow(add, AddShopBiaoQianShangPinActivity.class);
		RecyclerView all = list(labels, R.id.rv_addBiaoQian, 6);
		// Positions 0 and 2 are saved as labelstr "1,3". notifyDataSetChanged rebinds the rows so
		// the selected background can be read; the centre pixel of row 0 must be 0xFFE53935.
		row(all, 0, R.id.tv_textView).performClick();
		row(all, 2, R.id.tv_textView).performClick();
		all.getAdapter().notifyDataSetChanged();
		Bitmap picked = ((BitmapDrawable) row(all, 0, R.id.tv_textView).getBackground()).getBitmap();
		assertEquals(0xFFE53935, picked.getPixel(picked.getWidth() / 2, picked.getHeight() / 2));
		click(labels, R.id.tv_title_right);
		returnResult(add, labels);
		assertEquals("正品保障,同城速达", text(add.getWindow().getDecorView(), R.id.tv_biaoqian));

		click(add, R.id.ll_info);
		AddGoodsinfoActivity info = follow(add, AddGoodsinfoActivity.class);
		click(info, R.id.img_add);
		answerPicker(info, pictureFile(0xFF3366CC));
		RichTextEditor editor = info.findViewById(R.id.et_new_content);
		// The picked image is inserted into the editor, and the test waits for buildEditData to
		// return three entries before saving.
		waitFor("image in the description", () -> editor.buildEditData().size() == 3);
		click(info, R.id.tv_title_right);
		waitFor("description saved", info::isFinishing);
		returnResult(add, info);

		click(add, R.id.tv_title_right);
		waitFor("goods saved", add::isFinishing);
		// The seed data holds 16 goods, as the edit test asserts, so the new goods gets id 17.
		// Prices typed as "88" and "66" are stored with two decimals, and image and description
		// URLs point under the backend's files/ path.
		JsonObject g = backend.find("goods", 17);
		assertEquals("樱花身体乳", g.get("title").getAsString());
		assertEquals("88.00", g.get("price").getAsString());
		assertEquals("66.00", g.get("groupprice").getAsString());
		assertEquals(20, g.get("stock").getAsInt());
		assertEquals(2, g.get("categoryid").getAsInt());
		assertEquals("1,3", g.get("labelstr").getAsString());
		assertTrue(g.get("imgs").getAsString().startsWith(backend.baseUrl() + "files/"));
		assertTrue(g.get("content").getAsString().contains("<img src=\"" + backend.baseUrl() + "files/"));
		waitFor("new goods listed", () -> "樱花身体乳".equals(title(list, 0)));
	}

	@Test
	public void editsGoodsAndItsRowChanges() {
		loginAs(1);
		GoodsmanageActivity goods = start(GoodsmanageActivity.class);
		RecyclerView list = list(goods, R.id.recyclerview, 10);
		((SmartRefreshLayout) goods.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
		list(goods, R.id.recyclerview, 13);
		clickRow(list, 0);
		AddGoodsActivity edit = follow(goods, AddGoodsActivity.class);
		View root = edit.getWindow().getDecorView();
		// The form fills from the server after it opens, so the test waits for the title before it
		// checks the other fields.
		waitFor("goods loaded", () -> "温和卸妆水".equals(text(root, R.id.et_title)));
		assertEquals("洁面", text(root, R.id.tv_category));
		assertEquals("正品保障", text(root, R.id.tv_biaoqian));
		assertEquals("已选1张", text(root, R.id.tv_img));
		type(edit, R.id.et_title, "温和卸妆水(大瓶)");
		type(edit, R.id.et_stock, "99");
		click(edit, R.id.tv_title_right);
		assertTrue(edit.isFinishing());
		waitFor("row redrawn", () -> "温和卸妆水(大瓶)".equals(title(list, 0)));
		assertEquals("库存:99", ((TextView) row(list, 0, R.id.tv_kucun)).getText().toString());
		// The table still holds 16 goods, so saving an edit updates the row rather than adding
		// one.
		assertEquals(16, backend.table("goods").size());
	}

	@Test
	public void agentAddsMerchantGoodsToItsShop() {
		// User 4 starts with no goods. Adding catalogue row 0 shows the success toast, lists one
		// goods, and stores a new goods 17 with goodsid 1.
		loginAs(4);
		GoodsmanageActivity goods = start(GoodsmanageActivity.class);
		waitFor("no goods", () -> goods.findViewById(R.id.ll_noData).getVisibility() == View.VISIBLE);
		click(goods, R.id.ll_addgoods);
		TianJiaShangPinDaiLiShangActivity agent = follow(goods, TianJiaShangPinDaiLiShangActivity.class);
		RecyclerView catalogue = list(agent, R.id.recyclerview, 10);
		assertEquals("69.00", ((TextView) row(catalogue, 0, R.id.tv_dailijia)).getText().toString());
		row(catalogue, 0, R.id.tv_tianjia).performClick();
		settle();
		assertTrue(ShadowToast.showedToast("添加成功"));
		RecyclerView list = goods.findViewById(R.id.recyclerview);
		waitFor("added goods listed", () -> list.getAdapter().getItemCount() == 1);
		assertEquals("玻尿酸补水面膜", title(list, 0));
		assertEquals(1, backend.find("goods", 17).get("goodsid").getAsInt());
	}

	@Test
	public void deletingAnImageRemovesTheOneShown() {
		loginAs(1);
		Bundle bundle = new Bundle();
		// The pager reads the image names from the "list" entry of the "bundle" extra; three names
		// give three pages.
		bundle.putStringArrayList("list", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg")));
		AddShopImgActivity imgs = start(new Intent(RuntimeEnvironment.getApplication(), AddShopImgActivity.class).putExtra("bundle", bundle), AddShopImgActivity.class);
		((android.support.v4.view.ViewPager) imgs.findViewById(R.id.viewPage_add)).setCurrentItem(1);
		settle();
		for (Fragment f : imgs.getSupportFragmentManager().getFragments()) {
			// The fragment showing b.jpg is found by its image name and its delete button is
			// pressed; afterwards the counter must read "2/2".
			if (f instanceof ShopImgFragement && "b.jpg".equals(((ShopImgFragement) f).getImg())) f.getView().findViewById(R.id.iv_delete).performClick();
		}
		settle();
		assertEquals("2/2", text(imgs.getWindow().getDecorView(), R.id.tv_count));
		ShopImgFragement shown = null;
		for (Fragment f : imgs.getSupportFragmentManager().getFragments()) {
			// Only attached fragments are checked, because the fragment manager can still hold
			// pages that are no longer shown.
			if (f instanceof ShopImgFragement && f.isAdded() && !f.isDetached()) {
				assertFalse("b.jpg".equals(((ShopImgFragement) f).getImg()));
				if ("c.jpg".equals(((ShopImgFragement) f).getImg())) shown = (ShopImgFragement) f;
			}
		}
		shown.getView().findViewById(R.id.iv_delete).performClick();
		settle();
		click(imgs, R.id.tv_title_right);
		// After c.jpg is deleted too, the result's "list" must hold a.jpg followed by an empty
		// entry.
		assertEquals(Arrays.asList("a.jpg", ""), shadowOf(imgs).getResultIntent().getBundleExtra("bundle").getStringArrayList("list"));
	}

	@Test
	public void addingNeedsACategoryAndAnImage() {
		// Saving checks the fields in a fixed order: stock, then category, then image. Each
		// attempt shows only the first missing item's toast, and the form stays open.
		loginAs(1);
		AddGoodsActivity add = start(AddGoodsActivity.class);
		type(add, R.id.et_title, "樱花身体乳");
		type(add, R.id.et_price, "88");
		click(add, R.id.tv_title_right);
		assertEquals("请输入商品库存", toast());
		type(add, R.id.et_stock, "20");
		click(add, R.id.tv_title_right);
		assertEquals("请选择商品分类", toast());
		click(add, R.id.ll_category);
		pickItem(1);
		pickItem(1);
		click(add, R.id.tv_title_right);
		assertEquals("请上传商品图片", toast());
		assertFalse(add.isFinishing());
	}
}
