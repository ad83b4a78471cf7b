/*
 * One update record: the package update id, a gid, a time string, and two int codes that say how
 * to read gid and which action applies.
 */
package cc.ezz.bean;

/**
 * 游戏包更新记录 (表 updateversoinlist)
 */
public class UpdateVersoinListVO {

	private String updateId;// 游戏包号更新
	private String gid;
	private String time;
	private int gidtype;// 0游戏类型1属性ID2属性ID3属性ID
	/**
	 * Unset, this int is 0, which is neither of the two listed values.
	 */
	private int activity;// 1增加 2删除

	public String getUpdateId() {
		return updateId;
	}

	public void setUpdateId(String updateId) {
		this.updateId = updateId;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getGidtype() {
		return gidtype;
	}

	public void setGidtype(int gidtype) {
		this.gidtype = gidtype;
	}

	public int getActivity() {
		return activity;
	}

	public void setActivity(int activity) {
		this.activity = activity;
	}

}
