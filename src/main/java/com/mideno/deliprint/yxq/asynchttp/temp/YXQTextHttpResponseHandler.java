package com.mideno.deliprint.yxq.asynchttp.temp;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * A text response handler that, unlike TextHttpResponseHandler, can be bound to a given looper:
 * the body is decoded with the response charset and handed on as a String.
 */
public abstract class YXQTextHttpResponseHandler extends AsyncHttpResponseHandler {

    public YXQTextHttpResponseHandler() {
        super();
    }

    public YXQTextHttpResponseHandler(Looper looper) {
        super(looper);
    }

    public abstract void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

    public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        onSuccess(statusCode, headers, TextHttpResponseHandler.getResponseString(responseBytes, getCharset()));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
        onFailure(statusCode, headers, TextHttpResponseHandler.getResponseString(responseBytes, getCharset()), throwable);
    }
}
