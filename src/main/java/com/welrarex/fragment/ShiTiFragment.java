/*
 * Shows one question of an exam paper, picked by pagenum from the ClassExamInfoBase given through
 * setClassExamInfoBase, and reports whether the stored answer for it was right. Both
 * setClassExamInfoBase and testPager must be called before the view is created, because
 * onCreateView runs initView, which reads them at once. initView registers this fragment and its
 * data with the hosting ShiTiActivity, labels the question type, and fills the option texts,
 * hiding options that have none. It then looks for an answered entry with the same question id,
 * re-checks its letters through getzhuangtai and switches the result banner. The selection helpers
 * work on mList, which holds only options A to D.
 */
package com.welrarex.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.activity.ShiTiActivity;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.database.R;
import com.welrarex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShiTiFragment extends Fragment {
	private int questions_type;
	private TextView exam_content;
	/**
	 * Only whenSingleSelect sets this; it unchecks this box when another option is selected.
	 */
	private CheckBox OldCheckBox;// 前一次选中的CheckBox（用于取消上一次的选中）
	private String selectChoices;
	private ShiTiFragment mCurrentFragment;

	private View view;
	private boolean isShouChang;// 是否收藏标识
	private boolean isBiaoJi;// 是否标记标识
	private boolean isShowCard;

	private int answer;

	private int selectNum;
	/**
	 * These two values are what questions_type holds; judging questions are stored as single too.
	 */
	private final int single = 0;
	private final int multi = 1;
	private boolean enabled = true;
	private int pagenum = 0;
	private CheckBox select_A, select_B, select_C, select_D, select_E,select_F,select_G;
	private CheckBox mMarkCb;
	private TextView da_an_jiexi;// 答案解析
	private TextView questions_type_text;// 试题类型
	private LinearLayout mAnswerLL;
	private ImageView trueOrFalse_img;
	private TextView trueOrFalse_tx;
	private List<CheckBox> mList;

	private List<Character> ans = new ArrayList<>();
	private LinearLayout ll_E;
	private ClassExamInfoBase classExamInfoBase;
	/**
	 * Correct answer string of the shown question, used in the wrong-answer banner text.
	 */
	private String mAnswerStr =null;
	private SharedPreferences sp;
	/**
	 * Zero-based index into the paper's question list; the label shows pagenum + 1.
	 */
	public void testPager(int pagenum) {
		this.pagenum = pagenum;
	}

	/**
	 * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root view.
		view = inflater.inflate(R.layout.shiti_fragment, null);
		// 初始化View
		initView(view);
		return view;
	}

	/**
	 * @see Fragment#onActivityCreated(Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Callback types with public fields; the fragment stores them through the setters below.
	 */
	public interface IsRight {
		public void getIsRight(boolean isRight);
	}
	public interface IsInitRight {
		public void getIsInitRight(boolean isInitRight);
	}
	public IsRight isRight;
	public IsInitRight isInitRight;
	
	protected void initView(View view) {
		exam_content=(TextView) view.findViewById(R.id.exam_content);
		sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		select_A = (CheckBox) view.findViewById(R.id.select_A);
		select_B = (CheckBox) view.findViewById(R.id.select_B);
		select_C = (CheckBox) view.findViewById(R.id.select_C);
		select_D = (CheckBox) view.findViewById(R.id.select_D);
		select_E = (CheckBox) view.findViewById(R.id.select_E);
		ll_E=(LinearLayout) view.findViewById(R.id.ll_E);
		da_an_jiexi = (TextView) view.findViewById(R.id.da_an_jiexi);

		mMarkCb = (CheckBox) view.findViewById(R.id.test_paper_biaoji_text);
		questions_type_text = (TextView) view
				.findViewById(R.id.test_paper_questions_type);

		mAnswerLL = (LinearLayout) view.findViewById(R.id.TrueOrFalse);

		trueOrFalse_img = (ImageView) view
				.findViewById(R.id.TrueOrFalse_image);
		trueOrFalse_tx = (TextView) view.findViewById(R.id.TrueOrFalse_text);
		// Reset flags and counters before the question data sets questions_type.
		initData();
		
		// Only A to D go in, so getSelectNum and setNothingSelected never see option E.
		mList = new ArrayList<CheckBox>();

		mList.add(select_A);
		mList.add(select_B);
		mList.add(select_C);
		mList.add(select_D);
		((ShiTiActivity) getActivity()).setCurrentFragment(this);//设置当前显示的 fragment
		((ShiTiActivity) getActivity())
				.setmClassExamInfoBase(classExamInfoBase);
			LogUtil.i("执行了重新赋值的操作   pagenum=" + pagenum);
		// If the type matches none of the three strings, questions_type keeps the single value
		// from initData and the label keeps its layout text.
		if (classExamInfoBase.getTestPaper().getQuestionAbout()
				.getQuestions().getQuestion().get(pagenum).getType()
				.equals("multi_choice")) {
			// Evaluated left to right, so the int sum comes first: pagenum 2 gives "3.【多选题】".
			questions_type_text.setText(pagenum + 1 + ".【多选题】");
			questions_type = multi;
		} else if (classExamInfoBase.getTestPaper().getQuestionAbout()
				.getQuestions().getQuestion().get(pagenum).getType()
				.equals("single_choice")) {
			questions_type_text.setText(pagenum + 1 + ".【单选题】");
			questions_type = single;
		} else if (classExamInfoBase.getTestPaper().getQuestionAbout()
				.getQuestions().getQuestion().get(pagenum).getType()
				.equals("determine_choose")) {
			questions_type_text.setText(pagenum + 1 + ".【判断题】");
			questions_type = single;
		}
		
		mAnswerStr = classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getAnswer();

		// pagenum must be below the question count; a pagenum equal to the size skips all filling
		// below.
		if (classExamInfoBase != null
				&& pagenum < classExamInfoBase.getTestPaper()
						.getQuestionAbout().getQuestions().getQuestion()
						.size()) {
			Log.i("******************", "**********************==" + pagenum);
			select_A.setText(classExamInfoBase.getTestPaper()
					.getQuestionAbout().getQuestions().getQuestion()
					.get(pagenum).getItem1_id());
			select_B.setText(classExamInfoBase.getTestPaper()
					.getQuestionAbout().getQuestions().getQuestion()
					.get(pagenum).getItem2_id());
			select_C.setText(classExamInfoBase.getTestPaper()
					.getQuestionAbout().getQuestions().getQuestion()
					.get(pagenum).getItem3_id());
			select_D.setText(classExamInfoBase.getTestPaper()
					.getQuestionAbout().getQuestions().getQuestion()
					.get(pagenum).getItem4_id());
			select_E.setText(classExamInfoBase.getTestPaper()
					.getQuestionAbout().getQuestions().getQuestion()
					.get(pagenum).getItem5_id());
			// A null item text hides the option: C and D hide their own box, E hides its container
			// ll_E.
			if (classExamInfoBase.getTestPaper().getQuestionAbout()
							.getQuestions().getQuestion().get(pagenum)
					.getItem3_id() == null) {
				select_C.setVisibility(View.GONE);
			} else {
				select_C.setVisibility(View.VISIBLE);
			}
			if (classExamInfoBase.getTestPaper().getQuestionAbout()
						.getQuestions().getQuestion().get(pagenum)
					.getItem4_id() == null) {
				select_D.setVisibility(View.GONE);
			} else {
				select_D.setVisibility(View.VISIBLE);
			}
			if (classExamInfoBase.getTestPaper().getQuestionAbout()
					.getQuestions().getQuestion().get(pagenum)
					.getItem5_id() == null) {
				ll_E.setVisibility(View.GONE);
			} else {
				ll_E.setVisibility(View.VISIBLE);
			}
			da_an_jiexi.setText(classExamInfoBase.getTestPaper()
					.getQuestionAbout().getQuestions().getQuestion()
					.get(pagenum).getAnalysis());
			exam_content.setText(classExamInfoBase.getTestPaper()
					.getQuestionAbout().getQuestions().getQuestion()
					.get(pagenum).getTitle());
			// Wrong is the default banner; only a matching answered entry can turn it into the
			// right one.
			trueOrFalse_img.setImageResource(R.drawable.test_paper_bad_face);
			trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
			trueOrFalse_tx.setTextColor(getResources().getColor(
					R.color.title_red));
			// With no answered entries at all, the banner stays on wrong.
			if(classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getAnswered().size()<=0){
				trueOrFalse_img.setImageResource(R.drawable.test_paper_bad_face);
				trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
				trueOrFalse_tx.setTextColor(getResources().getColor(
						R.color.title_red));
			}else{
				for (int i = 0; i < classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getAnswered().size(); i++) {
					
						// Matches the answered entry to this question by id; when several entries
						// match, the last one sets the banner.
						if(classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getAnswered().get(i).getQuestion_id()
								==classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getId()){
							// Whole-string equals, so the letters must match in the same order:
							// for a correct "AB", a stored "BA" counts as wrong.
							if (classExamInfoBase.getTestPaper().getQuestionAbout()
									.getQuestions().getAnswered().get(i).getAnswer()
									.equals(classExamInfoBase.getTestPaper().getQuestionAbout()
											.getQuestions().getQuestion().get(pagenum)
											.getAnswer())) {
								// The stored choices are re-checked in both branches before the
								// banner is set.
								getzhuangtai(classExamInfoBase, i);
								trueOrFalse_img
										.setImageResource(R.drawable.test_paper_smile_face);
								trueOrFalse_tx.setText("恭喜您,答对了！");
								trueOrFalse_tx.setTextColor(getResources().getColor(
										R.color.green));
								
							} else {
								getzhuangtai(classExamInfoBase, i);
								trueOrFalse_img
										.setImageResource(R.drawable.test_paper_bad_face);
								trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
								trueOrFalse_tx.setTextColor(getResources().getColor(
										R.color.title_red));
								
							}
						}
					
				}
			}
		}
	}

	/**
	 * Checks each box whose letter occurs in the stored answer, e.g. "ACD" checks A, C and D; F is
	 * set only when select_F is not null.
	 */
	private void getzhuangtai(ClassExamInfoBase classExamInfoBase, int position) {
		if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
				.getAnswered().get(position).getAnswer().contains("A")) {
			select_A.setChecked(true);
		}
		if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
				.getAnswered().get(position).getAnswer().contains("B")) {
			select_B.setChecked(true);
		}
		if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
				.getAnswered().get(position).getAnswer().contains("C")) {
			select_C.setChecked(true);
		}
		if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
				.getAnswered().get(position).getAnswer().contains("D")) {
			select_D.setChecked(true);
		}
		if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
				.getAnswered().get(position).getAnswer().contains("E")) {
			select_E.setChecked(true);
		}
		if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
				.getAnswered().get(position).getAnswer().contains("F") && select_F != null) {
			select_F.setChecked(true);
		}
	}

	private void initData() {
		isShouChang = false;
		isBiaoJi = false;
		isShowCard = false;
		questions_type = 0;// 默认为单选题
		answer = 2;
		selectNum = 0;
	}

	/**
	 * Counts the checked boxes among A to D.
	 */
	private int getSelectNum() {
		int selectNum = 0;
		for (CheckBox cb : mList) {
			if (cb.isChecked()) {
				selectNum++;
			}
		}
		return selectNum;
	}

	/**
	 * Unchecks every checked box among A to D.
	 */
	private void setNothingSelected() {
		for (CheckBox cb : mList) {
			if (cb.isChecked()) {
				cb.setChecked(false);
			}
		}
	}

	/**
	 * Keeps one box checked: the previous box is unchecked and made clickable again, and the new
	 * one is made unclickable so tapping it again cannot clear it. Calls with isSelect false do
	 * nothing, including the one caused by unchecking OldCheckBox.
	 */
	private void whenSingleSelect(CompoundButton compoundButton,
			boolean isSelect) {
		if (isSelect) {
			if (OldCheckBox != null) {
				OldCheckBox.setChecked(false);
				OldCheckBox.setClickable(true);
			}
			compoundButton.setClickable(false);
			OldCheckBox = (CheckBox) compoundButton;
		}
	}

	
	public void setIsRight(IsRight isRight) {
		this.isRight = isRight;
	}
	
	public void setIsInitRight(IsRight isRight) {
		this.isRight = isRight;
	}

	public ClassExamInfoBase getClassExamInfoBase() {
		return classExamInfoBase;
	}

	/**
	 * Must be set before onCreateView; initView reads it without a null check in the type test.
	 */
	public void setClassExamInfoBase(ClassExamInfoBase classExamInfoBase) {
		this.classExamInfoBase = classExamInfoBase;
	}

	/**
	 * Read and written only through the accessors below.
	 */
	private Boolean isFirst = true;
	private Handler mHandler = new Handler();

	public Boolean getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(Boolean isFirst) {
		this.isFirst = isFirst;
	}

}
