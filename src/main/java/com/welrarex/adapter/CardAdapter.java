/*
 * Draws an answer-card grid of numbered question cells inside a popup. Each cell shows its
 * position plus one, a marker image when its position is in biaojis, and a green background when
 * it is in question_num. Tapping a number dismisses the popup and restyles mCardRL, mCardImg and
 * mCardText, which outside code assigns. It then reports the position, and whether it is marked,
 * through the Position callback. Setnum, setPosition and those three fields must be set before any
 * cell is tapped.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.database.R;

import java.util.List;

public class CardAdapter extends mBaseAdapter<Integer> {
	private boolean isbiaoji = false;
	public ImageView mCardImg;
	public TextView mCardText;
	public RelativeLayout mCardRL;
	private List<Integer> biaojis;
	private List<Integer> question_num;
	private PopupWindow mPopupWindows;
	private int d;
	private Position positione;
	private int tihao;
	ViewHolder mViewHolder = null;
	Context con;

	public CardAdapter(Context context,  List<Integer> list) {
		super(context, list);
		con = context;

	}

	/**
	 * Positions in question_num and biaojis are zero-based, matching the adapter position; e.g. a
	 * 2 in question_num turns the cell labelled "3" green.
	 */
	public void Setnum(int totalCount,
			List<Integer> question_num, List<Integer> biaojis, PopupWindow mPopupWindows) {
		this.d = totalCount;
		this.question_num = question_num;
		this.biaojis = biaojis;
		this.mPopupWindows=mPopupWindows;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = mViewHolder.view;
			convertView.setTag(mViewHolder);
		}
		mViewHolder = (ViewHolder) convertView.getTag();
		mViewHolder.tex.setText((position + 1)+"");
		mViewHolder.tex.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("==============", "===============" + mViewHolder.img.getVisibility() + "==8");
				if (biaojis != null) {
					// contains boxes position to an Integer, so matching is by value.
					if (biaojis.contains(position)) {
						isbiaoji = true;
					} else {
						isbiaoji = false;
					}
				}
				mPopupWindows.dismiss();
				mCardRL.setBackgroundColor(con.getResources().getColor(R.color.white));
				mCardImg.setImageResource(R.drawable.my_exam_cade_black);
				mCardText.setTextColor(con.getResources().getColor(R.color.blue5));
				positione.getPosition(position,isbiaoji);
				
			}
		});
		
		// Reset first because cells are recycled; otherwise a previously marked cell would keep
		// its marker.
		mViewHolder.img.setVisibility(View.GONE);
		if (biaojis != null) {
			for (int i = 0; i < biaojis.size(); i++) {
				Log.i("----------------------", "biaojis.get(i)=" + biaojis.get(i) + "");
				if (position == biaojis.get(i)) {
					mViewHolder.img.setVisibility(View.VISIBLE);
				}
			}
			if (position == 3) {
				Log.i("==============", "===============" + mViewHolder.img.getVisibility() + "==8");

			}
		}
		
		// The same reset for the background, before the answered check below.
		mViewHolder.tex.setBackgroundResource(R.drawable.round_bg_creamy_whitle_style);
		if (question_num != null) {
			Log.i("", "--------------------" + question_num.size()+"====position=="+position);
			for (int i = 0; i < question_num.size(); i++) {
				
				if (position == question_num.get(i)) {
					Log.i("", "--------------------" + question_num.get(i));
					mViewHolder.tex.setBackgroundResource(R.drawable.round_bg_creamy_green_style);
					
				}
			}
		}

		return convertView;
	}
	
	public void setPosition(Position pos) {
		positione=pos;
	}
	
	public interface Position{
		public void getPosition(int p,boolean isBiaoji);
	}

	class ViewHolder {
		/**
		 * inflater comes from the mBaseAdapter base class.
		 */
		public  View view = inflater .inflate(R.layout.card, null);
		public TextView tex = (TextView) view.findViewById(R.id.card_textView);
		public ImageView img = (ImageView) view.findViewById(R.id.card_biaoji_Image);

	}
}
