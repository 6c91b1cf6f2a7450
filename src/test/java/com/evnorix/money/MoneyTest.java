/*
 * Tests for the shop's money screens: balances, the withdrawal right, income and expense records,
 * income statistics with their chart, and a full withdrawal. Each test logs in as user 1, starts a
 * screen and compares its texts with the fake backend. Where the date range depends on today, the
 * expected income is worked out from the szlist rows by income() instead of being written out.
 * Shared preferences written through SPutils grant the withdrawal right and hold the shop id, and
 * tests set or read them directly between clicks.
 */
package com.evnorix.money;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evnorix.cosmeticsmerchants.BindingaccountActivity;
import com.evnorix.cosmeticsmerchants.MingXiDetileActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.RevenuemanageActivity;
import com.evnorix.cosmeticsmerchants.SelectTimeActivity;
import com.evnorix.cosmeticsmerchants.StoredataActivity;
import com.evnorix.cosmeticsmerchants.ShouRuTongJiActivity;
import com.evnorix.cosmeticsmerchants.ShouZhiMingXiActivity;
import com.evnorix.cosmeticsmerchants.TiXianJieGuoActivity;
import com.evnorix.cosmeticsmerchants.WelComeActivity;
import com.evnorix.cosmeticsmerchants.WithdrawalActivity;
import com.evnorix.cosmeticsmerchants.WithdrawalInfoActivity;
import com.evnorix.cosmeticsmerchants.WithdrawalrecordActivity;
import com.evnorix.testutil.AppTest;
import com.evnorix.utils.SPutils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's money: balances, the withdraw right, income/expense records, statistics and a withdrawal. */
public class MoneyTest extends AppTest {

