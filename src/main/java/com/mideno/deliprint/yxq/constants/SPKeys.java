/*
 * Gathers the keys under which flags and caches are stored. AppContext reads and writes
 * KEY_DEFAULT_DEVICE_MODEL to remember the selected device model across launches.
 */
package com.mideno.deliprint.yxq.constants;

/**
 * SharedPreferences 保存的一些标识
 */
public class SPKeys {

    public static final String KEY_HAS_REQUEST_ACCESS_LOCATION_PERMISSION = "SP_KEY_REQUEST_ACCESS_LOCATION_PERMISSION";
    public static final String KEY_HAS_REQUEST_BLUETOOTH_SCAN_AND_CONNECT_PERMISSION = "SP_KEY_REQUEST_BLUETOOTH_SCAN_AND_CONNECT_PERMISSION";
    public static final String KEY_DEFAULT_DEVICE_MODEL = "SP_KEY_DEFAULT_DEVICE_MODEL";

    public final static String LATEST_SHARE_CLOUD_DOM = "latest_share_cloud_dom";
    //web打印网页缓存
    public static final String KEY_EXT_WEB_PRINT_WEB_LIST = "KEY_EXT_WEB_PRINT_WEB_LIST";
}
