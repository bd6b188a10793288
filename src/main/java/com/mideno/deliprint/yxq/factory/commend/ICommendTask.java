/*
 * Runs a list of query keys and returns a map from key to reply bytes; the constants are the keys
 * CommendTaskImpl uses.
 */
package com.mideno.deliprint.yxq.factory.commend;

import com.mideno.deliprint.yxq.base.YCallBack;

import java.util.List;
import java.util.Map;

public interface ICommendTask {
    String QUERY_PRINTER_STATUS = "103";
    String QUERY_BATTERY_VOL = "100";
    String QUERY_FIRMWARE = "104";
    String QUERY_DEVICE_PREPARE = "105";

    /**
     * 执行方法
     */
    void exec(YCallBack<Map<String, byte[]>> back, List<String> tasks);
}
