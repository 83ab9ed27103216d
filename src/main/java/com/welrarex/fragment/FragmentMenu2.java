/*
 * Shows course categories in the sliding side menu as a two-level expandable list and passes the
 * user's choice to the host activity. onCreateView wires the header buttons and calls getdata. The
 * network callback stores the LeftInfo and runs initData, which builds the group labels, the
 * label-to-children map and the adapter. The adapter, the group listeners and the arrow button
 * share the what map, where the presence of a group index means that group is open. The expand
 * listener reads tempPosition to keep only one group open at a time. Each selection goes to
 * getInfoListener and then closes the menu through HomePage.getSm().toggle(), so
 * setGetInfoListener must be called before the user can tap anything.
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

import com.welrarex.activity.HomePage;
import com.welrarex.adapter.SlidingMneuAdapter;
import com.welrarex.bean.CourseCategoryList;
import com.welrarex.bean.LeftInfo;
import com.welrarex.database.R;
import com.welrarex.inteface.LeftInfoListener2;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 侧边栏显示的fragment，使用可展开的ExpandableListView和自定义Adapter显示课程分类
 */
public class FragmentMenu2 extends Fragment {

	/**
	 * Header text that reports the fixed home label through getall and then closes the menu.
	 */
	private TextView	mFindAll;
	private TextView			all;
	private SlidingMneuAdapter	adapter;
	public List<String>		categoryLists	= new ArrayList<String>();
	private ExpandableListView				listview; 
	//存放一级菜单的列表
	List<String>				parent			= null;
	//存放一级数据和和二级数据的映射
	Map<String, List<String>>				map				= null;
	//用于存放一级菜单是否打开的新列表
	HashMap<Integer, Boolean> what=new HashMap<Integer, Boolean>();
	//用于存放一级菜单是否有二级菜单的集合
	HashMap<Integer, Boolean> is_show=new HashMap<Integer, Boolean>();
	//用于记录有多少个有子项的一级菜单的角标
	public List<Integer> show=new ArrayList<Integer>();
	/**
	 * Category data from the last network response. It stays null until the getdata callback runs,
	 * and the listeners and adapter read categories from it by the same index as the group list.
	 */
	private LeftInfo		leftInfos;
	/**
	 * Index of the last expanded group, or -1 before any group has been expanded.
	 */
	private int tempPosition=-1;
	//用于一级菜单的图片数组
	private int[] arr=new int[]{R.drawable.group0, R.drawable.group1, R.drawable.group2,
			R.drawable.group3, R.drawable.group4, R.drawable.group5, R.drawable.group6};
	//用于二级菜单的图片数组
	private int[] arr1=new int[]{R.drawable.item0, R.drawable.item1, R.drawable.item2,
			R.drawable.item3, R.drawable.item4, R.drawable.item5, R.drawable.item6};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.menu_fragment, null);
		listview = (ExpandableListView) view.findViewById(R.id.menu_fragment_listView);
		// With the divider drawable removed, the height of 20 leaves an empty gap between rows.
		// The default group indicator is hidden because getGroupView draws its own arrow.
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
		mFindAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getInfoListener.getall("首页");
				((HomePage) getActivity()).getSm().toggle();
			}
		});
		// Called only after listview is found above, because the callback's initData sets the
		// adapter on it.
		getdata();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
				// Position 0 is treated as the "all" row. Any other position maps to category
				// position - 1, so position 3 opens the category at index 2.
				if (position == 0) {
					getInfoListener.getall("政务参考视频数据库");
				} else {
					Log.i("", "arg2="+position);
					getInfoListener.getInfo(leftInfos.getCourseCategoryList().get(position - 1).getId(),
							leftInfos.getCourseCategoryList().get(position - 1).getName(), listview);
				}
				((HomePage) getActivity()).getSm().toggle();
			}
		});
		return view;
	}

	
	/**
	 * Rebuilds parent and map from leftInfos and installs a new MyAdapter together with the group
	 * and child listeners. It runs on each getdata callback.
	 */
	public void initData() {
		List<CourseCategoryList> dataList=leftInfos.getCourseCategoryList();
		parent = new ArrayList<String>();
		map = new HashMap<String, List<String>>();
		// A null category list leaves parent and map empty, so the adapter shows no groups.
		if (dataList != null) {
			for (int i = 0; i < dataList.size(); i++) {
				//如果一级菜单有二级菜单集合，就设置值为true，并添加到show集合中
				if(dataList.get(i).getSecodeArray().size()>0){
					// show collects the indices of categories that have sub-items, and
					// getGroupView uses it to decide which groups get an arrow.
					is_show.put(i, true);
					show.add(i);
				}else{
					is_show.put(i, false);
				}
				String firstName= dataList.get(i).getName();
				// The group label is the name plus the course count, so a category "Law" with
				// count 12 becomes "Law (12门)". This label is also the key into map, so two
				// categories with the same label share one entry, and the later list replaces the
				// earlier one.
				firstName = firstName + " (" + dataList.get(i).getCourse_count() + "门)";
				//记录一级菜单的名称
				parent.add(firstName);
				//用于存储所有二级菜单名称信息
				List<String> second=new ArrayList<String>();
                //如果一级菜单有二级菜单，将所有的二级菜单信息存储到second中
				if(dataList.get(i).getMun()!=0){
					// Copies getMun() child names, so getMun() must not exceed the size of
					// getSecodeArray(), or get(j) throws IndexOutOfBoundsException.
					for(int j=0;j<dataList.get(i).getMun();j++){
						second.add(dataList.get(i).getSecodeArray().get(j).getSecondName());
					}
				}
				//建立一级菜单的名字与二级菜单列表的对应
				map.put(firstName, second);
			}
		}
		LogUtil.i("初始画数据至功能性完毕了。。。。");
		MyAdapter adapter = new MyAdapter();
		listview.setAdapter(adapter);
		//设置ExpandableListView的group打开事件
		listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			//在group打开的时候回调此方法
			public void onGroupExpand(int position) {
				// When a different group opens, the previously open group's entry is cleared. The
				// put followed by remove leaves the key absent, which every reader of what treats
				// as closed.
				if (tempPosition != -1 && tempPosition != position)  
		        {  
					//如果当前的打开不是上一次打开的，则将上一次打开的记录移除
		        	what.put(tempPosition, false);
		        	what.remove(tempPosition);
		        }  
		        Log.e("", "运行了onclikintem");  
		        // Collapses every other group so that at most one stays open. The loop bound
		        // map.size() equals the group count while labels are unique.
		        for (int i = 0; i < map.size(); i++) {  
		            if (position != i) {  
		                listview.collapseGroup(i);  
		            }  
		        }  
		        //每次打开后，记录此时的角标
		        tempPosition = position;  
			}
		});
		//去监听group的点击事件
		listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //获取当前group的对应值在列表中是否存在，如果不存在，则改为打开状态
				if(what.get(groupPosition)==null){
					// No entry means the group was closed, so the click marks it open. An existing
					// entry is removed to mark it closed.
					what.put(groupPosition, true);
				}else{
				//如果what中的值为true，则改为false
					what.put(groupPosition, false);
					//然后将这个键值对移除
					what.remove(groupPosition);
				}
				//如果点击的是无二级菜单的一级菜单，需要重新刷新ListView
				if(leftInfos.getCourseCategoryList().get(groupPosition).getSecodeArray().size()<=0){
					// A category without sub-items is chosen directly. Its id, made a String by
					// appending "", and its name are passed with a null list view.
					getInfoListener.getInfo(leftInfos.getCourseCategoryList().get(groupPosition).getId()+""
							, leftInfos.getCourseCategoryList().get(groupPosition).getName(), null);
				}
				HomePage homePage = (HomePage) getActivity();
				//无二级菜单时关闭侧边栏并消费事件，否则交给系统去展开
				if (leftInfos.getCourseCategoryList().get(groupPosition).getMun()==0) {
					// When getMun() is 0, the menu closes and true is returned, which consumes the
					// click so the group never expands. Otherwise false lets the list expand or
					// collapse the group itself.
					homePage.getSm().toggle();
					return  true;
				}
				return false;
			}
		});
		//设置子列表的点击事件
		listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				LogUtil.i("点击了第"+groupPosition+"个一级菜单的第"+childPosition+"个二级菜单");
				// The id comes from the sub-item in leftInfos and the label from map at the same
				// indices, so both must keep the order initData built them in.
				getInfoListener
						.getInfo(leftInfos.getCourseCategoryList().get(groupPosition).getSecodeArray().get(childPosition).getSecondId()+""
								,map.get(FragmentMenu2.this.parent.get(groupPosition)).get(childPosition), null);

				((HomePage) getActivity()).getSm().toggle();
				return true;
			}
		});
	}
	/**请求课程分类数据，返回后初始化列表*/
	public void getdata() {
		// The result is handled only in the LeftInfoListener2 callback registered on this NetWork
		// instance.
		NetWork nw = new NetWork();
		nw.getCourseCategoryList2();
		nw.setLeftInfoListener2(new LeftInfoListener2() {	
			@Override
			public void getLeftInfo(LeftInfo data) {
				// Stored before initData runs, because initData reads leftInfos throughout.
				leftInfos=data;
				initData();
			}
		});
	}

	/**
	 * 给groupView设置一个holder
	 */
	public class Viewholder {
		public ImageView iv;	//一级列表的image
		public TextView tv; //一级列表的text
		public RelativeLayout right_img;
		public RelativeLayout left_lay;
		public ImageView jiantou;
		public View view;
		/**
		 * Inflates a new layout_parent row on each construction and caches its child views.
		 */
		public Viewholder(Context context){
			view = LayoutInflater.from(context).inflate(R.layout.layout_parent, null);
			tv=(TextView) view.findViewById(R.id.group_tv);
			iv=(ImageView) view.findViewById(R.id.group_iv);
			right_img=(RelativeLayout) view.findViewById(R.id.right_img);
			left_lay=(RelativeLayout) view.findViewById(R.id.left_layout);
			jiantou=(ImageView) view.findViewById(R.id.jiantou);
		}
	}

	//自定义适配器
	class MyAdapter extends BaseExpandableListAdapter {

		// Adapter基本的方法
		@Override
		// 获取指定group关联的数据  
		public Object getChild(int groupPosition, int childPosition) {  
		    String groupName = parent.get(groupPosition);  
		    // 获取指定组、子项关联的数据  
		    return map.get(groupName).get(childPosition);  
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {  
		    // Child and group ids are simply their positions in the current lists.
		    return childPosition;  
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {  
		     
		    String groupName = FragmentMenu2.this.parent.get(groupPosition);  
		    String itemName =map.get(groupName).get(childPosition);  
		    
		    // Reuses a recycled child row when one is offered and inflates layout_children only
		    // when convertView is null.
		    if (convertView==null) {
		    	LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
				convertView = inflater.inflate(R.layout.layout_children, null);
			}
		    //设置二级菜单的文字和图片
		    TextView text = (TextView) convertView.findViewById(R.id.item_tv);  
		    ImageView im=(ImageView) convertView.findViewById(R.id.item_iv);
		     // The row shows the child name plus the sub-item's course count, for example "Civil
		     // (5)".
		     text.setText(itemName+" ("+leftInfos.getCourseCategoryList()
		    		 .get(groupPosition).getSecodeArray().get(childPosition).getSecondCourseCount()+")");  
		    // Seven icons are cycled by group index, so group 9 uses arr1[2]. Group icons are
		    // picked from arr by the same rule.
		    im.setImageResource(arr1[groupPosition%7]);
		    return convertView;  
		}
		@Override
		public int getChildrenCount(int groupPosition) {  
		    // 获取指定组中子项的个数  
		    String groupName = FragmentMenu2.this.parent.get(groupPosition);  
		    // The child count is the size of the list stored under the group's label.
		    return map.get(groupName).size();  
		}
		@Override
		public Object getGroup(int groupPosition) {  
		    return FragmentMenu2.this.parent.get(groupPosition);  
		}  
		@Override
		public int getGroupCount() {  
		    return FragmentMenu2.this.parent.size();  
		}
		@SuppressLint("NewApi")
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {  
			// convertView is ignored, so a fresh Viewholder row is inflated on every call.
			Viewholder holder = new Viewholder(parent.getContext());
			
			View view = holder.view;
			TextView tv=(TextView) view.findViewById(R.id.group_tv);
			ImageView iv=(ImageView) view.findViewById(R.id.group_iv);
			// The arrow is set only for groups listed in show that have sub-items. It shows
			// pull_icon when what has no entry for the group and pack_up_icon when it does.
			for (int i = 0; i < show.size(); i++) {
					if(show.get(i)==groupPosition){
					Log.e("", "i="+i+"\nshow.get("+i+")="+show.get(i)+"\ngroupPosition="
					+groupPosition);
					Log.e("", "运行了！！！");
					if(leftInfos.getCourseCategoryList().get(groupPosition).getSecodeArray().size()>0){
						Log.e("", "运行了！！！2");
						if(what.get(groupPosition)==null){
							view.findViewById(R.id.jiantou).setBackground(getActivity().getResources().getDrawable(R.drawable.pull_icon));
						}else{
							view.findViewById(R.id.jiantou).setBackground(getActivity().getResources().getDrawable(R.drawable.pack_up_icon));
						}
					}
					}
				
			}
			// The right-hand button toggles the group directly. It updates what, expands or
			// collapses the group, and calls notifyDataSetChanged so getGroupView redraws the
			// arrow.
			view.findViewById(R.id.right_img).setOnClickListener(new	View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(what.get(groupPosition)==null){
						what.put(groupPosition, true);
						listview.expandGroup(groupPosition);
						notifyDataSetChanged();
					}else{
						what.put(groupPosition, false);
						what.remove(groupPosition);
						notifyDataSetChanged();
						listview.collapseGroup(groupPosition);
					}
				}
			});
			
			tv.setText(FragmentMenu2.this.parent.get(groupPosition));
			// Fixes each group row at full width and 85 pixels high.
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 85)); 
			iv.setImageResource(arr[groupPosition%7]);
			return view;
		}  
		
		/**
		 * Indicates whether the child and group IDs are stable across changes to the underlying data.
		 *  @return whether or not the same ID always refers to the same object 
		 */
		public boolean hasStableIds() {
			return true;
		}
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
	}

	/**
	 * Receiver for every selection; it stays null until setGetInfoListener is called.
	 */
	public GetInfoListene	getInfoListener;

	/**
	 * 用于action调用fragment的方法所声明的接口
	 */
	public interface GetInfoListene {
		/**
		 * 子类别即课程选择
		 * @param type
		 * @param course_type
		 */
		void getInfo(String type, String course_type,ListView listView);

		/**
		 * 全部课程选择
		 * @param why
		 */
		void getall(String why);

	}

	public void setGetInfoListener(GetInfoListene getInfoListener) {
		this.getInfoListener = getInfoListener;
	}
}
