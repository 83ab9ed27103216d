package com.welrarex.bean;

/**
 * Reply of /api/courseStudent/watchCourse when it is not "{}". No caller reads its fields.
 */
public class Timers {
}
