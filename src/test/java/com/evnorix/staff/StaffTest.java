/*
 * Exercises the sub-account and position screens as user 1: listing, adding, editing, reassigning
 * and removing sub-accounts, and creating, editing and deleting positions. Screens are started
 * either directly, with a mode string passed in the "id" extra, or by following the intent the
 * previous screen fired. Checks read the backend "users" and "positions" tables and the lists
 * still open behind the current screen, so changes must reach those lists without a restart. One
 * test then logs out and logs in as the new sub-account to check its nickname and the functions it
 * may grant.
 */
package com.evnorix.staff;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnorix.cosmeticsmerchants.AccountmanagementActivity;
import com.evnorix.cosmeticsmerchants.AccountmanagementInfoActivity;
import com.evnorix.cosmeticsmerchants.AddChildAccountActivity;
import com.evnorix.cosmeticsmerchants.GangWeiGuanliActivity;
import com.evnorix.cosmeticsmerchants.LoginChildActivity;
import com.evnorix.cosmeticsmerchants.MainActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.SelectjobActivity;
import com.evnorix.cosmeticsmerchants.XiuGaiZiZhangHaoXinXiActivity;
import com.evnorix.event.ZhangHaoEven;
import com.evnorix.testutil.AppTest;
import com.evnorix.utils.SPutils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sub-accounts and positions of a shop, through the staff screens. */
public class StaffTest extends AppTest {

	/**
	 * Reads the adapter's count directly; unlike row(), this needs no layout.
	 */
	private int rows(Activity a, int list) {
		return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
	}

	/**
	 * Scans "users" for the row whose mobile equals the login name and returns null when none
	 * matches. Sub-account login names are stored in the mobile field.
	 */
	private JsonObject user(String login) {
		for (JsonElement e : backend.table("users")) {
			if (e.getAsJsonObject().get("mobile").getAsString().equals(login)) return e.getAsJsonObject();
		}
		return null;
	}

	/**
	 * Lays the account list out, taps the row's ll_zzf area, and requires that tap to open the
	 * account's detail screen.
	 */
	private AccountmanagementInfoActivity info(AccountmanagementActivity list, int index) {
		row(list.findViewById(R.id.recyclerview), index).findViewById(R.id.ll_zzf).performClick();
		return follow(list, AccountmanagementInfoActivity.class);
	}

