/*
 * Shows one exam question, chosen by the zero-based index pagenum, from the paper held in
 * classExamInfoBases. It builds one CheckBox per option and restores earlier choices from the
 * paper's answered records and from the choosed string. Toggling options updates the letter list
 * ans. The ok button sorts ans, reports it through the QuestionNum and Chooses callbacks and
 * submits it through NetWork. classExamInfoBases, pagenum and the callbacks must be set before
 * onCreateView, because view creation reads them. The mark box reports through QuestionBiaoji, and
 * the collection box updates the host ExamActivity's collection list and the server.
 */
package com.welrarex.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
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

import com.welrarex.activity.ExamActivity;
import com.welrarex.bean.BaseResultBean;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.database.R;
import com.welrarex.inteface.CommenResultListener;
import com.welrarex.inteface.QuestionCollectionListener;
import com.welrarex.net.NetWork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考试页面（显示题目和选项）
 */
public class Test_Pager extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private boolean isShouChang;
    private boolean isBiaoJi;
    private boolean isShowCard;
    private final int single = 0;// 单选
    private final int multi = 1;// 多选
    private int questions_type;
    private int answer;
    private int selectNum;
    private TextView exam_content;
    /**
     * Stays true until ok is pressed on the last question; after that, onClick only shows the
     * last-question toast. The value is also what isRight receives.
     */
    public boolean b = true;
    /**
     * Receives pagenum when the mark box is checked and -1 when it is unchecked, so it must be set
     * before the mark box can change.
     */
    private QuestionBiaoji questionBiaoji;
    public CheckBox biaoji;
    public CheckBox mCbCollection;
    /**
     * Told 1 when ok is pressed with at least one option chosen, 0 when none is chosen.
     */
    private QuestionNum mQuestionNum;
    private LinearLayout.LayoutParams lp1;
    private SharedPreferences sp;

    private CheckBox select_A, select_B, select_C, select_D;
    private CheckBox OldCheckBox;
    /**
     * Letters of the currently checked options, kept in the order they were checked; onClick sorts
     * it before submitting. It is created in the instance initializer so it exists before any
     * handler runs.
     */
    private List<Character> ans;
    private ImageView trueOrFalse_img;

    private TextView trueOrFalse_tx;//判断对错
    public IsRight isRight;
    public IsInitRight isInitRight;
    private IsCheckBox isCheckBox;
    private TextView questions_type_text;//单选or多选题
    /**
     * Last button checked by the user, or null after an uncheck.
     */
    private CompoundButton buttonViews;
    private LinearLayout radioGroup;
    /**
     * Option boxes in display order; the index of each box equals both its view id and its option
     * position (0 = A, 1 = B, ...).
     */
    private List<CheckBox> mList;
    private Button ok;
    ClassExamInfoBase classExamInfoBase;
    /**
     * Paper data that every lookup reads by pagenum; it must be assigned before onCreateView.
     */
    public ClassExamInfoBase classExamInfoBases;
    /**
     * Initial checked state for the mark box, applied in initView through isCheckBox.
     */
    private boolean isbiaoji;
    private int tihao;
    /**
     * Maps the question number as a string to a comma-terminated list of option indices, for
     * example "3" -> "0,2,". Entries persist for this fragment instance and are overwritten on
     * each ok press.
     */
    private Map<String, String> map = new HashMap<String, String>();
    public List<Integer> question_num = new ArrayList<Integer>();
    public int count = 0;
    int height;
    int width;
    private int mStudentId;//考生id
    private String[] my_choose;//已选择的选项序号
    private ExamActivity mActivity;//所在的考试页面
    int pagenum = 0;//题号

    /**
     * Sets the question index; call it before the view is created, because every lookup into the
     * paper uses pagenum.
     */
    public void testPager(int pagernum) {
        this.pagenum = pagernum;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam, null);
        // The cast requires the host to be an ExamActivity; otherwise a ClassCastException is
        // thrown.
        mActivity = (ExamActivity) getActivity();
        initView(view);
        return view;
    }


    /**
     * Order matters here. Screen size is read before getClassExamData picks text sizes, and
     * setBiaoji runs before the initial mark state is applied so that a restored mark is reported.
     * lp1 must exist before options are added. Collection state is restored before its listener is
     * attached, so restoring does not send a save request.
     */
    protected void initView(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        exam_content = (TextView) view.findViewById(R.id.exam_content);
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        mStudentId = sp.getInt("studentId", -1);
        biaoji = (CheckBox) view.findViewById(R.id.test_paper_biaoji_tex);
        mCbCollection = (CheckBox) view.findViewById(R.id.test_paper_biaoji_text);
        setBiaoji();
        // Applies isbiaoji through the default IsCheckBox; if isbiaoji is true, the change fires
        // the mark listener and reports pagenum to questionBiaoji.
        isCheckBox.getIsCheckBox(biaoji);
        questions_type_text = (TextView) view.findViewById(R.id.test_paper_questions_type);
        radioGroup = (LinearLayout) view.findViewById(R.id.select_item_radioGroup);
        ok = (Button) view.findViewById(R.id.ok_btn);
        initData();
        lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        String from = getActivity().getIntent().getStringExtra("from");
        mList = new ArrayList<CheckBox>();
        getClassExamData();
        initCollectionStatues();
        ok.setOnClickListener(this);
        initListener();

    }


    /**
     * Attaches the collection listener only while the fragment is attached. Each toggle creates a
     * new NetWork whose result is shown as a toast, but only if the fragment is still attached
     * when the response arrives.
     */
    private void initListener() {
        if (getActivity() != null) {
            mCbCollection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    NetWork mNetWork = new NetWork();
                    // The result listener is registered before the request is made, so it is in
                    // place when the response comes back.
                    mNetWork.setmQuestionCollectionListener(new QuestionCollectionListener() {
                        @Override
                        public void getCollectionInfoSuccess(BaseResultBean result) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void getCollectionInfoError(String msg) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    // Checking adds pagenum to the activity's collection list and saves the
                    // favorite with the paper id, student id, question id and target type;
                    // unchecking removes pagenum and cancels by question id.
                    if (isChecked) {
                        //该份试卷的收藏记录
                        mActivity.getmCollectionList().add(pagenum);
                        mNetWork.savaQuestionFavorite(classExamInfoBases.getTestPaper().getTestpaper_id(), mStudentId, classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().
                                getQuestion().get(pagenum).getId(), classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().
                                getQuestion().get(pagenum).getTarget_type());
                    } else {
                        //移除掉取消收藏的题目记录
                        mActivity.getmCollectionList().remove(Integer.valueOf(pagenum));
                        mNetWork.cancleQuestionFavarite(classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().
                                getQuestion().get(pagenum).getId() + "", mStudentId);
                    }
                }
            });
        }
    }

    /**
     * Routes option toggles for box index to this fragment's onCheckedChanged.
     */
    private void initListener(int index) {
        mList.get(index).setOnCheckedChangeListener(this);
    }

    /**
     * 初始化收藏状态
     */
    private void initCollectionStatues() {
        // The int is autoboxed, so this is a value lookup in the activity's collection list.
        if (mActivity.getmCollectionList().contains(pagenum)) {
            mCbCollection.setChecked(true);
        } else {
            mCbCollection.setChecked(false);
        }
    }

    /**
     * Comma-separated option indices in the same format onClick builds, for example "0,2,". The
     * empty string means there is nothing to restore.
     */
    public String choosed="";

    // 根据试题数据生成选项并显示题目
    public void getClassExamData() {
        //选项信息解析
        if (!choosed.equals("")){
            Log.i("wocao", "chooosed="+choosed);
            // split drops trailing empty strings, so "0,2," yields ["0", "2"].
            my_choose = choosed.split(",");
        }
        // One box per option, as given by item_num. Only the first four options get the A–D
        // selector drawables; any further box keeps the default button.
        for (int i = 0; i < classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().
                getQuestion().get(pagenum).getItem_num(); i++) {
            CheckBox checkBox = new CheckBox(getActivity());
            if (i == 0) {
                checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.test_pager_select_a_selector));
            } else if (i == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.test_pager_select_b_selector);
                drawable.setBounds(20, 0, 0, 0);
                checkBox.setButtonDrawable(drawable);
            } else if (i == 2) {
                checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.test_pager_select_c_selector));
            } else if (i == 3) {
                checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.test_pager_select_d_selector));
            }

            checkBox.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only a screen of exactly 1080x1920 gets 50px text and 30px padding; every other
            // size, including 1920x1080, gets 32px text and 20px padding.
            if (width == 1080 && height == 1920) {
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50);
                checkBox.setPadding(30, 30, 30, 30);
            } else {
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32);
                checkBox.setPadding(20, 20, 20, 20);
            }
            checkBox.setTextColor(Color.argb(0xff, 0x78, 0x78,
                    0x78));
            checkBox.setBackgroundResource(R.color.white);
            // The view id is set to the loop index so that onCheckedChanged can map a box back to
            // its letter and compare boxes.
            checkBox.setId(i);
            // A 2px-high view added after each option acts as a divider line.
            TextView textView = new TextView(getActivity());
            textView.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
            textView.setHeight(2);
            textView.setBackgroundResource(R.color.user_center_bg);
            if (radioGroup == null) {
                Log.i("", "radioGroup==null");
            } else if (lp1 == null) {
                Log.i("", "lp1==null");
            }
            radioGroup.addView(checkBox, lp1);
            radioGroup.addView(textView, lp1);
            mList.add(checkBox);

        }
        if (pagenum < classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().
                getQuestion().size()) {

            int colorRed = Color.argb(0xff, 0xeb, 0x60, 0x60);
            if (classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().
                    getQuestion().get(pagenum).getType().equals("multi_choice")) {
                // The label shows the question number starting from 1, for example pagenum 4 gives
                // "5.[多选题]"; a type other than the three listed leaves the label untouched.
                questions_type_text.setText((pagenum + 1) + ".[多选题]");
                questions_type_text.setTextColor(colorRed);
            } else if (classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().
                    getQuestion().get(pagenum).getType().equals("single_choice")) {
                questions_type_text.setText((pagenum + 1) + ".[单选题]");
                questions_type_text.setTextColor(colorRed);
            } else if (classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().
                    getQuestion().get(pagenum).getType().equals("determine_choose")) {
                questions_type_text.setText((pagenum + 1) + ".[判断题]");
                questions_type_text.setTextColor(colorRed);
            }


            if (classExamInfoBases != null && pagenum < classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().
                    getQuestion().size()) {
                //设置选项文字
                List<String> item = new ArrayList<String>();
                // The four option texts are collected in order; only the first mList.size() of
                // them are applied, so a question with two options shows only items 1 and 2.
                item.add(classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().
                        getQuestion().get(pagenum).getItem1_id());
                Log.i("", "item1=" + classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem1_id());
                item.add(classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem2_id());
                item.add(classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem3_id());
                item.add(classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem4_id());
                for (int i = 0; i < mList.size(); i++) {
                    if (i < item.size()) {
                        mList.get(i).setText(item.get(i));
                    }
                    // Listeners are attached before any saved choice is re-checked, so the
                    // restores below run onCheckedChanged and rebuild ans.
                    initListener(i);
                }
                //获取已选中的选项
                List<Integer> chooseId = new ArrayList<Integer>();
                // Finds answered records whose question id matches this question and maps the
                // letters A–E to indices 0–4; for example, the answer "AC" gives chooseId [0, 2]
                // and checks boxes 0 and 2. At most mList.size() entries of chooseId are applied.
                for (int j = 0; j < classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getAnswered().size(); j++) {

                    if (classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getAnswered().get(j).getQuestion_id()==classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().
                            getQuestion().get(pagenum).getId()) {
                        if (classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getAnswered().get(j).getAnswer().contains("A")) {
                            chooseId.add(0);
                        }
                        if (classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getAnswered().get(j).getAnswer().contains("B")) {
                            chooseId.add(1);
                        }
                        if (classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getAnswered().get(j).getAnswer().contains("C")) {
                            chooseId.add(2);
                        }
                        if (classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getAnswered().get(j).getAnswer().contains("D")) {
                            chooseId.add(3);
                        }
                        if (classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getAnswered().get(j).getAnswer().contains("E")) {
                            chooseId.add(4);
                        }
                        for (int i = 0; i < mList.size(); i++) {

                            if (chooseId.size() > i) {
                                mList.get(chooseId.get(i)).setChecked(true);
                            }
                        }
                    }
                }

                //根据已选择的选项序号勾选对应的checkbox
                if (my_choose != null) {
                    for (int i = 0; i < my_choose.length; i++) {
                        mList.get(Integer.parseInt(my_choose[i])).setChecked(true);
                    }
                }
                exam_content.setText(classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().
                        getQuestion().get(pagenum).getTitle());
            }
        }

    }

    /**
     * Takes effect only if called before onCreateView, since initView applies it once.
     */
    public void setIsBiaoji(boolean isBiaoji) {
        this.isbiaoji = isBiaoji;
    }


    /**
     * Reports pagenum to questionBiaoji when the mark box is checked and -1 when it is unchecked.
     */
    public void setBiaoji() {
        biaoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    questionBiaoji.getQuestionBiaoji(pagenum);
                } else {
                    questionBiaoji.getQuestionBiaoji(-1);
                }
            }
        });
    }

    /**
     * Resets the state flags and counters to their starting values.
     */
    private void initData() {
        isShouChang = false;
        isBiaoJi = false;
        isShowCard = false;
        questions_type = 0;
        answer = 2;
        selectNum = 0;
    }

    /**
     * Dispatches on the question type; a type other than the three handled leaves ans unchanged.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        //多选题
        if (classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getQuestion().
                get(pagenum).getType().equals("multi_choice")) {
            // Multi-choice: checking a box with id 0–3 adds its letter if it is not already
            // present. Unchecking rescans every box and removes the letter of each unchecked one;
            // for example, with A and C checked, unchecking A leaves [C].
            if (isChecked) {
                buttonViews = buttonView;
                if (buttonView.getId() == 0) {
                    if (!ans.contains('A'))
                        ans.add('A');
                } else if (buttonView.getId() == 1) {
                    if (!ans.contains('B'))
                        ans.add('B');

                } else if (buttonView.getId() == 2) {
                    if (!ans.contains('C'))
                        ans.add('C');
                } else if (buttonView.getId() == 3) {
                    if (!ans.contains('D'))
                        ans.add('D');
                }
            } else {
                buttonViews = null;
                for (int j = 0; j < mList.size(); j++) {
                    if (!mList.get(j).isChecked()) {
                        if (j == 0)
                            ans.remove((new Character('A')));
                        else if (j == 1)
                            ans.remove((new Character('B')));
                        else if (j == 2)
                            ans.remove((new Character('C')));
                        else if (j == 3)
                            ans.remove((new Character('D')));
                        else if (j == 4)
                            ans.remove((new Character('E')));
                        else if (j == 5)
                            ans.remove((new Character('F')));
                    }
                }
            }
        }
        //单选题
        else if (classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getQuestion().
                get(pagenum).getType().equals("single_choice")) {
            // Single-choice: the checked box that matches buttonView replaces ans with its letter,
            // and every other checked box is unchecked. That uncheck re-enters this method and
            // removes its letter. Example: with A checked, checking C first unchecks A, which
            // removes 'A', then clears ans and adds 'C', giving [C].
            if (isChecked) {
                for (int j = 0; j < mList.size(); j++) {
                    if (mList.get(j).isChecked()) {
                        buttonViews = buttonView;
                        if (buttonView.getId() == mList.get(j).getId()) {
                            ans.clear();
                            if (j == 0)
                                ans.add('A');
                            else if (j == 1)
                                ans.add('B');
                            else if (j == 2)
                                ans.add('C');
                            else if (j == 3)
                                ans.add('D');
                            else if (j == 4)
                                ans.add('E');
                            else if (j == 5)
                                ans.add('F');
                            else if (j == 6)
                                ans.add('G');
                        } else {
                            mList.get(j).setChecked(false);
                        }
                    }
                }
            } else {
                // On uncheck, removes the letter of every box that is now unchecked.
                for (int j = 0; j < mList.size(); j++) {
                    if (!mList.get(j).isChecked()) {
                        buttonViews = null;
                        if (j == 0)
                            ans.remove((new Character('A')));
                        else if (j == 1)
                            ans.remove((new Character('B')));
                        else if (j == 2)
                            ans.remove((new Character('C')));
                        else if (j == 3)
                            ans.remove((new Character('D')));
                        else if (j == 4)
                            ans.remove((new Character('E')));
                        else if (j == 5)
                            ans.remove((new Character('F')));
                    }
                }
            }

        }
        //判断题
        else if (classExamInfoBases.getTestPaper().getQuestionAbout().getQuestions().getQuestion().
                get(pagenum).getType().equals("determine_choose")) {
            // True/false questions use the same single-selection logic as single choice.
            if (isChecked) {
                for (int j = 0; j < mList.size(); j++) {
                    if (mList.get(j).isChecked()) {
                        buttonViews = buttonView;
                        if (buttonView.getId() == mList.get(j).getId()) {
                            ans.clear();
                            if (j == 0)
                                ans.add('A');
                            else if (j == 1)
                                ans.add('B');
                            else if (j == 2)
                                ans.add('C');
                            else if (j == 3)
                                ans.add('D');
                            else if (j == 4)
                                ans.add('E');
                            else if (j == 5)
                                ans.add('F');
                            else if (j == 6)
                                ans.add('G');
                        } else {
                            mList.get(j).setChecked(false);
                        }
                    }
                }
            } else {
                for (int j = 0; j < mList.size(); j++) {
                    if (!mList.get(j).isChecked()) {
                        buttonViews = null;
                        if (j == 0)
                            ans.remove((new Character('A')));
                        else if (j == 1)
                            ans.remove((new Character('B')));
                        else if (j == 2)
                            ans.remove((new Character('C')));
                        else if (j == 3)
                            ans.remove((new Character('D')));
                        else if (j == 4)
                            ans.remove((new Character('E')));
                        else if (j == 5)
                            ans.remove((new Character('F')));
                    }
                }
            }

        }

    }

    /**
     * 答案监听
     *
     * @param isRight
     */
    public void setIsRight(IsRight isRight) {
        // The registered listener is notified with b after each submit.
        this.isRight = isRight;
    }

    /**
     * Stores the given listener in the isRight field, which is the one onClick notifies.
     */
    public void setIsInitRight(IsRight isInitRight) {
        this.isRight = isInitRight;
    }


    /**
     * Receives true after a submit on any question but the last, and false after the submit on the
     * last question.
     */
    public interface IsRight {
        void getIsRight(boolean isRight);
    }

    public interface IsInitRight {
        void getIsInitRight(boolean isRight);
    }

    @Override
    public void onClick(View v) {
        // Only the ok button is handled.
        switch (v.getId()) {
            case R.id.ok_btn:

                // This toast appears on every ok press for the last question, even after b has
                // turned false.
                if (pagenum == classExamInfoBases.getTestPaper().getQuestionAbout().
                        getQuestions().getQuestion().size() - 1) {
                    Toast.makeText(getActivity(), "最后一道题了！", Toast.LENGTH_SHORT).show();
                }

                if (b) {

                    // Stops when there is no paper or when pagenum is past the last question.
                    if (classExamInfoBases == null || pagenum > classExamInfoBases.getTestPaper().getQuestionAbout().
                            getQuestions().getQuestion().size() - 1) {
                        return;
                    }
                    String answer = "";

                    NetWork mNetwork = new NetWork();
                    // Sorting makes the submitted letters alphabetical whatever order they were
                    // checked in; for example, checking C then A submits "AC" and stores "0,2,".
                    Collections.sort(ans);
                    if (ans.size() > 0) {
                        mQuestionNum.getQuestionNum(1);


                    } else {
                        mQuestionNum.getQuestionNum(0);
                    }
                    String chooseId = "";
                    // Builds the letter string for the server and the comma-terminated index
                    // string for map; the letters A–E map to 0–4.
                    for (int i = 0; i < ans.size(); i++) {
                        answer += String.valueOf(ans.get(i));
                        if (ans.get(i) == 'A') {
                            chooseId += 0 + ",";
                        } else if (ans.get(i) == 'B') {
                            chooseId += 1 + ",";
                        } else if (ans.get(i) == 'C') {
                            chooseId += 2 + ",";
                        } else if (ans.get(i) == 'D') {
                            chooseId += 3 + ",";
                        } else if (ans.get(i) == 'E') {
                            chooseId += 4 + ",";
                        }

                    }

                    // chooses must be set before ok is pressed, because it receives the whole map
                    // on every press.
                    map.put(pagenum + "", chooseId);
                    chooses.getChoose(map);
                    mNetwork.submitAnswers(sp.getInt("Studentid", -1), classExamInfoBases.getTestPaper().getQuestionAbout().
                            getQuestions().getQuestion().get(pagenum).getId(), classExamInfoBases.getTestPaper().getTestpaper_id(), answer);
                    // The response is ignored.
                    mNetwork.setCommenResultListener(new CommenResultListener() {
                                @Override
                                public void getCommentResult(String response) {

                                }

                            }
                    );
                    // On the last question, b turns false, so isRight gets false and later presses
                    // skip the submission.
                    if (pagenum == classExamInfoBases.getTestPaper().getQuestionAbout().
                            getQuestions().getQuestion().size() - 1 && b) {
                        b = false;
                    }
                    isRight.getIsRight(b);


                }
                break;

        }
    }

    public void setIsCheckBox(IsCheckBox isCheckBox) {
        this.isCheckBox = isCheckBox;
    }

    public interface IsCheckBox {
        void getIsCheckBox(CheckBox checkBox);
    }

    {
        // Runs at construction, so a default handler exists before initView uses it; the default
        // sets the given box to isbiaoji.
        setIsCheckBox(new IsCheckBox() {

            @Override
            public void getIsCheckBox(CheckBox checkBox) {
                checkBox.setChecked(isbiaoji);
            }
        });
    }

    public void setQuestionNum(QuestionNum mQuestionNum) {
        this.mQuestionNum = mQuestionNum;
    }

    public void setQuestionBiaoji(QuestionBiaoji questionBiaoji) {
        this.questionBiaoji = questionBiaoji;
    }

    /**
     * 是否答的有题
     */
    public interface QuestionNum {
        void getQuestionNum(int num);
    }

    /**
     * 获得标记题目的题号
     */
    public interface QuestionBiaoji {
        void getQuestionBiaoji(int biaoji);
    }

    {
        // Created at construction so the option handlers can add letters as soon as they fire.
        ans = new ArrayList<Character>();
    }

    public IsChoose isChoose;

    public void setChoose(IsChoose isChoose) {
        this.isChoose = isChoose;
    }

    public interface IsChoose {
        void getChoose(CheckBox checkBox);
    }

    /**
     * Must be set before ok is pressed; onClick calls it without a null check.
     */
    public void setChooses(Chooses chooses) {
        this.chooses = chooses;
    }

    public Chooses chooses;

    /**
     * Receives the map from question-number string to comma-terminated option indices, for example
     * {"3": "0,2,"}.
     */
    public interface Chooses {
        void getChoose(Map<String,String> maps);
    }

}
