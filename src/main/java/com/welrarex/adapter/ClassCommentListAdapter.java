/*
 * Binds a list of comments to chat-style rows, putting the signed-in user's own comments on the
 * right with a blue bubble and everyone else's on the left with a white bubble. The constructor
 * reads the user id from the "Login" preferences. It also builds timeMap, which maps each position
 * to a time label. Only the first comment with a given 16-character creation-time prefix gets that
 * prefix as its label; later ones get an empty string. getView reads timeMap by position, and
 * addTime extends it for one more comment.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.bean.Comment;
import com.welrarex.database.R;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CircleImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ClassCommentListAdapter extends BaseAdapter
{
	/**
	 * Holds the 16-character prefixes already given out. Duplicates are found across the whole
	 * list, not just next to each other: prefixes A, B, A give labels {0:A, 1:B, 2:""}.
	 */
	private HashSet<String> timeList = new HashSet<String>();  // 用于判断时间是否重复的集合
	private HashMap<Integer, String> timeMap = new HashMap<Integer, String>();  // 给每条评论设置时间的信息map  键为集合中的位置，timeList中已有的时间值设置为 ""
	
	private List<Comment> mCommentList;
	private Context mContext;
	private int stuId;  // 登录成功的用户id
	private SharedPreferences sp;
	
	private ViewHolder mViewHolder;
	
	public ClassCommentListAdapter(List<Comment> mCommentList, Context mContext)
	{
		super();
		this.mCommentList = mCommentList;
		this.mContext = mContext;
		// With no stored id, stuId is -1, so only a comment whose creator id is -1 is drawn as the
		// user's own.
		sp = mContext.getSharedPreferences("Login", Context.MODE_PRIVATE);
		stuId = sp.getInt("Studentid", -1);
		
		// 生成时间集合
		if (mCommentList != null)
		{
			for (int i = 0; i < mCommentList.size(); i++)
			{
				// Requires each created time to have at least 16 characters; substring throws
				// otherwise.
				String time = mCommentList.get(i).getCreated_time().substring(0, 16); 
				
				if (timeList.contains(time))
				{
					timeMap.put(i, "");
				}
				else
				{
					timeList.add(time);
					timeMap.put(i, time);
				}
			}
		}
	}
	
	
	
	// 返回时间集合
	public HashMap<Integer, String> getTimeMap()
	{
		return timeMap;
	}



	// 设置时间集合
	public void setTimeMap(HashMap<Integer, String> timeMap)
	{
		this.timeMap = timeMap;
	}



	/**
	 * Adds the label for the next position, which is keyed by the list's current size, so call
	 * this before the comment is appended. The check is against timeMap's values, so a prefix
	 * already shown anywhere gives "".
	 */
	public void addTime(String time)
	{
		// 获取评论的时间点
		if (!timeMap.containsValue(time.length() > 16 ? time.substring(0, 16) : time))  //map 中的 values 值中是否存着该评论的时间
		{
			timeMap.put(mCommentList.size(), time.substring(0, 16));
			
		}
		else
		{
			timeMap.put(mCommentList.size(), "");
		}
		
	}
	
	
	
	
	public List<Comment> getmCommentList()
	{
		return mCommentList;
	}
	public void setmCommentList(List<Comment> mCommentList)
	{
		this.mCommentList = mCommentList;
	}
	
	
	@Override
	public int getCount()
	{
		// A null or empty list gives zero rows instead of throwing.
		if (mCommentList == null || mCommentList.size() == 0)
		{
			return 0;
		}
		return mCommentList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	
	
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		LogUtil.i("当前position="+position);
		approveMap.put(position, false);
		if (convertView == null)
		{
			
			// 1.获取Viewholder
			mViewHolder = new ViewHolder(mContext);
			convertView = mViewHolder.view;
			
			convertView.setTag(mViewHolder);
		}
		mViewHolder = (ViewHolder) convertView.getTag();
		
		// 赋值
		ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.user_center_profle)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.user_center_profle)// 设置图片加载/解码过程中错误时候显示的图片
				.build();// 创建配置过得DisplayImageOption对象

		imageLoader.displayImage(mCommentList.get(position).getStudent_head_img(), mViewHolder.civFir, options);  // 左侧的头像
		imageLoader.displayImage(mCommentList.get(position).getStudent_head_img(), mViewHolder.civLat, options);  // 右侧的头像
		
		// Own comments show the right-hand avatar, name and content; others show the left-hand
		// set.
		if (stuId == mCommentList.get(position).getCreate_userid())   // 自己的评论
		{
			mViewHolder.civFir.setVisibility(View.INVISIBLE);
			mViewHolder.civLat.setVisibility(View.VISIBLE);
			
			mViewHolder.commenter_name_fir.setVisibility(View.INVISIBLE);
			mViewHolder.commenter_name_last.setVisibility(View.VISIBLE);
			mViewHolder.commenter_name_last.setText(mCommentList.get(position).getStudent_name());
			
			// The unused content view is GONE so it takes no space, while the unused avatar and
			// name are only INVISIBLE and keep their space.
			mViewHolder.comment_content.setVisibility(View.GONE);
			mViewHolder.comment_content_last.setVisibility(View.VISIBLE);
			mViewHolder.comment_content_last.setBackgroundResource(R.drawable.new_blue);
			mViewHolder.comment_content_last.setText(mCommentList.get(position).getContent());
			
			
		}
		else
		{
			mViewHolder.civFir.setVisibility(View.VISIBLE);
			mViewHolder.civLat.setVisibility(View.INVISIBLE);
			
			mViewHolder.commenter_name_fir.setVisibility(View.VISIBLE);
			mViewHolder.commenter_name_last.setVisibility(View.INVISIBLE);
			mViewHolder.commenter_name_fir.setText(mCommentList.get(position).getStudent_name());
			
			mViewHolder.comment_content.setVisibility(View.VISIBLE);
			mViewHolder.comment_content_last.setVisibility(View.GONE);
			mViewHolder.comment_content.setBackgroundResource(R.drawable.class_comment_bg_white1);
			mViewHolder.comment_content.setText(mCommentList.get(position).getContent());
		}
		
		// Labels are looked up by position, so timeMap must match the current list order.
		mViewHolder.comment_time.setText(timeMap.get(position));
		
		
		
		
		
		return convertView;
	}

	
	
	private HashMap<Integer, Boolean> approveMap = new HashMap<Integer,Boolean>();  // 是否点赞键值对
	
	/**
	 * Inflates item_class_comment once and keeps both the left and right versions of avatar, name
	 * and content. getView then switches sides by changing visibility instead of inflating a new
	 * row.
	 */
	public class ViewHolder
	{
		public View view;
		
		
		public CircleImageView civFir;  // 头像
		public CircleImageView civLat;
		
		public TextView commenter_name_fir;  // 评论人
		public TextView commenter_name_last;
		
		public TextView comment_time;  // 评论时间
		
		public TextView comment_content;// 评论内容
		public TextView comment_content_last;
		
		
		
		
		public ViewHolder(Context context)
		{
			view = View.inflate(context, R.layout.item_class_comment, null);
			
			
			civFir = (CircleImageView) view.findViewById(R.id.class_comment_user_img_fir);
			civLat = (CircleImageView) view.findViewById(R.id.class_comment_user_img_last);
			
			commenter_name_fir = (TextView) view.findViewById(R.id.class_comment_username_fir);
			commenter_name_last = (TextView) view.findViewById(R.id.class_comment_username_sec);
			
			comment_time = (TextView) view.findViewById(R.id.class_comment_time);
			
			comment_content = (TextView) view.findViewById(R.id.class_comment_content);
			comment_content_last = (TextView) view.findViewById(R.id.class_comment_content_last);
			
		}
		
	}
	
}
