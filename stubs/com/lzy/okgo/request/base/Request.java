// Stand-in for OkGo 3.x request.base.Request, not served here: builds an OkHttp request from the
// URL, headers and params, runs it asynchronously (retrying failed connections retryCount times)
// and hands the outcome to the Callback on the main looper.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected int retryCount;
    protected OkHttpClient client;
    protected HttpParams params = new HttpParams();
    protected Headers.Builder headers = new Headers.Builder();

    /**
     * OkGo 3.x's constructor also adds OkGo's common headers and params and takes its cache
     * settings. This stub takes only the retry count.
     */
    public Request(String url) {
        this.url = url;
        this.retryCount = OkGo.getInstance().getRetryCount();
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R retryCount(int retryCount) {
        // A negative count becomes 0 here, where OkGo 3.x throws IllegalArgumentException.
        this.retryCount = Math.max(0, retryCount);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        final OkHttpClient httpClient = client != null ? client : OkGo.getInstance().getOkHttpClient();
        final okhttp3.Request request = generateRequest();
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                enqueue(httpClient.newCall(request), callback, delivery, 0);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            delivery.post(start);
        }
    }

    private void enqueue(Call call, final Callback<T> callback, final Handler delivery, final int attempt) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This stub retries after any IOException, where OkGo 3.x retries only after a
                // SocketTimeoutException.
                if (!call.isCanceled() && attempt < retryCount) {
                    enqueue(call.clone(), callback, delivery, attempt + 1);
                    return;
                }
                deliverError(callback, delivery, e, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    // OkGo 3.x reports this case with its own HttpException rather than an
                    // IOException.
                    deliverError(callback, delivery, new IOException("HTTP " + code + " " + response.message()), response);
                    return;
                }
                final T body;
                try {
                    body = callback.convertResponse(response);
                } catch (Throwable t) {
                    deliverError(callback, delivery, t, response);
                    return;
                }
                final Response<T> result = Response.success(body, response);
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private void deliverError(final Callback<T> callback, Handler delivery, Throwable t, okhttp3.Response raw) {
        final Response<T> result = Response.error(t, raw);
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(result);
                callback.onFinish();
            }
        });
    }
}
