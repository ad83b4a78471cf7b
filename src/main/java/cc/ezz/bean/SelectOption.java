package cc.ezz.bean;

import java.io.Serializable;

/**
 * 下拉框/单选的一个选项 (value 显示, key 提交, parentid 上级选项的 key, "0" 为顶级)
 */
public class SelectOption implements Serializable {

	/**
	 * Fixed at 1L, so serialized copies still load after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String key;// 选项值
	private String value;// 显示名称
	/**
	 * Compared as a string. The children of an option with key "5" carry parentid "5".
	 */
	private String parentid;// 父级key

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

}
