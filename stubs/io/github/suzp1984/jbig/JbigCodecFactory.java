// Stand-in for jbig-android's JbigCodecFactory (org.jacob.lib.jbig:jbig-android, not served here).
package io.github.suzp1984.jbig;

public class JbigCodecFactory {

    public enum CODEC {
        JNI_CODEC
    }

    public static JniJbigCodec getJbigCodec(CODEC codec) {
        return new JniJbigCodec();
    }
}
