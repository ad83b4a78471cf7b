/*
 * Shows a help-centre screen with eight category buttons; each button reads a text file named
 * helpcenterbtn1.txt through helpcenterbtn8.txt through ReadFile, splits it on "|" and lists each
 * piece as a clickable blue line. The button listener updates the shared fileString and flag
 * fields, restyles the buttons through updateBtnCss and rebuilds the list through initTextLayout.
 * Tapping a line opens HelpcenterDetailActivity with the line's text after its full-width colon
 * and the flag of the category last chosen, which that screen uses to pick its answer file.
 * onResume sets up a back button and title in the header on every resume.
 */
package cc.ezz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ezz.util.ReadFile;

import java.io.IOException;

public class HelpCenterActivity extends MainActivity{  

	private LinearLayout textlayout;
    private Button btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8;
    
    /**
     * Declared final with a constant initializer, so it and the button ids below are constant
     * expressions that the switch in listener can use as case labels.
     */
    private final int textLayoutid=R.id.helpcenter_textlayout;
    
    private final int btn1Id=R.id.carMember_zone;
    private final int btn2Id=R.id.car_zone; 
    private final int btn3Id=R.id.Newbie_guide;
    private final int btn4Id=R.id.Nouns_explain;
    private final int btn5Id=R.id.Common_problem;
    private final int btn6Id=R.id.System_Description;
    private final int btn7Id=R.id.Security_strategy;
    private final int btn8Id=R.id.contact_us;
    
    /**
     * Used in pairs by updateBtnCss: the gray color with the first drawable styles unselected
     * buttons, and the white color with the hover drawable styles the selected one.
     */
    private final int blakColor =R.color.ordersuccesscolors_gray;
    private final int whiteColor =R.color.colors_white;
    private final int gayDrawable =R.drawable.orderprepaid_unable_btn;
    private final int yellowDrawable =R.drawable.orderprepaid_unable_btn_hover;
    
    /**
     * Raw text of the selected category's file, set in onCreate and on every category click, then
     * split by initTextLayout.
     */
    private String fileString;
    private String [] ArrayText;
    /**
     * 1-based number of the selected category, starting at 1 to match the file onCreate loads;
     * listenerText reads it at tap time and sends it as the "flag" extra.
     */
    private int flag=1;
    
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after super.onResume, so the back button and title are set up again each time the
		// screen returns.
		setTopBtn();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The findViewById calls below rely on the layout handed to head.gethead here.
		head.gethead(this,R.layout.helpcenter);
		btn1 = (Button) findViewById(btn1Id);
		btn2 = (Button) findViewById(btn2Id);
		btn3= (Button) findViewById(btn3Id);
		btn4= (Button) findViewById(btn4Id);
		btn5 = (Button) findViewById(btn5Id);
		btn6= (Button) findViewById(btn6Id);
		btn7 = (Button) findViewById(btn7Id);
		btn8= (Button) findViewById(btn8Id);
		
		textlayout=(LinearLayout) findViewById(textLayoutid);
		btn1.setOnClickListener(listener);
		btn2.setOnClickListener(listener);
		btn3.setOnClickListener(listener);
		btn4.setOnClickListener(listener);
		btn5.setOnClickListener(listener);
		btn6.setOnClickListener(listener);
		btn7.setOnClickListener(listener);
		btn8.setOnClickListener(listener);
		// Category 1 is loaded and highlighted up front, so the screen opens with the first list
		// showing.
		try {
			fileString=ReadFile.readFileContent(this, "helpcenterbtn1.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		initTextLayout();
		updateBtnCss(btn1Id);
	}
	
	
	/**
	 * One listener serves all eight buttons; each case reloads fileString for its category,
	 * restyles the buttons and rebuilds the list. An IOException from any read is caught around
	 * the whole switch, so for buttons 2 to 8 the text, highlight and flag stay as they were,
	 * while button 1 has already set flag to 1 before its read.
	 */
	View.OnClickListener listener =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
			switch (v.getId()) {
				case btn1Id:
					flag=1;
					fileString=ReadFile.readFileContent(HelpCenterActivity.this, "helpcenterbtn1.txt");
					updateBtnCss(btn1Id);
					initTextLayout();
					break;
				case btn2Id:
					fileString=ReadFile.readFileContent(HelpCenterActivity.this, "helpcenterbtn2.txt");
					updateBtnCss(btn2Id);
					initTextLayout();
					flag=2;
					break;
				case btn3Id:
					fileString=ReadFile.readFileContent(HelpCenterActivity.this, "helpcenterbtn3.txt");
					updateBtnCss(btn3Id);
					initTextLayout();
					flag=3;
					break;
				case btn4Id:
					fileString=ReadFile.readFileContent(HelpCenterActivity.this, "helpcenterbtn4.txt");
					updateBtnCss(btn4Id);
					initTextLayout();
					flag=4;
					break;
				case btn5Id:
					fileString=ReadFile.readFileContent(HelpCenterActivity.this, "helpcenterbtn5.txt");
					updateBtnCss(btn5Id);
					// Clears the list even when the new file splits into no pieces, a case where
					// initTextLayout alone would keep the previous category's lines.
					textlayout.removeAllViews();
					initTextLayout();
					flag=5;
					break;
				case btn6Id:
					fileString=ReadFile.readFileContent(HelpCenterActivity.this, "helpcenterbtn6.txt");
					updateBtnCss(btn6Id);
					initTextLayout();
					flag=6;
					break;
				case btn7Id:
					fileString=ReadFile.readFileContent(HelpCenterActivity.this, "helpcenterbtn7.txt");
					updateBtnCss(btn7Id);
					initTextLayout();
					flag=7;
					break;
				case btn8Id:
					fileString=ReadFile.readFileContent(HelpCenterActivity.this, "helpcenterbtn8.txt");
					updateBtnCss(btn8Id);
					initTextLayout();
					flag=8;
					break;
			}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	};
	
