/*
 * Charset name and failure marker string shared by network code.
 */
package com.welrarex.net;

/**
 * 共同的参数
 */
public class CommonStrs {
	public final static String CHARSET = "UTF-8";
	public static final String NET_CONNECT_FAIL = "fail";
}
