package com.mideno.deliprint.yxq.customized;

import com.mideno.deliprint.yxq.model.local.KeyPairs;

/**
 * Optional functions of this build.
 */
public class CustomizedFunctionConfigure {

    private static CustomizedFunctionConfigure instance;

    private CustomizedFunctionConfigure() {
    }

    public static synchronized CustomizedFunctionConfigure getInstance() {
        if (instance == null) {
            instance = new CustomizedFunctionConfigure();
        }
        return instance;
    }

    /**
     * The WeChat customer service (corp id, service url); null when the build has none, which
     * hides the menu entry.
     */
    public KeyPairs<String, String> getWechatCustomerServiceConfigure() {
        return null;
    }
}
