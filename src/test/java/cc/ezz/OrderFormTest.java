/*
 * Tests GameCount1Activity, the order form built from each product's template, across several
 * games and products. A test picks the product and options through spinners, fills fields found by
 * tag and submits. It then checks either the toast of a failed check or the OrderVo and
 * TempOrderVo sent to OrderPrepaidActivity. The sent intent goes through a Parcel first, so extras
 * are compared as a device would deliver them. OrderToolServiceImpl.backdualEMRule then checks the
 * answers against the product's rules and builds the map for payment, or throws
 * GenericBusinessException with ERROR_992. Some tests first edit the service's catalogue or
 * templates through reflection.
 */
package cc.ezz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cc.ezz.Activity.GameCount1Activity;
import cc.ezz.Activity.OrderPrepaidActivity;
import cc.ezz.Activity.R;
import cc.ezz.bean.OrderVo;
import cc.ezz.bean.TempOrderVo;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.syscontains.GenericBusinessException;
import cc.ezz.util.MessageConver;
import cc.ezz.util.OrderToolServiceImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** J11: the order form for product types 0-3, its checks, and the rules its answers go through. */
public class OrderFormTest extends AppTestBase {

	/** Spinners report a selection when they lay out, as on a device (not on every setSelection). */
	@BeforeClass
	public static void deviceSpinners() {
		// Set before any test of this class starts and cleared once all have run, so it affects
		// only these tests.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@AfterClass
	public static void shadowSpinners() {
		// Clearing the property gives tests in other classes Robolectric's default spinner
		// behaviour again.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	@Before
	public void loadCatalogue() throws Exception {
		// Init fills the local database with the catalogue before every test, so the games and
		// products the forms look up are present.
		new LocationBiz(RuntimeEnvironment.getApplication()).Init();
	}

	@Test
	public void cardProductTotalFollowsTheQuantityAndSubmitOpensPayment() throws Exception {
		// Game 101 under operator 21. Its first product, a card with face value 10, is selected by
		// default.
		GameCount1Activity screen = form("101", "QQ币", "21", "腾讯游戏");
		assertEquals("Q币10元卡", selected(screen, R.id.item_commodity_spinner));
		// For this card product the quantity spinner is the form's second child. Position 1 means
		// quantity 2, giving 2 × 10 = 20.
		Spinner quantity = (Spinner) form(screen).getChildAt(1);
		assertEquals(3, quantity.getCount());
		choose(quantity, 1);
		assertEquals("20", total(screen));

		submit(screen);
		Intent sent = sent(screen);
		OrderVo order = sent.getParcelableExtra("OrderVo");
		// One joined string checks ten fields at once. The goods name carries the by prefix, and
		// the remaining fields are product 501, card type 0, face value 10, count 2 and total 20.
		assertEquals("101|QQ币|21|by 腾讯游戏|501|Q币10元卡|0|10|2|20", order.getGameId() + "|" + order.getGameName() + "|"
				+ order.getGoodsId() + "|" + order.getGoodsName() + "|" + order.getCommodityId() + "|" + order.getCardName()
				+ "|" + order.getCardType() + "|" + order.getFaceValue() + "|" + order.getCount() + "|" + order.getAllfaceValue());
		TempOrderVo temp = sent.getParcelableExtra("tempOrderVo");
		assertEquals("101", temp.getGameId());
		assertEquals("501", temp.getCommidtyId());
		// The 16-pixel bitmap put on the form's intent is passed on to the payment screen.
		assertEquals(16, ((Bitmap) sent.getParcelableExtra("bitmap")).getWidth());

		// The payment screen, opened with the parceled intent, shows the same game, product, count
		// and total.
		OrderPrepaidActivity pay = open(OrderPrepaidActivity.class, sent);
		assertEquals("QQ币", text(pay, R.id.orderprepaid1_textView_gamename));
		assertEquals("Q币10元卡", text(pay, R.id.orderprepaid1_textView_productname));
		assertEquals("2", text(pay, R.id.orderprepaid1_textView_pronum));
		assertEquals("20", text(pay, R.id.orderprepaid1_textView_allmoney));
	}

	@Test
	public void onlineTopUpFormChecksTheEmailAndTheAmountSetsTheTotal() throws Exception {
		GameCount1Activity screen = form("101", "QQ币", "21", "腾讯游戏");
		// Position 2 is the online top-up product. Switching rebuilds the form, so ready waits for
		// the new fields and the submit button.
		choose((Spinner) screen.findViewById(R.id.item_commodity_spinner), 2);
		ViewGroup form = ready(screen);
		assertEquals("Q币在线直充", selected(screen, R.id.item_commodity_spinner));
		field(screen, "account").setText("player1");
		// An address without @ fails the form's email check on submit.
		field(screen, "email").setText("player1.example.com");
		// The amount spinner is tagged number32card. Position 1 gives 20, which also becomes the
		// total.
		choose((Spinner) form.findViewWithTag("number32card"), 1);
		assertEquals("20", total(screen));

		submit(screen);
		assertEquals("联系邮箱应为邮箱格式", toast());
		// A failed check shows its toast and starts nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());

		field(screen, "email").setText("player1@example.com");
		submit(screen);
		Intent sent = sent(screen);
		TempOrderVo temp = sent.getParcelableExtra("tempOrderVo");
		// Player answers are keyed by field tag, so the amount is stored as number32card with the
		// chosen value 20.
		assertEquals(map("account", "player1", "email", "player1@example.com", "number32card", "20"), temp.getPlayerInfo());
		// Card type 3 marks online top-up, with total 20.
		assertEquals("3|20", ((OrderVo) sent.getParcelableExtra("OrderVo")).getCardType() + "|"
				+ ((OrderVo) sent.getParcelableExtra("OrderVo")).getAllfaceValue());
		// what the payment screen sends: EMoney checks the amount, EConvert gives the count
		assertEquals(map("account", "player1", "email", "player1@example.com", "amount", "20", "buyNum", "2"),
				new OrderToolServiceImpl().backdualEMRule(temp).getGameinfomap());
	}

	@Test
	public void accountTopUpNeedsTheAccountTwiceAlike() throws Exception {
		// Game 102's first product asks for the QQ number twice. Its two captions sit at children
		// 0 and 2 of the form.
		GameCount1Activity screen = form("102", "QQ会员", "21", "腾讯游戏");
		ViewGroup form = form(screen);
		assertEquals("QQ号码", ((TextView) form.getChildAt(0)).getText().toString());
		assertEquals("确认QQ号码", ((TextView) form.getChildAt(2)).getText().toString());
		// This product shows a total of 10 without any quantity choice.
		assertEquals("10", total(screen));
		field(screen, "account32card").setText("12345678");
		// The numbers differ in the last digit, so submit shows the mismatch toast.
		field(screen, "confirm32card").setText("12345679");
		submit(screen);
		assertEquals("QQ号码与确认QQ号码不一致", toast());
		assertNull(shadowOf(screen).getNextStartedActivity());

		field(screen, "confirm32card").setText("12345678");
		submit(screen);
		TempOrderVo temp = sent(screen).getParcelableExtra("tempOrderVo");
		assertEquals(map("account32card", "12345678", "confirm32card", "12345678"), temp.getPlayerInfo());
		// The rules reduce the two matching account fields to a single qq entry.
		assertEquals(map("qq", "12345678"), new OrderToolServiceImpl().backdualEMRule(temp).getGameinfomap());
	}

	@Test
	public void manualTopUpPricesTheFaceValuesAndCollectsEverySlot() throws Exception {
		GameCount1Activity screen = form("102", "QQ会员", "21", "腾讯游戏");
		// Position 1 of game 102 is the manual top-up product, whose fields are named param1 to
		// param4.
		choose((Spinner) screen.findViewById(R.id.item_commodity_spinner), 1);
		ViewGroup form = ready(screen);
		// The price spinner lists totals with 元 and a trailing space. Choosing position 1 gives
		// 30.0, which the order below carries together with count 3.
		Spinner price = (Spinner) form.getChildAt(1);
		assertEquals("60.0元 ", price.getAdapter().getItem(2));
		choose(price, 1);
		assertEquals("30.0", total(screen));
		field(screen, "param1").setText("acc9");
		field(screen, "param2").setText("hero");
		// her0, with a zero, differs from hero, so the role-name confirmation fails on submit.
		field(screen, "param2_queren").setText("her0");
		// Select answers are stored by option key, so position 1 stores 2.
		choose((Spinner) form.findViewWithTag("param3selcetvalue"), 1);
		RadioGroup urgent = (RadioGroup) form.findViewWithTag("param4radio");
		((RadioButton) urgent.getChildAt(1)).performClick();

		// The failed confirmation shows its toast and starts nothing.
		submit(screen);
		assertEquals("角色名与确认角色名填写不一致", toast());
		assertNull(shadowOf(screen).getNextStartedActivity());

		field(screen, "param2_queren").setText("hero");
		submit(screen);
		Intent sent = sent(screen);
		TempOrderVo temp = sent.getParcelableExtra("tempOrderVo");
		// A manual product puts its answers in gameinfomap, not playerInfo. The map includes the
		// confirmation field, and the radio stores the text of the chosen button.
		assertEquals(map("param1", "acc9", "param2", "hero", "param2_queren", "hero", "param3selcetvalue", "2", "param4radio", "是"),
				temp.getGameinfomap());
		OrderVo order = sent.getParcelableExtra("OrderVo");
		// Commodity 505, card type 2, count 3, total 30.0.
		assertEquals("505|2|3|30.0", order.getCommodityId() + "|" + order.getCardType() + "|" + order.getCount() + "|" + order.getAllfaceValue());
	}

	@Test
	public void selectRulesNameTheChosenArea() throws Exception {
		// Position 1 of game 103 has an account field and an area select.
		GameCount1Activity screen = form("103", "穿越火线", "21", "腾讯游戏");
		choose((Spinner) screen.findViewById(R.id.item_commodity_spinner), 1);
		ViewGroup form = ready(screen);
		field(screen, "account").setText("cfplayer");
		choose((Spinner) form.findViewWithTag("area"), 1);
		submit(screen);
		TempOrderVo temp = sent(screen).getParcelableExtra("tempOrderVo");
		assertEquals(map("account", "cfplayer", "area", "2"), temp.getPlayerInfo());
		// The rules add areaName, the option text of the chosen key 2.
		assertEquals(map("account", "cfplayer", "area", "2", "areaName", "网通一区"),
				new OrderToolServiceImpl().backdualEMRule(temp).getGameinfomap());
	}

	@Test
	public void rulesRejectAnswersTheFormDoesNotCheck() throws Exception {
		GameCount1Activity screen = form("102", "QQ会员", "21", "腾讯游戏");
		// The form only compares the two fields, so it lets 0123 through; the rules then reject
		// it.
		field(screen, "account32card").setText("0123");
		field(screen, "confirm32card").setText("0123");
		submit(screen);
		TempOrderVo account = sent(screen).getParcelableExtra("tempOrderVo");
		rejected(account); // EAccount: not a QQ number
		// The parceled TempOrderVo's map is edited in place, so a second bad answer reaches the
		// rules without another pass through the form.
		account.getPlayerInfo().put("account32card", "12345678");
		account.getPlayerInfo().put("confirm32card", "12345679");
		rejected(account); // EAccount: confirmation differs

		screen = form("101", "QQ币", "21", "腾讯游戏");
		choose((Spinner) screen.findViewById(R.id.item_commodity_spinner), 2);
		ready(screen);
		field(screen, "account").setText("player1");
		field(screen, "email").setText("player1@example.com");
		submit(screen);
		TempOrderVo online = sent(screen).getParcelableExtra("tempOrderVo");
		// Overwriting number32card after submit tests the rules alone, apart from the form's own
		// checks.
		online.getPlayerInfo().put("number32card", "30");
		rejected(online); // EMoney: 30 is not 1, 2 or 5 times 10

		screen = form("103", "穿越火线", "21", "腾讯游戏");
		choose((Spinner) screen.findViewById(R.id.item_commodity_spinner), 1);
		ready(screen);
		field(screen, "account").setText("cfplayer");
		submit(screen);
		TempOrderVo area = sent(screen).getParcelableExtra("tempOrderVo");
		// Removing the area key leaves the rules without a chosen area.
		area.getPlayerInfo().remove("area");
		rejected(area); // ESelectKey: no area chosen
	}

	@Test
	public void automaticTemplateLoadsAfterABrokenOneWithItsTwoLevelSelectAndRadio() throws Exception {
		// The typeList of template 1002 is replaced with a copy of its first field as a text field
		// named account. The form refuses this with the product error toast.
		JSONObject t = template("1002");
		t.put("typeList", new JSONArray().put(element(t, "text", "", "account", "")));
		GameCount1Activity screen = form("103", "穿越火线", "21", "腾讯游戏");
		Spinner commodity = (Spinner) screen.findViewById(R.id.item_commodity_spinner);
		choose(commodity, 1);
		waitFor(() -> "商品异常请稍后充值！".equals(toast()));

		// mended by the service: captions joined by 及, 电信一区 without servers, a radio
		t.put("typeList", new JSONArray()
				.put(element(t, "select2", "大区及服务器", "area", "server").put("content", options("1", "电信一区", "0", "2", "网通一区", "0"))
						.put("content2", options("21", "网通一服", "2")))
				.put(element(t, "radio", "是否加急:urgent#否#0;urgent#是#1", "urgent", "")));
		// Choosing product 0 and then 1 again fires a fresh selection, so the form builds the
		// mended template. Setting the same position twice would not report a selection.
		choose(commodity, 0);
		choose(commodity, 1);
		ViewGroup form = ready(screen);
		// The select2 label is split at 及 into two captions, placed at children 0 and 2.
		assertEquals("大区|服务器", ((TextView) form.getChildAt(0)).getText() + "|" + ((TextView) form.getChildAt(2)).getText());
		// The radio label gives its caption before the colon, then ;-separated name#text#value
		// entries. Button 1 therefore reads 是 and stores 1.
		RadioGroup urgent = (RadioGroup) form.getChildAt(5);
		assertEquals("是否加急|是", ((TextView) form.getChildAt(4)).getText() + "|" + ((RadioButton) urgent.getChildAt(1)).getText());
		((RadioButton) urgent.getChildAt(1)).performClick();
		// Area 2 has server 21 as its only child, so server 21 is submitted without being chosen.
		// 电信一区 has no servers at all.
		choose((Spinner) form.findViewWithTag("area"), 1);
		submit(screen);
		TempOrderVo temp = sent(screen).getParcelableExtra("tempOrderVo");
		assertEquals(map("area", "2", "server", "21", "urgent", "1"), temp.getPlayerInfo());
	}

	@Test
	public void manualSelectsWithoutChildrenKeepEachSlotsKeys() throws Exception {
		// Template 2001 drives the manual form of game 102's second product. Slot one gets two
		// select levels, and slot two gets three levels with option parents linking each level to
		// the one above.
		JSONObject t = template("2001");
		t.put("customOneType", 5).put("customOneName", "角色区").put("customOneName2", "角色服")
				.put("customOneSelect", options("1", "一区", "0", "2", "二区", "0")).put("customOneSelect2", options("21", "二区一服", "2"));
		t.put("customTwoType", 6).put("customTwoName", "大区").put("customTwoName2", "服务器").put("customTwoName3", "线路")
				.put("customTwoselect", options("1", "电信", "0", "2", "网通", "0"))
				.put("customTwoselect2", options("11", "电信一服", "1", "12", "电信二服", "1")).put("customTwoselect3", options("111", "一线", "11"));
		// Slot three is a radio whose name gives the caption before # and the comma-separated
		// choices after it. customFourStatus 0 leaves slot four off, so no param4 key is
		// submitted.
		t.put("customThreeType", 3).put("customThreeName", "是否加急#否,是").put("customFourStatus", 0);
		GameCount1Activity screen = form("102", "QQ会员", "21", "腾讯游戏");
		choose((Spinner) screen.findViewById(R.id.item_commodity_spinner), 1);
		ViewGroup form = ready(screen); // 一区 has no 角色服
		// These choices reach options with no children, leaving lower spinners empty. Going back
		// to 电信 restores 11 and 111 as the lower answers.
		choose((Spinner) form.findViewWithTag("param2selcetvalue2"), 1); // 电信二服 has no 线路
		choose((Spinner) form.findViewWithTag("param2selcetvalue"), 1); // 网通 has no 服务器
		choose((Spinner) form.findViewWithTag("param2selcetvalue"), 0);
		choose((Spinner) form.findViewWithTag("param1selcetvalue"), 1);
		submit(screen);
		TempOrderVo temp = sent(screen).getParcelableExtra("tempOrderVo");
		// Each slot keeps its own keys. The radio that was never clicked submits its first choice,
		// 否.
		assertEquals(map("param1selcetvalue", "2", "param1selcetvalue2", "21", "param2selcetvalue", "1", "param2selcetvalue2", "11",
				"param2selcetvalue3", "111", "param3radio", "否"), temp.getGameinfomap());
	}

	@Test
	public void switchedCommodityOrdersOnlyItsOwnLabels() throws Exception {
		// The account product is submitted first, then the form switches to the manual product.
		// Labels from the first form must not appear in the second order's texts.
		GameCount1Activity screen = form("102", "QQ会员", "21", "腾讯游戏");
		field(screen, "account32card").setText("12345678");
		field(screen, "confirm32card").setText("12345678");
		submit(screen);
		// getGameNum joins caption:value pairs with |, and its first pair is the QQ number.
		assertEquals("QQ号码:12345678", ((TempOrderVo) sent(screen).getParcelableExtra("tempOrderVo")).getGameNum().split("\\|")[0]);

		choose((Spinner) screen.findViewById(R.id.item_commodity_spinner), 1);
		ready(screen);
		field(screen, "param1").setText("acc9");
		field(screen, "param2").setText("hero");
		field(screen, "param2_queren").setText("hero");
		submit(screen);
		TempOrderVo temp = sent(screen).getParcelableExtra("tempOrderVo");
		assertFalse(temp.getLogContent(), temp.getLogContent().contains("QQ号码"));
		assertFalse(temp.getGameNum(), temp.getGameNum().contains("QQ号码"));
	}

	@Test
	public void directTopUpWithSeveralCountsShowsItsOwnPrice() throws Exception {
		// Reflection reads the catalogue held by the service object. Entry 6 of cardPro is product
		// 507.
		JSONArray products = ((JSONObject) ReflectionHelpers.getField(service, "catalogue")).getJSONArray("cardPro");
		products.getJSONObject(6).put("num", "1,2"); // 507 CF点直充10元, as func 6 answers it
		GameCount1Activity screen = form("103", "穿越火线", "21", "腾讯游戏");
		choose((Spinner) screen.findViewById(R.id.item_commodity_spinner), 1);
		ready(screen);
		// The total shows the product's own price of 10, even though num now lists two counts.
		assertEquals("10", total(screen));
	}

	/** The stand-in's template tId, to change as the service's back office would. */
	private JSONObject template(String tId) {
		// Returns the live object held by the service, so edits change the service's later
		// answers. It is null if tId is absent.
		return ((JSONObject) ReflectionHelpers.getField(service, "templates")).optJSONObject(tId);
	}

	/** A copy of the first field of automatic template t, with another type, label and names. */
	private static JSONObject element(JSONObject t, String type, String label, String name, String name2) throws JSONException {
		// The round trip through toString copies the field, so the template's own first field is
		// not changed. eleId mirrors eleName and eleId2 mirrors eleName2.
		return new JSONObject(t.getJSONArray("typeList").getJSONObject(0).toString()).put("type", type).put("labelName", label)
				.put("eleName", name).put("eleId", name).put("eleName2", name2).put("eleId2", name2);
	}

	/** Select options from key, value, parent id triples. */
	private static JSONArray options(String... keyValueParent) throws JSONException {
		JSONArray options = new JSONArray();
		// Reads the arguments three at a time, so their count must be a multiple of three.
		for (int i = 0; i < keyValueParent.length; i += 3) {
			options.put(new JSONObject().put("key", keyValueParent[i]).put("value", keyValueParent[i + 1]).put("parentid", keyValueParent[i + 2]));
		}
		return options;
	}

	/**
	 * Passes only when the rules throw GenericBusinessException with the ERROR_992 message.
	 * Acceptance fails the test and names the player answers.
	 */
	private static void rejected(TempOrderVo temp) {
		try {
			new OrderToolServiceImpl().backdualEMRule(temp);
			fail("accepted " + temp.getPlayerInfo());
		} catch (GenericBusinessException e) {
			assertEquals(MessageConver.ErrorMessage.ERROR_992.getName(), e.getMessage());
		}
	}

	/** Opens the order form as a game row does, and waits for the first product's form. */
	private GameCount1Activity form(String gid, String gname, String pruid, String pruname) throws Exception {
		// The extras a game row sends, including the 16×16 bitmap that is later checked on the
		// payment intent.
		Intent intent = new Intent().putExtra("gid", gid).putExtra("gname", gname).putExtra("pruid", pruid)
				.putExtra("pruname", pruname).putExtra("bitmap", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
		GameCount1Activity screen = open(GameCount1Activity.class, intent);
		ready(screen);
		// The header shows the game name, and the operator with a by prefix.
		assertEquals(gname, text(screen, R.id.text_game_information_name));
		assertEquals("by " + pruname, text(screen, R.id.text_game_information_firm));
		return screen;
	}

	/** Waits until the form shows its submit button. */
	private static ViewGroup ready(final GameCount1Activity screen) throws Exception {
		// The form is ready when a Button is among its children and the progress bar is gone.
		waitFor(() -> button(screen) != null && screen.findViewById(R.id.mProgressBar).getVisibility() == View.GONE);
		return form(screen);
	}

	/**
	 * The container the form builds its captions, fields and submit button into.
	 */
	private static ViewGroup form(GameCount1Activity screen) {
		return (ViewGroup) screen.findViewById(R.id.layout_information_server);
	}

	/**
	 * The first Button child is the submit button. null means the form is not built yet.
	 */
	private static Button button(GameCount1Activity screen) {
		ViewGroup form = form(screen);
		for (int i = 0; i < form.getChildCount(); i++) {
			if (form.getChildAt(i) instanceof Button) {
				return (Button) form.getChildAt(i);
			}
		}
		return null;
	}

	private static void submit(GameCount1Activity screen) {
		button(screen).performClick();
		// Idling runs queued main-thread work, such as the toast and the activity start, before
		// the test looks at the result.
		idle();
	}

	private static void choose(Spinner spinner, int position) {
		// With the real-selection property the selection is reported on layout, and idling lets
		// that happen.
		spinner.setSelection(position);
		idle();
	}

	/**
	 * Fields are found by tag, and the tag is also the key their answer is stored under.
	 */
	private static EditText field(GameCount1Activity screen, String tag) {
		return (EditText) form(screen).findViewWithTag(tag);
	}

	private static String total(GameCount1Activity screen) {
		return text(screen, R.id.text_game_information_number);
	}

	/**
	 * Reads the text of the chosen row from the spinner's selected view.
	 */
	private static String selected(GameCount1Activity screen, int spinner) {
		return ((TextView) ((Spinner) screen.findViewById(spinner)).getSelectedView().findViewById(R.id.text_spinner_dropDown_item))
				.getText().toString();
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The payment screen's intent, after the trip through a parcel that a device makes. */
	private static Intent sent(GameCount1Activity screen) throws Exception {
		// next takes the form's started intent, which must target the payment screen.
		Intent next = next(screen);
		assertEquals(OrderPrepaidActivity.class.getName(), next.getComponent().getClassName());
		// Writing and reading the intent through a Parcel runs the extras' parcel code, so a field
		// lost on the way fails the test.
		Parcel parcel = Parcel.obtain();
		next.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent sent = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// The app's class loader is needed to read its Parcelable extras back.
		sent.setExtrasClassLoader(TempOrderVo.class.getClassLoader());
		return sent;
	}

	/**
	 * Takes keys and values in pairs, and a repeated key keeps its last value.
	 */
	private static Map<String, String> map(String... keysAndValues) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}
}
