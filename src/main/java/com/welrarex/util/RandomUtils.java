/*
 * Builds strings of random lowercase letters using one shared Random.
 */
package com.welrarex.util;

import java.util.Random;

/**
 * 随机字符串工具类
 */
public class RandomUtils {

    private static final String LOWER_CHARS = "abcdefghijklmnopqrstuvwxyz";

    private static final Random RANDOM = new Random();

    /**
     * 生成指定长度的随机小写字母字符串
     */
    public static String generateLowerString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 26 letters; a length of 0 gives an empty
            // string, and a negative length makes the StringBuilder throw.
            sb.append(LOWER_CHARS.charAt(RANDOM.nextInt(LOWER_CHARS.length())));
        }
        return sb.toString();
    }
}
