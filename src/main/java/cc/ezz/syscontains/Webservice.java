/*
 * Sends one request to a SOAP web service and returns its decrypted reply. getRemoteInfo checks
 * connectivity, sets the static endpoint fields, and reads the user id from shared preferences.
 * For func codes 8, 9, 21 and 23 it also computes an MD5 signature over chosen request fields. It
 * wraps func, signature, uid, timestamp, device id and payload in JSON, AES-encrypts that, and
 * posts it as the "message" property through MyAndroidHttpTransport. The reply's "return" property
 * is AES-decrypted; without a network, on a fault or when the property is missing, the result is
 * an empty string.
 */
package cc.ezz.syscontains;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cc.ezz.Activity.R;
import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.Activity.util.Util;
import cc.ezz.util.AES.Aes;
import cc.ezz.util.AES.MD5;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.Convert;
import cc.ezz.util.StringTool;
import cc.ezz.util.WebserviceSortUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.ksoap2.transport.ServiceConnectionSE;

public class Webservice {

	//namespece
	public static String nameSpace ="";
	//方法名称
	public static String methodName = "";
	//服务地址
	public static String endPoint="";
	//action
	public static String soapAction="";
	//服务返回的方法名称
	protected static String returnmethodName;

	//对接 返回对象
	public static SoapObject rpc = null;
	//md5分隔符
	public static String MD5dlable="~|~";
	//md5结束附加
	public static String MD5dlableEnd="123456~!@#$%^&*(";  
	   
