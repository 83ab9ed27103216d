package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.bean.MessageCenter;
import com.welrarex.database.R;

import java.util.HashMap;
import java.util.List;

/**
 * Message list grouped by heading: ListDataHead holds the group keys, and ListDataChild maps each
 * key to its messages.
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

	protected Context context;
	protected List<String> ListDataHead;
	private HashMap<String, List<MessageCenter>> ListDataChild;
	protected LayoutInflater inflater;

	/**
	 * 初始化开始所需的参数
	 * 
	 * @param context
	 * @param ListDataHead
	 * @param ListDataChild
	 */
	public MyExpandableListAdapter(Context context, List<String> ListDataHead,
			HashMap<String, List<MessageCenter>> ListDataChild) {
		this.context = context;
		this.ListDataHead = ListDataHead;
		this.ListDataChild = ListDataChild;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 按照Child位置，返回子项的具体的内容
	 */

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ListDataChild.get(ListDataHead.get(groupPosition)).get(
				childPosition);
	}

	/**
	 * 按照子项位置返回子项的ID
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id comes from the system message id; hasStableIds still returns false.
		return ListDataChild.get(ListDataHead.get(groupPosition))
				.get(childPosition).getSystemMessage().getId();
	}

	/**
	 * 子项在界面上的显示
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Looked up before inflating, so a missing key throws here.
		MessageCenter childText = (MessageCenter) getChild(groupPosition,
				childPosition);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_expandable_list_child_item, null);
		}
		ImageView redDot = (ImageView) convertView.findViewById(R.id.list_item_child_red_dot);
		
		TextView tv_title = (TextView) convertView.findViewById(R.id.list_item_content);
		TextView content = (TextView) convertView.findViewById(R.id.tv_content);
		TextView timeTv = (TextView) convertView.findViewById(R.id.list_item_child_time);

		redDot.setTag("tag_red_dot");
		// Unread messages show the dot and dark content. Read ones dim both texts, but the title
		// colour is only set in this branch, so a recycled row keeps whatever colour it had
		// before.
		if (childText.getIs_read() == 0) {
			redDot.setVisibility(View.VISIBLE);
			content.setTextColor(tv_title.getResources().getColor(R.color.my_course_black));
		} else {
			redDot.setVisibility(View.GONE);
			content.setTextColor(tv_title.getResources().getColor(R.color.black3));
			tv_title.setTextColor(tv_title.getResources().getColor(R.color.black3));
		}
		tv_title.setText(childText.getSystemMessage()
				.getTitle());
		if (!TextUtils.isEmpty(childText.getSystemMessage().getContent())) {
			content.setVisibility(View.VISIBLE);
			content.setText(childText.getSystemMessage()
					.getContent());
		}else {
			content.setVisibility(View.GONE);
		}

		// Assumes create_time has at least 16 characters; characters 11 to 15 of "yyyy-MM-dd
		// HH:mm:ss" give "HH:mm", and a shorter string throws.
		timeTv.setText(childText.getSystemMessage()
				.getCreate_time().substring(11, 16));
		return convertView;
	}

	/**
	 * 返回子项的个数
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		Log.e("",
				"groupPosition==="
						+ ListDataChild.get(ListDataHead.get(groupPosition)));
		// A key with no entry in the map gives an empty group instead of a crash.
		if (ListDataChild.get(ListDataHead.get(groupPosition)) != null) {
			return ListDataChild.get(ListDataHead.get(groupPosition)).size();
		} else {
			return 0;
		}

	}

	/**
	 * 按照组位置得到名称
	 */

	@Override
	public Object getGroup(int groupPosition) {
		return ListDataHead.get(groupPosition);
	}

	/**
	 * 组大小
	 */

	@Override
	public int getGroupCount() {
		// A null head list shows no groups at all.
		if (ListDataHead == null) {
			return 0;
		}
		return ListDataHead.size();
	}

	/**
	 * 父项在界面上的显示
	 */

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String groupText = (String) getGroup(groupPosition);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_expandable_list_group_item, null);
		}
		TextView timeTv = (TextView) convertView.findViewById(R.id.list_item_group_time);
		timeTv.setText(groupText);
		return convertView;
	}

	/**
	 * 组id
	 */

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
