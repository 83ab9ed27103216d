/*
 * Hosts the "我的下载" list fragment under a shared header whose right-hand text switches edit mode,
 * and onStart also makes the fragment's download_state view visible. Each click on that text flips
 * the label between "编辑" and "取消", sets or clears ListAdapter2's edit state, toggles the
 * fragment's bottom bar and redraws the list.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.database.R;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyDownLoad;
import com.welrarex.util.Util;

public class MyDownLoadActivity extends BaseActivity {
    private MyDownLoad myDownLoad;
    private Head mHead;

    @Override
    protected void interfaceControlRoom() {
        myDownLoad = new MyDownLoad();
        mHead = new Head();
    }

    @Override
    public Fragment createHeadView() {// 头部布局
        return mHead;
    };

    @Override
    public Fragment createBodyView() {
        return myDownLoad;
    };

    @Override
    protected void onStart() {
        super.onStart();
        // 对头部填充数据
        setHeadState(mHead, 4);
        mHead.right_text.setText("编辑");
        mHead.mTitle.setText("我的下载");
        mHead.right_text.setOnClickListener(this);
        myDownLoad.download_state.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.show_lesson_right_text) {
            if (mHead.right_text.getText().equals("编辑")) {
                mHead.right_text.setText("取消");
                myDownLoad.ListAdapter2.setIsEdit(true);

            } else {
                mHead.right_text.setText("编辑");
                myDownLoad.ListAdapter2.setSelectNoEdit();

            }
            // The bar is toggled rather than set, so it matches the label only while every change
            // of mode goes through this handler.
            Util.switchView(myDownLoad.mbottom_LL);
            myDownLoad.ListAdapter2.notifyDataSetChanged();
        }

    }
}
