/*
 * Singleton router that opens the web printing activity from the given context with no extras.
 */
package com.mideno.deliprint.components.functions;

import android.content.Context;
import android.content.Intent;

import com.mideno.deliprint.yxq.file.WebPrintingActivity;
import com.mideno.deliprint.yxq.interfaces.functions.Go2WebPrintRouter;

public class Go2WebPrintRouterImpl implements Go2WebPrintRouter {

    /**
     * Eager singleton; the private constructor stops other code from creating more instances.
     */
    private static final Go2WebPrintRouter instance = new Go2WebPrintRouterImpl();

    private Go2WebPrintRouterImpl() {

    }

    public static Go2WebPrintRouter getInstance() {
        return instance;
    }

    @Override
    public void start(Context context) {
        context.startActivity(new Intent(context, WebPrintingActivity.class));
    }

}
