/*
 * Shows comments with avatar, name, post, time and like count, and shows a single placeholder row
 * when the list is empty. Like state per position lives in approveMap, which getView rebuilds from
 * each comment's commentPrise ("0" means not liked). The checkbox listener sends a like or unlike
 * through NetWork. When the result contains error_code "0", it changes the count and commentPrise,
 * then calls notifyDataSetChanged. isFirst stops requests while getView itself sets the checkbox.
 * A click on the like layout only flips commentPrise; the rebind that follows changes the checkbox
 * and so fires the request.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.bean.Comment;
import com.welrarex.database.R;
import com.welrarex.inteface.CancelStatueListener;
import com.welrarex.inteface.CommentListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class CommentListAdapter extends BaseAdapter
{
	/**
	 * Keyed by list position, not comment id. Every getView puts false first and then sets it from
	 * commentPrise, so a lookup at a bound position never unboxes null.
	 */
	private HashMap<Integer, Boolean> approveMap = new HashMap<Integer,Boolean>();  // 是否点赞键值对
	private List<Comment> mCommentList;
	private Context mContext;
	private SharedPreferences sp;
	/**
	 * Stays true until the first getView finishes, and is set again while a recycled row is bound to
	 * another position, so those setChecked calls do not send a like request.
	 */
	private boolean isFirst = true;  // 设置评论是否第一次加载
	private boolean isFirstComment=true;
	private ViewHolder mViewHolder;
	public int postions;
	/**
	 * When false, getView hides every row with GONE but still binds the like listener and state.
	 */
	public boolean isvisible=true;
	/**
	 * When true, position 0 shows a fixed label instead of a time formatted from its created time.
	 */
	private boolean isclick=false;
	public void setIsclick(boolean isclick) {
		this.isclick=isclick;
	}
	public CommentListAdapter(List<Comment> mCommentList, Context mContext)
	{
		super();
		this.mCommentList = mCommentList;
		this.mContext = mContext;
		if(mContext !=null){
			sp = mContext.getSharedPreferences("Login", Context.MODE_PRIVATE);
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
	
	
	/**
	 * An empty list gives one row so the placeholder can be shown; three comments give three rows.
	 */
	@Override
	public int getCount()
	{
		// 没有评论时显示一条默认布局
		if(mCommentList.size()==0){
			return 1;
		}
		return mCommentList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mCommentList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The lone placeholder row reports id 1.
		if(mCommentList.size()==0){
			return 1;
		}
		return position;
	}
	
	
	
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		
		approveMap.put(position, false);
		if (mCommentList.size() > 0)
		{
			mCommentList.get(position).getCreate_userid();
		}

		if (convertView == null)
		{

			// 1.获取Viewholder
			mViewHolder = new ViewHolder(mContext);
			convertView = mViewHolder.view;

			convertView.setTag(mViewHolder);
		}
		mViewHolder = (ViewHolder) convertView.getTag();
		// Placeholder row: defult2 is shown and the comment layout pinglun is hidden.
		if(isvisible==true){
			convertView.setVisibility(View.VISIBLE);
			if (mCommentList.size() == 0)
			{
				mViewHolder.defult2.setVisibility(View.VISIBLE);;
				mViewHolder.pinglun.setVisibility(View.GONE);;
			}
			else
			{
				mViewHolder.defult2.setVisibility(View.GONE);
				mViewHolder.pinglun.setVisibility(View.VISIBLE);;
				// 赋值
				mViewHolder = (ViewHolder) convertView.getTag();
				
				// 头像
				initUserFace(mViewHolder.civ, mCommentList.get(position).getStudent_head_img());
				
				// 别人评论
				mViewHolder.commenter_name.setText(mCommentList.get(position).getStudent_name());  // 评论名
				mViewHolder.comment_content.setText(mCommentList.get(position).getContent());   // 评论内容

				mViewHolder.zan_num.setText(mCommentList.get(position).getCkgood_num() + "");
				mViewHolder.commerter_posion.setText(mCommentList.get(position).getStudent_post()); // 评论人职位
				mViewHolder. cb_comment_zan.setTag(false);
				 // The fixed label applies to position 0 only; every other row formats its own
				 // created time through Util.getTime.
				 if(isclick== true){
					 if(position ==0){
						 mViewHolder.comment_time.setText("刚刚");
					 }else{
					  mViewHolder.comment_time.setText(Util.getTime(mCommentList.get(position).getCreated_time()));
					 }
				 }else{
					 mViewHolder.comment_time.setText(Util.getTime(mCommentList.get(position).getCreated_time()));					 
				 }
				
				
				
			}
			
		}else{
			convertView.setVisibility(View.GONE);	
		}
		
		
		
		
		// Set again on every bind so it uses the current position. It is installed before
		// setChecked below, which is why that call can trigger it.
		mViewHolder. cb_comment_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				LogUtil.i("点击了评论点赞checkbox");
				if(isFirst)  // 如果第一次加载  取消执行 setcommentapprove方法  因为这里的checkbox的状态并不是用户设置的，而是在加载的时候，根据checkbox的状态设置成的
				{
					return;
				}
				
				// 如果是取消点赞操作
				if(!isChecked)
				{
					// 取消点赞的网络请求
					NetWork work = new NetWork();
					LogUtil.i("mCommentList.get(position).getId()="+mCommentList.get(position).getId());
					// Sends the user id (0 if none is stored), the target id, the comment id and
					// the code "5".
					work.cancelStatues(sp.getInt("Studentid", 0)+"", mCommentList.get(position).getTarget_id()+"", mCommentList.get(position).getId()+"", "5");
					work.setCancelStatueListener(new CancelStatueListener()
					{
						
						@Override
						public void getCancelStatueResult(String result)
						{
							
							
							LogUtil.i("======================="+result);
							// Success is a result with the error code "0".
							if(result.contains("\"error_code\":\"0\""))
							{
								LogUtil.i("取消评论点赞成功");
								// On success the count is lowered and commentPrise set to "0"; the
								// refresh then rebuilds approveMap from it.
								approveMap.put(position, false);
								
								// 更新要     赞的数量   修改评论
								mCommentList.get(position).setCkgood_num(mCommentList.get(position).getCkgood_num()-1);
								
								mCommentList.get(position).setCommentPrise("0");
								
								notifyDataSetChanged();  // 刷新数据 用于点赞数量的更新
								
							}
							else
							{
								LogUtil.i("取消评论点赞失败");
								// This value is replaced on the next bind, because getView
								// recomputes it from commentPrise, which is unchanged here.
								approveMap.put(position, true);  // 设置为点赞了
							}
							
						}
					});
				}
				
				// 点赞操作
				else
				{
					// 点赞的网络请求
					NetWork work = new NetWork();
					LogUtil.i("mCommentList.get(position).getId()="+mCommentList.get(position).getId());  
					 // The like request passes the type "disComment" alongside the user, target
					 // and comment ids.
					 work.doingApprove(sp.getInt("Studentid", 0), mCommentList.get(position).getTarget_id(), mCommentList.get(position).getId(), "disComment");
					work.setCommentListener(new CommentListener() {

						@Override
						public void getCommentResult(String result) {
							LogUtil.i("点赞数据:"+result);
							if(result.contains("\"error_code\":\"0\""))
							{
								LogUtil.i("评论点赞成功");
								
								// 更新要    赞的数量   修改评论
								mCommentList.get(position).setCkgood_num(mCommentList.get(position).getCkgood_num()+1);
								
								mCommentList.get(position).setCommentPrise("1");
								// 更新
								approveMap.put(position, true);
								notifyDataSetChanged();// 刷新数据 用于点赞数量的更新
							}
							else
							{
								LogUtil.i("评论点赞失败");
								approveMap.put(position, false);
							}
						}
					});
					
				}
				
				
			}
		});
		
		
		
		// 点击赞布局   执行的是对  评论的点赞和取消点赞
		mViewHolder. ll_zan.setOnClickListener(new View.OnClickListener()
		{
			
			// Sends nothing itself. It flips commentPrise and refreshes, and on the rebind of the
			// same position isFirst is false. If the new state differs from the checkbox,
			// setChecked then fires the listener, which sends the request.
			@Override
			public void onClick(View v)
			{
				LogUtil.i("执行了点击赞布局的操作-----");
				if(approveMap.get(position) )  // 已经点赞了---执行取消点赞操作
				{
					LogUtil.i("设置评论取消赞");
					mCommentList.get(position).setCommentPrise("0");
				}
				else  //没有点赞 ---执行点赞的评论操作
				{
					LogUtil.i("设置评论点赞");
					mCommentList.get(position).setCommentPrise("1");
				}
				notifyDataSetChanged();
			}
			
		});
			if(mCommentList.size() == 0){}
			else{
				// Any value other than "0", null included, counts as liked.
				if ("0".equals(mCommentList.get(position).getCommentPrise()) )
				{
					approveMap.put(position, false);
				}
				else
				{
					approveMap.put(position, true);
				}
			}
			
		
		// A keyed tag records the last position bound to this checkbox. If a row tagged 2 is now
		// bound to 7, isFirst becomes true and the setChecked that follows sends nothing.
		if (!Integer.valueOf(position).equals(mViewHolder. cb_comment_zan.getTag(R.id.cb_comment_zan)))
		{
			isFirst = true;  // 复用的条目绑定到其他位置，恢复状态不是用户操作
		}
		mViewHolder. cb_comment_zan.setTag(R.id.cb_comment_zan, position);
		mViewHolder. cb_comment_zan.setChecked(approveMap.get(position));
		 
		// Cleared after each bind, so a later setChecked while rebinding the same position can
		// fire a request if the checked state changes.
		isFirst = false;  //存在 listview的GetView 方法 单独设置checkbox的状态时用来区分是数据载入，而不是单独的点赞操作
		return convertView;
	}
	
	
	

	/**
	 * Loads the avatar asynchronously, showing the default profile image for an empty URI or a
	 * failed load.
	 */
	private void initUserFace(CircleImageView civ, final String faicon_url)
	{
		ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.user_center_profle)
		.showImageOnFail(R.drawable.user_center_profle)
		.build();
		imageLoader.displayImage(faicon_url, civ ,options);  //bind view 头像
	}
	
	
	
	
	// 将控件和布局进行绑定  ,每条item显示：头像，名字，职位，时间，点赞按钮，评论内容
	public class ViewHolder
	{
		public View view;
		public CircleImageView civ;//评论头像
		public TextView commenter_name;  // 评论人名字
		public TextView commerter_posion; //评论人职位
		public TextView comment_time; // 评论时间
		public TextView zan_num;//赞数量
		public TextView comment_content;// 评论内容
		public CheckBox cb_comment_zan;
		public LinearLayout ll_zan;
		public RelativeLayout  defult2,pinglun;
		
		/**
		 * One layout, item2, holds both the placeholder and the comment layout, so a single row
		 * type serves the empty and filled cases.
		 */
		public ViewHolder(Context context)
		{
			view = View.inflate(context, R.layout.item2, null);
			civ = (CircleImageView) view.findViewById(R.id.item_iamge);
			commenter_name = (TextView) view.findViewById(R.id.item_TextView1);
			commerter_posion = (TextView) view.findViewById(R.id.item_TextView2);
			comment_time = (TextView) view.findViewById(R.id.tv_comment_time);
			zan_num =(TextView) view.findViewById(R.id.commen_zan_num);
			comment_content = (TextView) view.findViewById(R.id.item_TextView3);
			cb_comment_zan = (CheckBox) view.findViewById(R.id.cb_comment_zan);
			ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);
			defult2 = (RelativeLayout) view.findViewById(R.id.defult2);
			pinglun = (RelativeLayout) view.findViewById(R.id.pinglun);
			
		}
		
	}
	
}
