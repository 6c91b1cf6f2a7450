/*
 * Covers the "me" tab and the screens reached from it or from settings. It checks profile edits
 * that survive a fresh login, avatar upload and its failure, and phone and password changes
 * guarded by SMS codes. It also checks cache clearing, the push switch, logout, sub-account
 * limits, payout account binding, feedback, the chat list, the tutorial and server-side logout.
 * SMS codes are read back from the backend's sms table, and wrong() makes a code that cannot
 * match. Each logout is checked through the next started intent and the login flag.
 */
package com.evnorix.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnorix.cosmeticsmerchants.BindingaccountActivity;
import com.evnorix.cosmeticsmerchants.ChangeLoginPassword;
import com.evnorix.cosmeticsmerchants.ChangeLoginPassword2Activity;
import com.evnorix.cosmeticsmerchants.ChangeNameActivity;
import com.evnorix.cosmeticsmerchants.ChangePhoneActivity;
import com.evnorix.cosmeticsmerchants.ChangePhoneconfirmActivity;
import com.evnorix.cosmeticsmerchants.ChangePhonenextActivity;
import com.evnorix.cosmeticsmerchants.FeedBackActivity;
import com.evnorix.cosmeticsmerchants.LoginActivity;
import com.evnorix.cosmeticsmerchants.MainActivity;
import com.evnorix.cosmeticsmerchants.MyIMActivity;
import com.evnorix.cosmeticsmerchants.OpenshoptutorialActivity;
import com.evnorix.cosmeticsmerchants.PersonalActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.SelectstoreActivity;
import com.evnorix.cosmeticsmerchants.SettingActivity;
import com.evnorix.cosmeticsmerchants.WelComeActivity;
import com.evnorix.cosmeticsmerchants.ZhiFuHaoBangDingActivity;
import com.evnorix.fragment.faxiansj.ProjectUtils;
import com.evnorix.share.Datas;
import com.evnorix.testutil.AppTest;
import com.evnorix.utils.SPutils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab and the screens it leads to. */
public class MeTest extends AppTest {

