/*
 * Contract that each printer protocol implements. It covers an int protocol code, data and cancel
 * byte builders that accept a possibly null DeviceStyle, a parameter factory and two byte helpers.
 * BaseProtocol supplies default getParams, onCancel, addBytes and initIntByte, so subclasses
 * mainly provide getProtocol and getData.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.model.local.DeviceStyle;

public interface IProtocol {
    /**
     * 获取协议
     * @return 协议
     */
    int getProtocol();

    /**
     * 获取打印的数据
     * @return 返回所需要的数据
     */
    byte[] getData(@Nullable DeviceStyle params,ProtocolParams param);

    /**
     * Bytes for stopping a job; BaseProtocol's default gets them from ByteArrayUtils, and
     * AiPrintProtocol returns an empty array.
     */
    byte[] onCancel(@Nullable DeviceStyle params, ProtocolParams param);

    /**
     * 获取配置参数
     */
    ProtocolParams getParams(Bitmap bitmap,int printerDots,int printNum, int printDensity,int cut, int paperType, int print_model);

    /**
     * 拼接字节
     */
    byte[] addBytes(byte[] data1, byte[] data2);

    /**
     * 返回一个数组
     */
    byte[] initIntByte(int count, int len);
}
