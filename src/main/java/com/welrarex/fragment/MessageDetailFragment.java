/*
 * Shows one system message's time, hour, title and content, fetched by the student id in the login
 * preferences and the message_id extra of the host activity's intent. initView binds the four text
 * views and then calls getDataFromNet. getDataFromNet registers the reply listener and issues the
 * request, and the listener fills each view with its field or with a placeholder when the field is
 * empty. When either id is -1, no request is made and a toast is shown.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.bean.MessageDetail;
import com.welrarex.bean.SystemMessage;
import com.welrarex.database.R;
import com.welrarex.inteface.MessageDetailListener;
import com.welrarex.net.NetWork;

public class MessageDetailFragment extends BaseFragment {
    private SharedPreferences sp;
    private TextView mTimeTv, mTitleTv, mContentTv, mHoursTv;

    @Override
    protected int setResource() {
        return R.layout.fragment_message_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mTimeTv = (TextView) view.findViewById(R.id.tv_time);
        mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        mContentTv = (TextView) view.findViewById(R.id.tv_content);
        mHoursTv = (TextView) view.findViewById(R.id.tv_hours);
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        getDataFromNet();
    }

    private void getDataFromNet() {
        NetWork netWork = new NetWork();
        netWork.setMessageDetailListener(new MessageDetailListener() {

            @Override
            public void getMessageDetail(MessageDetail bean) {
                // A reply without a system message leaves all four views as the layout set them.
                SystemMessage sysMsg = bean.getSystemMessage();
                if (sysMsg != null) {
                    if (TextUtils.isEmpty(sysMsg.getCreate_time())) {
                        mTimeTv.setText("\u65f6\u95f4\uff1a\u6682\u65e0");
                        mHoursTv.setText("\u5c0f\u65f6\uff1a\u6682\u65e0");
                    } else {
                        // create_time is split by position: characters 0 to 10 go to the time view
                        // and 11 to 15 go to the hours view, so a 19-character value shows its
                        // first 11 and then 5 characters; a value shorter than 16 characters
                        // throws.
                        mTimeTv.setText(sysMsg.getCreate_time().substring(0, 11));
                        mHoursTv.setText(sysMsg.getCreate_time().substring(11, 16));
                    }
                    if (TextUtils.isEmpty(sysMsg.getTitle())) {
                        mTitleTv.setText("\u6807\u9898\uff1a\u6682\u65e0");
                    } else {
                        mTitleTv.setText(sysMsg.getTitle());
                    }
                    if (TextUtils.isEmpty(sysMsg.getContent())) {
                        mContentTv.setText("\u5185\u5bb9\uff1a\u6682\u65e0");
                    } else {
                        mContentTv.setText(sysMsg.getContent());
                    }
                }
            }
        });
        int user_id = sp.getInt("Studentid", -1);
        Intent intent = getActivity().getIntent();
        // Bundle.getInt returns 0 for a missing key, so the -1 test below only catches an explicit
        // -1.
        int message_id = intent.getExtras().getInt("message_id");
        if (user_id != -1 && message_id != -1) {

            netWork.getMessageDetail(user_id, message_id);

        } else {
            Toast.makeText(getActivity(), "\u8bf7\u91cd\u65b0\u767b\u5f55\uff01", Toast.LENGTH_LONG).show();
        }
    }
}
