/*
 * Loads the logged-in student's system messages from the network and shows them in a two-page
 * pager, one page for messages and one for reminders. initView reads the stored student id and
 * calls getDataFromNet. The reply listener in getDataFromNet stores the reply and runs initData,
 * which splits the reply by msg_type into the two page fragments; the listener then attaches a
 * fresh adapter and returns to current_page. The header tabs and the page-change listener from
 * initOther keep current_page, the tab colours and the indicators in step with the pager. initData
 * also clears the host activity's all-read flag when any entry is unread, so the host must be
 * MyMessageActivity.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.adapter.MyFragmentPagerAdapter;
import com.welrarex.bean.Message;
import com.welrarex.database.R;
import com.welrarex.inteface.MessageCenterListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.DisabledSlideViewPager;
import com.welrarex.zhongqing.MyMessageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 *
 */

public class MessageCenter extends BaseFragment {
    /**
     * 可设置是否允许滑动的Viewpager
     * 本例中使用的是两个Fragment
     */
    public DisabledSlideViewPager mMainViewPager;
    /**
     * The two tab containers; a click on either reaches onClick, which moves the pager to page 0
     * or 1.
     */
    private RelativeLayout mRelativeLayout1, mRelativeLayout2;
    /**
     * Tab labels, each coloured red or grey, and the indicator under each, all switched by
     * onPageSelected.
     */
    private TextView mTextView1, mTextView2, indicator1, indicator2;
    /**
     * Index of the last selected page, 0 or 1; it survives new responses, so each reply reopens
     * the page the user was on.
     */
    private int current_page = 0;
    /**
     * Login preferences, read here only for the student id.
     */
    private SharedPreferences sp;
    /**
     * The two page fragments, null until the first response; after that, initData refills the same
     * two instances instead of creating new ones.
     */
    private List<Fragment> mList;
    /**
     * Raw list from the latest reply, replaced on every response before initData reads it.
     */
    private List<com.welrarex.bean.MessageCenter> mMessageCentList;

    @Override
    protected int setResource() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be loaded before getDataFromNet below, which reads the student id from these
        // preferences.
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        mMainViewPager = (DisabledSlideViewPager) view.findViewById(R.id.main_activity_viewpager);
        mRelativeLayout1 = (RelativeLayout) view.findViewById(R.id.my_class_RelativeLayout3);
        mRelativeLayout2 = (RelativeLayout) view.findViewById(R.id.my_class_RelativeLayout4);
        indicator1 = (TextView) view.findViewById(R.id.my_class_indicator_textView3);
        indicator2 = (TextView) view.findViewById(R.id.my_class_indicator_textView4);
        mTextView1 = (TextView) view.findViewById(R.id.textView3);
        mTextView2 = (TextView) view.findViewById(R.id.textView4);

        mRelativeLayout1.setOnClickListener(this);
        mRelativeLayout2.setOnClickListener(this);

