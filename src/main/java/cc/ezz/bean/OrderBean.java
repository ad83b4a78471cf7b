/*
 * An order record that implements Parcelable so it can travel in an Intent or Bundle.
 * writeToParcel writes id as an int and then 18 strings in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence. A Parcel stores no field names,
 * so the two methods must stay in lockstep. The getters and setters just store and return values.
 */
package cc.ezz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单 (表 orderMain)
 */
public class OrderBean implements Parcelable {

	/**
	 * id is the only int, written with writeInt; every other field goes through writeString.
	 */
	private int id;
	private String userId;// 用户id
	private String sid;// 设备IMEI
	private String tranSeq;// 交易流水
	private String orderId;// 订单号
	private String orderStatus;// 支付状态
	private String gameId;
	private String gameName;
	private String pruId;// 产品/场次
	private String pruName;
	private String proId;// 道具
	private String proName;
	private String proType;// 道具类型
	private String proNum;// 数量
	private String templateLableInfo;// 模版信息
	private String virtualCard;// 虚拟卡
	private String payTime;// 交易时间
	private String orderType;// 订单类型
	private String gameNum;

	/**
	 * Android finds this public static field by the name CREATOR when it rebuilds the object, so
	 * the name must not change.
	 */
	public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {

		@Override
		public OrderBean createFromParcel(Parcel source) {
			// 与 writeToParcel 的顺序一致
			OrderBean vo = new OrderBean();
			// A read that is out of step shifts every later field; for example, dropping the
			// gameName read would put pruId's value into gameName. A new field must be added at
			// the same position in both methods.
			vo.id = source.readInt();
			vo.userId = source.readString();
			vo.sid = source.readString();
			vo.tranSeq = source.readString();
			vo.orderId = source.readString();
			vo.orderStatus = source.readString();
			vo.gameId = source.readString();
			vo.gameName = source.readString();
			vo.pruId = source.readString();
			vo.pruName = source.readString();
			vo.proId = source.readString();
			vo.proName = source.readString();
			vo.proType = source.readString();
			vo.proNum = source.readString();
			vo.templateLableInfo = source.readString();
			vo.virtualCard = source.readString();
			vo.payTime = source.readString();
			vo.orderType = source.readString();
			vo.gameNum = source.readString();
			return vo;
		}

		@Override
		public OrderBean[] newArray(int size) {
			// Only allocates the array; its slots are null.
			return new OrderBean[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null and readString returns it as null, so unset fields come through
		// the round trip unchanged.
		dest.writeInt(id);
		dest.writeString(userId);
		dest.writeString(sid);
		dest.writeString(tranSeq);
		dest.writeString(orderId);
		dest.writeString(orderStatus);
		dest.writeString(gameId);
		dest.writeString(gameName);
		dest.writeString(pruId);
		dest.writeString(pruName);
		dest.writeString(proId);
		dest.writeString(proName);
		dest.writeString(proType);
		dest.writeString(proNum);
		dest.writeString(templateLableInfo);
		dest.writeString(virtualCard);
		dest.writeString(payTime);
		dest.writeString(orderType);
		dest.writeString(gameNum);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getTranSeq() {
		return tranSeq;
	}

	public void setTranSeq(String tranSeq) {
		this.tranSeq = tranSeq;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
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

	public String getPruId() {
		return pruId;
	}

	public void setPruId(String pruId) {
		this.pruId = pruId;
	}

	public String getPruName() {
		return pruName;
	}

	public void setPruName(String pruName) {
		this.pruName = pruName;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProType() {
		return proType;
	}

	public void setProType(String proType) {
		this.proType = proType;
	}

	public String getProNum() {
		return proNum;
	}

	public void setProNum(String proNum) {
		this.proNum = proNum;
	}

	public String getTemplateLableInfo() {
		return templateLableInfo;
	}

	public void setTemplateLableInfo(String templateLableInfo) {
		this.templateLableInfo = templateLableInfo;
	}

	public String getVirtualCard() {
		return virtualCard;
	}

	public void setVirtualCard(String virtualCard) {
		this.virtualCard = virtualCard;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getGameNum() {
		return gameNum;
	}

	public void setGameNum(String gameNum) {
		this.gameNum = gameNum;
	}

}
