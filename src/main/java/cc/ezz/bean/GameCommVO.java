/*
 * A link row that pairs one game id with one commodity id, both strings, with no checks.
 */
package cc.ezz.bean;

/**
 * 游戏与商品的对应 (表 gameComm)
 */
public class GameCommVO {

	private String gid;// 游戏id
	private String cid;// 商品id

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

}
