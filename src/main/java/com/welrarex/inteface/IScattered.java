package com.welrarex.inteface;

import android.content.Context;

/**
 * Takes an explicit Context, so it can be used outside an Activity.
 */
public interface IScattered {
	/**Used for starting an Activity*/
    void startActivity(Context context,Class clss);
}
