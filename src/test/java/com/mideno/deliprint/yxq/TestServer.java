package com.mideno.deliprint.yxq;

import com.mideno.deliprint.server.ApiServer;

import java.io.File;

/**
 * Starts the web API stand-in (stubs/) once per JVM on a free port and points the app's one host
 * setting (the "yxq.server" property) at it. The app reads the setting once per class load, so the
 * server is never stopped between test classes.
 */
public final class TestServer {
    private TestServer() {
    }

    public static synchronized String ensure() throws Exception {
        String url = System.getProperty("yxq.test.server");
        if (url == null) {
            ApiServer server = new ApiServer(0, new File("stubs/server-data")).start();
            url = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("yxq.test.server", url);
            System.setProperty("yxq.server", url);
        }
        return url;
    }
}
