/*
 * Builds display labels for a collected course from its type, domain and cycle codes, then adds a
 * time label chosen by how many whole days separate a given timestamp from the item's creation
 * time.
 */
package com.welrarex.net;

import android.util.Log;

import com.welrarex.bean.CollectionInf;
import com.welrarex.bean.MyCourseInfo;

import java.util.ArrayList;
import java.util.List;

public class LessonType2 {

    /**
     * The time bucket uses the truncated day count d = (getTime minus creation milliseconds) /
     * 86,400,000: 0 to 7 gives 一周内, 8 to 14 gives 两周内, 15 to 30 gives 一月内, 31 to 182 gives 半年内,
     * and anything else gives no time label. For example, 7 days 23 hours truncates to 7 and lands
     * in the week bucket, while exactly 8 days lands in two weeks.
     */
    public List<String> lessocourse(CollectionInf mTimes, List<String> mTags, long getTime) {
        List<String> type = new ArrayList<>();
        if (mTimes.getType().equals("1"))//课程类型 1: 视频  2: 动画 3: 可视化 4: 富媒体
        {
            type.add("视频");
        }
        if (mTimes.getType().equals("2"))//课程类型 1: 视频  2: 动画 3: 可视化 4: 富媒体
        {
            type.add("动画");
        }
        if (mTimes.getType().equals("3"))//课程类型 1: 视频  2: 动画 3: 可视化 4: 富媒体
        {
            type.add("可视化");
        }
        if (mTimes.getType().equals("4"))//课程类型 1: 视频  2: 动画 3: 可视化 4: 富媒体
        {
            type.add("富媒体");
        }
        if (mTimes.getDomain().equals("1"))//课程分类
        {
            type.add("政治");
        }
        if (mTimes.getDomain().equals("2"))//课程分类
        {
            type.add("经济");
        }
        if (mTimes.getDomain().equals("3"))//课程分类
        {
            type.add("文化");
        }
        if (mTimes.getDomain().equals("4"))//课程分类
        {
            type.add("社会");
        }
        if (mTimes.getDomain().equals("5"))//课程分类
        {
            type.add("生态文明");
        }
        if (mTimes.getDomain().equals("6"))//课程分类
        {
            type.add("科技");
        }
        if (mTimes.getDomain().equals("7"))//课程分类
        {
            type.add("军事");
        }
        if (mTimes.getCycle().equals("1"))//1 每日推出    2.每周推出 3.每月推出
        {
            type.add("每日推出");
        }
        if (mTimes.getCycle().equals("2"))////1 每日推出    2.每周推出 3.每月推出
        {
            type.add("每周推出");
        }
        if (mTimes.getCycle().equals("3"))////1 每日推出    2.每周推出 3.每月推出
        {
            type.add("每月推出");
        }
        // Logs the raw millisecond difference that the buckets below are computed from.
        Log.i("", "//////////////////============" + (getTime - mTimes.getCreateTime().getTime()));
        // Long division truncates toward zero, so a creation time less than one day after getTime
        // still yields 0 and counts as within a week. The divisor 1000*60*60*24 is 86,400,000,
        // which fits in an int.
        if ((getTime - mTimes.getCreateTime().getTime()) / (1000 * 60 * 60 * 24) >= 0 && (getTime - mTimes.getCreateTime().getTime()) / (1000 * 60 * 60 * 24) <= 7)//有效时间范围(一周内
        {
            type.add("一周内");
        }
        if ((getTime - mTimes.getCreateTime().getTime()) / (1000 * 60 * 60 * 24) > 7 && (getTime - mTimes.getCreateTime().getTime()) / (1000 * 60 * 60 * 24) <= 14)//有效时间范围(两周内
        {
            type.add("两周内");
        }
        if ((getTime - mTimes.getCreateTime().getTime()) / (1000 * 60 * 60 * 24) > 14 && (getTime - mTimes.getCreateTime().getTime()) / (1000 * 60 * 60 * 24) <= 30)//有效时间范围(一月内
        {
            type.add("一月内");
        }
        if ((getTime - mTimes.getCreateTime().getTime()) / (1000 * 60 * 60 * 24) > 30 && (getTime - mTimes.getCreateTime().getTime()) / (1000 * 60 * 60 * 24) <= 182)//半年内
        {
            type.add("半年内");
        }
        return type;
    }

    /**
     * Returns a new empty list for any arguments.
     */
    public List<String> lessocourse(MyCourseInfo mTimes1, List<String> mTags1, long pullTime) {
        List<String> type1 = new ArrayList<>();
        return type1;
    }
}
