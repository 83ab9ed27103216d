// Small replacement for xUtils 2's HttpRequest, written for this app: only the request methods the app sends.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    private HttpRequest() {
    }

    /**
     * xUtils also has PUT, DELETE, HEAD and others.
     */
    public enum HttpMethod {
        GET, POST
    }
}