	private RecyclerView list(Activity a, int id) {
		RecyclerView rv = a.findViewById(id);
		// Both dimensions are exact and the layout is 9000 pixels tall, so every row of these
		// short lists is bound and findViewHolderForAdapterPosition finds it.
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 1080, 9000);
		return rv;
	}

	private View row(Activity a, int position) {
		// Lays the list out again on each call, so the row reflects the adapter's current data.
		return list(a, R.id.recyclerview).findViewHolderForAdapterPosition(position).itemView;
	}

	private int count(Activity a) {
		// Reads the adapter count without a layout pass, which is enough for waitFor conditions
		// that are polled repeatedly.
		return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
	}

	/** The shop's successful income of these days, as the statistics screen shows it. */
	private String income(LocalDate from, LocalDate to) {
		BigDecimal sum = BigDecimal.ZERO;
		// Only rows with shop 1, szflag 1 and status 1 are summed. A row's date is the first ten
		// characters of createtime, parsed as an ISO date.
		for (JsonObject r : backend.rows("szlist", r -> r.get("shopid").getAsInt() == 1 && r.get("szflag").getAsInt() == 1 && r.get("status").getAsInt() == 1)) {
			LocalDate d = LocalDate.parse(r.get("createtime").getAsString().substring(0, 10));
			// Both ends are inclusive, so when from and to are the same day, only that day's rows
			// count.
			if (!d.isBefore(from) && !d.isAfter(to)) sum = sum.add(r.get("price").getAsBigDecimal());
		}
		// Uses the currency format of the JVM's default locale with at least two decimals; for
		// example, rows of 129 and 87 in range give 216 formatted as 216.00 with that locale's
		// symbol.
		NumberFormat nf = NumberFormat.getCurrencyInstance();
		nf.setMinimumFractionDigits(2);
		return nf.format(sum);
	}

	/** How many bars (with their value labels) the chart drew side by side. */
	private int bars(Activity a) {
		View chart = a.findViewById(R.id.chart1);
		chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 1080, 600);
		// The chart is drawn into a new transparent bitmap, so columns it leaves empty stay at
		// alpha 0.
		Bitmap bitmap = Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		int bars = 0;
		boolean inBar = false;
		for (int x = 0; x < 1080; x++) {
			boolean bar = false;
			// A column counts as dark when any pixel in it is non-transparent and has a red
			// component below 0x60; lighter drawing does not count.
			for (int y = 0; y < 600 && !bar; y++) bar = Color.alpha(bitmap.getPixel(x, y)) > 0 && Color.red(bitmap.getPixel(x, y)) < 0x60;
			// Each run of neighbouring dark columns counts once: dark columns 100 to 130, a gap at
			// 131 and dark columns 132 to 160 make 2.
			if (bar && !inBar) bars++;
			inBar = bar;
		}
		return bars;
	}

	private void tab(Activity a, int id, int position) {
		TabLayout tabs = a.findViewById(id);
		tabs.getTabAt(position).select();
		// Selecting a tab makes the screen reload, and settle lets that finish before texts are
		// read.
		settle();
	}

	@Test
	public void revenueShowsTheBalances() {
		loginAs(1);
		RevenuemanageActivity a = start(RevenuemanageActivity.class);
		assertEquals("1000.00", text(a, R.id.tv_shoru));
		assertEquals("356.00", text(a, R.id.tv_daijiesuan));
		assertEquals("500.00", text(a, R.id.tv_yitixian));
	}

	@Test
	public void anExpiredLoginGoesBackToTheWelcomeScreen() {
		loginAs(1);
		backend.tokens.clear();
		RevenuemanageActivity a = start(RevenuemanageActivity.class);
		// An expired token makes the revenue screen show a re-login toast and start the welcome
		// screen.
		assertEquals("请重新登录", toast());
		assertEquals(WelComeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The second half logs in again and checks that the store-data screen clears the stored
		// shop id when its request is refused; the wait allows for the asynchronous answer.
		loginAs(1);
		backend.tokens.clear();
		StoredataActivity data = start(StoredataActivity.class);
		waitFor("the shop forgotten", () -> SPutils.getString(data, "shopid").isEmpty());
	}

	@Test
	public void withdrawingIsOfferedOnlyWithTheRight() {
		loginAs(1);
		RevenuemanageActivity a = start(RevenuemanageActivity.class);
		click(a, R.id.bt_tixian);
		// Without the tixian preference set to 1, the button only shows a toast and starts
		// nothing.
		assertEquals("您暂未有提现功能", toast());
		assertNull(shadowOf(a).getNextStartedActivity());
		// Setting the preference on the running screen is enough for the next click to open the
		// withdrawal screen.
		SPutils.putString(RuntimeEnvironment.getApplication(), "tixian", "1");
		click(a, R.id.bt_tixian);
		WithdrawalActivity w = follow(a, WithdrawalActivity.class);
		assertEquals("可提现余额：1000.00", text(w, R.id.tv_ketiyue));
	}

	@Test
	public void listsIncomeAndExpenseRecordsAndOpensOne() {
		loginAs(1);
		RevenuemanageActivity r = start(RevenuemanageActivity.class);
		click(r, R.id.tv_tiright);
		ShouZhiMingXiActivity a = follow(r, ShouZhiMingXiActivity.class);
		// Page 1 holds 10 records. Load-more makes 14, and tab 2 narrows the list to the 2
		// withdrawals.
		waitFor("the records", () -> count(a) == 10);
		assertEquals("收入-李娜", text(row(a, 0), R.id.tv_mairumaichu));
		assertEquals("+129.00", text(row(a, 0), R.id.tv_jine));
		assertEquals("交易成功", text(row(a, 0), R.id.tv_zhuangtai));
		((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
		waitFor("page 2", () -> count(a) == 14);
		tab(a, R.id.tablayout_mx, 2);
		waitFor("the withdrawals", () -> count(a) == 2);
		assertEquals("支出-美妆小店", text(row(a, 0), R.id.tv_mairumaichu));
		assertEquals("-300.00", text(row(a, 0), R.id.tv_jine));
		assertEquals("审核成功", text(row(a, 0), R.id.tv_zhuangtai));
		clickRow(list(a, R.id.recyclerview), 0);
		MingXiDetileActivity d = follow(a, MingXiDetileActivity.class);
		// A withdrawal's detail shows its method and its fee of 1.80; an income record opened from
		// tab 1 shows its product instead.
		assertEquals("余额提现-到支付宝", text(d, R.id.tv_szflag));
		assertEquals("1.80", text(d, R.id.tv_value3));
		tab(a, R.id.tablayout_mx, 1);
		waitFor("the income", () -> count(a) == 10);
		clickRow(list(a, R.id.recyclerview), 0);
		d = follow(a, MingXiDetileActivity.class);
		assertEquals("收入详情", text(d, R.id.tv_title));
		assertEquals("收入-花颜美妆旗舰店", text(d, R.id.tv_szflag));
		assertEquals("丝绒哑光口红", text(d, R.id.tv_value4));
	}

	@Test
	public void incomeStatisticsByDayWeekAndMonthWithTheChart() {
		loginAs(1);
		LocalDate today = LocalDate.now();
		ShouRuTongJiActivity a = start(ShouRuTongJiActivity.class);
		// The day tab shows today's income and a chart with one bar.
		assertEquals(income(today, today), text(a, R.id.tv_jine));
		assertEquals(1, bars(a));
		tab(a, R.id.tablayout, 1);
		// getValue runs from 1 for Monday to 7 for Sunday, so value % 7 is 0 on Sunday, and the
		// subtraction gives the Sunday on or before today: a Wednesday (3) goes back 3 days.
		LocalDate sunday = today.minusDays(today.getDayOfWeek().getValue() % 7);
		assertEquals(income(sunday, sunday.plusDays(6)), text(a, R.id.tv_jine));
		click(a, R.id.ll_time);
		SelectTimeActivity week = follow(a, SelectTimeActivity.class);
		// The first cell of the picker's first section is picked as the week.
		RecyclerView grid = list(week, R.id.recyclerview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv);
		clickRow(grid, 0);
		returnResult(a, week);
		LocalDate first = today.withDayOfMonth(1);
		// The week label pads the month to two digits; the month label checked further down does
		// not.
		assertEquals(first.getYear() + "年" + String.format("%02d", first.getMonthValue()) + "月第1周", text(a, R.id.tv_time));
		// The picked week runs from the 1st to the first Saturday: if the 1st is a Thursday (4), 6
		// - 4 = 2 and the range is the 1st to the 3rd.
		assertEquals(income(first, first.plusDays(6 - first.getDayOfWeek().getValue() % 7)), text(a, R.id.tv_jine));
		tab(a, R.id.tablayout, 2);
		assertEquals(income(first, today), text(a, R.id.tv_jine));
		click(a, R.id.ll_time);
		SelectTimeActivity month = follow(a, SelectTimeActivity.class);
		// In the month tab the picker receives an id extra of 1, and the cell at the month's value
		// minus one in its second section is clicked to pick the current month.
		assertEquals(1, month.getIntent().getIntExtra("id", 0));
		RecyclerView months = list(month, R.id.recyclerview).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv);
		clickRow(months, today.getMonthValue() - 1);
		returnResult(a, month);
		assertEquals(today.getYear() + "年" + today.getMonthValue() + "月本月", text(a, R.id.tv_time));
		assertEquals(income(first, first.plusMonths(1).minusDays(1)), text(a, R.id.tv_jine));
		// One bar is drawn per day of the chosen month, so a 30-day month gives 30 bars.
		assertEquals(first.lengthOfMonth(), bars(a));
	}

	@Test
	@Config(qualifiers = "en-rGB")
	public void theWeekRunsFromSundayWhereWeeksBeginOnMonday() {
		// en-rGB is a locale whose weeks start on Monday; the week tab still starts on Sunday and
		// draws seven bars, one per day.
		loginAs(1);
		LocalDate today = LocalDate.now();
		ShouRuTongJiActivity a = start(ShouRuTongJiActivity.class);
		tab(a, R.id.tablayout, 1);
		LocalDate sunday = today.minusDays(today.getDayOfWeek().getValue() % 7);
		assertEquals(income(sunday, sunday.plusDays(6)), text(a, R.id.tv_jine));
		assertEquals(7, bars(a));
	}

	@Test
	public void withdrawalRecordsLoadTheNextPage() {
		loginAs(1);
		// Nine copies of withdrawal row 13 join the two seeded withdrawals, making 11: a first
		// page of 10 and one more row on load-more.
		for (int i = 0; i < 9; i++) backend.insert("szlist", backend.find("szlist", 13).deepCopy());
		WithdrawalrecordActivity a = start(WithdrawalrecordActivity.class);
		waitFor("page 1", () -> count(a) == 10);
		((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
		settle();
		// Checked right after settle, the next page must append exactly one row.
		assertEquals(11, count(a));
	}

	@Test
	public void withdrawsToTheBoundAccountAndShowsTheRecordWithItsFee() {
		loginAs(1);
		SPutils.putString(RuntimeEnvironment.getApplication(), "tixian", "1");
		RevenuemanageActivity r = start(RevenuemanageActivity.class);
		click(r, R.id.bt_tixian);
		WithdrawalActivity w = follow(r, WithdrawalActivity.class);
		assertEquals("提现需要扣除0.6%手续费", text(w, R.id.tv_shouxufei));
		click(w, R.id.bt_tixian);
		// Withdrawing before a method is chosen is refused with a toast.
		assertEquals("请选择提现方式", toast());
		click(w, R.id.ll_zhifubao);
		// With no account bound, tapping the method opens the binding form. Once the form is
		// submitted, the method's icon appears on the withdrawal screen, and a second tap selects
		// the method.
		BindingaccountActivity bind = follow(w, BindingaccountActivity.class);
		type(bind, R.id.et_zhanghao, "pay@example.com");
		type(bind, R.id.et_xingming, "李花");
		click(bind, R.id.bt_tijiao);
		waitFor("Alipay bound", () -> w.findViewById(R.id.img_zhifubao).getVisibility() == View.VISIBLE);
		click(w, R.id.ll_zhifubao);
		click(w, R.id.bt_tixian);
		assertEquals("请输入提现金额", toast());
		// The fee is worked out by a message sent for uptime 500 ms: a device is long past it, the test clock not.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		type(w, R.id.et_qian, "999");
		settle();
		// 999 at 0.6% is 5.994, shown as 5.99. 999 plus 5.99 exceeds the 1000.00 balance, so the
		// withdrawal is refused.
		assertEquals("当前手续费：5.99", text(w, R.id.tv_shouxufeikouchu));
		click(w, R.id.bt_tixian);
		assertEquals("可提现余额不足（含手续费5.99元）", toast());
		type(w, R.id.et_qian, "0");
		click(w, R.id.bt_tixian);
		assertEquals("提现金额必须大于0", toast());
		type(w, R.id.et_qian, "2000");
		settle();
		EditText et = w.findViewById(R.id.et_qian);
		// An amount above the balance is replaced by 994.00, with the cursor at its end after 6
		// characters. 994 plus its fee of 5.96 stays within 1000, while 995 plus 5.97 would not.
		assertEquals("994.00", et.getText().toString());
		assertEquals(6, et.getSelectionStart());
		type(w, R.id.et_qian, "500");
		click(w, R.id.bt_tixian);
		assertEquals("提现申请已提交", toast());
		TiXianJieGuoActivity result = follow(w, TiXianJieGuoActivity.class);
		// 500 costs a fee of 3.00 (0.6% of 500), so the balance drops from 1000.00 to 497.00.
		assertEquals("¥500", text(result, R.id.tv_jine));
		assertEquals("支付宝", text(result, R.id.tv_leixing));
		assertEquals("¥3.00", text(result, R.id.tv_shouxufei));
		// The withdrawal screen finishes after submitting, and the revenue screen reloads its
		// balance.
		assertTrue(w.isFinishing());
		waitFor("the balance reloaded", () -> "497.00".equals(text(r, R.id.tv_shoru)));

		WithdrawalActivity again = start(WithdrawalActivity.class);
		click(again, R.id.bt_jilu);
		WithdrawalrecordActivity records = follow(again, WithdrawalrecordActivity.class);
		// The new request joins the two seeded withdrawals as row 0, still awaiting review, and
		// its detail shows the new balance.
		waitFor("the records", () -> count(records) == 3);
		assertEquals("余额提现-支付宝", text(row(records, 0), R.id.tv_title));
		assertEquals("-500.00元", text(row(records, 0), R.id.tv_monqy));
		assertEquals("待审核", text(row(records, 0), R.id.tv_status));
		clickRow(list(records, R.id.recyclerview), 0);
		WithdrawalInfoActivity info = follow(records, WithdrawalInfoActivity.class);
		assertEquals("-500.00", text(info, R.id.tv_zhichu));
		assertEquals("497.00", text(info, R.id.tv_yue));

		// r is still running, so the records list is opened from it. The new withdrawal heads that
		// list, and its detail shows the 3.00 fee and an order number beginning with TX.
		click(r, R.id.tv_tiright);
		ShouZhiMingXiActivity mx = follow(r, ShouZhiMingXiActivity.class);
		waitFor("the records", () -> count(mx) == 10);
		clickRow(list(mx, R.id.recyclerview), 0);
		MingXiDetileActivity d = follow(mx, MingXiDetileActivity.class);
		assertEquals("提现详情", text(d, R.id.tv_title));
		assertEquals("待审核", text(d, R.id.tv_value1));
		assertEquals("3.00", text(d, R.id.tv_value3));
		assertTrue(text(d, R.id.tv_value6).startsWith("TX"));
	}
}
