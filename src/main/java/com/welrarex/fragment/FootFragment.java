/*
 * Drives a five-tab bottom bar: it binds each tab's layout, icon and label, highlights the tapped
 * tab and reports its position through TabOnclickListener. Three arrays filled in initview
 * (labels, icons and layout ids) and two drawable arrays share one index order: home, category,
 * search, course, download. That index is also the position passed to isclick. setIsVisible walks
 * those arrays to switch every tab between its clicked and unclicked look. The listener has to be
 * set before the first tap, since onClick calls it without a null check.
 */
package com.welrarex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.database.R;

public class FootFragment extends Fragment implements View.OnClickListener{
	private RelativeLayout shouye;
	private RelativeLayout fenlei;
	private RelativeLayout kecheng;
	private RelativeLayout sousuo;
	private RelativeLayout xiazai;
	 
	private ImageView shouye_img;
	private ImageView fenlei_img;
	private ImageView kecheng_img;
	private ImageView xiazai_img;
	private ImageView sousuo_img;
	private TextView shouye_text;
	private TextView fenlei_text;
	private TextView xiazai_text;
	private TextView kecheng_text;
	private TextView sousuo_text;
	/**
	 * Filled in initview; index i here must name the same tab as bars[i], bar_ids[i] and both
	 * drawable arrays.
	 */
	private TextView textviews[]= new TextView[5];
	private ImageView bars[] =new ImageView[5];
	
	private int bar_ids[] = new int[5];

	public ImageView getShouye_img() {
		return shouye_img;
	}
	public void setShouye_img(ImageView shouye_img) {
		this.shouye_img = shouye_img;
	}
	public ImageView getFenlei_img() {
		return fenlei_img;
	}
	public void setFenlei_img(ImageView fenlei_img) {
		this.fenlei_img = fenlei_img;
	}

	public TextView getShouye_text() {
		return shouye_text;
	}
	public void setShouye_text(TextView shouye_text) {
		this.shouye_text = shouye_text;
	}
	public TextView getFenlei_text() {
		return fenlei_text;
	}
	public void setFenlei_text(TextView fenlei_text) {
		this.fenlei_text = fenlei_text;
	}
	/**
	 * Clicked icons, in the shared tab order; drawable_id_noclick below holds the unclicked icon
	 * for the same index.
	 */
	private int[] drawable_id_click= new int[]{R.drawable.shouye_2,R.drawable.fenlei_2,
			R.drawable.sousuo_2,R.drawable.kecheng_2,R.drawable.xiazai_2};
	private int[] drawable_id_noclick= new int[]{R.drawable.shouye_1,R.drawable.fenlei_1,
			R.drawable.sousuo_1,R.drawable.kecheng_1,R.drawable.xiazai_1};

	
	/**
	 * Only sets the home tab to its clicked look; the other four tabs keep whatever look they had.
	 */
	public void setshouyecolor(){
		shouye_img.setBackgroundResource(drawable_id_click[0]);
		shouye_text.setTextColor(getResources().getColor(R.color.foot_title_red));
	}
	
