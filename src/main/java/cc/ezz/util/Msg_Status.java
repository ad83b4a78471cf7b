/*
 * Turns numeric status codes from the payment channels, the order lifecycle and the app's own
 * server into fixed user-facing Chinese messages, and offers two UI helpers to show such a message
 * as a toast or as a one-button dialog. The lookup methods are independent pure switches with no
 * shared state. Each falls back to a preset text when a code is not listed, so callers always get
 * a non-null string. The dialog helper moves the user on to another activity and closes the
 * current one once the button is pressed.
 */
package cc.ezz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import cc.ezz.Activity.PhoneUserActivity;

public class Msg_Status {


//========================财付通状态码==============================
	
	public static String getMessageCFTSatus(String CFTstatusCode) {
		// Any code without a case keeps this success text, so an unlisted string such as
		// "66200005" returns the same message as "0".
		String Message = "成功";
		// Integer.parseInt throws NumberFormatException for null, non-numeric text or values
		// beyond the int range, so callers must pass a plain decimal code.
		int code = Integer.parseInt(CFTstatusCode);
		switch (code) {
		case 66200000:
			Message = "网络异常";
			break;
		case 66200001:
			Message = "服务端系统繁忙";
			break;
		case 66200002:
			Message = "共享登录商户身份验证失败";
			break;
		case 66200003:
			Message = "用户主动放弃本次支付操作";
			break;
		case 66200004:
			Message = "内存访问出错";
			break;
		case 66210013:
			Message = "查询订单信息出错";
			break;
		case 66210020:
			Message = "暂不支持此支付类型";
			break;
		case 66210035:
			Message = "此订单已支付成功，请勿重复支付";
			break;
		case 0: 
			Message = "成功";
			break;
		default:
			break;
		}
		return Message;
		
	}
	
//========================订单状态码==============================
	
	public static String getMessagebyOrderStatus(int orderstatus) {
		// Statuses without a case, for example 8 or -1, fall back to the same text as status 1.
		String Message = "成功";
		switch (orderstatus) {
		case 1:
			Message = "成功";
			break;
		case 2:
			Message = "失败";
			break;
		case 3:
			Message = "取消";
			break;
		case 4:
			Message = "待充值";
			break;
		case 5:
			Message = "已支付";
			break;
		case 6:
			Message = "未知";
			break;
		case 0:
			Message = "订单创建";
			break;
		case 7:
			Message = "等待二次处理";
			break;

		default:
			break;
		}
		return Message;
		
	}
	
	
//========================支付宝==============================		
	
	public static String getMessagebyZhifubao(int orderstatus) {
		// The fallback carries a trailing space, and any unlisted result code such as 9999 returns
		// it unchanged.
		String rtnMsg = "系统异常 ";
		switch (orderstatus) {
		case 9000:
			rtnMsg = "操作成功";
			break;
		case 4000:
			rtnMsg = "用户中途取消支付操作。";
			break;
		case 4001:
			rtnMsg = "数据格式不正确";
			break;
		case 4003:
			rtnMsg = "该用户绑定的支付 宝账户被冻结或不允许";
			break;
		case 4004:
			rtnMsg = "该用户已解除绑定";
			break;
		case 4005:
			rtnMsg = "绑定 失败或没有绑定";
			break;
		case 4006:
			rtnMsg = "订单支付失败";
			break;
		// Codes 6000, 6001, 6002 and 4010 all map to one identical network message.
		case 6000:
			rtnMsg = "网络连接异常。 ";
			break;
		case 6001:
			rtnMsg = "网络连接异常。 ";
			break;
		case 6002:
			rtnMsg = "网络连接异常。 ";
			break;
		case 4010:
			rtnMsg = "网络连接异常。 ";
			break;
		default:
			break;
		}
		return rtnMsg;

	}
	
	//========================财付通==============================		
	
