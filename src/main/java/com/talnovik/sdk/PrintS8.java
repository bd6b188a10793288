/*
 * Builds byte commands for one printer model and sends some of them over a PrinterPortWithSpp set
 * through setPrinterPort. Methods returning byte[] only build bytes for the caller to send. The
 * void and boolean methods that send first check that a port is set and connected. For bitmaps,
 * imageProcess packs 1-bit rows, DFunction.code turns them into the payload, and printBitmapWithS8
 * puts a 10-byte header in front.
 */
package com.talnovik.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.fenritor.sdk.DFunction;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class PrintS8 {
    /**
     * Null until setPrinterPort is called; while it is null or disconnected, sends are skipped and
     * methods return false or null instead of throwing.
     */
    private PrinterPortWithSpp printerPort;

    private byte[] byteMerger(byte[] first, byte[] second) {
        byte[] merged = new byte[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    // Packs the bitmap into 1-bit rows (MSB first); a pixel whose average RGB is below 128 sets its bit
    private byte[] imageProcess(Bitmap mBitmap, int nWidth, int nHeight) {
        try {
            // Rounds up to whole bytes per row: 384 pixels need 48 bytes, 385 need 49, and only
            // the top bit of that last byte is used.
            int widthBytes = nWidth % 8 == 0 ? nWidth / 8 : nWidth / 8 + 1;
            int size = nHeight * widthBytes;
            byte[] data = new byte[size];
            for (int k = 0; k < size; k++) {
                data[k] = 0;
            }

            int i = 0;
            int offset = 0;
            int[] pix = new int[nWidth];

            while (i < nHeight) {
                mBitmap.getPixels(pix, 0, nWidth, 0, i, nWidth, 1);
                int bitIndex = 0;

                // bitIndex runs 1 to 8 inside the current byte, and the ninth pixel moves offset
                // to the next byte. So pixel index 10 lands in the row's second byte with mask 128
                // >> 2 = 0x20.
                for (int index = 0; index < nWidth; index++) {
                    bitIndex++;
                    int pixel = pix[index];
                    if (bitIndex > 8) {
                        offset++;
                        bitIndex = 1;
                    }
                    // White pixels skip the math. Any other pixel is dark when its channel mean is
                    // under 128: (100,100,100) sets its bit, while (200,200,200) leaves it 0.
                    if (pixel != Color.WHITE) {
                        int mask = 128;
                        mask = mask >> (bitIndex - 1);
                        int gray_value = Color.red(pixel) + Color.green(pixel)
                                + Color.blue(pixel);
                        if ((gray_value / 3) < 128) {
                            data[offset] |= mask;
                        }
                    }

                }
                i++;
                // Restarts from the row index rather than from where offset stopped, so each row
                // begins on its own byte boundary; with 49 bytes per row, row index 2 starts at
                // byte 98.
                offset = widthBytes * i;
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private byte[] mergeBytes(byte[] addr, byte[] str) {
        int addrLen = addr.length;
        int strLen = str.length;

        byte[] commandByte = new byte[addrLen + strLen];
        System.arraycopy(addr, 0, commandByte, 0, addrLen);
        System.arraycopy(str, 0, commandByte, addrLen, strLen);
        return commandByte;

    }

    public static byte[] printBitmapWithS2(Bitmap printBmp) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        printBmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    public void PrinterModel() {
        if (printerPort != null && printerPort.isConnected()) {
            byte[] printerModelName = new byte[]{};
            printerPort.portSendCmd(printerModelName);
        }
    }

    public void PrinterSN() {
        if (printerPort != null && printerPort.isConnected()) {
            byte[] printerSn = new byte[]{};
            printerPort.portSendCmd(printerSn);
        }
    }

    /**
     * Three-byte command 1F 11 n; the cast keeps only the low 8 bits, so 300 becomes 44.
     */
    public byte[] adjustPositionAuto(int nLine) {
        return new byte[]{ 0x1F, 0x11, (byte) nLine };
    }

    /**
     * Returns null when there is no connected port, so callers must check the result before
     * sending it.
     */
    public byte[] enablePrinter() {
        if (printerPort != null && printerPort.isConnected()) {
            byte[] command = new byte[]{};
            return command;
        }
        return null;
    }

    void getShutTime() {
        byte[] ShuttimeCmd = new byte[]{};
        portSendCmd(ShuttimeCmd);
        return;
    }

    public String getTime() {
        long time = System.currentTimeMillis();
        return String.valueOf(time);
    }

    public void openScreen(boolean nswitch) {
        if (nswitch) {
            byte[] openScreenCmd = new byte[]{};
            portSendCmd(openScreenCmd);
        } else {
            byte[] byteGB = new byte[]{};
            portSendCmd(byteGB);
        }
    }

    /**
     * A null string, or an encoding that cannot be used, returns false without sending; otherwise
     * the bytes go through portSendCmd(byte[]) and its connection check.
     */
    boolean portSendCmd(String str) {
        if (str != null) {
            byte[] bytes = null;
            try {
                bytes = str.getBytes("");
            } catch (UnsupportedEncodingException e) {
                return false;
            }
            return portSendCmd(bytes);
        }
        return false;
    }

    /**
     * Uses the same round-up as imageProcess, so the header's width matches the packed rows.
     */
    public byte[] printBitmapWithS8(Bitmap bitmap) {
        int nWidth = bitmap.getWidth();
        int nHeight = bitmap.getHeight();
        int widthBytes = 0;
        if (nWidth % 8 != 0) {
            widthBytes = nWidth / 8 + 1;
        } else {
            widthBytes = nWidth / 8;
        }
        byte[] imgData = null;
        imgData = imageProcess(bitmap, nWidth, nHeight);
        byte[] compressed = DFunction.code(imgData);
        // Header: 1F 10, then width in bytes and height in rows as two big-endian bytes each, then
        // the payload length as four big-endian bytes. A 385x300 image with a 1000-byte payload
        // gives 1F 10 00 31 01 2C 00 00 03 E8.
        byte[] cmds = new byte[]{(byte) 0x1F, (byte) 0x10,
                (byte) (widthBytes / 256), (byte) (widthBytes % 256),
                (byte) (nHeight / 256), (byte) (nHeight % 256),
                (byte) (compressed.length >> 24 & 0xff),
                (byte) (compressed.length >> 16 & 0xff),
                (byte) (compressed.length >> 8 & 0xff),
                (byte) (compressed.length & 0xff)};
        return byteMerger(cmds, compressed);

    }

    public byte[] printLinedots(int n) {
        return new byte[]{0x1b, (byte) 0x4A,
                (byte) n};
    };

    public void printerBatteryVol() {
        if (printerPort != null && printerPort.isConnected()) {
            byte[] ATBatteryCmd = new byte[]{};
            printerPort.portSendCmd(ATBatteryCmd);
        }
    }

    public void printerBtVersion() {
        if (printerPort != null && printerPort.isConnected()) {
            byte[] ATBtVersionCmd = new byte[]{};
            printerPort.portSendCmd(ATBtVersionCmd);
        }
    }

    public void printerBtname() {
        if (printerPort != null && printerPort.isConnected()) {
            byte[] ATBtnameCmd = new byte[]{};
            printerPort.portSendCmd(ATBtnameCmd);
        }
    }

    public byte[] printerPosition() {
        return new byte[]{(byte) 0x1D,
                (byte) 0x0C};
    }

    /**
     * Returns the port's send result, or false when there is no connected port; no reply from the
     * printer is read here.
     */
    public boolean printerStatus() {
        if (printerPort != null && printerPort.isConnected()) {
            byte[] ATStatusCmd = new byte[]{};
            return printerPort.portSendCmd(ATStatusCmd);
        }
        return false;
    }

    public void printerVersion() {
        if (printerPort != null && printerPort.isConnected()) {
            byte[] ATVersionCmd = new byte[]{};
            printerPort.portSendCmd(ATVersionCmd);
        }
    }

    public byte[] printerWakeup() {
        byte[] cmd = new byte[15];
        for (int i = 0; i < 15; i++) {
            cmd[i] = 0;
        }
        return cmd;
    }

    /**
     * Built without sending: 1F 70 01 n, with n cut to its low 8 bits.
     */
    public byte[] setDensity(int n) {
        return new byte[]{(byte) 0x1F,
                (byte) 0x70, (byte) (0x01), (byte) (n)};
    }

    /**
     * Unlike setDensity, this sends immediately, as the four bytes 1F 80 nType nEnable.
     */
    public void setPaperType(int nType, int nEnable) {
        portSendCmd(new byte[]{(byte) 0x1F,
                (byte) 0x80, (byte) nType, (byte) nEnable});
    }

    public void setPrinterPort(PrinterPortWithSpp printerPort) {
        this.printerPort = printerPort;
    }

    /**
     * time is split big-endian after the prefix 10 FF 12, so 600 gives 02 58; the send result is
     * discarded.
     */
    void setShutTime(int time) {
        byte[] ShutTimeCmd = new byte[]{(byte) 0x10,
                (byte) 0xFF, (byte) 0x12, (byte) (time / 256),
                (byte) (time % 256)};

        portSendCmd(ShutTimeCmd);
        return;
    }

    public void setThickness(int degree) {

        byte[] ATThicknessCmd = new byte[]{};
        portSendCmd(ATThicknessCmd);
    }

    public byte[] stopPrintJob() {
        if (printerPort != null && printerPort.isConnected()) {
            byte[] stopJob = new byte[]{};
            return stopJob;
        }
        return null;
    }

    /**
     * Shared gate for the other sends in this class: returns false when no port is set or it is
     * disconnected, otherwise whatever the port returns.
     */
    public boolean portSendCmd(byte[] cmd) {
        if (printerPort != null && printerPort.isConnected()) {
            return printerPort.portSendCmd(cmd);
        }
        return false;
    }

}