	 @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.foot,null);
        /**
		 * 初始化view的控件
		*/
      initview(view);
      /**
       * 初始化监听函数
       */
        initlistener();
        return view;
    }
	public void initview(View view){ //初始化view；
		shouye =(RelativeLayout)view.findViewById(R.id.shouye);
		//下面是底部导航栏的标签
		fenlei =(RelativeLayout)view.findViewById(R.id.mytyte);
		xiazai =(RelativeLayout)view.findViewById(R.id.mydown);
		kecheng =(RelativeLayout)view.findViewById(R.id.mylesson);
		//下面是搜索按钮
		sousuo =(RelativeLayout)view.findViewById(R.id.mysousuo);
		//下面是底部图片初始化
		shouye_img =(ImageView)view.findViewById(R.id.shouye_img);
		// Home starts in its clicked look before any tap; the other tabs are left as the layout
		// defines them.
		shouye_img.setBackgroundResource(drawable_id_click[0]);
		
		fenlei_img =(ImageView)view.findViewById(R.id.fenlei_img);
		xiazai_img =(ImageView)view.findViewById(R.id.down_img);
		kecheng_img =(ImageView)view.findViewById(R.id.kecheng_img);
		sousuo_img =(ImageView)view.findViewById(R.id.sousuo_img);
		//下面是底部导航栏的标题
		shouye_text =(TextView)view.findViewById(R.id.shouye_text);
		shouye_text.setTextColor(getResources().getColor(R.color.foot_title_red));
		fenlei_text =(TextView)view.findViewById(R.id.fenlei_text);
		xiazai_text =(TextView)view.findViewById(R.id.down_text);
		kecheng_text =(TextView)view.findViewById(R.id.kecheng_text);
		sousuo_text =(TextView)view.findViewById(R.id.sousuo_text);
		
		textviews[0]=shouye_text;
		textviews[1]=fenlei_text;
		textviews[2]=sousuo_text;
		textviews[3]=kecheng_text;
		textviews[4]=xiazai_text;
		bars[0]=shouye_img;
		bars[1]=fenlei_img;
		bars[2]=sousuo_img;
		bars[3]=kecheng_img;
		bars[4]=xiazai_img;
		bar_ids[0]=R.id.shouye;
		bar_ids[1]=R.id.mytyte;
		bar_ids[2]=R.id.mysousuo;
		bar_ids[3]=R.id.mylesson;
		bar_ids[4]=R.id.mydown;

	}
	/**
	 * All five tabs share this fragment as their listener; onClick tells them apart by view id.
	 */
	public void initlistener(){ //加监听
		shouye.setOnClickListener(this);
		fenlei.setOnClickListener(this);
		xiazai.setOnClickListener(this);
		kecheng.setOnClickListener(this);
		sousuo.setOnClickListener(this);

	}
	/**
	 * Compares bar_id against each entry of bar_ids; for example, R.id.mysousuo matches index 2,
	 * so search gets sousuo_2 and the red colour while the other four get their _1 icon and
	 * color_black2.
	 */
	public void setIsVisible(int bar_id){//当点击按钮的时候设置选中颜色
		for(int i=0;i<bars.length;i++){
			if(bar_id==bar_ids[i]){
				bars[i].setBackgroundResource(drawable_id_click[i]);
				textviews[i].setTextColor(getResources().getColor(R.color.foot_title_red));
			}else{
				bars[i].setBackgroundResource(drawable_id_noclick[i]);
				textviews[i].setTextColor(getResources().getColor(R.color.color_black2));
				
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shouye: // 首页
			setIsVisible(R.id.shouye);
			tabOnclickListener.isclick(0);
			break;
		// This case reports position 1 without calling setIsVisible, so the highlighted tab stays
		// as it was.
		case R.id.mytyte: // 分类
			tabOnclickListener.isclick(1);
			break;
		case R.id.mysousuo: // 搜索
			setIsVisible(R.id.mysousuo);
			tabOnclickListener.isclick(2);
			break;
		case R.id.mylesson: // 我的课程
			setIsVisible(R.id.mylesson);
			Log.i("", "22222222222222222");
			tabOnclickListener.isclick(3);
			break;
		case R.id.mydown: // 我的下载
			setIsVisible(R.id.mydown);
			tabOnclickListener.isclick(4);
			break;
		default:
			break;
		}
		
	}
	/**
	 * 底部导航栏的点击监听接口
	 */
	public interface TabOnclickListener{
		public void isclick(int position);
	}
	private TabOnclickListener tabOnclickListener;
	/**
	 * Holds a single listener; a later call replaces the earlier one.
	 */
	public void setTabOnclickListener(TabOnclickListener tabOnclickListener ){
		this.tabOnclickListener = tabOnclickListener;
	}
}
