// Small replacement for xUtils 2's HttpUtils, written for this app: real HTTP requests (HttpURLConnection) on a thread pool, callbacks on the main thread, a GET cache, file downloads.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpUtils {

    private static final int DEFAULT_CONN_TIMEOUT = 1000 * 15; // 15 s

    /**
     * Unbounded daemon pool: every request gets a thread at once, unlike xUtils, which runs only a
     * few at a time.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpUtils #" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    });

    private final int connTimeout;

    /** Cache time of this instance's GET bodies in milliseconds; 0 while not configured. */
    private long currentRequestExpiry = 0;

    public HttpUtils() {
        this(DEFAULT_CONN_TIMEOUT);
    }

    /**
     * @param connTimeout connect and read timeout, in milliseconds
     */
    public HttpUtils(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    /**
     * GET bodies fetched by this instance from now on are kept for currRequestExpiry
     * milliseconds, and a GET of this instance answers from that cache while the body is fresh.
     */
    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        this.currentRequestExpiry = currRequestExpiry;
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    /**
     * Sends the request on a worker thread. The callback (a RequestCallBack&lt;String&gt;) gets,
     * on the main thread, onStart, then onSuccess with the body for a 2xx answer, otherwise
     * onFailure.
     */
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        HttpHandler<T> handler = new HttpHandler<T>(method, url, params, null, false, false,
                connTimeout, currentRequestExpiry, callBack);
        EXECUTOR.execute(handler);
        return handler;
    }

    /**
     * Downloads url into the file target. With autoResume an existing file is continued from its
     * length (Range request); with autoRename the file takes the name the server gives it.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<File>(HttpRequest.HttpMethod.GET, url, null, target,
                autoResume, autoRename, connTimeout, 0, callback);
        EXECUTOR.execute(handler);
        return handler;
    }
}
