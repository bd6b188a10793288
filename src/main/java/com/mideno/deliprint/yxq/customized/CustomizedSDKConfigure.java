package com.mideno.deliprint.yxq.customized;

import com.mideno.deliprint.yxq.model.local.KeyPairs;

/**
 * Keys of the third-party SDKs (analytics, social sign-in, OCR) of this build, as
 * (key, secret) pairs. This build carries none, so each answers null and the SDK stays off.
 */
public class CustomizedSDKConfigure {

    private static CustomizedSDKConfigure instance;

    private CustomizedSDKConfigure() {
    }

    public static synchronized CustomizedSDKConfigure getInstance() {
        if (instance == null) {
            instance = new CustomizedSDKConfigure();
        }
        return instance;
    }

    public KeyPairs<String, String> getYouMengConfigure() {
        return null;
    }

    public KeyPairs<String, String> getFaceBookConfigure() {
        return null;
    }

    public KeyPairs<String, String> getWeixinConfigure() {
        return null;
    }

    public KeyPairs<String, String> getQQConfigure() {
        return null;
    }

    public KeyPairs<String, String> getOcrConfigure() {
        return null;
    }
}
