/*
 * First password-recovery screen. It inflates the gotbackpassword layout through BaseFragment and
 * finds the phone-number field, the captcha field and the next button. Every text change in either
 * field hands both fields and the button to the inherited isComplete2Argument.
 */
package com.welrarex.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.welrarex.database.R;

/**找回密码第一步*/
public class GotBackPassWord extends BaseFragment{

	public EditText P_Num,CAPTCHA;
	public Button next;

	@Override
	protected int setResource() {
		
		return R.layout.gotbackpassword;
	}

	@Override
	protected void initView() {
		super.initView();
		P_Num=(EditText) view.findViewById(R.id.P_Num);
		CAPTCHA=(EditText) view.findViewById(R.id.CAPTCHA);
		next=(Button) view.findViewById(R.id.gobackpassword_next);
		
		P_Num.addTextChangedListener(mTextWatcher);
		CAPTCHA.addTextChangedListener(mTextWatcher);
	}

	/**
	 * Created as a field initializer, so it already exists when initView attaches it. One instance
	 * serves both fields.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override  
	    public void onTextChanged(CharSequence s, int start, int before, int count){ 
			// Re-runs the check with both fields and the button on each change in either field.
			isComplete2Argument(P_Num, CAPTCHA, next);
	    }  
	      
	    @Override  
	    public void beforeTextChanged(CharSequence s, int start, int count,int after){}  
	      
	    @Override  
	    public void afterTextChanged(Editable s){}  
	
	}; 
}
