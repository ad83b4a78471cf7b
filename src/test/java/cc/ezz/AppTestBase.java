/*
 * Base for the Robolectric screen tests. Before each test a fresh service comes from
 * ServiceStandIn.start(), and after each test it is stopped. Subclasses drive activities with
 * open, idle, waitFor, next and toast. open builds, sets up and idles an activity. waitFor
 * alternates main-looper idles with short sleeps, and next turns a missing started intent into a
 * failure.
 */
package cc.ezz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import cc.ezz.standin.ServiceStandIn;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric against the service stand-in on 127.0.0.1:8090. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ServiceStandIn service;

	@Before
	public void startService() throws Exception {
		service = ServiceStandIn.start();
	}

	@After
	public void stopService() throws Exception {
		// The screens' background tasks finish against this test's service, not the next one's.
		final CountDownLatch drained = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one by one in order, so this runnable runs only after every
		// AsyncTask queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				drained.countDown();
			}
		});
		// The result of await is ignored, so a task still stuck after 20 s delays teardown without
		// failing it.
		drained.await(20, TimeUnit.SECONDS);
		service.stop();
		// verCode is static, so it is cleared to keep one test's value out of the next.
		ServiceStandIn.verCode = null;
	}

	protected <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		// setClass overrides any component on the passed intent, so callers can pass an intent
		// built without a class.
		T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs posted work until the condition holds; fails after 10 s. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// 200 tries with a 50 ms sleep between them give the 10 s limit.
		for (int i = 0; i < 200; i++) {
			idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("condition not reached");
	}

	/** The next screen the activity starts, waiting for background work. */
	protected static Intent next(Activity activity) throws Exception {
		// A null from waitForNext is turned into a test failure.
		Intent next = StartApp.waitForNext(activity);
		if (next == null) {
			throw new AssertionError("no screen started");
		}
		return next;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
