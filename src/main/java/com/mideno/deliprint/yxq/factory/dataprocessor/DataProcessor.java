package com.mideno.deliprint.yxq.factory.dataprocessor;

import androidx.annotation.NonNull;

public interface DataProcessor {

    /**
     * 下发数据
     *
     * @param data 下发的二进制数据
     * @param sleep 每包间隔时间， 单位毫秒
     */
    boolean write(@NonNull byte[] data, long sleep);

    /**
     * 下发数据
     *
     * @param data 下发的二进制数据
     * @param sleep 每包间隔时间， 单位毫秒
     */
    boolean write(@NonNull byte[] data, long sleep, long timeout);

    /**
     * 获取固件发送数据
     *
     * @param data 固件的二进制数据
     * @return 待发送的数据包
     */
    byte[] getFirmwareSendData(byte[] data);

    /**
     * 处理器析构
     */
    void destroy();

    /**
     * 处理数据
     */
    void processor(@NonNull byte[] data);

    /**
     * 判断当前处理类是否能处理当前数据
     *
     * @param address 多设备地址
     */
    boolean match(String address);
}
