// Stand-in for OkGo 3.x callback.AbsCallback, not served here: a Callback whose optional steps do
// nothing.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        // Unlike OkGo, which prints the stack trace and fails on a null response, this logs a
        // warning and skips null.
        Throwable throwable = response == null ? null : response.getException();
        if (throwable != null) Log.w("OkGo", throwable);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
