/*
 * Carries one raw Map of payment return data to the result page through the Parcelable mechanism:
 * writeToParcel writes the map and CREATOR reads it back.
 */
package cc.ezz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * 支付结果, 传给结果页面
 */
public class OrderReturnInfoVO implements Parcelable {

	private Map map;// 支付返回的信息

	public static final Creator<OrderReturnInfoVO> CREATOR = new Creator<OrderReturnInfoVO>() {

		@Override
		public OrderReturnInfoVO createFromParcel(Parcel source) {
			// 与 writeToParcel 的顺序一致
			OrderReturnInfoVO vo = new OrderReturnInfoVO();
			// readHashMap always returns a HashMap, so the original map's type and order are lost.
			// Its class loader comes from the CREATOR's anonymous class.
			vo.map = source.readHashMap(this.getClass().getClassLoader());
			return vo;
		}

		@Override
		public OrderReturnInfoVO[] newArray(int size) {
			return new OrderReturnInfoVO[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeMap fails with a RuntimeException if a key or value is a type that Parcel cannot
		// write.
		dest.writeMap(map);
	}

	public Map getMap() {
		return map;
	}

	public void setMap(Map map) {
		this.map = map;
	}

}
