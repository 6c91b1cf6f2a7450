/*
 * Tests for the messages tab, run under Robolectric with the AppTest helpers and a fake backend
 * whose rows each test reads or edits. Most tests log in as a numbered user and reach either the
 * notice list or the order-message list, through the tab in MainActivity or by starting the screen
 * directly. They then drive refresh and load-more on the screen's SmartRefreshLayout and check
 * rows, text colours, pictures and the web page a row opens. The main field is set only by
 * openMessages, so a test that calls follow on it must go through openMessages or openEntry first.
 */
package com.evnorix.message;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnorix.cosmeticsmerchants.GongGaoActivity;
import com.evnorix.cosmeticsmerchants.MainActivity;
import com.evnorix.cosmeticsmerchants.OrderMessageActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.WebviewActivity2;
import com.evnorix.fragment.fragment3;
import com.evnorix.testutil.AppTest;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab: platform notices, order messages, and reading one message. */
public class MessageTest extends AppTest {
	private MainActivity main;

	/** Logs in as the user and opens the messages tab. */
	private Fragment openMessages(int user) {
		loginAs(user);
		main = start(MainActivity.class);
		RadioGroup tabs = main.findViewById(R.id.rg_tab);
		// The tab is found by its label rather than by its index; if no label matches, nothing is
		// clicked.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if ("消息".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
		}
		// Lets the tab switch and its fragment transaction run before the fragment manager is
		// searched.
		settle();
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			// Returns the first fragment3 found; the AssertionError below is reached only when
			// none is attached.
			if (f instanceof fragment3) return f;
		}
		throw new AssertionError("no messages tab");
	}

	/** Opens the messages tab and taps one of its two entries. */
	private void openEntry(int user, int entry) {
		// openMessages settles before it returns, so the fragment's view already exists when
		// getView is called here.
		openMessages(user).getView().findViewById(entry).performClick();
	}

	private RecyclerView list(android.app.Activity a) {
		RecyclerView rv = a.findViewById(R.id.recyclerview);
		// Measuring at most 1920 pixels tall but laying out 50000 pixels tall gives the list room
		// for every row, so findViewHolderForAdapterPosition also finds rows beyond the first
		// screen; it returns null for rows that are not laid out.
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		rv.layout(0, 0, 1080, 50000);
		return rv;
	}

	private String row(RecyclerView rv, int position, int id) {
		// Callers pass a list already laid out by list(), otherwise the holder lookup can yield
		// null and this throws.
		return text(rv.findViewHolderForAdapterPosition(position).itemView, id);
	}

	/** Adds an unread message, dated 2026-12-20 10:00, to the backend. */
	private void insertMessage(int type, int uid, String title, String content) {
		JsonObject m = new JsonObject();
		m.addProperty("message_type", type);
		m.addProperty("uid", uid);
		m.addProperty("title", title);
		m.addProperty("content", content);
		m.addProperty("createtime", "2026-12-20 10:00");
		// look 0 marks the row unread, which the list draws in black.
		m.addProperty("look", 0);
		backend.insert("messages", m);
	}

	private String page(WebviewActivity2 w) {
		// Reads the HTML last handed to loadDataWithBaseURL, so the check looks at the markup the
		// screen built rather than at a rendered page.
		return shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void listsNoticesAndOpensOne() {
		openEntry(1, R.id.ll_gonggao);
		GongGaoActivity g = follow(main, GongGaoActivity.class);
		RecyclerView rv = list(g);
		// Three notices are seeded for user 1, and row 0 holds the one whose title and time are
		// checked.
		assertEquals(3, rv.getAdapter().getItemCount());
		assertEquals("商家规范更新", row(rv, 0, R.id.tv_title));
		assertEquals("2026-11-13 09:00", row(rv, 0, R.id.tv_time));
		clickRow(rv, 0);
		WebviewActivity2 w = follow(g, WebviewActivity2.class);
		assertEquals("商家规范更新", text(w, R.id.tv_title));
		assertTrue(page(w).contains("新版商家经营规范已发布"));
	}

	@Test
	public void listsOrderMessagesWithRefreshAndLoadMore() {
		openEntry(1, R.id.ll_dingdan);
		OrderMessageActivity o = follow(main, OrderMessageActivity.class);
		SmartRefreshLayout srl = o.findViewById(R.id.smartRefreshLayout);
		assertEquals(10, list(o).getAdapter().getItemCount());
		srl.autoLoadMore();
		// Load-more appends the second page, so the count grows from 10 to 12 instead of being
		// replaced.
		waitFor("page 2", () -> list(o).getAdapter().getItemCount() == 12);
		insertMessage(2, 1, "新订单提醒", "新客户下单了");
		srl.autoRefresh();
		// A refresh drops page 2 and reloads page 1, so the count falls back to 10 with the newly
		// inserted message at row 0.
		waitFor("refresh", () -> list(o).getAdapter().getItemCount() == 10);
		assertEquals("新客户下单了", row(list(o), 0, R.id.tv_content));
		assertEquals(View.GONE, o.findViewById(R.id.ll_noData).getVisibility());
	}

	@Test
	public void readingAMessageMarksItsRowRead() {
		openEntry(2, R.id.ll_dingdan);
		OrderMessageActivity o = follow(main, OrderMessageActivity.class);
		TextView content = list(o).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content);
		// Row 1 of user 2 starts unread and is drawn in black.
		assertEquals(Color.BLACK, content.getCurrentTextColor());
		clickRow(list(o), 1);
		WebviewActivity2 w = follow(o, WebviewActivity2.class);
		assertTrue(page(w).contains("冯雪下单了"));
		// Opening the message sets look to 1 on backend row 14 at once. The list row turns grey
		// (0xFF666666) only after the list reloads, hence the wait.
		assertEquals(1, backend.find("messages", 14).get("look").getAsInt());
		waitFor("row marked read", () -> ((TextView) list(o).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content)).getCurrentTextColor() == 0xFF666666);
	}

	@Test
	public void aNoticeWithoutNewsShowsNoEarlierNoticesPicture() throws Exception {
		loginAs(1);
		GongGaoActivity g = start(GongGaoActivity.class);
		SmartRefreshLayout srl = g.findViewById(R.id.smartRefreshLayout);
		// The bitmap of row 0 before any thumbnail is set. The comparisons below are by reference,
		// so any newly set bitmap counts as different.
		Bitmap none = picture(list(g), 0);
		// Gives notice 3 a red thumbnail uploaded to the backend, which the next refresh must show
		// in row 0.
		backend.find("messages", 3).getAsJsonObject("news").addProperty("thumbnail", backend.saveImage(Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(pictureFile(Color.RED))))));
		srl.autoRefresh();
		waitFor("the notice's picture", () -> picture(list(g), 0) != null && picture(list(g), 0) != none);
		Bitmap shown = picture(list(g), 0);
		// A new notice with empty content becomes row 0, making four rows after the refresh. The
		// last wait checks that row 0 then shows some picture other than the red one.
		insertMessage(1, 0, "停机通知", "");
		srl.autoRefresh();
		waitFor("refresh", () -> list(g).getAdapter().getItemCount() == 4);
		assertEquals("停机通知", row(list(g), 0, R.id.tv_title));
		waitFor("no earlier picture", () -> picture(list(g), 0) != null && picture(list(g), 0) != shown);
	}

	/** The picture the row's notice image shows. */
	private static Bitmap picture(RecyclerView rv, int position) {
		Drawable d = ((ImageView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_pt)).getDrawable();
		// Yields null when the image has no drawable or a non-bitmap drawable, so callers check
		// for null before comparing.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	@Test
	public void aRefusedPageEndsTheSpinnerOfBothLists() {
		loginAs(1);
		// Both screens are started before the tokens are cleared, so their first pages load; only
		// the later load-more and refresh requests are refused.
		List<android.app.Activity> screens = Arrays.asList(start(GongGaoActivity.class), start(OrderMessageActivity.class));
		// The token has run out, so the server refuses each page with code 10001.
		backend.tokens.clear();
		for (android.app.Activity a : screens) {
			SmartRefreshLayout srl = a.findViewById(R.id.smartRefreshLayout);
			srl.autoLoadMore();
			settle();
			// The screen's class name in the message tells which of the two lists left its spinner
			// running.
			assertFalse(a.getClass().getSimpleName() + " load-more", srl.isLoading());
			srl.autoRefresh();
			settle();
			assertFalse(a.getClass().getSimpleName() + " refresh", srl.isRefreshing());
		}
	}

	@Test
	public void theMessagesPageShowsItsOnePageAgainWhenItsViewIsRecreated() {
		Fragment messages = openMessages(1);
		// Detaching and attaching with commitNow destroys and rebuilds the fragment's view
		// synchronously. The checks below then require the rebuilt pager to hold exactly one page,
		// and its order entry must still open the order-message screen.
		main.getSupportFragmentManager().beginTransaction().detach(messages).commitNow();
		main.getSupportFragmentManager().beginTransaction().attach(messages).commitNow();
		settle();
		assertEquals(1, ((ViewPager) messages.getView().findViewById(R.id.viewpager)).getAdapter().getCount());
		View entry = messages.getView().findViewById(R.id.ll_dingdan);
		assertNotNull("the page's entries are not shown", entry);
		entry.performClick();
		follow(main, OrderMessageActivity.class);
	}

	@Test
	public void noOrderMessagesShowsTheEmptyView() {
		loginAs(3);
		OrderMessageActivity o = start(OrderMessageActivity.class);
		// User 3 has no order messages, so the empty view is shown in place of the list.
		assertEquals(View.VISIBLE, o.findViewById(R.id.ll_noData).getVisibility());
	}
}
