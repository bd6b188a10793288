/*
 * Builds raw printer command byte arrays; no method here sends anything, and each public method
 * returns a new array for the caller to write to the printer. Coordinates and lengths are split
 * low byte first, then high byte. Text is encoded as GB2312 through printContent or direct
 * getBytes calls. Results are joined through byteMerger. The two barcode builders share a
 * digit-pair compaction that relies on isnum and seta2c. Each result depends only on the arguments
 * passed, so calls can be made in any order; the caller decides how to sequence the commands it
 * sends.
 */
package com.talnovik.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.UnsupportedEncodingException;

public class Printer_ESC {

    static  byte indexCode = 0;


    /**
     * Allocates one array of both lengths and copies bt1 and then bt2 into it, so the inputs are
     * left unchanged; appending an empty array yields a copy of the other.
     */
    private byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }


    /**
     * Page模式下，设置abc打印机画块的函数；
     * @param x X 为图形打印水平方向起点，取值范围为 0~65535
     * @param y Y 为图形打印垂直方向起点，取值范围为 0~65535
     * @param width 为图形区域的宽度，取值范围为 0~65535
     * @param height 为图形区域的高度，取值范围为 0~65535
     * @param reverse true 反显，false不反显
     * @return byte[]新的指令的拼接
     */
    public byte[] Page_Area_Reverse(int x,int y,int width,int height,boolean reverse){
        // Lays out a 12-byte header: command bytes, then x, y, width and height as low/high pairs,
        // then the reverse flag in slot 11. For example, x = 300 becomes 0x2C, 0x01.
        byte[] xx = new byte[]{0x1C, 0x4C, 0x72, (byte) (x % 256), (byte) (x / 256), (byte) (y % 256), (byte) (y / 256),
                (byte) (width % 256), (byte) (width / 256), (byte) (height % 256), (byte) (height / 256), 0};
        if (reverse){
            xx[11] = 0x01;
        }else {
            xx[11] = 0x00;
        }
        // A single zero byte is appended after the header, so the returned command is always 13
        // bytes long.
        byte[] xx1 = new byte[]{0};
        return byteMerger(xx,xx1);
    }


    /**
     * Returns an 11-byte header followed by the barcode payload. Byte 10 holds the payload length
     * as a single byte. The 522-byte scratch array is trimmed to the exact length before it is
     * returned.
     */
    public byte[] Page_drawBar(int x,int y,String content,int type,int nAngle,int nModule,int nHeight)
            throws UnsupportedEncodingException {
        byte codetype = 0;
        byte[] data = new byte[522];
        data[0] = 0x1C;
        data[1] = 0x4C;
        data[2] = 0x62;
        data[3] = (byte) (x % 256);
        data[4] = (byte) (x / 256);
        data[5] = (byte) (y % 256);
        data[6] = (byte) (y / 256);
        // A type outside 0..8 falls back to 1, which is also the value that triggers the digit
        // compaction below.
        if (type < 0 || type > 8) {
            data[7] = 0x01;
        } else {
            data[7] = (byte) type;
        }
        // The angle fills the top two bits and nModule the low bits; for example nAngle = 5 gives
        // angle 1, and with nModule = 2 the byte becomes 0x40 | 0x02 = 0x42.
        int angle = nAngle % 4;
        data[8] = (byte) (angle * 64 | nModule);
        data[9] = (byte) nHeight;
        byte[] code = content.getBytes("GB2312");
        int sum = code.length;
        // For type 1, the content is rewritten as segments, each starting with 0x7B: 0x43 starts a
        // run of digit pairs packed by seta2c, and 0x41 starts a run of raw bytes. The flag is
        // true while the open segment is raw. For example, "123456" gives 7B 43 0C 22 38, because
        // 56 is appended to the open pair segment.
        if (type == 1) {
            // 连续数字两两合并为一个字节（0x43 段），其他字符原样写入（0x41 段）
            codetype = 0x7B;
            byte[] dowm = new byte[256];
            byte indexCode = 0;
            // With four bytes or fewer, no compaction is tried and the whole content goes into one
            // raw 0x41 segment.
            if (sum > 4) {
                int keycode = 0;
                boolean flag = false;
                // Reading code[0..3] is safe here because sum > 4 was checked just above.
                if (isnum(code[0]) && isnum(code[1]) && isnum(code[2])
                        && isnum(code[3])) {
                    dowm[indexCode++] = codetype;
                    dowm[indexCode++] = 0x43;
                    dowm[indexCode++] = seta2c(code[0], code[1]);
                    dowm[indexCode++] = seta2c(code[2], code[3]);
                    keycode = 4;
                    flag = false;
                } else {
                    dowm[indexCode++] = codetype;
                    dowm[indexCode++] = 0x41;
                    dowm[indexCode++] = code[0];
                    keycode = 1;
                    flag = true;
                }
                // Each pass looks at how many bytes remain, so lookahead never runs past the end.
                // One or two remaining bytes end the content. Three remaining bytes consume at
                // most two. Four or more allow a switch back to pairs only when the next four
                // bytes are all digits.
                for (; keycode < sum; ) {
                    int outcount_ = sum - keycode;
                    if (outcount_ == 1) {
                        if (flag) {
                            dowm[indexCode++] = code[keycode++];
                        } else {
                            dowm[indexCode++] = codetype;
                            dowm[indexCode++] = 0x41;
                            dowm[indexCode++] = code[keycode++];
                            flag = true;
                        }
                    } else if (outcount_ == 2) {
                        if (flag) {
                            dowm[indexCode++] = code[keycode++];
                            dowm[indexCode++] = code[keycode++];
                        } else {
                            if (flag || !isnum(code[keycode]) || !isnum(code[keycode + 1])) {
                                dowm[indexCode++] = codetype;
                                dowm[indexCode++] = 0x41;
                                dowm[indexCode++] = code[keycode++];
                                dowm[indexCode++] = code[keycode++];
                                flag = true;
                            } else {
                                dowm[indexCode++] = seta2c(code[keycode],
                                        code[keycode + 1]);
                                keycode += 2;
                            }
                        }
                    } else if (outcount_ == 3) {
                        if (flag) {
                            dowm[indexCode++] = code[keycode++];
                            dowm[indexCode++] = code[keycode++];
                        } else {
                            if (flag || !isnum(code[keycode]) || !isnum(code[keycode + 1])) {
                                dowm[indexCode++] = codetype;
                                dowm[indexCode++] = 0x41;
                                dowm[indexCode++] = code[keycode++];
                                flag = true;
                            } else {
                                dowm[indexCode++] = seta2c(code[keycode],
                                        code[keycode + 1]);
                                keycode += 2;
                            }
                        }
                    } else {
                        if (flag) {
                            // Trace for "AB12345": 'A' opens a raw segment; 'B' is raw because
                            // B123 is not all digits; "1234" opens 7B 43 0C 22; the last '5' opens
                            // 7B 41 35.
                            if (isnum(code[keycode]) && isnum(code[keycode + 1])
                                    && isnum(code[keycode + 2])
                                    && isnum(code[keycode + 3])) {
                                dowm[indexCode++] = codetype;
                                dowm[indexCode++] = 0x43;
                                dowm[indexCode++] = seta2c(code[keycode],
                                        code[keycode + 1]);
                                dowm[indexCode++] = seta2c(code[keycode + 2],
                                        code[keycode + 3]);
                                keycode += 4;
                                flag = false;
                            } else {
                                dowm[indexCode++] = code[keycode++];
                            }
                        } else {
                            if (flag || !isnum(code[keycode]) || !isnum(code[keycode + 1])) {
                                dowm[indexCode++] = codetype;
                                dowm[indexCode++] = 0x41;
                                dowm[indexCode++] = code[keycode++];
                                flag = true;
                            } else {
                                dowm[indexCode++] = seta2c(code[keycode],
                                        code[keycode + 1]);
                                keycode += 2;
                            }
                        }
                    }
                }
            } else {
                dowm[indexCode++] = codetype;
                dowm[indexCode++] = 0x41;
                for (int j = 0; j < sum; j++) {
                    dowm[indexCode++] = code[j];
                }
            }

            // The segment length is stored as a single byte, so the header copied out is 11 bytes
            // plus indexCode bytes.
            data[10] = (byte) indexCode;
            int i = 0;
            for (i = 0; i < indexCode; i++) {
                data[11 + i] = dowm[i];
            }
            int total = indexCode + 11;
            byte[] dy = new byte[total];
            System.arraycopy(data, 0, dy, 0, dy.length);
            return dy;
        } else {
            // For all other types, the GB2312 bytes follow unchanged after a one-byte length.
            data[10] = (byte) sum;
            for (int j = 0; j < sum; j++) {
                data[11 + j] = code[j];
            }
            sum += 11;
            byte[] dy = new byte[sum];
            System.arraycopy(data, 0, dy, 0, dy.length);
            return dy;
        }
    }


    /**
     * Page模式下，设置abc打印机划线函数；
     * @param x1 x1为起点水平方向坐标，取值范围为0～65535
     * @param y1 y1为起点垂直方向坐标，取值范围为0～65535
     * @param x2 x2为终点水平方向坐标，取值范围为0～65535
     * @param y2 y2为终点垂直方向坐标，取值范围为0～65535
     * @param nColor 为直线颜色，取值范围为 0，1，取值为 0 时，表示白色，取值为 1时，表示黑色
     * @return byte[]新的指令的拼接
     */
    public byte[] Page_drawLine(int x1,int y1,int x2,int y2,int nColor){
        // Each coordinate is split into low and high bytes. The colour is written as a two-byte
        // value after the coordinates, so the command is always 13 bytes.
        byte[] xx = new byte[]{0x1C,0x4C, 0x6C, (byte) (x1 % 256), (byte) (x1 / 256), (byte) (y1 % 256), (byte) (y1 / 256),
                (byte) (x2 % 256), (byte) (x2 / 256), (byte) (y2 % 256), (byte) (y2 / 256),
                (byte) (nColor % 256), (byte) (nColor / 256)};
        return xx;
    }


    /**
     * Page模式下，设置abc打印机打印位图函数；
     * @param x  X 为图形打印水平方向起点，取值范围为 0~65535
     * @param y  Y 为图形打印垂直方向起点，取值范围为 0~65535
     * @param bitmap  位图
     * @return byte[]新的指令的拼接
     */
    public byte[] Page_printBitmap(int x, int y, final Bitmap bitmap) {
        // The row width is rounded up to whole bytes; for example, a width of 10 pixels needs 2
        // bytes per row.
        int bit_wide = bitmap.getWidth();
        int bit_high = bitmap.getHeight();
        int bitwide = bit_wide / 8;
        if (bit_wide % 8 != 0)
            bitwide++;
        // The 12-byte header carries x, y, the row width in bytes and the height in rows, each as
        // a low/high pair, followed by a trailing zero.
        byte icmd[] = new byte[12];
        icmd[0] = 0x1C;
        icmd[1] = 'L';
        icmd[2] = 'm';
        icmd[3] = (byte) (x % 256);
        icmd[4] = (byte) (x / 256);
        icmd[5] = (byte) (y % 256);
        icmd[6] = (byte) (y / 256);
        icmd[7] = (byte) (bitwide % 256);
        icmd[8] = (byte) (bitwide / 256);
        icmd[9] = (byte) (bit_high % 256);
        icmd[10] = (byte) (bit_high / 256);
        icmd[11] = 0;
        byte icmd1[] = new byte[bitwide * bit_high];
        int m = 0;
        // Pixels are packed row by row, eight per byte, with the leftmost pixel in bit 0x80. Bits
        // past the bitmap width stay 0 as padding. A pixel becomes a dot unless its colour int
        // equals Color.WHITE or Color.TRANSPARENT exactly, so an off-white such as 0xFFFEFEFE
        // still prints.
        for (int i = 0; i < bit_high; i++) {
            for (int j = 0; j < bitwide; j++) {
                byte imagebyte = 0;
                for (int k = 0; k < 8; k++) {
                    int b = j * 8 + k;
                    if (b < bit_wide) {
                        int color = bitmap.getPixel(b, i);
                        if (color != Color.WHITE && color != Color.TRANSPARENT)
                            imagebyte |= (byte) (0x80 // 判断解析的到的bitmap中像素点颜色值是否为白色或透明
                                    >> k);
                    }
                }
                icmd1[m] = imagebyte;
                m++;
            }
        }

        return byteMerger(icmd, icmd1);
    }


    /**
     * Page模式下，设置abc打印机打印PDF417的指令集；
     * @param x   X 为图形打印水平方向起点，取值范围为 0~65535
     * @param y  Y 为图形打印垂直方向起点，取值范围为 0~65535
     * @param level 设置纠错等级，取值为 1、2、3
     * @param width 设置矩形框的宽度，取值从 3 到 21
     * @param str 打印内容
     * @return byte[]新的指令的拼接
     */
    public byte[] Page_printPDF417(int x,int y,int level,int width,String str){
        // Level 1, 2 and 3 map to 0x40, 0x80 and 0xC0 in byte 8; any other level leaves it 0.
        byte bc = 0;
        if (level == 1) {
            bc = 0x40;
        } else if (level == 2) {
            bc = (byte) 0x80;
        } else if (level == 3) {
            bc = (byte) 0xC0;
        }
        byte[] st1 = null;
        try {
            // If GB2312 is unavailable, the stack trace is printed and an empty array is returned
            // instead of a partial command.
            st1 = str.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[0];
        }
        int len = st1.length;
        byte[] xx = new byte[12];
        xx[0] = 0x1C;
        xx[1] = 0x4C;
        xx[2] = 0x42;
        xx[3] = (byte) (x % 256);
        xx[4] = (byte) (x / 256);
        xx[5] = (byte) (y % 256);
        xx[6] = (byte) (y / 256);
        xx[7] = 0x00;
        xx[8] = bc;
        xx[9] = (byte) width;
        // The byte length of the encoded text, not the character count, goes in low/high order. A
        // Chinese character takes two GB2312 bytes.
        xx[10] = (byte) (len % 256);
        xx[11] = (byte) (len / 256);

        return byteMerger(xx, st1);
    }

    /**
     * Page模式下，设置abc打印机打印二维码的指令集；
     * @param x X 为图形打印水平方向起点，取值范围为 0~65535
     * @param y Y 为图形打印垂直方向起点，取值范围为 0~65535
     * @param level 设置纠错等级，取值为 1、2、3
     * @param width 设置矩形框的宽度，取值从 3 到 21
     * @param type 设置每个块矩的排列：type取值为0或1；类型为0时，表示矩阵就像一个正方形，并且识别精度不高
     * 型为1时，表示矩形看起来如一排笔形不规则排列，因此识别精度很高
     * @param str  打印内容
     * @return byte[]新的指令的拼接
     */
    public byte[] Page_printQrCode(int x, int y, int level, int width, int type, String str){
        // The header matches Page_printPDF417 except for byte 7 (0x02 instead of 0x00) and byte 9,
        // which also carries type.
        byte bc = 0;
        if (level == 1) {
            bc = 0x40;
        } else if (level == 2) {
            bc = (byte) 0x80;
        } else if (level == 3) {
            bc = (byte) 0xC0;
        }
        byte[] st1 = null;
        try {
            st1 = str.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[0];
        }
        int len = st1.length;
        byte[] xx = new byte[12];
        xx[0] = 0x1C;
        xx[1] = 0x4C;
        xx[2] = 0x42;
        xx[3] = (byte) (x % 256);
        xx[4] = (byte) (x / 256);
        xx[5] = (byte) (y % 256);
        xx[6] = (byte) (y / 256);
        xx[7] = 0x02;
        xx[8] = bc;
        // type is shifted into bits 6 and 7 above the width; for example, type 1 with width 5
        // gives 0x40 + 5 = 0x45.
        xx[9] = (byte) ((type << 6) + width);
        xx[10] = (byte) (len % 256);
        xx[11] = (byte) (len / 256);

        return byteMerger(xx, st1);
    }


    /**
     * Page模式下，设置abc打印机打印文字函数；
     * @param x X 为图形打印水平方向起点，取值范围为 0~65535
     * @param y Y 为图形打印垂直方向起点，取值范围为 0~65535
     * @param str 打印内容
     * @param pagesize 页模式下字体大小选择，取值 1~7，其他值为标准
     * @param indeSp 取值 1、2、3 时分别设置第二个模式字节的高两位，0为不设置
     * @param rotate 页模式下字体旋转：0为不旋转，非0为旋转
     * @param emphasize emphasize打印加粗模式 true为加粗，false为取消加粗
     * @param showLine 页模式下字体下滑线：true为选中，false为取消
     * @return byte[]新的指令的拼接
     */
    public byte[] Page_setText(int x, int y, String str, int pagesize, int indeSp, int rotate, boolean emphasize, boolean showLine){
        // Builds a 9-byte header with x and y, one mode byte (aa) and one size byte (cc). It then
        // appends the GB2312 text and a single zero terminator.
        byte[] xx = new byte[9];
        xx[0] = 0x1C;
        xx[1] = 0x4C;
        xx[2] = 0x74;
        xx[3] = (byte) (x % 256);
        xx[4] = (byte) (x / 256);
        xx[5] = (byte) (y % 256);
        xx[6] = (byte) (y / 256);
        int aa = 0;
        int cc = 0;
        // Only sizes 1 and 3 through 7 change the bytes; 2 or any other value leaves both at 0.
        // Sizes 5 and 7 set bits in both bytes.
        switch (pagesize) {
            case 1:
                aa = 16;
                break;
            case 3:
                aa = 32;
                break;
            case 4:
                cc = 10;
                break;
            case 5:
                aa = 32;
                cc = 10;
                break;
            case 6:
                cc = 15;
                break;
            case 7:
                aa = 32;
                cc = 15;
                break;
        }


        // indeSp only ORs the top two bits of cc, so it combines with the size value. For example,
        // pagesize 5 with indeSp 2 gives cc = 10 | 0x80 = 0x8A.
        switch (indeSp) {
            case 1:
                cc |= 0x40;
                break;
            case 2:
                cc |= 0x80;
                break;
            case 3:
                cc |= 0xC0;
                break;
        }

        // Each style adds its own bit to aa: rotate adds 2, bold adds 1 and underline adds 4. Bold
        // with pagesize 3 therefore gives aa = 0x21.
        if (rotate != 0) {
            aa |= 2;
        }
        if (emphasize) {
            aa |= 1;
        }
        if (showLine) {
            aa |= 4;
        }
        xx[7] = (byte) aa;
        xx[8] = (byte) cc;
        byte xx1[] = printContent(str);
        byte xx2[] = new byte[]{0};
        byte xx3[] = byteMerger(xx, xx1);
        xx = byteMerger(xx3, xx2);
        return xx;
    }



    /**
     * 生成条形码解析到的bytes
     *
     * @param content
     *            打印的内容
     * @param format
     *            条码类型
     * @param height
     *            条码高度
     * @param position
     *            文字位置，取值 0~3，超出范围时取 2
     * @throws UnsupportedEncodingException
     */
    public byte[] drawBarCode(String content, int format, int height,
                              int position) throws UnsupportedEncodingException {
        // Returns three 3-byte setup commands (height, text position, barcode type) followed by a
        // length-prefixed payload. This payload has the same layout as the one Page_drawBar
        // builds.
        byte codetype = 0;

        if (position > 3 || position < 0)
            position = 2;
        // Format 1 and any unlisted format fall to the default type byte 0x49.
        switch (format) {
            case 0:
                codetype = 0x45;
                break;
            case 2:
                codetype = 0x48;
                break;
            case 3:
                codetype = 0x47;
                break;
            case 4:
                codetype = 0x44;
                break;
            case 5:
                codetype = 0x43;
                break;
            case 6:
                codetype = 0x41;
                break;
            case 7:
                codetype = 0x42;
                break;
            case 8:
                codetype = 0x46;
                break;
            default:
                codetype = 0x49;
        }
        byte[] hight = new byte[]{0x1D, 0x68, (byte) height};
        byte[] posi = new byte[]{0x1D, 'H', (byte) position};
        // The type command is built before codetype is reused below as the 0x7B segment marker, so
        // that reuse does not change what is sent.
        byte[] type = new byte[]{0x1D, 'k', (byte) codetype};
        byte[] cmds = byteMerger(hight, posi);
        cmds = byteMerger(cmds, type);

        // mu holds a one-byte length at index 0 and the payload after it. The full 513-byte array
        // is appended, so the result is always 9 + 513 bytes, with zeros after the payload.
        byte[] mu = new byte[513];
        byte[] code = content.getBytes("GB2312");
        int sum = code.length;
        // The same compaction as in Page_drawBar is used: runs of four digits become 0x43 pair
        // segments, and everything else goes into 0x41 raw segments. For example, content "ABC"
        // becomes 7B 41 41 42 43 because it is too short to compact.
        if (format == 1) {
            // 连续数字两两合并为一个字节（0x43 段），其他字符原样写入（0x41 段）
            codetype = 0x7B;
            byte[] dowm = new byte[256];
            byte indexCode = 0;
            if (sum > 4) {
                int keycode = 0;
                boolean flag = false;
                if (isnum(code[0]) && isnum(code[1]) && isnum(code[2])
                        && isnum(code[3])) {
                    dowm[indexCode++] = codetype;
                    dowm[indexCode++] = 0x43;
                    dowm[indexCode++] = seta2c(code[0], code[1]);
                    dowm[indexCode++] = seta2c(code[2], code[3]);
                    keycode = 4;
                    flag = false;
                } else {
                    dowm[indexCode++] = codetype;
                    dowm[indexCode++] = 0x41;
                    dowm[indexCode++] = code[0];
                    keycode = 1;
                    flag = true;
                }
                for (; keycode < sum; ) {
                    int outcount_ = sum - keycode;
                    if (outcount_ == 1) {
                        if (flag) {
                            dowm[indexCode++] = code[keycode++];
                        } else {
                            dowm[indexCode++] = codetype;
                            dowm[indexCode++] = 0x41;
                            dowm[indexCode++] = code[keycode++];
                            flag = true;
                        }
                    } else if (outcount_ == 2) {
                        if (flag) {
                            dowm[indexCode++] = code[keycode++];
                            dowm[indexCode++] = code[keycode++];
                        } else {
                            if (flag || !isnum(code[keycode]) || !isnum(code[keycode + 1])) {
                                dowm[indexCode++] = codetype;
                                dowm[indexCode++] = 0x41;
                                dowm[indexCode++] = code[keycode++];
                                dowm[indexCode++] = code[keycode++];
                                flag = true;
                            } else {
                                dowm[indexCode++] = seta2c(code[keycode],
                                        code[keycode + 1]);
                                keycode += 2;
                            }
                        }
                    } else if (outcount_ == 3) {
                        if (flag) {
                            dowm[indexCode++] = code[keycode++];
                            dowm[indexCode++] = code[keycode++];
                        } else {
                            if (flag || !isnum(code[keycode]) || !isnum(code[keycode + 1])) {
                                dowm[indexCode++] = codetype;
                                dowm[indexCode++] = 0x41;
                                dowm[indexCode++] = code[keycode++];
                                flag = true;
                            } else {
                                dowm[indexCode++] = seta2c(code[keycode],
                                        code[keycode + 1]);
                                keycode += 2;
                            }
                        }
                    } else {
                        if (flag) {
                            if (isnum(code[keycode]) && isnum(code[keycode + 1])
                                    && isnum(code[keycode + 2])
                                    && isnum(code[keycode + 3])) {
                                dowm[indexCode++] = codetype;
                                dowm[indexCode++] = 0x43;
                                dowm[indexCode++] = seta2c(code[keycode],
                                        code[keycode + 1]);
                                dowm[indexCode++] = seta2c(code[keycode + 2],
                                        code[keycode + 3]);
                                keycode += 4;
                                flag = false;
                            } else {
                                dowm[indexCode++] = code[keycode++];
                            }
                        } else {
                            if (flag || !isnum(code[keycode]) || !isnum(code[keycode + 1])) {
                                dowm[indexCode++] = codetype;
                                dowm[indexCode++] = 0x41;
                                dowm[indexCode++] = code[keycode++];
                                flag = true;
                            } else {
                                dowm[indexCode++] = seta2c(code[keycode],
                                        code[keycode + 1]);
                                keycode += 2;
                            }
                        }
                    }
                }
            } else {
                dowm[indexCode++] = codetype;
                dowm[indexCode++] = 0x41;
                for (int j = 0; j < sum; j++) {
                    dowm[indexCode++] = code[j];
                }
            }

            // The compacted length is stored in the first byte, ahead of the segments copied from
            // dowm.
            mu[0] = (byte) indexCode;
            for (int i = 0; i < indexCode; i++) {
                mu[1 + i] = dowm[i];
            }
        } else {
            mu[0] = (byte) sum;
            for (int j = 0; j < sum; j++) {
                mu[1 + j] = code[j];
            }
        }
        cmds = byteMerger(cmds, mu);
        return cmds;
    }

    /**
     * 卷暨切纸
     */
    public byte[] feedToBlack() {
        // Returns the single byte value 12 and nothing else.
        byte[] xx = new byte[1];
        xx[0] = 12;
        return xx;
    }

    /**
     * 唤醒打印机
     */
    public byte[] printerWake() {
        // Returns a fixed run of six zero bytes.
        return new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
    }

    /**
     * 该命令功能：设置旋转角度
     * 参数n值0：表示向右通纸90°
     * 参数n值1：表示正常打印 0°
     * 参数n值2：表示向左通纸 -90°
     * 参数n值3：表示通纸180°
     */
    public byte[] setRotation(int place){
        // Any place outside 0..3 is replaced by 0 before it is written into the third byte.
        byte[] se = new byte[] { 0x1B, 0x56, 0x00 };
        if(place<0||place>3){
            place=0;
        }
        se[2] = (byte) place;
        return se;
    }

    /**
     * left and right are each split into low/high bytes, and a trailing zero ends the 8-byte
     * command.
     */
    public byte[] createPage(int left,int right){
        byte xx[] = new byte[] { 0x1C, 0x4C, 0x70, (byte) (left % 256),
                (byte) (left / 256), (byte) (right % 256), (byte) (right / 256), 0 };
        return xx;
    }

    /**
     * Unlike createPage, left and right are each written as one byte, so values over 255 keep only
     * the low byte (300 becomes 44). Two zero bytes follow.
     */
    public byte[] printPage(int left,int right) {
        byte xx[] = new byte[] { 0x1C, 0x4C, 0x6F, (byte) left,
                (byte) right, 0, 0 };
        return xx;
    }

    /**
     * 对QR Code 二维码图片的解析，并生成相应的bytes数组
     * @param acode
     *            二维码图片的尺寸
     * @param recovery
     *            二维码图片的纠错率
     * @param code
     *            打印输出的文字
     */
    public byte[] printQRcode(int acode, int recovery, String code) {
        // Sizes above 0x14 and recovery levels above 3 return an empty array. Negative values are
        // not rejected here and pass straight into the header.
        if (acode > 0x14) {
            return new byte[0];
        }
        if (recovery > 0x03) {
            return new byte[0];
        }
        byte[] bytes = new byte[6];
        bytes[0] = 0x1D;
        bytes[1] = 'l';
        bytes[2] = (byte) acode;
        bytes[3] = (byte) recovery;
        byte[] data;
        try {
            data = code.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[0];
        }
        int length = data.length;
        // The GB2312 byte length goes in bytes 4 and 5 as a low/high pair, and the encoded text
        // follows.
        bytes[4] = (byte) (length % 256);
        bytes[5] = (byte) (length / 256);

        bytes = byteMerger(bytes, data);

        return bytes;
    }

    /**
     * bitmap图片类型转bytes类型
     * @param bitmap
     *            位图
     * @param number
     *            打印模式（0~3 范围，超出范围时取 0）
     */
    public byte[] printBitmap(final Bitmap bitmap, int number) {
        // The range check is done on the low byte of number. For example, 257 passes as 1, while
        // -1 and 130 (which is -126 as a byte) are reset to 0.
        if ((byte) number < 0 || (byte) number > 3) {
            number = 0;
        }
        // 取 绘图片的宽
        int bitwide = bitmap.getWidth();
        // 取 绘图片的高
        int bithight = bitmap.getHeight();
        // 图片原始宽度
        int bitwideMax = bitmap.getWidth();
        // Rounds the width up to whole bytes, like Page_printBitmap. bitwideMax keeps the pixel
        // width so that padding bits stay zero.
        bitwide = bitwide / 8;
        if (bitwideMax % 8 != 0)
            bitwide++;
        // 初始化数据
        byte[] cmd = new byte[8];
        // The 8-byte header carries the mode, the width in bytes and the height in rows, with each
        // dimension split low/high.
        cmd[0] = 0x1D;
        cmd[1] = 'v';
        cmd[2] = '0';
        cmd[3] = (byte) (number);
        cmd[4] = (byte) (bitwide % 256);
        cmd[5] = (byte) (bitwide / 256);
        cmd[6] = (byte) (bithight % 256);
        cmd[7] = (byte) (bithight / 256);
        byte cmd1[] = new byte[bitwide * bithight];
        int ss = 0;
        // Packs eight pixels per byte, most significant bit first. Any pixel whose colour is not
        // exactly white or fully transparent sets a bit.
        for (int i = 0; i < bithight; i++) {
            for (int j = 0; j < bitwide; j++) {
                byte imagebyte = 0;
                for (int k = 0; k < 8; k++) {
                    int bit = j * 8 + k;
                    if (bit < bitwideMax) {
                        int color = bitmap.getPixel(bit, i);
                        if (color != Color.WHITE && color != Color.TRANSPARENT)
                            imagebyte |= (byte) (0x80 // 判断解析的到的bitmap中像素点颜色值是否为白色或透明
                                    >> k);
                    }
                }
                cmd1[ss] = imagebyte;
                ss++;
            }
        }
        return byteMerger(cmd, cmd1);
    }

    /**
     * 打印存储在flash中的图片
     * @param number
     *            图片的存储范围 1~5
     * @param emphasize
     *            图片强度范围0-4
     */
    public byte[] printPicInflash(final int number, int emphasize) {
        // Only slots 1 through 5 produce a command; any other number returns an empty array.
        // emphasize is written as its low byte.
        if (number > 5 || number < 1) {
            return new byte[0];
        }
        byte[] cmd = new byte[4];
        cmd[0] = 0x1C;
        cmd[1] = 'p';
        cmd[2] = (byte) number;
        cmd[3] = (byte) emphasize;
        if (emphasize < 0 || emphasize > 4) {
            cmd[3] = (byte) emphasize;
        }
        return cmd;
    }

    /**
     * 蜂鸣指令
     */
    public byte[] printerBeep() {
        // A single 0x07 byte.
        return new byte[] { 0x07 };
    }

    /**
     * @param mode 取值 0~2，超出范围时返回空数组
     */
    public byte[] setSnapMode(int mode) {
        // Modes outside 0..2 return an empty array, so appending the result to a command buffer
        // adds nothing.
        if (mode > 2 || mode < 0) {
            return new byte[0];
        }
        byte[] cmd = new byte[3];
        cmd[0] = 0x1B;
        cmd[1] = 'a';
        cmd[2] = (byte) mode;
        return cmd;
    }

    /**
     * 字间距的设置
     * @param value 字间距
     */
    public byte[] setCharSpace(int value) {
        // value is written as one byte, so values over 255 keep only the low byte.
        byte[] cmd = new byte[3];
        cmd[0] = 0x1B;
        cmd[1] = 0x20;
        cmd[2] = (byte) value;
        return cmd;
    }

    /**
     * 行间距的设置
     * @param value 行间距
     */
    public byte[] setLineSpace(int value) {
        // As with setCharSpace, only the low byte of value is sent.
        byte[] cmd = new byte[3];
        cmd[0] = 0x1B;
        cmd[1] = 0x33;
        cmd[2] = (byte) value;
        return cmd;
    }

    /**
     * 加粗标志打印 0 为普通 1 为加粗
     * @param value 0 或 1，其他值按 0 处理
     */
    public byte[] setFontBold(int value) {
        // Any value other than 0 or 1 is replaced by 0 in the third byte.
        byte[] cmd = new byte[3];
        cmd[0] = 0x1B;
        cmd[1] = 0x45;
        cmd[2] = (byte) value;
        if (value == 1 || value == 0) {

        } else {
            cmd[2] = 0;
        }
        return cmd;
    }

    /**
     * 字体放大倍数
     *
     * @param size_x 宽度倍数，不大于 2
     * @param size_y 高度倍数，不大于 2
     */
    public byte[] fontSize(int size_x, int size_y) {
        // Either factor above 2 returns an empty array. Otherwise the height factor minus one goes
        // in the high nibble and the width factor minus one in the low nibble; for example, (2, 2)
        // gives 0x11 and (2, 1) gives 0x01.
        byte[] cmd = new byte[0];
        if (size_x > 2 || size_y > 2) {
            return cmd;
        }
        cmd = new byte[3];
        cmd[0] = 0x1D;
        cmd[1] = 0x21;
        cmd[2] = (byte) ((size_y - 1) * 16 + size_x - 1);
        return cmd;
    }

    /**
     * 双倍宽度放大
     * @param value 0 或 1，其他值按 0 处理
     */
    public byte[] setFontDouble(int value) {
        // Values other than 0 or 1 are written as 0, like setFontBold.
        byte[] cmd = new byte[3];
        cmd[0] = 0x1B;
        cmd[1] = 0x47;
        cmd[2] = (byte) value;
        if (value == 1 || value == 0) {

        } else {
            cmd[2] = 0x00;
        }
        return cmd;
    }

    /**
     * 字符选型
     * n=0,1为字符A（12*24）
     * n=48,49为字符B（9*17）
     * @param sign 字符类型
     */
    public byte[] chooseFont(int sign) {
        // Only the four listed selectors produce a command; anything else returns an empty array.
        byte[] cmd = new byte[0];
        if (sign == 1 || sign == 0 || sign == 48 || sign == 49) {

        } else {
            return cmd;
        }
        cmd = new byte[3];
        cmd[0] = 0x1B;
        cmd[1] = 0x4D;
        cmd[2] = (byte) sign;
        return cmd;
    }

    /**
     * 字符绝对位置打印
     * @param index 位置
     */
    public byte[] setAbsPosition(int index) {
        // The position is split low byte first; 300 becomes 0x2C, 0x01.
        byte[] cmd = new byte[4];
        cmd[0] = 0x1B;
        cmd[1] = 0x24;
        cmd[2] = (byte) (index % 256);
        cmd[3] = (byte) (index / 256);
        return cmd;
    }

    /**
     * 字符相对位置打印
     * @param index 位置
     */
    public byte[] setRelPosition(int index) {
        // Same byte layout as setAbsPosition, but with a different second command byte.
        byte[] cmd = new byte[4];
        cmd[0] = 0x1B;
        cmd[1] = 0x5C;
        cmd[2] = (byte) (index % 256);
        cmd[3] = (byte) (index / 256);
        return cmd;
    }

    /**
     * 行字符左侧边距位置设置
     * @param index 左边距
     */
    public byte[] setLeftMargin(int index) {
        // The margin is split into low/high bytes after the two command bytes.
        byte[] cmd = new byte[4];
        cmd[0] = 0x1D;
        cmd[1] = 0x4C;
        cmd[2] = (byte) (index % 256);
        cmd[3] = (byte) (index / 256);
        return cmd;
    }

    /**
     * 下划线选型
     * @param value 取值 0~2
     */
    public byte[] setUnderLine(int value) {
        // Values outside 0..2 return an empty array instead of a command.
        if (value > 2 || value < 0) {
            return new byte[0];
        }
        byte[] cmd = new byte[3];
        cmd[0] = 0x1B;
        cmd[1] = 0x2D;
        cmd[2] = (byte) value;
        return cmd;
    }

    /**
     * CR 换行
     */
    public byte[] printCR() {
        // The bytes are emitted as 0x0A then 0x0D, in that order.
        byte[] cmd = new byte[2];
        cmd[0] = 0x0A;
        cmd[1] = 0x0D;
        return cmd;
    }

    /**
     * LF 换行
     */
    public byte[] printLF() {
        byte[] cmd = new byte[1];
        cmd[0] = 0x0A;
        return cmd;
    }

    /**
     * This overload puts the fixed bytes 2 and 1 before the coordinates and sends no colour. The
     * five-argument version appends the colour after the coordinates instead.
     */
    public byte[] Page_drawLine(int x1, int y1, int x2, int y2) {
        byte[] xx = new byte[] { 0x1C, 'L', 'l', 2,
                1, (byte) (x1 % 256), (byte) (x1 / 256), (byte) (y1 % 256), (byte) (y1 / 256),
                (byte) (x2 % 256), (byte) (x2 / 256), (byte) (y2 % 256), (byte) (y2 / 256) };
        return xx;
    }

    /**
     * PageLine打印内容，获取byte数组
     *
     * @param info
     *            打印内容
     */
    public byte[] printContent(String info) {
        // Returns the GB2312 bytes of info. If the encoding is unavailable it returns an empty
        // array, so callers such as Page_setText still get their header and terminator.
        byte[] byte1;
        try {
            byte1 = info.getBytes("GB2312");
            return byte1;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * index is truncated to one byte after the two fixed bytes 27 and 74.
     */
    public byte[] feed(int index) {
        byte xx[] = new byte[] { 27, 74, (byte) index };
        return xx;
    }

    /**
     * Same layout as feed, with 'd' as the second byte; only the low byte of index is sent.
     */
    public byte[] feedRow(int index) {
        byte xx[] = new byte[] { 27, 'd', (byte) index };
        return xx;
    }

    public byte[] printStr(String str) {

        return printContent(str);
    }

    /**
     * "\r\n" is appended before encoding, so the line end is part of the same GB2312 array.
     */
    public byte[] printStrLine(String str) {

        return printContent(str + "\r\n");
    }

    /**
     * Treats both bytes as ASCII digits and returns their two-digit value; for example, '4' and
     * '2' give 42. Callers check isnum first, so the result stays within 0..99.
     */
    static byte seta2c(byte a, byte b) {

        return (byte) ((a - '0') * 10 + (b - '0'));
    }

    /**
     * Only the ASCII bytes '0' through '9' count. GB2312 bytes of Chinese characters are negative
     * as Java bytes and so are always rejected.
     */
    static boolean isnum(byte za) {
        if (za >= '0' && za <= '9') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the same mode and size bytes as Page_setText, but the header grows to 13 bytes to
     * carry width and height as low/high pairs. The style bytes move to slots 11 and 12. The text
     * and a single zero terminator follow.
     */
    public byte[] Page_setTextBox(int x, int y, int width, int height, String str, int pagesize, int indeSp, int rotate, boolean emphasize, boolean showLine){
        byte[] xx = new byte[13];
        xx[0] = 0x1C;
        xx[1] = 0x4C;
        xx[2] = 0x54;
        xx[3] = (byte) (x % 256);
        xx[4] = (byte) (x / 256);
        xx[5] = (byte) (y % 256);
        xx[6] = (byte) (y / 256);
        xx[7] = (byte) (width % 256);
        xx[8] = (byte) (width / 256);
        xx[9] = (byte) (height % 256);
        xx[10] = (byte) (height / 256);
        xx[11] = 0;
        xx[12] = 0;
        int aa = 0;
        int cc = 0;
        // The size table matches Page_setText: 1 and 3 through 7 set bits, and any other value
        // leaves both bytes 0.
        switch (pagesize) {
            case 1:
                aa = 16;
                break;
            case 3:
                aa = 32;
                break;
            case 4:
                cc = 10;
                break;
            case 5:
                aa = 32;
                cc = 10;
                break;
            case 6:
                cc = 15;
                break;
            case 7:
                aa = 32;
                cc = 15;
                break;
        }


        // Indentation bits 0x40, 0x80 or 0xC0 are ORed into the size byte and do not replace the
        // size value.
        switch (indeSp) {
            case 1:
                cc |= 0x40;
                break;
            case 2:
                cc |= 0x80;
                break;
            case 3:
                cc |= 0xC0;
                break;
        }

        // Rotate adds 2, bold adds 1 and underline adds 4 to the mode byte, together with any size
        // bits already set.
        if (rotate != 0) {
            aa |= 2;
        }
        if (emphasize) {
            aa |= 1;
        }
        if (showLine) {
            aa |= 4;
        }
        xx[11] = (byte) aa;
        xx[12] = (byte) cc;
        // The text bytes are placed between the header and the trailing zero, so an empty string
        // gives the 13-byte header plus one zero.
        byte xx1[] = printContent(str);
        byte xx2[] = new byte[]{0};
        byte xx3[] = byteMerger(xx, xx1);
        xx = byteMerger(xx3, xx2);
        return xx;
    }

}
