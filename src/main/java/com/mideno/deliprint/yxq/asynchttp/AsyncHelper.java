/*
 * Wraps the app's server API in one shared object that turns each call's arguments into a JSON,
 * form or query request and hands the caller's response handler to an AsyncHttpClient. Public
 * methods build the body, usually an org.json JSONObject and sometimes a fastjson serialization of
 * a map or bean. They pass a relative path to one of the private senders, which prefix
 * Contants.FORMAL_URL and attach per-request headers: the stored JWT token, client type, app name,
 * a fixed appVersion string and a device id. Three clients split the traffic by timeout: the
 * default for most calls, 30 seconds for multipart file uploads, and 300 seconds for text-to-image
 * generation, whose handle is kept so cancelLongClient can abort it. Event and debug uploads go to
 * a separate host with no headers, and results come back only through the handlers, since no
 * public method returns anything.
 */
package com.mideno.deliprint.yxq.asynchttp;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.customized.ApiConfigure;
import com.mideno.deliprint.yxq.account.AccountInfo;
import com.mideno.deliprint.yxq.ai.models.Text2ImageRequest;
import com.mideno.deliprint.yxq.ai.models.Text2ImageResponse;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.context.events.EventTrackingContext;
import com.mideno.deliprint.yxq.d100.Test;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.editor.bean.Emoji;
import com.mideno.deliprint.yxq.editor.bean.EmojiGroup;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.file.bean.ContinuousHistoryBean;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.bean.FolderData;
import com.mideno.deliprint.yxq.file.bean.list;
import com.mideno.deliprint.yxq.language.Language;
import com.mideno.deliprint.yxq.login.Account;
import com.mideno.deliprint.yxq.model.ExcelFile;
import com.mideno.deliprint.yxq.model.HardVersion;
import com.mideno.deliprint.yxq.model.QuerySpecialFirmwareBO;
import com.mideno.deliprint.yxq.model.bo.debug.UploadDebugEventBO;
import com.mideno.deliprint.yxq.model.bo.events.UploadEventBO;
import com.mideno.deliprint.yxq.model.bo.materials.MaterialsClassificationItemGroupBO;
import com.mideno.deliprint.yxq.sys.AppVersionInfo;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.template.bean.TemplateLabel;
import com.mideno.deliprint.yxq.template.bean.TemplateMenu;
import com.mideno.deliprint.yxq.utils.InstallSourceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance holds no per-user state. The token and device id are read again inside every sender
 * call, so a token saved to LocalCache after login goes out with the next request without
 * rebuilding anything.
 */
public class AsyncHelper {

    /**
     * Created eagerly when the class is first loaded, and the constructor is private. getInstance
     * therefore always hands out this one object, and all callers share its three clients and the
     * long-request handle.
     */
    private static final AsyncHelper ourInstance = new AsyncHelper();
    /**
     * General client, left at the library's default timeout. The plain JSON senders, the GET
     * senders, postFormData and postEvents all go through it.
     */
    private final AsyncHttpClient client;
    /**
     * Separate client for multipart uploads through postFileFormData and for postByFileClient, so
     * its 30-second timeout stays apart from ordinary calls.
     */
    private final AsyncHttpClient fileClient;
    /**
     * Only postByLongClient uses this client, so its 300-second timeout applies to the
     * text-to-image request alone.
     */
    private final AsyncHttpClient longTimeClient;

    /**
     * Handle of the most recent request sent through postByLongClient. Each new long request
     * overwrites it, so cancelLongClient reaches only the latest one. It is null before the first
     * long request and again after a cancel.
     */
    private RequestHandle longTimeRequestHandle;

    /**
     * Logging is turned off on all three clients. The level 3 set right after equals
     * android.util.Log.DEBUG and only has an effect if logging is switched back on.
     */
    private AsyncHelper() {
        client = new AsyncHttpClient();
        client.setLoggingEnabled(false);
        client.setLoggingLevel(3);

        fileClient = new AsyncHttpClient();
        fileClient.setLoggingEnabled(false);
        fileClient.setLoggingLevel(3);
        // 30 * 1000 ms is 30 seconds. AsyncHttpClient.setTimeout uses this one value for both the
        // connect and the response timeout.
        fileClient.setTimeout(30 * 1000);

        longTimeClient = new AsyncHttpClient();
        longTimeClient.setLoggingEnabled(false);
        longTimeClient.setLoggingLevel(3);
        // 300 * 1000 ms is 300 seconds, ten times the file client's limit, which leaves room for
        // server-side image generation.
        longTimeClient.setTimeout(300 * 1000);
    }

    public static AsyncHelper getInstance() {
        return ourInstance;
    }

    /**
     * Shorthand for the four-argument post with cType fixed to "Android". Most JSON endpoints in
     * this class go through it, and their replies reach an ObjectResponseHandler.
     */
    private void post(String url, HttpEntity entityData, ObjectResponseHandler responseHandler) {
        post(url, entityData, "Android", responseHandler);
    }

