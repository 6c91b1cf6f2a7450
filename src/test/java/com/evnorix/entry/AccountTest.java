/*
 * Runs the entry flows (registration, main and sub-account login, and password reset) through
 * their screens under Robolectric, checking toasts and the backend's users and sms tables. Each
 * step types into fields, clicks, waits for the server's answer or a started activity, and then
 * follows that activity, so screens are taken in the order the app opens them. logIn() ends the
 * registration, main-login and reset flows at store selection.
 */
package com.evnorix.entry;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.evnorix.cosmeticsmerchants.ForgotpasswordActivity;
import com.evnorix.cosmeticsmerchants.ForgotpasswordnextActivity;
import com.evnorix.cosmeticsmerchants.LoginActivity;
import com.evnorix.cosmeticsmerchants.LoginChildActivity;
import com.evnorix.cosmeticsmerchants.MainActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.RegisteredActivity;
import com.evnorix.cosmeticsmerchants.RegisterednextActivity;
import com.evnorix.cosmeticsmerchants.SelectstoreActivity;
import com.evnorix.cosmeticsmerchants.WebviewActivity;
import com.evnorix.cosmeticsmerchants.WelComeActivity;
import com.evnorix.testutil.AppTest;
import com.evnorix.utils.SPutils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

	/** Waits for the SMS the backend sent and returns its code. */
	private String smsCode(String phone) {
		// After checking the last sms row went to this phone, the code is taken from that row, not
		// from the screen.
		waitFor("the SMS code", () -> "证码码发送成功".equals(toast()));
		JsonArray sms = backend.table("sms");
		JsonObject last = sms.get(sms.size() - 1).getAsJsonObject();
		assertEquals(phone, last.get("phone").getAsString());
		return last.get("code").getAsString();
	}

	/**
	 * Peeks at the started intent rather than taking it.
	 */
	private void waitForNext(Activity a) {
		waitFor("the next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
	}

	/**
	 * Only the password is typed, so the phone field must already hold the number, as it does
	 * after registration or reset.
	 */
	private SelectstoreActivity logIn(LoginActivity login, String password) {
		type(login, R.id.et_login_psw, password);
		click(login, R.id.bt_login);
		waitForNext(login);
		return follow(login, SelectstoreActivity.class);
	}

	@Test
	public void registerWithSmsCode() {
		// A different saved phone is set first, so the later check shows that registration
		// replaced it with the new number.
		SPutils.putString(RuntimeEnvironment.getApplication(), "loginPhone", "13800000001");
		WelComeActivity welcome = start(WelComeActivity.class);
		click(welcome, R.id.bt_register);
		RegisteredActivity reg = follow(welcome, RegisteredActivity.class);
		click(reg, R.id.ll_xieyi);
		WebviewActivity agreement = follow(reg, WebviewActivity.class);
		waitFor("the agreement", () -> "用户注册协议".equals(text(agreement, R.id.tv_title)));
		((TabLayout) reg.findViewById(R.id.tl_STL)).getTabAt(1).select();
		type(reg, R.id.et_reg_phone, "13900000009");
		click(reg, R.id.tv_reg_yzm);
		String code = smsCode("13900000009");
		// Picks a code sure to differ from the real one: 111111 if the real code is 000000,
		// otherwise 000000.
		type(reg, R.id.et_reg_yzm, code.equals("000000") ? "111111" : "000000");
		click(reg, R.id.bt_next);
		waitFor("the wrong code refused", () -> "验证码错误".equals(toast()));
		type(reg, R.id.et_reg_yzm, code);
		click(reg, R.id.bt_next);
		waitForNext(reg);
		RegisterednextActivity next = follow(reg, RegisterednextActivity.class);
		type(next, R.id.et_reg_psw, "abc123");
		// On this screen the field with id et_login_phone takes the nickname.
		type(next, R.id.et_login_phone, "小美");
		click(next, R.id.bt_reg);
		waitForNext(next);
		LoginActivity login = follow(next, LoginActivity.class);
		assertEquals("13900000009", text(login, R.id.et_login_phone));
		JsonArray users = backend.table("users");
		JsonObject user = users.get(users.size() - 1).getAsJsonObject();
		assertEquals("13900000009", user.get("mobile").getAsString());
		assertEquals("小美", user.get("user_nickname").getAsString());
		assertEquals(1, user.get("isstudent").getAsInt());
		logIn(login, "abc123");
	}

	@Test
	public void mainAccountLogsInToStoreSelection() {
		LoginActivity login = start(LoginActivity.class);
		// An empty phone is refused at once with no wait. A wrong password waits for the server's
		// refusal and opens no screen.
		click(login, R.id.bt_login);
		assertEquals("手机号不能为空！", toast());
		type(login, R.id.et_login_phone, "13800000001");
		type(login, R.id.et_login_psw, "wrong");
		click(login, R.id.bt_login);
		waitFor("the server's refusal", () -> "用户名或密码错误".equals(toast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		SelectstoreActivity stores = logIn(login, "123456");
		RecyclerView list = stores.findViewById(R.id.list_store);
		// The main account owns three shops, and the phone is saved under loginPhone.
		waitFor("the shops", () -> list.getAdapter().getItemCount() == 3);
		assertEquals("13800000001", SPutils.getString(stores, "loginPhone"));
	}

	@Test
	public void subAccountLogsInToMain() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tv_title_right);
		LoginChildActivity child = follow(login, LoginChildActivity.class);
		type(child, R.id.et_login_phone, "13800000001");
		type(child, R.id.et_login_phonechild, "dianyuan01");
		type(child, R.id.et_login_psw, "654321");
		click(child, R.id.bt_login);
		waitForNext(child);
		follow(child, MainActivity.class);
		// A sub-account skips store selection: shop id 1 is saved and the user's pid is 1.
		assertEquals("1", SPutils.getString(child, "shopid"));
		assertEquals(1, SPutils.getCurrentUser(child).getUser().getPid());
	}

	@Test
	public void resetForgottenPasswordThenLogIn() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tv_wangjimima);
		ForgotpasswordActivity forgot = follow(login, ForgotpasswordActivity.class);
		type(forgot, R.id.et_psd_phone, "13800000002");
		click(forgot, R.id.tv_psd_yzm);
		type(forgot, R.id.et_psd_yzm, smsCode("13800000002"));
		click(forgot, R.id.bt_psdnext);
		waitForNext(forgot);
		ForgotpasswordnextActivity reset = follow(forgot, ForgotpasswordnextActivity.class);
		type(reset, R.id.et_reg_psw, "newpass1");
		type(reset, R.id.et_reg_psw2, "newpass1");
		click(reset, R.id.bt_psdmima);
		waitForNext(reset);
		login = follow(reset, LoginActivity.class);
		assertEquals("13800000002", text(login, R.id.et_login_phone));
		logIn(login, "newpass1");
	}
}
