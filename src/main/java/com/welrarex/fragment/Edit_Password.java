/*
 * Collects the old password and the new one twice. Each edit re-runs a three-field check on the
 * submit button. On submit it checks the stored student id, blank input and a mismatch, then sends
 * the passwords URL-encoded through NetWork.getEditPwdInfo. A listener gets the reply: it shows
 * the server message on failure, or closes the activity on success.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welrarex.bean.HotSearchBean;
import com.welrarex.database.R;
import com.welrarex.inteface.OnInitEditPwdResponseCompleteListener;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 修改密码：原密码、新密码、确认新密码。
 * Sends POST Api.PASSWORD_EDIT?studentId=&oldPassword=&password= through NetWork.getEditPwdInfo.
 */
public class Edit_Password extends BaseFragment {

	public EditText mOldPwd, mNewPwd, mConfirmPwd;
	public Button mSubmit;
	/**
	 * The "Login" preferences. Only Studentid is read from them here.
	 */
	private SharedPreferences sp;

	@Override
	protected int setResource() {
		return R.layout.edit_password;
	}

	@Override
	protected void initView() {
		super.initView();
		sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		mOldPwd = (EditText) view.findViewById(R.id.et_old_password);
		mNewPwd = (EditText) view.findViewById(R.id.et_new_password);
		mConfirmPwd = (EditText) view.findViewById(R.id.et_confirm_password);
		mSubmit = (Button) view.findViewById(R.id.edit_password_submit);

		// The fragment itself receives the click, and onClick routes it by view id.
		mSubmit.setOnClickListener(this);
		// One watcher serves all three fields, because any change re-runs the same check.
		mOldPwd.addTextChangedListener(mTextWatcher);
		mNewPwd.addTextChangedListener(mTextWatcher);
		mConfirmPwd.addTextChangedListener(mTextWatcher);
		// 三项都填写后才能提交
		isComplete3Argument(mOldPwd, mNewPwd, mConfirmPwd, mSubmit);
	}

	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Runs on every keystroke in any of the three fields, so the button follows the
			// current text.
			isComplete3Argument(mOldPwd, mNewPwd, mConfirmPwd, mSubmit);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public void onClick(View v) {
		// Calls BaseFragment's handler first, then reacts only to the submit button id and ignores
		// all others.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.edit_password_submit:
				editPassword();
				break;
		}
	}

	private void editPassword() {
		// -1 is the default for a missing key, meaning no login is stored. This is checked before
		// any text.
		int studentId = sp.getInt("Studentid", -1);
		// Trimming means a password made only of spaces counts as empty, and leading or trailing
		// spaces are never sent.
		String oldPwd = mOldPwd.getText().toString().trim();
		String newPwd = mNewPwd.getText().toString().trim();
		String confirmPwd = mConfirmPwd.getText().toString().trim();
		if (studentId == -1) {
			Toast.makeText(getActivity(), "请重新登陆", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("".equals(oldPwd) || "".equals(newPwd) || "".equals(confirmPwd)) {
			Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// Compares the trimmed strings, so "abc " and "abc" count as equal.
		if (!newPwd.equals(confirmPwd)) {
			Toast.makeText(getActivity(), "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
			return;
		}
		NetWork netWork = new NetWork();
		// The reply is parsed as a HotSearchBean: error_code "0" means the server took the change.
		netWork.setOnInitEditPwdResponseCompleteListener(new OnInitEditPwdResponseCompleteListener() {
			@Override
			public void getEditPwdResponse(HotSearchBean hotSearchBean) {
				// The reply can arrive after the fragment has left its activity. getActivity then
				// returns null and the reply is dropped.
				if (getActivity() == null) {
					return;
				}
				// Any code other than "0", including a missing one, shows the server's msg and
				// keeps the screen open.
				if (!"0".equals(hotSearchBean.error_code)) {
					Toast.makeText(getActivity(), hotSearchBean.msg, Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(getActivity(), "密码修改成功", Toast.LENGTH_SHORT).show();
				// On success the activity closes, which returns the user to the screen below it.
				getActivity().finish();
			}
		});
		try {
			// Encoding keeps characters in a password from breaking the query string. For example,
			// "x&y" is sent as "x%26y" and "a b" as "a+b".
			netWork.getEditPwdInfo(Api.PASSWORD_EDIT + "?" + Api.STUDENT_ID, studentId,
					"&oldPassword=" + URLEncoder.encode(oldPwd, "UTF-8")
							+ Api.PASSWORD + URLEncoder.encode(newPwd, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// The Java platform always supports UTF-8, so this branch should not run. If it did,
			// nothing would be sent and no message shown.
			e.printStackTrace();
		}
	}
}
