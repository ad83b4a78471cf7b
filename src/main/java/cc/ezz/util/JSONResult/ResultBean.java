/*
 * Holds one parsed response. Each field has a plain getter and setter and no other logic. A new
 * bean starts with ret 1, msg 1 and flag 1, empty strings for time, uid and sid, and null for the
 * three value fields. Until a parser sets ret to 0 it therefore reads as failed.
 */
package cc.ezz.util.JSONResult;

import java.util.List;
import java.util.Map;

/**
 * 接口返回的结果
 */
public class ResultBean {
	private int func;
	private String time = "";
	//0成功 其他失败
	private int ret = 1;
	//错误码,返回为空时不设置
	private int msg = 1;
	private String uid = "";
	private String sid = "";
	/**
	 * Typed as Object, so a reader has to cast it back to whatever the writer stored.
	 */
	private Object arrayValue;
	//客户端状态 0已解析返回 1返回为空 2没有网络
	private int flag = 1;
	private List<String> listValue;
	/**
	 * Values are raw Comparable, so one map can mix kinds such as strings and numbers.
	 */
	private Map<String, Comparable> mapValue;

	public int getFunc() {
		return func;
	}

	public void setFunc(int func) {
		this.func = func;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public int getMsg() {
		return msg;
	}

	public void setMsg(int msg) {
		this.msg = msg;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public Object getArrayValue() {
		return arrayValue;
	}

	public void setArrayValue(Object arrayValue) {
		this.arrayValue = arrayValue;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public List<String> getListValue() {
		return listValue;
	}

	public void setListValue(List<String> listValue) {
		this.listValue = listValue;
	}

	public Map<String, Comparable> getMapValue() {
		return mapValue;
	}

	public void setMapValue(Map<String, Comparable> mapValue) {
		this.mapValue = mapValue;
	}
}
