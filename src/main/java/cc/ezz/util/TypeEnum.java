/*
 * Defines four recharge kinds whose ordinal is the numeric code. Each has a Chinese label from
 * toString and can be looked up by ordinal; the enum also gives an ordinal-to-label map and a
 * nested enum holding each ordinal as a string.
 */
package cc.ezz.util;

import java.util.TreeMap;

/**
 * 支付类型，充值类型，交易类型枚举
 */
public enum TypeEnum {
/**
 * Declaration order fixes the codes 0 to 3, so reordering changes every stored code.
 */
xuni,zhichong,shougong,zaixian;
	/**
	 * 返回枚举对应的中文描述
	 * 
	 * @return String
	 */

		@Override
	public String toString(){	
		return this.equals(xuni) ? "虚拟卡密" : (this.equals(zhichong) ? "卡密直储" : (this.equals(shougong) ? "手工充值" : (this.equals(zaixian) ? "在线充值" : "")));	
	}
		
	/**
	 * 返回Integer类型的序号
	 * 
	 * @return
	 */
	public Integer toValue() {
		return ordinal();
	}

	/**
	 * 根据枚举的序号返回枚举
	 * 
	 * @param value
	 * @return
	 */
	public static TypeEnum valueOf(Integer value) {
		// Throws ArrayIndexOutOfBoundsException outside 0 to 3, and NullPointerException on null
		// when unboxing.
		return TypeEnum.values()[value];
	}

	/**
	 * 将枚举以Map的形式返回
	 * 
	 * @return
	 */
	public static TreeMap<Integer, String> toMap() {
		TreeMap<Integer, String> treeMap = new TreeMap<Integer, String>();
		for (int i = 0; i < TypeEnum.values().length; i++) {
			treeMap.put(TypeEnum.values()[i].ordinal(), TypeEnum.values()[i].toString());
		}

		return treeMap;
	}

	public enum PayTypeKeyEnum {
		/**
		 * The codes are "0" to "3", taken from the outer enum's ordinals.
		 */
		xunikey(String.valueOf(TypeEnum.xuni.ordinal())), zhichongkey(String.valueOf(TypeEnum.zhichong.ordinal())), shougongkey(String.valueOf(TypeEnum.shougong.ordinal())), zaixiankey(
				String.valueOf(TypeEnum.zaixian.ordinal()));

		private String code = "";

		private PayTypeKeyEnum(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}
	}

}
