// Part of the jbig-android stand-in (see JniJbigCodec): a small JBIG1 (ITU-T T.82) encoder for one
// bit plane at full resolution (D = 0, P = 1), with the three-line template (or the two-line one when
// LRLTWO is asked for), no typical or deterministic prediction and no adaptive template moves.
// Each stripe is one arithmetic-coded stripe data entity ended by ESC SDNORM.
package io.github.suzp1984.jbig;

import java.io.ByteArrayOutputStream;

final class JbigEncoder {
    private static final int LRLTWO = 0x40;
    private static final int ESC = 0xff;
    private static final int STUFF = 0x00;
    private static final int SDNORM = 0x02;

    // Probability estimation of the QM coder, T.82 Table 24: Qe, next state after an LPS and after
    // an MPS, and the states where an LPS swaps the MPS.
    private static final int[] QE = {
            0x5a1d, 0x2586, 0x1114, 0x080b, 0x03d8, 0x01da, 0x00e5, 0x006f, 0x0036, 0x001a,
            0x000d, 0x0006, 0x0003, 0x0001, 0x5a7f, 0x3f25, 0x2cf2, 0x207c, 0x17b9, 0x1182,
            0x0cef, 0x09a1, 0x072f, 0x055c, 0x0406, 0x0303, 0x0240, 0x01b1, 0x0144, 0x00f5,
            0x00b7, 0x008a, 0x0068, 0x004e, 0x003b, 0x002c, 0x5ae1, 0x484c, 0x3a0d, 0x2ef1,
            0x261f, 0x1f33, 0x19a8, 0x1518, 0x1177, 0x0e74, 0x0bfb, 0x09f8, 0x0861, 0x0706,
            0x05cd, 0x04de, 0x040f, 0x0363, 0x02d4, 0x025c, 0x01f8, 0x01a4, 0x0160, 0x0125,
            0x00f6, 0x00cb, 0x00ab, 0x008f, 0x5b12, 0x4d04, 0x412c, 0x37d8, 0x2fe8, 0x293c,
            0x2379, 0x1edf, 0x1aa9, 0x174e, 0x1424, 0x119c, 0x0f6b, 0x0d51, 0x0bb6, 0x0a40,
            0x5832, 0x4d1c, 0x438e, 0x3bdd, 0x34ee, 0x2eae, 0x299a, 0x2516, 0x5570, 0x4ca9,
            0x44d9, 0x3e22, 0x3824, 0x32b4, 0x2e17, 0x56a8, 0x4f46, 0x47e5, 0x41cf, 0x3c3d,
            0x375e, 0x5231, 0x4c0f, 0x4639, 0x415e, 0x5627, 0x50e7, 0x4b85, 0x5597, 0x504f,
            0x5a10, 0x5522, 0x59eb};
    private static final int[] NLPS = {
            1, 14, 16, 18, 20, 23, 25, 28, 30, 33, 35, 9, 10, 12, 15, 36, 38, 39, 40, 42,
            43, 45, 46, 48, 49, 51, 52, 54, 56, 57, 59, 60, 62, 63, 32, 33, 37, 64, 65, 67,
            68, 69, 70, 72, 73, 74, 75, 77, 78, 79, 48, 50, 50, 51, 52, 53, 54, 55, 56, 57,
            58, 59, 61, 61, 65, 80, 81, 82, 83, 84, 86, 87, 87, 72, 72, 74, 74, 75, 77, 77,
            80, 88, 89, 90, 91, 92, 93, 86, 88, 95, 96, 97, 99, 99, 93, 95, 101, 102, 103, 104,
            99, 105, 106, 107, 103, 105, 108, 109, 110, 111, 110, 112, 112};
    private static final int[] NMPS = {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 13, 15, 16, 17, 18, 19, 20,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 9, 37, 38, 39, 40,
            41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60,
            61, 62, 63, 32, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 48,
            81, 82, 83, 84, 85, 86, 87, 71, 89, 90, 91, 92, 93, 94, 86, 96, 97, 98, 99, 100,
            93, 102, 103, 104, 99, 106, 107, 103, 109, 107, 111, 109, 111};
    private static final int[] SWITCH_STATES = {0, 14, 36, 64, 80, 88, 95, 105, 110, 112};

    private final byte[] image;
    private final int width;
    private final int height;
    private final int bytesPerLine;

    private final int[] state = new int[1024];
    private final int[] mps = new int[1024];
    private long c;
    private int a;
    private int ct;
    private byte[] pscd = new byte[1024];
    private int pscdLength;

