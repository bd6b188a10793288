/*
 * Singleton router that opens the tattoo print index page from the calling activity and reports
 * every device as supported.
 */
package com.mideno.deliprint.components.functions;

import android.app.Activity;
import android.content.Intent;

import com.mideno.deliprint.yxq.interfaces.functions.Go2A4TattooPrintRouter;
import com.mideno.deliprint.yxq.print.TattooPrintIndexActivity;

public class Go2A4TattooPrintRouterImpl implements Go2A4TattooPrintRouter {

    private static final Go2A4TattooPrintRouter instance = new Go2A4TattooPrintRouterImpl();

    private Go2A4TattooPrintRouterImpl() {

    }


    public static Go2A4TattooPrintRouter getInstance() {
        return instance;
    }


    /**
     * 启动纹身打印专用页面
     */
    @Override
    public void start(Activity sourceActivity, String currentPage) {
        // currentPage is not forwarded, so the new activity starts with no extras.
        sourceActivity.startActivity(new Intent(sourceActivity, TattooPrintIndexActivity.class));
    }

    @Override
    public boolean isCurrentDeviceSupport() {
        // This returns true unconditionally, so support never depends on the connected device.
        return true;
    }
}
