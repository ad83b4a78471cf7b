/*
 * Sizes a fixed set of views as fractions of the current screen: a top image gets a quarter of the
 * height, the container below it three quarters, and six tiles each get half the width and a fifth
 * of the height. The screen size is read again on each bomSize call through the Activity given to
 * the constructor.
 */
package cc.ezz.Activity.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SetLayout {
	private Activity act;
	private DisplayMetrics dm ;
	private int screenWidth;
	private int screenHeight;
	public SetLayout(Activity activity){
		act = activity;
	}
	
	/**
	 * Reads the pixel size of the default display; getDefaultDisplay and getMetrics are
	 * deprecated, hence the suppression on bomSize.
	 */
	private void getWH(){
		dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;  
	}
	
	@SuppressWarnings("deprecation")
	public void bomSize(ImageView main0,RelativeLayout main1,ImageView layout0,ImageView layout1,
			ImageView layout2,ImageView layout3,ImageView layout4,ImageView layout5){
		getWH();
		// The casts require main0 and main1 to sit inside a LinearLayout and the six images inside
		// a RelativeLayout; any other parent throws ClassCastException.
		LinearLayout.LayoutParams main0Params = (android.widget.LinearLayout.LayoutParams) main0.getLayoutParams();  
		// Integer math multiplies before dividing, e.g. a height of 1920 gives 480 here and 1440
		// below, and with width 1080 each tile becomes 540 by 384.
		main0Params.height = (screenHeight * 1/4);
		LinearLayout.LayoutParams main1Params = (android.widget.LinearLayout.LayoutParams) main1.getLayoutParams();  
		main1Params.height = (screenHeight *3/4);
		RelativeLayout.LayoutParams layout0Params = (android.widget.RelativeLayout.LayoutParams) layout0.getLayoutParams();  
		layout0Params.width = (screenWidth * 1/2);
		layout0Params.height = (screenHeight *1/5);
		RelativeLayout.LayoutParams layout1Params = (android.widget.RelativeLayout.LayoutParams) layout1.getLayoutParams();  
		layout1Params.width = (screenWidth * 1/2);
		layout1Params.height = (screenHeight *1/5);
		RelativeLayout.LayoutParams layout2Params = (android.widget.RelativeLayout.LayoutParams) layout2.getLayoutParams();  
		layout2Params.width = (screenWidth * 1/2);
		layout2Params.height = (screenHeight *1/5);
		RelativeLayout.LayoutParams layout3Params = (android.widget.RelativeLayout.LayoutParams) layout3.getLayoutParams();  
		layout3Params.width = (screenWidth * 1/2);
		layout3Params.height = (screenHeight *1/5);
		RelativeLayout.LayoutParams layout4Params = (android.widget.RelativeLayout.LayoutParams) layout4.getLayoutParams();  
		layout4Params.width = (screenWidth * 1/2);
		layout4Params.height = (screenHeight *1/5);
		RelativeLayout.LayoutParams layout5Params = (android.widget.RelativeLayout.LayoutParams) layout5.getLayoutParams();  
		layout5Params.width = (screenWidth * 1/2);
		layout5Params.height = (screenHeight *1/5);
		//按屏幕宽高比例设置各组件大小
		main0.setLayoutParams(main0Params);
		main1.setLayoutParams(main1Params);
		layout0.setLayoutParams(layout0Params);
		layout1.setLayoutParams(layout1Params);
		layout2.setLayoutParams(layout2Params);
		layout3.setLayoutParams(layout3Params);
		layout4.setLayoutParams(layout4Params);
		layout5.setLayoutParams(layout5Params);
	}
}
