/*
 * Shows one exam question in a fragment. The question list and index arrive through
 * setQuestionLists before the view is built, and initView then adds one checkbox per option under
 * the question text. Checkbox changes go to onCheckedChanged, which keeps the picked option
 * letters in ans. Single-choice and true/false questions are graded at once through choose, while
 * multi-choice questions are graded when onClick sorts and joins the letters. After grading,
 * moving on is handed to the QiehuanListener with the current index, and a comma-separated index
 * list in choosed, set before the view is created, re-ticks earlier picks.
 */
package com.welrarex.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.bean.QuestionList;
import com.welrarex.database.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 考试详情页面的展示页
 */
public class XiangQingTest extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	/**
	 * Comma-separated zero-based option indices to tick again when the view is built, e.g. "0,2"
	 * ticks the first and third boxes; an empty string restores nothing.
	 */
	public String choosed = "";
	View view;
	Button btn;
	private String[] my_choose;
	private TextView exam_content;
	private LinearLayout radioGroup;// 选项的父布局
	private TextView questions_type_text;
	private TextView trueOrFalse_tx, trueOrFalse_tx1;
	private LinearLayout answers;
	private LinearLayout mAnswerLL;// 所有的考试总要经过的判断对错显示
	private ImageView trueOrFalse_img;
	private CompoundButton buttonViews;
	private Button button;
	/**
	 * True for multi-choice. It starts true, so a type other than the three handled keeps the
	 * two-click button behaviour in onClick.
	 */
	private boolean duanxuan = true;// 是否是多选
	/**
	 * Filled in option order, so a box's position in this list equals the id set on it, which
	 * onCheckedChanged maps to a letter.
	 */
	private List<CheckBox> mList;// 本页面的所有的多选or单选的数组
	List<QuestionList> questionLists;
	/**
	 * Must be called before onCreateView, since initView reads both the list and the index;
	 * test_num is zero-based and is shown plus one in the type label.
	 */
	public void setQuestionLists(List<QuestionList> questionLists, int test_num) {
		this.questionLists = questionLists;
		this.test_num = test_num;
	}

	private LinearLayout.LayoutParams lp1;
	/**
	 * Click counter for multi-choice questions: at 1 the next confirm grades, at 2 it moves on.
	 */
	int count = 1;
	private int test_num;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.xiangqing_test, null);
		initView(view);
		return view;
	}
	//初始化试卷的UI界面
	protected void initView(View v) {
		Log.i("", "运行了这个布局！@");
		radioGroup = (LinearLayout) v.findViewById(R.id.select_item_radioGroup);
		exam_content = (TextView) v.findViewById(R.id.exam_content);
		// An index past the end only shows a toast, and every other view field stays unset, so the
		// rest of this class expects a valid index.
		if (test_num > (questionLists.size() - 1)) {
			Toast.makeText(getActivity(), "已经是最后一道题", Toast.LENGTH_SHORT).show();
		} else {
			exam_content.setText(questionLists.get(test_num).getTitle());
			answers = (LinearLayout) v.findViewById(R.id.answers);
			questions_type_text = (TextView) v
					.findViewById(R.id.test_paper_questions_type);
			mAnswerLL = (LinearLayout) v.findViewById(R.id.TrueOrFalse);
			trueOrFalse_img = (ImageView) v.findViewById(R.id.TrueOrFalse_image);
			trueOrFalse_tx = (TextView) v.findViewById(R.id.TrueOrFalse_text);
			trueOrFalse_tx1 = (TextView) v.findViewById(R.id.TrueOrFalse_text1);
			button = (Button) v.findViewById(R.id.ok_btn);
			button.setOnClickListener(this);
			int aa = Color.argb(255, 235, 96, 96);
			// Multi-choice questions need the confirm button, since they are graded on click
			// rather than on each tick.
			if (questionLists.get(test_num).getType().equals("multi_choice")) {
				duanxuan = true;
				questions_type_text.setText((test_num + 1) + ".[多选题]");
				questions_type_text.setTextColor(aa);
				button.setVisibility(View.VISIBLE);
			} else if (questionLists.get(test_num).getType()
					.equals("single_choice")
					|| questionLists.get(test_num).getType()
							.equals("determine_choose")) {
				duanxuan = false;
				questions_type_text.setText((test_num + 1) + ".[单选题]");
				questions_type_text.setTextColor(aa);
			}
			lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);// 设置布局的params
			// The string is split only when something was saved, so otherwise my_choose stays null
			// and nothing is re-ticked.
			if (!choosed.equals("")) {
				Log.i("wocao", "chooosed=" + choosed);
				my_choose = choosed.split(",");
			}
			mList = new ArrayList<CheckBox>();
			// The option count comes from the item count string, so it must parse as an integer;
			// only the first four options get the lettered A to D button images.
			for (int i = 0; i < Integer.parseInt(questionLists
					.get(test_num).getItem_num()); i++) {// 根据选项的个数来循环创建checkbox
				CheckBox mCheckBox = new CheckBox(getActivity());
				if (i == 0) {
					mCheckBox
							.setButtonDrawable(getResources().getDrawable(
									R.drawable.test_pager_select_a_selector));
				} else if (i == 1) {
					Drawable drawable = getResources().getDrawable(
							R.drawable.test_pager_select_b_selector);
					drawable.setBounds(20, 0, 0, 0);
					mCheckBox.setButtonDrawable(drawable);
				} else if (i == 2) {
					mCheckBox
							.setButtonDrawable(getResources().getDrawable(
									R.drawable.test_pager_select_c_selector));
				} else if (i == 3) {
					mCheckBox.setButtonDrawable(getResources().getDrawable(
							R.drawable.test_pager_select_d_selector));
				}
				mCheckBox.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);// 设置checkbox的宽度
				mCheckBox.setHeight(70);// 设置checkbox的高度
				mCheckBox.setTextSize(0, 35);// 设置checkbox文字的大小
				mCheckBox.setTextColor(Color.argb(255, 51, 51, 51));// 设置文字的颜色
				mCheckBox.setBackgroundResource(R.color.white);
				// The id is the option's position, which onCheckedChanged relies on to pick the
				// letter.
				mCheckBox.setId(i);
				if (Build.VERSION.SDK_INT <= 16) {
					mCheckBox.setPadding(30, 0, 0, 0);
				} else {
					mCheckBox.setPadding(20, 0, 0, 0);
				}

				// A two-pixel view added after each option acts as a divider line.
				TextView kongjian = new TextView(getActivity());
				kongjian.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
				kongjian.setHeight(2);
				kongjian.setBackgroundResource(R.color.user_center_bg);
				radioGroup.addView(mCheckBox, lp1);
				radioGroup.addView(kongjian, lp1);
				mList.add(mCheckBox);// 将选项按钮放到数组里，方便参数传递
			}

			// 定义选择题的每个选项的数组，并将所有的选项数组赋值给选项
			List<String> list = new ArrayList<String>();
			list.add(questionLists.get(test_num).getItem1_id());
			list.add(questionLists.get(test_num).getItem2_id());
			list.add(questionLists.get(test_num).getItem3_id());
			list.add(questionLists.get(test_num).getItem4_id());
			for (int i = 0; i < mList.size(); i++) {
				// Only four option texts exist, so a fifth or later box gets empty text. Listeners
				// are attached here, before the saved picks are restored below, so restoring goes
				// through onCheckedChanged and rebuilds ans.
				mList.get(i).setText(i < list.size() ? list.get(i) : "");
				initListener(i);
			}

			if (my_choose != null) {
				for (int i = 0; i < my_choose.length; i++) {
					// Each restored index must be below the option count; for a multi-choice
					// question with choosed "2,0", ans becomes [C, A].
					mList.get(Integer.parseInt(my_choose[i])).setChecked(true);
				}
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn:
			if (test_num > (questionLists.size() - 1)) {

			} else {
				// Sorting makes the joined answer independent of tick order: ticking C then A
				// gives [A, C] and the string "AC", which is compared with the stored answer as
				// is.
				Collections.sort(ans);//将ans排序
				String anser = "";
				for (int i = 0; i < ans.size(); i++) {
					anser += String.valueOf(ans.get(i));
					Log.i("$$$$$$$$$$$$$$$$", "i=" + String.valueOf(ans.get(i)));
				}
				/**
				 * 显示判断的结果
				 */
				boolean anyChecked = false;
				// The result panels are revealed only if some box is ticked, though the result
				// texts below are set either way.
				for (CheckBox box : mList) {
					anyChecked |= box.isChecked();
				}
				if (anyChecked) {
					mAnswerLL.setVisibility(View.VISIBLE);
					answers.setVisibility(View.VISIBLE);
				}
				if (anser.equals(questionLists.get(test_num).getAnswer())) {
					//当答案正确时候的显示布局
					trueOrFalse_img.setImageResource(R.drawable.test_paper_smile_face);
					trueOrFalse_tx.setText("恭喜您,答对了！");
					trueOrFalse_tx.setTextColor(getResources().getColor(R.color.green));
					trueOrFalse_tx1.setText(questionLists.get(test_num).getAnalysis());
				} else {
					//当答案错误时候的显示布局
					trueOrFalse_img.setImageResource(R.drawable.test_paper_bad_face);
					trueOrFalse_tx.setText("你答错了，正确答案是" + questionLists.get(test_num).getAnswer());
					trueOrFalse_tx.setTextColor(getResources().getColor(R.color.title_red));
					trueOrFalse_tx1.setText(questionLists.get(test_num).getAnalysis());
				}
				// Multi-choice needs two clicks per question; the other types move on with one
				// click, since choose already graded them on tick.
				if (duanxuan) {
					//多选题的按钮设置
					if (count == 2) {
						if (test_num >= (questionLists.size() - 1)) {
							Toast.makeText(getActivity(), "已经是最后一道题",
									Toast.LENGTH_SHORT).show();
						} else {
							Log.i("", "运行了！！！！！！！！！！！！！！！！！！！！！！！！！！！");
							qiehuanListener.isclick(test_num);
						}
					}
					if (count == 1) {
						button.setText("下一题");
						count++;
					}
				} else {
					//单选题和判断题的点击事件
					qiehuanListener.isclick(test_num);
				}
			}

			break;
		}
	}

	/**
	 * 给每个选项加上判断的监听事件
	 * 
	 * @param i
	 */
	private void initListener(int i) {
		mList.get(i).setOnCheckedChangeListener(XiangQingTest.this);
	}

	/**
	 * Picked option letters, A for id 0, B for id 1 and so on; onClick sorts it in place.
	 */
	private List<Character> ans = new ArrayList<Character>();// 已选答案数组

	/**
	 * 记录选中的答案，单选题和判断题选中后直接判断是否正确
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.buttonViews = buttonView;
		if (questionLists.get(test_num).getType().equals("multi_choice")) {
			// A tick adds the box's letter once; only ids 0 to 3 map to a letter here.
			if (isChecked) {
				if (buttonView.getId() == 0) {
					if (!ans.contains('A')) {
						ans.add('A');
					}
				} else if (buttonView.getId() == 1) {
					if (!ans.contains('B')) {
						ans.add('B');
					}
				} else if (buttonView.getId() == 2) {
					if (!ans.contains('C')) {
						ans.add('C');
					}
				} else if (buttonView.getId() == 3) {
					if (!ans.contains('D')) {
						ans.add('D');
					}
				}
			} else {
				// On an untick, the letter of every unticked box is removed, not only the one that
				// changed, so for ids 0 to 5 ans ends up matching the ticked boxes.
				for (int i = 0; i < mList.size(); i++) {
					if (!(mList.get(i).isChecked())) {
						if (i == 0) {
							ans.remove(new Character('A'));
						} else if (i == 1) {
							ans.remove(new Character('B'));
						} else if (i == 2) {
							ans.remove(new Character('C'));
						} else if (i == 3) {
							ans.remove(new Character('D'));
						} else if (i == 4) {
							ans.remove(new Character('E'));
						} else if (i == 5) {
							ans.remove(new Character('F'));
						}
					}
				}
			}
		} else if (questionLists.get(test_num).getType()
				.equals("single_choice")
				|| questionLists.get(test_num).getType()
						.equals("determine_choose")) {
			if (isChecked) {
				for (int i = 0; i < mList.size(); i++) {
					if (mList.get(i).isChecked()) {
						// The box just ticked replaces ans with its letter and is graded at once.
						// Every other ticked box is unticked, which re-enters this listener with
						// isChecked false and removes its letter, so at most one box stays ticked.
						if (buttonView.getId() == mList.get(i).getId()) {
							ans.clear();
							if (i == 0) {
								ans.add('A');
								choose();
							} else if (i == 1) {
								ans.add('B');
								choose();
							} else if (i == 2) {
								ans.add('C');
								choose();
							} else if (i == 3) {
								ans.add('D');
								choose();
							} else if (i == 4) {
								ans.add('E');
								choose();
							} else if (i == 5) {
								ans.add('F');
							} else if (i == 6) {
								ans.add('G');
							}
						} else {
							mList.get(i).setChecked(false);
						}

					}
				}
			} else {
				for (int i = 0; i < mList.size(); i++) {
					if (!(mList.get(i).isChecked())) {
						if (i == 0) {
							ans.remove(new Character('A'));
						} else if (i == 1) {
							ans.remove(new Character('B'));
						} else if (i == 2) {
							ans.remove(new Character('C'));
						} else if (i == 3) {
							ans.remove(new Character('D'));
						} else if (i == 4) {
							ans.remove(new Character('E'));
						} else if (i == 5) {
							ans.remove(new Character('F'));
						}
					}
				}
			}
		}
		Log.i("_______________________", "ans=" + ans);

	}

	/**
	 * 在把按钮切换到选中状态时，调用该方法
	 */
	public void choose() {

		// Needs at least one letter in ans, since the log and the comparison below both read its
		// first entry.
		mAnswerLL.setVisibility(View.VISIBLE);
		answers.setVisibility(View.VISIBLE);

		Log.i("",
				"ans.get(0).equals(questionLists.get(test_num)="
						+ String.valueOf(ans.get(0))
						+ "=equals="
						+ questionLists.get(test_num).getAnswer()
						+ "==="
						+ ans.get(0)
								.equals(questionLists.get(test_num).getAnswer()));
		// Only the first letter counts, which fits single-choice and true/false questions where
		// ans holds one letter; e.g. ans [B] against answer "B" shows the smile face and the
		// analysis.
		String chooseAnswer = "" + String.valueOf(ans.get(0));
		if (chooseAnswer.equals(questionLists.get(test_num)
				.getAnswer())) {

			trueOrFalse_img.setImageResource(R.drawable.test_paper_smile_face);
			trueOrFalse_tx.setText("恭喜您,答对了！");
			trueOrFalse_tx.setTextColor(getResources().getColor(R.color.green));
			trueOrFalse_tx1
					.setText(questionLists.get(test_num).getAnalysis());
		} else {
			trueOrFalse_img.setImageResource(R.drawable.test_paper_bad_face);
			trueOrFalse_tx.setText("你答错了，正确答案是"
					+ questionLists.get(test_num).getAnswer());
			trueOrFalse_tx.setTextColor(getResources().getColor(
					R.color.title_red));
			trueOrFalse_tx1
					.setText(questionLists.get(test_num).getAnalysis());
		}
	}
	public QiehuanListener qiehuanListener;
	/**
	 * Receives the index of the question just finished; the host decides what to show next.
	 */
	public interface QiehuanListener {
		void isclick(int i);
	}

	/**
	 * onClick hands the current index to the listener stored here, so it should be set before the
	 * user confirms an answer.
	 */
	public void setQiehuanListener(QiehuanListener qiehuanListener) {
		this.qiehuanListener = qiehuanListener;
	}

}
