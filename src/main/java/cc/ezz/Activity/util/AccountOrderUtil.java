package cc.ezz.Activity.util;

import android.content.Context;

import cc.ezz.bean.OrderBean;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.util.Convert;

import java.util.Date;

/**
 * 账户充值订单参数
 */
public class AccountOrderUtil {
	private Context context;
	/**
	 * 初始化充值订单参数
	 * @param uid 用户ID
	 * @param c 上下文
	 * @return 订单号
	 */
	public static String setAccountOrderInfo(String uid,Context c){
		// The device IMEI is stored as the order's sid, so the order is tied to this handset as
		// well as the user.
		String sid = Util.getIMEI(c);
		OrderBean orderbean = new OrderBean();
		 orderbean.setUserId(uid);//用户id
		 orderbean.setSid(sid);//设备IMEI
		 orderbean.setTranSeq("");//交易流水
		 orderbean.setOrderId("");//订单号，交易时的订单号
		 orderbean.setOrderStatus("");//支付状态
		 orderbean.setOrderType("2");//订单类型，2 为充值
		 orderbean.setGameId("");//游戏ID
		 orderbean.setGameName("");//游戏名称
		 orderbean.setPruId("");//产品ID
		 orderbean.setPruName("");//产品名称
		 orderbean.setProId("");//游戏道具id
		 orderbean.setProName("");//游戏道具名称
		 orderbean.setProType("");//道具类型
		 orderbean.setProNum("");//道具数量
		 orderbean.setTemplateLableInfo("");//模版信息
		 orderbean.setVirtualCard("");//是否需要发虚拟卡
		 // Only the user, device, order type and pay time carry values here; every other field is
		 // written as an empty string.
		 orderbean.setPayTime(Convert.getTimeString(new Date()));//交易时间
		 LocationBiz biz = new LocationBiz(c);
		 return biz.addOrderInfo(orderbean);
	}
}
