/*
 * Starts the activity class `to` from the given context with an explicit Intent, adding no flags
 * or extras.
 */
package com.welrarex.interfaceentity;

import android.content.Context;
import android.content.Intent;

import com.welrarex.inteface.IScattered;

//<!-- 零散的接口，如跳转页面 -->
public class FirstScattered implements IScattered {

	@Override
	public void startActivity(Context start, Class to) {
		Intent intent = new Intent(start, to);
		start.startActivity(intent);
	}

}