    /**
     * Sends the same five headers as post plus deviceModel, whose value is the caller's devices
     * string. The template-idea search and add calls pass their deviceId argument here, so that id
     * travels as a header and not in the JSON body.
     */
    private void postAdd(String devices, String url, HttpEntity entityData, ObjectResponseHandler responseHandler) {

        Log.d("AsyncHelper,", "post: url=" + url);
        // The first argument is the Android Context, left null. The entity is sent with content
        // type "application/json", so callers must already have serialized JSON into it as UTF-8
        // bytes.
        client.post(
                null,
                Contants.FORMAL_URL + url,
                new Header[]{
                        new BasicHeader("JWTToken", LocalCache.getToken()),
                        new BasicHeader("cType", "Android"),
                        new BasicHeader("appName", "lxq"),
                        new BasicHeader("deviceModel", devices),
                        new BasicHeader("appVersion", "V3.9.1(16)"),
                        new BasicHeader("deviceId", EventTrackingContext.getInstance().getAndroid()),
                },
                entityData,
                "application/json",
                responseHandler
        );
    }


    /**
     * Sends the same names and values that post passes as BasicHeader arrays, with this request
     * only (client-wide headers would override every later request's JWTToken).
     */
    private void postFormData(String url, RequestParams params, ResponseHandlerInterface responseHandler) {

        Log.d("AsyncHelper,", "post: url=" + url);
        // The RequestParams are encoded by the library, as multipart when a file has been put in
        // them. The null content type lets the library choose the matching header instead of
        // forcing JSON.
        client.post(
                null,
                Contants.FORMAL_URL + url,
                new Header[]{
                        new BasicHeader("JWTToken", LocalCache.getToken()),
                        new BasicHeader("cType", "Android"),
                        new BasicHeader("appName", "lxq"),
                        new BasicHeader("appVersion", "V3.9.1(16)"),
                        new BasicHeader("deviceId", EventTrackingContext.getInstance().getAndroid()),
                },
                params,
                null,
                responseHandler
        );
    }


    /**
     * clientType is the only header value that varies; the short overload always passes "Android".
     * Header values are read when the request is built, so a token stored between two calls
     * changes only the second one.
     */
    private void post(String url, HttpEntity entityData, String clientType, ObjectResponseHandler responseHandler) {

        Log.d("AsyncHelper,", "post: url=" + url);
        client.post(
                null,
                Contants.FORMAL_URL + url,
                new Header[]{
                        new BasicHeader("JWTToken", LocalCache.getToken()),
                        new BasicHeader("cType", clientType),
                        new BasicHeader("appName", "lxq"),
                        new BasicHeader("appVersion", "V3.9.1(16)"),
                        new BasicHeader("deviceId", EventTrackingContext.getInstance().getAndroid()),
                },
                entityData,
                "application/json",
                responseHandler
        );
    }

    /**
     * url is used exactly as given, with no FORMAL_URL prefix and a null header array, so no token
     * or device id is attached. addEvents and addDebugDate build the full address from the event
     * host themselves.
     */
    private void postEvents(String url, HttpEntity entityData, NewObjectResponseHandler responseHandler) {
        client.post(
                null,
                url,
                null,
                entityData,
                "application/json",
                responseHandler
        );
    }

    /**
     * Carries the same header names as postNew, with the device id taken from MyApplication
     * instead of EventTrackingContext. The request is sent through fileClient, so the 30-second
     * timeout applies.
     */
    private void postByFileClient(String url, HttpEntity entityData, NewObjectResponseHandler responseHandler) {
        {

            Log.d("AsyncHelper,", "post: url=" + url);
            fileClient.post(
                    null,
                    Contants.FORMAL_URL + url,
                    new Header[]{
                            new BasicHeader("JWTToken", LocalCache.getToken()),
                            new BasicHeader("cType", "Android"),
                            new BasicHeader("appVersion", "V3.9.1(16)"),
                            new BasicHeader("deviceId", MyApplication.getInstance().getAndroidID()),
                            new BasicHeader("appName", "lxq"),
                    },
                    entityData,
                    "application/json",
                    responseHandler
            );

        }
    }

    /**
     * Carries the same headers as postNew, but the request runs on longTimeClient. Its handle is
     * stored before the method returns, so cancelLongClient can stop it, as text2TattooImage
     * relies on.
     */
    private void postByLongClient(String url, HttpEntity entityData, NewObjectResponseHandler responseHandler) {
        {

            Log.d("AsyncHelper,", "post: url=" + url);
            longTimeRequestHandle = longTimeClient.post(
                    null,
                    Contants.FORMAL_URL + url,
                    new Header[]{
                            new BasicHeader("JWTToken", LocalCache.getToken()),
                            new BasicHeader("cType", "Android"),
                            new BasicHeader("appVersion", "V3.9.1(16)"),
                            new BasicHeader("deviceId", MyApplication.getInstance().getAndroidID()),
                            new BasicHeader("appName", "lxq"),
                    },
                    entityData,
                    "application/json",
                    responseHandler
            );

        }
    }

    /**
     * Cancels with interruption allowed and then clears the field. A second call, or a call made
     * when no long request was ever started, therefore does nothing.
     */
    public void cancelLongClient() {
        if (longTimeRequestHandle != null) {
            longTimeRequestHandle.cancel(true);
            longTimeRequestHandle = null;
        }
    }

