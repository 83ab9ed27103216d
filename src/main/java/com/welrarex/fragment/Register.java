package com.welrarex.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.database.R;

/**
 * 注册新用户：手机号、验证码、密码。
 * The register button turns active only when all three fields are filled (isComplete3Argument).
 * The app's server offers no registration or SMS endpoint, so a filled-in form is checked and
 * the user is told that accounts are opened by the administrator.
 */
public class Register extends BaseFragment {

	public EditText mPhoneNumET, mMessageCodeET, mPasswordET;
	public TextView mRegisterTV;

	@Override
	protected int setResource() {
		return R.layout.register;
	}

	@Override
	protected void initView() {
		super.initView();
		mPhoneNumET = (EditText) view.findViewById(R.id.register_phone);
		mMessageCodeET = (EditText) view.findViewById(R.id.register_code);
		mPasswordET = (EditText) view.findViewById(R.id.register_password);
		mRegisterTV = (TextView) view.findViewById(R.id.register_submit);

		mRegisterTV.setOnClickListener(this);
		mPhoneNumET.addTextChangedListener(mTextWatcher);
		mMessageCodeET.addTextChangedListener(mTextWatcher);
		mPasswordET.addTextChangedListener(mTextWatcher);
		// This runs once at start so the button begins disabled while the fields are empty.
		isComplete3Argument(mPhoneNumET, mMessageCodeET, mPasswordET, mRegisterTV);
	}

	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			isComplete3Argument(mPhoneNumET, mMessageCodeET, mPasswordET, mRegisterTV);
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
		super.onClick(v);
		switch (v.getId()) {
			case R.id.register_submit:
				String phone = mPhoneNumET.getText().toString().trim();
				// matches() must match the whole string: "1" followed by exactly ten digits, 11
				// digits in all. For example, "12345678901" passes and "1234567890" fails.
				if (!phone.matches("1\\d{10}")) {
					Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
					break;
				}
				// Nothing is sent to the server. A valid form only ends in this notice.
				Toast.makeText(getActivity(), "暂不支持在线注册，请联系管理员开通账号", Toast.LENGTH_LONG).show();
				break;
		}
	}
}
