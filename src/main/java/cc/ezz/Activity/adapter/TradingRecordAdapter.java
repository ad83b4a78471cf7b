/*
 * Shows order records, using a different layout for each OrderBean order type. Type "1" rows show
 * the game, pru and pro names, each cut to a fixed length. Type "2" rows show the order id and one
 * field of the virtual card string.
 */
package cc.ezz.Activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.ezz.Activity.R;
import cc.ezz.bean.OrderBean;

public class TradingRecordAdapter extends SimpleListAdapter {
	/**
	 * Holds a position through no method shown here.
	 */
	private int mSelectPosition;
	
	public TradingRecordAdapter(LayoutInflater layoutInflater) {
		super(layoutInflater);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View  view = null;

		Object ob = getItem(position);
		
		if (ob instanceof OrderBean) {
			OrderBean bean = (OrderBean) ob;
			String orderType = bean.getOrderType();
			
			// The layout used depends on the order type; a recycled view is reused only when it
			// came from that layout.
			if(orderType.equals("1")){
				if(convertView == null || convertView.findViewById(R.id.trading_resord_model_gamename) == null){
					view = mLayoutInflater.inflate(R.layout.trading_record_model , null);
				}
				else
					view = convertView;
				
				String gname=null;
				// Names longer than 8 characters are cut to 7 plus "...": a 10-character name
				// shows its first 7 characters and then "...", while an 8-character name is kept
				// whole.
				if(bean.getGameName().length()>8)
					 gname = bean.getGameName().substring(0, 7)+"...";
				else
					 gname = bean.getGameName();
				String pruName=null;
				// The same rule with a limit of 9, keeping the first 8 characters.
				if(bean.getPruName().length()>9)
					 pruName = bean.getPruName().substring(0, 8)+"...";
				else
					 pruName = bean.getPruName();
				String proName=null;
				// The same rule with a limit of 16, keeping the first 15 characters.
				if(bean.getProName().length()>16)
					 proName = bean.getProName().substring(0, 15)+"...";
				else
					 proName = bean.getProName();
				
				TextView gamename = (TextView)view.findViewById(R.id.trading_resord_model_gamename);
				TextView pruname = (TextView)view.findViewById(R.id.trading_resord_model_pruname);
				TextView proname = (TextView)view.findViewById(R.id.trading_resord_model_proename);
				gamename.setText(gname);
				// The pru name is shown after a leading dash.
				pruname.setText("-"+pruName);
				proname.setText(proName);
			}
			if(orderType.equals("2")){
				if(convertView == null || convertView.findViewById(R.id.trading_prepaid_model_ordernum) == null){
					view = mLayoutInflater.inflate(R.layout.trading_prepaid_model, null);
				}
				else
					view = convertView;
				
				TextView ordernum = (TextView) view.findViewById(R.id.trading_prepaid_model_ordernum);
				TextView money = (TextView) view.findViewById(R.id.trading_prepaid_model_money);
				ordernum.setText(bean.getOrderId());
				String ka32info = bean.getVirtualCard();
				String[] ka32array;
				
	            // With three or more colon-separated fields the third is shown, so "x:y:z" shows
	            // "z". With fewer, such as "x:y", the whole string is shown.
	            ka32array = ka32info.split(":");
	            if(ka32array.length>2)
	                money.setText(ka32array[2]);
	            else
	                money.setText(ka32info);
			}
		}
		
		return view;

	}

}
