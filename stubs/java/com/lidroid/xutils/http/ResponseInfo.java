// Small replacement for xUtils 2's ResponseInfo, written for this app: the result of a successful request and its HTTP status code.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
