/*
 * Shows one collected question passed in through actionStart. It fills in the question type, date,
 * title and up to four options, highlights each option letter that appears in the answer string,
 * shows the analysis, and closes on back. onCreate must read the "data" extra into mData before
 * initView runs, because initView reads from mData for every field.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.database.R;
import com.welrarex.sxln.bean.CollectBean;

public class QuestionDetailActivity extends Activity{
    private TextView typeTv;
    private TextView dateTv;
    private TextView questionTv;
    private TextView aTv;
    private TextView bTv;
    private TextView cTv;
    private TextView dTv;
    private TextView aItemTv;
    private TextView bItemTv;
    private TextView cItemTv;
    private TextView dItemTv;
    private TextView analysisTv;
    RelativeLayout mBack;
    /**
     * The question on screen. onCreate sets it once from the "data" extra, and initView only reads
     * it.
     */
    CollectBean.DataEntity.QuestionListEntity mData;
    /**
     * Stores the entity under the "data" key, which onCreate reads back with getSerializableExtra.
     * The key must stay the same in both places, and the entity must be Serializable.
     */
    public static void actionStart(Context context, CollectBean.DataEntity.QuestionListEntity data){
        Intent i=new Intent(context, QuestionDetailActivity.class);
        i.putExtra("data",data);
        context.startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_question_detail);
        PgyCrashManager.register(this);
        // If the activity is started without this extra, mData is null and initView throws on its
        // first getter call.
        mData= (CollectBean.DataEntity.QuestionListEntity) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView(){
        mBack= (RelativeLayout) findViewById(R.id.sec_back_rv);
        typeTv= (TextView) findViewById(R.id.collect_test_type);
        dateTv= (TextView) findViewById(R.id.collect_test_date);
        questionTv= (TextView) findViewById(R.id.collect_test_content);
        aTv= (TextView) findViewById(R.id.a);
        bTv= (TextView) findViewById(R.id.b);
        cTv= (TextView) findViewById(R.id.c);
        dTv= (TextView) findViewById(R.id.d);
        aItemTv= (TextView) findViewById(R.id.collect_test_item_a);
        bItemTv= (TextView) findViewById(R.id.collect_test_item_b);
        cItemTv= (TextView) findViewById(R.id.collect_test_item_c);
        dItemTv= (TextView) findViewById(R.id.collect_test_item_d);
        analysisTv= (TextView) findViewById(R.id.collect_test_analysis);
        // Only the exact, case-sensitive value "multi_choice" shows the multiple-choice label; any
        // other type shows the single-choice label.
        typeTv.setText(mData.getType().equals("multi_choice")?"多选题":"单选题");
        // Keeps the first ten characters, so a "yyyy-MM-dd HH:mm:ss" value shows only
        // "yyyy-MM-dd". A string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        dateTv.setText(mData.getUpdated_time().substring(0,10));
        questionTv.setText(mData.getTitle());
        /**
         * 背景颜色随着正确答案变化
         */
            if (mData.getAnswer().contains("A")){

                // Each letter is tested on its own with contains, so an answer such as "AC"
                // highlights both A and C. A letter that is not in the answer keeps its layout
                // background.
                aTv.setBackgroundResource(R.drawable.bg_collect_test_choice);
            }
            if (mData.getAnswer().contains("B")){

                bTv.setBackgroundResource(R.drawable.bg_collect_test_choice);
            }
            if (mData.getAnswer().contains("C")){

                cTv.setBackgroundResource(R.drawable.bg_collect_test_choice);
            }
            if (mData.getAnswer().contains("D")){

                dTv.setBackgroundResource(R.drawable.bg_collect_test_choice);
            }

        // A count of 2 fills A and B, 3 also fills C, and 4 also fills D. Any other count leaves
        // all four option texts as the layout set them, and option rows beyond the count are not
        // hidden here.
        switch (mData.getItem_num()) {
            case 2:
                aItemTv.setText(mData.getItem1_id());
                bItemTv.setText(mData.getItem2_id());
                break;
            case 3:
                cItemTv.setText(mData.getItem3_id());
                aItemTv.setText(mData.getItem1_id());
                bItemTv.setText(mData.getItem2_id());
                break;
            case 4:
                dItemTv.setText(mData.getItem4_id());
                cItemTv.setText(mData.getItem3_id());
                aItemTv.setText(mData.getItem1_id());
                bItemTv.setText(mData.getItem2_id());
                break;
        }
        analysisTv.setText(mData.getAnalysis());
        // The back area only finishes the activity; it returns no result.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
