/*
 * Hosts a SpecialPushFragment as the body under a Head fragment through BaseActivity's head and
 * body hooks, then sets up the header when the screen starts.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.database.R;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.SpecialPushFragment;
import com.welrarex.util.DoubleClickExitHelper;

public class SpecialPushActivity extends BaseActivity {
	
	private DoubleClickExitHelper mDoubleClick;
	public static final String Tag = "LogInActivity";
	private SpecialPushFragment mLogin;
	private Head mHead;
	String username, password;
	private Boolean isFromPush=false;
	@Override
	protected void interfaceControlRoom() {

		// Both fragments are built here. createHeadView and createBodyView return null until this
		// has run.
		mLogin = new SpecialPushFragment();
		
		mHead = new Head();
	}
	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mLogin;
	}


	@Override
    protected void onStart() {
        super.onStart();
		// Shows the back button, sets the special-push title and hides the right-hand text. This
		// needs the Head fragment's views to exist by onStart.
		mHead.mGoback.setVisibility(View.VISIBLE);
		mHead.mTitle.setText(R.string.special_push);
		mHead.right_text.setVisibility(View.GONE);
    }
	
}
