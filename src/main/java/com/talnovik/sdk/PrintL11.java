/*
 * Builds printer commands and sends them through the PrinterPort given to setPrinterPort. Methods
 * returning void write straight to the port, and only when a port exists and reports connected.
 * Methods returning byte[] only build the command and leave sending to the caller. printBitmap1
 * turns an Android Bitmap into a one-bit-per-pixel raster with its header, while
 * printBitmapWithNormal sends an already packed raster.
 */
package com.talnovik.sdk;

import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;

public class PrintL11 {
    private PrinterPort printerPort;

    /**
     * Concatenates bt1 then bt2 into a new array; a null argument throws NullPointerException.
     */
    private byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    private byte[] mergeBytes(byte[] data1, byte[] data2) {
        int temp = data1.length + data2.length;
        byte[] buff = new byte[temp];
        /* 复制数组data1的数据到buff中 */
        System.arraycopy(data1, 0, buff, 0, data1.length);
        /* 把数组data2的内容追加到buff中 */
        System.arraycopy(data2, 0, buff, data1.length, data2.length);
        return buff;
    }

    public void PrinterModel() {
        if (printerPort != null && printerPort.isConnected()) {
            printerPort.portSendCmd(new byte[]{});
        }
    }

    public void PrinterSN() {
        if (printerPort != null && printerPort.isConnected()) {
            printerPort.portSendCmd(new byte[]{});
        }
    }

    public byte[] backoffPaper() {
        return new byte[]{};
    }

    /**
     * Returns null when no connected port exists, so callers must check before sending.
     */
    public byte[] enablePrinter() {
        if (printerPort != null && printerPort.isConnected()) {
            return new byte[]{};
        }
        return null;
    }

    public void getEncryptionPayload() {
        if (printerPort != null && printerPort.isConnected()) {
            printerPort.portSendCmd(new byte[]{});
        }
    }

    void getShutTime() {
        portSendCmd(new byte[]{});
    }

    public String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public void getUid() {
        if (printerPort != null && printerPort.isConnected()) {
            printerPort.portSendCmd(new byte[]{});
        }
    }

    /**
     * 激活后可以检测外壳触发打印
     */
    public void inductionPrint() {
        if (printerPort != null && printerPort.isConnected()) {
            printerPort.portSendCmd(new byte[]{});
        }
    }

    /**
     * 此命令是让打印机学习间隙纸纸张高度
     */
    public void learnLabelGap() {
        portSendCmd(new byte[]{});
    }

    public void openScreen(boolean onoff) {
        if (onoff) {
            portSendCmd(new byte[]{});
        } else {
            portSendCmd(new byte[]{});
        }
    }

    /**
     * Encodes the text with the named charset and forwards it to the byte overload. A null command
     * or an unsupported charset yields false without sending.
     */
    boolean portSendCmd(String cmd) {
        if (cmd != null) {
            byte[] temp = null;
            try {
                temp = cmd.getBytes("");
            } catch (UnsupportedEncodingException e) {
                return false;
            }
            return portSendCmd(temp);
        }
        return false;
    }

    public byte[] printBitmap(Bitmap bitmap, int mode) {
        return printBitmap1(bitmap, mode);
    }

    /**
     * use this function
     */
    public byte[] printBitmap1(Bitmap bitmap, int mode) {
        // The byte cast keeps only the low 8 bits, so 258 becomes 2. Anything then outside 0..3,
        // such as -1, falls back to mode 0.
        mode = (byte) mode;
        if (mode < 0 || mode > 3) {
            mode = 0;
        }
        byte[] data = null;
        int width = bitmap.getWidth();
        // Rows are padded to whole bytes: a 100-pixel width gives 12 full bytes plus 4 leftover
        // pixels, so ww becomes 13.
        int ww = width / 8;
        if (width % 8 != 0) {
            ww = ww + 1;
        }

        int hh = bitmap.getHeight();
        int k = 0;

        // The header holds the command bytes, then the mode, then the width in bytes and the
        // height in dots, each low byte first. A height of 300 is sent as 44, 1.
        byte[] head = new byte[]{0x1d, 0x76, 0x30, (byte) mode,
                (byte) (ww % 256), (byte) (ww / 256),
                (byte) (hh % 256), (byte) (hh / 256)};
        data = new byte[ww * hh];

        int packedByte = 0;
        for (int i = 0; i < hh; i++) {
            for (int j = 0; j < ww; j++) {
                packedByte = 0;
                for (int index = 0; index < 8; index++) {
                    // Pixels past the right edge are skipped, so the padding bits in each row's
                    // last byte stay 0.
                    if (j * 8 + index < width) {
                        int pixel = bitmap.getPixel(j * 8 + index, i);
                        int red = (pixel >> 16) & 0xFF;
                        int green = (pixel >> 8) & 0xFF;
                        int blue = (pixel) & 0xFF;
                        // Weighted luminance: values below 128 count as dark and set a bit. The
                        // leftmost pixel of each group of 8 goes in the top bit, 0x80 >> 0.
                        int value = (int) (red * 0.299 + green * 0.587 + blue
                                * 0.114);
                        if (value < 128) {
                            packedByte = (byte) (packedByte | ((byte) (0x80 >> index)));
                        }
                    }
                }
                data[k] = (byte) packedByte;
                k = k + 1;
            }
        }
        return mergeBytes(head, data);
    }

