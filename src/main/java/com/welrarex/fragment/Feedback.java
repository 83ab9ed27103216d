/*
 * Collects a suggestion and a contact string from two text fields and, when the button is tapped,
 * sends them through NetWork together with the student id saved in the "Login" preferences, then
 * shows a toast that depends on the reply string. initView must run first, since it binds the
 * fields, the preferences and the click handler that subMiteSuggestion relies on.
 */
package com.welrarex.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welrarex.database.R;
import com.welrarex.inteface.FeedbackListener;
import com.welrarex.net.NetWork;

public class Feedback extends BaseFragment {
	public EditText mSuggestion;
	public EditText mContact;
	public Button mCommitButton;
	private SharedPreferences sp;

	@Override
	protected void initView() {
		super.initView();
		sp = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
		mSuggestion = (EditText) view.findViewById(R.id.et_first);
		mContact = (EditText) view.findViewById(R.id.et_secound);
		mCommitButton = (Button) view.findViewById(R.id.feedback_submit);
		initListener();
	}

	private void initListener() {
		mCommitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				subMiteSuggestion();
			}
		});
	}

	protected void subMiteSuggestion() {
		// -1 is the fallback when no Studentid is stored, and the check below treats it as not
		// logged in.
		int studentid =  sp.getInt("Studentid", -1);
		String mCont = mSuggestion.getText().toString().trim();
		String mCont2 = mContact.getText().toString().trim();
		
		NetWork mNetWork = new NetWork();
		if (studentid != -1) {
			// Both texts are trimmed first, so input of only spaces counts as empty and nothing is
			// sent.
			if (!"".equals(mCont) && !"".equals(mCont2) ) {
				mNetWork.getFeedback(studentid,mCont,mCont2);
				mNetWork.setFeedbackListener(new FeedbackListener() {
					@Override
					public void getFeedback(String mFeedback) {
						// Only the exact reply "sucess" counts as success; any other string shows
						// the failure toast.
						if(mFeedback.equals("sucess")){
							Toast.makeText(getActivity(), "反馈成功", 0).show();
						}
						else{
							Toast.makeText(getActivity(), "反馈失败", 0).show();
						}
					}
				});
			} else {
				Toast.makeText(getActivity(), "意见或者联系方式不能为空", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getActivity(), "请重新登陆", 0).show();
		}

	}

	@Override
	protected int setResource() {
		return R.layout.feedback_fragment;
	}

}
