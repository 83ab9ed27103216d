/*
 * Callback type delivering a BannerImages object through its single getBannerInfo method.
 */
package com.welrarex.inteface;

import com.welrarex.bean.BannerImages;

public interface BannerListener {
    void getBannerInfo(BannerImages bannerImages);
}
