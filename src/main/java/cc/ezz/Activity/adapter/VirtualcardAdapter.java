/*
 * Shows each VirtualCardVO in a virtualcardmodole row, filling three text views with its card
 * number, its card pass and its pay URL. Child views are cached in a holder kept as the row's tag,
 * so a recycled row skips the lookups.
 */
package cc.ezz.Activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.ezz.Activity.R;
import cc.ezz.bean.VirtualCardVO;

public class VirtualcardAdapter extends SimpleListAdapter {
	public VirtualcardAdapter(LayoutInflater layoutInflater) {
		super(layoutInflater);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutViewHolder layoutView;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.virtualcardmodole, null);
			layoutView = new LayoutViewHolder();
			layoutView.cardnumTextView = (TextView) convertView.findViewById(R.id.virtualcardmodole_num);
			layoutView.cardpassTextView = (TextView) convertView.findViewById(R.id.virtualcardmodole_pass);
			layoutView.cardpayurlTextView = (TextView) convertView.findViewById(R.id.virtualcardmodole_payurl);
			convertView.setTag(layoutView);
		}
		else
			layoutView = (LayoutViewHolder) convertView.getTag();
		
		// Every item in the list must be a VirtualCardVO, because the cast is not checked.
		VirtualCardVO vo = (VirtualCardVO) getItem(position);
		layoutView.cardnumTextView.setText(vo.getVirtualCardNum());
		layoutView.cardpassTextView.setText(vo.getVirtualCardPass());
		layoutView.cardpayurlTextView.setText(vo.getPayurl());
		return convertView;

	}

	/**
	 * Inflated rows store this holder through setTag, and recycled rows read it back through
	 * getTag.
	 */
	private class LayoutViewHolder{
		private TextView cardnumTextView;
		private TextView cardpassTextView;
		private TextView cardpayurlTextView;
	}
}
