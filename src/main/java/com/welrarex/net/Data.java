/*
 * Callback base: subclasses take a raw response string in getdata.
 */
package com.welrarex.net;

public abstract class Data {
     public abstract void getdata(String result); //解析回来的json,再传递给需要的地方
}