	/**
	 * 获取webservice对接用 的方法
	 * @param context
	 * @param func
	 * @param arrayValueJson
	 * @return
	 */
	public static String getRemoteInfo(Context context,int func, JSONObject arrayValueJson) {
		//结果集
		String result = "";
		// When the check fails nothing is sent and the empty initial result is returned.
		if(checkNetWorkInfo(context)){
			//命名空间
			nameSpace = "http://phoneapp.service.ws.appservice.example";
			//方法名称
			methodName = "appSdkPhoneWs4android";
			//服务地址
			endPoint=context.getResources().getString(R.string.WebserviceAddress);
			//action
			soapAction="http://phoneapp.service.ws.appservice.example/appSdkPhoneWs4android";
			//服务返回的方法名称
			returnmethodName="return";

			//组装数据
			SharedPreferences settings = context.getSharedPreferences(SharedPreferencesbean.USERINFO, Context.MODE_PRIVATE);
			
			
			// A missing uid is read as the empty default.
			String uid = settings.getString(SharedPreferencesbean.USERINFO_UID, "");//通行id  
			uid = StringTool.nullToString(uid);
			String md5Info = "";
			// The timestamp and device id are sent beside the signature but are not part of it.
			String time = Convert.getTimeString(new Date());
			String sid = Util.getIMEI(context);//机器唯一识别码

			// The signature text lists fields alphabetically by name, each as name=value followed
			// by "~|~", and ends with the fixed MD5dlableEnd suffix.
			if(func==8)
			{
				try {
					// get throws JSONException when the key is absent, and the cast fails with an
					// uncaught ClassCastException when the value is not an object. The sorted maps
					// print as TreeMap.toString, and spaces are stripped, so {a=1, b=2} becomes
					// {a=1,b=2}.
					JSONObject tempbeforeValideGameInfoJSON= (JSONObject) arrayValueJson.get("beforeValideGameInfo");
					TreeMap<String,String> tempbeforeValideGameInfo = WebserviceSortUtil.getTempbeforeValideGameInfo(tempbeforeValideGameInfoJSON);
					JSONObject tempgameInfoJSON = (JSONObject) arrayValueJson.get("gameInfo");
					TreeMap<String,String> tempgameInfo = WebserviceSortUtil.getTempgameInfo(tempgameInfoJSON);
					// Any missing key makes getString throw before the assignment completes, so
					// md5Info stays empty after the catch.
					md5Info  =		           				
							"balance=" + arrayValueJson.getString("balance")+ MD5dlable +
							"beforeValideGameInfo=" + (tempbeforeValideGameInfo == null?"":tempbeforeValideGameInfo.toString().replace(" ","")) + MD5dlable +
							"cardBalance=" + arrayValueJson.getString("cardBalance") + MD5dlable +
							"cardNum=" + arrayValueJson.getString("cardNum") + MD5dlable +
							"cardPass=" + arrayValueJson.getString("cardPass")+ MD5dlable +
							"gameInfo=" + (tempgameInfo == null?"":tempgameInfo.toString().replace(" ","")) + MD5dlable +
							"id=" + arrayValueJson.getString("id")+ MD5dlable +
							"ip=" + arrayValueJson.getString("ip")+ MD5dlable +
							"logContent=" + arrayValueJson.getString("logContent")+ MD5dlable +
							"money=" + arrayValueJson.getString("money")+ MD5dlable +
							"num=" + arrayValueJson.getString("num")+ MD5dlable +
							"payMoney=" + arrayValueJson.getString("payMoney")+ MD5dlable +
							"payOs=" + arrayValueJson.getString("payOs")+ MD5dlable +
							"payType=" + arrayValueJson.getString("payType")+ MD5dlable +
							"pid=" + arrayValueJson.getString("pid")+ MD5dlable +
							"proType=" + arrayValueJson.getString("proType")+ MD5dlable +
							"ptitle=" + arrayValueJson.getString("ptitle")+ MD5dlable +
							"title=" + arrayValueJson.getString("title")+ MD5dlable +
							"tranSeq=" + arrayValueJson.getString("tranSeq")+ MD5dlable +
							MD5dlableEnd;
					// getString renders JSON null as "null"; this blanks such values, so
					// "pid=null~|~" becomes "pid=~|~".
					md5Info = md5Info.replace("="+"null", "=").replace("="+"\"null\"", "=");
					try {
						// Encodes with the platform default charset and decodes as UTF-8; on
						// Android the default is UTF-8, so the text is unchanged.
						md5Info = new String(md5Info.getBytes(), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					md5Info = MD5.md5(md5Info);
					Log.i("md5Info-------8后",md5Info);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Signs only five card fields and, unlike codes 8, 21 and 23, does not blank "null"
			// values.
			if(func==9)
			{
				try {
					md5Info  =		           				
							"cardNum=" + arrayValueJson.getString("cardNum")+ MD5dlable +
							"cardPass=" + arrayValueJson.getString("cardPass")+ MD5dlable +
							"ip=" + arrayValueJson.getString("ip")+ MD5dlable +
							"payType=" + arrayValueJson.getString("payType")+ MD5dlable +
							"tranSeq=" + arrayValueJson.getString("tranSeq")+ MD5dlable +
							MD5dlableEnd;

					try {
						md5Info = new String(md5Info.getBytes(), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					md5Info = MD5.md5(md5Info);
					Log.i("md5Info-------9后",md5Info);
				} catch (JSONException e) {
					e.printStackTrace();
				}


			}
			// Same field set as code 8 except cardBalance, cardNum and cardPass.
			if(func==21)
			{
				try {
					JSONObject tempbeforeValideGameInfoJSON= (JSONObject) arrayValueJson.get("beforeValideGameInfo");
					TreeMap<String,String> tempbeforeValideGameInfo = WebserviceSortUtil.getTempbeforeValideGameInfo(tempbeforeValideGameInfoJSON);
					JSONObject tempgameInfoJSON = (JSONObject) arrayValueJson.get("gameInfo");
					TreeMap<String,String> tempgameInfo = WebserviceSortUtil.getTempgameInfo(tempgameInfoJSON);
					md5Info  =		           				
							"balance=" + arrayValueJson.getString("balance")+ MD5dlable +
							"beforeValideGameInfo=" + (tempbeforeValideGameInfo == null?"":tempbeforeValideGameInfo.toString().replace(" ","")) + MD5dlable +
							"gameInfo=" + (tempgameInfo == null?"":tempgameInfo.toString().replace(" ","")) + MD5dlable +
							"id=" + arrayValueJson.getString("id")+ MD5dlable +
							"ip=" + arrayValueJson.getString("ip")+ MD5dlable +
							"logContent=" + arrayValueJson.getString("logContent")+ MD5dlable +
							"money=" + arrayValueJson.getString("money")+ MD5dlable +
							"num=" + arrayValueJson.getString("num")+ MD5dlable +
							"payMoney=" + arrayValueJson.getString("payMoney")+ MD5dlable +
							"payOs=" + arrayValueJson.getString("payOs")+ MD5dlable +
							"payType=" + arrayValueJson.getString("payType")+ MD5dlable +
							"pid=" + arrayValueJson.getString("pid")+ MD5dlable +
							"proType=" + arrayValueJson.getString("proType")+ MD5dlable +
							"ptitle=" + arrayValueJson.getString("ptitle")+ MD5dlable +
							"title=" + arrayValueJson.getString("title")+ MD5dlable +
							"tranSeq=" + arrayValueJson.getString("tranSeq")+ MD5dlable +
							MD5dlableEnd;
					md5Info = md5Info.replace("="+"null", "=").replace("="+"\"null\"", "=");
					try {
						md5Info = new String(md5Info.getBytes(), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					Log.i("md5Info------21前",md5Info);
					md5Info = MD5.md5(md5Info);
					Log.i("md5Info-------21后",md5Info);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Signs five payment fields; any func not listed here sends an empty md5Info.
			if(func==23)
			{
				try {
					md5Info  =		           				
							"ip=" + arrayValueJson.getString("ip")+ MD5dlable +
							"payMoney=" + arrayValueJson.getString("payMoney")+ MD5dlable +
							"payOs=" + arrayValueJson.getString("payOs")+ MD5dlable +
							"payType=" + arrayValueJson.getString("payType")+ MD5dlable +
							"tranSeq=" + arrayValueJson.getString("tranSeq")+ MD5dlable +
							MD5dlableEnd;
					md5Info = md5Info.replace("=null", "=").replace("=\"null\"","=");
					try {
						md5Info = new String(md5Info.getBytes(), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					Log.i("md5Info------23前",md5Info);
					md5Info = MD5.md5(md5Info);
					Log.i("md5Info-------23后",md5Info);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// HashMap gives no fixed key order in the JSON; arrayValue is nested as a JSON object,
			// not as a string.
			Map<String,Object> messege = new HashMap<String,Object>();
			messege.put("func", String.valueOf(func));
			messege.put("md5Info", md5Info);
			messege.put("uid", uid);
			messege.put("time", time);
			messege.put("sid", sid);
			messege.put("arrayValue", arrayValueJson);

			JSONObject messageJson = new JSONObject(messege);

			SoapObject rpc = new SoapObject(nameSpace,methodName);

			String postStr = messageJson.toString();
			try {

				postStr= new String(postStr.getBytes(), "utf-8");
				// If encryption throws, postStr keeps the plain JSON text and is still sent.
				postStr= Aes.encrypt("0102030405060708", postStr);
				Log.v("加密后",postStr);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			rpc.addProperty("message", postStr);

			// SOAP 1.1 envelope; in ksoap2, dotNet changes how the body is serialized for
			// .NET-style services.
			final SoapSerializationEnvelope envelope =
					new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);//创建
			envelope.encodingStyle = "utf-8";
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			// The endpoint comes from a string resource, and the one-argument constructor keeps
			// the 30-second timeout.
			MyAndroidHttpTransport transport = new MyAndroidHttpTransport(endPoint);//创建http连接
			try {
				// Transport errors are only printed; bodyIn is then normally left unset, so the
				// checks below leave the result empty.
				transport.call(soapAction, envelope);
			} catch (Exception e) {
				e.printStackTrace();
			}
			//判断反馈是否为异常

			final SoapObject response;
			// instanceof is false for null, so a missing body passes this check and is stopped by
			// the null test on the next line.
			if(!(envelope.bodyIn instanceof SoapFault)){
				response = (SoapObject)envelope.bodyIn;
				if(response!=null&&response.getProperty(returnmethodName)!=null) {
					// If decryption throws, result keeps the still-encrypted text and that is
					// returned to the caller.
					result = StringTool.nullToString(response.getProperty(returnmethodName).toString());
					try {
						Log.v("解密前",result);
						result= Aes.decrypt("0102030405060708", result);
						Log.v("解密后",result);
					} catch (Exception e) {
						e.printStackTrace();
					}
					System.out.println(func + result);
				}
			}
		}
		return result;

	}
	
    /**
     * 检测网络
     * @return 如果false：用户不能上网 true：用户可以上网
     * */
    protected static boolean checkNetWorkInfo(Context context){
        // Two stages: goToNetWork runs only when checkNetWorkInfo reports true, and its answer
        // becomes the result.
        boolean b = false;
        b = CheckNetWorkInfo.checkNetWorkInfo(context);
        if(b){
            return CheckNetWorkInfo.goToNetWork(context);
        }else{
            return b;
        }
    }

	/**
	 * 带超时设置的http传输
	 */
	static class MyAndroidHttpTransport extends HttpTransportSE {
		/**
		 * 30 * 1000 milliseconds, so 30 seconds, handed to each connection opened below.
		 */
		private int timeout = 30 * 1000;

		public MyAndroidHttpTransport(String url) {
			super(url);
		}

		/**
		 * Lets a caller choose a timeout in milliseconds instead of the 30-second default.
		 */
		public MyAndroidHttpTransport(String url, int timeout) {
			super(url);
			this.timeout = timeout;
		}

		@Override
		protected ServiceConnection getServiceConnection() throws IOException {
			// ksoap2 asks for a connection on each call; url is the field inherited from the
			// transport, and the timeout is passed to the new connection.
			return new ServiceConnectionSE(url, timeout);
		}
	}
}
