/*
 * Parcelable holder for a card number, its password and a pay URL, letting the three strings pass
 * between Android components.
 */
package cc.ezz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VirtualCardVO implements Parcelable{
	

	private String virtualCardNum;
	private String virtualCardPass;
	private String payurl;
	
	public String getVirtualCardNum() {
		return virtualCardNum;
	}
	public void setVirtualCardNum(String virtualCardNum) {
		this.virtualCardNum = virtualCardNum;
	}
	public String getVirtualCardPass() {
		return virtualCardPass;
	}
	public void setVirtualCardPass(String virtualCardPass) {
		this.virtualCardPass = virtualCardPass;
	}
	public String getPayurl() {
		return payurl;
	}
	public void setPayurl(String payurl) {
		this.payurl = payurl;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is number, password, URL; createFromParcel reads in that same order, so reordering
		// one side alone swaps the values.
		dest.writeString(virtualCardNum);
		dest.writeString(virtualCardPass);
		dest.writeString(payurl);
	}
	
	public static final Creator<VirtualCardVO> CREATOR=new Creator<VirtualCardVO>() {

		
		@Override
		public VirtualCardVO createFromParcel(Parcel source) {
			VirtualCardVO virtualCardVO=new VirtualCardVO();
			virtualCardVO.setVirtualCardNum(source.readString());
			virtualCardVO.setVirtualCardPass(source.readString());
			virtualCardVO.setPayurl(source.readString());
			return virtualCardVO;
		}

		
		@Override
		public VirtualCardVO[] newArray(int size) {
			// Returns an array of nulls of the requested length.
			return new VirtualCardVO[size];
		}
	};

	
}
