/*
 * Sends multipart POST requests through OkGo and hands results to callbacks, using a main-looper
 * Handler to move some replies onto the UI thread. post signs most parameters with KeyDict,
 * replaces them with the fields c, a and b, and passes the reply to analysis. analysis reads the
 * body on a new thread, decodes it with KeyDict when it carries a and b, and checks for result
 * "ok". STi uploads a picture for question search and reports through sendHandle with what 4,
 * while upLoadImage sends a file and returns its ossPathName field. The shared instance comes from
 * a holder class.
 */
package com.ixreno.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.callback.SearchQuestionCallBack;
import com.ixreno.http.AddXKWSoTiRequest;
import com.ixreno.http.AppUrl;
import com.ixreno.http.checkSearchForQuestionsRequest;
import com.ixreno.utils.KeyDict;
import com.ixreno.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;

public class HttpClient {
    //实例化单例对象
    public static HttpClient newInstance(){
        // The instance is created when the holder class is first initialized, which the JVM does
        // on first access.
        return OkHttpClientHolder.instance;
    }
    private HttpClient(){
    }
    public static class OkHttpClientHolder {
        public static HttpClient instance = new HttpClient();
    }

    /**
     * Dispatches on msg.what: 1 shows a toast and fails the callback, 3 only shows a toast, 4
     * routes a search result by arg1, and any other value, including the unset 0 that analysis
     * sends, delivers the bundle's "data" string as success.
     */
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if(what == 1){
                ToastUtils.showShort("网络不可用，请检查您的网络");
                ((HttpClientCallBack) msg.obj).onError("网络不可用，请检查您的网络");
            }else if(what == 3){
                ToastUtils.showShort("数据获取失败，请稍后重试");
            }else if(what == 4){
                // For what 4 the obj must be a SearchQuestionCallBack; for every other code except
                // 3 it must be an HttpClientCallBack, or the cast throws.
                SearchQuestionCallBack searchCallBack = (SearchQuestionCallBack) msg.obj;
                int parameter = msg.arg1;//1是寻题失败 ,0寻题成功
                String result = msg.getData().getString("data");
                String reqId = msg.getData().getString("tag");
                if(parameter == 0){//0寻题成功
                    searchCallBack.onSuccess(result);
                }else if(1 == parameter){
                    searchCallBack.onError(result);
                }
            }else{
                ((HttpClientCallBack) msg.obj).onSuccess(msg.getData().getString("data"));
            }
        }
    };

    /**
     * Fallback for responses with no content type or no charset.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Returns the content type's charset, falling back to UTF-8 when the type is null or names
     * none.
     */
    public static Charset getCharset(MediaType contentType){
        Charset charset;
        if(null != contentType){
            charset = contentType.charset(UTF8);
        }else{
            charset = UTF8;
        }
        if(null == charset)
            charset = UTF8;
        return charset;
    }


    /**
     * 随机生成
     */
    public static int getRandom(int min, int max) {
        // Result lies in [min, max): getRandom(0, 1000) scales a value below 1.0 to below 1000 and
        // truncates it, giving 0 to 999.
        return (int) (Math.random() * (max - min) + min);
    }

    /**
     * Uploads the file as the "filename" part and reports the "ossPathName" field on success; a
     * missing body, non-200 code, result other than "ok" or read error ends in onError.
     */
    public static void upLoadImage(String path,File file,HttpClientCallBack callBack){
        OkGo.<String>post(path)
                .headers("header1", "headerValue1")
                .params("filename",file)
                .execute(new AbsCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResponseBody body;
                        try {
                            // A missing raw response surfaces as a NullPointerException, reported
                            // with an empty message.
                            body = response.getRawResponse().body();
                            if(body == null){
                                callBack.onError("http error");
                                return;
                            }
                        }catch (NullPointerException e){
                            callBack.onError("");
                            return;
                        }
                        try {
                            // convertResponse returns null without reading, so the raw body stream
                            // is still unread and is parsed here instead.
                            byte[] data = com.lzy.okgo.utils.IOUtils.toByteArray(body.byteStream());
                            MediaType contentType = body.contentType();
                            String result = new String(data, getCharset(contentType));
                            String resultStr = JsonUtils.getString(result, "result");
                            int httpCode = response.code();
                            // Success needs HTTP 200 and a result field exactly "ok".
                            if(httpCode == 200 && "ok".equals(resultStr) && !StringUtils.isEmpty(resultStr)){
                                String ossPathName =  JsonUtils.getString(result,"ossPathName");
                                callBack.onSuccess(ossPathName);
                            }else{
                                callBack.onError("http error");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onError("http error");
                        } catch (Exception e1){
                            e1.printStackTrace();
                            callBack.onError("http error");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        callBack.onError("");
                    }

                    @Override
                    public String convertResponse(okhttp3.Response response) throws Throwable {
                        // Returning null leaves the raw body unconsumed for onSuccess to read.
                        return null;
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                    }
                });
    }

    /**
     * 寻题
     * @param path 寻题链接
     * @param file 文件
     */
    public void STi(File file, String path, String co_id, String id,String submit_key,SearchQuestionCallBack callBack){
        // Builds the request on a new thread and reads the reply on another; results reach the
        // callback on the main thread through sendHandle with what 4, arg1 0 for success and 1 for
        // failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpParams params = new HttpParams();
                    params.put("pic", file);
                    params.put("co_id",co_id);
                    params.put("id", id);
                    params.put("submit_key",submit_key);

                    // The later tag call, the file name, is the one that takes effect and is read
                    // back as reqId.
                    OkGo.<String>post(path)
                            .tag(this)
                            .headers("header1", "headerValue1")
                            .isMultipart(true)
                            .params(params)
                            .tag(file.getName())//请求的 tag
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ResponseBody body;
                                            String reqId;
                                            try {
                                                 // Missing parts of the raw response raise a
                                                 // NullPointerException, reported as a failure with
                                                 // empty data.
                                                 reqId = (String) response.getRawResponse().request().tag();
                                                 body = response.getRawResponse().body();
                                                if(body == null){
                                                    return;
                                                }

                                            }catch (NullPointerException e){
                                                sendHandle(4,1,callBack,"","");
                                                return;
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                return;
                                            }
                                            try {

                                                byte[] data = com.lzy.okgo.utils.IOUtils.toByteArray(body.byteStream());
                                                MediaType contentType = body.contentType();
                                                final String result = new String(data, getCharset(contentType));
                                                // The reply counts as found only when meta.status is
                                                // 0 and meta.msg is "success"; then two follow-up
                                                // requests are sent and the "data" field is passed
                                                // as both result and tag.
                                                String jsonMeta = JsonUtils.getString(result, "meta");
                                                int status = JsonUtils.getInt(jsonMeta,"status");
                                                String message=  JsonUtils.getString(jsonMeta,"msg");
                                                if(status == 0 && "success".equals(message)){
                                                    AddXKWSoTiRequest.httpRequest(result, "6");
                                                    checkSearchForQuestionsRequest.httpRequest();

                                                    String dataField =  JsonUtils.getString(result,"data");
                                                    sendHandle(4,0,callBack,dataField,dataField);
                                                }else{
                                                    // On failure the whole meta JSON and the request tag
                                                    // go to onError.
                                                    sendHandle(4,1,callBack,""+jsonMeta,reqId);
                                                }

                                            } catch (IOException e) {
                                                try{
                                                    e.printStackTrace();
                                                    sendHandle(4,1,callBack,"","");
                                                }catch (NullPointerException e1){
                                                    sendHandle(4,1,callBack,"","");
                                                    return;
                                                }catch (Exception e2){
                                                    e2.printStackTrace();
                                                    return;
                                                }

                                            } catch (Exception e1){
                                                try{
                                                    e1.printStackTrace();
                                                    sendHandle(4,1,callBack,"","");
                                                }catch (NullPointerException e2){
                                                    sendHandle(4,1,callBack,"","");
                                                    return;
                                                }catch (Exception e3){
                                                    e3.printStackTrace();
                                                    return;
                                                }
                                            }
                                        }
                                    }).start();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Transport failures report failure with empty data.
                                    sendHandle(4,1,callBack,"","");//上传图片失败
                                }

                                @Override
                                public String convertResponse(okhttp3.Response response) throws Throwable {
                                    return null;
                                }

                                @Override
                                public void downloadProgress(Progress progress) {
                                }

                                @Override
                                public void onCacheSuccess(Response<String> response) {
                                }

                                @Override
                                public void onFinish() {
                                }

                                @Override
                                public void onStart(Request<String, ? extends Request> request) {
                                }

                                @Override
                                public void uploadProgress(Progress progress) {
                                }

                            });
                }catch (Exception e){
                    // Errors while building the request are only logged.
                    String message = e.getMessage();
                    LogUtils.e(message);
                }
            }
        }).start();
    }

    /**
     * Packs a result into a Message for the main-looper handler: code becomes what, status arg1,
     * obj the callback, and show and tag are stored in the bundle as "data" and "tag".
     */
    public void sendHandle(int code,int status,Object obj,String show,String tag){
        Message message = new Message();
        message.what = code;
        message.arg1  = status;
        message.obj = obj;
        Bundle bundle = new Bundle();
        bundle.putString("data",show);
        bundle.putString("tag",tag);
        message.setData(bundle);
        handler.sendMessage(message);
    }


    /**
     * Server interaction
     */
    public void post(String url, HttpParams httpParams, HttpClientCallBack callBack) {
        // The url is resolved by AppUrl first; the control and device info URLs, one fixed host
        // prefix and the device-list add action are sent with their parameters as given, and every
        // other url is signed.
        String httpUrl = AppUrl.getHttpUrl(url);
        if(httpUrl.equals(AppUrl.getCtrlInfo)
        || httpUrl.equals(AppUrl.getDevInfo)
        || httpUrl.startsWith("http://203.0.113.10:6000")
        || httpUrl.contains("devInfo?act=addDevInfoList")){

        }else{
            // The first query pair moves into the parameters so that it is signed; only the first
            // key and the text up to the next "=" are taken, so "x?act=list" adds act=list.
            String[] split = httpUrl.split("\\?");
            if(split.length > 1){
                String[] array = split[1].split("=");
                if(array.length > 1){
                    httpParams.put(array[0],array[1]);
                }
            }


            // The parameter map is serialized to JSON and signed by KeyDict with a random number;
            // the original parameters are then replaced by the JSON, the lower-cased signature and
            // that number.
            String singMe = GsonUtils.toJson(httpParams.urlParamsMap);
            int random = getRandom(0, 1000);
            // Keeps the number within 0 to 999.
            random = random >= 1000 ? 0:random;
            String localSign = KeyDict.getInstance().encodeWithKey(singMe,random).toLowerCase();
            httpParams.clear();
            httpParams.put("c",singMe);
            httpParams.put("a",localSign);
            httpParams.put("b",random);
        }



        OkGo.<String>post(httpUrl)
                .params(httpParams)
                .isMultipart(true)
                .headers("header1", "headerValue1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // analysis only starts a thread, so this catch sees errors from
                            // starting it; later failures are reported from inside analysis.
                            analysis(response,callBack);
                        } catch (Exception e) {
                            LogUtils.e("HttpClient", "响应处理失败", e);
                            callBack.onError(e.getMessage());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The exception message is preferred; a null response, a null exception or
                        // an empty message each become "NETWORK_REQUEST_FAILED".
                        Throwable exception = response == null ? null : response.getException();
                        String message = exception == null ? "NETWORK_REQUEST_FAILED" : exception.getMessage();
                        callBack.onError(StringUtils.isEmpty(message) ? "NETWORK_REQUEST_FAILED" : message);
                    }

                    @Override
                    public String convertResponse(okhttp3.Response response) throws Throwable {
                        return null;
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                    }
                });
    }

    /**
     * 解析 服务端返回数据
     * @param response 数据
     */
    public final void analysis(Response<String> response,HttpClientCallBack callBack) {
        // Reads the raw body on a new thread; success goes through the handler with what left at
        // 0, so onSuccess runs on the main thread, while onError is called directly from this
        // worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseBody body = response.getRawResponse().body();
                if(null != body){
                    try {
                        byte[] data = com.lzy.okgo.utils.IOUtils.toByteArray(body.byteStream());
                        MediaType contentType = body.contentType();
                        String strResult = new String(data, getCharset(contentType));
                        JSONObject jsonObject = JSON.parseObject(strResult);
                        // When the reply has both a and b, the whole text is replaced by KeyDict's
                        // decoding of them, and result is read from the decoded text.
                        if(jsonObject.containsKey("b") && jsonObject.containsKey("a")){
                            String b = JsonUtils.getString(strResult,"b");
                            String c = JsonUtils.getString(strResult,"a");
                            strResult = KeyDict.getInstance().decodeWithKey(c,b);
                        }
                        String resultStr = JsonUtils.getString(strResult, "result");
                        int httpCode = response.code();
                        // Success needs HTTP 200 and result exactly "ok"; the full decoded text is
                        // delivered.
                        if(httpCode == 200 && "ok".equals(resultStr)){
                            Message message = new Message();
                            message.obj = callBack;
                            Bundle bundle = new Bundle();
                            bundle.putString("data",strResult);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }else{
                            // "fail" passes the message field when the text contains "message",
                            // "failureCode" and "failureToken" end with no callback, and any other
                            // result is passed to onError as is.
                            if("fail".equals(resultStr)){
                                if (strResult.contains("message")){
                                    String fail_message =  JsonUtils.getString(strResult,"message");
                                    callBack.onError(fail_message);
                                }else{
                                    callBack.onError(resultStr);
                                }
                            }else if("failureCode".equals(resultStr)){
                                //不回调

                            }else if("failureToken".equals(resultStr)){
                                //不回调

                            }else{
                                callBack.onError(resultStr);
                            }
                        }
                    } catch (IOException e) {
                        LogUtils.e("HttpClient", "响应读取失败", e);
                        callBack.onError(e.getMessage());
                    } catch (Exception e) {
                        LogUtils.e(e);
                        callBack.onError(e.getMessage());
                    }
                }else{
                    // A null raw body is reported as an empty error.
                    callBack.onError("");
                }
            }
        }).start();
    }
}
