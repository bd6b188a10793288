package com.mideno.deliprint.yxq.factory.protocol;

import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Arrays;

public final class ByteArrayUtils {

    public static byte[] concatBytes(IProtocol protocol, byte[] b1, byte[] b2) {

        byte[] result = new byte[b1.length + b2.length];

        System.arraycopy(b1, 0, result, 0, b1.length);

        System.arraycopy(b2, 0, result, b1.length, b2.length);

        return result;
    }

    public static byte[] filledBytes(IProtocol protocol, int size, int filled) {
        byte[] result = new byte[size];
        Arrays.fill(result, (byte) filled);
        return result;
    }

    /**
     * The bytes a protocol sends to cancel a job: none, the job is simply not sent further.
     */
    public static byte[] getNullData(IProtocol protocol, DeviceStyle style, ProtocolParams params) {
        return new byte[0];
    }
}
