/*
 * Base list adapter for favourites rows. getView reuses a holder, lets the subclass fill it
 * through bind, and adds an edit-mode CheckBox. Selection lives in isSelects keyed by row position
 * rather than by item, and checkNum caches the count of true entries. Each CheckBox change calls
 * the listener, stores the new state and then recounts through getDeleteNums. The select-all and
 * select-none methods rewrite the map and set checkNum directly, without calling the listener or
 * notifyDataSetChanged.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.database.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏的列表(视频、资讯、试题):每行图片、标题和两行信息,由子类填写。
 * 编辑状态下每行显示CheckBox,选中状态按行位置保存在isSelects中,变化时通过Checklistener通知。
 */
public abstract class CollectAdapter<T> extends BaseAdapter {

	protected Context con;
	private ArrayList<T> mData;
	private LayoutInflater inflater;
	private HashMap<Integer, Boolean> isSelects = new HashMap<Integer, Boolean>();
	private boolean isEdit = false;
	/** 选中的条数;在Checklistener回调之后才更新,回调中读到的是变化之前的条数 */
	private int checkNum = 0;
	private Checklistener checklistener;

	public interface Checklistener {
		void onCheckClick(CompoundButton buttonView, boolean isChecked, int position);
	}

	/**
	 * 列表按引用保存,调用者向其中添加数据后notifyDataSetChanged
	 */
	public CollectAdapter(Context con, ArrayList<T> data) {
		this.con = con;
		this.mData = data;
		inflater = LayoutInflater.from(con);
	}

	@Override
	public int getCount() {
		return mData.size();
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = holder.view;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bind(holder, mData.get(position));
		// 监听在setChecked之前设置,恢复的选中状态也会通知给checklistener
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (checklistener != null) {
					checklistener.onCheckClick(buttonView, isChecked, position);
				}
				isSelects.put(position, isChecked);
				getDeleteNums();
			}
		});
		// The listener set just above replaces the one bound to the row this reused view showed
		// before. setChecked below therefore writes into this position rather than the old one.
		if (isEdit) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// A position with no map entry counts as unchecked. Boolean.TRUE.equals avoids
			// unboxing a null.
			holder.checkBox.setChecked(Boolean.TRUE.equals(isSelects.get(position)));
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}

	/** 把一条收藏填进一行 */
	protected abstract void bind(ViewHolder holder, T item);

	public class ViewHolder {
		/**
		 * Inflated with no parent, so this call does not apply the layout params of item_collect's
		 * root view.
		 */
		public View view = inflater.inflate(R.layout.item_collect, null);
		public CheckBox checkBox = (CheckBox) view.findViewById(R.id.collect_cb);
		public ImageView iv = (ImageView) view.findViewById(R.id.collect_iv);
		public TextView titleTv = (TextView) view.findViewById(R.id.collect_title);
		public TextView info1Tv = (TextView) view.findViewById(R.id.collect_info1);
		public TextView info2Tv = (TextView) view.findViewById(R.id.collect_info2);
	}

	public void setChecklistener(Checklistener checklistener) {
		this.checklistener = checklistener;
	}

	public boolean getIsEdit() {
		return isEdit;
	}

	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public HashMap<Integer, Boolean> getIsSelects() {
		return isSelects;
	}

	public int getCheckNum() {
		return checkNum;
	}

	// 全部选中
	public void setSelectAllState() {
		// Example: with 5 rows, keys 0 to 4 become true and checkNum becomes 5.
		for (int i = 0; i < getCount(); i++) {
			isSelects.put(i, true);
		}
		checkNum = getCount();
	}

	// 全部不选中
	public void setSelectNoThingState() {
		for (int i = 0; i < getCount(); i++) {
			// Entries are set to false rather than removed, so getDeleteNums still counts 0.
			isSelects.put(i, false);
		}
		checkNum = 0;
	}

	// 退出编辑状态且全部不选中
	public void setSelectNoEdit() {
		setIsEdit(false);
		setSelectNoThingState();
	}

	/**
	 * 重新统计选中的条数
	 */
	public int getDeleteNums() {
		int num = 0;
		for (Map.Entry<Integer, Boolean> entry : isSelects.entrySet()) {
			// Only true values count. False entries left by setSelectNoThingState or by unchecking
			// are skipped.
			if (entry.getValue()) {
				num++;
			}
		}
		checkNum = num;
		return num;
	}
}
