// Small replacement for ConvenientBanner's CBViewHolderCreator, written for this app: makes one page holder.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
