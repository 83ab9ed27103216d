package com.welrarex.bean;

/**
 * One entry of BannerImages.bannerImages (/api/course/getBanners?type=2). No caller reads its
 * fields; the home screen uses BannerBean instead.
 */
public class Banner {
}
