/*
 * Shows a scrollable list of courses from one ResultListEntity and opens a course screen when a
 * row is tapped. onCreateViewHolder inflates the item_lesson_rv row, and the view holder caches
 * its five views once. onBindViewHolder fills those views from getCourselist() at the given
 * position and loads the small image with Picasso. The entity is held by reference, so
 * getItemCount and every bind read its current course list. A row gets a click handler only if
 * setOnItemClickLitener was called before it was bound; the handler notifies the listener first,
 * then uses the course's assemble type to choose which activity receives the id, url and title.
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
import com.welrarex.sxln.bean.TopBottomBean;

public class BoutiqueSecAdapter extends RecyclerView.Adapter<BoutiqueSecAdapter.BoutiqueSecViewHolder>{
    /**
     * Every row comes from this object, and getCourselist() must be non-null because getItemCount
     * reads its size without a check.
     */
    private TopBottomBean.DataEntity.ResultListEntity mData;
    /**
     * This stays null until setOnItemClickLitener is called, and rows bound while it is null are
     * not given a click handler, so they do not navigate.
     */
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public BoutiqueSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mlist){
        this.context=context;
        this.mData=mlist;

    }

    /**
     * Call this before rows are bound, because onBindViewHolder checks the listener on each bind
     * to decide whether to attach a click handler.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }


    @Override
    public BoutiqueSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_lesson_rv, parent, false);
        return new BoutiqueSecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BoutiqueSecViewHolder holder, int position) {
        // Each text is a fixed label followed by a value from the course at this position, so the
        // course's lesson, base and learning-setting parts must all be non-null.
        holder.numTv.setText("点播次数:"+mData.getCourselist().get(position).getCourseLesson().getViewed_num());
        holder.nameTv.setText(mData.getCourselist().get(position).getCourseBase().getName());
        holder.periodTv.setText("学时:"+mData.getCourselist().get(position).getCourseLearningSetting().getPeriod());
        // The duration shown is getMinutes() divided by 60, followed by the minute label.
        holder.timeTv.setText("时长:"+mData.getCourselist().get(position).getCourseBase().getMinutes()/60+"分");

        // Picasso loads asynchronously into the recycled ImageView, replacing whatever an earlier
        // bind loaded there.
        Picasso.with(context).load(mData.getCourselist().get(position).getCourseBase().getSmall_img()).into(holder.iv);

        if (mOnItemClickListener != null) {
            //為ItemView設置點擊監聽器
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time rather than taken from
                    // the bind argument, which can be stale after items move without a rebind;
                    // this local variable shadows the outer parameter.
                    final int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                   // Assemble type "3" opens VisualizationCourseActivity, "4" opens
                   // ThreeScreenActivity, and any other value opens WeeklyOneLessonActivity; all
                   // three receive the same id, uri and title extras, and getAssemble_type() must
                   // not return null.
                   if (mData.getCourselist().get(position).getCourseLesson().getAssemble_type().equals("3")) {
                       Intent intent = new Intent(context, VisualizationCourseActivity.class);
                       Bundle bundle = new Bundle();
                       bundle.putInt("id", mData.getCourselist().get(position).getCourseLesson().getCourse_id());
                       bundle.putString("uri", mData.getCourselist().get(position).getCourseBase().getUrl());
                       bundle.putString("title", mData.getCourselist().get(position).getCourseBase().getName());
                       intent.putExtras(bundle);
                       context.startActivity(intent);
                   }else if (mData.getCourselist().get(position).getCourseLesson().getAssemble_type().equals("4")) {
                       Intent intent = new Intent(context, ThreeScreenActivity.class);
                       Bundle bundle = new Bundle();
                       bundle.putInt("id", mData.getCourselist().get(position).getCourseLesson().getCourse_id());
                       bundle.putString("uri", mData.getCourselist().get(position).getCourseBase().getUrl());
                       bundle.putString("title", mData.getCourselist().get(position).getCourseBase().getName());
                       intent.putExtras(bundle);
                       context.startActivity(intent);

                   }else{
                       Intent intent = new Intent(context, WeeklyOneLessonActivity.class);
                       Bundle bundle = new Bundle();
                       bundle.putInt("id", mData.getCourselist().get(position).getCourseLesson().getCourse_id());
                       bundle.putString("uri", mData.getCourselist().get(position).getCourseBase().getUrl());
                       bundle.putString("title", mData.getCourselist().get(position).getCourseBase().getName());
                       intent.putExtras(bundle);
                       context.startActivity(intent);

                   }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is taken from the shared course list at call time, so it reflects changes to
        // that list once the adapter is notified.
        return mData.getCourselist().size();
    }
    /* ========================================================
    * ================   RecyclerView实现ITEM点击事件  ==================
    * ========================================================
    */

    //自定义的Item点击监听器的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the row's views once per inflated row, so binds do not repeat findViewById.
     */
    class BoutiqueSecViewHolder extends RecyclerView.ViewHolder{

        TextView numTv;
        TextView nameTv;
        TextView periodTv;
        TextView timeTv;
        ImageView iv;

        public BoutiqueSecViewHolder(View itemView) {
            super(itemView);
           numTv = (TextView)itemView.findViewById(R.id.like_tv_num);
            nameTv = (TextView)itemView.findViewById(R.id.like_tv_name);
            periodTv = (TextView)itemView.findViewById(R.id.like_tv_period);
            timeTv = (TextView)itemView.findViewById(R.id.like_tv_time);
            iv = (ImageView) itemView.findViewById(R.id.like_iv);


        }
    }
}
