package com.mideno.deliprint.yxq.customized;

/**
 * The web API host. One setting, the Java system property "yxq.server", gives the server all
 * hosts derive from; by default this machine, http://127.0.0.1:18080/. The host always ends with
 * '/', so callers append relative paths such as "beekeyjiang/...".
 */
public class ApiConfigure {

    public static final String SERVER_PROPERTY = "yxq.server";

    public static final String DEFAULT_SERVER = "http://127.0.0.1:18080/";

    private static ApiConfigure instance;

    private ApiConfigure() {
    }

    public static synchronized ApiConfigure getInstance() {
        if (instance == null) {
            instance = new ApiConfigure();
        }
        return instance;
    }

    /**
     * The server of the "yxq.server" property (default http://127.0.0.1:18080/), with a '/'
     * added when it lacks one.
     */
    public static String getServer() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        if (server == null || server.trim().isEmpty()) {
            server = DEFAULT_SERVER;
        }
        server = server.trim();
        return server.endsWith("/") ? server : server + "/";
    }

    public String getApiHost() {
        return getServer();
    }

    /**
     * The legacy form API, "<server>index".
     */
    public String getLegacyApiUrl() {
        return getServer() + "index";
    }

    /**
     * Where events are uploaded, "<server>events/".
     */
    public String getEventHost() {
        return getServer() + "events/";
    }

    /**
     * Where the web pages the app opens live, "<server>h5/".
     */
    public String getH5Host() {
        return getServer() + "h5/";
    }
}
