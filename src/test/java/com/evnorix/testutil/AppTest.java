package com.evnorix.testutil;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnorix.backend.Backend;
import com.evnorix.base.App;
import com.evnorix.bean.User;
import com.evnorix.utils.SPutils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against a fresh backend stand-in for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Backend backend;
	private final java.util.List<org.robolectric.android.controller.ActivityController<?>> started = new java.util.ArrayList<>();

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start();
		App.BASEURL = backend.baseUrl();
	}

	@After
	public void stopBackend() {
		// Screens left open would stay on the EventBus and answer the next test's events.
		for (org.robolectric.android.controller.ActivityController<?> c : started) {
			try {
				c.pause().stop();
			} catch (Throwable ignored) {
			}
			try {
				c.destroy();
			} catch (Throwable ignored) {
			}
		}
		backend.stop();
	}

	/** Runs the main looper until the condition holds (the HTTP answers come on other threads). */
	protected void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Lets the requests in flight finish and their answers run. */
	protected void settle() {
		long end = System.currentTimeMillis() + 600;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Saves the user of the given backend row as logged in, with a token and the shop, as login does. */
	protected User loginAs(int userId) {
		JsonObject row = backend.find("users", userId);
		JsonObject data = new JsonObject();
		data.addProperty("token", backend.newToken(userId));
		data.add("user", row);
		User user = new Gson().fromJson(data, User.class);
		SPutils.setCurrentUser(RuntimeEnvironment.getApplication(), user);
		SPutils.putString(RuntimeEnvironment.getApplication(), "shopid", row.get("shopid").getAsString());
		return user;
	}

	protected <T extends Activity> T start(Class<T> cls) {
		return start(new Intent(RuntimeEnvironment.getApplication(), cls), cls);
	}

	protected <T extends Activity> T start(Intent intent, Class<T> cls) {
		org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		started.add(c);
		T a = c.get();
		settle();
		return a;
	}

	/** Checks that the activity started the expected screen next, and starts it the same way. */
	protected <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return start(next, expected);
	}

	protected void click(Activity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	protected void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Lays the list out and returns the row at the position. */
	protected View row(RecyclerView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	protected void clickRow(RecyclerView list, int position) {
		row(list, position).performClick();
		settle();
	}

	/** A new small picture file of one colour, as the image pickers return. */
	protected String pictureFile(int colour) throws java.io.IOException {
		java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "pic" + System.nanoTime() + ".png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
			android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(colour);
			bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getPath();
	}

	/** Answers the image picker the activity opened for a result with these paths ("result"). */
	protected void answerPicker(Activity a, String... paths) {
		Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new java.util.ArrayList<>(java.util.Arrays.asList(paths))));
		settle();
	}

	/** Hands the result the finished screen set back to the screen that started it for a result. */
	protected void returnResult(Activity caller, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		settle();
	}

	/** Taps the view showing this text in the dialog shown last (picker 确定, confirm buttons). */
	protected void tapInDialog(String label) {
		assertTrue("no " + label + " in the dialog", tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
		settle();
	}

	private static boolean tapText(View v, String label) {
		if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v.performClick();
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			if (tapText(((android.view.ViewGroup) v).getChildAt(i), label)) return true;
		}
		return false;
	}
}
