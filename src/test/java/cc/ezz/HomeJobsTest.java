/*
 * Drives the splash screen, the home screen, the catalogue sync and the help centre under
 * Robolectric. It runs against ServiceStandIn, whose static fields verCode and dataDir choose what
 * the service answers. Each test opens activities through the base class helpers, uses waitFor for
 * background work, and then checks what the activity left behind: the intents it started, the
 * dialogs and toasts it showed, and the SharedPreferences and database rows it wrote. A test that
 * points dataDir elsewhere restores it in a finally block, so later tests read the usual data. The
 * help tests compare the screen with the answer file under src/main/assets.
 */
package cc.ezz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ezz.Activity.AccountPrepaidActivity;
import cc.ezz.Activity.ActSplashScreen;
import cc.ezz.Activity.HelpCenterActivity;
import cc.ezz.Activity.HelpcenterDetailActivity;
import cc.ezz.Activity.LoginActivity;
import cc.ezz.Activity.MainTypeActivity;
import cc.ezz.Activity.Personal_centerActivity;
import cc.ezz.Activity.PhoneUserActivity;
import cc.ezz.Activity.R;
import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.bean.GameVO;
import cc.ezz.bean.PruVO;
import cc.ezz.bean.UpdateVersoinVO;
import cc.ezz.sqllite.Dao.UpdateVersoinService;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.sqllite.biz.UpdateVersoinServiceBiz;
import cc.ezz.standin.ServiceStandIn;
import cc.ezz.syscontains.Webservice;
import cc.ezz.update.UpdateAndDown;
import cc.ezz.webinteface.ServiceInteface_GameList;
import cc.ezz.webinteface.ServiceInteface_Type;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

/** J2 update offer, J3 catalogue sync, J4 home screen, J17 help centre. */
public class HomeJobsTest extends AppTestBase {

	/**
	 * The updateId of the bundled catalogue. After the func 0 call the splash screen stores it in
	 * UPDATEINFO, and the sync test compares the stored ids against it.
	 */
	private static final String CATALOGUE_ID = "20120914184938";

	/**
	 * The Robolectric application context used for preferences, databases and direct service
	 * calls.
	 */
	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Opens the same private preferences file the app reads, found by the SharedPreferencesbean
	 * name.
	 */
	private static SharedPreferences prefs(String name) {
		return app().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Waits for the dialog, then checks its title and message before returning it. A test that
	 * clicks its buttons therefore knows it is acting on the update offer and not on some other
	 * dialog.
	 */
	private static AlertDialog updateDialog() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新", shadowOf(dialog).getTitle());
		assertEquals("当前版本:1.0\n发现新版:1.0, 是否更新?", shadowOf(dialog).getMessage());
		return dialog;
	}

	// ---- J2 ----

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		// A service version code of 2 makes the splash screen offer an update. With 1, as in
		// sameVersionOnTheServiceOffersNoUpdate, it offers none.
		ServiceStandIn.verCode = "2";
		final ActSplashScreen splash = open(ActSplashScreen.class);
		// The positive button starts the download. The installer intent is started only once the
		// download ends, so the next line polls for it.
		updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent install = shadowOf(splash).getNextStartedActivity();
		// The download is saved as ezz.apk at the root of external storage, and the installer
		// intent carries the file URI of that path.
		File apk = new File(Environment.getExternalStorageDirectory(), "ezz.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Byte-for-byte equality with the served file shows the whole response body was written,
		// not merely that a file exists.
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/ezz.apk").toPath()), Files.readAllBytes(apk.toPath()));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void failedDownloadClosesTheProgressAndInstallsNothing() throws Exception {
		ServiceStandIn.verCode = "2";
		// This directory holds only version.json. The version check still succeeds and the offer
		// appears, but no ezz.apk exists to serve.
		File noApk = Files.createTempDirectory("noapk").toFile();
		Files.copy(new File(ServiceStandIn.dataDir, "version.json").toPath(), new File(noApk, "version.json").toPath());
		// Keep the old directory so the finally block can put it back. Leaving the static field on
		// the temp directory would change what every later test is served.
		File dataDir = ServiceStandIn.dataDir;
		ServiceStandIn.dataDir = noApk; // the APK request is answered with an error status
		try {
			final ActSplashScreen splash = open(ActSplashScreen.class);
			updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The toast is the only sign the download failed. Waiting for it also places the
			// checks below after the failure handling.
			waitFor(() -> "连接不上服务器！！请稍后重试".equals(toast()));
			// UpdateAndDown keeps its progress dialog in the static field pBar, which is how the
			// test can see that it closed.
			assertFalse(UpdateAndDown.pBar.isShowing());
			assertNull(shadowOf(splash).getNextStartedActivity());
		} finally {
			ServiceStandIn.dataDir = dataDir;
		}
	}

