/*
 * Smoke-tests the app start and every declared activity under Robolectric. The first test follows
 * the splash screen to the home screen with StartApp.waitForNext. With no service answering, it
 * expects two banners, the first made from the bundled drawable b1. The second test opens each
 * activity in the package with one intent carrying every extra its callers pass, and reports a
 * crash under the activity's name.
 */
package cc.ezz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cc.ezz.Activity.ActSplashScreen;
import cc.ezz.Activity.PhoneUserActivity;
import cc.ezz.Activity.R;
import cc.ezz.bean.OrderBean;
import cc.ezz.bean.OrderReturnInfoVO;
import cc.ezz.bean.OrderVo;
import cc.ezz.bean.TempOrderVo;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startReachesHomeWithBundledBannersWhenNoServiceAnswers() throws Exception {
		Activity splash = Robolectric.buildActivity(ActSplashScreen.class).setup().get();
		Intent next = StartApp.waitForNext(splash);
		assertEquals(PhoneUserActivity.class.getName(), next.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(PhoneUserActivity.class, next).setup().get();
		final ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
		// The pager needs both its two-page adapter and a laid-out child before its first image
		// can be read.
		AppTestBase.waitFor(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() > 0);
		ImageView first = (ImageView) pager.getChildAt(0);
		assertEquals(R.drawable.b1, shadowOf(first.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void everyActivityOpensWithTheExtrasItsCallersGive() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// The activities come from the package's manifest, so a newly declared screen is covered
		// without changing this test.
		ActivityInfo[] activities = pm.getPackageInfo("cc.ezz.Activity", PackageManager.GET_ACTIVITIES).activities;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ret", 0);
		map.put("msg", 0);
		map.put("proType", 1);
		map.put("orderStatus", "1");
		map.put("payRecordId", "1");
		map.put("cardbalance", "0.00");
		OrderReturnInfoVO returnInfo = new OrderReturnInfoVO();
		returnInfo.setMap(map);
		OrderBean order = new OrderBean();
		// Every one-argument String setter receives "", so no String field of the order is null
		// when a screen reads it. The fields set afterwards must come after this loop, or it would
		// blank them again.
		for (Method setter : OrderBean.class.getMethods()) {
			if (setter.getName().startsWith("set") && setter.getParameterTypes().length == 1 && setter.getParameterTypes()[0] == String.class) {
				setter.invoke(order, "");
			}
		}
		order.setOrderType("1");
		order.setProType("1");
		order.setOrderStatus("1");
		order.setGameNum("数量:1");
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// Every activity gets the same intent, and each one reads only the extras it needs.
		for (ActivityInfo info : activities) {
			Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name)
					.putExtra("orderBean", order).putExtra("orderreturninfovo", returnInfo)
					.putExtra("OrderVo", new OrderVo()).putExtra("tempOrderVo", new TempOrderVo())
					.putExtra("templateLableInfoStr", "").putExtra("otherpaytype", 3).putExtra("bitmap", bitmap)
					.putExtra("gid", "101").putExtra("gname", "QQ币").putExtra("pruid", "21").putExtra("pruname", "腾讯游戏")
					.putExtra("typeType", 0).putExtra("gametypename", "网络游戏").putExtra("gametypeid", "7")
					.putExtra("payType", "0").putExtra("recordType", 0).putExtra("text", "会员专区").putExtra("flag", 1);
			try {
				Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
				AppTestBase.idle();
			} catch (RuntimeException e) {
				// The activity's class name is the message, so the failure names the screen that
				// crashed.
				throw new AssertionError(info.name, e);
			}
		}
	}
}
