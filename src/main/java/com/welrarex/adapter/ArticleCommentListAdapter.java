/*
 * Binds a list of Comment objects to comment rows and handles liking and unliking other users'
 * comments. getView fills a recycled row and, for comments the stored student did not write,
 * attaches a checkbox listener. That listener sends a GET request to like or unlike; on success it
 * updates the Comment's like count and commentPrise and refreshes the list. approveMap holds the
 * liked state per position and is rebuilt from commentPrise on each bind. isFirst keeps the
 * setChecked done during binding from sending requests. An empty list yields one placeholder row.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.bean.Comment;
import com.welrarex.database.R;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class ArticleCommentListAdapter extends BaseAdapter {
	private List<Comment> mCommentList;
	private Context mContext;
	private ViewHolder mViewHolder;
	
	/**
	 * Liked state per row position, written on every bind and by the request callbacks; the
	 * row-layout click handler reads it to decide which way to flip.
	 */
	private HashMap<Integer, Boolean> approveMap = new HashMap<Integer, Boolean>();
	/**
	 * True while a bind applies setChecked to a checkbox last bound to another position, so the
	 * resulting change event sends no request; getView resets it to false at the end.
	 */
	private  boolean isFirst = true;
	private boolean isFirstComment = true;
	private SharedPreferences sp;
	

	public ArticleCommentListAdapter(List<Comment> list1, Context mCon) {

		this.mCommentList = list1;
		mContext = mCon;
		if(mContext != null){
			sp = mContext.getSharedPreferences("Login", Context.MODE_PRIVATE);
		}
	}


	public List<Comment> getmCommentList() {
	
		return mCommentList;
	}


	/**
	 * Swaps the backing list but does not refresh the view.
	 */
	public void setmCommentList(List<Comment> mCommentList) {
	
		this.mCommentList = mCommentList;
	}


	/**
	 * Returns 1 for an empty list so a single placeholder row can show the empty state; e.g. 0
	 * comments give 1 row, and 4 comments give 4 rows.
	 */
	@Override
	public int getCount() {
		if(mCommentList.size()==0){
			return 1;
		}else{
		return mCommentList.size();}
	}

	@Override
	public Object getItem(int position) {
		return mCommentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		if(mCommentList.size()==0){
			return 1;
		}
		return position;
	}

	public boolean isvisible = true;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Seeds a false entry so approveMap.get(position) can unbox later, including for the
		// placeholder row, where there is no commentPrise.
		approveMap.put(position, false);
		int create_userid = 0;
		// Stays 0 for the placeholder row.
		if(mCommentList.size()>0){
			create_userid = mCommentList.get(position).getCreate_userid();
		}
		
		if (convertView == null) {
			mViewHolder = new ViewHolder(mContext);
			convertView = mViewHolder.view;
			// 将mViewHolder作为view的属性存储对象，方便使用；
			convertView.setTag(mViewHolder);

		}
		mViewHolder = (ViewHolder) convertView.getTag();
		// When isvisible is false the row is hidden, but the like wiring below still runs.
		if (isvisible) {
			convertView.setVisibility(View.VISIBLE);
			// The placeholder layout and the comment layout share one row, and exactly one of them
			// is shown.
			if(mCommentList.size()==0){
				mViewHolder.defult2.setVisibility(View.VISIBLE);
				mViewHolder.pinglun.setVisibility(View.GONE);
				
			}else{
				mViewHolder.defult2.setVisibility(View.GONE);
				mViewHolder.pinglun.setVisibility(View.VISIBLE);
			mViewHolder = (ViewHolder) convertView.getTag();
			initUserFace(mViewHolder.civ, mCommentList.get(position)
					.getStudent_head_img());
			mViewHolder.commenter_name.setText(mCommentList.get(position)
					.getStudent_name());
			mViewHolder.comment_content.setText(mCommentList.get(position)
					.getContent());
			mViewHolder.zan_num.setText(""+mCommentList.get(position)
					.getCkgood_num());
			mViewHolder.commerter_posion.setText(mCommentList.get(position)
					.getStudent_post());
			mViewHolder.cb_comment_zan.setTag(false);
			// Only position 0 gets the fixed label; all other rows still format created_time
			// through Util.getTime.
			if (isclick) {
				if (position == 0) {
					mViewHolder.comment_time.setText("刚刚");
				} else {
					mViewHolder.comment_time.setText(Util
							.getTime(mCommentList.get(position)
									.getCreated_time()));
				}
			}else{
			mViewHolder.comment_time.setText(Util
					.getTime(mCommentList.get(position).getCreated_time()));
			}
			}
		}else{
			 convertView.setVisibility(View.GONE);
		}
		// Likes are wired only for comments whose creator differs from the value stored under
		// "Studentid" (-1 when absent). The student's own comments get a disabled checkbox
		// instead.
		if (create_userid  != sp.getInt("Studentid", -1)) {
			
			// Replaces any listener the recycled checkbox carried for an earlier position, so only
			// this position's handler fires.
			mViewHolder.cb_comment_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Ignores change events caused by the setChecked during binding rather than by
					// the user.
					if(isFirst){
						return;
					}
					
					if(!isChecked){
						//发送取消点赞评论请求的请求
						HttpUtils http = new HttpUtils();
						// A 1000 ms cache expiry keeps a repeated toggle from being answered with
						// an earlier cached GET response.
						http.configCurrentHttpCacheExpiry(1000);
						
						Log.e("ArticleCommentList", "http://api.app.example/api/courseStudent/cancelArticleStatus?articleId="+mCommentList.get(position).getTarget_id()+"&studentId="+sp.getInt("studentId", 0)+"&commentId="+mCommentList.get(position).getId()+"&type=5");
						// Unlike request. studentId is read from the "studentId" preference
						// (default 0), and type=5 is passed as given.
						http.send(HttpRequest.HttpMethod.GET,	"http://api.app.example/api/courseStudent/cancelArticleStatus?articleId="+mCommentList.get(position).getTarget_id()+"&studentId="+sp.getInt("studentId", 0)+"&commentId="+mCommentList.get(position).getId()+"&type=5", new RequestCallBack<String>() {
							
							@Override
							public void onFailure(HttpException arg0, String arg1) {
								Toast.makeText(mContext, "取消点赞失败！", Toast.LENGTH_SHORT).show();
								// On failure, the map entry is set back to liked.
								approveMap.put(position, true);
								
							}
							
							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								Toast.makeText(mContext, "取消点赞成功！", Toast.LENGTH_SHORT).show();
								approveMap.put(position, false);
								// Adjusts the local count and flag so the refresh shows the new
								// state without reloading; e.g. 5 likes become 4.
								mCommentList.get(position).setCkgood_num(mCommentList.get(position).getCkgood_num()-1);
								mCommentList.get(position).setCommentPrise("0");
								notifyDataSetChanged();
							}
						});;
					}else{
					//发送点赞评论请求的请求
					HttpUtils http = new HttpUtils();
					http.configCurrentHttpCacheExpiry(1000);
					
					Log.e("ArticleCommentList", "http://api.app.example/api/courseStudent/ckgArticleComment?articleId="+mCommentList.get(position).getTarget_id()+"&studentId="+sp.getInt("studentId", 0)+"&commentId="+mCommentList.get(position).getId());
					// Like request. On success the count rises by one (e.g. from 4 to 5), and
					// commentPrise becomes "1".
					http.send(HttpRequest.HttpMethod.GET,	"http://api.app.example/api/courseStudent/ckgArticleComment?articleId="+mCommentList.get(position).getTarget_id()+"&studentId="+sp.getInt("studentId", 0)+"&commentId="+mCommentList.get(position).getId(), new RequestCallBack<String>() {
						
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							Toast.makeText(mContext, "评论点赞失败！", Toast.LENGTH_SHORT).show();
							approveMap.put(position, false);
							
						}
						
						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							mCommentList.get(position).setCkgood_num(mCommentList.get(position).getCkgood_num()+1);
							mCommentList.get(position).setCommentPrise("1");
							approveMap.put(position, true);
							notifyDataSetChanged();
						}
					});;
					}
				}
			});
			
			//给底部的线性布局注册点击事件，切换点赞状态；
			mViewHolder.ll_zan.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					LogUtil.i("执行了点击赞布局的操作-----");
					// Flips commentPrise from the current map state and refreshes. On the rebind,
					// the new flag reaches setChecked. If this row's checkbox is already tagged
					// with this position, isFirst is false, so the change goes through
					// onCheckedChanged and sends the request.
					if(approveMap.get(position)){
						//用户是点赞的状态状态；
						mCommentList.get(position).setCommentPrise("0");
					}else{
						mCommentList.get(position).setCommentPrise("1");
					}
					notifyDataSetChanged();
				}
			});
		if(mCommentList.size()!=0){
		//根据评论实体类初始化点赞状态；
					if("0".equals(mCommentList.get(position).getCommentPrise())){
						approveMap.put(position,false);
					}else{
						approveMap.put(position,true);
					}
					
				}
			//根据map设置相应的cb控件的状态；
			if (!Integer.valueOf(position).equals(mViewHolder.cb_comment_zan.getTag(R.id.cb_comment_zan))) {
				isFirst = true;
			}
			mViewHolder.cb_comment_zan.setTag(R.id.cb_comment_zan, position);
			mViewHolder.cb_comment_zan.setChecked(approveMap.get(position));
					
		} else {
			// Own comment, so liking is switched off.
			mViewHolder.cb_comment_zan.setEnabled(false);
			
		}
		// From here on, change events for this row are treated as user actions until a bind of
		// another position sets the flag again.
		isFirst = false;
		return convertView;
	}

	//用于初始化用户的头像布局；
	private void initUserFace(com.welrarex.widget.CircleImageView circleImageView,
			String img_url) {
		// Falls back to the user_center_profle drawable when the URL is empty or loading fails.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.user_center_profle)
				.showImageOnFail(R.drawable.user_center_profle).build();

		ImageLoader.getInstance().displayImage(img_url, circleImageView,
				options);
	}

	/**
	 * Holds the views of one item2 row, looked up once at inflation and reused through the row's
	 * tag.
	 */
	public class ViewHolder {
		public View view;
		public CircleImageView civ;// 显示头像的用户头像展示的布局；
		public TextView commenter_name;// 显示评论人员姓名；
		public TextView commerter_posion;// 显示评论人员职业；
		public TextView comment_time;// 显示评论的时间
		public TextView zan_num;		//显示该条评论的点赞数量
		public TextView comment_content;// 显示评论内容显示布局；
		public CheckBox cb_comment_zan;// 用于展示该评论点赞状态的复选框；
		public LinearLayout ll_zan;
		public RelativeLayout defult2;
		public RelativeLayout pinglun;
		public ViewHolder(Context mContext) {
			view = View.inflate(mContext, R.layout.item2, null);
			civ = (CircleImageView) view.findViewById(R.id.item_iamge);
			commenter_name = (TextView) view.findViewById(R.id.item_TextView1);
			commerter_posion = (TextView) view
					.findViewById(R.id.item_TextView2);
			comment_time = (TextView) view.findViewById(R.id.tv_comment_time);
			zan_num = (TextView) view.findViewById(R.id.commen_zan_num);
			comment_content = (TextView) view.findViewById(R.id.item_TextView3);
			cb_comment_zan = (CheckBox) view.findViewById(R.id.cb_comment_zan);
			ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);
			defult2 = (RelativeLayout) view.findViewById(R.id.defult2);
			pinglun = (RelativeLayout) view.findViewById(R.id.pinglun);
		}
	}

	// 为true时第一条评论的时间显示为“刚刚”；
	private boolean isclick = false;
	public int postions;

	/**
	 * Switches the "刚刚" label for the first row on or off; the change shows on the next bind.
	 */
	public void setIsclick(boolean b) {
		this.isclick = b;

	}

}
