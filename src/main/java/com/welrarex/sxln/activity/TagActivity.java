/*
 * Shows eight fixed tag slots, fills their labels from a server tag list, preselects the tags the
 * student already has, and submits the user's choice back to the server. onCreate binds the views,
 * creates a main-thread Handler and starts two asynchronous GET requests. Their Gson-parsed
 * results are stored in mTagList and mTagData and handed to the Handler through sendMsg with the
 * UPDATE_TAG or UPDATE_SELECT code, so view changes run on the UI thread. Confirm builds a
 * comma-separated id string from the selected buttons and sends it with the student id. Skip
 * leaves without sending anything.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.activity.User_center;
import com.welrarex.database.R;
import com.welrarex.sxln.bean.TagBean;

import java.util.List;

public class TagActivity extends Activity implements View.OnClickListener {

    /**
     * Labels for tag ids 1 to 8 in order; their text comes only from server names matched by id in
     * the UPDATE_TAG branch.
     */
    private TextView tagTv1, tagTv2, tagTv3, tagTv4, tagTv5, tagTv6, tagTv7, tagTv8;
    /**
     * Toggle buttons for tag ids 1 to 8; their selected state is the only record of the user's
     * choice and is read by initData on confirm.
     */
    private ImageButton mBtnTag1, mBtnTag2, mBtnTag3, mBtnTag4, mBtnTag5, mBtnTag6, mBtnTag7, mBtnTag8;
    private TextView mTvConfirm, mTvSkip;
    /**
     * mTagList holds every tag from the tag list request, and mTagData holds the student's current
     * tags; both are written by network callbacks and read by the Handler.
     */
    private List<TagBean.DataEntity.TagListEntity> mTagList, mTagData;
    private Handler mHandle;
    /**
     * Message codes dispatched in handleMessage; UPDATE_SELECT below is the other one.
     */
    private final int UPDATE_TAG = 0;
    private final int UPDATE_SELECT = 1;
    /**
     * Comma-separated selected ids, rebuilt from scratch by initData on each confirm and left
     * empty when nothing is selected.
     */
    private String tagIds = "";
    /**
     * Read from the launching intent and passed on to HomepageSxln unchanged.
     */
    public Boolean isFromPush = false;
    /**
     * Loaded from preferences only in initData, so it is set just before pushData uses it; 0 when
     * the preference is missing.
     */
    private int studentId;
    public SharedPreferences sp;
    /**
     * 0 means continue to HomepageSxln; any other value means open User_center after a successful
     * submit and simply finish on skip.
     */
    private int startFromUserCenter = 0;

    /**
     * A Handler created with no looper argument binds to the looper of the calling thread, which
     * is the main thread when called from onCreate.
     */
    public void uiHandler() {
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Each received tag is matched by id to a fixed label. Ids outside 1 to 8 are
                    // ignored, and a repeated id overwrites the earlier name. A null list leaves
                    // the labels as they are.
                    case UPDATE_TAG:
                        if (mTagList != null) {
                            for (int i = 0; i < mTagList.size(); i++) {
                                if (mTagList.get(i).getId() == 1) {
                                    tagTv1.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 2) {
                                    tagTv2.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 3) {
                                    tagTv3.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 4) {
                                    tagTv4.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 5) {
                                    tagTv5.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 6) {
                                    tagTv6.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 7) {
                                    tagTv7.setText(mTagList.get(i).getName());
                                } else if (mTagList.get(i).getId() == 8) {
                                    tagTv8.setText(mTagList.get(i).getName());
                                }
                            }
                        }
                        break;
                    // Marks the button for each tag the student already has. It only sets
                    // selection and never clears it, so taps made before the response arrives are
                    // kept.
                    case UPDATE_SELECT:
                        if (mTagData != null) {
                            for (int i = 0; i < mTagData.size(); i++) {
                                if (mTagData.get(i).getId() == 1) {
                                    mBtnTag1.setSelected(true);
                                } else if (mTagData.get(i).getId() == 2) {
                                    mBtnTag2.setSelected(true);
                                } else if (mTagData.get(i).getId() == 3) {
                                    mBtnTag3.setSelected(true);
                                } else if (mTagData.get(i).getId() == 4) {
                                    mBtnTag4.setSelected(true);
                                } else if (mTagData.get(i).getId() == 5) {
                                    mBtnTag5.setSelected(true);
                                } else if (mTagData.get(i).getId() == 6) {
                                    mBtnTag6.setSelected(true);
                                } else if (mTagData.get(i).getId() == 7) {
                                    mBtnTag7.setSelected(true);
                                } else if (mTagData.get(i).getId() == 8) {
                                    mBtnTag8.setSelected(true);
                                }
                            }
                        }
                        break;
                }

            }
        };
    }

    /**
     * Posts a new message carrying only the code; mHandle must already have been created by
     * uiHandler.
     */
    void sendMsg(int arg) {
        Message msg = new Message();
        msg.what = arg;
        mHandle.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView installs the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tag);
        PgyCrashManager.register(this);

        // This preference file supplies studentId and receives the isFirstIn flag after a
        // successful submit.
        sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        isFromPush = intent.getBooleanExtra("action_is_from_push", false);
        // Defaults to 0 when the extra is absent, which selects the homepage path.
        startFromUserCenter = intent.getIntExtra("startFromUserCenter", 0);
        // The views must be bound before either response is handled, because the Handler writes to
        // them directly.
        initView();
        uiHandler();
        getTagList();
        getTagData();
    }


    private void initView() {
        getTagList();
        tagTv1 = (TextView) findViewById(R.id.tag_1_tv);
        tagTv2 = (TextView) findViewById(R.id.tag_2_tv);
        tagTv3 = (TextView) findViewById(R.id.tag_3_tv);
        tagTv4 = (TextView) findViewById(R.id.tag_4_tv);
        tagTv5 = (TextView) findViewById(R.id.tag_5_tv);
        tagTv6 = (TextView) findViewById(R.id.tag_6_tv);
        tagTv7 = (TextView) findViewById(R.id.tag_7_tv);
        tagTv8 = (TextView) findViewById(R.id.tag_8_tv);

        mBtnTag1 = (ImageButton) findViewById(R.id.tag_1_btn_check);
        mBtnTag2 = (ImageButton) findViewById(R.id.tag_2_btn_check);
        mBtnTag3 = (ImageButton) findViewById(R.id.tag_3_btn_check);
        mBtnTag4 = (ImageButton) findViewById(R.id.tag_4_btn_check);
        mBtnTag5 = (ImageButton) findViewById(R.id.tag_5_btn_check);
        mBtnTag6 = (ImageButton) findViewById(R.id.tag_6_btn_check);
        mBtnTag7 = (ImageButton) findViewById(R.id.tag_7_btn_check);
        mBtnTag8 = (ImageButton) findViewById(R.id.tag_8_btn_check);
        mBtnTag1.setOnClickListener(this);
        mBtnTag2.setOnClickListener(this);
        mBtnTag3.setOnClickListener(this);
        mBtnTag4.setOnClickListener(this);
        mBtnTag5.setOnClickListener(this);
        mBtnTag6.setOnClickListener(this);
        mBtnTag7.setOnClickListener(this);
        mBtnTag8.setOnClickListener(this);

        mTvConfirm = (TextView) findViewById(R.id.tag_btn_confirm);
        mTvSkip = (TextView) findViewById(R.id.tag_btn_skip);
        mTvConfirm.setOnClickListener(this);
        mTvSkip.setOnClickListener(this);
    }

    /**
     * Rebuilds tagIds from the current button states in ascending order. For example, with buttons
     * 2, 5 and 7 selected the string grows to ",2,5,7" and then becomes "2,5,7".
     */
    private void initData() {
        studentId = sp.getInt("studentId", 0);
        Log.e("xjh", studentId + "");
        tagIds = "";
        if (mBtnTag1.isSelected()) {
            tagIds += "," + 1;
            Log.e("xjh", tagIds);
        }
        if (mBtnTag2.isSelected()) {
            tagIds += "," + 2;
            Log.e("xjh", tagIds);
        }
        if (mBtnTag3.isSelected()) {
            tagIds += "," + 3;
            Log.e("xjh", tagIds);
        }
        if (mBtnTag4.isSelected()) {
            tagIds += "," + 4;
            Log.e("xjh", tagIds);
        }
        if (mBtnTag5.isSelected()) {
            tagIds += "," + 5;
            Log.e("xjh", tagIds);
        }
        if (mBtnTag6.isSelected()) {
            tagIds += "," + 6;
            Log.e("xjh", tagIds);
        }
        if (mBtnTag7.isSelected()) {
            tagIds += "," + 7;
            Log.e("xjh", tagIds);
        }
        if (mBtnTag8.isSelected()) {
            tagIds += "," + 8;
            Log.e("xjh", tagIds);
        }
        // The leading comma is stripped only when at least one id was appended, so the string
        // stays empty when no button is selected.
        if (tagIds.length() != 0) {
            tagIds = tagIds.substring(1);
        }
    }

    /**
     * Requests the student's existing tags with a 1000 ms cache expiry. A failure is ignored,
     * which leaves every button unselected.
     */
    public void getTagData() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", "http://api.tags.example/api/app/personCenter?studentId=" + sp.getInt("studentId", 0));
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "http://api.tags.example/api/app/personCenter?studentId=" + sp.getInt("studentId", 0),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        // The tags are read from data.tagList of the parsed TagBean, the same
                        // shape the tag list request uses.
                        mTagData = gson.fromJson(responseInfo.result, TagBean.class).getData().getTagList();
                        sendMsg(UPDATE_SELECT);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                    }
                });
    }

    /**
     * Requests all available tags. On success the names are stored and the labels are refreshed
     * through UPDATE_TAG; a failure leaves the labels unchanged.
     */
    public void getTagList() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.tags.example/api/app/tagList",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        mTagList = gson.fromJson(responseInfo.result, TagBean.class).getData().getTagList();
                        sendMsg(UPDATE_TAG);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                    }
                });
    }

    /**
     * Sends the selection as GET query parameters built from studentId and tagIds. Both must be
     * current, which is why onClick calls initData first.
     */
    private void pushData() {
        String url = "http://api.tags.example/api/app/addTags";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                url + "?studentId=" + studentId + "&tagIds=" + tagIds,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Toast.makeText(TagActivity.this, "定制成功！", Toast.LENGTH_SHORT).show();
                        //标记已经选择过标签
                        SharedPreferences.Editor editor = sp.edit();
                        // Records in the shared preferences that a tag choice has been submitted.
                        editor.putBoolean("isFirstIn", false);
                        editor.commit();
                        Intent intent = new Intent(TagActivity.this, HomepageSxln.class);
                        intent.putExtra("action_is_from_push", isFromPush);
                        // startFromUserCenter chooses the next screen: 0 opens HomepageSxln with
                        // the push flag, and any other value opens User_center without it.
                        if (startFromUserCenter == 0) {
                            TagActivity.this.startActivity(intent);
                        } else {
                            startActivity(new Intent(TagActivity.this, User_center.class));
                        }
                        // Finishing here removes this screen from the back stack after either
                        // navigation.
                        finish();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // The activity stays open with its selections intact, so the user can
                        // confirm again.
                        Toast.makeText(TagActivity.this, "定制失败！请检查您的网络", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each tag button flips its own selected state. Nothing is sent until confirm.
        switch (v.getId()) {
            case R.id.tag_1_btn_check:
                if (mBtnTag1.isSelected()) {
                    mBtnTag1.setSelected(false);
                } else
                    mBtnTag1.setSelected(true);
                break;
            case R.id.tag_2_btn_check:
                if (mBtnTag2.isSelected()) {
                    mBtnTag2.setSelected(false);
                } else
                    mBtnTag2.setSelected(true);
                break;
            case R.id.tag_3_btn_check:
                if (mBtnTag3.isSelected()) {
                    mBtnTag3.setSelected(false);
                } else mBtnTag3.setSelected(true);
                Log.e("xjh", "mBtnTag3.isSelected: " + mBtnTag3.isSelected());
                break;
            case R.id.tag_4_btn_check:
                if (mBtnTag4.isSelected()) {
                    mBtnTag4.setSelected(false);
                } else mBtnTag4.setSelected(true);
                Log.e("xjh", "mBtnTag4.isSelected: " + mBtnTag4.isSelected());
                break;
            case R.id.tag_5_btn_check:
                if (mBtnTag5.isSelected()) {
                    mBtnTag5.setSelected(false);
                } else mBtnTag5.setSelected(true);
                Log.e("xjh", "mBtnTag5.isSelected: " + mBtnTag5.isSelected());
                break;
            case R.id.tag_6_btn_check:
                if (mBtnTag6.isSelected()) {
                    mBtnTag6.setSelected(false);
                } else mBtnTag6.setSelected(true);
                Log.e("xjh", "mBtnTag6.isSelected: " + mBtnTag6.isSelected());
                break;
            case R.id.tag_7_btn_check:
                if (mBtnTag7.isSelected()) {
                    mBtnTag7.setSelected(false);
                } else mBtnTag7.setSelected(true);
                Log.e("xjh", "mBtnTag7.isSelected: " + mBtnTag7.isSelected());
                break;
            case R.id.tag_8_btn_check:
                if (mBtnTag8.isSelected()) {
                    mBtnTag8.setSelected(false);
                } else mBtnTag8.setSelected(true);
                Log.e("xjh", "mBtnTag8.isSelected: " + mBtnTag8.isSelected());
                break;
            // The selection is read again at the moment of confirming, and an empty result blocks
            // the request and shows a prompt instead.
            case R.id.tag_btn_confirm:
                initData();
                if (!tagIds.equals("")) {
                    pushData();
                } else {
                    Toast.makeText(this, "您需要至少选择一种标签", Toast.LENGTH_SHORT).show();
                }
                break;
            // Skip sends nothing and does not write isFirstIn. When the screen was opened from the
            // user center it only finishes, returning to the previous screen.
            case R.id.tag_btn_skip:
                if (startFromUserCenter == 0) {
                    Intent intent = new Intent(this, HomepageSxln.class);
                    intent.putExtra("action_is_from_push", isFromPush);
                    startActivity(intent);
                }
                TagActivity.this.finish();
                break;
            default:
                break;
        }
    }
}
