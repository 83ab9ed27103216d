/*
 * Shows a screen titled 精品微课 whose back arrow closes it; onCreate hides the title bar, inflates
 * the layout, registers crash reporting, then sets the title and wires the back button.
 */
package com.welrarex.sxln.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.database.R;
import com.welrarex.fragment.HomeLesson;

// 精品微课Activity
public class BoutiqueActivity extends FragmentActivity {
	private TextView mTitleTv;
	public ImageView mBackBtn;
	public HomeLesson firstFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView or the framework throws, so this
		// call has to stay ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗口特征：隐藏标题栏
		setContentView(R.layout.activity_boutique);
		PgyCrashManager.register(this);
		
		mTitleTv = (TextView)findViewById(R.id.sec_title);
		mTitleTv.setText("精品微课");
		mBackBtn = (ImageView)findViewById(R.id.sec_back);
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
}
