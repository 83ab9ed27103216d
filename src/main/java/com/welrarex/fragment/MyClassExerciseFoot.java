/*
 * Runs the bottom bar of the class exercise screen, which has a card toggle and a submit button.
 * The card toggle switches the bar's colours and opens a full-screen popup grid of question
 * numbers. Each grid cell compares the host activity's stored answers and marks with the question
 * list, and tapping a cell jumps to that page. Submit adds up the scores of correct answers, then
 * shows a two-stage dialog: a confirmation, then the score, then the activity is finished.
 * showNumList fills questionList, mClassExerciseActivity and cardCount before the grid adapter
 * reads them, and msg and totalSore carry state from onClick into showDialog.
 */
package com.welrarex.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.activity.ClassExerciseActivity;
import com.welrarex.bean.ClazzExamss;
import com.welrarex.database.R;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CardGridView;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * [底部状态栏，卡片列表]
 */
public class MyClassExerciseFoot extends Fragment implements OnClickListener {
	private RelativeLayout mCardRL;	
	private TextView tv_divider;
	
	/**
	 * Holds the most recently created popup; it stays null until showNumList first runs, which the
	 * grid item click checks.
	 */
	private PopupWindow mPopupWindow;
	private ImageView mCardImg;
	private TextView mCardText;
	private RelativeLayout mSaveRL;
	private RelativeLayout mSubmitRL;
	/**
	 * Filled by showNumList before the grid adapter is set, because MyGridViewAdapter reads it for
	 * its count and answers.
	 */
	private List<ClazzExamss> questionList;
	private ClassExerciseActivity mClassExerciseActivity; 
	private Button cardCount;  //卡片数目
	/**
	 * Recomputed on each submit tap and read later when the score dialog text is built.
	 */
	private int totalSore=0;
	/**
	 * Also serves as dialog state: showDialog's confirm handler compares it to the confirmation
	 * text to decide whether to show the score or finish.
	 */
	private String msg;    //弹窗消息

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_exam_foot, null);
		initView(view);

		return view;
	}

	protected void initView(View view){
		mCardRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_card_RelativeLayout);
		mCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_card_image);
		mCardText = (TextView) view.findViewById(R.id.my_exam_foot_card_text);
		mSaveRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_save_RelativeLayout);
		mSubmitRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_submit_RelativeLayout);
		tv_divider = (TextView) view.findViewById(R.id.tv_divider);
		

		
		// Only the card and submit areas get listeners here; mSaveRL is handed out through
		// getmSaveRL.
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
			// The card area's background colour is the open/closed state: white means the popup is
			// closed. This cast requires the layout to give it a plain colour background.
			ColorDrawable drawable = (ColorDrawable) mCardRL.getBackground();
			int color = drawable.getColor();
			int white = getActivity().getResources().getColor(R.color.white);
			
			if (color == white) {
				mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.blue5));
				mCardImg.setImageResource(R.drawable.my_exam_cade_white);
				mCardText.setTextColor(getActivity().getResources().getColor(R.color.white));
				// The popup is only created on the white-to-blue change; the else branch only
				// restores colours, and the popup's close handlers reach it through performClick.
				showNumList();
			} else {
				mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
				mCardImg.setImageResource(R.drawable.my_exam_cade_black);
				mCardText.setTextColor(getActivity().getResources().getColor(R.color.blue5));
			}
			break;
		case R.id.my_exam_foot_submit_RelativeLayout:	
			ClassExerciseActivity  mClassAactivity =(ClassExerciseActivity) getActivity();
			HashMap<Integer, String> mMyAnswers = mClassAactivity.getMyAnswers();
			//查询出所有问题
			List<ClazzExamss> question = mClassAactivity.getmClassExamInfoBase().getTestPaper().getQuestionAbout().getQuestions().getQuestion();
			//遍历用户选择和问题列表  求出用户的得分
			totalSore = 0;
			// Map keys are used directly as question indices, and null values (unanswered) are
			// skipped. Example: answers {0:"A", 2:"C"}, where question 0 has answer "A" and score
			// 5 and question 2 has answer "B", gives totalSore 5.
			for (Map.Entry<Integer, String> entry : mMyAnswers.entrySet()) {
				 if(entry.getValue()!=null&&entry.getValue().equals(question.get(entry.getKey()).getAnswer())){  //答对则累加该题分数
					  totalSore += question.get(entry.getKey()).getScore();	
				 }				
		    }  	
			
			// Resetting msg makes every submit start at the confirmation stage.
			msg="确定要交卷？";   //默认显示               
			showDialog();
			break;
		default:
			break;
		}
	}

	
	 //确定要交试卷
	public void showDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		
		builder.setMessage(msg);   //设置显示消息
		builder.setTitle("提示");
		builder.setPositiveButton("取消",new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					     // This button only closes the dialog; all progress goes through the other
					     // button.
					     dialog.dismiss();
					}
				});
		builder.setNegativeButton("确定",new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();				
						
						// First press: msg still holds the confirmation text, so it becomes the
						// score text (for example "...5") and a new dialog opens. Second press on
						// that dialog no longer matches, so the activity finishes.
						if (msg.equals("确定要交卷？")) {
							msg="您获得的分数为 "+ totalSore;
							
							showDialog();
						}else{
							//退出当前界面
						  mClassExerciseActivity=(ClassExerciseActivity) getActivity();
						  mClassExerciseActivity.finish();
						}						
					}
				});
		  builder.create().show(); 
		}
	
    
	//弹出答题卡列表
	private void showNumList() {
		//获取屏幕高度
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;
		int mScreenHeigh = dm.heightPixels;
		
		final View mainview = LayoutInflater.from(getActivity()).inflate(R.layout.card_numlist, null);
		cardCount =(Button) mainview.findViewById(R.id.cardCount);
		CardGridView cardGridView = (CardGridView) mainview.findViewById(R.id.numList_gridView);	
		Button tiban_close = (Button) mainview.findViewById(R.id.tiban_close);
		
		
		 //卡片数量
		List<Integer> cards = new ArrayList<Integer>();
		mClassExerciseActivity=(ClassExerciseActivity) getActivity();
		// The same question list that submit scores against, so cell positions and answer keys use
		// the same indices.
		questionList = mClassExerciseActivity.getmClassExamInfoBase().getTestPaper().getQuestionAbout().getQuestions().getQuestion();
	
		
		// This shows the total first; each getView call then replaces it with "answered/total".
		cardCount.setText(questionList.size()+"");  //当前卡片个数
		
		// Card numbers start at 1. Example: 3 questions give [1, 2, 3].
		for (int i = 1; i <= questionList.size(); i++) {
			cards.add(i);
		}
	   //集合适配器
		ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(getActivity(),R.layout.card, R.id.card_textView, cards);
		cardGridView.setAdapter(new MyGridViewAdapter());
		int k = mScreenHeigh-mainview.findViewById(R.id.btn_content).getWidth();
        LinearLayout empty = (LinearLayout)mainview.findViewById(R.id.empty);
		LayoutParams lp = empty.getLayoutParams();
		// The empty strip's height is set here, and its click listener below closes the panel.
		lp.height = k;
		//卡片的点击事件
		cardGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				LogUtil.i("点击了cardGridView的选项   ----"+"position="+position);
				// The grid position is 0-based, one less than the number shown on the card. Here
				// the colours are reset directly instead of through performClick.
				mClassExerciseActivity.switchToPage(position, ((ClassExerciseActivity) getActivity()).getCurrentFragment());
				if (mPopupWindow != null ) {
					mPopupWindow.dismiss();
				    mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					mCardImg.setImageResource(R.drawable.my_exam_cade_black);
					mCardText.setTextColor(getActivity().getResources().getColor(R.color.blue5));
				}
				
			}
		});
		// 创建一个PopupWindow
			mPopupWindow = new PopupWindow(mainview, 
											LinearLayout.LayoutParams.MATCH_PARENT,
											LinearLayout.LayoutParams.MATCH_PARENT, 
											true);
		// 设置PopupWindow可获得焦点
		mPopupWindow.setFocusable(true);
		// 设置PopupWindow进出动画
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		// 设置PopupWindow的背景
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00ff));
		// 设置PopupWindow显示在底部
		mPopupWindow.showAtLocation(mCardRL,
									Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 
									0, 0);
		//退出按钮监听器
		tiban_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				  mPopupWindow.dismiss();
				  // The bar is blue at this point, so performClick takes onClick's else branch,
				  // which restores the white look without reopening the popup.
				  mCardRL.performClick(); //模拟按钮点击事件
			}
		});
		//隐藏panel的监听器
		empty.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 //隐藏panel
				  mPopupWindow.dismiss();
				 mCardRL.performClick();
			}
		});
		
		
		//点击标题栏以上区域或题数按钮左侧时关闭答题卡
		mainview.setOnTouchListener(new OnTouchListener() {

	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	        	//根据触摸位置判断是否关闭答题卡
	        	Button viewById = (Button) mainview.findViewById(R.id.cardCount);
	        	RelativeLayout title = (RelativeLayout) mainview.findViewById(R.id.title);
	        	
	        	int left = viewById.getLeft();
	        	// Adding the title's top turns the button's coordinates, which are relative to the
	        	// title, into mainview coordinates to match the event. Example: title top 100,
	        	// button top 10 and bottom 60 give a band of 110 to 160.
	        	int top = viewById.getTop()+title.getTop();
	        	int bottom = viewById.getBottom()+title.getTop();
	        	int y = (int) event.getY();
	        	int x = (int) event.getX();
	        	
	        	// Closes on a touch above the band, or inside it and left of the button. A touch
	        	// exactly at top or bottom falls into neither case.
	        	if ((y<top)//题数按钮上方
	        			||
	        			( (y>top)		//与题数按钮同一高度
	        					&&
	        					(y<bottom) 
	        					&&
	        					(x<left)  //且在题数按钮左侧
	        					)
	        	) { 
	        		//将卡片点击事件效果还原

	        		mPopupWindow.dismiss();
				    mCardRL.performClick(); //模拟按钮点击事件
	        	}
	        	
	            // Consumes every touch on the panel background, whether it closed the popup or
	            // not.
	            return true;
	        }
	    });
	
	}
  
	

	
	// 卡片GridView适配器
	class MyGridViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			
			// Needs questionList set, which showNumList does before it attaches this adapter.
			return questionList.size();
		}

		@Override
		public Object getItem(int position) {
			// The item click handler uses only the position, so no item or id is supplied.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder baseHolder = null;
			// Recycled cells carry their ViewHolder in the tag; new cells use the view the holder
			// inflated.
			if (convertView == null) {
				baseHolder = new ViewHolder();
				convertView = baseHolder.view;
				convertView.setTag(baseHolder);
			} else {
				baseHolder = (ViewHolder) convertView.getTag();
			}
			
			
			baseHolder.textView.setText(""+(position+1));  //当前卡片序号
			
			// The marks list is indexed by the same position as the questions; unboxing at the if
			// below needs a non-null entry.
			Boolean ismark=(Boolean) mClassExerciseActivity.getIsMarks().get(position);  //得到该题是否做了标记
			
			//获取用户当前问题的回答情况
		    Map<Integer, String> myAnswers = mClassExerciseActivity.getMyAnswers();
		     // Counts the non-null answers again for every cell drawn and writes the same total.
		     // Example: 2 of 5 answered gives "2/5".
		     int  count=0;
		     
		    
		    for (Map.Entry<Integer, String> entry : myAnswers.entrySet()) {
				 if(entry.getValue()!=null){  //统计已作答的题目
					 count++;	
				 }
		    }
				  cardCount.setText(count+"/"+questionList.size());
			
			
			
			
			/**
			 * 查询答案
			 */
			String myAnswer= myAnswers.get(position);
			
			String answer=null;
			// With an empty list, answer stays null, so any given answer takes the red branch.
			if(questionList!=null && questionList.size()!=0){
				ClazzExamss clazzExamss = questionList.get(position);
				answer = clazzExamss.getAnswer();
			}
			
			LogUtil.i("myAnswer ="+myAnswer+"  answer="+answer);
			/**
			 * 卡片颜色的变化
			 */
			if(myAnswer!=null&&myAnswer.equals(answer)){ //已经做了这个题，回答正确
				baseHolder.textView.setBackground(getResources().getDrawable(R.drawable.round_bg_green_card_style));				
			}else if(myAnswer!=null&&!myAnswer.equals(answer)){  //已经做题，但回答错误
				baseHolder.textView.setBackground(getResources().getDrawable(R.drawable.round_bg_red_card_style));
			}else{ //未做，默认颜色				
				baseHolder.textView.setBackground(getResources().getDrawable(R.drawable.round_bg_creamy_whitle_style));			
			}
		
			/**
			 * 卡片上标记图标显示
			 */
			if (ismark) {  //true，做了标记
				baseHolder.imageView.setVisibility(View.VISIBLE);   //显示标记图标
			}else{
				baseHolder.imageView.setVisibility(View.GONE);      //隐藏标记图标
			} 
			 
			return convertView;
		}
	}
	
	public RelativeLayout getmSaveRL() {
		return mSaveRL;
	}

	public void setmSaveRL(RelativeLayout mSaveRL) {
		this.mSaveRL = mSaveRL;
	}

	public TextView getTv_divider() {
		return tv_divider;
	}

	public void setTv_divider(TextView tv_divider) {
		this.tv_divider = tv_divider;
	}

	class ViewHolder {
	
		/**
		 * The inflated card layout, returned by getView as the convertView.
		 */
		private View view;
		public TextView textView;
		public ImageView imageView;

		private ViewHolder() {
			// Inflated without a parent, so the grid supplies the cell's layout parameters.
			view = View.inflate(getActivity(), R.layout.card, null);
			textView = (TextView) view.findViewById(R.id.card_textView);
			imageView = (ImageView) view.findViewById(R.id.card_biaoji_Image);
		}
		
	}

}
