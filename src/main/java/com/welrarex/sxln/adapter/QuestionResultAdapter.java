/*
 * Draws one numbered cell per character of a result string and forwards taps to an optional
 * listener. getItemCount is the string length, and onBindViewHolder colours each cell from the
 * character at the same index.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.database.R;

/**
 * 答题结果:每道题一个题号,答对绿色,答错红色,点击查看该题
 */
public class QuestionResultAdapter extends RecyclerView.Adapter<QuestionResultAdapter.ResultViewHolder> {

	private static final int COLOR_RIGHT = 0xff4caf50;
	private static final int COLOR_WRONG = 0xfff44336;

	private Context context;
	/** 每道题一个字符,'1'答对,'0'答错 */
	private String mResult;
	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public QuestionResultAdapter(Context context, String result) {
		this.context = context;
		this.mResult = result;
	}

	public void setOnItemClickLitener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	@Override
	public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ResultViewHolder(LayoutInflater.from(context).inflate(R.layout.item_question_result, parent, false));
	}

	@Override
	public void onBindViewHolder(final ResultViewHolder holder, int position) {
		// Example: result "1101" gives four cells numbered 1 to 4, with cell 3 in COLOR_WRONG. Any
		// character other than '1' also counts as wrong.
		holder.numTv.setText(String.valueOf(position + 1));
		holder.numTv.setBackgroundColor(mResult.charAt(position) == '1' ? COLOR_RIGHT : COLOR_WRONG);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					// The position is taken at tap time, so it is the holder's current layout
					// place rather than the one captured at bind.
					mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mResult.length();
	}

	class ResultViewHolder extends RecyclerView.ViewHolder {
		TextView numTv;

		ResultViewHolder(View itemView) {
			super(itemView);
			numTv = (TextView) itemView.findViewById(R.id.question_result_num);
		}
	}
}
