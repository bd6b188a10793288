/*
 * Opens the cloud documents page, but only for a logged-in user. Anyone else has the tracked
 * activity stack cleared and is sent to the login screen.
 */
package com.mideno.deliprint.components.functions;

import android.content.Context;
import android.content.Intent;

import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.framework.util.ActivityManagerUtil;
import com.mideno.deliprint.yxq.interfaces.functions.Go2CloudDocumentsRouter;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.view.CloudDocumentsNewActivity;

public class Go2CloudDocumentsRouterImpl implements Go2CloudDocumentsRouter {

    private static final Go2CloudDocumentsRouter instance = new Go2CloudDocumentsRouterImpl();

    private Go2CloudDocumentsRouterImpl() {

    }

    public static Go2CloudDocumentsRouter getInstance() {
        return instance;
    }

    @Override
    public void start(Context context) {
        // LocalCache.isLogin is read directly as a static flag each time the method is called.
        if (!LocalCache.isLogin) {
            // All tracked activities are closed before the login screen starts. The return after
            // it keeps the documents page from also being launched.
            ActivityManagerUtil.getInstance().closeAll();
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        context.startActivity(new Intent(context, CloudDocumentsNewActivity.class));
    }
}
