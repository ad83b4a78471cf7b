/*
 * Fills rows of the maintypelistmodel layout with a title, a summary and a logo for each item in
 * the shared list of SimpleListAdapter. The value set through setDisplayType decides which bean
 * class each item is cast to and how the logo is picked. In game mode the logo comes from the
 * title, in attribute mode from the title against a second drawable series, and in firm mode from
 * the item's own bitmap. Items must match the current display type, because getView casts without
 * checking. Titles with no logo of their own fall back to one of four default logos, chosen by
 * position.
 */
package cc.ezz.Activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ezz.Activity.R;
import cc.ezz.bean.AttributeVO;
import cc.ezz.bean.GameTypeVO;
import cc.ezz.bean.PruVO;

public class MainTypeAdapter extends SimpleListAdapter {

	/**
	 * Holds the three child views found once per inflated row, stored as the row's tag so recycled
	 * rows skip the lookups.
	 */
	private class MainTypeViewHolder {
		private TextView mTextName;
		private TextView mTextSummy;
		private ImageView mImageLogo;
	}

	public static final int DISPLAY_TYPE_GAME = 0;
	public static final int DISPLAY_TYPE_ATTRIBUTE = 1;
	public static final int DISPLAY_TYPE_FIRM = 2;

	/**
	 * Starts at 0, which is DISPLAY_TYPE_GAME, until setDisplayType is called.
	 */
	private int mDisplayType;

	public MainTypeAdapter(LayoutInflater layoutInflater) {
		super(layoutInflater);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created only where a row is inflated, so every view that reaches the getTag
		// call already carries one.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.maintypelistmodel,
					null);
			MainTypeViewHolder mViewHolder = new MainTypeViewHolder();
			mViewHolder.mTextName = (TextView) convertView
					.findViewById(R.id.maintypelistmodel_gamename);
			mViewHolder.mTextSummy = (TextView) convertView
					.findViewById(R.id.maintypelistmodel_summy);
			mViewHolder.mImageLogo = (ImageView) convertView
					.findViewById(R.id.maintypelistmodel_image);
			convertView.setTag(mViewHolder);

		}

		MainTypeViewHolder mViewHolder = (MainTypeViewHolder) convertView
				.getTag();

		Object ob = getItem(position);
		// getItem returns null for a position out of range, and the row then keeps whatever text
		// and image the recycled view last showed.
		if (ob != null) {
			String title = "";
			GameTypeVO vo;
			AttributeVO av;
			PruVO pv;
			// A display type outside the three constants matches no case, so the row is left
			// unbound.
			switch (mDisplayType) {
			case DISPLAY_TYPE_GAME:
				vo = (GameTypeVO) ob;
				mViewHolder.mTextName.setText(vo.getTitle());
				mViewHolder.mTextSummy.setText(vo.getSummary());
				title = vo.getTitle();
				// Titles are compared exactly. Two different titles share offset 5, and the title
				// "其他" gets the same position-based logo as an unknown title.
				if (title.equals("yan01")) {
					setImageResource(mViewHolder.mImageLogo, 5);
				} else if (title.equals("QQ服务")) {
					setImageResource(mViewHolder.mImageLogo, 4);
				} else if (title.equals("棋牌游戏")) {
					setImageResource(mViewHolder.mImageLogo, 6);
				} else if (title.equals("网络游戏")) {
					setImageResource(mViewHolder.mImageLogo, 7);
				} else if (title.equals("网页游戏")) {
					setImageResource(mViewHolder.mImageLogo, 8);
				}else if (title.equals("金币装备")) {
					setImageResource(mViewHolder.mImageLogo, 5);
				}else if (title.equals("其他")) {
					displayDefaultLogo(mViewHolder.mImageLogo, position);
				} else {
					displayDefaultLogo(mViewHolder.mImageLogo, position);
				}
				break;
			case DISPLAY_TYPE_ATTRIBUTE:
				av = (AttributeVO) ob;
				mViewHolder.mTextName.setText(av.getTitle());
				mViewHolder.mTextSummy.setText(av.getSummary());
				title = av.getTitle();
				if (title.equals("aa")) {
					setImageResourceAtrribute(mViewHolder.mImageLogo, 0);
				} else if (title.equals("tt")) {
					setImageResourceAtrribute(mViewHolder.mImageLogo, 0);
				}else if (title.equals("休闲竞技")) {
					setImageResourceAtrribute(mViewHolder.mImageLogo, 0);
				} else if (title.equals("体育竞速")) {
					setImageResourceAtrribute(mViewHolder.mImageLogo, 1);
				} else if (title.equals("其他属性")) {
					setImageResourceAtrribute(mViewHolder.mImageLogo, 2);
				} else if (title.equals("动作格斗")) {
					setImageResourceAtrribute(mViewHolder.mImageLogo, 3);
				} else if (title.equals("卡片棋牌")) {
					// This attribute title takes its logo from the game_type series, not from
					// game_atrribute.
					setImageResource(mViewHolder.mImageLogo, 7);
				} else if (title.equals("即时战略")) {
					setImageResourceAtrribute(mViewHolder.mImageLogo, 4);
				} else if (title.equals("射击竞技")) {
					setImageResourceAtrribute(mViewHolder.mImageLogo, 5);
				} else if (title.equals("战争策略")) {
					setImageResourceAtrribute(mViewHolder.mImageLogo, 6);
				} else if (title.equals("经营养成")) {
					setImageResourceAtrribute(mViewHolder.mImageLogo, 7);
				} else if (title.equals("角色扮演")) {
					setImageResourceAtrribute(mViewHolder.mImageLogo, 8);
				} else if (title.equals("音乐舞蹈")) {
					setImageResourceAtrribute(mViewHolder.mImageLogo, 9);
				} else {
					displayDefaultLogo(mViewHolder.mImageLogo, position);
				}
				break;
			case DISPLAY_TYPE_FIRM:
				pv = (PruVO) ob;
				mViewHolder.mTextName.setText(pv.getTitle());
				mViewHolder.mTextSummy.setText(pv.getSummary());
			     // Firm rows show the bitmap carried by the bean and use the default logo only
			     // when it has none.
			     if(pv.getBitmap()!=null){
			    	 mViewHolder.mImageLogo.setImageBitmap(pv.getBitmap());
			     }else{
				      displayDefaultLogo(mViewHolder.mImageLogo, position);
			     }
				break;
			}

		}
		return convertView;

	}

	// Drawable ids are consecutive, so an offset from the first one selects the logo
	private void displayDefaultLogo(final ImageView iv, int pos) {
		// The position picks one of four default logos in turn: position 6 gives 6 % 4 = 2, which
		// is game_type_0 + 2.
		int index = pos % 4;
		iv.setImageResource(R.drawable.game_type_0 + index);
	}

	private void setImageResource(final ImageView iv, int imagename) {
		iv.setImageResource(R.drawable.game_type_0 + imagename);
	}

	/**
	 * Uses the same offset scheme as setImageResource, counting from game_atrribute_0.
	 */
	private void setImageResourceAtrribute(final ImageView iv, int imagename) {
		iv.setImageResource(R.drawable.game_atrribute_0 + imagename);
	}

	public int getDisplayType() {
		return mDisplayType;
	}

	/**
	 * Stores the mode only. Rows already on screen are not redrawn by this call.
	 */
	public void setDisplayType(int displayType) {
		this.mDisplayType = displayType;
	}
}
