/*
 * Wraps one shared Qiniu UploadManager that sends files or byte arrays to a fixed zone whose host
 * comes from the app's server setting, over plain HTTP. Every upload first calls checkToken,
 * which, when no token is cached, posts the token request to the main looper and blocks the
 * calling thread until the response opens a ConditionVariable. The callback-style upload methods
 * report through Callback, while the boolean ones block until the completion handler fires and
 * clear the token on 401 or 403, so the next upload fetches a fresh one.
 */
package com.mideno.deliprint.yxq.file;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONObject;

public class UploadManagerUtil {

    public interface Callback {
        void onSuccess(String key);
        void onFailure(int code);
    }

    private static final UploadManagerUtil ourInstance = new UploadManagerUtil();
    private final UploadManager uploadManager;
    private String token;
    private boolean uploadByteResult;
    private boolean uploadFileResult;
    private final Handler handler;
    /**
     * Set only while checkToken waits; volatile so the token response, read on another thread,
     * sees the current waiter, and the handler copies it to a local before opening it because
     * checkToken nulls it afterwards.
     */
    private volatile ConditionVariable cv;

    public static UploadManagerUtil getInstance() {
        return ourInstance;
    }

    private UploadManagerUtil() {
        handler = new Handler(Looper.getMainLooper());
        // The upload host is the one server setting (host:port of ApiConfigure.getServer()).
        String host = android.net.Uri.parse(com.mideno.deliprint.yxq.customized.ApiConfigure.getServer()).getEncodedAuthority();
        uploadManager = new UploadManager(new com.qiniu.android.storage.Configuration.Builder()
                .zone(new com.qiniu.android.common.FixedZone(new String[]{host})).useHttps(false).build());
    }

    /**
     * Must be called off the main thread: the token request is posted to the main looper, so
     * blocking that thread here would keep the request from ever running. Returns false when the
     * fetch failed, since onFailure stores an empty token.
     */
    public synchronized boolean checkToken() {
        if (TextUtils.isEmpty(token)) {
            cv = new ConditionVariable();
            getToken();
            cv.block();
        }
        cv = null;
        return !TextUtils.isEmpty(token);
    }

    /**
     * On its own, as from init, it just refreshes the token in the background; no waiter is opened
     * then because cv is null.
     */
    public void getToken() {
        handler.post(() -> AsyncHelper.getInstance().getUploadToken(new ObjectResponseHandler<String>() {
            @Override
            public void onFailure(int code, String error) {
                token = "";
                ConditionVariable c = cv;
                if (c != null) {
                    c.open();
                }
            }

            @Override
            public void onSuccess(String t) {
                token = t;
                ConditionVariable c = cv;
                if (c != null) {
                    c.open();
                }
            }
        }));
    }

    public void init() {
        getToken();
    }

    public void upload(String filePath, String key, Callback callback) {
        if (checkToken()) {
            // If no token can be obtained the upload is skipped and the callback is never invoked,
            // so callers get neither onSuccess nor onFailure.
            uploadManager.put(filePath, key, this.token, (key1, info, response) -> {
                if (null != callback) {
                    if (info.isOK()) {
                        callback.onSuccess(key1);
                    } else {
                        callback.onFailure(info.statusCode);
                    }
                }
            }, null);
        }
    }

    public boolean upload_editer(byte[] data, String key, UploadOptions options) {
        if (checkToken()) {
            final ConditionVariable cv = new ConditionVariable();
            uploadByteResult = false;
            // Synchronous uploads share the result fields, so only one may be in flight at
            // a time.
            uploadManager.put(data, key, token, (key1, info, response) -> {
                if (info.isOK()) {
                    uploadByteResult = true;
                } else {
                    if (info.statusCode == 401 || info.statusCode == 403) {
                        // Clearing the token on 401 or 403 makes the next checkToken request a new
                        // one instead of reusing a rejected token.
                        token = "";
                    }
                }
                cv.open();
            }, options);
            // Waits until the completion handler has set uploadByteResult and opened cv; without a
            // token the method returns false at once.
            cv.block();
        }
        return uploadByteResult;
    }

    public void upload(File file, Callback callback) {
        if (checkToken()) {
            // The file's own name is used as the storage key, so two files with the same name map
            // to the same key.
            uploadManager.put(file, file.getName(), this.token, (key, info, response) -> {
                if (null != callback) {
                    if (info.isOK()) {
                        callback.onSuccess(key);
                    } else {
                        callback.onFailure(info.statusCode);
                    }
                }
            }, null);
        }
    }

    public void upload(byte[] data, String key, Callback callback) {
        if (checkToken()) {
            uploadManager.put(data, key, this.token, (key1, info, response) -> {
                if (null != callback) {
                    if (info.isOK()) {
                        callback.onSuccess(key1);
                    } else {
                        callback.onFailure(info.statusCode);
                    }
                }
            }, null);
        }
    }

    public boolean upload(File file) {
        if (checkToken()) {
            final ConditionVariable cv = new ConditionVariable();
            uploadFileResult = false;
            // Same blocking pattern as upload_editer, but the result goes into uploadFileResult
            // and the key is the file name.
            uploadManager.put(file, file.getName(), token, (key, info, response) -> {
                if (info.isOK()) {
                    uploadFileResult = true;
                } else {
                    if (info.statusCode == 401 || info.statusCode == 403) {
                        token = "";
                    }
                }
                cv.open();
            }, null);
            cv.block();
        }
        return uploadFileResult;
    }

    public boolean upload(byte[] data, String key) {
        if (checkToken()) {
            final ConditionVariable cv = new ConditionVariable();
            uploadByteResult = false;
            uploadManager.put(data, key, token, (key1, info, response) -> {
                if (info.isOK()) {
                    uploadByteResult = true;
                } else {
                    if (info.statusCode == 401 || info.statusCode == 403) {
                        token = "";
                    }
                }
                cv.open();
            }, null);
            if (cv != null) {
                cv.block();
            }
        }
        return uploadByteResult;
    }
}
