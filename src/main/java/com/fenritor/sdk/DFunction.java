package com.fenritor.sdk;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Encodes raster image data before it is framed for the printer (the 0x1F 0x10 header and the
 * TSPL BITMAP mode 3 carry the encoded length). The encoding is zlib (deflate).
 */
public class DFunction {

    public static byte[] code(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 4));
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            out.write(buf, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }
}