    /**
     * Sends the header and the data as two writes and ignores both results. The header announces
     * ww*rows bytes, so data must already be packed to that size.
     */
    public void printBitmapWithNormal(byte[] data, int rows, int cols, int mode) {
        mode = (byte) mode;
        if (mode < 0 || mode > 3) {
            mode = 0;
        }
        int ww = cols / 8;
        if (cols % 8 != 0) {
            ww = ww + 1;
        }
        int hh = rows;
        portSendCmd(new byte[]{0x1d, 0x76, 0x30, (byte) mode,
                (byte) (ww % 256), (byte) (ww / 256),
                (byte) (hh % 256), (byte) (hh / 256)});
        portSendCmd(data);

    }


    /**
     * Only the low 8 bits of nbPoints are kept, so 300 is sent as 44.
     */
    public byte[] printLinedots(int nbPoints) {
        return new byte[]{0x1B, 0x4A, (byte) nbPoints};
    }

    public void printerBatteryVol() {
        if (printerPort != null && printerPort.isConnected()) {
            printerPort.portSendCmd(new byte[]{});
        }
    }

    public void printerBtVersion() {
        if (printerPort != null && printerPort.isConnected()) {
            printerPort.portSendCmd(new byte[]{});
        }
    }

    public void printerBtname() {
        if (printerPort != null && printerPort.isConnected()) {
            printerPort.portSendCmd(new byte[]{});
        }
    }

    public byte[] printerPosition() {
        return new byte[]{29, 12};
    }

    public boolean printerStatus() {
        if (printerPort != null && printerPort.isConnected()) {
            return printerPort.portSendCmd(new byte[]{});
        }
        return false;
    }

    public void printerVersion() {
        if (printerPort != null && printerPort.isConnected()) {
            printerPort.portSendCmd(new byte[]{});
        }
    }

    /**
     * Returns 15 zero bytes for the caller to send; nothing reaches the port here.
     */
    public byte[] printerWakeup() {
        byte[] cmd = new byte[15];
        for (int i = 0; i < cmd.length; i++) {
            cmd[i] = 0x00;
        }
        return cmd;
    }

    /**
     * Until a port is set, void senders do nothing, byte senders return false, and enablePrinter
     * and stopPrintJob return null.
     */
    public void setPrinterPort(PrinterPort printerPort) {
        this.printerPort = printerPort;
    }

    void setShutTime(int shuttime) {
        // Sends the time high byte first, so 600 becomes 2, 88; values above 65535 lose their
        // upper bits.
        portSendCmd(new byte[]{0x10, (byte) 0xFF, 0x12, (byte) (shuttime / 256), (byte) (shuttime % 256)});
    }

    public void setThickness(int thickness) {
        portSendCmd(new byte[]{});
    }

    /**
     * Same contract as enablePrinter: null when the port is missing or disconnected.
     */
    public byte[] stopPrintJob() {
        if (printerPort != null && printerPort.isConnected()) {
            return new byte[]{};
        }
        return null;
    }

    /**
     * use printBitmap1 function
     */
    public void printBitmap(byte[] bitmap_bytes, int rows, int cols, int mode) {
        printBitmapWithNormal(bitmap_bytes, rows, cols, mode);
    }

    /**
     * use this function
     */
    public boolean portSendCmd(byte[] cmd) {
        // The central guarded send: it returns the port's own result when connected, and otherwise
        // false without writing.
        if (printerPort != null && printerPort.isConnected()) {
            return printerPort.portSendCmd(cmd);
        }
        return false;
    }
}
