/*
 * Shows the about screen. It hides the window title, inflates the layout and registers crash
 * reporting. It then sets the header title, hides the header's right text, shows the app version,
 * and turns the two agreement links into underlined labels that open their screens through
 * ActivityJumpUtils. On restart it starts a service with the Intent held by the App object.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.application.App;
import com.welrarex.database.R;
import com.welrarex.util.ActivityJumpUtils;

/**
 * 关于我们Activity
 */
public class AboutActivity extends Activity {
    private TextView mVersionTv;
    private TextView mTvServiceAgreement;
    private TextView mTvPrivacyAgreement;
    private TextView show_lesson_title;
    private TextView show_lesson_right_text;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since the window title can't be changed once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        PgyCrashManager.register(this);
        
        findViewById(R.id.show_lesson_goback).setOnClickListener(new OnClickListener() {
   			 @Override
   			 public void onClick(View v) {
   		          finish();
   			}	
    	});
        show_lesson_title = (TextView) findViewById(R.id.show_lesson_title);
        show_lesson_right_text = (TextView) findViewById(R.id.show_lesson_right_text);
        mTvServiceAgreement = (TextView) findViewById(R.id.tv_service_agreement); // 服务协议
        mTvPrivacyAgreement = (TextView) findViewById(R.id.tv_privacy_agreement); // 隐私协议
        
       
        show_lesson_title.setText(getResources().getString(R.string.aboutus));
        show_lesson_right_text.setVisibility(View.GONE);
        mVersionTv = (TextView) findViewById(R.id.version_tv);
        mVersionTv.setText(getVersion());
  
        // setFlags replaces every existing paint flag, so only underline and anti-aliasing stay
        // set on these two labels.
        mTvServiceAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTvPrivacyAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTvServiceAgreement.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 ActivityJumpUtils.jumpUserAccountAgreementActivity(AboutActivity.this);	
			}	
       	});
       
        mTvPrivacyAgreement.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 ActivityJumpUtils.jumpPrivacyAgreementActivity(AboutActivity.this);
			}	
       	});
    }
 
 
  
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs each time the activity comes back from being stopped, so the service is started
        // again whenever the user returns to this screen.
        startService(((App) getApplication()).intents);
    }
 
 
    /**
     * 获取版本号
     */
    public String getVersion() {
        try {
          // Prefixes the installed version name with "V"; for example, versionName "2.3" gives
          // "V2.3".
          return "V"+getPackageManager().getPackageInfo(getPackageName(),
             0).versionName;
        } catch (Exception e) {
       	 e.printStackTrace();
          // If the package lookup fails, the screen shows this fixed version string.
          return "V"+"1.0.9";
        }
     }
}
