/*
 * Shows one question of a class exercise paper, picked by the zero-based index pagenum, and grades
 * the user's choices against that question's answer string. The host activity supplies the paper,
 * the shared answer, mark, collection and page collections, and the page switcher. onCreateView
 * builds the page, restores an earlier answer and mark, and only then attaches listeners. Checkbox
 * changes go through onCheckedChanged into a single- or multi-choice handler that maintains the
 * letter list ans, and checkAnswer turns that list into a sorted string for grading. testPager and
 * setClassExamInfoBase must both be called before the view is created, because building it reads
 * both.
 */
package com.welrarex.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.activity.ClassExerciseActivity;
import com.welrarex.bean.BaseResultBean;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ClazzExamss;
import com.welrarex.database.R;
import com.welrarex.inteface.QuestionCollectionListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener for the option and mark checkboxes and for the OK button, so both kinds
 * of callback share the selection fields below.
 */
public class ClassExerciseFragment extends Fragment implements CompoundButton.OnCheckedChangeListener,
        android.view.View.OnClickListener {

    /**
     * Host activity, cast once in onCreateView; the collection code goes through this field, while
     * most other code casts getActivity() again at each use.
     */
    private ClassExerciseActivity mActivity;

    private CheckBox mMarkCb;

    /**
     * The two values questions_type can hold; onCheckedChanged switches only on these, so
     * true/false questions run through the single-choice path.
     */
    private final int single = 0;

    private final int multi = 1;
    private View view;
    private CompoundButton mCheckChangeButton;
    private CheckBox select_A;
    private CheckBox select_B;
    private CheckBox select_C;
    private CheckBox select_D;
    private CheckBox select_E;
    private CheckBox select_F;
    private CheckBox select_G;
    private LinearLayout ll_E;
    private TextView questions_type_text;
    private ImageView trueOrFalse_img;
    private TextView trueOrFalse_tx;
    private LinearLayout mAnswerLL;
    /**
     * Fragment handed to switchToPage by delayed page changes; it is assigned only in the
     * right-answer branch of checkAnswer.
     */
    private ClassExerciseFragment mCurrentFragment;
    private ClassExamInfoBase classExamInfoBase;
    private int questions_type;
    /**
     * Last box checked under the radio-style handling in whenSingleSelect, which unchecks it and
     * makes it clickable again when another box is picked.
     */
    private CheckBox OldCheckBox;
    private boolean defaultFlag = true;
    private TextView exam_content;
    private boolean isShouChang;
    private boolean isBiaoJi;
    private boolean isShowCard;
    private int answer;
    private int selectNum;
    /**
     * Index of the shown question in the paper's question list, set through testPager; it also
     * keys the activity's answer, mark, collection and page collections.
     */
    private int pagenum = 0;
    /**
     * Letters currently chosen, A to E, in click order until checkAnswer sorts them.
     */
    private List<Character> ans = new ArrayList<Character>();

    /**
     * Holds options A to D only, for getSelectNum and setNothingSelected; option E is not in this
     * list.
     */
    private List<CheckBox> mList;
    /**
     * Expected answer of the current question, first read in initView and read again from the
     * activity's paper in checkAnswer.
     */
    private String mAnswerStr = null;
    private Boolean isFirst = true;

    /**
     * Runs the delayed page switches and popup dismissals on the thread that created the fragment;
     * onDestroyView clears it.
     */
    private Handler mHandler = new Handler();

    /**
     * Most recent grading popup, kept so onDestroyView can dismiss it.
     */
    private PopupWindow mPopWindow;

    private CheckBox mCbCollection;

    private SharedPreferences sp;
    /**
     * Student id from the "Login" preferences, or -1 when none was stored; it is sent with save
     * and cancel favorite requests.
     */
    private int mStudentId;

    /**
     * Selects the question this fragment shows; it must run before onCreateView, since initView
     * indexes the question list with it.
     */
    public void testPager(int num) {
        pagenum = num;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because the grading popups are anchored on this root view.
        view = inflater.inflate(R.layout.class_exercise, null);
        mActivity = (ClassExerciseActivity) getActivity();
        // initView runs before initListener, so when initCollectionStatues sets the collection box
        // from saved state, no favorite request is fired.
        initView(view);
        initListener();
        return view;
    }

    private void initListener() {
        if (getActivity() != null) {
            mCbCollection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                    // Creates a new NetWork for each toggle; its listener toasts the server
                    // message or the error text, and checks getActivity first because the reply
                    // may arrive after the fragment is detached.
                    NetWork work = new NetWork();
                    work.setmQuestionCollectionListener(new QuestionCollectionListener() {

                        @Override
                        public void getCollectionInfoSuccess(BaseResultBean collectionBean) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), collectionBean.getMsg(), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }

                        @Override
                        public void getCollectionInfoError(String message) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    // Checking records the page in the activity's collection list and saves a
                    // favorite with paper id, student id, question id and target type; unchecking
                    // removes the page and cancels by the question id as a string.
                    if (isCheck) {
                        mActivity.getmCollectionList().add(pagenum);
                        work.savaQuestionFavorite(
                                classExamInfoBase.getTestPaper().getTestpaper_id(),
                                mStudentId,
                                classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
                                        .getQuestion().get(pagenum).getId(),
                                classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
                                        .getQuestion().get(pagenum).getTarget_type());

                    } else {
                        // Boxing makes this remove the stored value pagenum; on a List, a bare int
                        // would instead remove the element at that position.
                        mActivity.getmCollectionList().remove(Integer.valueOf(pagenum));
                        work.cancleQuestionFavarite(
                                classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
                                        .getQuestion().get(pagenum).getId() + "", mStudentId);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Drops pending delayed page switches and popup dismissals so none runs after the view is
        // gone, then closes the last popup.
        mHandler.removeCallbacksAndMessages(null);
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        super.onDestroyView();
    }

    protected void initView(View v) {
        mCbCollection = (CheckBox) v.findViewById(R.id.cb_collection);
        exam_content = (TextView) v.findViewById(R.id.exam_content);
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        mStudentId = sp.getInt("studentId", -1);
        select_A = (CheckBox) v.findViewById(R.id.select_A);
        select_B = (CheckBox) v.findViewById(R.id.select_B);
        select_C = (CheckBox) v.findViewById(R.id.select_C);
        select_D = (CheckBox) v.findViewById(R.id.select_D);
        select_E = (CheckBox) v.findViewById(R.id.select_E);
        ll_E = (LinearLayout) v.findViewById(R.id.ll_E);
        mMarkCb = (CheckBox) v.findViewById(R.id.test_paper_biaoji_text);
        questions_type_text = (TextView) v.findViewById(R.id.test_paper_questions_type);
        mAnswerLL = (LinearLayout) v.findViewById(R.id.TrueOrFalse);
        trueOrFalse_img = (ImageView) v.findViewById(R.id.TrueOrFalse_image);
        trueOrFalse_tx = (TextView) v.findViewById(R.id.TrueOrFalse_text);
        ok = (Button) v.findViewById(R.id.ok_btn);
        // initData sets questions_type to single, so a question whose type string matches none of
        // the three checked below is handled as single choice.
        initData();
        // The four option boxes go into mList, and then this fragment and its paper are registered
        // with the activity; checkAnswer later reads the answer back through that registered
        // paper.
        mList = new ArrayList<CheckBox>();
        mList.add(select_A);
        mList.add(select_B);
        mList.add(select_C);
        mList.add(select_D);
        ((ClassExerciseActivity) getActivity()).setCurrentFragment(this);
        ((ClassExerciseActivity) getActivity()).setmClassExamInfoBase(classExamInfoBase);
        LogUtil.i("执行了重新赋值的操作   pagenum=" + pagenum);
        // When the paper has no questions, everything in this block is skipped, including
        // restoring state and attaching the option and OK listeners; only the collection box is
        // still set.
        if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion().size() > 0) {
            if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion()
                    .get(pagenum).getType().equals("multi_choice")) {
                // The integer addition happens before string concatenation, so pagenum 0 gives a
                // label starting "1.". Multi-choice shows OK because multi answers are graded only
                // by that button.
                questions_type_text.setText(pagenum + 1 + ".【多选题】");
                questions_type = multi;
                ok.setVisibility(View.VISIBLE);
            } else if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion()
                    .get(pagenum).getType().equals("single_choice")) {
                // Single choice hides OK; picking an option grades at once through
                // onCheckedChanged and checkAnswer.
                questions_type_text.setText(pagenum + 1 + ".【单选题】");
                questions_type = single;
                ok.setVisibility(View.GONE);
            }
            else if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion()
                    .get(pagenum).getType().equals("determine_choose")) {
                // True/false questions use the single-choice path but keep the OK button visible.
                questions_type_text.setText(pagenum + 1 + ".【判断题】");
                questions_type = single;
                ok.setVisibility(View.VISIBLE);
            }

            mAnswerStr = classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion()
                    .get(pagenum).getAnswer();
            if (null != classExamInfoBase) {
                if (pagenum < classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
                        .getQuestion().size()) {
                    Log.i("******************", "**********************==" + pagenum);
                    select_A.setText(classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
                            .getQuestion().get(pagenum).getItem1_id());
                    select_B.setText(classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
                            .getQuestion().get(pagenum).getItem2_id());
                    select_C.setText(classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
                            .getQuestion().get(pagenum).getItem3_id());
                    select_D.setText(classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
                            .getQuestion().get(pagenum).getItem4_id());
                    select_E.setText(classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions()
                            .getQuestion().get(pagenum).getItem5_id());
                    // A and B are always shown. C, D and the row holding E are hidden when their
                    // item text is null, so a question with only item1 and item2 shows just A and
                    // B.
                    if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion()
                            .get(pagenum).getItem3_id() == null) {
                        select_C.setVisibility(View.GONE);
                    } else {
                        select_C.setVisibility(View.VISIBLE);
                    }
                    if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion()
                            .get(pagenum).getItem4_id() == null) {
                        select_D.setVisibility(View.GONE);
                    } else {
                        select_D.setVisibility(View.VISIBLE);
                    }
                    if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion()
                            .get(pagenum).getItem5_id() == null) {
                        ll_E.setVisibility(View.GONE);
                    } else {
                        ll_E.setVisibility(View.VISIBLE);
                    }
                    exam_content.setText(classExamInfoBase.getTestPaper().getQuestionAbout()
                            .getQuestions().getQuestion().get(pagenum).getTitle());
                }
            }
            // Restoring happens before the listeners are attached at the end of this block, so
            // checking the restored boxes neither regrades nor opens a popup.
            HashMap<Integer, String> myAnswers = ((ClassExerciseActivity) getActivity()).getMyAnswers();
            HashMap<Integer, Boolean> isMarks = ((ClassExerciseActivity) getActivity()).getIsMarks();
            if (myAnswers != null && myAnswers.size() > 0) {
                LogUtil.i("读取到我的标记为：" + isMarks.get(pagenum));
                // The mark is read back only when the answer map is non-empty.
                mMarkCb.setChecked(isMarks.get(pagenum));
            }
            String myAnswer = myAnswers.get(pagenum);
            if (myAnswer != null) {
                LogUtil.i("读取到我的答案为：" + myAnswer);
                if (myAnswer.contains("A")) {
                    select_A.setChecked(true);

                }
                if (myAnswer.contains("B")) {
                    select_B.setChecked(true);

                }
                if (myAnswer.contains("C")) {
                    select_C.setChecked(true);

                }
                if (myAnswer.contains("D")) {
                    select_D.setChecked(true);

                }
                if (myAnswer.contains("E")) {
                    select_E.setChecked(true);

                }
                // The stored answer is the sorted string that checkAnswer saved, such as "AC", so
                // it compares directly with the expected answer string.
                mAnswerLL.setVisibility(View.VISIBLE);
                if (classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion()
                        .get(pagenum).getAnswer().equals(myAnswer)) {
                    trueOrFalse_img.setImageResource(R.drawable.test_paper_smile_face);
                    trueOrFalse_tx.setText("恭喜您,答对了！");
                    trueOrFalse_tx.setTextColor(getResources().getColor(R.color.green));
                } else {
                    trueOrFalse_img.setImageResource(R.drawable.test_paper_bad_face);
                    trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
                    trueOrFalse_tx.setTextColor(getResources().getColor(R.color.title_red));
                }
                // selectChoices and ans are rebuilt from the saved answer, so the OK button and
                // later clicks continue from it; for example, "BD" yields ans [B, D].
                selectChoices = myAnswer;
                for (char c : myAnswer.toCharArray()) {
                    ans.add(c);
                }
            }

            // Attached only after restoring; from here on, every setChecked on these boxes,
            // including the programmatic unchecks in whenSingleChoice, re-enters onCheckedChanged.
            select_A.setOnCheckedChangeListener(this);
            select_B.setOnCheckedChangeListener(this);
            select_C.setOnCheckedChangeListener(this);
            select_D.setOnCheckedChangeListener(this);
            select_E.setOnCheckedChangeListener(this);
            mMarkCb.setOnCheckedChangeListener(this);
            ok.setOnClickListener(this);
        }
        initCollectionStatues();
    }

    /**
     * Sets the collection box from whether the activity's collection list holds this page; it runs
     * before initListener attaches the box's listener.
     */
    private void initCollectionStatues() {
        if (mActivity.getmCollectionList().contains(pagenum)) {
            mCbCollection.setChecked(true);
        } else {
            mCbCollection.setChecked(false);
        }
    }

    /**
     * Resets the per-page flags and counters, and sets the question type to single as the default.
     */
    private void initData() {
        isShouChang = false;
        isBiaoJi = false;
        isShowCard = false;
        questions_type = single;
        answer = 0X00000002;
        selectNum = 0;

    }

    /**
     * Counts how many of A to D are checked; E is not counted because it is absent from mList.
     */
    private int getSelectNum() {
        int setectNum = 0;
        for (CheckBox checkBox : mList) {
            if (checkBox.isChecked()) {
                setectNum++;
            }
        }
        return setectNum;
    }

    /**
     * Unchecks any of A to D that are checked; once listeners are attached, each of these calls
     * fires onCheckedChanged.
     */
    private void setNothingSelected() {
        for (CheckBox checkBox : mList) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Stores the changed button so checkAnswer can skip the mark box, then routes the change by
     * question type.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mCheckChangeButton = buttonView;

        switch (questions_type) {
            case multi:
                whenMultiSelect(buttonView, isChecked);
                break;
            case single:
                whenSingleChoice(buttonView, isChecked);
                break;
            default:
                break;
        }
        Log.i("_______________________", "ans=" + ans);
        // Runs on checks and mark toggles, and on unchecks only for multi-choice. checkAnswer
        // filters out the mark box itself.
        if (isChecked || questions_type != single) {
            checkAnswer();
        }


    }

    /**
     * On check, adds the box's letter only if it is missing, so letters restored from a saved
     * answer are not doubled; checking the mark box stores true for this page in the activity's
     * mark map.
     */
    private void whenMultiSelect(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (buttonView.getId() == R.id.select_A) {
                if (!ans.contains('A')) {
                    ans.add('A');
                }
            } else if (buttonView.getId() == R.id.select_B) {
                if (!ans.contains('B')) {
                    ans.add('B');
                }
            } else if (buttonView.getId() == R.id.select_C) {
                if (!ans.contains('C')) {
                    ans.add('C');
                }
            } else if (buttonView.getId() == R.id.select_D) {
                if (!ans.contains('D')) {
                    ans.add('D');
                }
            } else if (buttonView.getId() == R.id.select_E) {
                if (!ans.contains('E')) {
                    ans.add('E');
                }
            } else if (buttonView.getId() == R.id.test_paper_biaoji_text) {
                ((ClassExerciseActivity) getActivity()).getIsMarks().put(pagenum, true);
            }

        } else {
            // On uncheck, the code does not map the button to a letter. It rescans every option
            // box and drops the letters of unchecked ones, keeping ans equal to the checked set. A
            // cleared mark box stores false for this page.
            if (!select_A.isChecked()) {
                ans.remove(new Character('A'));
            }
            if (!select_B.isChecked()) {

                ans.remove(new Character('B'));
            }
            if (!select_C.isChecked()) {

                ans.remove(new Character('C'));
            }
            if (!select_D.isChecked()) {

                ans.remove(new Character('D'));
            }
            if (!select_E.isChecked()) {

                ans.remove(new Character('E'));
            }
            if (!mMarkCb.isChecked()) {
                ((ClassExerciseActivity) getActivity()).getIsMarks().put(pagenum, false);
            }
        }
    }

    /**
     * Radio-style selection: the previous box is unchecked and made clickable again, and the new
     * box is made unclickable so a second tap cannot clear it.
     */
    private void whenSingleSelect(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (null != OldCheckBox) {
                OldCheckBox.setChecked(false);
                OldCheckBox.setClickable(true);
            }
            buttonView.setClickable(false);
            OldCheckBox = (CheckBox) buttonView;
        }
    }

    /**
     * Single choice keeps at most one letter in ans. A check clears the list, adds the letter and
     * unchecks the other four boxes. Each of those unchecks re-enters onCheckedChanged with
     * isChecked false, landing in the else branch below without grading.
     */
    private void whenSingleChoice(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (buttonView.getId() == R.id.select_A) {
                // For example, with B checked, tapping D makes ans [D]; unchecking B then
                // re-enters and removes only letters whose boxes are unchecked, so D stays. The
                // outer call then grades "D".
                ans.clear();
                ans.add('A');
                select_B.setChecked(false);
                select_C.setChecked(false);
                select_D.setChecked(false);
                select_E.setChecked(false);

            } else if (buttonView.getId() == R.id.select_B) {
                ans.clear();
                ans.add('B');
                select_A.setChecked(false);
                select_C.setChecked(false);
                select_D.setChecked(false);
                select_E.setChecked(false);
            } else if (buttonView.getId() == R.id.select_C) {
                ans.clear();
                ans.add('C');
                select_B.setChecked(false);
                select_A.setChecked(false);
                select_D.setChecked(false);
                select_E.setChecked(false);
            } else if (buttonView.getId() == R.id.select_D) {
                ans.clear();
                ans.add('D');
                select_A.setChecked(false);
                select_C.setChecked(false);
                select_B.setChecked(false);
                select_E.setChecked(false);
            } else if (buttonView.getId() == R.id.select_E) {
                ans.clear();
                ans.add('E');
                select_A.setChecked(false);
                select_C.setChecked(false);
                select_B.setChecked(false);
                select_D.setChecked(false);

            } else if (buttonView.getId() == R.id.test_paper_biaoji_text) {
                ((ClassExerciseActivity) getActivity()).getIsMarks().put(pagenum, true);
            }
        } else {
            // Reached from the nested unchecks above or from a user unchecking a box. It drops
            // letters of any unchecked box; for single choice this never grades, because
            // onCheckedChanged grades only on checks.
            if (!select_A.isChecked()) {
                ans.remove(new Character('A'));
            }
            if (!select_B.isChecked()) {

                ans.remove(new Character('B'));
            }
            if (!select_C.isChecked()) {

                ans.remove(new Character('C'));
            }
            if (!select_D.isChecked()) {

                ans.remove(new Character('D'));
            }
            if (!select_E.isChecked()) {

                ans.remove(new Character('E'));
            }
            if (!mMarkCb.isChecked()) {
                ((ClassExerciseActivity) getActivity()).getIsMarks().put(pagenum, false);
            }

        }
    }

    /**
     * Sorted answer string last built by checkAnswer or restored in initView; the OK button treats
     * null as nothing chosen.
     */
    private String selectChoices = null;

    /**
     * Ignores mark-box changes. Otherwise it sorts ans into a string and compares it with the
     * expected answer. Single choice is graded here with a popup and a delayed page switch; for
     * multi choice it only refreshes selectChoices for the OK button.
     */
    private void checkAnswer() {
        if (mCheckChangeButton.getId() == R.id.test_paper_biaoji_text) {
            return;
        }
        // Sorting makes the string independent of click order: clicking C then A gives ans [C, A],
        // sorted to [A, C], and the string "AC".
        Collections.sort(ans);
        StringBuffer selectChoicesBuffer = new StringBuffer();
        for (Character character : ans) {
            selectChoicesBuffer.append(character);
        }
        /**** 判断用户选择的答案对不对 *****/
        selectChoices = selectChoicesBuffer.toString();
        LogUtil.i("selectChoices=" + selectChoices);

        LogUtil.i("mAnswerStr=" + mAnswerStr);
        mAnswerStr = ((ClassExerciseActivity) getActivity()).getmClassExamInfoBase().getTestPaper()
                .getQuestionAbout().getQuestions().getQuestion().get(pagenum).getAnswer();

        LogUtil.i("正确答案为=" + mAnswerStr);
        // Only single-choice picks are graded here; after the feedback is set, the chosen string
        // is stored in the activity's answer map under this page.
        if (questions_type == single) {
            LayoutInflater mLayoutInflater = getActivity().getLayoutInflater();
            View ppPayTypeView = mLayoutInflater.inflate(
                    R.layout.class_pop_transparent, null);
            // Full-screen, focusable popup shown over the page until a delayed runnable dismisses
            // it.
            final PopupWindow popWindow = new PopupWindow(ppPayTypeView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            popWindow.setFocusable(true);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            mPopWindow = popWindow;
            mAnswerLL.setVisibility(View.VISIBLE);

            if (selectChoices.equals(mAnswerStr)) {
                mCurrentFragment = this;
                trueOrFalse_img.setImageResource(R.drawable.test_paper_smile_face);
                trueOrFalse_tx.setText("恭喜您,答对了！");
                trueOrFalse_tx.setTextColor(getResources().getColor(R.color.green));
                // The page advances 500 ms later only when the page list does not yet hold this
                // page. Otherwise the page number is added to that list and the page stays.
                if (!((ClassExerciseActivity) getActivity()).getPageList().contains(pagenum))
                {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            ((ClassExerciseActivity) getActivity()).switchToPage(pagenum + 1, mCurrentFragment);
                            popWindow.dismiss();
                        }
                    }, 500);
                } else {
                    ((ClassExerciseActivity) getActivity()).getPageList().add(pagenum);
                }

            } else {
                trueOrFalse_img.setImageResource(R.drawable.test_paper_bad_face);
                trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
                trueOrFalse_tx.setTextColor(getResources().getColor(R.color.title_red));
                // On a wrong pick, the page switches after 1500 ms, three times the delay used for
                // a right pick, while the correct answer is shown.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ((ClassExerciseActivity) getActivity()).switchToPage(pagenum + 1, mCurrentFragment);
                        popWindow.dismiss();
                    }
                }, 1500);
            }
            ((ClassExerciseActivity) getActivity()).getMyAnswers().put(pagenum,
                    selectChoices);
        }
    }

    /**
     * Callback type with a single boolean result; setIsRight stores one in isRight.
     */
    public interface IsRight {
        public void getIsRight(boolean isRight);
    }

    public void setIsRight(IsRight isRight) {
        this.isRight = isRight;
    }

    public IsRight isRight;

    /**
     * Callback type with a single boolean result, held in the isInitRight field.
     */
    public interface IsInitRight {
        public void getIsInitRight(boolean isInitRight);
    }

    public void setIsInitRight(IsRight isRight) {
        this.isRight = isRight;
    }

    public IsInitRight isInitRight;
    private Button ok;

    /**
     * Handles the OK button, which grades the answer built so far by checkAnswer. It does nothing
     * when no choice exists or when the question is the last one. A right answer switches pages at
     * once and dismisses the popup 1500 ms later; a wrong one does both after 1500 ms.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                LogUtil.i("执行了okbtn点击事件！");
                // selectChoices stays null until checkAnswer has run or a saved answer was
                // restored, so this catches a press before any option was picked.
                if (selectChoices == null) {
                    Toast.makeText(getActivity(), "请您选择选项 ！", Toast.LENGTH_SHORT).show();
                    return;
                }
                LogUtil.i("pagenum=" + pagenum + "  size="
                        + classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion().size());
                // With 10 questions, index 9 is the last one; it only gets a toast and is not
                // graded or advanced.
                if (pagenum == classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion()
                        .size() - 1) {
                    LogUtil.i("卢卡斯的解放路快接啊了解");
                    Toast.makeText(getActivity(), "已是最后一题！", Toast.LENGTH_SHORT).show();
                    return;
                }
                mAnswerLL.setVisibility(View.VISIBLE);
                if (pagenum < classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion()
                        .size()) {
                    LayoutInflater mLayoutInflater = getActivity().getLayoutInflater();
                    View ppPayTypeView = mLayoutInflater.inflate(
                            R.layout.class_pop_transparent, null);
                    final PopupWindow popWindow = new PopupWindow(ppPayTypeView,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
                    popWindow.setFocusable(true);
                    popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popWindow.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);
                    mPopWindow = popWindow;
                    // On a right answer, the page switches immediately when the page list does not
                    // hold this page; otherwise the page is added to that list. In both cases the
                    // popup remains until its own delayed dismissal, which is posted only on the
                    // switch path.
                    if (selectChoices.equals(mAnswerStr)) {
                        trueOrFalse_img.setImageResource(R.drawable.test_paper_smile_face);
                        trueOrFalse_tx.setText("恭喜您,答对了！");
                        trueOrFalse_tx.setTextColor(getResources().getColor(R.color.green));
                        if (!((ClassExerciseActivity) getActivity()).getPageList().contains(pagenum)) {
                            ((ClassExerciseActivity) getActivity()).switchToPage(pagenum + 1, this);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popWindow.dismiss();
                                }
                            }, 1500);
                        } else {
                            ((ClassExerciseActivity) getActivity()).getPageList().add(pagenum);
                        }
                    } else {
                        // The runnable is posted before the feedback is set; it passes
                        // mCurrentFragment, which only a right single-choice pick in checkAnswer
                        // assigns.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popWindow.dismiss();
                                ((ClassExerciseActivity) getActivity()).switchToPage(pagenum + 1,
                                        mCurrentFragment);
                            }
                        }, 1500);
                        trueOrFalse_img.setImageResource(R.drawable.test_paper_bad_face);
                        trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
                        trueOrFalse_tx.setTextColor(getResources().getColor(R.color.title_red));
                    }
                    ((ClassExerciseActivity) getActivity()).getMyAnswers().put(pagenum,
                            selectChoices);
                }
                break;

            default:
                break;
        }
    }

    public ClassExamInfoBase getClassExamInfoBase() {
        return classExamInfoBase;
    }

    /**
     * Must be set before the view is created, because initView dereferences the paper while
     * building the page.
     */
    public void setClassExamInfoBase(ClassExamInfoBase classExamInfoBase) {
        this.classExamInfoBase = classExamInfoBase;
    }

    public Boolean getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(Boolean isFirst) {
        this.isFirst = isFirst;
    }
}
