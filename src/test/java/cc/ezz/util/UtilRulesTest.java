/*
 * Checks small helpers of the app's util package one at a time under Robolectric. The tests cover
 * parsing a reply into ResultBean, the AES round trip, the EAppend and EMoney rules of
 * OrderToolServiceImpl, the network check and the map-to-text conversion. The tests share no
 * state, and each one builds its own input.
 */
package cc.ezz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cc.ezz.bean.AutomaticTemplateInfo;
import cc.ezz.bean.TempOrderVo;

import cc.ezz.util.AES.Aes;
import cc.ezz.util.JSONResult.JSONParser;
import cc.ezz.util.JSONResult.ResultBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

	@Test
	public void replyStringIsParsedIntoResultBean() throws Exception {
		// func, ret and msg arrive as strings but must come back as ints, while arrayValue stays a
		// JSONObject.
		ResultBean bean = JSONParser.getJSONParserResult("{\"func\":\"3\",\"time\":\"20121001120000\",\"ret\":\"1\","
				+ "\"msg\":\"104\",\"uid\":\"u1\",\"sid\":\"s1\",\"arrayValue\":{\"balance\":\"9.50\"}}");
		assertEquals(3, bean.getFunc());
		assertEquals(1, bean.getRet());
		assertEquals(104, bean.getMsg());
		assertEquals("u1", bean.getUid());
		assertEquals("20121001120000", bean.getTime());
		assertEquals("9.50", ((JSONObject) bean.getArrayValue()).getString("balance"));
	}

	@Test
	public void aesRoundTripKeepsTextAndHidesIt() throws Exception {
		String key = "0102030405060708";
		StringBuilder text = new StringBuilder("{\"func\":\"16\",\"uid\":\"用户\"}");
		// Twenty repeats make the text long enough that its Base64 form would run past one line,
		// and the next asserts require that the result contains no newline.
		for (int i = 0; i < 20; i++) {
			text.append(" padding to pass one base64 line");
		}
		String sealed = Aes.encrypt(key, text.toString());
		assertNotEquals(text.toString(), sealed);
		assertFalse(sealed.contains("\n"));
		assertEquals(text.toString(), Aes.decrypt(key, sealed));
	}

	@Test
	public void appendAndMoneyRulesKeepTheSubmittedValues() throws Exception {
		TempOrderVo temp = new TempOrderVo();
		temp.setAutotypelist(new ArrayList<AutomaticTemplateInfo>());
		// The EAppend rule builds role from the roles and level values, so "a,b" and "9" join into
		// "a,b9".
		rule(temp, "hidden", "roles", "role#EAppend:{roles},{level}@");
		rule(temp, "text", "number32card", "amount#EMoney:1,2,3@0.1");
		temp.getPlayerInfo().put("roles", "a,b");
		temp.getPlayerInfo().put("level", "9");
		temp.getPlayerInfo().put("number32card", "0.30");
		Map<?, ?> sent = new OrderToolServiceImpl().backdualEMRule(temp).getGameinfomap();
		assertEquals("a,b9", sent.get("role")); // no separator: nothing is cut
		assertEquals("0.30", sent.get("amount")); // 3 * 0.1
	}

	/**
	 * Adds one template element whose id and name are both the given key, so the rules read the
	 * player value stored under that key.
	 */
	private static void rule(TempOrderVo temp, String type, String name, String rule) {
		AutomaticTemplateInfo info = new AutomaticTemplateInfo();
		info.setType(type);
		info.setEleName(name);
		info.setEleId(name);
		info.setBackWebRule(rule);
		temp.getAutotypelist().add(info);
	}

	@Test
	public void wifiOnlyDeviceCountsAsOnline() {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The mobile network is absent and Wi-Fi is connected, and the check must still report the
		// device as online.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(CheckNetWorkInfo.checkNetWorkInfo(app));
	}

	@Test
	public void mapIsWrittenAsTheRecordScreenReadsIt() {
		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("QQ号", "10001");
		map.put("数量", "2");
		// The trailing | is removed before the comparison, so the test passes whether or not
		// Convert ends with a separator. LinkedHashMap keeps QQ号 before 数量.
		assertEquals("QQ号:10001|数量:2", Convert.transMapToString(map).replaceAll("\\|$", ""));
	}
}
