package cc.ezz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start: runs the manifest's launcher activity under Robolectric, then each
 * screen the app asks for, until one asks for no other; prints each screen and its visible texts.
 * Run: mvn -q test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first launcher match; a manifest with no launcher activity throws
		// IndexOutOfBoundsException here.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		// A resolved intent has no component yet, and run() reads the class name from it.
		launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Activity activity = run(launch);
		// Ends only when a screen starts no explicit activity within the wait; screens that start
		// each other in a cycle run for ever.
		while (true) {
			Intent next = waitForNext(activity);
			if (next == null) {
				break;
			}
			activity = run(next);
		}
	}

	/** Builds the screen an intent names and prints it. */
	public static Activity run(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Drains work posted during create and resume so the texts read below are the ones shown.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("screen: " + type.getSimpleName());
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("texts: " + texts);
		return activity;
	}

	/** Runs posted work and background tasks until the activity starts another, or 10 s pass. */
	public static Intent waitForNext(Activity activity) throws InterruptedException {
		// 100 rounds of 100 ms sleep give the 10 s limit.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			// An intent without a component is dropped, because getNextStartedActivity takes it
			// off the queue.
			if (next != null && next.getComponent() != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	private static void collect(View view, StringBuilder texts) {
		// isShown is false when this view or any ancestor is not visible, so a hidden subtree is
		// skipped whole.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
