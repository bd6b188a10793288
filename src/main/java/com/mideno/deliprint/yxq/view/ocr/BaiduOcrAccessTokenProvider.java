/*
 * Supplies a Baidu OCR access token to a Callback, either at once from the SDK's cached token or
 * later from an asynchronous request made with the configured key pair. isValid is applied both to
 * the cached token and to the token the request returns, so onSuccess only ever receives a token
 * that is non-null, has non-empty text and has not expired.
 */
package com.mideno.deliprint.yxq.view.ocr;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.mideno.deliprint.yxq.customized.CustomizedSDKConfigure;
import com.mideno.deliprint.yxq.model.local.KeyPairs;

/**
 * Hands out the Baidu OCR access token: the SDK's cached one while it is valid, otherwise a new
 * one requested with the API key / secret key of the OCR configuration.
 */
public class BaiduOcrAccessTokenProvider {

    /**
     * On each path through getAccessToken, exactly one of these two methods is called.
     */
    public interface Callback {
        void onSuccess(AccessToken accessToken);

        void onError(Throwable throwable, String message);
    }

    public static void getAccessToken(Context context, final Callback callback) {
        OCR ocr = OCR.getInstance(context);
        AccessToken cached = ocr.getAccessToken();
        if (isValid(cached)) {
            callback.onSuccess(cached);
            return;
        }
        // Both halves of the pair must be non-empty: value1 is passed to the SDK as the API key
        // and value2 as the secret key.
        KeyPairs<String, String> ocrConfig = CustomizedSDKConfigure.getInstance().getOcrConfigure();
        if (ocrConfig == null || TextUtils.isEmpty(ocrConfig.getValue1()) || TextUtils.isEmpty(ocrConfig.getValue2())) {
            // On this path onError runs synchronously on the caller's thread, with a null
            // throwable.
            callback.onError(null, "Baidu OCR AK/SK not configured");
            return;
        }
        ocr.initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                if (isValid(result)) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(null, "Baidu OCR returned no valid token");
                }
            }

            @Override
            public void onError(OCRError error) {
                // If the SDK passes no error object, a fixed message is reported instead of its
                // text.
                callback.onError(error, error == null ? "Baidu OCR token request failed" : error.getMessage());
            }
        }, context.getApplicationContext(), ocrConfig.getValue1(), ocrConfig.getValue2());
    }

    private static boolean isValid(AccessToken accessToken) {
        return accessToken != null
                && !TextUtils.isEmpty(accessToken.getAccessToken())
                && !accessToken.hasExpired();
    }
}
