/*
 * Holds four string identifiers for a game: the game, an attribute, a product and a group type. It
 * is a plain mutable bean with no validation or serialization.
 */
package cc.ezz.bean;

public class GameCommsVO {
    /**
     * All four fields start null and stay so until their setters run.
     */
    private String gid; // 游戏id
    private String attrid; // 属性
    private String pruid; // 商品
    private String typeid; // 小组类型

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGid() {
        return gid;
    }

    public void setAttrid(String attrid) {
        this.attrid = attrid;
    }

    public String getAttrid() {
        return attrid;
    }

    public void setPruid(String pruid) {
        this.pruid = pruid;
    }

    public String getPruid() {
        return pruid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTypeid() {
        return typeid;
    }

}
