/*
 * Builds the footer of a question screen hosted by ShiTiActivity, with an answer-card toggle and a
 * next-question button. The card button opens a full-screen PopupWindow holding a grid of question
 * numbers. Each number is coloured from the host's answered records, carries a mark icon, and
 * jumps to its page when tapped. All question data is read from the host activity's exam info. The
 * next button relies on pagenum, set through testPager, and on shiTiFragment, both supplied by a
 * caller. Every path that closes the popup also returns the card button to its white state.
 */
package com.welrarex.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.activity.ShiTiActivity;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ClazzExamss;
import com.welrarex.database.R;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CardGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShiTiFoot extends Fragment implements View.OnClickListener{
	private List<ClazzExamss> questionList;
	private RelativeLayout mCardRL,mSubmitRL;
	private ImageView mCardImg;
	private TextView mCardText;
	private PopupWindow mPopupWindow;
	private ShiTiActivity mClassExerciseActivity;
	private ClassExamInfoBase ClassExamInfoBase;
	private Button cardCount;
	/**
	 * Passed to ShiTiActivity.switchToPage by the next button; nothing here assigns it, so it
	 * stays null unless a caller sets it.
	 */
	public ShiTiFragment shiTiFragment;
	private TextView tv_divider;
	private int mUnAnswerNum;

	/**
	 * Zero-based index of the question this footer serves, written by testPager and compared with
	 * the last question index by the next button.
	 */
	private int pagenum=0;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.shiti_foot, null);
		initView(view);
		return view;		
	}
	public void testPager(int page){
		pagenum=page;
	}

	protected void initView(View view) {
		mCardRL=(RelativeLayout) view.findViewById(R.id.my_exam_foot_card_RelativeLayout);
		mCardImg=(ImageView) view.findViewById(R.id.my_exam_foot_card_image);
		mCardText=(TextView) view.findViewById(R.id.my_exam_foot_card_text);
		mSubmitRL=(RelativeLayout) view.findViewById(R.id.my_next_ti_RelativeLayout);
		tv_divider = (TextView) view.findViewById(R.id.tv_divider);
		mCardRL.setOnClickListener(this);
		mSubmitRL.setOnClickListener(this);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_exam_foot_card_RelativeLayout:
			// The background colour doubles as toggle state. White means closed, so the click
			// turns it blue and opens the popup; any other colour restores white. The popup's
			// close paths call performClick while the button is blue, which lands in the else
			// branch.
			ColorDrawable colorDrawable=(ColorDrawable)mCardRL.getBackground();
			if (colorDrawable.getColor()==getActivity().getResources().getColor(R.color.white)) {
				mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.blue5));
				mCardImg.setImageResource(R.drawable.my_exam_cade_white);
				mCardText.setTextColor(getActivity().getResources().getColor(R.color.white));
				showNumList();
			}else {
				mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
				mCardImg.setImageResource(R.drawable.my_exam_cade_black);
				mCardText.setTextColor(getActivity().getResources().getColor(R.color.blue5));
			}
			break;
		case R.id.my_next_ti_RelativeLayout:
			// On the last question this only shows a toast.
			if (pagenum==((ShiTiActivity) getActivity()).mclassExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion().size()-1){
				Toast.makeText(getActivity(), "已是最后一题！", Toast.LENGTH_SHORT).show();
				return;
			}
			// Only a page missing from the host's page list moves on to pagenum + 1; if it is
			// already listed, pagenum is added to the list and the page does not change.
			if(!(((ShiTiActivity) getActivity()).getPageList().contains(pagenum))){
				((ShiTiActivity) getActivity()).switchToPage(pagenum + 1,shiTiFragment);
			}else{
				((ShiTiActivity) getActivity()).getPageList().add(pagenum);
			}
			break;
		default:
			break;
		}
	}

	private void showNumList(){

		DisplayMetrics dm = new DisplayMetrics(); //实例化DisplayMetrics
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); //将DisplayMetrics对象与窗口绑定
		//screenWidth为当前屏幕画面宽度分辨率，screenHeight为当前屏幕画面高度分辨率
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// 利用layoutInflater获得View
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		final View mainview = layoutInflater.inflate(R.layout.card_numlist, null);
		cardCount=(Button) mainview.findViewById(R.id.cardCount);
		CardGridView gridView=(CardGridView) mainview.findViewById(R.id.numList_gridView);
		Button button=(Button) mainview.findViewById(R.id.tiban_close);
		ArrayList<Integer> list=new ArrayList<>();
		mClassExerciseActivity= (ShiTiActivity) getActivity();
		ClassExamInfoBase=mClassExerciseActivity.getmClassExamInfoBase();
		// questionList is reloaded each time the popup opens, and the grid adapter's count reads
		// it, so the adapter can only be used after this assignment.
		questionList=ClassExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion();
		// Shows the total at first; each getView call then replaces it with answered/total.
		cardCount.setText(questionList.size()+"");
		for (int i = 1; i <= questionList.size(); i++) {
			list.add(i);
		}
		ArrayAdapter<Integer> adapter =new ArrayAdapter<Integer>(getActivity(),R.layout.card,R.id.card_textView,list);

		gridView.setAdapter(new MyGridViewAdapter());
		View btn_content=mainview.findViewById(R.id.btn_content);
		// mainview was just inflated and has not been laid out, so getWidth returns 0 here and
		// emptyHeight equals the full screen height.
		int btn_contentWidth=btn_content.getWidth();
		int emptyHeight=screenHeight-btn_contentWidth;

		LinearLayout empty=(LinearLayout) mainview.findViewById(R.id.empty);
		ViewGroup.LayoutParams empty_Params=empty.getLayoutParams();
		// The height is written into the existing params object before the popup is shown, so the
		// first layout uses it.
		empty_Params.height = emptyHeight;
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				LogUtil.i("点击了cardGridView的选项" +
						"   ----position=" +position);
				// The grid position is zero-based like the page index, while the cell shows
				// position + 1. The card styling is reset directly here rather than through
				// performClick.
				mClassExerciseActivity.switchToPage(position,((ShiTiActivity)getActivity()).getCurrentFragment());
				if (mPopupWindow!=null) {
					mPopupWindow.dismiss();
					mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					mCardImg.setImageResource(R.drawable.my_exam_cade_black);
					mCardText.setTextColor(getActivity().getResources().getColor(R.color.blue5));
				}
			}
		});

		mPopupWindow=new PopupWindow(mainview, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT,true);
		mPopupWindow.setFocusable(true);
		//带动画的PopupWindow -- 底部
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(255));
		// Anchored to the card button at the bottom centre; being focusable and full-screen, it
		// receives the taps handled by the listeners below.
		mPopupWindow.showAtLocation(mCardRL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		empty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				//模拟卡片点击事件，把卡片恢复为正常状态
				mCardRL.performClick();
			}
		});
		// Same close path as the empty area: dismiss, then flip the card button back to white.
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				mCardRL.performClick();
			}
		});


		mainview.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				Button popupwindow_btn=(Button) mainview.findViewById(R.id.cardCount);
				RelativeLayout title=(RelativeLayout) mainview.findViewById(R.id.title);
				// height_top is really the x of the cardCount button's left edge. height and
				// height1 are its top and bottom shifted by the title's top into mainview
				// coordinates. With title top 600 and button top 10, any tap with y below 610
				// closes the popup.
				int height_top=popupwindow_btn.getLeft();
				int height=popupwindow_btn.getTop()+title.getTop();
				int height1=popupwindow_btn.getBottom()+title.getTop();

				int x = (int) event.getX();
				int y = (int) event.getY();
				// 点击在标题按钮上方或其左侧时关闭弹窗
				if (y<height) {
					mPopupWindow.dismiss();
					mCardRL.performClick();
				}else if(y>height&&y<height1&&x<height_top){
					mPopupWindow.dismiss();
					mCardRL.performClick();
				}

				// Returning true consumes every touch on mainview, including those that do not
				// close the popup.
				return true;
			}

		});
	}
	public TextView getTv_divider() {
		return tv_divider;
	}
	public void setTv_divider(TextView tv_divider) {
		this.tv_divider = tv_divider;
	}


	//gridView中每个控件的实体
	class ViewHolder {
		private View view;

		public TextView textView;
		public ImageView imageView;

		public ViewHolder() {
			// Each holder inflates its own card cell; the adapter stores it as the view's tag so
			// recycled views skip the inflate.
			view = View.inflate(getActivity(),R.layout.card,null);
			textView = (TextView) view.findViewById(R.id.card_textView);
			imageView = (ImageView) view.findViewById(R.id.card_biaoji_Image);

		}
	}
	//gridView中，数据的处理和View的创建
	class MyGridViewAdapter extends BaseAdapter {
		//有多少个item
		@Override
		public int getCount() {
			// Depends on questionList loaded in showNumList.
			return questionList.size();
		}

		//每个item什么东西
		@Override
		public Object getItem(int position) {

			// Item clicks use only the position, so getItem and getItemId carry no data.
			return null;
		}

		//每个item的ID
		@Override
		public long getItemId(int position) {
			return 0;
		}

		//每个item长什么样子
		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View view, ViewGroup parent) {

			// A null view means no recycled cell is available, so a new holder is created;
			// otherwise the holder comes from the tag.
			ViewHolder holder=null;
			if (view == null) {
				holder = new ViewHolder();
				view = holder.view;
				view.setTag(holder);
			}else {
				holder = (ViewHolder)view.getTag();

			}
			// The background colour is chosen on every pass, as a recycled view still has the
			// colour of its earlier position.
			// 根据已作答记录设置题号背景：未答、答对、答错

			for (int i = 0; i < ClassExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getAnswered().size(); i++) {
				Log.e("","position="+position+"=["+ClassExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion().get(position).getId()+"],getQuestion_id()="+ClassExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getAnswered().get(i).getQuestion_id());

				// Each answered record with another question id sets the cream background and the
				// scan goes on. A matching id sets green for an equal answer or red otherwise,
				// then stops. For answered ids [5, 7] and a question id of 7, the first pass sets
				// cream and the second sets green or red.
				if (ClassExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion().get(position).getId()!=ClassExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getAnswered().get(i).getQuestion_id()) {
					holder.textView.setBackground(getResources().getDrawable(R.drawable.round_bg_creamy_whitle_style));
					continue;
				}
				if (ClassExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion().get(position).getAnswer().equals(ClassExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getAnswered().get(i).getAnswer())) {
						holder.textView.setBackground(getResources().getDrawable(R.drawable.round_bg_green_card_style));
				}else {
						holder.textView.setBackground(getResources().getDrawable(R.drawable.round_bg_red_card_style));
				}
				break;

			}
			holder.textView.setText((position+1)+"");
			// Mark flags are looked up by grid position, the same zero-based index as the page.
			Boolean isMark = mClassExerciseActivity.getIsMarks().get(position);
			int answerNum = 0;
			// Counts entries in the host's answer map whose value is non-null. Three answers out
			// of 20 questions show as 3/20 on the header button, recomputed for every cell drawn.
			for (Map.Entry<Integer, String> entry:mClassExerciseActivity.getMyAnswers().entrySet()) {
				if (entry.getValue()!=null) {
					answerNum++;
				}

			}
			cardCount.setText(answerNum+"/"+questionList.size());
			if(isMark){
				holder.imageView.setVisibility(View.VISIBLE);
			}else{
				holder.imageView.setVisibility(View.GONE);
			}
			return view;
		}
	}

}