	/**
	 * The target screens choose their mode from the "id" string, for example picking a position
	 * versus managing positions.
	 */
	private Intent mode(Class<?> cls, String id) {
		return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id);
	}

	/**
	 * User 1's shop starts with exactly one sub-account, shown with its name, position and enabled
	 * status.
	 */
	@Test
	public void listsTheShopsSubAccounts() {
		loginAs(1);
		AccountmanagementActivity a = start(AccountmanagementActivity.class);
		assertEquals(1, rows(a, R.id.recyclerview));
		View r = row(a.findViewById(R.id.recyclerview), 0);
		assertEquals("店员小王", text(r, R.id.tv_name));
		assertEquals("店员", text(r, R.id.tv_gangwei));
		assertEquals("已启用", text(r, R.id.tv_status));
	}

	@Test
	public void showsTheEmptyViewWhenAReloadAnswersNoData() {
		loginAs(1);
		AccountmanagementActivity a = start(AccountmanagementActivity.class);
		// Routing the list call to null makes the reload answer with no data. The reload is
		// triggered by posting the "UPData" event, which the open list screen receives through
		// EventBus.
		backend.route("api/likeface/Shop_Manage/getChildUserList", call -> null);
		EventBus.getDefault().post(new ZhangHaoEven("UPData"));
		settle();
		assertEquals(0, rows(a, R.id.recyclerview));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_noData).getVisibility());
	}

	@Test
	public void addsASubAccountThatLogsInWithItsPositionsRights() {
		loginAs(1);
		AccountmanagementActivity list = start(AccountmanagementActivity.class);
		click(list, R.id.ll_add);
		AddChildAccountActivity add = follow(list, AddChildAccountActivity.class);
		type(add, R.id.et_name, "xiaoli");
		type(add, R.id.et_mima, "abc123");
		type(add, R.id.et_nicheng, "小李");
		click(add, R.id.bt_select);
		GangWeiGuanliActivity pick = follow(add, GangWeiGuanliActivity.class);
		// Picking a position after filling the form creates the account from the picker screen.
		// The new row's pid is 1, the logged-in user, and its authid is 2, taken from position row
		// 0.
		clickRow(pick.findViewById(R.id.rv_gangwei), 0);
		assertEquals("添加成功", toast());
		assertTrue(pick.isFinishing());
		JsonObject child = user("xiaoli");
		assertEquals(1, child.get("pid").getAsInt());
		assertEquals(2, child.get("authid").getAsInt());
		assertEquals(2, rows(list, R.id.recyclerview));

		// Logs out and then logs in as the child with the shop's phone, the child's login name and
		// its password. Reaching MainActivity means the login succeeded.
		SPutils.loginOut(RuntimeEnvironment.getApplication());
		LoginChildActivity login = start(LoginChildActivity.class);
		type(login, R.id.et_login_phone, "13800000001");
		type(login, R.id.et_login_phonechild, "xiaoli");
		type(login, R.id.et_login_psw, "abc123");
		click(login, R.id.bt_login);
		follow(login, MainActivity.class);
		assertEquals("小李", SPutils.getCurrentUser(RuntimeEnvironment.getApplication()).getUser().getUser_nickname());
		// A new position form lists the functions the user may hand on: those of its own position.
		SelectjobActivity job = start(mode(SelectjobActivity.class, "新建岗位"), SelectjobActivity.class);
		assertEquals(8, rows(job, R.id.listview));
	}

	/**
	 * "dianyuan01" is the existing sub-account's login name; the duplicate is refused with a toast
	 * and the users table keeps its size.
	 */
	@Test
	public void refusesASecondSubAccountWithTheSameLoginName() {
		loginAs(1);
		Intent i = mode(GangWeiGuanliActivity.class, "选择岗位").putExtra("name", "dianyuan01").putExtra("mima", "111111").putExtra("nicheng", "x");
		GangWeiGuanliActivity pick = start(i, GangWeiGuanliActivity.class);
		int users = backend.table("users").size();
		clickRow(pick.findViewById(R.id.rv_gangwei), 0);
		assertEquals("该用户名已存在", toast());
		assertEquals(users, backend.table("users").size());
	}

	@Test
	public void changesNicknameLoginNameAndPassword() {
		loginAs(1);
		AccountmanagementActivity list = start(AccountmanagementActivity.class);
		AccountmanagementInfoActivity info = info(list, 0);
		assertEquals("dianyuan01", text(info, R.id.tv_dengluming));
		int[] rows = {R.id.ll_nicheng, R.id.ll_dengluming, R.id.ll_mima};
		String[] values = {"老王", "wang02", "newpass1"};
		// One edit screen serves all three fields, chosen by which info row is clicked. Each save
		// must close it before the next field is edited.
		for (int i = 0; i < rows.length; i++) {
			click(info, rows[i]);
			XiuGaiZiZhangHaoXinXiActivity edit = follow(info, XiuGaiZiZhangHaoXinXiActivity.class);
			type(edit, R.id.et_text, values[i]);
			click(edit, R.id.bt_wc);
			assertTrue(edit.isFinishing());
		}
		JsonObject u = backend.find("users", 2);
		assertEquals("老王", u.get("user_nickname").getAsString());
		assertEquals("wang02", u.get("mobile").getAsString());
		assertEquals("newpass1", u.get("user_pass").getAsString());
		// The list and the info screen, both still open, must show the new values without being
		// restarted.
		assertEquals("老王", text(row(list.findViewById(R.id.recyclerview), 0), R.id.tv_name));
		assertEquals("wang02", text(info, R.id.tv_dengluming));
	}

	@Test
	public void refusesAPasswordOutsideSixToTwenty() {
		loginAs(1);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), XiuGaiZiZhangHaoXinXiActivity.class).putExtra("uid", "2").putExtra("title", "修改密码");
		XiuGaiZiZhangHaoXinXiActivity edit = start(i, XiuGaiZiZhangHaoXinXiActivity.class);
		// Five characters is below the six-character minimum, so user 2 keeps the previous
		// password.
		type(edit, R.id.et_text, "12345");
		click(edit, R.id.bt_wc);
		assertEquals("密码位6-20数字或字母组合", toast());
		assertEquals("654321", backend.find("users", 2).get("user_pass").getAsString());
	}

	@Test
	public void removesASubAccountFromItsPageAndFromTheList() {
		loginAs(1);
		// A second sub-account is inserted from a deep copy of user 2, and the row insert returns
		// gives its id. The list then shows two rows, one of which is removed from its detail page
		// and the other from the list.
		int copy = backend.insert("users", backend.find("users", 2).deepCopy()).get("id").getAsInt();
		AccountmanagementActivity list = start(AccountmanagementActivity.class);
		assertEquals(2, rows(list, R.id.recyclerview));
		AccountmanagementInfoActivity info = info(list, 0);
		click(info, R.id.bt_yichu);
		assertTrue(info.isFinishing());
		assertEquals(1, rows(list, R.id.recyclerview));
		row(list.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_delete).performClick();
		settle();
		assertEquals(0, rows(list, R.id.recyclerview));
		assertNull(backend.find("users", 2));
		assertNull(backend.find("users", copy));
	}

	/**
	 * User 1's shop has two positions; a position's function titles are shown joined by commas.
	 */
	@Test
	public void listsPositions() {
		loginAs(1);
		GangWeiGuanliActivity a = start(mode(GangWeiGuanliActivity.class, "岗位管理"), GangWeiGuanliActivity.class);
		assertEquals(2, rows(a, R.id.rv_gangwei));
		View r = row(a.findViewById(R.id.rv_gangwei), 1);
		assertEquals("店员", text(r, R.id.tv_gangwei));
		assertEquals("商品管理,订单管理", text(r, R.id.tv_quanxian));
	}

	@Test
	public void createsEditsAndDeletesAPosition() {
		loginAs(1);
		GangWeiGuanliActivity list = start(mode(GangWeiGuanliActivity.class, "岗位管理"), GangWeiGuanliActivity.class);
		click(list, R.id.bt_xinjian);
		SelectjobActivity job = follow(list, SelectjobActivity.class);
		type(job, R.id.et_name, "收银");
		click(job, R.id.bt_xinjian);
		assertEquals("请选择权限", toast());
		// Functions are chosen by tapping rows 2 and 3. The new position is saved as id 3 with
		// their titles joined by commas.
		row(job.findViewById(R.id.listview), 2).performClick();
		row(job.findViewById(R.id.listview), 3).performClick();
		click(job, R.id.bt_xinjian);
		assertTrue(job.isFinishing());
		JsonObject p = backend.find("positions", 3);
		assertEquals("收银", p.get("title").getAsString());
		assertEquals("订单管理,收入管理", p.get("authtitle").getAsString());

		// Edit mode takes the position id through "gid". The same intent is reused afterwards to
		// open the screen again and delete that position.
		Intent edit = mode(SelectjobActivity.class, "编辑岗位").putExtra("gid", "3");
		job = start(edit, SelectjobActivity.class);
		type(job, R.id.et_name, "收银员");
		row(job.findViewById(R.id.listview), 0).performClick();
		click(job, R.id.bt_xinjian);
		assertEquals("收银员", p.get("title").getAsString());
		assertEquals("1", p.get("auth").getAsString());

		job = start(edit, SelectjobActivity.class);
		click(job, R.id.bt_delete);
		assertNull(backend.find("positions", 3));
	}

	/**
	 * Picking position row 0 from the detail screen sets authid 2. Both the detail screen and the
	 * list row behind it show the new position name.
	 */
	@Test
	public void givesASubAccountAnotherPosition() {
		loginAs(1);
		AccountmanagementActivity list = start(AccountmanagementActivity.class);
		AccountmanagementInfoActivity info = info(list, 0);
		click(info, R.id.ll_gangwei);
		GangWeiGuanliActivity pick = follow(info, GangWeiGuanliActivity.class);
		clickRow(pick.findViewById(R.id.rv_gangwei), 0);
		assertEquals(2, backend.find("users", 2).get("authid").getAsInt());
		assertEquals("店长", text(info, R.id.tv_gangwei));
		assertEquals("店长", text(row(list.findViewById(R.id.recyclerview), 0), R.id.tv_gangwei));
	}
}
