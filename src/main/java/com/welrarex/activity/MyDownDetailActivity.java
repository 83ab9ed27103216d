/*
 * Shows the "我的下载" screen as a header fragment over a MyDownLoadDetail fragment, both built in
 * interfaceControlRoom and handed to BaseActivity through createHeadView and createBodyView.
 * onStart fills the header and makes this activity the click listener of the header's right-hand
 * text. That text's label is the edit-mode state: "编辑" means not editing and "取消" means editing.
 * onClick flips that state, and the fragment's GetBoolean callback sets the label back to "编辑"
 * when it reports true.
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
import com.welrarex.fragment.MyDownLoadDetail;
import com.welrarex.service.DownloadService;

public class MyDownDetailActivity extends BaseActivity implements View.OnClickListener {
    private MyDownLoadDetail mDownLoadDetail;
    public Head mHead;

    @Override
    protected void interfaceControlRoom() {
        mDownLoadDetail = new MyDownLoadDetail();
        mHead = new Head();
    }

    @Override
    public Fragment createHeadView() {// 头部布局
        return mHead;
    };

    @Override
    public Fragment createBodyView() {
        return mDownLoadDetail;
    };

    @Override
    protected void onStart() {
        super.onStart();
        // 对头部填充数据
        setHeadState(mHead, 4);
        mHead.right_text.setText("编辑");
        mHead.mTitle.setText("我的下载");
        mHead.right_text.setTextSize(getResources().getDimension(R.dimen.dimen_15_dip));
        mHead.right_text.setOnClickListener(this);
        mHead.right_text.setTextSize(getResources().getDimension(R.dimen.dimen_15_dip));

        // The label shrinks to the 11dip dimension on devices whose manufacturer string equals the
        // first literal exactly, and on those matching either of the other two whose default
        // display is 1080 pixels wide; equals is case-sensitive, so any other spelling keeps the
        // 15dip size.
        String phoneType = Build.MANUFACTURER;

        if (phoneType.equals("Xiaomi")) {
            mHead.right_text.setTextSize(getResources().getDimension(R.dimen.dimen_11_dip));
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (phoneType.equals("HUAWEI") || phoneType.equals("OPPO")) {
            int width = wm.getDefaultDisplay().getWidth();
            if (width == 1080) {
                mHead.right_text.setTextSize(getResources().getDimension(R.dimen.dimen_11_dip));
            }
        }

        mDownLoadDetail.setGetBoolean(new MyDownLoadDetail.GetBoolean() {

            @Override
            public void getboolean(Boolean b) {
                if (b) {
                    mHead.right_text.setText("编辑");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.show_lesson_right_text) {
            // 没有下载项时不进入编辑
            if (DownloadService.getDownloadManager(getApplicationContext())
                    .getDownloadInfoListCount() == 0) {
                return;
            }
            // The label text is the only record of edit mode, so any text other than "编辑" counts
            // as editing, and the next click leaves edit mode.
            if (mHead.right_text.getText().equals("编辑")) {
                // 删除控件显示出来
                mDownLoadDetail.mbottom_LL.setVisibility(View.VISIBLE);
                Log.i("", "=============================>" + mDownLoadDetail.mbottom_LL.getVisibility());
                mHead.right_text.setText("取消");
                mDownLoadDetail.downloadListAdapter.setIsEdit(true);
            }
            else {
                mHead.right_text.setText("编辑");
                mDownLoadDetail.mbottom_LL.setVisibility(View.GONE);
                mDownLoadDetail.downloadListAdapter.setSelectNoEdit();
            }

            // Both branches change the adapter's edit state, so the rows are redrawn once here.
            mDownLoadDetail.downloadListAdapter.notifyDataSetChanged();
        }
    }

    public Head getmHead() {
        return mHead;
    }

    public void setmHead(Head mHead) {
        this.mHead = mHead;
    }

}
