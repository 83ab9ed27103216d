/*
 * Callback type delivering a List of CollectionInf items through its single getCollectionInfs
 * method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CollectionInf;

import java.util.List;

/**收藏相关信息**/
public interface OnInitCollectionInfsCompleteListener {
	public void getCollectionInfs(List<CollectionInf> collectionInf);
}
