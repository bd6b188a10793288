/*
 * Keeps a cached device-parameter list in preferences and refreshes it in two steps. checkUpdate
 * asks the getDevInfo endpoint for a version list and compares it with the last stored marker.
 * When they differ, or the cache is empty, it parks the new value in pendingMarker and calls
 * httpClient. httpClient fetches the full list, stores it, and only then writes the parked marker,
 * so a failed fetch leaves the old marker and the next check fetches again. All parsing runs on
 * TaskExecutor, and every outcome reaches initCallBack on the UI thread through notifySuccess or
 * notifyError.
 */
package com.ixreno.http;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.callback.initCallBack;
import com.ixreno.order.HttpClient;
import com.ixreno.utils.Code;
import com.ixreno.utils.TaskExecutor;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;

public class DevInfoRequest {

    /**
     * Carries the newest version list from checkUpdate's worker thread to httpClient's worker
     * thread, hence volatile. It stays null when httpClient is called directly, and if two checks
     * overlap, the later write wins.
     */
    private static volatile String pendingMarker;

    public static void checkUpdate(final initCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("user_id", SPUtils.getInstance().getString(Code.bleUserId));
        // The two requests differ only in appName: the value here has Code.verifyMd5 appended,
        // while httpClient sends Code.bleSdk alone.
        params.put("appName", Code.bleSdk + Code.verifyMd5);
        params.put("appType", "1");
        HttpClient.newInstance().post(AppUrl.getDevInfo, params, new HttpClientCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Moves parsing and preference access off the HTTP callback thread. Results come
                // back only through the notify methods, which post to the UI thread.
                TaskExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null reply becomes "", which the JSONObject constructor rejects
                            // with a JSONException. The catch block then reports it through
                            // notifyError.
                            String result = data == null ? "" : data.toString();
                            String lastList = SPUtils.getInstance().getString(Code.bleSdk + Code.verifyMd5, "");
                            JSONObject json = new JSONObject(result);
                            // Both conditions must hold: result equal to "ok" (optString gives ""
                            // when the key is absent) and a devInfoList key.
                            if (!"ok".equals(json.optString("result")) || !json.has("devInfoList")) {
                                notifyError(callBack, "DEV_INFO_REFRESH_FAILED");
                                return;
                            }
                            String devInfoList = json.getString("devInfoList");
                            String cachedInfo = SPUtils.getInstance().getString(Code.TAG + Code.devInfo);
                            // On the first run both the marker and the cache are empty, so a full
                            // fetch follows. For example, with stored marker "A" and a non-empty
                            // cache, a server value of "B" triggers httpClient, while "A" reports
                            // success with no second request.
                            if (!lastList.equals(devInfoList) || StringUtils.isEmpty(cachedInfo)) {
                                pendingMarker = devInfoList;
                                httpClient(callBack);
                            } else {
                                notifySuccess(callBack);
                            }
                        } catch (Exception e) {
                            // Also catches anything thrown while httpClient builds and posts its
                            // request.
                            LogUtils.e("DevInfoRequest", "参数版本解析失败", e);
                            notifyError(callBack, e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onError(Object data) {
                notifyError(callBack, data == null ? "DEV_INFO_REFRESH_FAILED" : data.toString());
            }
        });
    }

    /**
     * Fetches the full parameter list, stores it under TAG + devInfo, then commits any marker
     * parked by checkUpdate. It can also be called on its own, in which case it only refreshes the
     * cache.
     */
    public static void httpClient(final initCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("user_id", SPUtils.getInstance().getString(Code.bleUserId));
        params.put("appName", Code.bleSdk);
        params.put("appType", "1");
        HttpClient.newInstance().post(AppUrl.getDevInfo, params, new HttpClientCallBack() {
            @Override
            public void onSuccess(Object data) {
                TaskExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String result = data == null ? "" : data.toString();
                            JSONObject json = new JSONObject(result);
                            if (!"ok".equals(json.optString("result")) || !json.has("devInfoList")) {
                                notifyError(callBack, "DEV_INFO_REFRESH_FAILED");
                                return;
                            }
                            String devInfoList = json.getString("devInfoList");
                            LogUtils.e("获取到参数信息");
                            // The list is written before the marker, so the marker never claims
                            // data that was not saved. If this step throws, pendingMarker stays
                            // set for a later call.
                            SPUtils.getInstance().put(Code.TAG + Code.devInfo, devInfoList);
                            // Reading the field once keeps the null test and the write on the same
                            // value even if checkUpdate stores a new one in between. Clearing it
                            // afterwards stops a later direct call from writing a stale marker.
                            String marker = pendingMarker;
                            if (marker != null) {
                                SPUtils.getInstance().put(Code.bleSdk + Code.verifyMd5, marker);
                                pendingMarker = null;
                            }
                            // Success is reported whether or not a marker was committed.
                            notifySuccess(callBack);
                        } catch (Exception e) {
                            LogUtils.e("DevInfoRequest", "参数解析失败", e);
                            notifyError(callBack, e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onError(Object data) {
                notifyError(callBack, data == null ? "DEV_INFO_REFRESH_FAILED" : data.toString());
            }
        });
    }

    /**
     * A null callback is skipped, so callers may pass null to refresh without being notified.
     */
    public static void notifySuccess(final initCallBack callBack) {
        if (callBack == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    public static void notifyError(final initCallBack callBack, final String error) {
        if (callBack == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty message is replaced with "DEV_INFO_REFRESH_FAILED", so onError
                // always receives text.
                callBack.onError(StringUtils.isEmpty(error) ? "DEV_INFO_REFRESH_FAILED" : error);
            }
        });
    }
}
