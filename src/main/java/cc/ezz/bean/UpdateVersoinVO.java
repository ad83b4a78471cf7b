/*
 * Plain holder of string ids, four int values and an update time string, exposed through getters
 * and setters with no checks or logic.
 */
package cc.ezz.bean;

public class UpdateVersoinVO {
	private String sid ;
	private String versionId;
	// 上个版本文件id
	private String lastUpdateId;
	// 此次升级的vid
	private String updateId;
	/**
	 * The four int fields default to 0 when never set, so a 0 read back cannot be told apart from
	 * an unset value.
	 */
	private int add;
	private int attributeup;
	private int pruup;
	private int gametypeup;
	/**
	 * Kept as text; nothing here parses or checks its format.
	 */
	private String updatetime;
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getVersionId() {
		return versionId;
	}
	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}
	public String getLastUpdateId() {
		return lastUpdateId;
	}
	public void setLastUpdateId(String lastUpdateId) {
		this.lastUpdateId = lastUpdateId;
	}
	public String getUpdateId() {
		return updateId;
	}
	public void setUpdateId(String updateId) {
		this.updateId = updateId;
	}
	public int getAdd() {
		return add;
	}
	public void setAdd(int add) {
		this.add = add;
	}
	public int getAttributeup() {
		return attributeup;
	}
	public void setAttributeup(int attributeup) {
		this.attributeup = attributeup;
	}
	public int getPruup() {
		return pruup;
	}
	public void setPruup(int pruup) {
		this.pruup = pruup;
	}
	public int getGametypeup() {
		return gametypeup;
	}
	public void setGametypeup(int gametypeup) {
		this.gametypeup = gametypeup;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	
}
