/*
 * Singleton holder for the default image print route, reached through getInstance.
 */
package com.mideno.deliprint.components.functions;

import android.content.Context;

import com.mideno.deliprint.yxq.interfaces.functions.Go2DefaultImagePrintRouter;

public class Go2DefaultImagePrintRouterImpl implements Go2DefaultImagePrintRouter {

    /**
     * Built eagerly at class load; the private constructor prevents any further instances.
     */
    private static final Go2DefaultImagePrintRouter instance = new Go2DefaultImagePrintRouterImpl();

    private Go2DefaultImagePrintRouterImpl() {

    }


    public static Go2DefaultImagePrintRouter getInstance() {
        return instance;
    }


    @Override
    public void start(Context sourceActivity, String currentPage) {
    }

    private void startDefaultImagePrintAlbum(Context sourceActivity) {
    }
}
