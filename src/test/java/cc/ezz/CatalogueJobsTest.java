/*
 * Robolectric tests for browsing the catalogue. On the main type screen the header cycles through
 * hot games, types, attributes and operators. Searching opens GameListActivity, which pages all
 * games behind a loading footer. Other tests cover the search list and slow service answers that
 * meet header changes. Local catalogue data is loaded before each test, and the rest comes from
 * the service. shown waits for the loading view to give way, and rows and names read the visible
 * row texts.
 */
package cc.ezz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cc.ezz.Activity.GameCount1Activity;
import cc.ezz.Activity.GameListActivity;
import cc.ezz.Activity.MainTypeActivity;
import cc.ezz.Activity.R;
import cc.ezz.Activity.SearchListActivity;
import cc.ezz.sqllite.biz.LocationBiz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J10 browse and search, J20 search list. */
public class CatalogueJobsTest extends AppTestBase {

	/**
	 * Runs before each test so the screens find the catalogue already loaded.
	 */
	@Before
	public void loadCatalogue() throws Exception {
		// what the splash does on first start
		new LocationBiz(RuntimeEnvironment.getApplication()).Init();
	}

	@Test
	public void hotGamesShowWithLogosAndARowOpensTheOrderForm() throws Exception {
		MainTypeActivity screen = open(MainTypeActivity.class);
		ListView list = shown(screen);
		assertEquals("热门游戏", header(screen));
		// The hot list has 6 games, of which the first three visible rows are checked.
		assertEquals(6, list.getAdapter().getCount());
		assertEquals(Arrays.asList("QQ币|by 腾讯游戏", "QQ会员|by 腾讯游戏", "穿越火线|by 腾讯游戏"), rows(list, 3));
		// The first row's logo is downloaded rather than bundled.
		downloadedLogo(list.getChildAt(0), R.id.gamelistmodel_image);
		View row = list.getChildAt(2);
		// names the app knows use its bundled logos
		ImageView image = (ImageView) row.findViewById(R.id.gamelistmodel_image);
		// getCreatedFromResId ties the drawable to the bundled resource.
		assertEquals(R.drawable.cf_chuanyue, shadowOf(image.getDrawable()).getCreatedFromResId());
		Bitmap logo = ((BitmapDrawable) image.getDrawable()).getBitmap();

		// Position and id 2 select 穿越火线.
		list.performItemClick(row, 2, 2);
		Intent next = next(screen);
		assertEquals(GameCount1Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("103", next.getStringExtra("gid"));
		assertEquals("穿越火线", next.getStringExtra("gname"));
		assertEquals("21", next.getStringExtra("pruid"));
		assertEquals("腾讯游戏", next.getStringExtra("pruname"));
		// The intent carries the logo bitmap shown in that row.
		assertEquals(logo, next.getParcelableExtra("bitmap"));
	}

	@Test
	public void nextAndPreviousCycleTheCategoryListsAndACategoryOpensItsGames() throws Exception {
		MainTypeActivity screen = open(MainTypeActivity.class);
		shown(screen);
		View next = screen.findViewById(R.id.typebutton_imageview_next);
		// Each press of next moves the header one list along and replaces the list.
		next.performClick();
		ListView list = shown(screen);
		assertEquals("游戏类型", header(screen));
		assertEquals(Arrays.asList("QQ服务|Q币、QQ会员等腾讯服务", "网络游戏|客户端网络游戏点卡和点券", "网页游戏|无需下载的网页游戏"), rows(list, 3));
		// Type rows use bundled drawables, one per type.
		assertEquals(R.drawable.game_type_5, logoRes(list.getChildAt(0)));
		assertEquals(R.drawable.game_type_8, logoRes(list.getChildAt(1)));

		next.performClick();
		list = shown(screen);
		assertEquals("游戏属性", header(screen));
		assertEquals(Arrays.asList("其他属性", "动作格斗", "射击竞技", "角色扮演"), names(list, R.id.maintypelistmodel_gamename));
		assertEquals(R.drawable.game_atrribute_8, logoRes(list.getChildAt(3)));

		next.performClick();
		final ListView pru = shown(screen);
		assertEquals("游戏运营商", header(screen));
		assertEquals(Arrays.asList("腾讯游戏", "搜狐畅游", "光环游戏"), names(pru, R.id.maintypelistmodel_gamename));
		// operator logos come from the service's image address
		waitFor(() -> shadowOf(((ImageView) pru.getChildAt(2).findViewById(R.id.maintypelistmodel_image)).getDrawable())
				.getCreatedFromResId() == -1);
		// In the poll above, a resource id of -1 means the drawable no longer comes from a
		// resource. The logo is then checked as the downloaded bitmap.
		downloadedLogo(pru.getChildAt(2), R.id.maintypelistmodel_image);

		// Return steps back one list per press: operators, then attributes, then types.
		screen.findViewById(R.id.typebutton_imageview_return).performClick();
		shown(screen);
		assertEquals("游戏属性", header(screen));
		screen.findViewById(R.id.typebutton_imageview_return).performClick();
		list = shown(screen);
		assertEquals("游戏类型", header(screen));

		// Position 1 among the types is 网络游戏, id 7, which opens its game list with typeType 0.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent games = next(screen);
		assertEquals(GameListActivity.class.getName(), games.getComponent().getClassName());
		// The default 9 cannot be mistaken for the expected 0.
		assertEquals(0, games.getIntExtra("typeType", 9));
		assertEquals("网络游戏", games.getStringExtra("gametypename"));
		assertEquals("7", games.getStringExtra("gametypeid"));

		GameListActivity gameList = open(GameListActivity.class, games);
		list = shown(gameList);
		assertEquals("网络游戏", header(gameList));
		assertEquals(Arrays.asList("穿越火线|by 腾讯游戏", "地下城与勇士|by 腾讯游戏", "天龙八部|by 搜狐畅游"), rows(list, 3));
		downloadedLogo(list.getChildAt(2), R.id.gamelistmodel_image);
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent order = next(gameList);
		assertEquals(GameCount1Activity.class.getName(), order.getComponent().getClassName());
		// The third game of type 7 is 天龙八部, id 105, from operator 22.
		assertEquals("105", order.getStringExtra("gid"));
		assertEquals("22", order.getStringExtra("pruid"));
		assertEquals("搜狐畅游", order.getStringExtra("pruname"));
	}

	@Test
	public void keywordSearchFindsByNameOrCodeAndAClearedBoxPagesAllGames() throws Exception {
		MainTypeActivity screen = open(MainTypeActivity.class);
		shown(screen);
		((EditText) screen.findViewById(R.id.seach_editText)).setText("dnf");
		// A keyword search starts GameListActivity with typeType -1 and the keyword in gametypeid.
		screen.findViewById(R.id.search_image).performClick();
		Intent search = next(screen);
		assertEquals(GameListActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(-1, search.getIntExtra("typeType", 9));
		assertEquals("dnf", search.getStringExtra("gametypeid"));

		GameListActivity games = open(GameListActivity.class, search);
		ListView list = shown(games);
		assertEquals(Arrays.asList("地下城与勇士|by 腾讯游戏"), rows(list, 1));
		// Footers are subtracted so only game rows count.
		assertEquals(1, list.getCount() - list.getFooterViewsCount());

		((EditText) games.findViewById(R.id.seach_editText)).setText("");
		games.findViewById(R.id.search_image).performClick();
		final ListView all = shown(games);
		// An empty keyword lists all games: 5 on the first page plus the loading footer.
		assertEquals(5, all.getAdapter().getCount() - all.getFooterViewsCount());
		all.setSelection(4); // scroll to the end: the next page loads
		// the footer goes once every counted game is shown
		waitFor(() -> all.getFooterViewsCount() == 0);
		// With the footer gone, the count is exactly 6 games: 5 from the first page and 1 from the
		// second.
		assertEquals(6, all.getAdapter().getCount());
		// Selecting the last position scrolls 神仙道 into view as the last child.
		all.setSelection(5);
		idle();
		assertEquals("神仙道|by 光环游戏", rows(all, all.getChildCount()).get(all.getChildCount() - 1));
	}

	@Test
	public void emptyKeywordStaysAndUnknownKeywordShowsNoInformation() throws Exception {
		MainTypeActivity screen = open(MainTypeActivity.class);
		shown(screen);
		// With an empty box the search button starts nothing.
		screen.findViewById(R.id.search_image).performClick();
		idle();
		assertNull(shadowOf(screen).getNextStartedActivity());

		((EditText) screen.findViewById(R.id.seach_editText)).setText("魔兽");
		// A keyword matching nothing still opens the list, which then shows the no-information
		// text and zero rows.
		screen.findViewById(R.id.search_image).performClick();
		GameListActivity games = open(GameListActivity.class, next(screen));
		ListView list = shown(games);
		TextView none = (TextView) games.findViewById(R.id.noinfometion_text);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals("暂无相关信息", none.getText().toString());
		assertEquals(0, list.getCount() - list.getFooterViewsCount());
	}

	@Test
	public void searchListShowsItsRows() throws Exception {
		SearchListActivity screen = open(SearchListActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.listview_list);
		idle();
		// No shown here: one idle after open is enough for the 10 rows.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals(Arrays.asList("游戏0|by 摘要0", "游戏1|by 摘要1"), rows(list, 2));
	}

	@Test
	public void lateListsGiveWayToTheListChosenInTheHeader() throws Exception {
		// the hot games wait for the service while the header moves to the types and back
		CountDownLatch release = holdService();
		// Opened while the service is held, so the hot-games load stays pending. The types list
		// needs no answer and shows at once.
		MainTypeActivity screen = open(MainTypeActivity.class);
		View next = screen.findViewById(R.id.typebutton_imageview_next);
		View back = screen.findViewById(R.id.typebutton_imageview_return);
		next.performClick();
		ListView list = shown(screen);
		assertEquals("游戏类型", header(screen));
		back.performClick();
		// Released only after going back, so both hot-game answers arrive after the header has
		// moved twice.
		release.countDown();
		final ListView hot = shown(screen);
		assertEquals("热门游戏", header(screen));
		Thread.sleep(500); // both hot game loads have answered
		idle();
		// Exactly 6 rows, so the two hot-game answers did not stack into one list.
		assertEquals(6, hot.getAdapter().getCount());

		// two quick presses: only the last list shows, with rows of its own kind
		next.performClick();
		// Two presses without idling in between. The attribute list must win, and its rows must
		// not be types.
		next.performClick();
		list = shown(screen);
		Thread.sleep(300);
		idle();
		assertEquals("游戏属性", header(screen));
		assertEquals(Arrays.asList("其他属性", "动作格斗", "射击竞技", "角色扮演"), names(list, R.id.maintypelistmodel_gamename));
		// Position 1 is 动作格斗 with typeType 1, so the click follows the list actually shown.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent games = next(screen);
		assertEquals(1, games.getIntExtra("typeType", 9));
		assertEquals("动作格斗", games.getStringExtra("gametypename"));
	}

	@Test
	public void gameListRowsAndFooterChangeOnTheMainThread() throws Exception {
		// Built directly to keep the controller for pause and resume.
		Intent search = new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class).putExtra("typeType", -1)
				.putExtra("gametypename", "游戏").putExtra("gametypeid", "魔兽");
		ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class, search).setup();
		GameListActivity games = controller.get();
		ListView list = shown(games);
		TextView none = (TextView) games.findViewById(R.id.noinfometion_text);
		assertEquals(View.VISIBLE, none.getVisibility());
		final ArrayList<Integer> told = new ArrayList<Integer>();
		// getWrappedAdapter reaches the game rows behind the footer wrapper.
		final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Records the row count each time the adapter reports a change.
		rows.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				told.add(rows.getCount());
			}
		});

		// a keyword with a game hides the text again, and the list is told of its row
		((EditText) games.findViewById(R.id.seach_editText)).setText("dnf");
		// Pause and resume reload with the keyword in the box; search is not pressed.
		controller.pause().resume();
		list = shown(games);
		assertEquals(View.GONE, none.getVisibility());
		assertEquals(Arrays.asList("地下城与勇士|by 腾讯游戏"), rows(list, 1));
		// The last notice reports 1 row, so the adapter was told after its row was added.
		assertEquals(1, (int) told.get(told.size() - 1));

		// all games: one loading footer, also after the screen comes back, and a tap on it opens nothing
		((EditText) games.findViewById(R.id.seach_editText)).setText("");
		games.findViewById(R.id.search_image).performClick();
		shown(games);
		// Exactly one footer, and resuming must not add a second.
		assertEquals(1, list.getFooterViewsCount());
		controller.pause().resume();
		shown(games);
		assertEquals(1, list.getFooterViewsCount());
		assertEquals(6, list.getAdapter().getCount());
		// Position 5 is the footer here (5 rows plus the footer make 6), and tapping it starts
		// nothing.
		list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
		assertNull(shadowOf(games).getNextStartedActivity());
	}

	@Test
	public void rowLogosArriveAfterTheRowsAreShown() throws Exception {
		CountDownLatch release = holdService();
		Intent intent = new Intent().putExtra("typeType", 0).putExtra("gametypename", "网络游戏").putExtra("gametypeid", "7");
		// The service is held, so the rows show while their logos can't download yet.
		GameListActivity games = open(GameListActivity.class, intent);
		ListView list = shown(games);
		// the image service has not answered: the rows are there, their logos not yet
		View row = list.getChildAt(2);
		assertEquals("天龙八部|by 搜狐畅游", rows(list, 3).get(2));
		// The image view has no drawable at all until the logo arrives.
		assertNull(((ImageView) row.findViewById(R.id.gamelistmodel_image)).getDrawable());
		list.performItemClick(row, 2, 2);
		Intent order = next(games);
		assertEquals("105", order.getStringExtra("gid"));
		// A row tapped before its logo arrives sends no bitmap.
		assertNull(order.getParcelableExtra("bitmap"));
		release.countDown();
		// After release the logo appears in the same row.
		downloadedLogo(list.getChildAt(2), R.id.gamelistmodel_image);
	}

	/** Holds every request to the service until the returned latch is released (or 20 s pass). */
	private CountDownLatch holdService() throws Exception {
		// held makes this method wait until the thread owns the service's monitor, so no request
		// gets in first.
		final CountDownLatch held = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		// The thread keeps the monitor until release is counted down or 20 s pass. An interrupt
		// also ends the hold early.
		new Thread(() -> {
			synchronized (service) {
				held.countDown();
				try {
					release.await(20, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
		}).start();
		held.await();
		return release;
	}

	/** Waits for the list screen to leave its loading view and lays the list out. */
	private static ListView shown(final Activity screen) throws Exception {
		// layout_list_view turns visible when loading ends. The extra idle is what makes
		// getChildAt return row views.
		waitFor(() -> screen.findViewById(R.id.layout_list_view).getVisibility() == View.VISIBLE);
		idle();
		return (ListView) screen.findViewById(R.id.listview_list);
	}

	private static String header(Activity screen) {
		return ((TextView) screen.findViewById(R.id.typebutton_textview_typetext)).getText().toString();
	}

	/** "name|summary" of the first n rows on screen. */
	private static List<String> rows(ListView list, int n) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			View row = list.getChildAt(i);
			TextView name = (TextView) row.findViewById(R.id.gamelistmodel_gamename);
			TextView summary = (TextView) row.findViewById(R.id.gamelistmodel_summy);
			// Game rows and type rows use different ids. A null name means a type row, so its ids
			// are used instead.
			if (name == null) {
				name = (TextView) row.findViewById(R.id.maintypelistmodel_gamename);
				summary = (TextView) row.findViewById(R.id.maintypelistmodel_summy);
			}
			// For example, 穿越火线 and "by 腾讯游戏" give "穿越火线|by 腾讯游戏".
			rows.add(name.getText() + "|" + summary.getText());
		}
		return rows;
	}

	private static List<String> names(ListView list, int id) {
		List<String> names = new ArrayList<String>();
		// Only children currently on screen count, so a long list yields just its visible rows.
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
		}
		return names;
	}

	private static int logoRes(View row) {
		// The tests treat -1 as a drawable not made from a resource.
		return shadowOf(((ImageView) row.findViewById(R.id.maintypelistmodel_image)).getDrawable()).getCreatedFromResId();
	}

	/** The row's logo: the stand-in's 16x16 image, fetched over HTTP off the main thread. */
	private static Bitmap downloadedLogo(View row, int id) throws Exception {
		// Polled because the image is set after the row is already shown.
		waitFor(() -> ((ImageView) row.findViewById(id)).getDrawable() instanceof BitmapDrawable);
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap();
		assertEquals(16, bitmap.getWidth());
		return bitmap;
	}
}