	public static String getMessagebyCaifutong(int orderstatus) {
		// Covers the same codes as getMessageCFTSatus but takes an int and falls back to the
		// system-error text instead of the success text. Code 66200000 also gives different
		// wording here, and several messages begin with a space.
		String rtnMsg = "系统异常 ";
		switch (orderstatus) {
		case 0:
			rtnMsg = "操作成功";
			break;
		case 66200000:
			rtnMsg = "系统异常";
			break;
		case 66200001:
			rtnMsg = "服务端系统繁忙";
			break;
		case 66200002:
			rtnMsg = " 共享登录商户身份验证失败";
			break;
		case 66200003:
			rtnMsg = " 用户主动放弃本次支付操作";
			break;
		case 66200004:
			rtnMsg = " 内存访问出错";
			break;
		case 66210013:
			rtnMsg = "查询订单信息出错";
			break;
		case 66210020:
			rtnMsg = "暂不支持此支付类型";
			break;
		case 66210035:
			rtnMsg = "此订单已支付成功，请勿重复支付";
			break;
		default:
			break;
		}
		return rtnMsg;

	}


//============================系统==========================	
	
	
	
	
	
	
	public static String getMessagebymsg(int msg) {

		// Returned for any code that falls in the gaps between listed cases, such as 102, 107 or
		// 401.
		String Message = "系统异常";

		// Codes are grouped by hundreds: 1–2 for client connectivity, 100s for recharge and login,
		// 200s for game orders, 300s for point cards, 400s for common request errors and 600s for
		// fulfilment results.
		switch (msg) {
		// 充值
		case 1:
			Message = "连接不上服务器！！请稍后重试";
			break;
		case 2:
			Message = "网络不通，检查是否联网";
			break;

		case 100:
			Message = "充值金额格式不对[人民币格式,最多只支持到小数点后两位(分),比如99、99.0、99.1、99.10、99.00都是合法的,99.000不合法";
			break;
		case 101:
			Message = "单次充值金额超出系统设定";
			break;

		// 登录
		case 103:
			Message = "登录无效";
			break;
		case 104:
			Message = "用户名密码不对";
			break;
		case 105:
			Message = "该账户异常";
			break;
		case 106:
			Message = "邮箱已经注册";
			break;
		case 108:
			Message = "邮箱格式不正确";
			break;
		case 109:
			Message = "密码格式不对,由6－12位数字或字母组成";
			break;
		case 110:
			Message = "该账户异常";
			break;
		case 111:
			Message = "卡号不对";
			break;
		case 112:
			Message = "卡密不对";
			break;
		case 113:
			Message = "一卡通已过期";
			break;
		case 114:
			Message = "卡号被冻结";
			break;
		case 115:
			Message = "姓名格式不正确";
			break;
		case 116:
			Message = "性别格式不正确";
			break;
		case 117:
			Message = "教育格式不正确";
			break;
		case 118:
			Message = "手机号格式不正确";
			break;
		case 119:
			Message = "手机号已经注册";
			break;
		case 120:
			Message = "用户名格式不正确，必须为邮箱或手机号";
			break;
		case 121:
			Message = "用户被冻结";
			break;
		case 122:
			Message = "用户未激活";
			break;
		// 游戏下单
		case 200:
			Message = "购买游戏币分类参数格式不正确";
			break;
		case 201:
			Message = "游戏不存在";
			break;
		case 202:
			Message = "是否获得商品信息格式错误";
			break;

		// 点卡
		case 300:
			Message = "商品类型不正确，只能为0";
			break;
		case 301:
			Message = "面值不正确，只能为数字";
			break;
		case 302:
			Message = "数量不正确，只能为数字";
			break;
		case 303:
			Message = "购买平台不正确，只能为2";
			break;
		case 304:
			Message = "交易金额不正确，只能为数字组成";
			break;
		case 305:
			Message = "支付方式不正确，只能为0或1";
			break;
		case 306:
			Message = "用户余额格式不正确，只能为数字";
			break;
		case 307:
			Message = "32卡不存在或状态不正确（未激活、冻结）";
			break;
		case 308:
			Message = "32卡余额格式不正确";
			break;
		case 309:
			Message = "点卡商品不存在";
			break;
		case 310:
			Message = "用户不存在";
			break;
		case 311:
			Message = "用户余额不足";
			break;
		case 312:
			Message = "32卡余额不足";
			break;
		case 313:
			Message = "32已充值";
			break;
		case 314:
			Message = "订单已付款";
			break;
		case 315:
			Message = "扣费失败";
			break;
		case 316:
			Message = "商品库存不足";
			break;
		case 317:
			Message = "退钱失败";
			break;
		case 318:
			Message = "点卡没有对应模板";
			break;
		case 319:
			Message = "模板没有对应元素";
			break;
		case 320:
			Message = "充值失败";
			break;

		// 公共
		case 400:
			Message = "提交的JSON参数错误";
			break;
		case 402:
			Message = "func越权";
			break;
		case 403:
			Message = "缺少必须的参数";
			break;
		case 404:
			Message = "与服务器断开";
			break;
		case 405:
			Message = "时间戳格式不对yyyymmddhhmmss";
			break;
		case 407:
			Message = "跟踪码不合法,请退出重新购买";
			break;
		case 412:
			Message = "订单不存在";
			break;
		case 413:
			Message = "数字签名不合法";
			break;
		case 414:
			Message = "订单已处理";
			break;
		case 415:
			Message = "财付通支付功能暂时未开通";
			break;
		case 416:
			Message = "财付通后台调用失败";
			break;
		case 417:
			Message = "财付通验证金额失败";
			break;
		case 418:
			Message = "财付通充值账号失败";
			break;
		case 419:
			Message = "app 支付宝支付功能暂时未开通";
			break;
		case 420:
			Message = "金额超出系统限制";
			break;

		// 600 is the only success value in this table; everything unlisted resolves to the error
		// fallback above.
		case 600:
			Message = "成功";
			break;
		case 601:
			Message = "您的账号在游戏中未激活或者不存在";
			break;
		case 602:
			Message = "该服务已经开通，不能重复开通";
			break;
		case 603:
			Message = "我们客服正在帮您手工充值，请10分钟后到游戏账号查看";
			break;
		case 604:
			Message = "请保留您的订单号并稍后于您的游戏官方账号查看充值金额是否到帐";
			break;

		default:
			break;
		}
		return Message;
	}

	public static void showToast(Activity act,String msg) {
	      
	        // Android requires a Toast to be shown from a thread with a Looper, normally the UI
	        // thread. LENGTH_LONG keeps long server messages visible.
	        Toast.makeText(act,
	                msg, Toast.LENGTH_LONG)
	                .show();
	}
	
	public static void showDialog(final Activity act, final Class<PhoneUserActivity> class1, String title, String msg)
	{
	        // The dialog is tied to act's window, so act must not be finishing or destroyed when
	        // this is called.
	        AlertDialog.Builder builder = new AlertDialog.Builder(
	                act);
	        builder.setTitle(title);
	        builder.setMessage(
	                msg).setNegativeButton(
	                "确定",
	                new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface arg0,
	                            int arg1) {
	                    	
	                		// The click handler starts class1 and then calls setResult before
	                		// finish; this order lets the calling activity receive RESULT_OK.
	                		// Dismissing the dialog with the back key skips the whole handler,
	                		// because the builder leaves the dialog cancelable.
	                		Intent intent = new Intent();
	            			intent.setClass(act, class1);
	            			act.startActivity(intent);

	                    	act.setResult(Activity.RESULT_OK);
	        				act.finish();
	                    }
	                }).show();
	}

}
