/*
 * Shows a list of exams as an expandable list: each group row shows one MyExam's name, end date
 * and image, and its single child row shows the exam description. The type given to the
 * constructor picks the group layout and decides which row buttons get listeners. Buttons on a
 * group row either send a Handler message carrying the group position, start an activity, or open
 * a CustomDialog through dialog(). The exam button stores its row in mpostion before opening the
 * dialog, and that dialog's confirm button later reads mpostion. It builds an ExamActivity intent
 * and hands it to the Close callback, so setClose must be called before such a dialog is
 * confirmed.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.activity.ClassExerciseActivity;
import com.welrarex.activity.ExamActivity;
import com.welrarex.activity.TestResult;
import com.welrarex.bean.MyExam;
import com.welrarex.database.R;
import com.welrarex.widget.CustomDialog;
import com.welrarex.zhongqing.ClassDetailsActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyExamExpandableListAdapter extends BaseExpandableListAdapter {
	private Date date = new Date();
	/**
	 * Milliseconds since the epoch, taken once when the adapter is created, not each time a row is
	 * drawn.
	 */
	private long nowtime = date.getTime();
	protected List<MyExam> ListDataHead;
	/**
	 * Keyed by group position; only getChild reads it, while getChildView takes its text from
	 * ListDataHead.
	 */
	private HashMap<Integer, List<String>> listDataChild;
	private Context context;
	protected LayoutInflater inflater;
	/**
	 * A value of 1 selects the item5_group layout and the exam and result buttons; any other value
	 * selects item4_group.
	 */
	private int type;
	private Handler mHandler;
	private SharedPreferences sp;
	/**
	 * Holds the group layout resource id; getGroupView compares it again to choose click
	 * behaviour, so it doubles as the type flag.
	 */
	int id_type;

	public MyExamExpandableListAdapter(Context context, List<MyExam> properties,
			HashMap<Integer, List<String>> listDataChild, Handler mHandler, int type, SharedPreferences sp) {
		this.sp = sp;
		Log.i("", "ListDataHead=" + properties.size());
		this.ListDataHead = properties;
		this.mHandler = mHandler;
		this.context = context;
		this.listDataChild = listDataChild;
		this.type = type;
		if (type == 1) {
			id_type = R.layout.item5_group;
		} else {
			id_type = R.layout.item4_group;
		}
		// Used by both holder classes to inflate new rows.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getGroupCount() {
		return ListDataHead.size();
	}

	/**
	 * Every group has exactly one child, the description row, however many strings listDataChild
	 * holds for it.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return ListDataHead.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Reads listDataChild, not ListDataHead, so a group position with no entry in the map has
		// no list to index.
		return this.listDataChild.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are plain positions, so they change whenever the list changes; false tells the list view
	 * not to rely on them.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	/**
	 * Creating a holder inflates a new row from id_type and caches its child views, so each holder
	 * owns exactly one row view.
	 */
	class GroupViewHolder{
		public View view;
		public TextView textView1;
		public TextView textView2;
		public TextView textView3;
		public TextView textView4;
		public TextView textView5;
		public TextView textView6;
		public ImageView imageview;
		public TextView textView8;
		public TextView textView7;
		public GroupViewHolder(){
			view = inflater.inflate(id_type,null);
			textView1 = (TextView) view.findViewById(R.id.item_TextView1);
			textView2 = (TextView) view.findViewById(R.id.item_TextView2);
			textView3 = (TextView) view.findViewById(R.id.item_TextView3);
			textView4 = (TextView) view.findViewById(R.id.item_TextView4);
			textView5 = (TextView) view.findViewById(R.id.item_TextView5);
			textView6 = (TextView) view.findViewById(R.id.item_TextView6);
			imageview = (ImageView) view.findViewById(R.id.item_imageView);
			textView8 = (TextView) view.findViewById(R.id.item_TextView8);
			textView7 = (TextView) view.findViewById(R.id.item_TextView7);
		}
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, final ViewGroup parent) {
		// holder stays null for recycled rows until it is read back from the tag below.
		GroupViewHolder holder = null;
		// Only a new row gets a holder; a recycled convertView already carries its holder as its
		// tag.
		if(convertView == null){
			holder = new GroupViewHolder();
			convertView = holder.view;
			convertView.setTag(holder);
		}
		//加载课程图片
		if (ListDataHead.get(groupPosition) != null) {
			ImageLoader loader = ImageLoader.getInstance();
			// Shows the error drawable both when the image path is empty and when loading fails.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.img_course_error)
					.showImageOnFail(R.drawable.img_course_error).build();
			Log.i("", ListDataHead.get(groupPosition).getImg_path() + "");

			// Recycled rows are given the image of their current exam as well.
			holder = (GroupViewHolder) convertView.getTag();
			if (holder != null) {

				loader.displayImage(ListDataHead.get(groupPosition).getImg_path(), holder.imageview, options);
			}
		}
		// Read from the tag so new and recycled rows are handled the same way.
		GroupViewHolder vholder = (GroupViewHolder) convertView.getTag();
		vholder.textView1.setText(ListDataHead.get(groupPosition).getName());

		// An end time whose time part is "00:00:00" has it replaced by the "日止" suffix; any other
		// time is shown unchanged.
		vholder.textView4.setText(ListDataHead.get(groupPosition).getEnd_time()
				.replace("00:00:00", "日止"));

		// Listeners are set again on every bind, so a recycled row never keeps the position of the
		// exam it showed before.
		vholder.textView5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// what 0 with arg1 set to the group position; the Handler's owner decides what
				// happens next.
				Message message2 = new Message();
				message2.what = 0;
				message2.arg1 = groupPosition;
				mHandler.sendMessage(message2);
			}

		});

		vholder.textView6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rows using item5_group open the exercise screen with the raw id; other rows open
				// the course details screen, passing the id and title as strings.
				if (id_type == R.layout.item5_group) {
					Intent intent = new Intent(context, ClassExerciseActivity.class);
					intent.putExtra("courseId", ListDataHead.get(groupPosition).getId());
					intent.putExtra("from", "exam");
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, ClassDetailsActivity.class);
					intent.putExtra("class_id", ListDataHead.get(groupPosition).getId() + "");
					intent.putExtra("class_title", ListDataHead.get(groupPosition).getName() + "");
					intent.putExtra("from_activity", "MyClassActivity");
					context.startActivity(intent);
				}

			}

		});
		// The exam and result buttons are wired only for the type-1 layout; item4_group rows get
		// no listeners on textView7 or textView8.
		if (id_type == R.layout.item5_group) {
			vholder.textView7.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Saved here because the dialog's confirm handler has no position of its own
					// and reads this field.
					mpostion = groupPosition;
					// An is_test value of "0" means there is no exam, so only an information
					// dialog with what 0 is shown.
					if (ListDataHead.get(groupPosition).getIs_test().equals("0")) {
						dialog("暂无考试", 0);
					} else {
						// getCreator_userid is treated as the number of attempts already used, out
						// of 2. For example, a value of 1 gives 2 - 1 = 1 remaining attempt and a
						// dialog with what 1; a value of 2 gives the "used up" dialog.
						if (ListDataHead.get(groupPosition).getCreator_userid() == 2) {
							message = "您的考试次数已用完！";
							dialog(message, 0);
						} else {
							message = "您还有"
									+ (2 - ListDataHead.get(groupPosition).getCreator_userid()) + "次机会!";
							dialog(message, 1);
						}

					}

				}

			});
			vholder.textView8.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// A value of 0 means no attempt yet, so there is no result to show; otherwise
					// TestResult opens with the stored username, or "未登录" if none is stored.
					if (ListDataHead.get(groupPosition).getCreator_userid() == 0) {
						dialog("你还未参加考试，暂无成绩！", 0);
					} else {
						Intent intent = new Intent(context, TestResult.class);
						intent.putExtra("name", sp.getString("username", "未登录"));
						intent.putExtra("courseId", ListDataHead.get(groupPosition).getId() + "");
						intent.putExtra("what", "0");
						context.startActivity(intent);
					}

				}

			});
		}

		return convertView;
	}

	/**
	 * Every child row uses the item4_child layout, whatever the type.
	 */
	class ChildViewHolder{
		public View view;
		public TextView item_TextView7;
		public TextView textView8;
		public TextView textView9;
		public TextView textView10;
		public ChildViewHolder(){
			view = inflater.inflate(R.layout.item4_child, null);
			item_TextView7 = (TextView) view.findViewById(R.id.item_TextView7);
			textView8 = (TextView) view.findViewById(R.id.item_TextView8);
			textView9 = (TextView) view.findViewById(R.id.item_TextView9);
			textView10 = (TextView) view.findViewById(R.id.item_TextView10);
		}
	}
	
	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if(convertView==null){
			holder = new ChildViewHolder();
			convertView = holder.view;
			convertView.setTag(holder);
		}
		holder = (ChildViewHolder) convertView.getTag();
		// The heading is fixed text and only the description changes per group; textView9 and
		// textView10 are left with whatever the layout holds.
		holder.item_TextView7.setText("考试说明");
		holder.textView8.setText(ListDataHead.get(groupPosition)
				.getDescription());

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	int mpostion;
	private String message;

	/**
	 * Shows a two-button dialog. The positive button, labelled "取消", always just dismisses. The
	 * negative button, labelled "确定", also just dismisses when what is 0; when what is 1 it builds
	 * the exam intent for mpostion.
	 */
	public void dialog(final String s, final int what) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(s);
		builder.setPositiveButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (what == 0) {
							dialog.dismiss();
						} else {
							Intent intent = new Intent(context, ExamActivity.class);
							intent.putExtra("courseId", ListDataHead.get(mpostion).getId());
							intent.putExtra("from", "exam");
							dialog.dismiss();
							// The intent is handed to the Close listener rather than started here,
							// so the listener decides how to launch it; close must already be set.
							close.close(intent);
						}

					}
				});
		builder.create().show();
	}

	public Close close;

	public void setClose(Close close) {
		this.close = close;
	}

	/**
	 * Callback that receives the prepared ExamActivity intent when the user confirms starting an
	 * exam.
	 */
	public interface Close {
		public void close(Intent intent);
	}
}
