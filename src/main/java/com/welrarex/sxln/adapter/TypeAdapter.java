/*
 * Shows each home-page column in a list of CategoryColumsBean as a tag holding its name, and
 * passes a tap on a tag, with its position, to the listener set through setOnItemClickLitener. The
 * list is kept by reference, so a caller who changes it or swaps it in through setmTypeDatas must
 * notify the adapter itself.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.database.R;
import com.welrarex.sxln.bean.CategoryColumsBean;

import java.util.List;

/**
 * 首页横向的栏目标签,点击由调用者打开对应栏目
 */
public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHolder> {

	private Context context;
	private List<CategoryColumsBean> mTypeDatas;
	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public TypeAdapter(List<CategoryColumsBean> typeDatas, Context context) {
		this.mTypeDatas = typeDatas;
		this.context = context;
	}

	public void setOnItemClickLitener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	/**
	 * 替换栏目数据,调用者随后调用notifyDataSetChanged
	 */
	public void setmTypeDatas(List<CategoryColumsBean> typeDatas) {
		this.mTypeDatas = typeDatas;
	}

	@Override
	public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_type_tag, parent, false));
	}

	@Override
	public void onBindViewHolder(final TypeViewHolder holder, int position) {
		holder.nameTv.setText(mTypeDatas.get(position).getName());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps before any listener is set are ignored.
				if (mOnItemClickListener != null) {
					// The position is read when the tap happens rather than captured at bind time,
					// so it matches the row's current place in the layout.
					mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list shows no tags rather than failing.
		return mTypeDatas == null ? 0 : mTypeDatas.size();
	}

	class TypeViewHolder extends RecyclerView.ViewHolder {
		TextView nameTv;

		TypeViewHolder(View itemView) {
			super(itemView);
			nameTv = (TextView) itemView.findViewById(R.id.type_tag_name);
		}
	}
}
