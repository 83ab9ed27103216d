/*
 * Binds the user's liked courses to a RecyclerView using the item_lesson_rv layout. Each row shows
 * the course's play count, name, study hours and length, and Picasso loads its small picture in
 * the background. When a click listener was set before binding, a tap reports the row to it and
 * then opens a player screen chosen by the lesson's assemble type. Every player screen receives
 * the same bundle: the course id, the course URL and the course name.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.database.R;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.sxln.bean.LikeBean;

import java.util.ArrayList;

/**
 * 				我喜爱的 —— Adapter
 * */
public class LikeSecAdapter extends RecyclerView.Adapter<LikeSecAdapter.LikeSecViewHolder>{
	private Context context;
	private ArrayList<LikeBean.DataEntity.LikeCourseBasesEntity> mLikeDatas;
	private OnItemClickListener mOnItemClickListener;
	public static interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
	
	/**
	 * Rows bound before this call get no click handler, since onBindViewHolder only attaches one
	 * while a listener is set.
	 */
	public void setOnItemClickLitener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
	
	public LikeSecAdapter(Context context,ArrayList<LikeBean.DataEntity.LikeCourseBasesEntity> mDatas){
		this.context = context;
		mLikeDatas = mDatas;
	}
	
	@Override
	public LikeSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new LikeSecViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_rv, parent, false));
	}

	@Override
	public void onBindViewHolder(final LikeSecViewHolder vHolder,final int position) {
		vHolder.numTv.setText("点播次数:"+mLikeDatas.get(position).getCourseLesson().getViewed_num());
		vHolder.nameTv.setText(mLikeDatas.get(position).getCourseBase().getName());
		vHolder.periodTv.setText("学时:"+mLikeDatas.get(position).getCourseLearningSetting().getPeriod());
		// Integer division by 60 turns, for example, 150 minutes into "时长:2分".
		vHolder.timeTv.setText("时长:"+mLikeDatas.get(position).getCourseBase().getMinutes()/60+"分");
		Picasso.with(context).load(mLikeDatas.get(position).getCourseBase().getSmall_img()).into(vHolder.iv);
		if(mOnItemClickListener!=null){
			vHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read when the click happens, so the course chosen is the one
					// now at the tapped row.
					int pos = vHolder.getLayoutPosition();
					mOnItemClickListener.onItemClick(vHolder.itemView, pos);
					// 点击播放课程

					if(mLikeDatas.get(pos).getCourseLesson().getAssemble_type().equals("3")){
						// Assemble type "3" opens VisualizationCourseActivity.
						Intent i = new Intent(context, VisualizationCourseActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("id",mLikeDatas.get(pos).getCourseLesson().getCourse_id());
						bundle.putString("uri", mLikeDatas.get(pos).getCourseBase().getUrl());
						bundle.putString("title",mLikeDatas.get(pos).getCourseBase().getName());
						i.putExtras(bundle);
						context.startActivity(i);
					}else if(mLikeDatas.get(pos).getCourseLesson().getAssemble_type().equals("4")){
						// Assemble type "4" opens ThreeScreenActivity; the bundle keys match the
						// other branches.
						Intent i = new Intent(context, ThreeScreenActivity.class);
						Bundle bundle = new Bundle();

						bundle.putInt("id",mLikeDatas.get(pos).getCourseLesson().getCourse_id());
						bundle.putString("uri", mLikeDatas.get(pos).getCourseBase().getUrl());
						bundle.putString("title",mLikeDatas.get(pos).getCourseBase().getName());
						i.putExtras(bundle);
						context.startActivity(i);
					}else{
						// Any other assemble type opens WeeklyOneLessonActivity.
						Intent i = new Intent(context, WeeklyOneLessonActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("id",mLikeDatas.get(pos).getCourseLesson().getCourse_id());
						bundle.putString("uri", mLikeDatas.get(pos).getCourseBase().getUrl());
						bundle.putString("title",mLikeDatas.get(pos).getCourseBase().getName());
						i.putExtras(bundle);
						context.startActivity(i);
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// One row per liked course; an empty list shows no rows.
		return mLikeDatas.size();
	}
	
	class LikeSecViewHolder extends RecyclerView.ViewHolder{
		
		TextView numTv;
		TextView nameTv;
		TextView periodTv;
		TextView timeTv;
		ImageView iv;
		
		public LikeSecViewHolder(View view) {
			super(view);
			numTv = (TextView) view.findViewById(R.id.like_tv_num);
			nameTv = (TextView) view.findViewById(R.id.like_tv_name);
			periodTv = (TextView) view.findViewById(R.id.like_tv_period);
			timeTv = (TextView) view.findViewById(R.id.like_tv_time);
			iv = (ImageView) view.findViewById(R.id.like_iv);
		}

	}

}
