// Stand-in for jbig-android's EncodeOptions (org.jacob.lib.jbig:jbig-android, not served here): the
// settings encodeV3 encodes with. order and options are the JBIG header bytes of the same names
// (of the options only LRLTWO, 0x40, is honoured); l0 is the number of lines per stripe (0 or less:
// the whole image is one stripe); mx is kept for the caller but no adaptive template move is made.
package io.github.suzp1984.jbig;

public class EncodeOptions {
    final int order;
    final int options;
    final int l0;
    final int width;
    final int height;
    final int mx;

    public EncodeOptions(int order, int options, int l0, int width, int height, int mx) {
        this.order = order;
        this.options = options;
        this.l0 = l0;
        this.width = width;
        this.height = height;
        this.mx = mx;
    }
}
