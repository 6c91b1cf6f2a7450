/*
 * Drives the discover screens end to end under Robolectric against a test backend whose tables
 * (sharings, sharing_comments, sharing_likes, comment_likes, sharing_follows) the tests seed and
 * later read back. Tests reach a screen through discover(), detail() or start(), act through
 * clicks, the comment dialog and refresh layouts, and then check two things: the rendered rows
 * through row() and rows(), and the backend rows through count() and last(). The field main holds
 * the MainActivity that discover() started, and put() depends on it, so discover() must run before
 * put(). Several tests swap App.BASEURL or clear backend.tokens so that requests fail or are
 * refused.
 */
package com.evnorix.discover;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnorix.cosmeticsmerchants.DongTaiWeiZhiActivity;
import com.evnorix.cosmeticsmerchants.FaBuDongTaiActivity;
import com.evnorix.cosmeticsmerchants.FindInfoActivity;
import com.evnorix.cosmeticsmerchants.FindPJDetailActivity;
import com.evnorix.cosmeticsmerchants.FocusActivity;
import com.evnorix.cosmeticsmerchants.MainActivity;
import com.evnorix.cosmeticsmerchants.MyHomeActivity;
import com.evnorix.base.App;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.fragment.faxiansj.Fragmentfaxian;
import com.evnorix.fragment.faxiansj.Fragmentfaxianlist;
import com.evnorix.fragment.fragment2;
import com.evnorix.testutil.AppTest;
import com.google.gson.JsonElement;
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

/** The discover tab: feed, post detail, comments, replies, likes, follows, publishing and the shop's own posts. */
public class DiscoverTest extends AppTest {
	/**
	 * Set only by discover(); it is null until that runs, and put() and the feed checks depend on
	 * it.
	 */
	private MainActivity main;

	/**
	 * Logs in as user 1 and opens MainActivity. It then clicks each child of rg_tab whose text is
	 * 发现, and returns the root view of the first fragment2 the fragment manager holds. Every child
	 * of rg_tab must be a TextView for the cast to hold.
	 */
	private View discover() {
		loginAs(1);
		main = start(MainActivity.class);
		RadioGroup tabs = main.findViewById(R.id.rg_tab);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if ("发现".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
		}
		settle();
		// Fails the test with an AssertionError when no fragment2 was added after the tab click.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof fragment2) return f.getView();
		throw new AssertionError("no discover tab");
	}

	/**
	 * Returns the bound row view at an adapter position, laying the list out first so that the row
	 * exists.
	 */
	private View row(View root, int list, int position) {
		RecyclerView rv = root.findViewById(list);
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		// The list is measured 1080 wide, then laid out 50000 pixels tall so that RecyclerView
		// binds every row that fits, not just one screen's worth. A position that was never laid
		// out has no view holder, findViewHolderForAdapterPosition returns null, and the itemView
		// access throws.
		rv.layout(0, 0, 1080, 50000);
		return rv.findViewHolderForAdapterPosition(position).itemView;
	}

	/**
	 * Counts the adapter's items, which can be more than the rows laid out on screen.
	 */
	private int rows(View root, int list) {
		return ((RecyclerView) root.findViewById(list)).getAdapter().getItemCount();
	}

	private View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/**
	 * Opens the post detail straight from an Intent as user 1, passing the post id and a position
	 * of 0 as string extras.
	 */
	private FindInfoActivity detail(int post) {
		loginAs(1);
		return start(new Intent(RuntimeEnvironment.getApplication(), FindInfoActivity.class).putExtra("id", "" + post).putExtra("position", "0"), FindInfoActivity.class);
	}

	/** Types into the latest comment box and sends it. */
	private void send(String text) {
		// Takes the most recent dialog, so the caller must have opened the comment box just
		// before. In commentsOnAPostButNotWithNothing the empty send leaves the same box showing,
		// so the second send reuses it and the assertion still holds.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		((TextView) d.findViewById(R.id.et_comment)).setText(text);
		d.findViewById(R.id.tv_send).performClick();
		settle();
	}

