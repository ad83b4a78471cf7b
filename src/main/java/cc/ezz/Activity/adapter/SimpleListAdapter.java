/*
 * Base adapter that keeps rows in one list guarded by mLock. Subclasses add items through
 * addChild, read them through getItem and supply only getView.
 */
package cc.ezz.Activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class SimpleListAdapter extends BaseAdapter {

	/**
	 * Every read and write of mDataList takes this lock.
	 */
	protected final Object mLock = new Object();
	protected ArrayList<Object> mDataList = null;
	protected LayoutInflater mLayoutInflater;

	public SimpleListAdapter(LayoutInflater layoutInflater) {
		this.mDataList = new ArrayList<Object>();
		mLayoutInflater = layoutInflater;
	}

	public void clear() {
		synchronized (mLock) {
			mDataList.clear();
		}
	}

	/**
	 * Returns a new array holding the current items, so later changes to the list do not show in
	 * it.
	 */
	public Object[] getAllDatas() {
		synchronized (mLock) {
			return mDataList != null ? mDataList.toArray() : null;
		}
	}

	/**
	 * The array form adds every element, nulls included, while the single-item form below skips
	 * null.
	 */
	public void addChild(Object[] datas) {
		synchronized (mLock) {
			for (Object object : datas) {
				mDataList.add(object);
			}
		}
	}

	public void addChild(Object data) {
		synchronized (mLock) {
			if (data != null)
				mDataList.add(data);
		}
	}

	@Override
	public int getCount() {
		synchronized (mLock) {
			return mDataList == null ? 0 : mDataList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Positions outside 0 to count - 1 yield null rather than an exception.
		Object item = null;
		// getCount is checked under the same lock, so the list cannot shrink before get runs.
		synchronized (mLock) {
			if (position >= 0 && position < getCount()) {
				item = mDataList.get(position);
			}

		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent) ;
}
