/*
 * Grants the permissions the app asks for and optionally saves a login. It then follows the
 * launcher activity to the next activity it starts, and prints that screen's visible, non-empty
 * texts in view-tree order.
 */
package com.evnorix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorix.testutil.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the backend stand-in, then the app through its launcher intent,
 * and prints the screen it reaches with its visible texts. -Dapp.user=1 starts it logged in as that
 * user of the backend's seed.
 */
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
				"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
		String user = System.getProperty("app.user", "");
		if (!user.isEmpty()) {
			// Both settings are saved before launch, so the launch screen's first read already
			// sees them.
			com.evnorix.utils.SPutils.putString(RuntimeEnvironment.getApplication(), "guide", "0");
			loginAs(Integer.parseInt(user));
		}
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher class is taken from the intent's component, so the test follows whatever
		// activity the manifest declares.
		Activity screen = start(launch, Activity.class.getClassLoader().loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class));
		Activity splash = screen;
		// The launch screen finishes itself once it has routed, and its next started intent is the
		// screen that gets printed.
		waitFor("the launch screen to route", splash::isFinishing);
		Intent next = shadowOf(splash).getNextStartedActivity();
		screen = start(next, Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class));
		StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getSimpleName() + "\n");
		texts(screen.getWindow().getDecorView(), out);
		System.out.println(out);
	}

	private static void texts(View v, StringBuilder out) {
		// A hidden view is skipped together with its whole subtree, so only texts a user could see
		// are printed.
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append("  ").append(((TextView) v).getText()).append('\n');
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
	}
}
