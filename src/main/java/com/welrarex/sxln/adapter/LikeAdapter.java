/*
 * Shows a list of guessed-you-like course entries as ListView rows built from the home_item
 * layout. New rows are inflated through a ViewHolder whose field initializer inflates the layout
 * before the constructor looks up the views, and recycled rows reuse the holder stored in their
 * tag. Each getView call fills the view count, course name, length in minutes, study hours and a
 * small picture that Picasso loads in the background.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.database.R;
import com.welrarex.sxln.bean.GuessYouLikeBean;

import java.util.ArrayList;

public class LikeAdapter extends BaseAdapter {

    private Context con;
    private ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity> mLikeData;
    private LayoutInflater inflater;

    public LikeAdapter(Context con, ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity> mLikeData) {
        this.con = con;
        this.mLikeData = mLikeData;
        // The inflater is only created for a non-null context, and ViewHolder inflates through it,
        // so rows need a real context.
        if (null != con) {
            inflater = LayoutInflater.from(con);
        }
    }

    @Override
    public int getCount() {
        // The list is used directly and must not be null.
        return mLikeData.size();
    }

    @Override
    public Object getItem(int position) {
        return mLikeData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is offered; otherwise the tag returns the holder made
        // earlier.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.view;
            convertView.setTag(holder);
            Log.i("", "courseListInfo.getCourseList()=" + mLikeData.get(position).getCourseLesson().getTitle());
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.lesson_bofang_num.setText("点播次数:" + mLikeData.get(position).getCourseLesson().getViewed_num());
        holder.lesson_name.setText(mLikeData.get(position).getCourseBase().getName());
        // Minutes are divided by 60 with integer division before the text is built, so 125 gives
        // "时长:2分" and anything under 60 gives 0.
        holder.lesson_time.setText("时长:" + mLikeData.get(position).getCourseBase().getMinutes() / 60 + "分");
        holder.lesson_learn_time.setText("学时:" + mLikeData.get(position).getCourseLearningSetting().getPeriod());
        Picasso.with(con).load(mLikeData.get(position).getCourseBase().getSmall_img()).into(holder.lesson_img);
        return convertView;
    }

    public class ViewHolder {
        /**
         * Field initializers run before the constructor body, so this view exists when the lookups
         * below read it.
         */
        public View view = inflater.inflate(R.layout.home_item, null);
        public ImageView lesson_img;
        public TextView lesson_name;
        public TextView lesson_bofang_num;
        public TextView lesson_time;// 时长
        public TextView lesson_learn_time;// 学时

        public ViewHolder() {
            lesson_img = (ImageView) view.findViewById(R.id.lesson_img);
            lesson_name = (TextView) view.findViewById(R.id.lesson_name);
            lesson_bofang_num = (TextView) view.findViewById(R.id.lesson_bofang_num);
            lesson_time = (TextView) view.findViewById(R.id.lesson_time);
            lesson_learn_time = (TextView) view.findViewById(R.id.lesson_learn_time);
        }
    }
}
