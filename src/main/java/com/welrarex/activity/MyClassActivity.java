/*
 * Class screen: interfaceControlRoom() creates a Head title and a MyClass body, and BaseActivity
 * receives them. On each onStart the head is set to state 5 and titled 我的班级.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyClass;

public class MyClassActivity extends BaseActivity {

    private MyClass mClass;
    private Head mHead;

    @Override
    protected void interfaceControlRoom() {

        mClass = new MyClass();
        mHead = new Head();
    }

    @Override
    public Fragment createHeadView() {

        return mHead;
    }

    @Override
    public Fragment createBodyView() {

        return mClass;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("", "已启动");
        // State 5 is the same head state that the exam screen uses.
        setHeadState(mHead, 5);
        mHead.mTitle.setText("我的班级");

    }

    public void onClick(View v) {
        super.onClick(v);

    }
}
