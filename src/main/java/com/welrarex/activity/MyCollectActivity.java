/*
 * Favourites screen that pairs a Head title with a MyCollect list and has no footer. The head's
 * right text works as an edit toggle. 编辑 (edit) shows the bottom bar, resets its 全选 and 删除 buttons
 * to gray, puts the adapter into edit mode and relabels itself 取消 (cancel). Tapping it again hides
 * the bar and clears the selection. MyCollect calls back through GetBooleanc, and a true value
 * sets the label back to 编辑.
 */
package com.welrarex.activity;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.welrarex.base.BaseActivity;
import com.welrarex.database.R;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyCollect;

public class MyCollectActivity extends BaseActivity implements android.view.View.OnClickListener {


    private MyCollect mCollect;
    public Head mHead;
    @Override
    protected void interfaceControlRoom() {

        mCollect = new MyCollect();
        mHead = new Head();
    }

    @Override
    public Fragment createHeadView() {


        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mCollect;
    }

    @Override
    public Fragment createFootView() {
        // Returning null gives this screen no footer fragment.
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadState(mHead, 4);
        mHead.right_text.setText("编辑");
        mHead.mTitle.setText("我的收藏");
        //手机型号
        String model = Build.MANUFACTURER;
        model.equals("Xiaomi");
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (model.equals("HUAWEI")) {
            manager.getDefaultDisplay().getWidth();
        }
        mHead.right_text.setOnClickListener(this);
        // Only a true value changes the label; a false value leaves it as it is.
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
        switch (v.getId()) {
            case R.id.show_lesson_right_text:
                // The label text is the only record of edit mode, so anything that changes it also
                // changes what the next tap does.
                if (mHead.right_text.getText().equals("编辑")){
                    mCollect.mbottom_LL.setVisibility(View.VISIBLE);
                    Log.i("","=============================>"+mCollect.mbottom_LL.getVisibility());


                    mCollect.SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                    mCollect.SelectAll.setText("全选");
                    mCollect.Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                    mCollect.Delete.setText("删除");
                    mHead.right_text.setText("取消");
                    // The bottom bar is toggled even when ListAdapter2 has not been set; only the
                    // adapter call is skipped in that case.
                    if (mCollect.ListAdapter2 != null){
                        mCollect.ListAdapter2.setIsEdit(true);
                    }

                }else {
                    mHead.right_text.setText("编辑");
                    mCollect.mbottom_LL.setVisibility(View.GONE);
                    if (mCollect.ListAdapter2 != null){
                        mCollect.ListAdapter2.setSelectNoEdit();
                    }

                }
                break;
            default:
                break;
        }
    }
    public Head getmHead() {
        return mHead;
    }

    public void setmHead(Head mHead) {
        this.mHead = mHead;
    }
}
