/*
 * Parses a JSON text response into BaseResponse of the subclass's type argument and routes it to
 * onSuccess(T) or onFailure(int, String). Code 1000 counts as success, and an empty data object
 * yields onSuccess(null) without a Gson parse. Codes 1001, 1002, 1008 and 1009 also post a
 * TOKEN_EXPIRE event on the default EventBus, unless tokenExpireToLogin is false.
 */
package com.mideno.deliprint.yxq.asynchttp;

import android.os.Looper;
import android.text.TextUtils;

import com.mideno.deliprint.yxq.asynchttp.temp.YXQTextHttpResponseHandler;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class NewObjectResponseHandler<T> extends YXQTextHttpResponseHandler {

    private final Gson gson;
    
    private final boolean tokenExpireToLogin;

    public NewObjectResponseHandler() {
        this(true);
    }

    public NewObjectResponseHandler(boolean tokenExpireToLogin) {
        gson = new Gson();
        this.tokenExpireToLogin = tokenExpireToLogin;
    }
    /**
     * Hands the looper to the base class and always enables the token-expiry event.
     */
    public NewObjectResponseHandler(Looper mainLooper) {
        super(mainLooper);
        gson = new Gson();
        this.tokenExpireToLogin=true;
    }

    /**
     * Needs a concrete type argument on the subclass. For example, new
     * NewObjectResponseHandler<Foo>(){} gives BaseResponse<Foo>; otherwise the superclass type is
     * returned.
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
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (TextUtils.isEmpty(responseString)||statusCode != 200) {
            onFailure(statusCode, "NullResponseException");
        } else {
            try{
                JSONObject jsonObject = new JSONObject(responseString);
                // get throws if the data key is absent, and getInt throws if code is missing or
                // not numeric. Such bodies fall to the catch below with the HTTP status code.
                Object data = jsonObject.get("data");
                int code = jsonObject.getInt("code");
                if(code==1000){
                    // Example: {"code":1000,"data":{}} calls onSuccess(null). A non-empty object,
                    // an array or a JSON null goes through the typed Gson parse.
                    if (data instanceof JSONObject && ((JSONObject) data).length() == 0) {
                        onSuccess(null);
                    } else {
                        BaseResponse<T> response = gson.fromJson(responseString, getEntityClass());
                        onSuccess(response.getData());
                    }
                }else{
                    if (tokenExpireToLogin && (code == 1001 || code == 1002||code == 1009||code == 1008)) {
                        EventBus.getDefault().post(new EventBusEntity("TOKEN_EXPIRE"));
                    }
                    // The event is posted before the callback, and the message passed on comes
                    // from a second, typed parse of the same body.
                    BaseResponse<T> response = gson.fromJson(responseString, getEntityClass());
                    onFailure(response.getCode(),response.getMessage());
                }

            }catch (Exception e) {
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
