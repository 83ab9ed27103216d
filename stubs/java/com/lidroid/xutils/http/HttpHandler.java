// Small replacement for xUtils 2's HttpHandler, written for this app: one request (text or file download) run on a worker thread, its callbacks posted to the main thread, cancellable.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs as a plain Runnable with its own constructor of method, URL, params, target and options,
 * unlike xUtils's HttpHandler, which is an asynchronous task built from an Apache HttpClient, its
 * context, a charset and the callback.
 */
public class HttpHandler<T> implements Runnable {

    /**
     * No state is ever tracked with these values here, and there is no getState(); xUtils's
     * HttpHandler keeps the current state and returns it from getState().
     */
    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
    }

    /** Minimum time between two onLoading calls of a download, in milliseconds. */
    private static final long LOADING_RATE = 1000;

    /**
     * GET bodies by URL, shared by every HttpUtils of the process: {body, expiry time, application}. The time is
     * the app's clock (SystemClock, which the host moves); an entry holds only for the application that fetched
     * it (under Robolectric each test has its own and its clock starts over, while a late answer may still come).
     */
    private static final Map<String, Object[]> HTTP_CACHE = new ConcurrentHashMap<String, Object[]>();

    private static Handler mainHandler;

    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final String target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final int timeout;
    private final long cacheExpiry;
    private final RequestCallBack<T> callback;

    private volatile boolean cancelled = false;

    /**
     * Used by HttpUtils. target is null for a text request; otherwise the body is written to
     * that file. cacheExpiry is the configured cache time in milliseconds (0: no cache).
     */
    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, String target,
                       boolean autoResume, boolean autoRename, int timeout, long cacheExpiry,
                       RequestCallBack<T> callback) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.timeout = timeout;
        this.cacheExpiry = cacheExpiry;
        this.callback = callback;
    }

    public RequestCallBack<T> getRequestCallBack() {
        return callback;
    }

    /**
     * Stops the request (a running download stops at its next block and its file keeps what
     * was written) and calls onCancelled; no other callback of this request follows.
     */
    public void cancel() {
        cancelled = true;
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onCancelled();
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onCancelled();
                }
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (cancelled) {
            return;
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        try {
            final ResponseInfo<T> responseInfo = (ResponseInfo<T>) (target == null ? sendText() : download());
            if (cancelled) {
                return;
            }
            deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(responseInfo);
                }
            });
        } catch (HttpException e) {
            fail(e);
        } catch (IOException e) {
            // An IOException fails the request at once, while xUtils's HttpHandler first asks its
            // retry handler and may send the request again.
            fail(new HttpException(e));
        } catch (RuntimeException e) {
            fail(new HttpException(e));
        }
    }

    private void fail(final HttpException error) {
        if (cancelled) {
            return;
        }
        final String msg = error.getCause() != null ? error.getCause().getMessage() : error.getMessage();
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error, msg);
            }
        });
    }

    private ResponseInfo<String> sendText() throws IOException, HttpException {
        boolean useCache = method == HttpRequest.HttpMethod.GET && cacheExpiry > 0;
        if (useCache) {
            Object[] cached = HTTP_CACHE.get(url);
            if (cached != null) {
                if (android.os.SystemClock.elapsedRealtime() < (Long) cached[1] && cached[2] == android.app.ActivityThread.currentApplication()) {
                    return new ResponseInfo<String>((String) cached[0], HttpURLConnection.HTTP_OK);
                }
                HTTP_CACHE.remove(url);
            }
        }
        HttpURLConnection conn = open();
        try {
            if (method == HttpRequest.HttpMethod.POST) {
                byte[] body = (params == null ? "" : params.toFormBody()).getBytes("UTF-8");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new HttpException(code, conn.getResponseMessage());
            }
            String result = readText(conn);
            if (useCache) {
                HTTP_CACHE.put(url, new Object[]{result, android.os.SystemClock.elapsedRealtime() + cacheExpiry,
                        android.app.ActivityThread.currentApplication()});
            }
            return new ResponseInfo<String>(result, code);
        } finally {
            conn.disconnect();
        }
    }

    private ResponseInfo<File> download() throws IOException, HttpException {
        File file = new File(target);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long start = autoResume && file.exists() ? file.length() : 0;
        HttpURLConnection conn = open();
        try {
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            if (code == 416 && autoResume) {
                throw new HttpException(code, "maybe the file has downloaded completely");
            }
            if (code < 200 || code >= 300) {
                throw new HttpException(code, conn.getResponseMessage());
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                // the server sent the whole file: start it again
                start = 0;
            }
            long length = conn.getContentLength();
            long total = length < 0 ? -1 : start + length;
            long current = start;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, start > 0);
            try {
                postLoading(total, current);
                long lastPost = System.currentTimeMillis();
                byte[] buffer = new byte[8192];
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    // The interval is fixed at one second here; xUtils takes it from the
                    // callback's rate.
                    if (now - lastPost >= LOADING_RATE) {
                        lastPost = now;
                        postLoading(total, current);
                    }
                }
                if (cancelled) {
                    return null;
                }
                postLoading(total < 0 ? current : total, current);
            } finally {
                out.close();
                in.close();
            }
            File result = file;
            if (autoRename) {
                String name = getFileName(conn.getHeaderField("Content-Disposition"));
                if (name != null) {
                    File renamed = new File(file.getParentFile(), name);
                    while (renamed.exists()) {
                        renamed = new File(file.getParentFile(), System.currentTimeMillis() + name);
                    }
                    if (file.renameTo(renamed)) {
                        result = renamed;
                    }
                }
            }
            return new ResponseInfo<File>(result, code);
        } finally {
            conn.disconnect();
        }
    }

    private HttpURLConnection open() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setUseCaches(false);
        return conn;
    }

    private static String readText(HttpURLConnection conn) throws IOException {
        String charset = "UTF-8";
        String contentType = conn.getContentType();
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    charset = part.substring("charset=".length()).replace("\"", "").trim();
                }
            }
        }
        InputStream in = conn.getInputStream();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString(charset);
        } finally {
            in.close();
        }
    }

    /** The file name of a Content-Disposition header ("attachment; filename=x.mp4"), or null. */
    private static String getFileName(String disposition) {
        if (disposition == null) {
            return null;
        }
        for (String part : disposition.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("filename=")) {
                String name = part.substring("filename=".length()).replace("\"", "").trim();
                name = new File(name).getName();
                return name.length() == 0 ? null : name;
            }
        }
        return null;
    }

    private void postLoading(final long total, final long current) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(total, current, false);
            }
        });
    }

    /** Runs the callback call on the main thread, unless the request has been cancelled by then. */
    private void deliver(final Runnable call) {
        if (callback == null) {
            return;
        }
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    call.run();
                }
            }
        });
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
