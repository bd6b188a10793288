package com.mideno.deliprint.yxq.http;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.customized.ApiConfigure;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.ResultBO;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class MidenoService {
    
    /**
     * msg carries the server's message or a fixed error text; data is null on every failure path
     * except postCheck's code 2, where it is the string "faild".
     */
    public interface Listener {
         void onFinish(boolean success, String msg, String data);
    }

    /**
     * Static and shared by every request, so any setting changed on it applies to all calls made
     * through this class.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    /** The body as a ResultBO, or null when it is empty or not JSON (treated as an error). */
    private static ResultBO parseResult(String result) {
        try {
            return JSON.parseObject(result, ResultBO.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Plain variant: code 1 is success, while any other code, an unparsable body or a transport
     * failure is reported as failure, with no toast.
     */
    public static  void post(final AppCompatActivity mActivity, RequestParams params, final ServiceInterface serviceInterface,
                             final Listener listener) {
        client.post(getAbsoluteUrl(serviceInterface), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                listener.onFinish(false, MyApplication.context.getString(R.string.network_error), null);
                Log.e(getAbsoluteUrl(serviceInterface) + ":result", MyApplication.context.getString(R.string.network_error));
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                // Skipping the conversion for an empty body leaves it to parseResult, which turns
                // it into the "Error" failure.
                if (!TextUtils.isEmpty(result)) {
                    result = ParamUtil.unicodeToChinese(result);
                }
                ResultBO resultBo = parseResult(result);
                if (resultBo==null) {
                    listener.onFinish(false, "Error", null);
                    return;
                }
                // Only code 1 counts as success; msg is passed on either way, data only on
                // success.
                if (resultBo.getCode()==1) {
                    listener.onFinish(true, resultBo.getMsg(), resultBo.getData());
                } else {
                    listener.onFinish(false, resultBo.getMsg(), null);
                }
            }
        });
    }

    /**
     * Like post, but it logs the raw body and involves the user: code 2 fails with data "faild",
     * which lets a caller tell it apart, any other non-1 code shows the server's msg as a toast,
     * and a transport failure toasts network_error.
     */
    public static  void postCheck(final AppCompatActivity mActivity, RequestParams params, final ServiceInterface serviceInterface,
                                  final Listener listener) {
        client.post(getAbsoluteUrl(serviceInterface), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);

                // Logged at error level before the escape conversion, so the log shows the body as
                // received.
                Log.e(getAbsoluteUrl(serviceInterface) + ":result", result);
                if (!TextUtils.isEmpty(result)) {
                    result = ParamUtil.unicodeToChinese(result);
                }
                ResultBO resultBo = parseResult(result);
                if (resultBo==null) {
                    listener.onFinish(false, "Error", null);
                    return;
                }
                if (resultBo.getCode()==1) {
                    listener.onFinish(true, resultBo.getMsg(), resultBo.getData());
                }else if (resultBo.getCode()==2) {
                    listener.onFinish(false, resultBo.getMsg(), "faild");
                }else {
                    listener.onFinish(false, resultBo.getMsg(), null);
                    ToastUtil.showShort(mActivity,resultBo.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                listener.onFinish(false, MyApplication.context.getString(R.string.network_error), null);
                Log.e(getAbsoluteUrl(serviceInterface) + ":result", MyApplication.context.getString(R.string.network_error));
                ToastUtil.showShort(mActivity,R.string.network_error);
            }
        });
    }

    /**
     * Parses inline rather than through parseResult: an empty or non-JSON body leaves resultBo
     * null and ends as "Error". Code -1 adds the acount_error toast, and transport failures are
     * neither logged nor toasted.
     */
    public static  void postWithLoding(final AppCompatActivity mActivity, RequestParams params, final ServiceInterface serviceInterface,
                                       final Listener listener) {
        // If building the URL throws, the exception is printed here and the listener is never
        // called.
        try {
            client.post(getAbsoluteUrl(serviceInterface), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = new String(responseBody);

                    Log.e(getAbsoluteUrl(serviceInterface) + ":result", result);
                    ResultBO resultBo = null;
                    if (!TextUtils.isEmpty(result)) {
                        result = ParamUtil.unicodeToChinese(result);
                        try {
                            resultBo= JSON.parseObject(result,ResultBO.class);
                        }catch (Exception e){
                            // 解析失败按错误处理
                        }

                    }
                    // Code 1 succeeds; code -1 fails with the account-error toast; any other code
                    // fails with the server's msg, and a null result fails with "Error".
                    if (resultBo!=null&&resultBo.getCode()==1) {
                        listener.onFinish(true, resultBo.getMsg(), resultBo.getData());
                    }else if (resultBo!=null&&resultBo.getCode()==-1) {
                        listener.onFinish(false, resultBo.getMsg(), null);
                        ToastUtil.showShort(mActivity,R.string.acount_error);
                    }else {
                        if(resultBo!=null){
                            listener.onFinish(false, resultBo.getMsg(), null);
                        }else{
                            listener.onFinish(false, "Error", null);
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error) {
                    listener.onFinish(false, MyApplication.context.getString(R.string.network_error), null);
                }
            });
        }catch (Exception exception){
            exception.printStackTrace();
        }

    }

    /**
     * 登陆接口访问
     * @param mActivity
     * @param params
     * @param serviceInterface
     * @param listener
     * @param lang
     */
    public static  void postforLogin(final AppCompatActivity mActivity, RequestParams params, final ServiceInterface serviceInterface,
                             final Listener listener,String lang) {
        // The lang argument goes into the URL in place of the saved language setting; the response
        // handling otherwise matches post.
        client.post(getAbsoluteUrl(serviceInterface,lang), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                listener.onFinish(false, MyApplication.context.getString(R.string.network_error), null);
                Log.e(getAbsoluteUrl(serviceInterface) + ":result", MyApplication.context.getString(R.string.network_error));
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                if (!TextUtils.isEmpty(result)) {
                    result = ParamUtil.unicodeToChinese(result);
                }
                ResultBO resultBo = parseResult(result);
                if (resultBo==null) {
                    listener.onFinish(false, "Error", null);
                    return;
                }
                if (resultBo.getCode()==1) {
                    listener.onFinish(true, resultBo.getMsg(), resultBo.getData());
                } else {
                    listener.onFinish(false, resultBo.getMsg(), null);
                }
            }
        });
    }



    /**
     * Joins the legacy API base URL, "/", model, "/", action and "?lang=" with the saved language
     * key, then appends a non-empty param prefixed with "?". Example: member and send_code with
     * key en-us give base/member/send_code?lang=en-us; with the empty params of the current
     * constants nothing more is appended.
     */
    public static String getAbsoluteUrl(ServiceInterface serviceInterface) {

        StringBuffer stringBuffer=new StringBuffer();

        stringBuffer.append(ApiConfigure.getInstance().getLegacyApiUrl()+"/"+serviceInterface.getModel()+"/"
                                    +serviceInterface.getAction()+"?lang="+
        LanguageUtil.getLanguageNoDefault(MyApplication.context).getDictKey());



        if (!TextUtils.isEmpty(serviceInterface.getParam())) {
            stringBuffer.append("?"+serviceInterface.getParam());
        }
        Log.d("httplog,","字体库URL:"+stringBuffer.toString());
        return stringBuffer.toString();
    }

    /**
     * Limits lang to two values: zh-cn when the saved key equals zh-cn exactly, and en-us for
     * every other key, including case variants such as ZH-CN, since equals is case-sensitive.
     */
    public static String getAbsoluteUrlforLogin(ServiceInterface serviceInterface) {

        StringBuffer stringBuffer=new StringBuffer();
        if(LanguageUtil.getLanguageNoDefault(MyApplication.context).getDictKey().equals("zh-cn")){
            stringBuffer.append(ApiConfigure.getInstance().getLegacyApiUrl()+"/"+serviceInterface.getModel()+"/"
                    +serviceInterface.getAction()+"?lang=zh-cn");
        }else{
            stringBuffer.append(ApiConfigure.getInstance().getLegacyApiUrl()+"/"+serviceInterface.getModel()+"/"
                    +serviceInterface.getAction()+"?lang=en-us");
        }

        if (!TextUtils.isEmpty(serviceInterface.getParam())) {
            stringBuffer.append("?"+serviceInterface.getParam());
        }
        return stringBuffer.toString();
    }


    /**
     * 得到相对基础路径的地址
     * 
     * @param lang
     *            语言
     * @return 地址字符串
     */
    public static String getAbsoluteUrl(ServiceInterface serviceInterface,String lang) {
        // lang is inserted as given, without checking or URL-encoding; postforLogin builds its
        // request URL here.
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append(ApiConfigure.getInstance().getLegacyApiUrl()+"/"+serviceInterface.getModel()+"/"+serviceInterface.getAction()+"?lang="
                +lang);
        if (!TextUtils.isEmpty(serviceInterface.getParam())) {
            stringBuffer.append("?"+serviceInterface.getParam());
        }
        Log.d("httplog,","字体库URL:"+stringBuffer.toString());
        return stringBuffer.toString();
    }

    

}
