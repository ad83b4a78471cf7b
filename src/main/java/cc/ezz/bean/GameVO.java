/*
 * Carries one game's identifiers, name, links and count as eight strings and makes them Parcelable
 * so they can cross Android component boundaries. writeToParcel and CREATOR.createFromParcel
 * handle the fields in one shared order: gid, gname, gameCode, ctime_last, logo, url, Payurl,
 * count. They must be changed together because a Parcel holds values without names.
 */
package cc.ezz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GameVO implements Parcelable {
    private String gid;
    private String gname;
    private String gameCode;
    private String ctime_last;
    private String logo;
    private String url;
    private String Payurl;
    private String count;

    /**
     * The framework finds this by reflection, under this exact name, when a GameVO is read back
     * from a Parcel.
     */
    public static final Parcelable.Creator<GameVO> CREATOR = new Parcelable.Creator<GameVO>() {

        @Override
        public GameVO[] newArray(int size) {
            return new GameVO[size];
        }

        @Override
        public GameVO createFromParcel(Parcel source) {
            GameVO vo = new GameVO();
            // The read order must match writeToParcel; moving gameCode after ctime_last here
            // alone, for example, would swap those two values.
            vo.gid = source.readString();
            vo.gname = source.readString();
            vo.gameCode = source.readString();
            vo.ctime_last = source.readString();
            vo.logo = source.readString();
            vo.url = source.readString();
            vo.Payurl = source.readString();
            vo.count = source.readString();
            return vo;
        }

    };

    @Override
    public int describeContents() {
        // Zero means the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field, including count, travels as a string, so null values survive the round trip
        // as null.
        dest.writeString(gid);
        dest.writeString(gname);
        dest.writeString(gameCode);
        dest.writeString(ctime_last);
        dest.writeString(logo);
        dest.writeString(url);
        dest.writeString(Payurl);
        dest.writeString(count);
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getCtime_last() {
        return ctime_last;
    }

    public void setCtime_last(String ctime_last) {
        this.ctime_last = ctime_last;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPayurl() {
        return Payurl;
    }

    /**
     * The field is spelled Payurl while the parameter is payurl; both refer to the same value.
     */
    public void setPayurl(String payurl) {
        this.Payurl = payurl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getGameCode() {
        return gameCode;
    }

}
