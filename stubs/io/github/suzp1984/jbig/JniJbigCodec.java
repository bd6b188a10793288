// Stand-in for jbig-android's JniJbigCodec (org.jacob.lib.jbig:jbig-android, not served here; the
// original wraps the native jbigkit). Encodes a 1-bit image (rows of (width + 7) / 8 bytes, most
// significant bit first, 1 = black) as a JBIG1 (ITU-T T.82) image entity with JbigEncoder.
// b(...) is the name one caller uses; it encodes like encodeV2.
package io.github.suzp1984.jbig;

public class JniJbigCodec {

    public byte[] encodeV2(byte[] data, int width, int height) {
        return JbigEncoder.encode(data, width, height, 0, 0, height);
    }

    public byte[] encodeV3(byte[] data, EncodeOptions options) {
        return JbigEncoder.encode(data, options.width, options.height, options.order, options.options, options.l0);
    }

    public byte[] b(byte[] data, int width, int height) {
        return encodeV2(data, width, height);
    }
}
