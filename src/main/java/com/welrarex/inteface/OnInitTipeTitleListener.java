/*
 * Callback type delivering one TypeTitle object through its single gettype method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.TypeTitle;

/**分类标题**/
public interface OnInitTipeTitleListener {
	public void gettype(TypeTitle typeTitle);
}
