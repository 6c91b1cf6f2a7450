/*
 * Checks where the splash screen sends each kind of user: on first run to the guide and then
 * welcome, and on later runs to welcome unless user 1, who has a shop, is logged in and goes to
 * main.
 */
package com.evnorix.entry;

import com.evnorix.cosmeticsmerchants.GuideActivity;
import com.evnorix.cosmeticsmerchants.LoginActivity;
import com.evnorix.cosmeticsmerchants.MainActivity;
import com.evnorix.cosmeticsmerchants.QiDongActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.WelComeActivity;
import com.evnorix.testutil.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

	/**
	 * Starts the splash and waits until it finishes routing.
	 */
	private QiDongActivity launch() {
		final QiDongActivity splash = start(QiDongActivity.class);
		waitFor("the splash to route", splash::isFinishing);
		return splash;
	}

	@Test
	public void firstRunShowsGuideThenWelcome_loggedInWithShopGoesToMain() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
				"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
		GuideActivity guide = follow(launch(), GuideActivity.class);
		click(guide, R.id.btn_guide_enter);
		WelComeActivity welcome = follow(guide, WelComeActivity.class);
		click(welcome, R.id.bt_login);
		follow(welcome, LoginActivity.class);

		// The guide appears only on the first run. User 3 still lands on welcome, while user 1
		// reaches main.
		follow(launch(), WelComeActivity.class);
		loginAs(3);
		follow(launch(), WelComeActivity.class);
		loginAs(1);
		follow(launch(), MainActivity.class);
	}
}
