/*
 * Lists the user's comments in a ListView; each row shows the commented article or course, the
 * comment itself, and a tap area that opens that item. getView reuses convertView when it is given
 * one, and otherwise builds a ViewHolder whose field initializers inflate item_comment and find
 * its views, then stores the holder as the view's tag. Every call then refills the row from the
 * entry at that position. The avatar comes from the face URL stored in the Login preferences, so
 * every row shows the same one. The comment's target type decides both how the row is drawn and
 * where a tap leads.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.database.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.sxln.bean.CommentListBean;
import com.welrarex.widget.CircleImageView;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

    /**
     * This is held by reference and may be null, in which case getCount reports zero rows.
     */
    private ArrayList<CommentListBean.DataEntity.MyCommentListEntity> mData;
   private LayoutInflater inflater;
    private Context con;

    /**
     * con must be non-null before any row is built: the inflater is set only when con is non-null,
     * and both ViewHolder and getView depend on it.
     */
    public CommentAdapter(Context con,ArrayList<CommentListBean.DataEntity.MyCommentListEntity> mData){
        this.con=con;
        this.mData=mData;
        if (con != null)
            inflater = LayoutInflater.from(con);
    }

    @Override
    public int getCount() {
       if (mData!=null){
           return mData.size();
       }

        return 0;
    }

    /**
     * Field initializers run in declaration order, so the row is inflated before any lookup, and
     * creating a holder needs the inflater set by the constructor. Inflating with a null parent
     * means the root view's layout params from the XML are not applied.
     */
    public class ViewHolder {
        View view = inflater.inflate(R.layout.item_comment, null);
        CircleImageView portraitIv=(CircleImageView)view.findViewById(R.id.comment_portrait);
        TextView usernameTv = (TextView) view.findViewById(R.id.comment_username);
        TextView timeTv = (TextView) view.findViewById(R.id.comment_time);
        TextView typeTv = (TextView) view.findViewById(R.id.comment_type);
        TextView numTv=(TextView)view.findViewById(R.id.comment_thumb_num);
        TextView commentTv = (TextView) view.findViewById(R.id.comment_comment);

        ImageView imgIv = (ImageView) view.findViewById(R.id.comment_img);
        TextView titleTv= (TextView) view.findViewById(R.id.comment_title);
        RelativeLayout clickField=(RelativeLayout)view.findViewById(R.id.click_field);
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only a fresh row gets a new holder, because a recycled convertView already carries its
        // holder as the tag, which is read back just below.
        if (convertView==null){
            ViewHolder item = new ViewHolder();
            convertView = item.view;

            convertView.setTag(item);
        }

        final ViewHolder items = (ViewHolder) convertView.getTag();
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Shows the user_center_profle drawable when the URL is empty or the load fails.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.user_center_profle)
                .showImageOnFail(R.drawable.user_center_profle)
                .build();
        String url=  con.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("user_face","");
        imageLoader.displayImage(url,items.portraitIv,options);
        if (mData.get(position).getComment().getTarget_type().equals("article")){

            // article_type must be a numeric string, or parseInt throws. Type 2 hides the image
            // and other types show it again, since a recycled view may have hidden it.
            if(Integer.parseInt(mData.get(position).getArticle().getArticle_type())==2){
                items.imgIv.setVisibility(View.GONE);
            }else{
                items.imgIv.setVisibility(View.VISIBLE);
                if (mData.get(position).getArticle().getImg()!=null&&!mData.get(position).getArticle().getImg().equals("")) {
                    Picasso.with(con).load(
                            mData.get(position).getArticle().getImg()
                    ).into(items.imgIv);
                }
            }
            items.titleTv.setText(mData.get(position).getArticle().getTitle());
            // The type label follows the same rule as the image: article_type 2 gets one wording
            // and any other number gets the other, shown with red bold text through Html.fromHtml.
            items.typeTv.setText(Integer.parseInt(mData.get(position).getArticle().getArticle_type())==2?Html.fromHtml("对<font color='red'><b>词条</b></font>进行评论"):Html.fromHtml("对<font color='red'><b>资讯</b></font>进行评论"));
        }else if (mData.get(position).getComment().getTarget_type().equals("course")){
            // Course rows always make the image visible, because a recycled article row may have
            // hidden it; the image is loaded only when the small image URL is non-null.
            items.imgIv.setVisibility(View.VISIBLE);
            if (mData.get(position).getCourseBase().getSmall_img()!=null)
                Picasso.with(con).load(mData.get(position).getCourseBase().getSmall_img()).into(items.imgIv);
            items.titleTv.setText(mData.get(position).getCourseBase().getName());
            items.typeTv.setText(Html.fromHtml("对<font color='red'><b>课程</b></font>进行评论"));
        }




        items.usernameTv.setText( mData.get(position).getComment().getStudent_name());
        // Keeps the first ten characters of the creation time, so the string must be at least ten
        // characters long or substring throws.
        items .timeTv.setText( mData.get(position).getComment().getCreated_time().substring(0, 10));
        // Appending an empty string produces a String, so setText treats the value as text rather
        // than as a resource id.
        items.numTv.setText(mData.get(position).getCkGoodNum()+"");
        items.commentTv.setText(mData.get(position).getComment().getContent());

       // A new listener is set on every getView call, so a recycled row always opens the entry for
       // the position it now shows.
       items.clickField.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               if (mData.get(position).getComment().getTarget_type().equals("article")) {
                   // Article comments open through ArticleDetailActivity.actionStart with the
                   // article id, its category id and a fixed label string.
                   ArticleDetailActivity.actionStart(con,mData.get(position).getArticle().getId(),mData.get(position).getArticle().getCategory_id(),"我的评论");
               } else if (mData.get(position).getComment().getTarget_type().equals("course")) {
                   CommentListBean.DataEntity.MyCommentListEntity.CourseBaseEntity courseBase=mData.get(position).getCourseBase();
                   // Routing matches the course lists: "3" goes to VisualizationCourseActivity,
                   // "4" to ThreeScreenActivity, and anything else to WeeklyOneLessonActivity,
                   // each receiving the course base id, url and name; a null assemble type throws
                   // here.
                   if (courseBase.getAssemble_type().equals("3")) {
                       Intent intent = new Intent(con, VisualizationCourseActivity.class);
                       Bundle bundle = new Bundle();
                       bundle.putInt("id", courseBase.getId());
                       bundle.putString("uri", courseBase.getUrl());
                       bundle.putString("title", courseBase.getName());
                       intent.putExtras(bundle);
                       con.startActivity(intent);
                   }else if (courseBase.getAssemble_type().equals("4")) {
                       Intent intent = new Intent(con, ThreeScreenActivity.class);
                       Bundle bundle = new Bundle();
                       bundle.putInt("id", courseBase.getId());
                       bundle.putString("uri", courseBase.getUrl());
                       bundle.putString("title", courseBase.getName());
                       intent.putExtras(bundle);
                       con.startActivity(intent);

                   }else{
                       Intent intent = new Intent(con, WeeklyOneLessonActivity.class);
                       Bundle bundle = new Bundle();
                       bundle.putInt("id", courseBase.getId());
                       bundle.putString("uri", courseBase.getUrl());
                       bundle.putString("title", courseBase.getName());
                       intent.putExtras(bundle);
                       con.startActivity(intent);
                   }

               }
           }
       });



        return convertView;
    }


}
