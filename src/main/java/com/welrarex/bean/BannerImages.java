/*
 * Wraps one list of Banner objects under bannerImages, with a plain getter and setter.
 */
package com.welrarex.bean;

import java.util.List;

public class BannerImages {
    private List<Banner> bannerImages ;

    public List<Banner> getBannerImages() {
        return bannerImages;
    }

    public void setBannerImages(List<Banner> bannerImages) {
        this.bannerImages = bannerImages;
    }
}