    /**
     * Used by the calls whose handler is a NewObjectResponseHandler, such as SMS or email login,
     * hardware version and special firmware checks. cType is fixed and the device id comes from
     * MyApplication.
     */
    private void postNew(String url, HttpEntity entityData, NewObjectResponseHandler responseHandler) {

        Log.d("AsyncHelper,", "post: url=" + url);
        client.post(
                null,
                Contants.FORMAL_URL + url,
                new Header[]{
                        new BasicHeader("JWTToken", LocalCache.getToken()),
                        new BasicHeader("cType", "Android"),
                        new BasicHeader("appVersion", "V3.9.1(16)"),
                        new BasicHeader("deviceId", MyApplication.getInstance().getAndroidID()),
                        new BasicHeader("appName", "lxq"),
                },
                entityData,
                "application/json",
                responseHandler
        );
    }

    /**
     * entityData is not sent (getUserInfo, the only caller, passes null). The same five pairs as
     * postFormData go with this request.
     */
    private void get(String url, HttpEntity entityData, ResponseHandlerInterface responseHandler) {

        Log.d("AsyncHelper,", "post: url=" + url);
        // The params slot is null, so the GET carries no query string at all.
        client.get(
                null,
                Contants.FORMAL_URL + url,
                new Header[]{
                        new BasicHeader("JWTToken", LocalCache.getToken()),
                        new BasicHeader("cType", "Android"),
                        new BasicHeader("appName", "lxq"),
                        new BasicHeader("appVersion", "V3.9.1(16)"),
                        new BasicHeader("deviceId", EventTrackingContext.getInstance().getAndroid()),
                },
                null,
                responseHandler
        );
    }

    /**
     * Works like get, except that the RequestParams become the query string of the GET.
     * getOnlineConvertEnable uses it to send its version as a query value.
     */
    private void getWithParams(String url, RequestParams params, ResponseHandlerInterface responseHandler) {

        Log.d("AsyncHelper,", "post: url=" + url);
        client.get(
                null,
                Contants.FORMAL_URL + url,
                new Header[]{
                        new BasicHeader("JWTToken", LocalCache.getToken()),
                        new BasicHeader("cType", "Android"),
                        new BasicHeader("appName", "lxq"),
                        new BasicHeader("appVersion", "V3.9.1(16)"),
                        new BasicHeader("deviceId", EventTrackingContext.getInstance().getAndroid()),
                },
                params,
                responseHandler
        );
    }

    /**
     * isNeedToken decides whether JWTToken is added at all, while the other four headers are
     * always sent. checkAIEnable passes true, so the request carries whatever token LocalCache
     * holds at that moment.
     */
    private void getNew(String url, RequestParams params, NewObjectResponseHandler responseHandler, boolean isNeedToken) {
        final List<Header> headerList = new ArrayList<>();
        if (isNeedToken) {
            headerList.add(new BasicHeader("JWTToken", LocalCache.getToken()));
        }
        headerList.add(new BasicHeader("cType", "Android"));
        headerList.add(new BasicHeader("appName", "lxq"));
        headerList.add(new BasicHeader("appVersion", "V3.9.1(16)"));
        headerList.add(new BasicHeader("deviceId", MyApplication.getInstance().getAndroidID()));
        // toArray sizes the array from the list, so it holds four or five headers depending on
        // isNeedToken.
        client.get(
                null,
                Contants.FORMAL_URL + url,
                headerList.toArray(new Header[0]),
                params,
                responseHandler
        );
    }

    /**
     * headers may be null, and both callers pass null. The five fixed name/value pairs and the
     * extra headers go with this request only, which is sent through fileClient.
     */
    private void postFileFormData(String url, RequestParams requestParams, List<BasicHeader> headers, FileResponseHandler
            responseHandler) {
        Log.d("AsyncHelper,", "post: url=" + url);
        // The fixed headers go in first and any extra ones after them. An extra header whose name
        // is already used is therefore sent as a second header and does not replace the first.
        final List<Header> headerList = new ArrayList<>();
        headerList.add(new BasicHeader("JWTToken", LocalCache.getToken()));
        headerList.add(new BasicHeader("cType", "Android"));
        headerList.add(new BasicHeader("appName", "lxq"));
        headerList.add(new BasicHeader("appVersion", "V3.9.1(16)"));
        headerList.add(new BasicHeader("deviceId", EventTrackingContext.getInstance().getAndroid()));


        if (headers != null) {
            for (BasicHeader basicHeader : headers) {
                headerList.add(basicHeader);
            }
        }

        // The params hold the file part. With a null content type the library writes the multipart
        // header, boundary included, itself.
        fileClient.post(
                null,
                Contants.FORMAL_URL + url,
                headerList.toArray(new Header[0]),
                requestParams,
                null,
                responseHandler
        );
    }

    /**
     * Sends no body (the entity is null), and the String result comes back through the handler.
     */
    public void getUploadToken(ObjectResponseHandler<String> responseHandler) {
        post(
                "beekeyjiang/commons/generalToken",
                null,
                responseHandler
        );
    }