	/**
	 * Storage permissions granted before any test that picks or writes an image file.
	 */
	private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/**
	 * Clicks a view by id inside the latest dialog and lets the resulting work run.
	 */
	private void clickDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		settle();
	}

	/**
	 * Reads the code of the last row in the sms table, so it must be called after the screen has
	 * requested a code; it returns the most recent one.
	 */
	private String smsCode() {
		JsonArray sms = backend.table("sms");
		return sms.get(sms.size() - 1).getAsJsonObject().get("code").getAsString();
	}

	/**
	 * Returns a six-digit code that differs from the given one: "000000" gives "111111", and any
	 * other code gives "000000".
	 */
	private static String wrong(String code) {
		return "000000".equals(code) ? "111111" : "000000";
	}

	private void assertLoggedOutTo(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(WelComeActivity.class.getName(), next.getComponent().getClassName());
		// The flags are compared exactly, so the logout intent must carry NEW_TASK and CLEAR_TASK
		// and no other flag.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
		assertFalse(SPutils.isLogin(from));
	}

	/** Logs in on the login screen; true when it reaches the store selection. */
	private boolean login(String phone, String password) {
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.et_login_phone, phone);
		type(a, R.id.et_login_psw, password);
		click(a, R.id.bt_login);
		Intent next = shadowOf(a).getNextStartedActivity();
		// A login that starts nothing, or starts any other screen, counts as a failure.
		return next != null && next.getComponent().getClassName().equals(SelectstoreActivity.class.getName());
	}

	@Test
	public void meTabShowsTheLoggedInUser() {
		loginAs(1);
		MainActivity main = start(MainActivity.class);
		RadioGroup tabs = main.findViewById(R.id.rg_tab);
		// Finds the tab by its label and clicks it; every child of the tab group is cast to
		// TextView.
		for (int i = 0; i < tabs.getChildCount(); i++) if ("我的".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
		settle();
		// The parent of tv_setting is taken as the root of the me tab.
		View me = (View) main.findViewById(R.id.tv_setting).getParent();
		assertEquals(View.VISIBLE, me.getVisibility());
		assertEquals("美妆小店", text(me, R.id.tv_name));
		assertEquals("13800000001", text(me, R.id.tv_phone));
		click(main, R.id.tv_setting);
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void changesAvatarSexBirthdayAndNicknameKeptAfterRestart() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		loginAs(1);
		MainActivity main = start(MainActivity.class);
		PersonalActivity p = start(PersonalActivity.class);
		click(p, R.id.ll_sex);
		clickDialog(R.id.tv_pz);
		click(p, R.id.ll_bri);
		// Confirming the birthday dialog without changes saves today's date, which is asserted
		// below in yyyy-MM-dd form.
		tapInDialog("确定");
		click(p, R.id.ll_nicheng);
		ChangeNameActivity name = follow(p, ChangeNameActivity.class);
		type(name, R.id.et_name, "花颜店主");
		click(name, R.id.tv_title_right);
		// The new nickname must appear on the already-open me tab without a restart.
		assertEquals("花颜店主", text((View) main.findViewById(R.id.tv_setting).getParent(), R.id.tv_name));
		click(p, R.id.ll_photo);
		clickDialog(R.id.tv_xz);
		answerPicker(p, pictureFile(Color.RED));
		// First waits for the backend to store a non-empty avatar, then waits for the me tab's
		// refetch to copy that same value into the saved user.
		waitFor("avatar upload", () -> !backend.find("users", 1).get("avatar").getAsString().isEmpty());
		String avatar = backend.find("users", 1).get("avatar").getAsString();
		waitFor("me tab refetch", () -> avatar.equals(SPutils.getCurrentUser(main).getUser().getAvatar()));

		// Logging in again and opening a new PersonalActivity shows that sex, birthday and
		// nickname were kept.
		loginAs(1);
		p = start(PersonalActivity.class);
		assertEquals("男", text(p, R.id.tv_personal_sex));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(p, R.id.tv_personal_bri));
		assertEquals("花颜店主", text(p, R.id.tv_personal_name));
		assertEquals(avatar, SPutils.getCurrentUser(p).getUser().getAvatar());
	}

	@Test
	public void anAvatarThatCannotBeCompressedIsReported() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		loginAs(1);
		PersonalActivity p = start(PersonalActivity.class);
		click(p, R.id.ll_photo);
		clickDialog(R.id.tv_xz);
		String gone = pictureFile(Color.RED);
		// The picture file is deleted before it is handed to the picker, so the avatar cannot be
		// compressed and the failure toast is expected.
		assertTrue(new File(gone).delete());
		answerPicker(p, gone);
		waitFor("the failure message", () -> "头像上传失败".equals(toast()));
	}

	@Test
	public void changesThePhoneWithSmsCodesThenLogsInWithIt() {
		loginAs(1);
		PersonalActivity p = start(PersonalActivity.class);
		click(p, R.id.ll_phone);
		ChangePhoneActivity intro = follow(p, ChangePhoneActivity.class);
		click(intro, R.id.bt_changephone);
		ChangePhonenextActivity old = follow(intro, ChangePhonenextActivity.class);
		type(old, R.id.et_changephone_phone, "13800000001");
		click(old, R.id.tv_changephone_yzm);
		type(old, R.id.et_changephone_yzm, smsCode());
		click(old, R.id.bt_next);
		ChangePhoneconfirmActivity confirm = follow(old, ChangePhoneconfirmActivity.class);
		type(confirm, R.id.et_changephone_phone, "13900000009");
		click(confirm, R.id.tv_changephone_yzm);
		// A wrong code must be rejected with a toast and leave the stored mobile unchanged; the
		// correct code then logs the user out, and the new number logs in with the old password.
		type(confirm, R.id.et_changephone_yzm, wrong(smsCode()));
		click(confirm, R.id.bt_ok);
		assertEquals("验证码错误", toast());
		assertEquals("13800000001", backend.find("users", 1).get("mobile").getAsString());
		type(confirm, R.id.et_changephone_yzm, smsCode());
		click(confirm, R.id.bt_ok);
		assertLoggedOutTo(confirm);
		assertEquals("13900000009", backend.find("users", 1).get("mobile").getAsString());
		assertTrue(login("13900000009", "123456"));
	}

	@Test
	public void changesThePasswordWithAnSmsCodeThenOnlyTheNewOneLogsIn() {
		loginAs(1);
		SettingActivity s = start(SettingActivity.class);
		click(s, R.id.tv_changemima);
		ChangeLoginPassword step1 = follow(s, ChangeLoginPassword.class);
		type(step1, R.id.et_chamgen_login_phone, "13800000001");
		click(step1, R.id.tv_chamgen_login_yzm);
		// The wrong code is refused before step 2 opens. After the change and logout, the old
		// password fails with the error toast and only newpw88 logs in.
		type(step1, R.id.et_chamgen_login_yzm, wrong(smsCode()));
		click(step1, R.id.bt_next);
		assertEquals("验证码错误", toast());
		type(step1, R.id.et_chamgen_login_yzm, smsCode());
		click(step1, R.id.bt_next);
		ChangeLoginPassword2Activity step2 = follow(step1, ChangeLoginPassword2Activity.class);
		type(step2, R.id.et_news_pwd, "newpw88");
		type(step2, R.id.et_news_pwd_ag, "newpw88");
		click(step2, R.id.bt_next);
		assertLoggedOutTo(step2);
		assertFalse(login("13800000001", "123456"));
		assertEquals("用户名或密码错误", toast());
		assertTrue(login("13800000001", "newpw88"));
	}

	@Test
	public void settingsClearTheCacheSwitchPushAndLogOut() throws Exception {
		loginAs(1);
		// A 4096-byte file makes the cache size text differ from "0.0KB"; clearing must leave the
		// cache directory empty.
		try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin"))) {
			out.write(new byte[4096]);
		}
		SettingActivity s = start(SettingActivity.class);
		assertNotEquals("0.0KB", text(s, R.id.tv_huancun));
		click(s, R.id.ll_huancun);
		assertEquals("清理完成", toast());
		assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);
		assertTrue(((android.widget.CheckBox) s.findViewById(R.id.cb_xiaoxi)).isChecked());
		click(s, R.id.cb_xiaoxi);
		// Unchecking push stores "-1" under "JPush", and a fresh SettingActivity reads it back as
		// unchecked; checking it again stores "1".
		assertEquals("-1", SPutils.getString(s, "JPush"));
		s = start(SettingActivity.class);
		assertFalse(((android.widget.CheckBox) s.findViewById(R.id.cb_xiaoxi)).isChecked());
		click(s, R.id.cb_xiaoxi);
		assertEquals("1", SPutils.getString(s, "JPush"));
		click(s, R.id.tv_tuichu);
		clickDialog(R.id.confirm);
		assertLoggedOutTo(s);
		// Logout through the confirm dialog also clears "shopid" to an empty string.
		assertEquals("", SPutils.getString(s, "shopid"));
	}

	@Test
	public void aSubAccountCannotManageAccountsPasswordOrPhone() {
		// User 2 is a sub-account: account management and password rows are hidden, and the phone
		// row shows a toast and starts no screen.
		loginAs(2);
		SettingActivity s = start(SettingActivity.class);
		assertEquals(View.GONE, s.findViewById(R.id.tv_guanli).getVisibility());
		assertEquals(View.GONE, s.findViewById(R.id.tv_changemima).getVisibility());
		PersonalActivity p = start(PersonalActivity.class);
		assertEquals("登录名", text(p, R.id.tv_phone_tishi));
		click(p, R.id.ll_phone);
		assertEquals("子账号暂未有该权限", toast());
		assertNull(shadowOf(p).getNextStartedActivity());
	}

	@Test
	public void bindsAlipayFromSettingsAndWechatFromWithdrawal() {
		loginAs(1);
		SettingActivity s = start(SettingActivity.class);
		click(s, R.id.ll_zfb);
		ZhiFuHaoBangDingActivity zfb = follow(s, ZhiFuHaoBangDingActivity.class);
		click(zfb, R.id.bt_tijiao);
		assertEquals("请输入支付宝账号", toast());
		type(zfb, R.id.et_zhanghao, "pay@example.com");
		type(zfb, R.id.et_name, "李花");
		click(zfb, R.id.bt_tijiao);
		assertTrue(zfb.isFinishing());
		// The WeChat binding screen is started with "id" set to the WeChat label; both screens
		// write their account and name into shop 1.
		Intent wx = new Intent(RuntimeEnvironment.getApplication(), BindingaccountActivity.class).putExtra("id", "微信");
		BindingaccountActivity bind = start(wx, BindingaccountActivity.class);
		type(bind, R.id.et_zhanghao, "wx_lihua");
		type(bind, R.id.et_xingming, "李花");
		click(bind, R.id.bt_tijiao);
		assertTrue(bind.isFinishing());
		JsonObject shop = backend.find("shops", 1);
		assertEquals("pay@example.com", shop.get("alipay").getAsString());
		assertEquals("李花", shop.get("truename").getAsString());
		assertEquals("wx_lihua", shop.get("wechatnumber").getAsString());
		assertEquals("李花", shop.get("wxtruename").getAsString());
	}

	@Test
	public void sendsFeedbackWithTextAndAnImage() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		loginAs(1);
		FeedBackActivity f = start(FeedBackActivity.class);
		// Submitting checks content first and the image second, with a toast for each.
		click(f, R.id.bt_tijiao);
		assertEquals("内容不能为空", toast());
		type(f, R.id.et_content, "希望增加批量发货");
		click(f, R.id.bt_tijiao);
		assertEquals("请选择图片", toast());
		RecyclerView grid = f.findViewById(R.id.rv_fankui);
		// Grid row 0 opens the picker; the grid then has 2 items, and the saved feedback row holds
		// one image.
		row(grid, 0).performClick();
		answerPicker(f, pictureFile(Color.BLUE));
		waitFor("image added", () -> grid.getAdapter().getItemCount() == 2);
		click(f, R.id.bt_tijiao);
		assertTrue(f.isFinishing());
		JsonObject fb = backend.table("feedback").get(0).getAsJsonObject();
		assertEquals("希望增加批量发货", fb.get("title").getAsString());
		assertEquals(1, fb.getAsJsonArray("img").size());
	}

	@Test
	public void opensTheChatList() {
		loginAs(1);
		MyIMActivity a = start(MyIMActivity.class);
		assertEquals("聊天", text(a, R.id.tv_title));
		// The chat screen must place exactly one child in its parent container.
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.parent)).getChildCount());
	}

	@Test
	public void opensTheOpeningTutorial() {
		loginAs(1);
		OpenshoptutorialActivity a = start(OpenshoptutorialActivity.class);
		assertEquals(Datas.alldatas.size(), ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
		// The size check keeps the count comparison from passing when both sides are zero.
		assertTrue(Datas.alldatas.size() > 0);
	}

	@Test
	public void projectUtilsLogsOutOnTheServerToo() {
		loginAs(1);
		// The token is read before logout, because doExit clears the saved user; afterwards the
		// backend must no longer hold that token.
		String token = SPutils.getCurrentUser(RuntimeEnvironment.getApplication()).getToken();
		SettingActivity s = start(SettingActivity.class);
		ProjectUtils.doExit(s, false);
		settle();
		assertLoggedOutTo(s);
		assertFalse(backend.tokens.containsKey(token));
	}
}
