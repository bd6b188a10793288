// Stand-in for the Baidu OCR SDK's OCR (vendor ocr-sdk.jar, not served here). There is no OCR service
// behind it: it holds no token, and getting one answers through the listener with an error.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class OCR {
    private static final int ERROR_NO_SERVICE = -1;
    private static OCR sInstance;

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    public AccessToken getAccessToken() {
        return null;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        listener.onError(new OCRError(ERROR_NO_SERVICE, "Baidu OCR SDK is not available in this build"));
    }
}