	@Test
	public void notNowOnTheUpdateOfferOpensHome() throws Exception {
		ServiceStandIn.verCode = "2";
		ActSplashScreen splash = open(ActSplashScreen.class);
		// Declining goes straight to PhoneUserActivity and finishes the splash, as accepting does
		// for the installer.
		updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(PhoneUserActivity.class.getName(), next(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void sameVersionOnTheServiceOffersNoUpdate() throws Exception {
		// With equal version codes no dialog is built, so getLatestAlertDialog stays null and the
		// splash starts home directly.
		ServiceStandIn.verCode = "1";
		ActSplashScreen splash = open(ActSplashScreen.class);
		assertEquals(PhoneUserActivity.class.getName(), next(splash).getComponent().getClassName());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// ---- J3 ----

	@Test
	public void splashSyncsUpdateInfoAndHomeReloadsTheCatalogueWhenFlagged() throws Exception {
		// Waiting for the splash to start home means the update info has been fetched and stored
		// by the time the preferences are read.
		next(open(ActSplashScreen.class));
		SharedPreferences info = prefs(SharedPreferencesbean.UPDATEINFO);
		// func 0 with the bundled catalogue's id: stored, nothing flagged
		assertEquals(CATALOGUE_ID, info.getString(SharedPreferencesbean.UPDATEINFO_updateId, ""));
		// An add value of 1 means no reload is pending. The second launch below shows 0, the
		// flagged state.
		assertEquals(1, info.getInt(SharedPreferencesbean.UPDATEINFO_add, -1));
		// The stored version row is looked up by the catalogue id, so it exists only if the splash
		// saved it under that id.
		UpdateVersoinVO version = (UpdateVersoinVO) new UpdateVersoinService(app()).getdata(CATALOGUE_ID);
		assertEquals("1.0", version.getVersionId());

		// a device holding an older catalogue that lacks game 106
		info.edit().putString(SharedPreferencesbean.UPDATEINFO_updateId, "20120901000000").commit();
		// Removing game 106 from the local table makes the reload visible: the row returns only if
		// home really fetches the catalogue.
		UpdateVersoinServiceBiz biz = new UpdateVersoinServiceBiz(app());
		biz.gameservice.deletedata("106");
		// On this launch the stored id is older than the service's. The splash flags a reload,
		// stores the new id and keeps the previous one as lastUpdateId.
		Intent home = next(open(ActSplashScreen.class));
		assertEquals(0, info.getInt(SharedPreferencesbean.UPDATEINFO_add, -1));
		assertEquals(CATALOGUE_ID, info.getString(SharedPreferencesbean.UPDATEINFO_updateId, ""));
		assertEquals("20120901000000", info.getString(SharedPreferencesbean.UPDATEINFO_lastUpdateId, ""));

		// Home reads the flag and reloads in the background. The wait checks both outcomes,
		// because add returns to 1 and the 106 row reappears.
		open(PhoneUserActivity.class, home);
		waitFor(() -> info.getInt(SharedPreferencesbean.UPDATEINFO_add, -1) == 1 && biz.gameservice.getdataById("106") != null);
		// The reloaded row carries the game name from the service's catalogue, not a leftover
		// value.
		assertEquals("神仙道", biz.gameservice.getdataById("106").getGname());
	}

	@Test
	public void typeListFromTheServiceReplacesTheStoredOperators() throws Exception {
		UpdateVersoinServiceBiz biz = new UpdateVersoinServiceBiz(app());
		// Clearing the operators first means every row read back must have come from the service
		// call.
		biz.deletePru();
		// Type 2 is requested, and the same number is then used to read the rows back through
		// LocationBiz.getType.
		new ServiceInteface_Type().updateType(app(), "2");
		ArrayList<String> titles = new ArrayList<String>();
		for (Object o : new LocationBiz(app()).getType(2)) {
			titles.add(((PruVO) o).getTitle());
		}
		// The three operator names in stored order, as the service returns them.
		assertEquals("[腾讯游戏, 搜狐畅游, 光环游戏]", titles.toString());
	}

	@Test
	public void deletedProductsAndGamesLeaveTheCatalogue() throws Exception {
		// Init fills the local database with the catalogue, so products 501 to 503 and games 101
		// and 106 exist before anything is deleted.
		new LocationBiz(app()).Init();
		UpdateVersoinServiceBiz biz = new UpdateVersoinServiceBiz(app());
		// A null game id with product 502 removes only that product and its links to games.
		biz.deleteGameandProduct(null, "502");
		assertNull(biz.commodityservice.getProVo("502"));
		assertNotNull(biz.commodityservice.getProVo("501"));
		assertEquals(2, biz.gamecommservice.getdata("101").size()); // 501 and 503 stay linked to game 101
		// A game id with no product removes just game 106. Game 101 is kept, and so are its
		// product links.
		biz.deleteGameandProduct("106", null);
		assertNull(biz.gameservice.getdataById("106"));
		assertNotNull(biz.gameservice.getdataById("101"));
	}

	@Test
	public void gamesByIdsFromTheServiceRefreshTheStoredGames() throws Exception {
		new LocationBiz(app()).Init();
		UpdateVersoinServiceBiz biz = new UpdateVersoinServiceBiz(app());
		// Two rows with a placeholder name and logo and an early ctime_last are written over the
		// stored games, giving the refresh something to replace.
		ArrayList<GameVO> stale = new ArrayList<GameVO>();
		for (String gid : new String[] { "101", "106" }) {
			GameVO g = new GameVO();
			g.setGid(gid);
			g.setGname("old");
			g.setLogo("old.png");
			g.setCtime_last("20120101000000");
			stale.add(g);
		}
		biz.updateGame(stale);
		// A comma-separated id list fetches both games in one call and overwrites both rows, as
		// the name of 101 and the logo of 106 show.
		new ServiceInteface_GameList().updateType(app(), "101,106");
		assertEquals("QQ币", biz.gameservice.getdataById("101").getGname());
		assertEquals("images/game106.png", biz.gameservice.getdataById("106").getLogo());
	}

	@Test
	public void serviceCallsMadeTogetherEachGetTheirOwnReply() throws Exception {
		// Five service function numbers. Each reply's JSON echoes its func, which lets the test
		// match every reply to its request.
		final int[] funcs = { 0, 1, 6, 16, 17 };
		// One thread per call, so all five can wait at the barrier at the same time.
		ExecutorService threads = Executors.newFixedThreadPool(funcs.length);
		// Several rounds make a crossed reply more likely to appear than a single round would.
		for (int round = 0; round < 5; round++) {
			// A fresh barrier each round releases all five calls together, so they overlap inside
			// getRemoteInfo.
			final CyclicBarrier together = new CyclicBarrier(funcs.length);
			ArrayList<Future<String>> replies = new ArrayList<Future<String>>();
			for (final int func : funcs) {
				replies.add(threads.submit(() -> {
					together.await();
					return new JSONObject(Webservice.getRemoteInfo(app(), func, new JSONObject())).getString("func");
				}));
			}
			ArrayList<String> answered = new ArrayList<String>();
			for (Future<String> reply : replies) {
				// Futures are read in submission order, so the list follows funcs. A reply
				// delivered to the wrong caller would show up as a different func at that index.
				answered.add(reply.get());
			}
			assertEquals("[0, 1, 6, 16, 17]", answered.toString());
		}
		// Shutting down lets the pool threads end once the rounds are done.
		threads.shutdown();
	}

	// ---- J4 ----

	@Test
	public void homeShowsTheServiceBannersAndPlaysThemBackAndForth() throws Exception {
		// the banner task is held until home is created and laid out, then runs off the main thread
		final ArrayList<Runnable> held = new ArrayList<Runnable>();
		// Every AsyncTask home starts while opening is captured in held instead of run. This lets
		// the banner load be run later by hand on a plain thread.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		PhoneUserActivity home = open(PhoneUserActivity.class);
		// A null executor restores normal task running for anything started after this point.
		ShadowPausedAsyncTask.overrideExecutor(null);
		LinearLayout dots = (LinearLayout) home.findViewById(R.id.layout_linear_1);
		final ArrayList<Boolean> onMainThread = new ArrayList<Boolean>();
		// Records, for each dot added, whether it was added on the main thread. The listener is
		// set before the held task runs, so no addition is missed.
		dots.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewAdded(View parent, View child) {
				onMainThread.add(Looper.getMainLooper().isCurrentThread());
			}

			public void onChildViewRemoved(View parent, View child) {
			}
		});
		// Opening home started exactly one task: the banner load.
		assertEquals(1, held.size());
		// The task body runs on a new thread rather than the main looper. The check on
		// onMainThread below then shows that the views are posted back to the main thread.
		new Thread(held.get(0)).start();
		final ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
		// Wait until the adapter holds both banners and the pager has built at least one page.
		waitFor(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() > 0);
		ImageView first = (ImageView) pager.getChildAt(0);
		// Robolectric reports -1 for a drawable that was not created from a resource id.
		assertEquals(-1, shadowOf(first.getDrawable()).getCreatedFromResId()); // a downloaded bitmap, not b1
		// One dot per banner.
		assertEquals(2, dots.getChildCount());
		assertEquals("[true, true]", onMainThread.toString());

		// Advancing the main looper by 6 seconds lets the rotation step from page 0 to page 1. The
		// dot for page 1 is enabled and the other is disabled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(1, pager.getCurrentItem());
		assertTrue(dots.getChildAt(1).isEnabled());
		assertFalse(dots.getChildAt(0).isEnabled());
		// Another 6 seconds moves the pager from page 1 back to page 0 and enables the first dot
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(0, pager.getCurrentItem());
		assertTrue(dots.getChildAt(0).isEnabled());
	}

	@Test
	public void homeTilesOpenTheirScreensAndBackExits() throws Exception {
		// addAccount creates an account with this email, password and balance and returns its uid.
		// The recharge and personal centre intents must carry that uid.
		String uid = service.addAccount("home@example.com", "abc123", "20.00");
		LoginActivity login = open(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_editText_uname)).setText("home@example.com");
		((EditText) login.findViewById(R.id.login_editText_pwd)).setText("abc123");
		// A successful login finishes the login screen and stores the uid in USERINFO, where home
		// reads it for the account tiles.
		login.findViewById(R.id.login_button_login).performClick();
		assertTrue(login.isFinishing());

		PhoneUserActivity home = open(PhoneUserActivity.class);
		// Each tile starts one activity, and next takes it. Each following click is therefore
		// checked against its own intent only.
		home.findViewById(R.id.main1_relativeLayout3).performClick();
		assertEquals(MainTypeActivity.class.getName(), next(home).getComponent().getClassName());
		home.findViewById(R.id.main1_relativeLayout2).performClick();
		Intent recharge = next(home);
		assertEquals(AccountPrepaidActivity.class.getName(), recharge.getComponent().getClassName());
		assertEquals(uid, recharge.getStringExtra("uid"));
		// The recharge started from home carries payType 0.
		assertEquals("0", recharge.getStringExtra("payType"));
		home.findViewById(R.id.main1_relativeLayout5).performClick();
		Intent centre = next(home);
		assertEquals(Personal_centerActivity.class.getName(), centre.getComponent().getClassName());
		assertEquals(uid, centre.getStringExtra("uid"));
		home.findViewById(R.id.main1_relativeLayout6).performClick();
		assertEquals(HelpCenterActivity.class.getName(), next(home).getComponent().getClassName());

		// Back on home kills the process, clears the stored uid and cancels notification id 1.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// The uid is overwritten with an empty string rather than removed, so the null default is
		// not what comes back.
		assertEquals("", prefs(SharedPreferencesbean.USERINFO).getString(SharedPreferencesbean.USERINFO_UID, null));
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertNull(shadowOf(nm).getNotification(1));
	}

	@Test
	public void accountTilesSendAGuestToLogin() throws Exception {
		// No login happens in this test, so no uid is stored and both account tiles open
		// LoginActivity.
		PhoneUserActivity home = open(PhoneUserActivity.class);
		home.findViewById(R.id.main1_relativeLayout2).performClick();
		assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
		home.findViewById(R.id.main1_relativeLayout5).performClick();
		assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
	}

	// ---- J17 ----

	@Test
	public void helpTopicOpensItsAnswer() throws Exception {
		HelpCenterActivity help = open(HelpCenterActivity.class);
		// Topics are TextViews added to this layout. The first default topic is checked before the
		// category is switched.
		LinearLayout topics = (LinearLayout) help.findViewById(R.id.helpcenter_textlayout);
		assertEquals("1：如何注册会员？", ((TextView) topics.getChildAt(0)).getText().toString());
		// The Common_problem button replaces the list with three topics.
		help.findViewById(R.id.Common_problem).performClick();
		assertEquals(3, topics.getChildCount());
		topics.getChildAt(0).performClick();
		// Tapping a topic passes its text and a flag. Flag 5 selects helpcenterbtn5answer.txt, the
		// file read below for the expected lines.
		Intent detail = next(help);
		assertEquals("订单一直显示处理中怎么办？", detail.getStringExtra("text"));
		assertEquals(5, detail.getIntExtra("flag", 0));

		HelpcenterDetailActivity answer = open(HelpcenterDetailActivity.class, detail);
		// The title bar shows the topic cut short with an ellipsis, while the full text appears in
		// the body.
		assertEquals("订单一直显示处理中...", ((TextView) answer.findViewById(R.id.typebutton_textview_typetext)).getText().toString());
		assertEquals("订单一直显示处理中怎么办？", ((TextView) answer.findViewById(R.id.helpcentertextview)).getText().toString());
		LinearLayout lines = (LinearLayout) answer.findViewById(R.id.helpcenterandAnswerlayout);
		// Entries in the asset are separated by |. In the first entry, the text after # holds
		// lines separated by ^, and the screen shows one TextView per line.
		String[] expected = new String(Files.readAllBytes(new File("src/main/assets/helpcenterbtn5answer.txt").toPath()), "UTF-8")
				.split("\\|")[0].split("#")[1].split("\\^");
		assertEquals(expected.length, lines.getChildCount());
		assertEquals(expected[0], ((TextView) lines.getChildAt(0)).getText().toString());
	}

	@Test
	public void helpTopicWithoutAnAnswerFileSaysItComesLater() throws Exception {
		// Flag 9 has no answer file, so the screen appends a later-version notice to the topic
		// text.
		Intent detail = new Intent().putExtra("text", "如何修改密码？").putExtra("flag", 9);
		HelpcenterDetailActivity answer = open(HelpcenterDetailActivity.class, detail);
		assertEquals("如何修改密码？下一版本添加此功能!!!", ((TextView) answer.findViewById(R.id.helpcentertextview)).getText().toString());
	}
}
