/*
 * Carries a pending order between Android components as a Parcelable: game and commodity ids,
 * player info, an automatic template, the commodity, a list of template entries, a game info map,
 * log text and a game number. writeToParcel and the CREATOR's createFromParcel must stay in step,
 * writing and reading the nine fields in the same order with matching Parcel calls, because a
 * Parcel stores no field names. The getters and setters are plain field access with no copying.
 */
package cc.ezz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TempOrderVo implements Parcelable{
	
	private String gameId;
	private String commidtyId;
	/**
	 * Starts as an empty map so a fresh object returns non-null player info; setPlayerInfo or
	 * unparcelling replaces it with whatever map is given.
	 */
	private HashMap<String, String> playerInfo=new HashMap<String, String>();
	private AutomaticTemplate automaticTemplateVo;
	private CommodityVO commodityVo;
	private List<AutomaticTemplateInfo> autotypelist;
	private Map gameinfomap;//游戏介绍；
	private String logContent;
	private String gameNum;

	public String getGameNum() {
		return gameNum;
	}

	public void setGameNum(String gameNum) {
		this.gameNum = gameNum;
	}

	public String getLogContent() {
		return logContent;
	}

	public void setLogContent(String logContent) {
		this.logContent = logContent;
	}

	@Override
	public int describeContents() {
		// 0 means none of the written fields carry file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(gameId);
		dest.writeString(commidtyId);
		dest.writeMap(playerInfo);
		// writeSerializable needs AutomaticTemplate and CommodityVO to be Serializable; they come
		// back through readSerializable and a cast in the same slots.
		dest.writeSerializable(automaticTemplateVo);
		dest.writeSerializable(commodityVo);
		dest.writeList(autotypelist);
		dest.writeMap(gameinfomap);
		dest.writeString(logContent);
		dest.writeString(gameNum);
	}

	public static final Creator<TempOrderVo> CREATOR=new Creator<TempOrderVo>() {

		@Override
		public TempOrderVo createFromParcel(Parcel source) {
			TempOrderVo tempOrderVo=new TempOrderVo();
			tempOrderVo.setGameId(source.readString());
			tempOrderVo.setCommidtyId(source.readString());
			// A null class loader is passed here, which serves for String values; the game info
			// map below passes the Creator's loader instead.
			tempOrderVo.setPlayerInfo(source.readHashMap(null));
			tempOrderVo.setAutomaticTemplateVo((AutomaticTemplate)source.readSerializable());
			tempOrderVo.setCommodityVo((CommodityVO)source.readSerializable());
			// readList fills an existing list rather than returning one, so a fresh ArrayList is
			// made first and its elements are resolved with the Creator's class loader.
			tempOrderVo.autotypelist=new ArrayList<AutomaticTemplateInfo>();
			source.readList(tempOrderVo.autotypelist,this.getClass().getClassLoader());
			tempOrderVo.setGameinfomap(source.readHashMap(this.getClass().getClassLoader()));
			tempOrderVo.setLogContent(source.readString());
			tempOrderVo.setGameNum(source.readString());
			return tempOrderVo;
		}

		@Override
		public TempOrderVo[] newArray(int size) {
			// Returns an array of the requested length whose slots are all null.
			return new TempOrderVo[size];
		}
	};
	
	
	
	public AutomaticTemplate getAutomaticTemplateVo() {
		return automaticTemplateVo;
	}

	

	public void setAutomaticTemplateVo(AutomaticTemplate automaticTemplateVo) {
		this.automaticTemplateVo = automaticTemplateVo;
	}

	

	public CommodityVO getCommodityVo() {
		return commodityVo;
	}

	public void setCommodityVo(CommodityVO commodityVo) {
		this.commodityVo = commodityVo;
	}

	public List<AutomaticTemplateInfo> getAutotypelist() {
		return autotypelist;
	}

	public void setAutotypelist(List<AutomaticTemplateInfo> autotypelist) {
		this.autotypelist = autotypelist;
	}

	public Map getGameinfomap() {
		return gameinfomap;
	}

	public void setGameinfomap(Map gameinfomap) {
		this.gameinfomap = gameinfomap;
	}

	public String getGameId() {
		return gameId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public String getCommidtyId() {
		return commidtyId;
	}
	public void setCommidtyId(String commidtyId) {
		this.commidtyId = commidtyId;
	}
	public HashMap<String, String> getPlayerInfo() {
		return playerInfo;
	}
	public void setPlayerInfo(HashMap<String, String> playerInfo) {
		this.playerInfo = playerInfo;
	}
	

}
