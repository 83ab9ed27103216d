/*
 * Hosts a HomeLesson child fragment in the showLesson_ViewPager frame and remembers which category
 * was last chosen. When HomeLesson reports a click, a fresh FirstFragment replaces this one in the
 * parent's R.id.right container, and the chosen value and a click flag are written to the "save"
 * preferences. The new instance's initview reads those preferences, so the choice survives the
 * swap.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.adapter.HomelessonAdapter;
import com.welrarex.bean.CourseList;
import com.welrarex.database.R;

import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends Fragment{
	
	private int what ;
	private String type = "最新" ;
	private List<String> list = new ArrayList<String>();
	
	private HomelessonAdapter adapter;
	//fragment集合
	List<Fragment> views = new ArrayList<Fragment>();
	/**
	 * 首页轮播视图ViewPager
	 */
	public ViewPager weeklyOneImageViewpager;
	public LayoutInflater layoutInflater;
	private String categoryid;
	public boolean click =  false;

	protected View list_lesson ;
	SharedPreferences sp;
	SharedPreferences.Editor edit;
	public boolean b = false ;
	private List<CourseList> courseList = null;
	private ArrayList<Integer> handListImage;
	private int pageno;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.first, null);
		initview (view);
		return view;
	}
	
	public void initview(View view) {
		
		layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		sp = getActivity().getSharedPreferences("save", getActivity().MODE_PRIVATE);
		edit = sp.edit();
		frameLayout = (FrameLayout) view.findViewById(R.id.showLesson_ViewPager);
		// Once click has been stored as true, the saved what is passed on, or -1 if none is
		// stored; before any click, 0 is used. Nothing in this class writes click back to false.
		if(sp.getBoolean("click", false)==true){
			setFragmemt(type,sp.getInt("what", -1));
		}
		else{
			setFragmemt(type,0);
		}
	}
	
	 public void setFragmemt(String type ,int best){
		 
		homeLesson = new HomeLesson();
		homeLesson.setTopListener(new HomeLesson.TopListener() {
			@Override
			public void click(int what_type,boolean b) {
				// chooseFragment sets this instance's own click and what fields, but its initview
				// reads the preferences instead.
				FirstFragment mFirstFragment = new FirstFragment(); 
				 homeLesson.what_type = what_type ;
				 chooseFragment(mFirstFragment,true,what_type);
				 // SharedPreferences.commit writes synchronously, so both values are on disk
				 // before this handler returns.
				 edit.putInt("what",what_type).commit();
				 edit.putBoolean("click", true).commit();
			}
		});
		homeLesson.best= best;
		homeLesson.type = type ;
		// The child fragment manager is used so that HomeLesson lives inside this fragment's
		// frame, not the activity's.
		FragmentTransaction t= getChildFragmentManager().beginTransaction();
		t.replace(R.id.showLesson_ViewPager, homeLesson);
		t.commit();
	    }

	public void chooseFragment(FirstFragment mf,boolean b,int what_type){
		FragmentManager fm = getFragmentManager();
		mf.click = b ;
		mf.what = what_type ;
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.right,mf).commit();
	}
	
	protected FrameLayout frameLayout;
	private FragmentMenu fragmentMean;
	HomeLesson homeLesson;
	private ImageView left;
	private TextView textView;
	private ImageView myself;
}
