/*
 * Singleton router that opens the offline files save screen from the given context with no extras.
 */
package com.mideno.deliprint.components.functions;

import android.content.Context;
import android.content.Intent;

import com.mideno.deliprint.yxq.file.KreaVersionSaveActivity;
import com.mideno.deliprint.yxq.interfaces.functions.Go2OfflineFilesRouter;

public class Go2OfflineFilesRouterImpl implements Go2OfflineFilesRouter {

    /**
     * Eager singleton; the private constructor stops other code from creating more instances.
     */
    private static final Go2OfflineFilesRouter instance = new Go2OfflineFilesRouterImpl();

    private Go2OfflineFilesRouterImpl() {

    }

    public static Go2OfflineFilesRouter getInstance() {
        return instance;
    }

    @Override
    public void start(Context context) {
        context.startActivity(new Intent(context, KreaVersionSaveActivity.class));
    }

}
