// Small replacement for ConvenientBanner's OnItemClickListener, written for this app: a click on a banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
