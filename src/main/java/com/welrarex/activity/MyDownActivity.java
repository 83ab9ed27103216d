/*
 * Downloads screen with the same right-text edit toggle as the favourites screen, placed over a
 * MyDownLoad list. Taps on the right text do nothing while the download manager reports no
 * downloaded items. Otherwise 编辑 shows the bottom bar and turns on edit mode, 取消 hides the bar and
 * clears the selection, and the list is then redrawn. MyDownLoad calls back through GetBoolean,
 * and a true value resets the label to 编辑.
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
import com.welrarex.fragment.MyDownLoad;
import com.welrarex.service.DownloadService;

public class MyDownActivity extends BaseActivity implements android.view.View.OnClickListener {


    private MyDownLoad mCollect;
    public Head mHead;
    @Override
    protected void interfaceControlRoom() {

        mCollect = new MyDownLoad();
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
    protected void onStart() {
        super.onStart();
        setHeadState(mHead, 4);
        mHead.right_text.setText("编辑");
        mHead.mTitle.setText("我的下载");
        //手机型号
        String model = Build.MANUFACTURER;
        model.equals("Xiaomi");
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (model.equals("HUAWEI")) {
            manager.getDefaultDisplay().getWidth();
        }
        mHead.right_text.setOnClickListener(this);
        mCollect.setGetBoolean(new MyDownLoad.GetBoolean() {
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
                // The empty check comes first, so with 0 downloaded items the label stays 编辑 and
                // the bottom bar never appears.
                if(DownloadService.getDownloadManager(getApplicationContext()).getDownLoadedInfoList().size()==0){
                    return;
                }
                if (mHead.right_text.getText().equals("编辑")){
                    mCollect.mbottom_LL.setVisibility(View.VISIBLE);
                    Log.i("","=============================>"+mCollect.mbottom_LL.getVisibility());

                    mHead.right_text.setText("取消");
                    // This path calls ListAdapter2 directly with no null check, so the adapter
                    // must already be set whenever downloaded items exist.
                    mCollect.ListAdapter2.setIsEdit(true);
                }else {
                    mHead.right_text.setText("编辑");
                    mCollect.mbottom_LL.setVisibility(View.GONE);
                    mCollect.ListAdapter2.setSelectNoEdit();
                }
                // Redraws the rows so that the new edit state shows at once.
                mCollect.ListAdapter2.notifyDataSetChanged();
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
