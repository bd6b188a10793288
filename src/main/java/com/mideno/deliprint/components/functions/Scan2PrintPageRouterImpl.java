/*
 * Singleton router that hands the scan-to-print entry off to ScanFileListActivity's companion
 * start helper.
 */
package com.mideno.deliprint.components.functions;

import android.content.Context;

import com.mideno.deliprint.yxq.interfaces.functions.Scan2PrintPageRouter;
import com.mideno.deliprint.yxq.pages.files.ScanFileListActivity;

public class Scan2PrintPageRouterImpl implements Scan2PrintPageRouter {

    private static final Scan2PrintPageRouter instance = new Scan2PrintPageRouterImpl();

    private Scan2PrintPageRouterImpl() {

    }

    public static Scan2PrintPageRouter getInstance() {
        return instance;
    }

    @Override
    public void start(Context context) {
        // Companion is the Kotlin companion object, so the activity class itself builds and starts
        // its own intent.
        ScanFileListActivity.Companion.start(context);
    }
}
