/*
 * Builds the bytes sent to the printer for one bitmap page. The bitmap is converted to gray bytes
 * and passed through the codec, and the codec output is preceded by a header carrying its length
 * and the bitmap size. Only the page with index 0 gets paper-type and density commands in front,
 * so later pages go out without them.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import android.graphics.Bitmap;

import com.mideno.deliprint.yxq.model.local.DeviceStyle;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.BytesTools;

import io.github.suzp1984.jbig.JniJbigCodec;

public class X4Protocol extends BaseProtocol{

    /**
     * Multi-byte fields are little-endian, low byte first: a 1000-byte payload gives 0xE8, 0x03,
     * and values above 65535 keep only their low 16 bits.
     */
    private byte[] getHeader(byte[] data, Bitmap bitmap) {
        int size = data.length;
        byte[] sizeByte = new byte[]{(byte) (size & 0xFF), (byte) ((size >> 8) & 0xFF)};
        byte[] widthByte = new byte[]{(byte) (bitmap.getWidth() & 0xFF), (byte) ((bitmap.getWidth() >> 8) & 0xFF)};
        byte[] heightByte = new byte[]{(byte) (bitmap.getHeight() & 0xFF), (byte) ((bitmap.getHeight() >>8) & 0xFF)};
        // kbs is the payload size in units of 256 KB: a 262144-byte payload gives kbs 1.0, so an
        // 800-pixel-high bitmap yields width 100.
        float kbs = (data.length / 1024f) / 256f;
        int width = (int) ((bitmap.getHeight() / 8f) / kbs);
        byte[] wid = new byte[]{(byte) (width & 0xFF),(byte) ((width >> 8) & 0xFF), };
        BytesTools.appendBytes(new byte[]{}, new byte[]{ 0x1f,0x28,0x73, 0x2, 0x0, wid[0], wid[1]});
        return new byte[]{ 0x1f,0x28,0x73, 0x2, 0x0, wid[0], wid[1], 0x12,0x23, 0x07, 0x1D,0x57, 0x20, 0x03 , 0x1B, 0x61, 0x01, 0x1A, 0x0C, (byte) 0xFF, 0x1F, 0x28,0x4A, sizeByte[0], sizeByte[1], widthByte[0], widthByte[1], heightByte[0]};
    }

    @Override
    public byte[] getData(DeviceStyle devStyle, ProtocolParams params) {

        Bitmap bitmap = params.getBitmap();
        byte[] bmp = BitmapUtils.convertBitmapToGrayBytes(bitmap);
        JniJbigCodec codec = new JniJbigCodec();
        byte[] jbg = codec.b(bmp, bitmap.getWidth(), bitmap.getHeight());

        byte[] data = new byte[0];

        // Paper types 1 to 4 map to getPagerType second arguments 1, 2, 20 and 10, and any other
        // value adds no paper command.
        int pagerType = params.getPaperType();
        if (params.getIndex() == 0) {
            if (pagerType == 1) {
                data = addBytes(data, getPagerType(1, 1));
            } else if (pagerType == 2) {
                data = addBytes(data, getPagerType(1, 2));
            } else if (pagerType == 3) {
                data = addBytes(data, getPagerType(1, 20));
            } else if (pagerType == 4) {
                data = addBytes(data, getPagerType(1, 10));
            }
            // 设置打印浓度
            data = BytesTools.appendBytes(data, new byte[]{0x12, 0x23, (byte) params.getDensity()});
        }


        // 写入jbg数据
        data  = BytesTools.appendBytes(data, getHeader(jbg, bitmap));
        // The payload follows the header that holds its length.
        data = BytesTools.appendBytes(data, jbg);
        if (pagerType == 4) {
            data = BytesTools.appendBytes(data, new byte[]{});
        } else {
            data = BytesTools.appendBytes(data, new byte[]{});
        }
        return data;
    }

    @Override
    public int getProtocol() {
        return 0x07;
    }
}
