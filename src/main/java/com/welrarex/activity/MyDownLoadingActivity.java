/*
 * Puts a "正在下载" header over a MyCollect list fragment and uses the header's right-hand text as an
 * edit-mode switch whose label holds the state. Each accepted click flips the label between "编辑"
 * and "取消", sets or clears ListAdapter2's edit state, toggles the fragment's bottom bar and
 * redraws the list. The fragment's GetBooleanc callback resets the label to "编辑" when it reports
 * true.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.database.R;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyCollect;
import com.welrarex.util.Util;

public class MyDownLoadingActivity extends BaseActivity {

    private MyCollect mCollect;
    private Head mHead;

    @Override
    protected void interfaceControlRoom() {
        mCollect = new MyCollect();
        mHead=new Head();
    }

    @Override
    public Fragment createHeadView() {// 头部布局
        return mHead;
    };

    @Override
    public Fragment createBodyView() {
        return mCollect;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadState(mHead, 4);
        mHead.right_text.setText("编辑");
        mHead.mTitle.setText("正在下载");
        mHead.right_text.setOnClickListener(this);
        // Turns on the per-row download state image in the list adapter, once the list has
        // loaded (the first start comes before the server's answer).
        if (mCollect.ListAdapter2 != null) {
            mCollect.ListAdapter2.isShowDownLoadStateImage=true;
        }
        // A finished delete ends the editing: the label goes back to "编辑".
        mCollect.setGetBooleanc(new MyCollect.GetBooleanc() {
            @Override
            public void getboolean(Boolean a) {
                if (a) {
                    mHead.right_text.setText("编辑");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap made before ListAdapter2 exists is ignored entirely, so the label and the bottom
        // bar stay unchanged and stay in step.
        if (v.getId() == R.id.show_lesson_right_text && mCollect.ListAdapter2 != null) {
            if (mHead.right_text.getText().equals("编辑")) {
                mHead.right_text.setText("取消");
                mCollect.ListAdapter2.setIsEdit(true);

            } else {
                mHead.right_text.setText("编辑");
                mCollect.ListAdapter2.setSelectNoEdit();

            }
            Util.switchView(mCollect.mbottom_LL);
            mCollect.ListAdapter2.notifyDataSetChanged();
        }

    }
}
