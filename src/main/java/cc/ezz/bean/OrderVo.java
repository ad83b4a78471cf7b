/*
 * The order details handed to the payment page, sent as a Parcelable. writeToParcel writes eleven
 * strings in a fixed sequence, and CREATOR reads them back in exactly that sequence, because the
 * Parcel keeps no field names. The class does no arithmetic or checks, so each value is whatever
 * the caller set, and unset fields are null.
 */
package cc.ezz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单时传给支付页面的订单信息
 */
public class OrderVo implements Parcelable {

	private String gameId;
	private String gameName;
	private String goodsId;
	private String goodsName;
	private String commodityId;
	private String cardName;
	private String cardType;
	/**
	 * faceValue, count and allfaceValue are plain strings; nothing here derives allfaceValue from
	 * faceValue and count, so the caller has to keep them consistent.
	 */
	private String faceValue;
	private String count;
	private String allfaceValue;
	private String gameNum;

	/**
	 * Android finds this field by the name CREATOR when rebuilding the order on the receiving
	 * side.
	 */
	public static final Creator<OrderVo> CREATOR = new Creator<OrderVo>() {

		@Override
		public OrderVo createFromParcel(Parcel source) {
			// 与 writeToParcel 的顺序一致
			OrderVo vo = new OrderVo();
			// If one read is out of step, every later value shifts into the wrong field; a new
			// field has to go in at the same position in both methods.
			vo.gameId = source.readString();
			vo.gameName = source.readString();
			vo.goodsId = source.readString();
			vo.goodsName = source.readString();
			vo.commodityId = source.readString();
			vo.cardName = source.readString();
			vo.cardType = source.readString();
			vo.faceValue = source.readString();
			vo.count = source.readString();
			vo.allfaceValue = source.readString();
			vo.gameNum = source.readString();
			return vo;
		}

		@Override
		public OrderVo[] newArray(int size) {
			// Only allocates the array; its slots are null.
			return new OrderVo[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null, so unset fields are read back as null.
		dest.writeString(gameId);
		dest.writeString(gameName);
		dest.writeString(goodsId);
		dest.writeString(goodsName);
		dest.writeString(commodityId);
		dest.writeString(cardName);
		dest.writeString(cardType);
		dest.writeString(faceValue);
		dest.writeString(count);
		dest.writeString(allfaceValue);
		dest.writeString(gameNum);
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getFaceValue() {
		return faceValue;
	}

	public void setFaceValue(String faceValue) {
		this.faceValue = faceValue;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getAllfaceValue() {
		return allfaceValue;
	}

	public void setAllfaceValue(String allfaceValue) {
		this.allfaceValue = allfaceValue;
	}

	public String getGameNum() {
		return gameNum;
	}

	public void setGameNum(String gameNum) {
		this.gameNum = gameNum;
	}

}
