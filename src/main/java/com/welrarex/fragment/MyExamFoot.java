/*
 * Drives the exam screen's footer of three tiles: answer card, save and submit. Each tile's
 * selected state lives only in its background colour, white when idle and blue5 when active, and
 * onClick reads that colour back to choose a branch. The card tile opens a full-screen popup grid
 * of question numbers and reports open or closed through GetDaTiNum. Save and submit share one
 * confirmation dialog, and the save field tells it which branch to run. Before any tile is tapped,
 * the host must call setId, setGetDaTiNum and setPosition and fill question_num. The confirm path
 * casts the host to ExamActivity.
 */
package com.welrarex.fragment;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.activity.ExamActivity;
import com.welrarex.activity.TestResult;
import com.welrarex.adapter.CardAdapter;
import com.welrarex.bean.PaperSubmitResult;
import com.welrarex.database.R;
import com.welrarex.inteface.CommenResultListener;
import com.welrarex.inteface.PaperSubmitListener;
import com.welrarex.net.NetWork;
import com.welrarex.widget.CardGridView;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class MyExamFoot extends Fragment implements View.OnClickListener {
    /**
     * Both ids are set only through setId and are sent unchanged with the save and submit
     * requests.
     */
    private int student_id, testpaper_Id;//进去界面传过来的值
    private SharedPreferences sp;
    PopupWindow mPopupWindow;
    /**
     * count is treated as the last question number, so the paper has count + 1 questions; num is
     * handed to the card adapter as the current question.
     */
    public int question, num, count;
    public String what;
    /**
     * The size of this list is used as the number of answered questions. It starts as null, so it
     * must be assigned before the card or submit tile is tapped.
     */
    public List<Integer> question_num = null;
    public List<Integer> biaoji = null;
    public CardAdapter cardAdapter;

    View view;
    private RelativeLayout mCardRL, mSubmitRL, mSaveRL;//答题卡， 提交，暂存
    private ImageView mCardImg, mSaveCardImg, mComitCardImg;//答题卡图片， 提交图片，暂存图片
    private TextView line1, line2;//竖线
    private TextView mCardText, mSaveCardText, mComitCardText;//答题卡文字， 暂存文字，提交文字
    private String mesage = "";//dialog的内容
    LayoutInflater inflater;
    public GetDaTiNum daTiNum;//监听接口
    private GetAdapter positione;//监听接口
    /**
     * 1 means the pending dialog came from the save tile and 0 means it came from submit; dialog()
     * branches on this value for both buttons.
     */
    private int save = 0;

    /**
     * The host must call this before any tile is tapped, because the dialog and popup read these
     * values when they open.
     */
    public void setId(int student, int testPaper, int count) {
        this.student_id = student;
        this.testpaper_Id = testPaper;
        this.count = count;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's own root layout params are not applied.
        view = inflater.inflate(R.layout.my_exam_foot, null);
        initView(view);
        return view;
    }

    protected void initView(View view) {
        mCardRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_card_RelativeLayout);
        // The username shown on the result screen is read from this "Login" preference file.
        sp = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        mCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_card_image);
        mSaveCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_save_image);
        mComitCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_submit_image);
        line1 = (TextView) view.findViewById(R.id.line1);
        line2 = (TextView) view.findViewById(R.id.line2);
        mCardText = (TextView) view.findViewById(R.id.my_exam_foot_card_text);
        mSaveCardText = (TextView) view.findViewById(R.id.my_exam_foot_save_text);
        mComitCardText = (TextView) view.findViewById(R.id.my_exam_foot_submit_text);
        mSaveRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_save_RelativeLayout);
        mSubmitRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_submit_RelativeLayout);
        mCardRL.setOnClickListener(this);
        mSubmitRL.setOnClickListener(this);
        mSaveRL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_exam_foot_card_RelativeLayout://点击答题卡
                // The cast works because setBackgroundColor installs a ColorDrawable, so the
                // layout's initial background must also be a plain colour. A white tile means the
                // card is closed: this branch opens it, and the else branch closes it when the
                // tile is clicked again.
                if (((ColorDrawable) mCardRL.getBackground()).getColor() == getActivity().getResources().getColor(R.color.white)) {
                    mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.blue5));
                    mCardImg.setImageResource(R.drawable.my_exam_cade_white);
                    mCardText.setTextColor(getActivity().getResources().getColor(R.color.white));
                    line1.setVisibility(View.GONE);
                    showNumList();
                    // daTiNum is dereferenced without a check, so setGetDaTiNum must have been
                    // called first.
                    daTiNum.getdati_num(true);
                } else {
                    mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    mCardImg.setImageResource(R.drawable.my_exam_cade_black);
                    mCardText.setTextColor(getActivity().getResources().getColor(R.color.blue5));
                    line1.setVisibility(View.VISIBLE);
                    daTiNum.getdati_num(false);
                }
                break;
            case R.id.my_exam_foot_save_RelativeLayout://暂存
                Log.i("??????????????????????", "=============================");
                // This runs only while the submit tile is still white, so a save dialog cannot
                // open while the submit tile is highlighted.
                if (((ColorDrawable) mSubmitRL.getBackground()).getColor() == getActivity().getResources().getColor(R.color.white)) {
                    mSaveRL.setBackgroundColor(getActivity().getResources().getColor(R.color.blue5));
                    mSaveCardImg.setImageResource(R.drawable.my_exam_cade_white);
                    mSaveCardText.setTextColor(getActivity().getResources().getColor(R.color.white));
                    mesage = "点击确定后将退出考试！";
                    // The flag is set before dialog() is called so that the dialog's buttons know
                    // the save tile opened it.
                    save = 1;
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    dialog();
                }
                break;
            case R.id.my_exam_foot_submit_RelativeLayout://提交
                Intent submitIntent = new Intent();

                if (((ColorDrawable) mSubmitRL.getBackground()).getColor() == getActivity().getResources().getColor(R.color.white)) {
                    mSubmitRL.setBackgroundColor(getActivity().getResources().getColor(R.color.blue5));
                    mComitCardImg.setImageResource(R.drawable.my_exam_cade_white);
                    mComitCardText.setTextColor(getActivity().getResources().getColor(R.color.white));
                    line2.setVisibility(View.GONE);
                    // For example, with count = 9 and seven answers the paper has 10 questions, so
                    // the message reports 3 unanswered. When every question is answered, only the
                    // plain confirmation is shown.
                    if (question_num.size() >= count + 1) {
                        mesage = "确定要提交？";
                    } else {
                        Log.e("", "count=" + count + "1" + "\n" + "question_num.size()=" + question_num.size());
                        mesage = "你还有" + (count + 1 - question_num.size()) + "道题未完成，确定要提交？";
                    }
                    save = 0;
                    dialog();
                }
                break;
        }
    }

    public void dialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        // A one-element array lets the anonymous listener flip the flag. It guards this dialog
        // instance only, so repeated taps on confirm send at most one submit request.
        final boolean[] submitting = {false};
        builder.setMessage(mesage);
        // The positive button is the cancel action here. It only restores the tile that opened the
        // dialog to white with blue content and shows the divider lines again.
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("", "dialog被点了");
                        if (save == 1) {//点击了暂存按钮走这里
                            mSaveRL.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                            mSaveCardImg.setImageResource(R.drawable.my_exam_cade_black);
                            mSaveCardText.setTextColor(getActivity().getResources().getColor(R.color.blue5));
                            line1.setVisibility(View.VISIBLE);
                            line2.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        } else {//点击了提交按钮走这里
                            mSubmitRL.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                            line2.setVisibility(View.VISIBLE);
                            mComitCardImg.setImageResource(R.drawable.my_exam_cade_black);
                            mComitCardText.setTextColor(getActivity().getResources().getColor(R.color.blue5));
                            dialog.dismiss();
                        }
                    }
                });
        // The negative button carries the confirm action.
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        int which) {
                        // The activity finishes right after the request is sent, without waiting
                        // for the reply: the toast in the callback uses the application context.
                        if (save == 1)//代表点击了暂存，保存后直接结束这个界面
                        {
                            final android.content.Context app = getActivity().getApplicationContext();
                            NetWork netWork = new NetWork();
                            // The elapsed time is read from the host activity, so the host must be
                            // an ExamActivity.
                            netWork.savePaper(student_id, testpaper_Id, ((ExamActivity) getActivity()).total_time);
                            netWork.setCommenResultListener(new CommenResultListener() {

                                @Override
                                public void getCommentResult(String result) {
                                    Log.i("??????????????????????", "result=" + result);
                                    if (result.contains("success")) {
                                        Toast.makeText(app, "保存成功", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            getActivity().finish();

                        } else//点击了提交按钮，需要跳转到结果界面
                        {
                            // A second tap while the submit request is outstanding returns here
                            // without sending another request.
                            if (submitting[0]) {
                                return;
                            }
                            submitting[0] = true;
                            NetWork netWork = new NetWork();
                            // The dialog stays open until the result arrives, because it is
                            // dismissed only inside the callback.
                            netWork.submitPaper(student_id, testpaper_Id, ((ExamActivity) getActivity()).total_time);
                            netWork.setPaperSubmitListener(new PaperSubmitListener() {

                                @Override
                                public void getPaperSubmitResult(PaperSubmitResult result) {
                                    Log.i("", "点击了交卷！");
                                    // mesage is reused to carry the score text into the "fenshu"
                                    // extra.
                                    mesage = result.getScore() + "";

                                    Intent intent = new Intent(getActivity(), TestResult.class);
                                    intent.putExtra("datika", "yes");
                                    intent.putExtra("name", sp.getString("username", "未登录"));
                                    intent.putExtra("usedTime", result.getUsedTime() + "");
                                    intent.putExtra("score", result.getScore() + "");
                                    intent.putExtra("testpaper_id", testpaper_Id + "");
                                    // getInt returns 0 when the host's launch intent has no such
                                    // key, so the result screen then receives "0".
                                    intent.putExtra("classId", getActivity().getIntent().getExtras().getInt("class_id") + "");
                                    intent.putExtra("courseId", getActivity().getIntent().getExtras().getInt("courseId") + "");
                                    intent.putExtra("what", what + "");
                                    intent.putExtra("fenshu", mesage + "");
                                    // The result screen is started for a result with request code
                                    // 1, which the host activity receives.
                                    getActivity().startActivityForResult(intent, 1);

                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
        builder.create().show();
    }

    private void showNumList() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        final View mainview = LayoutInflater.from(getActivity()).inflate(R.layout.card_numlist, null);
        CardGridView numList_gridView = (CardGridView) mainview.findViewById(R.id.numList_gridView);
        Button tiban_close = (Button) mainview.findViewById(R.id.tiban_close);
        Button cardCount = (Button) mainview.findViewById(R.id.cardCount);
        List<Integer> lists = new ArrayList<Integer>();
        // The grid lists the numbers 1 to count + 1; for example, count = 4 gives 1, 2, 3, 4, 5.
        for (int i = 1; i < (count + 2); i++) {
            lists.add(i);
        }

        // The popup fills the screen and is focusable, so it takes touches until it is dismissed.
        mPopupWindow = new PopupWindow(mainview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        cardAdapter = new CardAdapter(getActivity(), lists);
        // The adapter is given the card tile's views so that it can act on the footer tile
        // directly.
        cardAdapter.mCardImg = mCardImg;
        cardAdapter.mCardRL = mCardRL;
        cardAdapter.mCardText = mCardText;
        // positione is dereferenced without a check, so setPosition must have been called before
        // the card is opened.
        positione.getAdapter(cardAdapter);// 传递适配器
        // The counter shows answered over total, for example "7/10" with seven answers and count =
        // 9.
        cardCount.setText(question_num.size() + "/" + (count + 1) + "");
        int view_height = mainview.findViewById(R.id.btn_content).getWidth();
        int top_height = height - view_height;
        LinearLayout mPopupPage = (LinearLayout) mainview.findViewById(R.id.empty);
        ViewGroup.LayoutParams mParams = mPopupPage.getLayoutParams();
        // This assigns the height on the live LayoutParams object of the empty strip above the
        // grid.
        mParams.height = top_height;
        // 设置状态
        cardAdapter.Setnum(num, question_num, biaoji, mPopupWindow);
        numList_gridView.setAdapter(cardAdapter);

        mPopupWindow.setFocusable(true);

        // 设置PopupWindow弹出和关闭时的动画
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);

        // 设置允许在外点击消失
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xff));

        // The popup is anchored to the footer tile's window and pinned to the bottom centre of the
        // screen.
        mPopupWindow.showAtLocation(mCardRL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // Clicking the card tile, which is blue at this point, runs onClick's closing
                // branch. That branch restores the tile and reports false to the listener.
                mCardRL.performClick();
            }
        });
        // A touch closes the popup when it lands above the counter button, or in the counter's
        // vertical band to its left. The button's bounds are shifted by the title bar's top
        // because both are measured inside their parent. For example, with the title top at 100
        // and the button spanning 10 to 60, y = 50 closes, and y = 130 closes only when x is left
        // of the button. The bounds are strict, so a touch exactly on the top edge does nothing.
        mainview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Button cardBtn = (Button) mainview.findViewById(R.id.cardCount);
                RelativeLayout main = (RelativeLayout) mainview.findViewById(R.id.title);
                int height = main.getTop();
                int left = cardBtn.getLeft();
                int top = cardBtn.getTop() + height;
                int bottom = cardBtn.getBottom() + height;
                int ychange = (int) event.getY();
                int xchange = (int) event.getX();
                if (ychange < top) {
                    mPopupWindow.dismiss();
                    mCardRL.performClick();
                } else {
                    if (ychange > top && ychange < bottom) {
                        if (xchange < left) {
                            mPopupWindow.dismiss();
                            mCardRL.performClick();
                        }
                    }
                }
                // Returning true consumes every touch on the popup's root view, including touches
                // that do not close it.
                return true;
            }

        });
    }

    // 监听接口
    public void setPosition(GetAdapter inter) {
        positione = inter;
    }

    // 监听接口
    public void setGetDaTiNum(GetDaTiNum inter) {
        daTiNum = inter;
    }

    /**
     * The host receives true when the answer card opens and false when it closes.
     */
    public interface GetDaTiNum {
        void getdati_num(boolean show);
    }

    /**
     * The host receives each newly built card adapter when the popup opens.
     */
    public interface GetAdapter {
        void getAdapter(CardAdapter adapter);
    }

}
