// Stand-in for the app's SOAP service, which cannot be had: the one operation appSdkPhoneWs4android
// (namespace http://phoneapp.service.ws.appservice.example) that syscontains/Webservice posts to
// the string resource WebserviceAddress (here http://127.0.0.1:8090/ezz/service), whose message
// and return are JSON encrypted with the app's own cc.ezz.util.AES.Aes (funcs 0-24);
// and the plain GETs the app makes to the same host: images under
// /ezz/images/, the version file /ezz/update/version.json and the APK /ezz/update/ezz.apk.
// Accounts, 32-card balances and orders are kept in memory; the 32-cards come from
// stubs/data/cards.txt, the catalogue from the app's bundled assets (src/main/assets), the
// commodity templates from stubs/data/templates.json. Paths are relative to the project root.
package cc.ezz.standin;

import cc.ezz.util.AES.Aes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceStandIn implements HttpHandler {

	public static final String HOST = "127.0.0.1";
	public static final int PORT = 8090;
	public static final String NAMESPACE = "http://phoneapp.service.ws.appservice.example";
	public static final String METHOD = "appSdkPhoneWs4android";
	public static final String KEY = "0102030405060708";
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** Folder of cards.txt, templates.json, version.json, image.png and ezz.apk. */
	public static File dataDir = new File("stubs/data");
	/** Folder of the app's gameandpro.txt and type0/1/2.txt. */
	public static File assetsDir = new File("src/main/assets");
	/** Test hook: when not null, served as verCode of the version file instead of the file's. */
	public static volatile String verCode = null;

	static final int HOT_GAMES = 10;
	static final String BARGAINOR_ID = "1200000001";
	static final String RECHARGE_URL = "http://" + HOST + ":" + PORT + "/ezz/recharge";
	static final Pattern MESSAGE = Pattern.compile(
			"<(?:[\\w.-]+:)?message(?:\\s[^>]*)?(?:/>|>(.*?)</(?:[\\w.-]+:)?message\\s*>)", Pattern.DOTALL);
	static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z]{6,12}$");
	static final Pattern MONEY = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

	/** A failure answered as ret "1" with this msg code (Msg_Status.getMessagebymsg). */
	static class Fail extends Exception {
		final int msg;

		Fail(int msg) {
			super("msg " + msg);
			this.msg = msg;
		}
	}

	static class User {
		String uid, username, password, email, phone, name, sex, edu, year;
		BigDecimal balance = BigDecimal.ZERO;
	}

	static class Order {
		String tranSeq, payRecordId, uid, proType, payType, status, rechargeUrl = "", num = "1";
		boolean account; // an account recharge (funcs 9, 23) rather than a game order
		BigDecimal amount;
		JSONArray cards = new JSONArray();
	}

	private HttpServer server;
	private final Map<String, User> users = new HashMap<String, User>(); // by uid
	private final Map<String, User> logins = new HashMap<String, User>(); // by e-mail and phone
	private final Map<String, String> cardPass = new HashMap<String, String>();
	private final Map<String, BigDecimal> cardBalance = new HashMap<String, BigDecimal>();
	private final Map<String, Order> orders = new HashMap<String, Order>(); // by tranSeq
	private final Map<String, Order> records = new HashMap<String, Order>(); // by payRecordId
	private final Random random = new Random();
	private JSONObject catalogue; // arrayValue of gameandpro.txt: game, cardPro
	private String catalogueId; // its time, the update id the app stores when it loads the asset
	private String verName; // of the version file
	private final JSONObject[] types = new JSONObject[3];
	private JSONObject templates;
	private int seq;
	private String replyUid;

	public ServiceStandIn() throws IOException, JSONException {
		for (String line : read(new File(dataDir, "cards.txt")).split("\n")) {
			String[] f = line.trim().split("\\s+");
			if (f.length == 3 && !f[0].startsWith("#")) {
				cardPass.put(f[0], f[1]);
				cardBalance.put(f[0], new BigDecimal(f[2]));
			}
		}
		templates = new JSONObject(read(new File(dataDir, "templates.json")));
		verName = new JSONArray(read(new File(dataDir, "version.json"))).getJSONObject(0).getString("verName");
		JSONObject all = new JSONObject(read(new File(assetsDir, "gameandpro.txt")));
		catalogue = all.getJSONObject("arrayValue");
		catalogueId = all.getString("time");
		for (int i = 0; i < types.length; i++) {
			types[i] = new JSONObject(read(new File(assetsDir, "type" + i + ".txt"))).getJSONObject("arrayValue");
		}
	}

	/** Starts a fresh stand-in (empty accounts and orders, full cards) on 127.0.0.1:8090. */
	public static ServiceStandIn start() throws IOException, JSONException {
		ServiceStandIn standIn = new ServiceStandIn();
		standIn.server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
		standIn.server.createContext("/", standIn);
		standIn.server.start();
		return standIn;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("service stand-in on http://" + HOST + ":" + PORT + "/ezz/service");
		Thread.currentThread().join();
	}

	// ---- test hooks ----

	/** Adds an account, as func 2 would, with a starting balance; returns its uid. */
	public synchronized String addAccount(String emailOrPhone, String password, String balance) {
		User u = newUser(emailOrPhone.contains("@") ? emailOrPhone : "",
				emailOrPhone.contains("@") ? "" : emailOrPhone, password);
		u.balance = new BigDecimal(balance);
		return u.uid;
	}

	/** The balance of the account with this e-mail or phone, or null. */
	public synchronized String balance(String emailOrPhone) {
		User u = logins.get(emailOrPhone);
		return u == null ? null : money(u.balance);
	}

	/** Sets the balance of the account with this e-mail or phone, as a recharge made elsewhere would. */
	public synchronized void setBalance(String emailOrPhone, String balance) {
		logins.get(emailOrPhone).balance = new BigDecimal(balance);
	}

	/** The balance of this 32-card, or null. */
	public synchronized String cardBalance(String cardNum) {
		BigDecimal b = cardBalance.get(cardNum);
		return b == null ? null : money(b);
	}

	/** The status of the order with this tranSeq, or null. */
	public synchronized String orderStatus(String tranSeq) {
		Order o = orders.get(tranSeq);
		return o == null ? null : o.status;
	}

	/** Sets the status of the order with this tranSeq, as the service's back office would. */
	public synchronized void setOrderStatus(String tranSeq, String status) {
		orders.get(tranSeq).status = status;
	}

	// ---- HTTP ----

	public synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.equals("/ezz/service") && ex.getRequestMethod().equals("POST")) {
				String reply = "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><n:" + METHOD
						+ "Response xmlns:n=\"" + NAMESPACE + "\"><return>" + escape(soap(readAll(ex.getRequestBody())))
						+ "</return></n:" + METHOD + "Response></soap:Body></soap:Envelope>";
				send(ex, 200, "text/xml; charset=utf-8", reply.getBytes("UTF-8"));
			} else if (path.startsWith("/ezz/images/")) {
				send(ex, 200, "image/png", readAll(new FileInputStream(new File(dataDir, "image.png"))));
			} else if (path.equals("/ezz/update/version.json")) {
				JSONArray versions = new JSONArray(read(new File(dataDir, "version.json")));
				if (verCode != null) {
					versions.getJSONObject(0).put("verCode", verCode);
				}
				send(ex, 200, "application/json; charset=utf-8", versions.toString().getBytes("UTF-8"));
			} else if (path.equals("/ezz/update/ezz.apk")) {
				send(ex, 200, "application/vnd.android.package-archive",
						readAll(new FileInputStream(new File(dataDir, "ezz.apk"))));
			} else {
				send(ex, 404, "text/plain", ("no " + path).getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		} finally {
			ex.close();
		}
	}

	/** The encrypted return for a SOAP request body. */
	String soap(byte[] body) throws Exception {
		Matcher m = MESSAGE.matcher(new String(body, "UTF-8"));
		String message = m.find() && m.group(1) != null ? unescape(m.group(1)).trim() : "";
		JSONObject req;
		try {
			req = new JSONObject(message.startsWith("{") ? message : Aes.decrypt(KEY, message));
		} catch (Exception e) {
			req = new JSONObject();
		}
		return Aes.encrypt(KEY, answer(req).toString());
	}

	/** The reply JSON for a decrypted request. */
	JSONObject answer(JSONObject req) throws JSONException {
		String func = text(req, "func");
		JSONObject av = req.optJSONObject("arrayValue");
		if (av == null) {
			av = new JSONObject();
		}
		String uid = text(req, "uid");
		replyUid = uid;
		String ret = "0";
		String msg = "";
		JSONObject out;
		try {
			if (!func.matches("\\d+")) {
				throw new Fail(400);
			}
			out = call(Integer.parseInt(func), av, uid);
			if (out.has("msg")) { // an answer with ret 0 that also carries a message code
				msg = (String) out.remove("msg");
			}
		} catch (Fail f) {
			ret = "1";
			msg = String.valueOf(f.msg);
			out = new JSONObject();
		}
		JSONObject reply = new JSONObject();
		reply.put("func", func.matches("\\d+") ? func : "0");
		reply.put("time", now());
		reply.put("ret", ret);
		reply.put("msg", msg);
		reply.put("uid", replyUid);
		reply.put("sid", text(req, "sid"));
		reply.put("arrayValue", out);
		return reply;
	}

	// ---- funcs ----

	JSONObject call(int func, JSONObject av, String uid) throws Fail, JSONException {
		JSONObject out = new JSONObject();
		switch (func) {
		case 0: { // update info
			String sent = text(av, "updateId");
			String up = sent.equals(catalogueId) ? "1" : "0";
			out.put("lastUpId", sent);
			out.put("updateId", catalogueId);
			out.put("versionId", verName);
			out.put("add", up);
			out.put("attributeUp", up);
			out.put("pruUp", up);
			out.put("gameTypeUp", up);
			out.put("updateDelete", new JSONArray());
			return out;
		}
		case 1: // games and products
			out.put("game", catalogue.getJSONArray("game"));
			out.put("cardPro", catalogue.getJSONArray("cardPro"));
			return out;
		case 2:
			return register(av);
		case 3:
			return login(av);
		case 4: { // type lists
			String type = text(av, "type");
			if (!type.matches("[012]")) {
				throw new Fail(400);
			}
			return types[Integer.parseInt(type)];
		}
		case 5: { // games by ids
			JSONArray games = new JSONArray();
			for (String id : text(av, "gIds").split("[^0-9A-Za-z_-]+")) {
				JSONObject g = find("game", "id", id);
				if (g != null) {
					JSONObject o = new JSONObject();
					o.put("title", g.getString("title"));
					o.put("id", g.getString("id"));
					o.put("logo", g.getString("logo"));
					o.put("time", g.getString("time"));
					games.put(o);
				}
			}
			out.put("game", games);
			return out;
		}
		case 6: { // game count and its products
			JSONObject g = find("game", "id", text(av, "id"));
			if (g == null) {
				throw new Fail(201);
			}
			out.put("id", g.getString("id"));
			out.put("title", g.getString("title"));
			out.put("url", g.getString("url"));
			out.put("payUrl", g.optString("payUrl", ""));
			out.put("count", g.getString("count"));
			JSONArray pros = new JSONArray();
			if (text(av, "product").equals("0")) { // "1": the app's products are up to date
				for (String pid : g.getString("proIds").split("#")) {
					JSONObject p = find("cardPro", "pid", pid);
					if (p != null) {
						pros.put(p);
					}
				}
			}
			out.put("cardPro", pros);
			return out;
		}
		case 7: { // 32-card balance
			out.put("balance", money(card(text(av, "cardNum"), text(av, "cardPass"))));
			return out;
		}
		case 8:
			return payProduct(av, uid, true);
		case 9: { // 32-card into the account
			User u = user(uid);
			String num = text(av, "cardNum");
			BigDecimal amount = card(num, text(av, "cardPass"));
			Order o = newOrder(text(av, "tranSeq"), uid, text(av, "payType"), text(av, "payType"), true);
			if (amount.signum() <= 0) {
				throw new Fail(312);
			}
			cardBalance.put(num, BigDecimal.ZERO);
			u.balance = u.balance.add(amount);
			o.amount = amount;
			o.status = "1";
			keep(o);
			out.put("balance", money(u.balance));
			out.put("payRecordId", o.payRecordId);
			out.put("orderStatus", o.status);
			return out;
		}
		case 14:
			return template(text(av, "type"), text(av, "tId"));
		case 15: { // order status
			Order o = orders.get(text(av, "tranSeq"));
			if (o == null) {
				throw new Fail(412);
			}
			if (o.status.equals("1") && o.cards.length() == 0 && o.proType.equals("0") && !o.account) {
				o.cards = virtualCards(o); // completed by the back office (setOrderStatus)
			}
			return orderReply(o);
		}
		case 16: { // user info
			User u = user(uid);
			profile(u, out);
			out.put("username", u.username);
			return out;
		}
		case 17: { // home banners
			JSONArray list = new JSONArray();
			for (int i = 1; i <= 2; i++) {
				JSONObject b = new JSONObject();
				b.put("smallPath", "banner/banner" + i + ".png");
				b.put("bigPath", "banner/banner" + i + "_big.png");
				list.put(b);
			}
			out.put("bannerlist", list);
			return out;
		}
		case 18: { // hot games: the most counted ones
			List<JSONObject> games = new ArrayList<JSONObject>();
			JSONArray all = catalogue.getJSONArray("game");
			for (int i = 0; i < all.length(); i++) {
				games.add(all.getJSONObject(i));
			}
			Collections.sort(games, new Comparator<JSONObject>() {
				public int compare(JSONObject a, JSONObject b) {
					return number(b.optString("count")).compareTo(number(a.optString("count")));
				}
			});
			JSONArray ids = new JSONArray();
			for (int i = 0; i < games.size() && i < HOT_GAMES; i++) {
				ids.put(games.get(i).getString("id"));
			}
			out.put("homeGameList", ids);
			return out;
		}
		case 21:
			return payProduct(av, uid, false);
		case 22: { // third-party result of a game order
			Order o = paidOrder(av, false);
			if (o.status.equals("1") && o.cards.length() == 0 && o.proType.equals("0")) {
				o.cards = virtualCards(o);
			}
			return orderReply(o);
		}
		case 23: { // third-party account recharge order
			user(uid); // fails unless the account exists
			String payType = text(av, "payType");
			if (!payType.matches("[345]")) {
				throw new Fail(305);
			}
			String payMoney = text(av, "payMoney");
			if (!MONEY.matcher(payMoney).matches() || new BigDecimal(payMoney).signum() <= 0) {
				throw new Fail(100);
			}
			Order o = newOrder(text(av, "tranSeq"), uid, payType, payType, true);
			o.amount = new BigDecimal(payMoney);
			o.status = "0";
			keep(o);
			out.put("tranSeq", o.tranSeq);
			out.put("payRecordId", o.payRecordId);
			out.put("orderStatus", o.status);
			thirdParty(o, "账户充值", out);
			return out;
		}
		case 24: { // third-party result of an account recharge
			Order o = paidOrder(av, true);
			User u = user(o.uid);
			if (o.status.equals("1")) {
				u.balance = u.balance.add(o.amount);
			}
			out.put("balance", money(u.balance));
			out.put("tranSeq", o.tranSeq);
			out.put("payRecordId", o.payRecordId);
			out.put("orderStatus", o.status);
			return out;
		}
		default:
			throw new Fail(402);
		}
	}

	JSONObject register(JSONObject av) throws Fail, JSONException {
		String email = text(av, "email");
		String phone = text(av, "phone");
		if (email.equals("") && phone.equals("")) {
			throw new Fail(120);
		}
		if (!email.equals("") && !EMAIL.matcher(email).matches()) {
			throw new Fail(108);
		}
		if (!phone.equals("") && !PHONE.matcher(phone).matches()) {
			throw new Fail(118);
		}
		if (!PASSWORD.matcher(text(av, "password")).matches()) {
			throw new Fail(109);
		}
		if (logins.containsKey(email)) {
			throw new Fail(106);
		}
		if (logins.containsKey(phone)) {
			throw new Fail(119);
		}
		User u = newUser(email, phone, text(av, "password"));
		u.name = text(av, "name");
		u.sex = text(av, "sex");
		u.edu = text(av, "edu");
		u.year = text(av, "year");
		replyUid = u.uid;
		JSONObject out = new JSONObject();
		profile(u, out);
		return out;
	}

	JSONObject login(JSONObject av) throws Fail, JSONException {
		String username = text(av, "username");
		if (!EMAIL.matcher(username).matches() && !PHONE.matcher(username).matches()) {
			throw new Fail(120);
		}
		User u = logins.get(username);
		if (u == null) {
			throw new Fail(310);
		}
		if (!u.password.equals(text(av, "password"))) {
			throw new Fail(104);
		}
		replyUid = u.uid;
		JSONObject out = new JSONObject();
		profile(u, out);
		out.put("username", u.username);
		return out;
	}

	/** Func 8 (direct: account balance or 32-card) and func 21 (third-party order). */
	JSONObject payProduct(JSONObject av, String uid, boolean direct) throws Fail, JSONException {
		String payType = text(av, "payType");
		if (!payType.matches(direct ? "[01]" : "[345]")) {
			throw new Fail(305);
		}
		JSONObject p = find("cardPro", "pid", text(av, "pid"));
		if (p == null) {
			throw new Fail(309);
		}
		JSONObject g = find("game", "id", text(av, "id"));
		if (g == null) {
			throw new Fail(201);
		}
		String proType = p.getString("type");
		String num = text(av, "num");
		if (proType.equals("0") && !num.matches("[1-9]\\d*")) {
			throw new Fail(302);
		}
		BigDecimal amount = number(text(av, "payMoney"));
		if (amount.signum() <= 0) {
			throw new Fail(304);
		}
		User u = payType.equals("1") ? null : user(uid);
		Order o = newOrder(text(av, "tranSeq"), uid, proType, payType, false);
		o.amount = amount;
		o.num = num;
		// where the virtual cards are used: the game's pay or download address, else the service's page
		o.rechargeUrl = !g.optString("payUrl", "").equals("") ? g.getString("payUrl")
				: !g.getString("url").equals("") ? g.getString("url") : RECHARGE_URL;
		JSONObject out = new JSONObject();
		if (!direct) {
			o.status = "0";
			keep(o);
			out.put("balance", money(u.balance));
			out.put("payRecordId", o.payRecordId);
			out.put("orderStatus", o.status);
			thirdParty(o, p.getString("ptitle"), out);
			return out;
		}
		BigDecimal left;
		if (payType.equals("0")) {
			if (u.balance.compareTo(amount) < 0) {
				throw new Fail(311);
			}
			left = u.balance = u.balance.subtract(amount);
		} else {
			String cardNum = text(av, "cardNum");
			if (card(cardNum, text(av, "cardPass")).compareTo(amount) < 0) {
				throw new Fail(312);
			}
			left = cardBalance.get(cardNum).subtract(amount);
			cardBalance.put(cardNum, left);
		}
		// manual recharge (type 2) waits for the service's staff; the other types are done at once
		o.status = proType.equals("2") ? "4" : "1";
		if (o.status.equals("1") && proType.equals("0")) {
			o.cards = virtualCards(o);
		}
		keep(o);
		out.put("balance", money(left));
		out.put("rechargeUrl", o.rechargeUrl);
		out.put("payRecordId", o.payRecordId);
		out.put("orderStatus", o.status);
		out.put("virtualCard", o.cards);
		if (o.status.equals("4")) {
			out.put("msg", "603");
		}
		return out;
	}

	/** Func 14: the template of a commodity, automatic (types 1 and 3) or manual (type 2). */
	JSONObject template(String type, String tId) throws Fail, JSONException {
		if (!type.matches("[123]")) {
			throw new Fail(400);
		}
		JSONObject t = templates.optJSONObject(tId);
		if (t == null || t.has("typeList") == type.equals("2")) {
			throw new Fail(318);
		}
		if (t.has("typeList") && t.getJSONArray("typeList").length() == 0) {
			throw new Fail(319);
		}
		return t;
	}

	/** The order found by payRecordId (or tranSeq), marked paid or failed as the payment SDK reported. */
	Order paidOrder(JSONObject av, boolean account) throws Fail {
		Order o = records.get(text(av, "payRecordId"));
		if (o == null) {
			o = orders.get(text(av, "tranSeq"));
		}
		if (o == null || o.account != account) {
			throw new Fail(412);
		}
		if (!o.status.equals("0")) {
			throw new Fail(414);
		}
		boolean paid = text(av, "statusCode").equals("0") || text(av, "result").contains("resultStatus={9000}");
		o.status = paid ? "1" : "2";
		return o;
	}

	JSONObject orderReply(Order o) throws JSONException {
		JSONObject out = new JSONObject();
		out.put("tranSeq", o.tranSeq);
		out.put("orderStatus", o.status);
		out.put("payRecordId", o.payRecordId);
		out.put("proType", o.proType);
		out.put("rechargeUrl", o.rechargeUrl);
		out.put("virtualCard", o.cards);
		return out;
	}

	/** The Tenpay token (payType 4) or the Alipay order string (payType 3) of a third-party order. */
	void thirdParty(Order o, String subject, JSONObject out) throws JSONException {
		out.put("token_id", o.payType.equals("4") ? UUID.randomUUID().toString().replace("-", "") : "");
		out.put("bargainor_id", o.payType.equals("4") ? BARGAINOR_ID : "");
		out.put("info", o.payType.equals("3") ? "out_trade_no=\"" + o.payRecordId + "\"&subject=\"" + subject
				+ "\"&total_fee=\"" + money(o.amount) + "\"" : "");
	}

	JSONArray virtualCards(Order o) throws JSONException {
		JSONArray cards = new JSONArray();
		for (int i = 1; i <= Integer.parseInt(o.num); i++) {
			JSONObject c = new JSONObject();
			c.put("virtualCardNum", o.payRecordId + String.format("%02d", i));
			c.put("virtualCardPass", String.format("%08d", random.nextInt(100000000)));
			cards.put(c);
		}
		return cards;
	}

	// ---- state ----

	User newUser(String email, String phone, String password) {
		User u = new User();
		u.uid = String.valueOf(10001 + users.size());
		u.username = email.equals("") ? phone : email;
		u.email = email;
		u.phone = phone;
		u.password = password;
		u.name = u.sex = u.edu = u.year = "";
		users.put(u.uid, u);
		for (String login : new String[] { email, phone }) {
			if (!login.equals("")) {
				logins.put(login, u);
			}
		}
		return u;
	}

	User user(String uid) throws Fail {
		if (uid.equals("")) {
			throw new Fail(103);
		}
		User u = users.get(uid);
		if (u == null) {
			throw new Fail(310);
		}
		return u;
	}

	void profile(User u, JSONObject out) throws JSONException {
		out.put("balance", money(u.balance));
		out.put("email", u.email);
		out.put("name", u.name);
		out.put("year", u.year);
		out.put("sex", u.sex);
		out.put("edu", u.edu);
		out.put("phone", u.phone);
	}

	/** The balance of a 32-card whose password matches. */
	BigDecimal card(String num, String pass) throws Fail {
		if (!cardPass.containsKey(num)) {
			throw new Fail(111);
		}
		if (!cardPass.get(num).equals(pass)) {
			throw new Fail(112);
		}
		return cardBalance.get(num);
	}

	Order newOrder(String tranSeq, String uid, String proType, String payType, boolean account) throws Fail {
		if (tranSeq.equals("")) {
			throw new Fail(407);
		}
		if (orders.containsKey(tranSeq)) {
			throw new Fail(account ? 414 : 314);
		}
		Order o = new Order();
		o.tranSeq = tranSeq;
		o.uid = uid;
		o.proType = proType;
		o.payType = payType;
		o.account = account;
		o.payRecordId = now() + String.format("%04d", ++seq);
		return o;
	}

	void keep(Order o) {
		orders.put(o.tranSeq, o);
		records.put(o.payRecordId, o);
	}

	JSONObject find(String list, String key, String value) throws JSONException {
		JSONArray a = catalogue.getJSONArray(list);
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).getString(key).equals(value)) {
				return a.getJSONObject(i);
			}
		}
		return null;
	}

	// ---- helpers ----

	/** A request value as text: "" when missing or JSON null. */
	static String text(JSONObject o, String key) {
		Object v = o.opt(key);
		return v == null || v == JSONObject.NULL ? "" : v.toString().trim();
	}

	static BigDecimal number(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	static String money(BigDecimal b) {
		return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String unescape(String s) {
		Matcher m = Pattern.compile("&(#x?)?(\\w+);").matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String e = m.group(2);
			String r = m.group(1) != null ? String.valueOf((char) Integer.parseInt(e, m.group(1).length() == 2 ? 16 : 10))
					: e.equals("lt") ? "<" : e.equals("gt") ? ">" : e.equals("amp") ? "&"
					: e.equals("quot") ? "\"" : e.equals("apos") ? "'" : m.group();
			m.appendReplacement(sb, Matcher.quoteReplacement(r));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	static String read(File f) throws IOException {
		return new String(readAll(new FileInputStream(f)), "UTF-8");
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}
}
