/*
 * Runs a quiz over a list of QuestionList items handed in through the intent, one question at a
 * time with up to four check boxes. The check box listener keeps answerList in step with the
 * ticked letters, in the single or multiple choice mode that initQuestion sets. The OK button's
 * label drives the flow: confirming grades the sorted letters in checkAnswer and appends 1 or 0 to
 * result, the next press moves on, and after the last question a grid of results lets the user
 * reopen any question for review. Try again restarts the screen with the same list.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.bean.QuestionList;
import com.welrarex.database.R;
import com.welrarex.sxln.adapter.QuestionResultAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 完整答题流程演示
 * 
 */
public class QuestionActivity extends Activity implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Questions in display order, indexed by position; it must hold at least one item, since
     * question 0 is shown during onCreate.
     */
    private List<QuestionList> mData;
    /**
     * Answer modes kept in questions_type: SINGLE lets one box stay ticked, MULTI allows any
     * combination.
     */
    private final int SINGLE = 0, MULTI = 1;
    private int questions_type;
    private TextView questions_type_text;
    private TextView exam_content;
    //选项控件
    private CheckBox select_A, select_B, select_C, select_D;
    private LinearLayout mAnswerLL;
    private TextView trueOrFalse_tx;
    private ImageView trueOrFalse_img;
    private LinearLayout mAnalysisLL;
    private TextView mAnalysisTv;
    private Button ok;
    private RecyclerView mTabRv;
    private RelativeLayout mResultRL;
    private TextView mRightTv;
    private TextView mWrongTv;
    private RelativeLayout mBlockRL;
    private ScrollView mQuestionSV;
    private Button mAgainBtn;
    private ImageView mClose;
    private ImageView mBack2ResultIV;
    //正确或错误
    private String result = "";
    private String selectChoices = null;
    /**
     * Index into mData of the question on screen; the next-question step advances it and a tap on
     * the result grid sets it.
     */
    public int position = 0;
    private CompoundButton mCheckChangeButton;
    /**
     * Letters currently ticked, without duplicates; checkAnswer sorts it before grading.
     */
    private List<Character> answerList = new ArrayList<>();
    /**
     * Letter string graded by each checkAnswer call, appended in call order; the review step reads
     * it by question index.
     */
    private List<String> allAnsList = new ArrayList<>();
    private String mAnswerStr = null;

    /**
     * Starts the quiz. The list goes into the intent as a Serializable, so the runtime list and
     * its QuestionList elements must be serializable, for example an ArrayList.
     */
    public static void actionStart(Context context, List<QuestionList> data) {
        Intent intent = new Intent(context, QuestionActivity.class);
        intent.putExtra("data", (Serializable) data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_course_detail_question);
        PgyCrashManager.register(this);
        // Read before initView, because initView displays question 0 from mData.
        mData = (List<QuestionList>) getIntent().getSerializableExtra("data");
        initView();
        initData();
        initListener();
    }

    /* 初始化布局，并且使用QuestionList中的题干内容、选项内容替换默认值 */
    protected void initView() {
        //关闭按钮
        mClose = (ImageView) findViewById(R.id.close);
        //题型与题干
        questions_type_text = (TextView) findViewById(R.id.test_paper_questions_type);
        exam_content = (TextView) findViewById(R.id.exam_content);
        //选项
        select_A = (CheckBox) findViewById(R.id.select_A);
        select_B = (CheckBox) findViewById(R.id.select_B);
        select_C = (CheckBox) findViewById(R.id.select_C);
        select_D = (CheckBox) findViewById(R.id.select_D);
        //正确或错误页面
        mAnswerLL = (LinearLayout) findViewById(R.id.TrueOrFalse);
        mAnalysisLL = (LinearLayout) findViewById(R.id.answer_analysis_ll);
        mAnalysisTv = (TextView) findViewById(R.id.answer_analysis);
        mTabRv = (RecyclerView) findViewById(R.id.tab_rv);
        // The result grid shows five question tabs per row.
        mTabRv.setLayoutManager(new GridLayoutManager(QuestionActivity.this, 5));
        mRightTv = (TextView) findViewById(R.id.right_num);
        mWrongTv = (TextView) findViewById(R.id.wrong_num);
        trueOrFalse_img = (ImageView) findViewById(R.id.TrueOrFalse_image);
        trueOrFalse_tx = (TextView) findViewById(R.id.TrueOrFalse_text);
        ok = (Button) findViewById(R.id.ok_btn);
        mResultRL = (RelativeLayout) findViewById(R.id.result_rl);
        mBlockRL = (RelativeLayout) findViewById(R.id.click_block);
        mQuestionSV = (ScrollView) findViewById(R.id.question_sv);
        mAgainBtn = (Button) findViewById(R.id.try_again);
        mBack2ResultIV = (ImageView) findViewById(R.id.back_to_result);
        initQuestion(0);
    }


    private void initData() {
        //默认是单选题的答题模式
        questions_type = 0;
    }

    private void initListener() {
        //注册点击监听
        ok.setOnClickListener(this);
        mClose.setOnClickListener(this);
        //注册选择发生改变监听
        select_A.setOnCheckedChangeListener(this);
        select_B.setOnCheckedChangeListener(this);
        select_C.setOnCheckedChangeListener(this);
        select_D.setOnCheckedChangeListener(this);
        mBack2ResultIV.setOnClickListener(this);
        mAgainBtn.setOnClickListener(this);

    }

    /**
     * 选项的选中状态监听
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
        //首先是要保证哪个按钮被点击了
        mCheckChangeButton = compoundButton;
        // This also fires when code calls setChecked, including the resets in initQuestion and the
        // restores in review, so answerList follows programmatic changes too. Any change shows the
        // OK button.
        if (questions_type == MULTI) {
            //多选模式下的问题发生改变
            if (selected) {
                // Ticking in multi mode adds the letter once; the contains check keeps repeats
                // out.
                if (compoundButton.getId() == R.id.select_A) {
                    if (!answerList.contains('A')) {
                        //未存在,进行将其添加到选择列表中
                        answerList.add('A');
                    }
                } else if (compoundButton.getId() == R.id.select_B) {
                    if (!answerList.contains('B')) {
                        answerList.add('B');

                    }
                } else if (compoundButton.getId() == R.id.select_C) {
                    if (!answerList.contains('C')) {
                        answerList.add('C');
                    }
                } else if (compoundButton.getId() == R.id.select_D) {
                    if (!answerList.contains('D')) {
                        answerList.add('D');
                    }
                }
            } else {
                //取消选择时移除未选中的选项
                if (!select_A.isChecked()) {
                    // On an untick every unticked letter is removed, not only the one just
                    // changed, which keeps the list equal to the ticked boxes. Removing a
                    // Character object calls remove(Object); a bare char would be widened to an
                    // int and taken as an index.
                    answerList.remove(new Character('A'));
                }
                if (!select_B.isChecked()) {
                    answerList.remove(new Character('B'));
                }
                if (!select_C.isChecked()) {
                    answerList.remove(new Character('C'));
                }
                if (!select_D.isChecked()) {
                    answerList.remove(new Character('D'));
                }
            }

        } else if (questions_type == SINGLE) {
            // Single mode: the new letter replaces the list and the other boxes are unticked. Each
            // setChecked(false) re-enters this listener with selected false, which drops only
            // unticked letters, so the new one survives. Example: A is ticked and B is tapped; the
            // list becomes [B], unticking A re-enters, A is absent and B is still ticked, so the
            // list stays [B].
            if (selected) {
                if (compoundButton.getId() == R.id.select_A) {
                    answerList.clear();
                    answerList.add('A');
                    select_B.setChecked(false);
                    select_C.setChecked(false);
                    select_D.setChecked(false);
                } else if (compoundButton.getId() == R.id.select_B) {
                    answerList.clear();
                    answerList.add('B');
                    select_A.setChecked(false);
                    select_C.setChecked(false);
                    select_D.setChecked(false);
                } else if (compoundButton.getId() == R.id.select_C) {
                    answerList.clear();
                    answerList.add('C');
                    select_B.setChecked(false);
                    select_A.setChecked(false);
                    select_D.setChecked(false);

                } else if (compoundButton.getId() == R.id.select_D) {
                    answerList.clear();
                    answerList.add('D');
                    select_A.setChecked(false);
                    select_C.setChecked(false);
                    select_B.setChecked(false);
                }
            } else {
                // Unticking the only ticked box empties the list, which the OK handler answers
                // with a prompt.
                if (!select_A.isChecked()) {
                    answerList.remove(new Character('A'));
                }
                if (!select_B.isChecked()) {
                    answerList.remove(new Character('B'));
                }
                if (!select_C.isChecked()) {
                    answerList.remove(new Character('C'));
                }
                if (!select_D.isChecked()) {
                    answerList.remove(new Character('D'));
                }
            }
        }
        ok.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The OK button's label chooses the step: "确认答案" grades the answer, "下一题" advances or, on
        // the last question, shows the results.
        switch (view.getId()) {
            //确定按钮
            case R.id.ok_btn:
                //判断答案,确认答案响应
                //空白不执行
                if (answerList.size() == 0) {
                    // No letter is ticked, so only a prompt is shown and nothing is graded.
                    Toast.makeText(QuestionActivity.this, "请选择答案", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    //选择答案后有对勾与叉
                    if (ok.getText().equals("确认答案")) {
                        checkAnswer();
                        mAnswerLL.setVisibility(View.VISIBLE);
                        mAnalysisLL.setVisibility(View.VISIBLE);
                        // The verdict is read back from the text checkAnswer has just set, so this
                        // comparison must match that string exactly.
                        if (trueOrFalse_tx.getText().equals("恭喜您,答对了！")) {
                            result = result + "1";
                        } else {
                            result = result + "0";
                        }
                        ok.setText("下一题");
                    }
                    //下一题界面
                    else if (ok.getText().equals("下一题")) {
                        // Last question reached: count the ones in result; for "1011" that gives 3
                        // right and 4 − 3 = 1 wrong.
                        if (position == mData.size() - 1) {
                            int right_nums = 0;
                            for (int index = 0; index < result.length(); index++) {
                                if (result.charAt(index) == '1') {
                                    right_nums++;
                                }
                            }
                            mRightTv.setText("" + right_nums);
                            mWrongTv.setText("" + (result.length() - right_nums));
                            // The adapter builds the tabs from the result string; tapping one
                            // opens that question for review.
                            QuestionResultAdapter adapter = new QuestionResultAdapter(QuestionActivity.this, result);
                            adapter.setOnItemClickLitener(new QuestionResultAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Review: redisplay the question, hide the results and show
                                    // the block layer, then re-tick the stored letters from
                                    // allAnsList at that index.
                                    initQuestion(position);
                                    QuestionActivity.this.position = position;
                                    mResultRL.setVisibility(View.GONE);
                                    mBlockRL.setVisibility(View.VISIBLE);

                                    for (int index = 0; index < allAnsList.get(position).length(); index++) {
                                        switch (allAnsList.get(position).charAt(index)) {
                                            case 'A':
                                                select_A.setChecked(true);
                                                break;
                                            case 'B':
                                                select_B.setChecked(true);
                                                break;
                                            case 'C':
                                                select_C.setChecked(true);
                                                break;
                                            case 'D':
                                                select_D.setChecked(true);
                                                break;
                                            default:
                                                break;
                                        }
                                        // Each setChecked(true) goes through onCheckedChanged and
                                        // rebuilds answerList, then checkAnswer grades it and
                                        // shows the verdict and analysis; this runs once per
                                        // stored letter, and each run appends to allAnsList.
                                        checkAnswer();
                                        mAnswerLL.setVisibility(View.VISIBLE);
                                        mAnalysisLL.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            mTabRv.setAdapter(adapter);
                            ok.setText("再来一次");
                            mResultRL.setVisibility(View.VISIBLE);
                        } else {
                            position++;
                            // initQuestion unticks every box and the listener drops those letters;
                            // clearing answerList afterwards makes sure nothing carries over to
                            // the new question.
                            initQuestion(position);
                            ok.setText("确认答案");
                            answerList.clear();
                        }
                    }
                }
                break;

            case R.id.close:
                finish();
                break;
            case R.id.back_to_result:
                // Leaves review: hide the block layer and return to the results.
                mBlockRL.setVisibility(View.GONE);
                mResultRL.setVisibility(View.VISIBLE);
                break;
            case R.id.try_again:
                // Restarts with the same questions; the new instance begins with an empty result
                // and allAnsList.
                finish();
                actionStart(QuestionActivity.this, mData);
                break;
        }
    }

    /**
     * Grades the ticked letters for the question at position. Sorting makes the click order
     * irrelevant, so ticking C then A yields "AC", which must equal getAnswer() exactly. The
     * string is kept in allAnsList, and the verdict text, face image, colour and analysis are set
     * for the answer panel.
     */
    private void checkAnswer() {
        Collections.sort(answerList);
        StringBuffer buffer = new StringBuffer();
        for (Character character : answerList) {
            buffer.append(character);
        }
        selectChoices = buffer.toString();
        allAnsList.add(selectChoices);
        mAnswerStr = mData.get(position).getAnswer();
        if (selectChoices.equals(mAnswerStr)) {
            trueOrFalse_img.setImageResource(R.drawable.test_paper_smile_face);
            trueOrFalse_tx.setText("恭喜您,答对了！");
            trueOrFalse_tx.setTextColor(getResources().getColor(R.color.green));
        } else {
            trueOrFalse_img.setImageResource(R.drawable.test_paper_bad_face);
            trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
            trueOrFalse_tx.setTextColor(getResources().getColor(R.color.title_red));
        }
        mAnalysisTv.setText(mData.get(position).getAnalysis());
    }


    /* 显示指定题目：重置选项，设置题型、题干和选项，第三、四个选项无数据时隐藏 */
    private void initQuestion(int position) {
        // Unticking here fires the listener, which strips those letters from answerList and shows
        // the OK button.
        select_A.setChecked(false);
        select_B.setChecked(false);
        select_C.setChecked(false);
        select_D.setChecked(false);
        mAnswerLL.setVisibility(View.GONE);
        mAnalysisLL.setVisibility(View.GONE);
        // Types map to modes: multi_choice is MULTI, single_choice and determine_choose are
        // SINGLE; any other type leaves questions_type and the label as they were.
        if (mData.get(position).getType().equals("multi_choice")) {
            questions_type_text.setText((position + 1) + ".【多选题】");
            questions_type = MULTI;
        } else if (mData.get(position).getType().equals("single_choice")) {
            questions_type_text.setText((position + 1) + ".【单选题】");
            questions_type = SINGLE;
        } else if (mData.get(position).getType().equals("determine_choose")) {
            questions_type_text.setText((position + 1) + ".【判断题】");
            questions_type = SINGLE;
        }
        // checkAnswer reloads this value from mData before comparing.
        mAnswerStr = mData.get(position).getAnswer();
        select_A.setText(mData.get(position).getItem1_id());
        select_B.setText(mData.get(position).getItem2_id());
        select_C.setText(mData.get(position).getItem3_id());
        select_D.setText(mData.get(position).getItem4_id());
        // Options 3 and 4 are hidden when their text is null, as in a two-option true-or-false
        // question.
        if (mData.get(position).getItem3_id() == null) {
            select_C.setVisibility(View.GONE);
        } else {
            select_C.setVisibility(View.VISIBLE);
        }
        if (mData.get(position).getItem4_id() == null) {
            select_D.setVisibility(View.GONE);
        } else {
            select_D.setVisibility(View.VISIBLE);
        }
        exam_content.setText(mData.get(position).getTitle());
    }
}