    /**
     * Sends the file as the "file" form field through postFormData. If the file can't be opened
     * the exception is only printed, and the form is still posted without that field.
     */
    public void uploadFile(File file, ObjectResponseHandler<String> responseHandler) {
        final RequestParams params = new RequestParams();
        try {
            params.put("file", file, file.getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        postFormData(
                "beekeyjiang/cloudExcel/importExcel",
                params,
                responseHandler
        );
    }

    /**
     * The body is {"language": language}. A null language leaves the key out, because org.json's
     * put removes a name whose value is null, which gives "{}".
     */
    public void getEmojiGroupList(String language, ObjectResponseHandler<List<EmojiGroup>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("language", language);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/sticker/findStickerMenu",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * menuId is written as a JSON number, e.g. 7 gives {"menuId":7}.
     */
    public void getEmojiList(long menuId, ObjectResponseHandler<List<Emoji>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("menuId", menuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/sticker/findSticker",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Paging is fixed in the body: only page 1 with up to 100 entries is requested, and no later
     * page is asked for here.
     */
    public void getTTFList(String language, ObjectResponseHandler<PageResponse<TTF>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("language", language);
            jsonObject.put("pageIndex", 1);
            jsonObject.put("pageSize", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/font/findPageList",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Sends a GET with empty params and with the token header (isNeedToken is true). The Boolean
     * answer comes back through the handler.
     */
    public void checkAIEnable(NewObjectResponseHandler<Boolean> responseHandler) {
        getNew(
                "beekeyjiang/ai/enable/t2i",
                new RequestParams(),
                responseHandler,
                true
        );
    }

    /**
     * fastjson serializes the whole request bean into the body. The call goes through
     * postByLongClient, so it can be aborted with cancelLongClient while the image is being
     * generated.
     */
    public void text2TattooImage(Text2ImageRequest request, NewObjectResponseHandler<Text2ImageResponse> responseHandler) {
        postByLongClient(
                "beekeyjiang/ai/tattoo/t2i",
                new ByteArrayEntity(JSON.toJSONString(request).getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * fontId goes under the key "id", e.g. 12 gives {"id":12}.
     */
    public void getTTF(long fontId, ObjectResponseHandler<TTF> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", fontId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/font/findFontById",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Sends no body; the list of languages comes back through the handler.
     */
    public void getLanguageList(ObjectResponseHandler<List<Language>> responseHandler) {
        post(
                "beekeyjiang/commons/findLanguage",
                null,
                responseHandler
        );
    }

    /**
     * showInClient is always true here. Unlike the other builders, a JSONException is rethrown as
     * a RuntimeException, so in that case nothing is posted and the handler is never called.
     */
    public void getRemoteDeviceList(ObjectResponseHandler<List<RemoteDevice>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("showInClient", true);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        post(
                "beekeyjiang/deviceModel/findAllDeviceModeList",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * type goes under "codeType" and the phone number under "mobilePhone". If either value is
     * null, that key is dropped from the body.
     */
    public void getSmsCode(String type, String phoneNum, ObjectResponseHandler<String> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("codeType", type);
            jsonObject.put("mobilePhone", phoneNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/user/getSMSCode",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Goes through postNew, so the Account arrives through a NewObjectResponseHandler. Keeping the
     * returned account or token is left to the handler.
     */
    public void smsCodeLogin(String mobilePhone, String validateCode, NewObjectResponseHandler<Account> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("validateCode", validateCode);
            jsonObject.put("mobilePhone", mobilePhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postNew(
                "beekeyjiang/user/mobileLogin",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Same flow as smsCodeLogin, with the keys "email" and "emailCode" and the loginEmail path.
     */
    public void emailCodeLogin(String email, String emailCode, NewObjectResponseHandler<Account> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("emailCode", emailCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postNew(
                "beekeyjiang/user/loginEmail",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Sends four profile strings to authorizedLogin, and any that is null is omitted from the
     * body. The Account comes back through an ObjectResponseHandler, unlike the SMS and email
     * logins.
     */
    public void authLogin(String authUserId, String nickName, String userIcon, String userGender, ObjectResponseHandler<Account> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("authUserId", authUserId);
            jsonObject.put("nickName", nickName);
            jsonObject.put("userIcon", userIcon);
            jsonObject.put("userGender", userGender);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/user/authorizedLogin",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Sends {"email": email}; the String reply arrives through the handler.
     */
    public void getEmailCode(String email, ObjectResponseHandler<String> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/user/getMailCode",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * The refresh token travels in the body, while the JWTToken header still carries the token
     * LocalCache holds at the time. Storing the returned Account is up to the handler.
     */
    public void refreshToken(String refreshToken, ObjectResponseHandler<Account> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("refreshToken", refreshToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/user/refreshToken",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Sends no body. The server can only learn which account is meant from the JWTToken header.
     */
    public void cancelAccount(ObjectResponseHandler<String> responseHandler) {
        post(
                "beekeyjiang/user/cancelAccount",
                null,
                responseHandler
        );
    }

    /**
     * Goes through get, so the request is a GET with neither body nor query values.
     */
    public void getUserInfo(ObjectResponseHandler<AccountInfo> responseHandler) {
        get(
                "beekeyjiang/user/getUserInfo",
                null,
                responseHandler
        );
    }

    /**
     * Sends all three fields in one updateUserInfo call. birthday (long) and userGender (int) are
     * written as JSON numbers.
     */
    public void updateUserInfo(String nickName, int userGender, long birthday, ObjectResponseHandler<String> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickName", nickName);
            jsonObject.put("birthday", birthday);
            jsonObject.put("userGender", userGender);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/user/updateUserInfo",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    public void updateNickName(String nickName, ObjectResponseHandler<String> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickName", nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/user/updateNickName",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Posts to the same updateUserInfo path with only userGender in the body, e.g. 1 gives
     * {"userGender":1}. The other profile keys are absent.
     */
    public void updateUserGender(int userGender, ObjectResponseHandler<String> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userGender", userGender);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/user/updateUserInfo",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Also posts to updateUserInfo, with only the birthday key, e.g. {"birthday":946684800000} for
     * that long value.
     */
    public void updateUserBirthday(long birthday, ObjectResponseHandler<String> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("birthday", birthday);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/user/updateUserInfo",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Sends the picture address under "headPortraitUrl" to its own path, separate from
     * updateUserInfo.
     */
    public void updateHeadPortraitUrl(String headPortraitUrl, ObjectResponseHandler<String> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("headPortraitUrl", headPortraitUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/user/updateHeadPortraitUrl",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * The sizeId argument is sent under the key "menuId".
     */
    public void findTemplate(long sizeId, ObjectResponseHandler<List<Template>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("menuId", sizeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/template/findTemplate",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }


    //文件处理
    //文件夹和文件
    public void getFolderFileList(long cloudFolderId, String folderName, ObjectResponseHandler<List<FileFolder>> responseHandler) {
        // Builds optional filters. parentId is added only when cloudFolderId > 0 and folderName
        // only when it is non-empty, while fileType is always 2. Example: 0 and null give
        // {"fileType":2}; 15 and "a" give parentId 15, folderName "a" and fileType 2.
        final JSONObject jsonObject = new JSONObject();
        try {
            if (cloudFolderId > 0) {
                jsonObject.put("parentId", cloudFolderId);
            }
            if (!TextUtils.isEmpty(folderName)) {
                jsonObject.put("folderName", folderName);
            }
            jsonObject.put("fileType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        post(
                "beekeyjiang/cloudFolder/getCloudFolderAndPicList",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //删除文件或文件夹
    public void deleteFolder(JSONObject jsonObject, ObjectResponseHandler<Integer> responseHandler) {

        // The caller builds the whole JSON, and this method, like the next several, only passes
        // its text on. The field names are therefore set by the caller.
        post(
                "beekeyjiang/cloudFolder/delCloudFolderOrPic",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //创建文件夹
    public void createFolder(JSONObject jsonObject, ObjectResponseHandler<FileFolder> responseHandler) {

        post(
                "beekeyjiang/cloudFolder/addCloudFolder",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //修改文件夹或文件名称
    public void reNameFileFolder(JSONObject jsonObject, ObjectResponseHandler<Integer> responseHandler) {
        post(
                "beekeyjiang/cloudFolder/updCloudFolder",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //移动文件或文件夹
    public void moveFileFolder(JSONObject jsonObject, ObjectResponseHandler<String> responseHandler) {
        post(
                "beekeyjiang/cloudFolder/moveFolderOrPic",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //保存文件
    public void saveFile(JSONObject jsonObject, ObjectResponseHandler<FileFolder> responseHandler) {
        post(
                "beekeyjiang/cloudFolder/addCloudDoc",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //重新保存文件
    public void reSaveFile(JSONObject jsonObject, ObjectResponseHandler<Integer> responseHandler) {
        post(
                "beekeyjiang/cloudFolder/updCloudDoc",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //文件夹列表
    public void getTypeList(ObjectResponseHandler<List<FileFolder>> responseHandler) {
        // The JSONObject stays empty, so the body is exactly "{}".
        final JSONObject jsonObject = new JSONObject();
        post(
                "beekeyjiang/userTemp/getTypeList",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //编辑文件夹
    public void editType(ObjectResponseHandler<List<FileFolder>> responseHandler, Object jsonObject) {
        // jsonObject is typed as Object, and the body is its toString() text. The caller must pass
        // something that prints as JSON, such as an org.json JSONObject. Note the order: handler
        // first, body second.
        post(
                "beekeyjiang/userTemp/editType",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //创建文件夹
    public void addType(ObjectResponseHandler<List<FileFolder>> responseHandler, Object jsonObject) {
        post(
                "beekeyjiang/userTemp/addType",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //获取云端列表
    public void getUserYUNList(int page, int size, long folderId, ObjectResponseHandler<ContinuousHistoryBean> responseHandler) {
        // page, size and folderId go under pageIndex, pageSize and folderId, e.g. (1, 20, 3) gives
        // {"pageIndex":1,"pageSize":20,"folderId":3}.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageIndex", page);
            jsonObject.put("pageSize", size);
            jsonObject.put("folderId", folderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/userTemp/getUserYUNList",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //获取云端文件详情
    public void getUserYunDetail(Object jsonObject, ObjectResponseHandler<list> responseHandler) {
        // The body is the toString() text of the given object, and the handler's result type is
        // the class named list.
        post(
                "beekeyjiang/userTemp/getUserYunDetail",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //保存到云端
    public void addYumTemp(Object jsonObject, ObjectResponseHandler<List<FileFolder>> responseHandler) {
        post(
                "beekeyjiang/userTemp/addYumTemp",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //删除云端文件
    public void deleteYun(int yunId, ObjectResponseHandler<Integer> responseHandler) {
        // Wraps the single id in a list so the server receives an array, e.g. 42 gives
        // {"yunIds":[42]}.
        final Map<String, List<Integer>> map = new HashMap<>();
        final List<Integer> ids = new ArrayList<>();
        ids.add(yunId);
        map.put("yunIds", ids);

        // fastjson serializes the one-entry map, so the body holds just the yunIds key.
        final String jsonStr = JSON.toJSONString(map);
        post(
                "beekeyjiang/userTemp/deleteYun",
                new ByteArrayEntity(jsonStr.getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Passes the caller's JSON text to getCloudFolderAndPicListOne unchanged.
     */
    public void getCloudFolderAndPicListOne(Object jsonObject, ObjectResponseHandler<List<FileFolder>> responseHandler) {
        post(
                "beekeyjiang/cloudFolder/getCloudFolderAndPicListOne",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Reaches the same getCloudFolderAndPicList path as getFolderFileList, but with a body the
     * caller built.
     */
    public void getCloudFolderAndPicListID(Object jsonObject, ObjectResponseHandler<List<FileFolder>> responseHandler) {
        post(
                "beekeyjiang/cloudFolder/getCloudFolderAndPicList",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }


    //用户历史
    public void addHistory(Object jsonObject, ObjectResponseHandler<List<FileFolder>> responseHandler) {
        post(
                "beekeyjiang/histroy/addHistory",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //删除历史
    public void deleteHistory(int yunId, ObjectResponseHandler<Integer> responseHandler) {
        // Same single-id array pattern as deleteYun under "historyIds", e.g. 5 gives
        // {"historyIds":[5]}.
        final Map<String, List<Integer>> map = new HashMap<>();
        final List<Integer> ids = new ArrayList<>();
        ids.add(yunId);
        map.put("historyIds", ids);

        final String jsonStr = JSON.toJSONString(map);
        // Logs the serialized body under the tag "cloud," before posting it.
        Log.d("cloud,", "historyJson:" + jsonStr);
        post(
                "beekeyjiang/histroy/deleteHistory",
                new ByteArrayEntity(jsonStr.getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //获取历史
    public void getUserHistoryDetail(ObjectResponseHandler<List<FileFolder>> responseHandler, int historyId) {
        // The handler comes first and historyId second. historyId is sent as {"historyId": n}.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("historyId", historyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/histroy/getUserHistoryDetail",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    //获取历史列表
    public void getUserHistoryList(int page, int size, int type, ObjectResponseHandler<ContinuousHistoryBean> responseHandler) {
        // page, size and type go under pageIndex, pageSize and type.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageIndex", page);
            jsonObject.put("pageSize", size);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/histroy/getUserHistoryList",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * The id is a String, so it goes out as a JSON string, e.g. "9" gives {"id":"9"}, not a
     * number.
     */
    public void deleteExcel(String id, ObjectResponseHandler<String> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/cloudExcel/delCloudExcelById",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * ids is one string sent as-is under "ids". Any joining of several ids into that string must
     * already be done by the caller.
     */
    public void deleteExcels(String ids, ObjectResponseHandler<String> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/cloudExcel/delCloudExcelByIds",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * The body is fixed: an empty fileName, page 1 and a page size of 1000. One call therefore
     * asks for at most 1000 files.
     */
    public void getExcelList(ObjectResponseHandler<PageResponse<ExcelFile>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileName", "");
            jsonObject.put("pageIndex", 1);
            jsonObject.put("pageSize", 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/cloudExcel/findPageList",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );

    }

    /**
     * fileId goes under "id". The rows come back as a list of string arrays.
     */
    public void getExcelData(long fileId, ObjectResponseHandler<List<String[]>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", fileId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/cloudExcel/findContentById",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * The version is sent twice: as the appVersion header and as the appVersion query value on the
     * GET.
     */
    public void getOnlineConvertEnable(NewObjectResponseHandler<Boolean> responseHandler) {
        final RequestParams params = new RequestParams();
        params.put("appVersion", "V3.9.1(16)");
        getWithParams(
                "beekeyjiang/document/enable",
                params,
                responseHandler
        );
    }

    @Deprecated
    public void convert2pdf(File file, String sufFix, FileResponseHandler responseHandler) {
        final RequestParams params = new RequestParams();

        try {
            // RequestParams.put(key, file, contentType, customFileName) gets sufFix in the
            // content-type slot and the file's own name as the part name.
            params.put("file", file, sufFix, file.getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        postFileFormData(
                "beekeyjiang/document/file2pdf",
                params,
                null,
                responseHandler
        );
    }

    /**
     * type is appended to the path as given, e.g. "docx" gives ".../file2pdfByType/docx". It is
     * not encoded, so it has to be a plain path segment.
     */
    public void convertFile2pdf(File file, String fileName, String type, FileResponseHandler responseHandler) {
        final RequestParams params = new RequestParams();

        try {
            // fileName is the part's content type (the caller passes the file's MIME type); the
            // part keeps the file's own name. On a missing file the handler receives a failure and
            // no upload is posted.
            params.put("file", file, fileName, file.getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Reports the failure with status 0 and no headers or body, carrying the
            // FileNotFoundException, so the handler can tell it apart from a server reply.
            responseHandler.sendFailureMessage(0, null, null, e);
            return;
        }
        postFileFormData(
                "beekeyjiang/document/file2pdfByType/" + type,
                params,
                null,
                responseHandler
        );
    }

    /**
     * Any exception while building the body is swallowed, and the request goes out with whatever
     * keys were already set. The handler is a raw ObjectResponseHandler, so its result type isn't
     * fixed here.
     */
    public void getMaterialsClassification(String language, String groupKey, ObjectResponseHandler responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("language", language);
            jsonObject.put("groupKey", groupKey);
        } catch (Exception e) {
        }
        post(
                "beekeyjiang/category/selCategoryPageList",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * The third argument, named first, is sent under "categoryId" next to the paging values.
     */
    public void getMaterialsListByClassificationId(int pageIndex, int pageSize, int first, ObjectResponseHandler<PageResponse<MaterialsClassificationItemGroupBO>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("categoryId", first);
        } catch (Exception e) {
        }
        post(
                "beekeyjiang/material/selMaterialPageList",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * The full address is the event host from ApiConfigure plus "debug/upload". fastjson
     * serializes the whole BO, and postEvents adds no auth or device headers.
     */
    public void addDebugDate(UploadDebugEventBO uploadDebugEventBO, NewObjectResponseHandler<Boolean> responseHandler) {
        postEvents(
                ApiConfigure.getInstance().getEventHost() + "debug/upload",
                new ByteArrayEntity(JSON.toJSONString(uploadDebugEventBO).getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Same flow as addDebugDate, with the "event/upload" path and the event BO as the body.
     */
    public void addEvents(UploadEventBO uploadEventBO, NewObjectResponseHandler<Boolean> responseHandler) {
        postEvents(
                ApiConfigure.getInstance().getEventHost() + "event/upload",
                new ByteArrayEntity(JSON.toJSONString(uploadEventBO).getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * The keys don't match the parameter names: deviceModel is sent as "supplierName" and
     * fwVersion as "firewareVersion", spelled as the server key. The reply arrives through
     * postNew's handler.
     */
    public void getHardVersion(String deviceName, String fwVersion, String deviceModel, NewObjectResponseHandler<HardVersion> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("supplierName", deviceModel);
            jsonObject.put("firewareVersion", fwVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postNew(
                "beekeyjiang/commons/getHardVersion",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * The currentVersion argument is not sent; the call simply delegates to getLatestAppVersion.
     */
    public void getNewVersion(String currentVersion, ObjectResponseHandler<AppVersionInfo> responseHandler) {
        getLatestAppVersion(responseHandler);
    }

    /**
     * Sends the fixed platform "Android" and the store type that InstallSourceUtil reports for the
     * application context. This lets the reply depend on where the app was installed from.
     */
    public void getLatestAppVersion(ObjectResponseHandler<AppVersionInfo> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", "Android");
            jsonObject.put("store", InstallSourceUtil.getStoreType(MyApplication.context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/open/appUpdate/getLatestVersion",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }


    /**
     * Sends {"type": type} and gets the user's folders back as FolderData.
     */
    public void getFolderDataList(int type, ObjectResponseHandler<List<FolderData>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/folder/getUserFolderList",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * The name goes under "folderName" and the type under "type".
     */
    public void addUserFolder(String name, int type, ObjectResponseHandler<List<String>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("folderName", name);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/folder/addUserFolder",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Sends the id as {"id": n} and logs the body under the tag "cloud," before posting.
     */
    public void delUserFolder(int id, ObjectResponseHandler<List<String>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("cloud,", "object:" + jsonObject);
        post(
                "beekeyjiang/folder/delUserFolder",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Sends id, folderName and type together, so the rename and the type change travel in one
     * request.
     */
    public void editUserFolder(int id, String name, int type, ObjectResponseHandler<List<String>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("folderName", name);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/folder/editUserFolder",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Both ids are longs, sent as folderId and cloudFolderId.
     */
    public void moveFolder(long folderId, long cloudFolderId, ObjectResponseHandler<List<String>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("folderId", folderId);
            jsonObject.put("cloudFolderId", cloudFolderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/folder/moveFolder",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Same shape as moveFolder, but the second id goes under "yunId" to moveLxFolder.
     */
    public void moveLxFolder(long folderId, long yunId, ObjectResponseHandler<List<String>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("folderId", folderId);
            jsonObject.put("yunId", yunId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/folder/moveLxFolder",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Asks getCloudFolderAndPicList2 with fileType 0, which differs from the fileType 2 that
     * getFolderFileList sends.
     */
    public void getFolderList(ObjectResponseHandler<List<FileFolder>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/cloudFolder/getCloudFolderAndPicList2",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }


    ////////////////////////////模板灵感////////////////////////////////
    public void findOriginalityTemplemenu(long deviceId, String language, ObjectResponseHandler<List<TemplateMenu>> responseHandler) {
        // deviceId is a long here and goes in the body together with language.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("language", language);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/templateIdea/findTempleMenu",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * type only chooses the path: 0 gives findTempleMenu, and any other value (1, -1, ...) gives
     * findTempleSize. The body is the same either way.
     */
    public void findTempleLabel(int type, long deviceId, String language, ObjectResponseHandler<List<TemplateLabel>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("language", language);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                type == 0 ? "beekeyjiang/template/findTempleMenu" : "beekeyjiang/template/findTempleSize",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    public void findTempleById(long id, ObjectResponseHandler<Template> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/templateIdea/findTemplateById",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * deviceId reaches the server as the deviceModel header through postAdd, while keyWord, menuId
     * and sizeId make up the body.
     */
    public void findTempleBykeyWord(String deviceId, String keyword, long menuId, long sizeId, ObjectResponseHandler<List<Test>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyWord", keyword);
            jsonObject.put("menuId", menuId);
            jsonObject.put("sizeId", sizeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAdd(
                deviceId,
                "beekeyjiang/templateIdea/findTemplate",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * The body holds keyWord only. deviceId goes as the deviceModel header, and the path is the
     * same findTemplate that findTempleBykeyWord posts to.
     */
    public void findTempleByAnykeyWord(String deviceId, String keyWord, Long menuId, long sizeId, ObjectResponseHandler<List<Test>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyWord", keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAdd(
                deviceId,
                "beekeyjiang/templateIdea/findTemplate",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Posts keyWord alone to template/findTemplate, the same path findTemplate uses with a menuId.
     */
    public void findTemplateBySearch(String keyWord, ObjectResponseHandler<List<Template>> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyWord", keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/template/findTemplate",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Sends barCode and language; a single Template comes back through the handler.
     */
    public void findTemplateByBarCode(String barCode, String language, ObjectResponseHandler<Template> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("barCode", barCode);
            jsonObject.put("language", language);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/template/findTemplateByBarCode",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * Same body as findTempleById, but it posts under the template path instead of templateIdea.
     */
    public void findTemplateById(long id, ObjectResponseHandler<Template> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(
                "beekeyjiang/template/findTemplateById",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * deviceIds goes in the body and deviceId in the deviceModel header.
     */
    public void addTemplateIdeaMenu(String deviceId, String deviceIds, String language, String name, int type,
                                    ObjectResponseHandler<String> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceIds", deviceIds);
            jsonObject.put("language", language);
            jsonObject.put("menuName", name);
            // The int parameter named type is sent as "orderIndex".
            jsonObject.put("orderIndex", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAdd(
                deviceId,
                "beekeyjiang/templateIdea/addTemplateIdeaMenu",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * The caller's JSONObject is sent as the body, and deviceId goes as the deviceModel header.
     */
    public void addTemple(String deviceId, JSONObject jsonObject, ObjectResponseHandler<Integer> responseHandler) {
        postAdd(
                deviceId,
                "beekeyjiang/templateIdea/addTemplate",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * imgList must not be null, because its size() is read before anything else.
     */
    public void submitFeedback(String content, String email, List<String> imgList, ObjectResponseHandler<String> responseHandler) {
        final JSONObject jsonObject = new JSONObject();
        final JSONArray imgArr;
        // An empty list sets imgArr to null, and put with a null value removes the key, so the
        // body has no fileUrlList. Two URLs "u1" and "u2" give "fileUrlList":["u1","u2"].
        if (imgList.size() != 0) {
            imgArr = new JSONArray(imgList);
        } else {
            imgArr = null;
        }
        try {
            jsonObject.put("description", content);
            jsonObject.put("contact", email);
            jsonObject.put("fileUrlList", imgArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        post(
                "beekeyjiang/feedback/addUserFeedback",
                new ByteArrayEntity(jsonObject.toString().getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }

    /**
     * fastjson serializes the query BO, and the reply goes through postNew as a
     * NewObjectResponseHandler of HardVersion.
     */
    public void checkSpecialFirmware(QuerySpecialFirmwareBO querySpecialFirmwareBO, NewObjectResponseHandler<HardVersion> responseHandler) {
        postNew(
                "beekeyjiang/special-firmware/getSpecialFirmware",
                new ByteArrayEntity(JSON.toJSONString(querySpecialFirmwareBO).getBytes(StandardCharsets.UTF_8)),
                responseHandler
        );
    }
}