        // The request is made once per view creation; nothing else in this class repeats it.
        getDataFromNet();
    }


    /**
     * 准备数据
     */
    protected void initData() {

        // Builds exactly two pages in a fixed order: index 0 is messages, index 1 is reminders.
        // onClick and onPageSelected depend on this order. Later calls fill the same two pages.
        // 这个Fragment里需要传递2个List集合
        List<com.welrarex.bean.MessageCenter> mDataList = new ArrayList<>();//消息
        List<com.welrarex.bean.MessageCenter> remindDataList = new ArrayList<>();//提醒
        // A null or empty reply leaves both lists empty, so both pages show their empty state.
        if (mMessageCentList != null && mMessageCentList.size() != 0) {
            for (int i = 0; i < mMessageCentList.size(); i++) {
                Log.i("", " mMessageCentList.get(i)=" + mMessageCentList.get(i).getSystemMessage());
                // Entries without a system message are dropped; msg_type 0 goes to messages, 1 to
                // reminders, and any other value is dropped, e.g. types 0, 1, 1, 3 give one
                // message and two reminders.
                if (mMessageCentList.get(i).getSystemMessage() != null) {
                    int msgType = mMessageCentList.get(i).getSystemMessage().getMsg_type();
                    if (msgType == 0) {
                        mDataList.add(mMessageCentList.get(i));
                    } else {
                        if (1 == msgType) {
                            remindDataList.add(mMessageCentList.get(i));
                        }
                    }
                }
            }
        }
        Message_message message_message = mList == null ? new Message_message() : (Message_message) mList.get(0);
        // Tags the page with 1 for messages and 2 for reminders; Message_message uses the tag to
        // pick the detail screen title.
        message_message.setMessage_message(1);
        message_message.setmDataList(mDataList);
        Message_message message_remind = mList == null ? new Message_message() : (Message_message) mList.get(1);
        message_remind.setMessage_message(2);
        message_remind.setmDataList(remindDataList);
        // A new list holding the same two fragments, so the adapter built in the listener always
        // receives exactly two pages.
        mList = new ArrayList<Fragment>();
        mList.add(message_message);
        mList.add(message_remind);

        // The cast throws ClassCastException unless the host activity is MyMessageActivity.
        MyMessageActivity activity = (MyMessageActivity) getActivity();
        // The scan only clears isAllRead when it finds an entry with is_read 0; it never sets the
        // flag back to true, so a true value must come from the activity.
        if (mMessageCentList != null) {
            for (int i = 0; i < mMessageCentList.size(); i++) {
                if (mMessageCentList.get(i).getIs_read() == 0) {
                    activity.isAllRead = false;
                }
            }
        }

        // Greys the header's right-side text when no unread entry cleared the flag.
        if (activity.isAllRead) {
            activity.mHead.right_text.setTextColor(Color.GRAY);
        }
    }


    private void getDataFromNet() {

        // -1 is the default for a missing Studentid and means no stored login; in that case no
        // request is made and the else branch shows a toast.
        int userId = sp.getInt("Studentid", -1);
        if (userId != -1) {

            NetWork network = new NetWork();
            network.getMessageCenter(userId);
            network.setMessageCenterListener(new MessageCenterListener() {
                @Override
                public void getMessageCenter(Message bean) {
                    // The reply can come after the user has left the screen.
                    if (getActivity() == null) {
                        return;
                    }
                    // The field is set before initData runs because initData reads this field, not
                    // a parameter.
                    mMessageCentList = bean.getSysMsg();


                    // Pages are built on the first response. Later responses hand their lists
                    // to the same pages, which the child manager keeps.
                    initData();
                    // A new adapter is attached on every response. Its pages belong to this
                    // fragment, through the child manager.
                    MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mList);
                    mMainViewPager.setAdapter(myFragmentPagerAdapter);
                    LogUtil.i("\u5f53\u524d\u663e\u793a\u7684\u9875\u9762\u662f \uff1a" + current_page);
                    //这条语句是展开消息中心界面是显示上次浏览的页面
                    mMainViewPager.setCurrentItem(current_page);
                }
            });

        } else {
            // Reached only when no student id is stored; nothing is loaded, so on a first load the
            // pager never gets an adapter.
            Toast.makeText(getActivity(), "\u8bf7\u91cd\u65b0\u767b\u9646", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    protected void initOther() {
        super.initOther();
        // Turns swiping on for the custom pager, so both swipes and tab clicks end in
        // onPageSelected.
        mMainViewPager.setPagingEnabled(true);
        mMainViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 在滑动到新的页面之后
                current_page = position;
                // Both indicators are hidden first so exactly one shows after a switch; a position
                // other than 0 or 1 leaves both hidden.
                indicator1.setVisibility(View.GONE);
                indicator2.setVisibility(View.GONE);
                LogUtil.logD(position + "");
                switch (position) {
                    case 0:
                        LogUtil.i("\u5207\u6362\u5230\u7684\u9875\u9762\u4e3a=0");
                        current_page = 0;
                        indicator1.setVisibility(View.VISIBLE);
                        // The selected tab's label turns message_red and the other
                        // title_textcolor_gray; case 1 is the mirror image.
                        mTextView1.setTextColor(getActivity().getResources().getColor(R.color.message_red));
                        mTextView2.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
                        break;
                    case 1:
                        LogUtil.i("\u5207\u6362\u5230\u7684\u9875\u9762\u4e3a=1");
                        current_page = 1;
                        indicator2.setVisibility(View.VISIBLE);
                        mTextView1.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
                        mTextView2.setTextColor(getActivity().getResources().getColor(R.color.message_red));
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // 在当前页面滑动过程中
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ViewPager状态改变时
                // (滑动开始时，滑动中，和完全停止状态中)
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tab clicks only move the pager; onPageSelected then updates current_page, the colours
        // and the indicators.
        switch (v.getId()) {
            case R.id.my_class_RelativeLayout3:
                mMainViewPager.setCurrentItem(0);
                break;
            case R.id.my_class_RelativeLayout4:
                mMainViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }

    }

    /**
     * Returns the two page fragments, or null before the first response.
     */
    public List<Fragment> getmList() {
        return mList;
    }

    /**
     * The list passed here decides which fragments initData refills; it must hold Message_message
     * instances at index 0 and 1 or the casts in initData fail.
     */
    public void setmList(List<Fragment> mList) {
        this.mList = mList;
    }

    public int getCurrent_page() {
        return current_page;
    }

    /**
     * Takes effect on the next response, when the listener passes it to setCurrentItem; the pager
     * is not moved here.
     */
    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }
}
