/*
 * Contract that combines setup on an Activity, factories for head, foot and body Fragments, show
 * and hide calls on a View, and starting an Activity by Class.
 */
package com.welrarex.inteface;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

public interface ICommon {
	/**The content shown*/
    void common(Activity activity);

    Fragment createHeadView();

    Fragment createFootView();

    Fragment createBodyView();

    void ShowView(View view);

    void HideView(View view);

    void startActivity(Class c);
}
