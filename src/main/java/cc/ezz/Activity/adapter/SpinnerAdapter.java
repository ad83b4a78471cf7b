/*
 * Binds spinner items, each a CommodityVO, a String or a SelectOption, as text. getView builds the
 * closed spinner with text only. getDropDownView builds each open-list row with the same text plus
 * a checkbox that is checked only on the row at mSelectPosition. Items of any other type, or null,
 * leave the text as the recycled view had it.
 */
package cc.ezz.Activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cc.ezz.Activity.R;
import cc.ezz.bean.CommodityVO;
import cc.ezz.bean.SelectOption;
import cc.ezz.util.Loger;

public class SpinnerAdapter extends SimpleListAdapter {

	private class SpinnerViewHolder {
		private TextView mTextView;
		private CheckBox mCheckBox;
	}

	/**
	 * Starts at 0, so the first drop-down row is checked until setSelectPosition is called.
	 */
	private int mSelectPosition;

	public SpinnerAdapter(LayoutInflater layoutInflater) {
		super(layoutInflater);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The closed view keeps no holder, so the text view is looked up again on each call.
			convertView = mLayoutInflater.inflate(
					R.layout.layout_spinner_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.text_spinner_dropDown_item);

		Object ob = getItem(position);
		if (ob instanceof CommodityVO) {
			CommodityVO vo = (CommodityVO) ob;
			tv.setText(vo.getTitle());
		} else if (ob instanceof String) {
			String str = (String) ob;
			tv.setText(str);
		}
		else if (ob instanceof SelectOption) {
			SelectOption vo = (SelectOption) ob;
			tv.setText(vo.getValue());
			// Each time a SelectOption is bound, its value is written to the log.
			Loger.log("适配下拉框数据SelectOption------》"+vo.getValue());
		}
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		SpinnerViewHolder viewHolder;
		// The drop-down rows cache their two child views in a holder stored as the tag, so a
		// recycled row skips the lookups.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.layout_spinner_dropdown_item, null);
			viewHolder = new SpinnerViewHolder();
			viewHolder.mCheckBox = (CheckBox) convertView
					.findViewById(R.id.checkBox_spinner_item);
			viewHolder.mTextView = (TextView) convertView
					.findViewById(R.id.text_spinner_item);
			convertView.setTag(viewHolder);

		} else {
			viewHolder  = (SpinnerViewHolder) convertView.getTag();
		}

		Object ob = getItem(position);
		if (ob instanceof CommodityVO) {
			CommodityVO vo = (CommodityVO) ob;
			viewHolder.mTextView.setText(vo.getTitle());
		} else if (ob instanceof String) {
			String str = (String) ob;
			viewHolder.mTextView.setText(str);
		}else if (ob instanceof SelectOption) {
			SelectOption vo = (SelectOption) ob;
			viewHolder.mTextView.setText(vo.getValue());
		}

		// Both states are set explicitly, because a recycled row would otherwise keep the check
		// mark from its previous position.
		if (mSelectPosition == position) {
			viewHolder.mCheckBox.setChecked(true);
		} else {
			viewHolder.mCheckBox.setChecked(false);
		}

		return convertView;
	}

	public int getSelectPosition() {
		return mSelectPosition;
	}

	/**
	 * Stores the position only. Rows already shown are not redrawn by this call.
	 */
	public void setSelectPosition(int selectPosition) {
		this.mSelectPosition = selectPosition;
	}

}
