/*
 * Singleton router that opens the bill activity from the given context with no extras.
 */
package com.mideno.deliprint.components.functions;

import android.content.Context;
import android.content.Intent;

import com.mideno.deliprint.yxq.interfaces.functions.Go2ListPrintRouter;
import com.mideno.deliprint.yxq.view.bill.BillActivity;

public class Go2ListPrintRouterImpl implements Go2ListPrintRouter {

    /**
     * Eager singleton; the private constructor stops other code from creating more instances.
     */
    private static final Go2ListPrintRouter instance = new Go2ListPrintRouterImpl();

    private Go2ListPrintRouterImpl() {

    }

    public static Go2ListPrintRouter getInstance() {
        return instance;
    }

    @Override
    public void start(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }
}