	private void addPost(int classid, String content) {
		// Every other sharings column comes from a fixed template. Each added post therefore
		// belongs to user 1 and shop 1, has no images or place, and shares one creation time; only
		// classid and content vary.
		JsonObject p = backend.gson.fromJson("{flag:1, uid:1, shopid:1, imgs:'', address:'', isaddress:0, longitude:'', latitude:'', hits:0, createtime:'2026-12-09 10:00'}", JsonObject.class);
		p.addProperty("classid", classid);
		p.addProperty("content", content);
		backend.insert("sharings", p);
	}

	/**
	 * Loops over every row of the table. Each row must carry the field as a number, or getAsInt
	 * fails.
	 */
	private int count(String table, String field, int value) {
		int n = 0;
		for (JsonElement e : backend.table(table)) if (e.getAsJsonObject().get(field).getAsInt() == value) n++;
		return n;
	}

	private JsonObject last(String table) {
		// Returns the row inserted most recently. On an empty table the index is -1 and the call
		// throws.
		return backend.table(table).get(backend.table(table).size() - 1).getAsJsonObject();
	}

	@Test
	public void browsesMerchantAndUserPostsByCategoryWithRefreshAndMore() {
		// Eleven new posts join the one category-1 post already seeded, 12 in all. With pages of
		// ten, the first load shows 10 and loading more adds the remaining 2.
		for (int i = 0; i < 11; i++) addPost(1, "新品" + i);
		View f = discover();
		assertEquals(10, rows(f, R.id.recycle_list));
		// The post inserted last, 新品10, is at the top, so the feed lists later insertions first.
		assertEquals("新品10", text(row(f, R.id.recycle_list, 0), R.id.tv_content));
		SmartRefreshLayout refresh = f.findViewById(R.id.smartRefreshLayout);
		refresh.autoLoadMore();
		waitFor("page 2", () -> rows(f, R.id.recycle_list) == 12);
		// Row 11 is the older seeded post, which now sits at the end of page 2.
		assertEquals("玻尿酸补水面膜到货啦", text(row(f, R.id.recycle_list, 11), R.id.tv_content));
		refresh.autoRefresh();
		// A refresh drops back to exactly one page of 10 instead of keeping all 12 rows.
		waitFor("page 1 again", () -> rows(f, R.id.recycle_list) == 10);
		((TabLayout) f.findViewById(R.id.tablayout_mo2)).getTabAt(1).select();
		// The second tab of tablayout_mo2 is another category, which holds a single merchant post.
		waitFor("category 2", () -> rows(f, R.id.recycle_list) == 1);
		assertEquals("双十二全场八折", text(row(f, R.id.recycle_list, 0), R.id.tv_content));
		assertEquals("花颜美妆旗舰店", text(row(f, R.id.recycle_list, 0), R.id.tv_name));

		((TabLayout) f.findViewById(R.id.tablayout_mo)).getTabAt(1).select();
		// The second tab of tablayout_mo switches to user posts in recycle_list2, with followed
		// users in recycle_list3. The inner category tabs are relabelled as well, the first now
		// reading 护肤心得.
		waitFor("user posts", () -> rows(f, R.id.recycle_list2) == 2);
		assertEquals("护肤心得", ((TabLayout) f.findViewById(R.id.tablayout_mo2)).getTabAt(0).getText().toString());
		View post = row(f, R.id.recycle_list2, 1);
		assertEquals("小美", text(post, R.id.tv_name));
		assertEquals("敷完面膜皮肤水润多了", text(post, R.id.tv_content));
		assertEquals("体育西路", text(post, R.id.tv_add));
		assertEquals("丽丽", text(row(f, R.id.recycle_list3, 0), R.id.tv_name));
		// Tapping the second user post starts the detail screen with post id 4 as a string extra.
		post.findViewById(R.id.ll_dt).performClick();
		assertEquals("4", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
		// Post 5 is deleted from the backend before the second category is chosen, which leaves
		// that category with nothing to show, so its empty view must appear.
		backend.table("sharings").remove(backend.find("sharings", 5));
		((TabLayout) f.findViewById(R.id.tablayout_mo2)).getTabAt(1).select();
		waitFor("an empty category", () -> f.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
		assertEquals(1, rows(f, R.id.recycle_list2));
	}

	private void addComment(int post, int pid, int uid, String content) {
		JsonObject c = backend.gson.fromJson("{touid:0, createtime:'2026-12-06 10:00'}", JsonObject.class);
		c.addProperty("sid", post);
		c.addProperty("pid", pid);
		c.addProperty("uid", uid);
		c.addProperty("content", content);
		backend.insert("sharing_comments", c);
	}

	@Test
	public void aCommentRowMovedDownByANewCommentShowsOnlyItsOwnReplies() {
		// Seeds a reply to comment 1 by user 102, a new top-level comment by user 103, and a reply
		// from user 1 to comment 5. The later assertions show that comment 5 is the top-level one.
		// Before any new comment arrives, row 2 shows a second reply line.
		addComment(1, 1, 102, "我也想要");
		addComment(1, 0, 103, "几号发货");
		addComment(1, 5, 1, "明天");
		FindInfoActivity info = detail(1);
		assertEquals(View.VISIBLE, row(root(info), R.id.recycle_list, 2).findViewById(R.id.tv_ping2).getVisibility());
		click(info, R.id.toLiuyan);
		send("好看");
		waitFor("the new comment", () -> text(row(root(info), R.id.recycle_list, 1), R.id.tv_pjcontent).equals("好看"));
		// The new comment takes row 1 and pushes the others down by one. The row now at position 2
		// has a single reply, so its second reply line must be hidden rather than keep the text
		// bound to it before.
		View moved = row(root(info), R.id.recycle_list, 2);
		assertEquals("几号发货", text(moved, R.id.tv_pjcontent));
		assertEquals("美妆小店:明天", text(moved, R.id.tv_ping1));
		assertEquals(View.GONE, moved.findViewById(R.id.tv_ping2).getVisibility());
	}

	@Test
	public void aCommentsRepliesStopRefreshingWhenTheServerRefuses() {
		FindInfoActivity info = detail(1);
		row(root(info), R.id.recycle_list, 1).findViewById(R.id.ll_pj).performClick();
		FindPJDetailActivity pj = follow(info, FindPJDetailActivity.class);
		// Clearing the backend's tokens makes it refuse the next request, and the refresh
		// indicator must still stop.
		backend.tokens.clear();
		SmartRefreshLayout smart = pj.findViewById(R.id.smart);
		smart.autoRefresh();
		settle();
		assertFalse(smart.isRefreshing());
	}

	@Test
	public void unfollowsTwoUsersBeforeTheRepliesComeBack() {
		loginAs(1);
		// Adds follows of users 101 and 103 for user 1, on top of the one already seeded, three in
		// all. Both unfollow clicks happen before settle() is called, so the list is unchanged
		// when the second click lands, and one follow should remain.
		for (int fuid : new int[]{101, 103}) {
			JsonObject f = new JsonObject();
			f.addProperty("uid", 1);
			f.addProperty("fuid", fuid);
			backend.insert("sharing_follows", f);
		}
		FocusActivity focus = start(FocusActivity.class);
		assertEquals("阿芳", text(row(root(focus), R.id.recycle_list, 0), R.id.tv_username));
		assertEquals("小美", text(row(root(focus), R.id.recycle_list, 1), R.id.tv_username));
		row(root(focus), R.id.recycle_list, 0).findViewById(R.id.tv_quxiaoguanzhu).performClick();
		row(root(focus), R.id.recycle_list, 1).findViewById(R.id.tv_quxiaoguanzhu).performClick();
		settle();
		assertEquals(1, count("sharing_follows", "uid", 1));
		assertEquals(1, rows(root(focus), R.id.recycle_list));
		assertEquals("丽丽", text(row(root(focus), R.id.recycle_list, 0), R.id.tv_username));
	}

	@Test
	public void opensAPostWithItsCommentsAndLikesItFromTheFeed() {
		View f = discover();
		// The first feed post starts with one like. User 1's like makes it two in sharing_likes,
		// on the detail row and, without reopening, on the feed row.
		assertEquals("1", text(row(f, R.id.recycle_list, 0), R.id.tv_sc));
		row(f, R.id.recycle_list, 0).findViewById(R.id.ll_dt).performClick();
		FindInfoActivity info = follow(main, FindInfoActivity.class);
		View top = row(root(info), R.id.recycle_list, 0);
		assertEquals("花颜美妆旗舰店", text(top, R.id.tv_name));
		assertEquals("玻尿酸补水面膜到货啦", text(top, R.id.tv_content));
		// Row 0 of the detail list is the post itself and comments start at row 1. Each comment
		// shows its first reply in tv_ping1 as the shop name, a colon and the reply text.
		View c = row(root(info), R.id.recycle_list, 1);
		assertEquals("小美", text(c, R.id.tv_pjname));
		assertEquals("有小样吗", text(c, R.id.tv_pjcontent));
		assertEquals("美妆小店:到店可领", text(c, R.id.tv_ping1));

		top.findViewById(R.id.tv_zxan).performClick();
		settle();
		assertEquals("点赞成功", toast());
		assertEquals(2, count("sharing_likes", "sid", 1));
		waitFor("the new count", () -> text(row(root(info), R.id.recycle_list, 0), R.id.tv_zxan).equals("2"));
		waitFor("the feed row", () -> text(row(f, R.id.recycle_list, 0), R.id.tv_sc).equals("2"));
	}

	@Test
	public void commentsOnAPostButNotWithNothing() {
		FindInfoActivity info = detail(4);
		click(info, R.id.toLiuyan);
		// An empty send shows a toast and the post keeps its one seeded comment; the box stays
		// open for the next send.
		send("");
		assertEquals("请输入您要评价的内容", toast());
		assertEquals(1, count("sharing_comments", "sid", 4));
		send("好看");
		assertEquals("评论成功", toast());
		assertEquals(2, count("sharing_comments", "sid", 4));
		waitFor("the comment", () -> text(row(root(info), R.id.recycle_list, 1), R.id.tv_pjcontent).equals("好看"));
		// The new comment is credited to the logged-in shop and placed at row 1, the top of the
		// comments.
		assertEquals("美妆小店", text(row(root(info), R.id.recycle_list, 1), R.id.tv_pjname));
	}

	@Test
	public void likesAndUnlikesAComment() {
		FindInfoActivity info = detail(1);
		// Comment 1 starts with one like. The checkbox text shows the count, which goes from 1 to
		// 2 on like and back to 1 on unlike, with a toast each time.
		row(root(info), R.id.recycle_list, 1).findViewById(R.id.cb_zan).performClick();
		settle();
		assertEquals("点赞成功", toast());
		assertEquals(2, count("comment_likes", "cid", 1));
		assertEquals("2", text(row(root(info), R.id.recycle_list, 1), R.id.cb_zan));
		row(root(info), R.id.recycle_list, 1).findViewById(R.id.cb_zan).performClick();
		settle();
		assertEquals("取消点赞", toast());
		assertEquals("1", text(row(root(info), R.id.recycle_list, 1), R.id.cb_zan));
	}

	@Test
	public void opensACommentsRepliesAndReplies() {
		FindInfoActivity info = detail(1);
		row(root(info), R.id.recycle_list, 1).findViewById(R.id.ll_pj).performClick();
		FindPJDetailActivity pj = follow(info, FindPJDetailActivity.class);
		assertEquals("有小样吗", text(root(pj), R.id.content));
		assertEquals(1, rows(root(pj), R.id.recyclerView));
		assertEquals("到店可领", text(row(root(pj), R.id.recyclerView, 0), R.id.tv_content));
		// Replying to a reply addresses it to that reply's author, user 1, so touid is 1. The post
		// detail still open behind must then show the new reply as its comment's second reply
		// line.
		row(root(pj), R.id.recyclerView, 0).findViewById(R.id.tv_reply).performClick();
		send("好的");
		assertEquals("回复成功", toast());
		assertEquals(1, last("sharing_comments").get("touid").getAsInt());
		waitFor("the reply", () -> rows(root(pj), R.id.recyclerView) == 2);
		waitFor("the post's comment row", () -> "美妆小店:好的".equals(text(row(root(info), R.id.recycle_list, 1), R.id.tv_ping2)));
		// Sending through writeComment answers the comment itself, so pid is 1 and touid is 101,
		// its author. The reply list shows the newest first, so the reply lands at row 0 as the
		// count goes from 2 to 3.
		click(pj, R.id.writeComment);
		send("周末也可以");
		JsonObject reply = last("sharing_comments");
		assertEquals(1, reply.get("pid").getAsInt());
		assertEquals(101, reply.get("touid").getAsInt());
		waitFor("the second reply", () -> rows(root(pj), R.id.recyclerView) == 3);
		assertEquals("周末也可以", text(row(root(pj), R.id.recyclerView, 0), R.id.tv_content));
	}

	@Test
	public void followsAnAuthorThenUnfollowsFromTheFollowedList() {
		View f = discover();
		((TabLayout) f.findViewById(R.id.tablayout_mo)).getTabAt(1).select();
		waitFor("user posts", () -> rows(f, R.id.recycle_list2) == 2);
		// The followed strip starts with one user. Following the author of the second user post
		// from its detail makes it two, and the button text changes from +关注 to 已关注.
		assertEquals(1, rows(f, R.id.recycle_list3));
		row(f, R.id.recycle_list2, 1).findViewById(R.id.ll_dt).performClick();
		FindInfoActivity info = follow(main, FindInfoActivity.class);
		assertEquals("+关注", text(row(root(info), R.id.recycle_list, 0), R.id.tv_guanzhu));
		row(root(info), R.id.recycle_list, 0).findViewById(R.id.tv_guanzhu).performClick();
		settle();
		assertEquals("关注成功", toast());
		waitFor("已关注", () -> text(row(root(info), R.id.recycle_list, 0), R.id.tv_guanzhu).equals("已关注"));
		waitFor("the followed strip", () -> rows(f, R.id.recycle_list3) == 2);

		// The more link opens the followed list, with the newest follow first. Unfollowing that
		// row drops the list to one, leaves the backend with one follow of user 101, and the strip
		// behind returns to one.
		f.findViewById(R.id.tv_gengduo).performClick();
		FocusActivity focus = follow(main, FocusActivity.class);
		assertEquals(2, rows(root(focus), R.id.recycle_list));
		assertEquals("取消关注", text(row(root(focus), R.id.recycle_list, 1), R.id.tv_quxiaoguanzhu));
		View first = row(root(focus), R.id.recycle_list, 0);
		assertEquals("小美", text(first, R.id.tv_username));
		assertEquals("取消关注", text(first, R.id.tv_quxiaoguanzhu));
		first.findViewById(R.id.tv_quxiaoguanzhu).performClick();
		settle();
		assertEquals("取消关注成功", toast());
		assertEquals(1, rows(root(focus), R.id.recycle_list));
		assertEquals(1, count("sharing_follows", "fuid", 101));
		waitFor("the strip without her", () -> rows(f, R.id.recycle_list3) == 1);
	}

	@Test
	public void publishesAPostWithImagesCategoryAndPlaceOnTheShopsOwnPage() throws Exception {
		// Grants storage and location permissions and feeds a fixed GPS position to the
		// LocationManager shadow.
		loginAs(1);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(23.1326);
		here.setLongitude(113.3227);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(here);

		MyHomeActivity home = start(MyHomeActivity.class);
		// The shop's own page starts with three posts.
		assertEquals(3, rows(root(home), R.id.recycle_list));
		click(home, R.id.tv_fabu);
		FaBuDongTaiActivity fabu = follow(home, FaBuDongTaiActivity.class);
		// Publishing checks in order: text first, then at least one picture, then a category. Each
		// failed check shows its own toast.
		click(fabu, R.id.tv_fabiao);
		assertEquals("内容不能为空", toast());
		type(fabu, R.id.et_content, "新到一批精华");
		click(fabu, R.id.tv_fabiao);
		assertEquals("请选择图片", toast());

		// The grid must be measured and laid out before its first child exists to be clicked, and
		// that child starts the picture picker.
		ViewGroup grid = fabu.findViewById(R.id.gv_faxainpic);
		grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		grid.layout(0, 0, 1080, 1920);
		grid.getChildAt(0).performClick();
		settle();
		Intent pick = shadowOf(fabu).getNextStartedActivity();
		// Writes a small file to the cache dir and returns its path to the publish screen under
		// the result extra as the picker's answer. The grid then grows to two entries.
		File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
		try (FileOutputStream out = new FileOutputStream(img)) {
			out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
		}
		ArrayList<String> paths = new ArrayList<>();
		paths.add(img.getPath());
		shadowOf(fabu).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
		waitFor("the picture", () -> ((android.widget.GridView) grid).getAdapter().getCount() == 2);
		click(fabu, R.id.tv_fabiao);
		assertEquals("请选择分类", toast());

		click(fabu, R.id.tv_xuanzhe_fenlei);
		View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// Choosing the first sheet row sets the category 新品上市. Checking cb_dianpu_dongtai clears
		// it, so publishing asks for a category again; after cb_shanjia_dongtai the category is
		// chosen anew.
		row(sheet, R.id.recyclerview, 0).performClick();
		assertEquals("新品上市", text(root(fabu), R.id.tv_xuanzhe_fenlei));
		click(fabu, R.id.cb_dianpu_dongtai);
		assertEquals("", text(root(fabu), R.id.tv_xuanzhe_fenlei));
		click(fabu, R.id.tv_fabiao);
		assertEquals("请选择分类", toast());
		click(fabu, R.id.cb_shanjia_dongtai);
		click(fabu, R.id.tv_xuanzhe_fenlei);
		row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerview, 0).performClick();

		// Checking the place box shows the place for the simulated position. The places screen
		// lists three, and picking the second one puts its name back on the publish screen.
		click(fabu, R.id.cb_shuzai_weizhi);
		assertEquals("天河城", text(root(fabu), R.id.tv_dangqian));
		click(fabu, R.id.ll_dangqian_weizhi);
		DongTaiWeiZhiActivity place = follow(fabu, DongTaiWeiZhiActivity.class);
		waitFor("places", () -> rows(root(place), R.id.recyclerview) == 3);
		View second = row(root(place), R.id.recyclerview, 1);
		assertEquals("正佳广场", text(second, R.id.tv_name));
		assertEquals("广东省广州市天河区天河路228号", text(second, R.id.tv_addr));
		second.performClick();
		settle();
		assertEquals("正佳广场", text(root(fabu), R.id.tv_dangqian));

		// The saved row keeps category 1 and the picked place. Its longitude, 113.3271, differs
		// from the simulated 113.3227, so it comes from the place and not from the device. The
		// picture was uploaded under the backend's files path, and the own page then shows four
		// posts with the new one first.
		click(fabu, R.id.tv_fabiao);
		assertEquals("发布成功", toast());
		assertTrue(fabu.isFinishing());
		JsonObject p = last("sharings");
		assertEquals(1, p.get("classid").getAsInt());
		assertEquals("正佳广场", p.get("address").getAsString());
		assertEquals("113.3271", p.get("longitude").getAsString());
		assertTrue(p.get("imgs").getAsString().startsWith(backend.baseUrl() + "files/"));
		waitFor("the new post", () -> rows(root(home), R.id.recycle_list) == 4);
		assertEquals("新到一批精华", text(row(root(home), R.id.recycle_list, 0), R.id.tv_content));
	}

	@Test
	public void theShopsOwnPageListsOnlyItsPostsAndOpensAndLikesThem() {
		View f = discover();
		// The post is added after the feed has loaded. The own page, opened afterwards, lists it
		// with the three seeded posts: four rows, newest first.
		addPost(1, "新品");
		f.findViewById(R.id.tv_zhuye).performClick();
		MyHomeActivity home = follow(main, MyHomeActivity.class);
		assertEquals(4, rows(root(home), R.id.recycle_list));
		assertEquals("本店周日照常营业", text(row(root(home), R.id.recycle_list, 1), R.id.tv_content));
		row(root(home), R.id.recycle_list, 0).findViewById(R.id.ll_dt).performClick();
		FindInfoActivity info = follow(home, FindInfoActivity.class);
		View top = row(root(info), R.id.recycle_list, 0);
		assertEquals("新品", text(top, R.id.tv_content));
		top.findViewById(R.id.tv_zxan).performClick();
		settle();
		// Liking the new post from its detail updates the own page's row to 1. The feed, loaded
		// earlier, keeps its single older row.
		waitFor("the own page's row", () -> "1".equals(text(row(root(home), R.id.recycle_list, 0), R.id.tv_sc)));
		assertEquals(1, rows(f, R.id.recycle_list));
		assertEquals("玻尿酸补水面膜到货啦", text(row(f, R.id.recycle_list, 0), R.id.tv_content));
	}

	/** Puts the fragment over the main screen's tabs, or takes it away. */
	private void put(Fragment page, boolean shown) {
		// commitNow applies the transaction at once, so the fragment's view exists, or is gone,
		// when put returns.
		if (shown) main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
		else main.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
	}

	@Test
	public void listsLeftBeforeTheirAnswerArrivesDoNotCrash() {
		View f = discover();
		String server = App.BASEURL;
		for (String url : new String[]{server, "http://127.0.0.1:1/"}) {
			App.BASEURL = url;
			Fragment page = new Fragmentfaxianlist(null, "1");
			put(page, true);
			put(page, false);
			settle();
		}
		App.BASEURL = server;
		((TabLayout) f.findViewById(R.id.tablayout_mo2)).getTabAt(1).select();
		// A load-more is then left pending on the discover tab itself, which is removed before the
		// failure comes back. The test passes if no callback throws.
		App.BASEURL = "http://127.0.0.1:1/";
		((SmartRefreshLayout) f.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
		for (Fragment tab : main.getSupportFragmentManager().getFragments()) if (tab instanceof fragment2) put(tab, false);
		settle();
	}

	@Test
	public void aCategoryListShowsARefreshAfterAFailureAndEndsARefusedRefresh() {
		View f = discover();
		String server = App.BASEURL;
		// With the unreachable address the list shows its empty view. After the address is
		// restored, a refresh must fill it with the one category-1 post and swap the two views
		// back.
		App.BASEURL = "http://127.0.0.1:1/";
		Fragmentfaxianlist page = new Fragmentfaxianlist(null, "1");
		put(page, true);
		View v = page.getView();
		waitFor("the empty view", () -> v.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
		App.BASEURL = server;
		SmartRefreshLayout smart = v.findViewById(R.id.smart);
		smart.autoRefresh();
		waitFor("the post", () -> rows(v, R.id.recycle_list) == 1);
		assertEquals(View.VISIBLE, v.findViewById(R.id.recycle_list).getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.empty_view).getVisibility());

		// With tokens cleared, both the list's refresh and the discover tab's refresh are refused,
		// and each must still stop.
		backend.tokens.clear();
		SmartRefreshLayout refresh = f.findViewById(R.id.smartRefreshLayout);
		smart.autoRefresh();
		refresh.autoRefresh();
		settle();
		assertFalse(smart.isRefreshing());
		assertFalse(refresh.isRefreshing());
	}

	@Test
	public void aCategoryTabHostTakesItsPagesAlongWhenLeft() {
		discover();
		// Waits for more than one category tab before going on.
		Fragmentfaxian host = Fragmentfaxian.newInstance("1");
		put(host, true);
		View v = host.getView();
		waitFor("the category tabs", () -> ((TabLayout) v.findViewById(R.id.tablayout_mo)).getTabCount() > 1);
		// Measuring and laying out the host lets its pager build the first page, whose
		// recycle_list the wait then looks for.
		v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 1080, 1920);
		waitFor("the first category's post", () -> v.findViewById(R.id.recycle_list) != null && rows(v, R.id.recycle_list) == 1);
		// Removing the host must also take every Fragmentfaxianlist out of the main activity's
		// fragment manager.
		put(host, false);
		for (Fragment left : main.getSupportFragmentManager().getFragments()) assertFalse(left instanceof Fragmentfaxianlist);
	}
}
