/*
 * Turns numeric code strings on course records into lists of Chinese display labels. Each
 * lessocourse overload reads some of a course's type, subject domain, release cycle and time-scope
 * codes and compares each with fixed values using equals. It appends the matching label in a fixed
 * order, and a code that matches no value adds nothing. The CourseBase and FilterCourses overloads
 * build their result in the shared field type and return that field, so each call replaces the
 * list held there. The MyCourseInfo overload builds and returns a local list and leaves the field
 * alone.
 */
package com.welrarex.net;

import android.util.Log;

import com.welrarex.bean.CourseBase;
import com.welrarex.bean.CourseLesson;
import com.welrarex.bean.FilterCourses;
import com.welrarex.bean.MyCourseInfo;

import java.util.ArrayList;
import java.util.List;

public class LessonType1 {

    /**
     * Holds the list built by the most recent CourseBase or FilterCourses overload; each of those
     * calls assigns a fresh list here before filling it, so a list returned earlier is not altered
     * by a later call.
     */
    List<String> type;
    /**
     * Builds the time-scope label from the lesson, then the domain and cycle labels from the
     * course; a null argument adds nothing, but the codes inside a non-null argument must be
     * non-null because equals is called on them. For example, time scope "2", domain "5" and cycle
     * "1" give [两周内, 生态文明, 每日推出].
     */
    public List<String> lessocourse(CourseBase courseBase, CourseLesson courseLesson) {
        type = new ArrayList<>();
        if (courseLesson != null) {
            // The code can equal only one value, so at most one time-scope label is added; any
            // code outside "1" to "4" adds none.
            if (courseLesson.getTime_scope().equals("1"))//有效时间范围(一周内
            {
                type.add("一周内");
            }
            if (courseLesson.getTime_scope().equals("2"))//有效时间范围(两周内
            {
                type.add("两周内");
            }
            if (courseLesson.getTime_scope().equals("3"))//有效时间范围(一月内
            {
                type.add("一月内");
            }
            if (courseLesson.getTime_scope().equals("4"))//4: 半年内
            {
                type.add("半年内");
            }
        }
        // Domain is checked before cycle, which fixes the order of those labels in the result.
        if(courseBase!=null) {
            if (courseBase.getDomain().equals("1"))//课程分类
            {
                type.add("政治");
            }
            if (courseBase.getDomain().equals("2"))//2:经济
            {
                type.add("经济");
            }
            if (courseBase.getDomain().equals("3"))//3: 文化
            {
                type.add("文化");
            }
            if (courseBase.getDomain().equals("4"))//4: 社会
            {
                type.add("社会");
            }
            if (courseBase.getDomain().equals("5"))//5: 生态文明
            {
                type.add("生态文明");
            }
            if (courseBase.getDomain().equals("6"))//6：科技
            {
                type.add("科技");
            }
            if (courseBase.getDomain().equals("7"))//7：军事
            {
                type.add("军事");
            }
            // Cycle codes "1" to "3" map to daily, weekly and monthly release; any other code adds
            // no cycle label.
            if (courseBase.getCycle().equals("1"))//1 每日推出    2.每周推出 3.每月推出
            {
                type.add("每日推出");
            }
            if (courseBase.getCycle().equals("2"))//1 每日推出    2.每周推出 3.每月推出
            {
                type.add("每周推出");
            }
            if (courseBase.getCycle().equals("3"))//1 每日推出    2.每周推出 3.每月推出
            {
                type.add("每月推出");
            }
        }
        return type;
    }
    /**
     * Builds labels from the course's type, then its domain, then its cycle; courseBase and its
     * three codes must be non-null or equals throws NullPointerException. For example, type "3",
     * domain "7" and cycle "3" give [可视化, 军事, 每月推出] and also write an info log line.
     */
    public List<String> lessocourse(CourseBase courseBase, long getTime){
        type = new ArrayList<>();
        if (courseBase.getType().equals("1"))//课程类型 1: 视频  2: 动画  3: 可视化 4: 富媒体
        {
            type.add("视频");
        }
        if (courseBase.getType().equals("2"))//课程类型 1: 视频  2: 动画  3: 可视化 4: 富媒体
        {
            type.add("动画");
        }
        if (courseBase.getType().equals("3"))//课程类型 1: 视频  2: 动画  3: 可视化 4: 富媒体
        {
            type.add("可视化");
            Log.i("?????????????==", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        }
        if (courseBase.getType().equals("4"))//课程类型 1: 视频  2: 动画  3: 可视化 4: 富媒体
        {
            type.add("富媒体");
        }

        if (courseBase.getDomain().equals("1"))//课程分类
        {
            type.add("政治");
        }
        if (courseBase.getDomain().equals("2"))//2:经济
        {
            type.add("经济");
        }
        if (courseBase.getDomain().equals("3"))//3: 文化
        {
            type.add("文化");
        }
        if (courseBase.getDomain().equals("4"))//4: 社会
        {
            type.add("社会");

        }
        if (courseBase.getDomain().equals("5"))//5: 生态文明
        {
            type.add("生态文明");
        }
        if (courseBase.getDomain().equals("6"))//6：科技
        {
            type.add("科技");
        }
        if (courseBase.getDomain().equals("7"))//7：军事
        {
            type.add("军事");
        }
        if (courseBase.getCycle().equals("1"))//1 每日推出    2.每周推出 3.每月推出
        {
            type.add("每日推出");
        }
        if (courseBase.getCycle().equals("2"))//1 每日推出    2.每周推出 3.每月推出
        {
            type.add("每周推出");
        }
        if (courseBase.getCycle().equals("3"))//1 每日推出    2.每周推出 3.每月推出
        {
            type.add("每月推出");
        }
        return type;
    }

    /**
     * Builds only the domain and cycle labels, into a new local list; the parameter named type
     * hides the field inside this method, so neither the field nor the passed list changes. The
     * course and its CourseBase must be non-null.
     */
    public List<String> lessocourse(MyCourseInfo course, List<String> type, long getTime) {
        List<String> mTags = new ArrayList<>();

        // The same course base is fetched again for each comparison, so its domain and cycle
        // values are read repeatedly rather than once.
        if (course.getCourseBase().getDomain().equals("1"))//课程分类
        {
            mTags.add("政治");
        }
        if (course.getCourseBase().getDomain().equals("2"))//2:经济
        {
            mTags.add("经济");
        }
        if (course.getCourseBase().getDomain().equals("3"))//3: 文化
        {
            mTags.add("文化");
        }
        if (course.getCourseBase().getDomain().equals("4"))//4: 社会
        {
            mTags.add("社会");
        }
        if (course.getCourseBase().getDomain().equals("5"))//5: 生态文明
        {
            mTags.add("生态文明");
        }
        if (course.getCourseBase().getDomain().equals("6"))//6：科技
        {
            mTags.add("科技");
        }
        if (course.getCourseBase().getDomain().equals("7"))//7：军事
        {
            mTags.add("军事");
        }
        if (course.getCourseBase().getCycle().equals("1"))//1 每日推出    2.每周推出 3.每月推出
        {
            mTags.add("每日推出");
        }
        if (course.getCourseBase().getCycle().equals("2"))//1 每日推出    2.每周推出 3.每月推出
        {
            mTags.add("每周推出");
        }
        if (course.getCourseBase().getCycle().equals("3"))//1 每日推出    2.每周推出 3.每月推出
        {
            mTags.add("每月推出");
        }
        return mTags;
    }

    /**
     * Builds the fullest label set: type, domain and cycle from the course base, then time scope
     * from the lesson, in that order; getCourseBase and getCourseLesson must both return non-null
     * objects. For example, type "1", domain "2", cycle "2" and time scope "4" give [视频, 经济, 每周推出,
     * 半年内].
     */
    public List<String> lessocourse(FilterCourses courses) {
        type = new ArrayList<>();
        Log.i("?????????????==",">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        if (courses.getCourseBase().getType().equals("1"))//课程类型 1: 视频  2: 动画  3: 可视化 4: 富媒体
        {
            type.add("视频");
        }
        if (courses.getCourseBase().getType().equals("2"))//课程类型 1: 视频  2: 动画  3: 可视化 4: 富媒体
        {
            type.add("动画");
        }
        if (courses.getCourseBase().getType().equals("3"))//课程类型 1: 视频  2: 动画  3: 可视化 4: 富媒体
        {
            type.add("可视化");
        }
        if (courses.getCourseBase().getType().equals("4"))//课程类型 1: 视频  2: 动画  3: 可视化 4: 富媒体
        {
            type.add("富媒体");
        }
        if (courses.getCourseBase().getDomain().equals("1"))//课程分类
        {
            type.add("政治");
        }
        if (courses.getCourseBase().getDomain().equals("2"))//2:经济
        {
            type.add("经济");
        }
        if (courses.getCourseBase().getDomain().equals("3"))//3: 文化
        {
            type.add("文化");
        }
        if (courses.getCourseBase().getDomain().equals("4"))//4: 社会
        {
            type.add("社会");
        }
        if (courses.getCourseBase().getDomain().equals("5"))//5: 生态文明
        {
            type.add("生态文明");
        }
        if (courses.getCourseBase().getDomain().equals("6"))//6：科技
        {
            type.add("科技");
        }
        if (courses.getCourseBase().getDomain().equals("7"))//7：军事
        {
            type.add("军事");
        }
        if (courses.getCourseBase().getCycle().equals("1"))//1 每日推出    2.每周推出 3.每月推出
        {
            type.add("每日推出");
        }
        if (courses.getCourseBase().getCycle().equals("2"))//1 每日推出    2.每周推出 3.每月推出
        {
            type.add("每周推出");
        }
        if (courses.getCourseBase().getCycle().equals("3"))//1 每日推出    2.每周推出 3.每月推出
        {
            type.add("每月推出");
        }
        // Time-scope labels come last here, whereas the two-argument CourseBase and CourseLesson
        // overload puts them first.
        if (courses.getCourseLesson().getTime_scope().equals("1"))//有效时间范围(一周内
        {
            type.add("一周内");
        }
        if (courses.getCourseLesson().getTime_scope().equals("2"))//有效时间范围(两周内
        {
            type.add("两周内");
        }
        if (courses.getCourseLesson().getTime_scope().equals("3"))//有效时间范围(一月内
        {
            type.add("一月内");
        }
        if (courses.getCourseLesson().getTime_scope().equals("4"))//4: 半年内
        {
            type.add("半年内");
        }
        return type;
    }

}
