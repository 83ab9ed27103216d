/*
 * Callback type delivering one CollectionButton object through its single getCollectionBtn method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CollectionButton;

/**收藏按钮**/
public interface OnInitCollectionButtonCompleteListener {
	public void getCollectionBtn(CollectionButton collectionButton);
}