    private JbigEncoder(byte[] image, int width, int height) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.bytesPerLine = (width + 7) / 8;
    }

    static byte[] encode(byte[] image, int width, int height, int order, int options, int l0) {
        if (image == null || width <= 0 || height <= 0) {
            return new byte[0];
        }
        options &= LRLTWO;
        if (l0 <= 0 || l0 > height) {
            l0 = height;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bi-level image header: DL, D, P, reserved, XD, YD, L0, MX, MY, order, options.
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(0);
        writeInt(out, width);
        writeInt(out, height);
        writeInt(out, l0);
        out.write(0);
        out.write(0);
        out.write(order & 0x0f);
        out.write(options);

        JbigEncoder encoder = new JbigEncoder(image, width, height);
        boolean twoLines = (options & LRLTWO) != 0;
        for (int top = 0; top < height; top += l0) {
            encoder.startStripe();
            for (int y = top; y < Math.min(height, top + l0); y++) {
                for (int x = 0; x < width; x++) {
                    encoder.encodePixel(twoLines ? encoder.context2(x, y) : encoder.context3(x, y), encoder.pixel(x, y));
                }
            }
            encoder.flush();
            // Trailing zero bytes are left out: the decoder reads zeros past the end of the data.
            int length = encoder.pscdLength;
            while (length > 0 && encoder.pscd[length - 1] == 0) {
                length--;
            }
            for (int i = 0; i < length; i++) {
                int b = encoder.pscd[i] & 0xff;
                out.write(b);
                if (b == ESC) {
                    out.write(STUFF);
                }
            }
            out.write(ESC);
            out.write(SDNORM);
        }
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    private int pixel(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return 0;
        }
        int index = y * bytesPerLine + (x >> 3);
        if (index >= image.length) {
            return 0;
        }
        return (image[index] >> (7 - (x & 7))) & 1;
    }

    // Three-line template: three pixels two lines up, five one line up, two to the left.
    private int context3(int x, int y) {
        return pixel(x - 1, y - 2) << 9 | pixel(x, y - 2) << 8 | pixel(x + 1, y - 2) << 7
                | pixel(x - 2, y - 1) << 6 | pixel(x - 1, y - 1) << 5 | pixel(x, y - 1) << 4
                | pixel(x + 1, y - 1) << 3 | pixel(x + 2, y - 1) << 2
                | pixel(x - 2, y) << 1 | pixel(x - 1, y);
    }

    // Two-line template: six pixels one line up, four to the left.
    private int context2(int x, int y) {
        return pixel(x - 3, y - 1) << 9 | pixel(x - 2, y - 1) << 8 | pixel(x - 1, y - 1) << 7
                | pixel(x, y - 1) << 6 | pixel(x + 1, y - 1) << 5 | pixel(x + 2, y - 1) << 4
                | pixel(x - 4, y) << 3 | pixel(x - 3, y) << 2 | pixel(x - 2, y) << 1 | pixel(x - 1, y);
    }

    // The probability states carry over from one stripe to the next (SDNORM); the registers restart.
    private void startStripe() {
        c = 0;
        a = 0x10000;
        ct = 11;
        pscdLength = 0;
    }

    private void encodePixel(int cx, int pix) {
        int s = state[cx];
        int qe = QE[s];
        a -= qe;
        if (pix != mps[cx]) {
            if (a >= qe) {
                c += a;
                a = qe;
            }
            if (isSwitchState(s)) {
                mps[cx] = 1 - mps[cx];
            }
            state[cx] = NLPS[s];
        } else {
            if (a >= 0x8000) {
                return;
            }
            if (a < qe) {
                c += a;
                a = qe;
            }
            state[cx] = NMPS[s];
        }
        do {
            a <<= 1;
            c <<= 1;
            if (--ct == 0) {
                byteOut((int) (c >> 19));
                c &= 0x7ffff;
                ct = 8;
            }
        } while (a < 0x8000);
    }

    private void flush() {
        // The value in [c, c + a) with the most trailing zero bits.
        long temp = (a - 1 + c) & 0xffff0000L;
        c = temp < c ? temp + 0x8000 : temp;
        c <<= ct;
        byteOut((int) (c >> 19));
        byteOut((int) ((c >> 11) & 0xff));
    }

    // Appends one byte; a ninth bit is a carry into the bytes already written.
    private void byteOut(int value) {
        if (value > 0xff) {
            int i = pscdLength - 1;
            while (pscd[i] == (byte) 0xff) {
                pscd[i] = 0;
                i--;
            }
            pscd[i]++;
        }
        if (pscdLength == pscd.length) {
            byte[] bigger = new byte[pscd.length * 2];
            System.arraycopy(pscd, 0, bigger, 0, pscdLength);
            pscd = bigger;
        }
        pscd[pscdLength++] = (byte) value;
    }

    private static boolean isSwitchState(int s) {
        for (int switchState : SWITCH_STATES) {
            if (switchState == s) {
                return true;
            }
        }
        return false;
    }
}