	/**
	 * Splits fileString on a literal "|" (escaped because split takes a regex) and replaces the
	 * list with one 20sp TextView per piece, tagged with its index. Java's split drops trailing
	 * empty pieces, so a file holding only "||" yields zero pieces and the old lines stay; "a||b"
	 * yields three lines with a blank one in the middle.
	 */
	private void initTextLayout(){
		ArrayText=fileString.split("\\|");
		if (ArrayText.length>0) {
			textlayout.removeAllViews();
			for (int i = 0; i < ArrayText.length; i++) {
				TextView Text = new TextView(this);
				Text.setText(ArrayText[i]);
				Text.setTextSize(20);
				Text.setTag(i);
				Text.setTextColor(getResources().getColor(R.color.colors_blue));
				Text.setOnClickListener(listenerText);
				textlayout.addView(Text);
			}
		}
	}
	
	
	 /**
	  * Builds the detail request from the tapped line: the text after the first full-width colon,
	  * or the whole text when there is none, plus the current flag; for example "12：Question" is
	  * sent as "Question".
	  */
	 View.OnClickListener listenerText =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TextView view = (TextView) v;
			int id=(Integer) v.getTag();
			Intent intent = new Intent(HelpCenterActivity.this,HelpcenterDetailActivity.class);
			String textstr=view.getText().toString();
			if (textstr.contains("：")) {
				textstr=textstr.substring(textstr.indexOf("：")+1,textstr.length());//不要“：”前面的数字
			}
			intent.putExtra("text", textstr);
			intent.putExtra("flag", flag);
			startActivity(intent);
		}
	}; 

    
	/**
	 * Resets all eight buttons to the unselected style, then gives the selected style to the one
	 * whose id equals btnid; an id matching none leaves every button unselected.
	 */
	private void updateBtnCss(int btnid) {
		
		btn1.setBackgroundDrawable(getResources().getDrawable(gayDrawable));
		btn1.setTextColor(getResources().getColor(blakColor));
		btn2.setBackgroundDrawable(getResources().getDrawable(gayDrawable));
		btn2.setTextColor(getResources().getColor(blakColor));
		btn3.setBackgroundDrawable(getResources().getDrawable(gayDrawable));
		btn3.setTextColor(getResources().getColor(blakColor));
		btn4.setBackgroundDrawable(getResources().getDrawable(gayDrawable));
		btn4.setTextColor(getResources().getColor(blakColor));
		btn5.setBackgroundDrawable(getResources().getDrawable(gayDrawable));
		btn5.setTextColor(getResources().getColor(blakColor));
		btn6.setBackgroundDrawable(getResources().getDrawable(gayDrawable));
		btn6.setTextColor(getResources().getColor(blakColor));
		btn7.setBackgroundDrawable(getResources().getDrawable(gayDrawable));
		btn7.setTextColor(getResources().getColor(blakColor));
		btn8.setBackgroundDrawable(getResources().getDrawable(gayDrawable));
		btn8.setTextColor(getResources().getColor(blakColor));
		
		
		if (btnid==btn1Id) {
			btn1.setBackgroundDrawable(getResources().getDrawable(yellowDrawable));
			btn1.setTextColor(getResources().getColor(whiteColor));
		}
		if (btnid==btn2Id) {
			btn2.setBackgroundDrawable(getResources().getDrawable(yellowDrawable));
			btn2.setTextColor(getResources().getColor(whiteColor));
		}
		if (btnid==btn3Id) {
			btn3.setBackgroundDrawable(getResources().getDrawable(yellowDrawable));
			btn3.setTextColor(getResources().getColor(whiteColor));
		}
		if (btnid==btn5Id) {
			btn5.setBackgroundDrawable(getResources().getDrawable(yellowDrawable));
			btn5.setTextColor(getResources().getColor(whiteColor));
		}
		if (btnid==btn6Id) {
			btn6.setBackgroundDrawable(getResources().getDrawable(yellowDrawable));
			btn6.setTextColor(getResources().getColor(whiteColor));
		}
		if (btnid==btn7Id) {
			btn7.setBackgroundDrawable(getResources().getDrawable(yellowDrawable));
			btn7.setTextColor(getResources().getColor(whiteColor));
		}
		if (btnid==btn8Id) {
			btn8.setBackgroundDrawable(getResources().getDrawable(yellowDrawable));
			btn8.setTextColor(getResources().getColor(whiteColor));
		}
		if (btnid==btn4Id) {
			btn4.setBackgroundDrawable(getResources().getDrawable(yellowDrawable));
			btn4.setTextColor(getResources().getColor(whiteColor));
		}
		
		
	}
	
	 /**
	  * Shows the header's back button, which opens PhoneUserActivity and finishes this screen, and
	  * sets the header title at 20sp. Since it runs from onResume, the click listener is replaced
	  * on every resume.
	  */
	 private void setTopBtn(){
		    Button btn_back=(Button)findViewById(R.id.game_list_button_back);
		    btn_back.setVisibility(View.VISIBLE);
		    btn_back.setOnClickListener(new View.OnClickListener(){
		    @Override
		    public void onClick(View v)
		    {
		    	Intent intent = new Intent(HelpCenterActivity.this,PhoneUserActivity.class);
				startActivity(intent);
				finish();
		    }
		});
		 TextView typetext=(TextView) findViewById(R.id.typebutton_textview_typetext);
			typetext.setVisibility(View.VISIBLE);
			typetext.setText("帮助中心");
			typetext.setTextSize(20);
	}

	
	/**
	 * These lifecycle overrides only call through to the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
