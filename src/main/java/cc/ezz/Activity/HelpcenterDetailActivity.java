/*
 * Shows the answer for one help question: onCreate reads the "text" and "flag" extras sent by
 * HelpCenterActivity, and onResume loads helpcenterbtn{flag}answer.txt, whose "|"-separated
 * entries take the form key#line^line. The first entry whose key occurs in the question supplies
 * the heading and the lines listed below it; when the file is empty or unreadable, or no key
 * matches, a placeholder notice is shown instead.
 */
package cc.ezz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ezz.util.ReadFile;

import java.io.IOException;

public class HelpcenterDetailActivity extends MainActivity {

	private TextView textview;
	private LinearLayout Answerlayout;
	private String text,textString;
	private int flag;
	private String filename;
	
	private String answerString,answerfileString;
	private String []questiionArray;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.gethead(this,R.layout.helpcenterend);
		textview=(TextView) findViewById(R.id.helpcentertextview);
		Answerlayout=(LinearLayout) findViewById(R.id.helpcenterandAnswerlayout);
		Intent intent =getIntent();
		text=intent.getStringExtra("text");//获取值
		flag=intent.getIntExtra("flag",1);
		// Shortens long titles for the header: a 12-character text becomes its first 9 characters
		// plus "...", while one of exactly 10 characters is kept whole.
		if (text.length()>10) {
			textString=text.substring(0,9)+"...";
		}else {
			textString=text;
		}
		filename="helpcenterbtn";
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		head.setTopBtn(textString);
		
		// Rebuilt from flag on each resume; with flag 3 this reads helpcenterbtn3answer.txt.
		filename="helpcenterbtn"+flag+"answer.txt";
		
		try {
			answerfileString=ReadFile.readFileContent(this,filename);
		} catch (IOException e) {
			e.printStackTrace();
			// 没有答案文件时显示下一版本添加
			answerfileString="";
		}
		if (!answerfileString.equals("")) {
			String [] answerArray =answerfileString.split("\\|");
			for (String str : answerArray) {
				String [] oneAnswerArray=str.split("#");
				if (text.contains(oneAnswerArray[0])) {
					answerString=oneAnswerArray[0];
					questiionArray=oneAnswerArray[1].split("\\^");
					break;
				}
			}
			
			initView();//添加文字
		}else {
			textview.setText(text+"下一版本添加此功能!!!");
			textview.setTextColor(getResources().getColor(R.color.colors_blue));
		}
		
		
		
	}
	
	/**
	 * questiionArray stays null unless a key matched, so null selects the placeholder path.
	 */
	void initView(){
		if (questiionArray==null) {
			textview.setText(text+"下一版本添加此功能!!!");
			textview.setTextColor(getResources().getColor(R.color.colors_blue));
		}else {
			textview.setText(answerString);
			Answerlayout.removeAllViews();
			for (String answerstr:questiionArray) {
				TextView Text = new TextView(this);
				Text.setText(answerstr);
				Text.setTextSize(15);
				Answerlayout.addView(Text);
			}
		}
	}

}
