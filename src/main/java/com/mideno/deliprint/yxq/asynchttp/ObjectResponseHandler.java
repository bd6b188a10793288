/*
 * Parses a text HTTP response with Gson into BaseResponse of the subclass's type argument. It
 * passes the data to onSuccess(T) when the code is 1000, and the code and message to
 * onFailure(int, String) otherwise. Only code 1002 posts a TOKEN_EXPIRE event, and only when
 * tokenExpireToLogin is true, which the no-argument constructor sets.
 */
package com.mideno.deliprint.yxq.asynchttp;

import android.text.TextUtils;
import android.util.Log;

import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class ObjectResponseHandler<T> extends TextHttpResponseHandler {

    private final Gson gson;

    private final boolean tokenExpireToLogin;

    public ObjectResponseHandler() {
        this(true);
    }

    public ObjectResponseHandler(boolean tokenExpireToLogin) {
        gson = new Gson();
        this.tokenExpireToLogin = tokenExpireToLogin;
    }

    /**
     * Requires a concrete type argument on the subclass. With new ObjectResponseHandler<Foo>(){}
     * it returns BaseResponse<Foo>.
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
            try {
                JSONObject dataobject=new JSONObject(responseString);
                // Throws when the data key is missing, so such a body ends in the catch with the
                // HTTP status code.
                Object data=dataobject.get("data");
                Log.e("AsyncHelper,","data:"+data);
                // An empty data object with code 1000 skips the typed parse; the raw BaseResponse
                // parse here only reads the code. Example: {"code":1000,"data":{}} gives
                // onSuccess(null), while {"code":5,"data":{}} goes on to the typed parse and
                // onFailure(5, message).
                if(data instanceof JSONObject && ((JSONObject) data).length() == 0
                        && gson.fromJson(responseString, BaseResponse.class).getCode() == 1000){
                    onSuccess(null);

                }else{
                    BaseResponse<T> response = gson.fromJson(responseString, getEntityClass());
                    if (response.getCode() == 1000) {
                        onSuccess(response.getData());
                    } else {
                        if (response.getCode() == 1002 && tokenExpireToLogin) {
                            EventBus.getDefault().post(new EventBusEntity("TOKEN_EXPIRE"));
                        }
                        onFailure(response.getCode(), response.getMessage());
                    }
                }


            } catch (Exception e) {
                onFailure(statusCode, "JsonSyntaxException: "+e.getMessage());
            }
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String msg);
}
