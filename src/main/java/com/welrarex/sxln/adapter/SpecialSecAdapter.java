/*
 * Binds the push list of one home-page result section into a RecyclerView and opens the tapped
 * topic. Rows come from mData.getPushList(), which is read again on each count, bind and tap. A
 * tap first notifies the optional listener, then starts SpecialActivity with that push's id.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.database.R;
import com.welrarex.sxln.activity.SpecialActivity;
import com.welrarex.sxln.bean.PushListEntity;
import com.welrarex.sxln.bean.TopBottomBean;

/**
 * 首页的专题推送栏目,点击打开该专题
 */
public class SpecialSecAdapter extends RecyclerView.Adapter<SpecialSecAdapter.SpecialSecViewHolder> {

	private Context context;
	private TopBottomBean.DataEntity.ResultListEntity mData;
	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public SpecialSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity data) {
		this.context = context;
		this.mData = data;
	}

	public void setOnItemClickLitener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	@Override
	public SpecialSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent without attaching, so the layout params of item_special's
		// root apply.
		return new SpecialSecViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_special, parent, false));
	}

	@Override
	public void onBindViewHolder(final SpecialSecViewHolder holder, int position) {
		PushListEntity push = mData.getPushList().get(position);
		holder.nameTv.setText(push.getName());
		holder.introTv.setText(push.getIntro());
		// A missing or empty image cancels any Picasso load still pending for the reused ImageView
		// and clears it, so an older image cannot appear in this row.
		if (push.getImg() != null && !push.getImg().equals("")) {
			Picasso.with(context).load(push.getImg()).into(holder.iv);
		}else{
			Picasso.with(context).cancelRequest(holder.iv);
			holder.iv.setImageDrawable(null);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read when the row is tapped, not when it was bound, and indexes
				// the same push list for the id.
				int pos = holder.getLayoutPosition();
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(holder.itemView, pos);
				}
				SpecialActivity.actionStart(context, mData.getPushList().get(pos).getId());
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null push list counts as zero rows.
		return mData.getPushList() == null ? 0 : mData.getPushList().size();
	}

	class SpecialSecViewHolder extends RecyclerView.ViewHolder {
		ImageView iv;
		TextView nameTv;
		TextView introTv;

		SpecialSecViewHolder(View itemView) {
			super(itemView);
			iv = (ImageView) itemView.findViewById(R.id.special_iv);
			nameTv = (TextView) itemView.findViewById(R.id.special_name);
			introTv = (TextView) itemView.findViewById(R.id.special_intro_tv);
		}
	}
}
