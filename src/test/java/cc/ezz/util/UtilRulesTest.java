package cc.ezz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import cc.ezz.util.AES.Aes;
import cc.ezz.util.JSONResult.JSONParser;
import cc.ezz.util.JSONResult.ResultBean;

import java.util.LinkedHashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

	@Test
	public void replyStringIsParsedIntoResultBean() throws Exception {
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
		for (int i = 0; i < 20; i++) {
			text.append(" padding to pass one base64 line");
		}
		String sealed = Aes.encrypt(key, text.toString());
		assertNotEquals(text.toString(), sealed);
		assertFalse(sealed.contains("\n"));
		assertEquals(text.toString(), Aes.decrypt(key, sealed));
	}

	@Test
	public void mapIsWrittenAsTheRecordScreenReadsIt() {
		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("QQ号", "10001");
		map.put("数量", "2");
		assertEquals("QQ号:10001|数量:2", Convert.transMapToString(map).replaceAll("\\|$", ""));
	}
}
