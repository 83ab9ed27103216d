/*
 * Builds a sliding side menu of course categories as a two-level expandable list, filled
 * asynchronously from a network request. onCreateView wires the views and calls getdata, whose
 * callback stores the LeftInfo result and calls initData. initData turns the categories into group
 * titles (parent) and a title-to-children map, which the inner MyAdapter reads for every row.
 * Click handlers report the chosen category or subcategory through GetInfoListener and then toggle
 * the host activity's sliding menu. The listener must be set through setGetInfoListener, and the
 * host must be a HomepageSxln, before any click.
 */
package com.welrarex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.adapter.SlidingMneuAdapter;
import com.welrarex.bean.CourseCategoryList;
import com.welrarex.bean.LeftInfo;
import com.welrarex.database.R;
import com.welrarex.inteface.LeftInfoListener2;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class FragmentMenu extends Fragment {
	/**
	 * Receives the selected id and name; click handlers call it without a null check.
	 */
	public GetInfoListener getInfoListener;// 获取选中的课程分类的id
	public List<String> categoryLists = new ArrayList<String>();
	private ExpandableListView listview;// 滑动式的菜单
	/**
	 * Title at index i belongs to category i, so group positions double as category indices.
	 */
	List<String> parent = null;// 一级菜单项进货所有一级菜单数据的集合
	/**
	 * Keyed by the full title string, so two categories with the same name and count share one
	 * key, and the later child list replaces the earlier one.
	 */
	Map<String, List<String>> map = null;

	/**
	 * Marks groups opened by a click; only the presence of a key matters, because false entries
	 * are removed right after being put.
	 */
	HashMap<Integer, Boolean> what = new HashMap<Integer, Boolean>();
	HashMap<Integer, Boolean> is_show = new HashMap<Integer, Boolean>();
	/**
	 * Indices of categories that have subcategories; getGroupView draws the arrow only for these.
	 */
	public List<Integer> show = new ArrayList<Integer>();
	private TextView all, mFindAll;
	private LeftInfo leftInfos;// 存放侧滑菜单数据
	private SlidingMneuAdapter adapter;
	/**
	 * Last expanded group position, or -1 before any expansion.
	 */
	private int tempPosition = -1;

	/**
	 * Group icons are picked by position modulo length, e.g. position 9 gives 9 % 7 = 2, so
	 * group2.
	 */
	private int arr[] = new int[] { R.drawable.group0, R.drawable.group1,
			R.drawable.group2, R.drawable.group3, R.drawable.group4,
			R.drawable.group5, R.drawable.group6, };

	/**
	 * Child icons are picked by the parent group's position, so all children of one group share an
	 * icon.
	 */
	private int arr1[] = new int[] { R.drawable.item0, R.drawable.item1,
			R.drawable.item2, R.drawable.item3, R.drawable.item4,
			R.drawable.item5, R.drawable.item6 };

	@SuppressWarnings("static-access")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.menu_fragment, null);

		listview = (ExpandableListView) view
				.findViewById(R.id.menu_fragment_listView);
		listview.setDivider(null);
		listview.setDividerHeight(20);
		listview.setGroupIndicator(null);
		all = (TextView) view.findViewById(R.id.all);
		mFindAll = (TextView) view.findViewById(R.id.menue_findall_tv);
		all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// Whole-library entry: passes the app_name_study string to getall, then closes the menu.
		mFindAll.setOnClickListener(new View.OnClickListener() {// 在库
			@Override
			public void onClick(View v) {
				getInfoListener.getall(getResources().getString(
						R.string.app_name_study));
				((HomepageSxln) getActivity()).getSm().toggle();// 关闭侧滑菜单
			}
		});

		// Only starts the load; the list has no adapter until the network callback runs initData.
		getdata();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 0 stands for the all-videos entry, so other positions are shifted down
				// by one, e.g. arg2 = 3 reads category index 2.
				if (arg2 == 0) {
					getInfoListener.getall("政务参考视频数据库");
				} else {
					Log.i("", "arg2=" + arg2);
					getInfoListener.getInfo(leftInfos.getCourseCategoryList()
							.get(arg2 - 1).getId(), leftInfos
							.getCourseCategoryList().get(arg2 - 1).getName(),
							listview);
				}
				((HomepageSxln) getActivity()).getSm().toggle();// 关闭侧滑菜单
			}
		});
		return view;
	};

	/**
	 * Needs leftInfos already set by the getdata callback. Builds titles such as "Name (5门)" and
	 * one child name list per title.
	 */
	public void initData() {
		List<CourseCategoryList> infos = leftInfos.getCourseCategoryList();
		parent = new ArrayList<String>();
		map = new HashMap<String, List<String>>();
		if (infos != null) {
			for (int i = 0; i < infos.size(); i++) {

				if (infos.get(i).getSecodeArray().size() > 0) {
					is_show.put(i, true);
					show.add(i);
				} else {
					is_show.put(i, false);
				}
				String elecHall = infos.get(i).getName() + " ("
						+ infos.get(i).getCourse_count() + "门)";
				parent.add(elecHall);
				List<String> child = new ArrayList<String>();
				// Loops getMun() times over getSecodeArray(), so getMun() must not exceed that
				// array's size.
				if (infos.get(i).getMun() != 0) {
					for (int j = 0; j < infos.get(i).getMun(); j++) {
						child.add(infos.get(i).getSecodeArray().get(j)
								.getSecondName());
					}
				}
				map.put(elecHall, child);
			}
		}
		LogUtil.i("初始画数据至功能性完毕了。。。。");
		// A new local adapter on each call; the field named adapter is not used here.
		MyAdapter adapter = new MyAdapter();
		listview.setAdapter(adapter);
		listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Clears the open mark of the previously expanded group so its arrow reverts to
				// the pulled state.
				if (tempPosition != -1 && tempPosition != groupPosition) {
					what.put(tempPosition, false);
					what.remove(tempPosition);
				}
				Log.e("", "运行了onclikintem");
				// 只保留当前展开的一级菜单
				for (int i = 0; i < map.size(); i++) {
					if (groupPosition != i) {
						listview.collapseGroup(i);
					}
				}
				tempPosition = groupPosition;
			}
		});
		listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Toggles the open mark: absent becomes true, present is removed.
				if (what.get(groupPosition) == null) {
					what.put(groupPosition, true);
				} else {
					what.put(groupPosition, false);
					what.remove(groupPosition);
				}
				// A category without subcategories is reported directly by id and name, with a
				// null list view.
				if (leftInfos.getCourseCategoryList().get(groupPosition)
						.getSecodeArray().size() <= 0) {
					getInfoListener.getInfo(""
							+ leftInfos.getCourseCategoryList()
									.get(groupPosition).getId(), leftInfos
							.getCourseCategoryList().get(groupPosition)
							.getName(), null);

				}

				HomepageSxln activity = (HomepageSxln) getActivity();
				// Returning true consumes the click, so a group with no children closes the menu
				// instead of expanding; false lets the list expand or collapse it.
				if (leftInfos.getCourseCategoryList().get(groupPosition)
						.getMun() == 0) {
					activity.getSm().toggle();
					return true;
				}
				return false;
			}
		});

		listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				LogUtil.i("点击了第" + groupPosition + "个一级菜单的第"
						+ childPosition + "个二级菜单");
				// The id comes from the category data and the name from map, both indexed by the
				// same group and child positions.
				getInfoListener.getInfo(""
						+ leftInfos.getCourseCategoryList().get(groupPosition)
								.getSecodeArray().get(childPosition)
								.getSecondId(), map.get(
						FragmentMenu.this.parent.get(groupPosition))
						.get(childPosition), null);
				((HomepageSxln) getActivity()).getSm().toggle();
				return true;
			}
		});
	}

	/**
	 * Each call makes a new NetWork; its callback replaces leftInfos and rebuilds parent, map and
	 * the adapter.
	 */
	public void getdata() {
		NetWork n = new NetWork();
		n.getCourseCategoryList2();
		n.setLeftInfoListener2(new LeftInfoListener2() {
			@Override
			public void getLeftInfo(LeftInfo results) {
				leftInfos = results;
				initData();
			}

		});
	}

	/**
	 * Reads the fragment's parent and map fields; ids are plain positions, reported as stable.
	 */
	class MyAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			String key = parent.get(groupPosition);// 获取键
			return map.get(key).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			String key = parent1(groupPosition);
			List<String> child = map.get(key);
			String value = child1(child, childPosition);
			// Inflates a child row only when no recycled view is given.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater
						.inflate(R.layout.layout_children, null);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.item_tv);
			// Shows the child name followed by its course count in parentheses.
			tv.setText(value
					+ " ("
					+ leftInfos.getCourseCategoryList().get(groupPosition)
							.getSecodeArray().get(childPosition)
							.getSecondCourseCount() + ")");
			ImageView iv = (ImageView) convertView.findViewById(R.id.item_iv);
			iv.setImageResource(arr1[groupPosition % arr1.length]);
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			String key = parent1(groupPosition);// 数据
			return map.get(key).size();
		}

		@Override
		public Object getGroup(int groupPosition) {

			String key = parent1(groupPosition);
			return key;
		}

		@Override
		public int getGroupCount() {
			return parent.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// Inflates a fresh group row on every call and ignores convertView, so group rows are
			// never recycled.
			ViewHolder holder = null;
			holder = new ViewHolder(parent.getContext());
			convertView = holder.view;

			TextView tv = (TextView) convertView.findViewById(R.id.group_tv);
			ImageView iv = (ImageView) convertView.findViewById(R.id.group_iv);
			// For a listed group with subcategories, shows pull_icon while it is not marked open
			// and pack_up_icon once it is.
			for (int i = 0; i < show.size(); i++) {
				if (show.get(i) == groupPosition) {
					Log.e("", "i=" + i + "\nshow.get(" + i + ")=" + show.get(i)
							+ "\ngroupPosition=" + groupPosition);
					if (leftInfos.getCourseCategoryList().get(groupPosition)
							.getSecodeArray().size() > 0) {
						if (what.get(groupPosition) == null) {
							convertView.findViewById(R.id.jiantou)
									.setBackground(
											getActivity().getResources()
													.getDrawable(
															R.drawable.pull_icon));
						} else {
							convertView.findViewById(R.id.jiantou)
									.setBackground(
											getActivity()
													.getResources()
													.getDrawable(
															R.drawable.pack_up_icon));
						}
					}
				}
			}
			// The right-hand area toggles the group by itself: it marks and expands, or unmarks
			// and collapses, and refreshes so the arrow redraws.
			convertView.findViewById(R.id.right_img).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (what.get(groupPosition) == null) {
						what.put(groupPosition, true);
						listview.expandGroup(groupPosition);
						MyAdapter.this.notifyDataSetChanged();
					} else {
						what.put(groupPosition, false);
						what.remove(groupPosition);
						MyAdapter.this.notifyDataSetChanged();
						listview.collapseGroup(groupPosition);
					}
				}
			});

			String group = parent1(groupPosition);
			tv.setText(group);
			// Fixes every group row at 85 pixels high and full width.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 85));
			iv.setImageResource(arr[groupPosition % arr.length]);
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int arg0, int arg1) {
			return true;
		}

	}

	/**
	 * Thin lookup used by the adapter to get the group title by position.
	 */
	private String parent1(int index) {
		return parent.get(index);
	}

	private String child1(List<String> child, int childIndex) {
		return child.get(childIndex);
	}

	/**
	 * ViewHolder内部内
	 * 
	 */
	public class ViewHolder {
		public View view;
		public TextView tv;
		public ImageView iv;
		public RelativeLayout left_lay, right_img;
		public ImageView jiantou;

		/**
		 * Inflates layout_parent and looks up its subviews; getGroupView uses only the view field
		 * and does its own lookups.
		 */
		public ViewHolder(Context context) {
			this.view = LayoutInflater.from(context).inflate(
					R.layout.layout_parent, null);

			this.tv = (TextView) this.view.findViewById(R.id.group_tv);
			this.iv = (ImageView) this.view.findViewById(R.id.group_iv);
			right_img = (RelativeLayout) this.view.findViewById(R.id.right_img);
			left_lay = (RelativeLayout) this.view.findViewById(R.id.left_layout);
			jiantou = (ImageView) this.view.findViewById(R.id.jiantou);
		}
	}

	/**
	 * getInfo reports a category or subcategory selection; getall reports a whole-library
	 * selection by its label.
	 */
	public interface GetInfoListener {
		public void getInfo(String courseCategoryListId, String categoryName,
				ListView listview);

		public void getall(String all);
	}

	/**
	 * Must be called before any menu click, since every click handler calls the listener.
	 */
	public void setGetInfoListener(GetInfoListener getInfoListener) {
		this.getInfoListener = getInfoListener;
	}

}
