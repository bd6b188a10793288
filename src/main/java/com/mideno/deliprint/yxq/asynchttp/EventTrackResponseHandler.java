/*
 * Turns a text HTTP response into a typed callback. It checks the raw body, parses it with Gson
 * into BaseResponse of the subclass's type argument, and then calls onSuccess(T) or onFailure(int,
 * String). Success means the JSON code field equals 200, whereas the other handlers in this
 * package use 1000.
 */
package com.mideno.deliprint.yxq.asynchttp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class EventTrackResponseHandler<T> extends TextHttpResponseHandler {

    private final Gson gson;

    private final boolean tokenExpireToLogin;

    public EventTrackResponseHandler() {
        this(true);
    }

    public EventTrackResponseHandler(boolean tokenExpireToLogin) {
        gson = new Gson();
        this.tokenExpireToLogin = tokenExpireToLogin;
    }

    /**
     * Reads T from the generic superclass, so a subclass must give a concrete type argument. For
     * example, new EventTrackResponseHandler<Foo>(){} yields BaseResponse<Foo>; otherwise the
     * superclass type itself is returned.
     */
    public Type getEntityClass() {
        Type superClass = this.getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) superClass).getActualTypeArguments();
            return new ParameterizedTypeImpl(BaseResponse.class, new Type[]{types[0]});
        } else {
            return superClass;
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, throwable.getMessage());
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString){
        // An empty body or any status other than 200 is reported with the status code and a fixed
        // message, before any parsing.
        if (TextUtils.isEmpty(responseString)|| statusCode != 200) {
            onFailure(statusCode, "NullResponseException");
        } else {
            try {
                BaseResponse<T> response = gson.fromJson(responseString, getEntityClass());
                if (response.getCode() == 200) {
                    onSuccess(response.getData());
                } else {
                    onFailure(response.getCode(), response.getMessage());
                }
            } catch (Exception e) {
                // Parse errors end here with the HTTP status code. So does any exception thrown by
                // the subclass's onSuccess or onFailure inside the try.
                onFailure(statusCode, "JsonSyntaxException: "+e.getMessage());
            }
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String msg);

    private static <T> boolean isLogout(int code){
        if(code == 1001
                || code == 1002
                || code == 1009
                || code == 1008){

            return true;
        }else{
            return false;
        }
    }
}
