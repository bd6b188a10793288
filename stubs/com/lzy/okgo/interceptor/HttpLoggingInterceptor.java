// Stand-in for OkGo 3.x interceptor.HttpLoggingInterceptor, not served here: an OkHttp interceptor
// that logs each request and response to java.util.logging at the chosen level.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = printLevel == Level.HEADERS || printLevel == Level.BODY;
        boolean logBody = printLevel == Level.BODY;

        log("--> " + request.method() + ' ' + request.url());
        if (logHeaders) {
            log(request.headers().toString());
        }
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null && !(requestBody instanceof MultipartBody) && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            log("\tbody:" + buffer.readUtf8());
        }
        log("--> END " + request.method());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            log(response.headers().toString());
        }
        ResponseBody responseBody = response.body();
        if (logBody && responseBody != null && isText(responseBody.contentType())) {
            // Only the first 64 KB are peeked and logged, so the body stays unread for the caller;
            // the library reads the whole body into memory and rebuilds the response around those
            // bytes.
            log("\tbody:" + response.peekBody(MAX_LOGGED_BODY).string());
        }
        log("<-- END HTTP");
        return response;
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) return false;
        String subtype = mediaType.subtype().toLowerCase();
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain");
    }
}
