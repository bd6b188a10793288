/*
 * Abstract facade that a caller subclasses to supply the connection and receive callbacks. Every
 * non-abstract public method forwards straight to one method of a delegate made in the
 * constructor. Where that method returns a boolean, the facade returns it unchanged. The delegate
 * is given this instance, so any state lives in the delegate and the facade adds no checks of its
 * own.
 */
package com.example.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

// 打印端口
public abstract class PrintPort {
    /**
     * The codes fall in two ranges: 1 to 6 for the names ending in _BT, and 241 to 244 for those
     * ending in _PRINTER; PrinterPort repeats the same four printer values.
     */
    public static final int MSG_UPDATE_PROGRESS_BAR_BT = 1;
    public static final int MSG_OTA_START_COMMAND_DATA_INVALID_BT = 2;
    public static final int MSG_OTA_START_COMMAND_SEND_FAILED_BT = 3;
    public static final int MSG_OTA_DATA_COMMAND_SEND_FAILED_BT = 4;
    public static final int MSG_OTA_DATA_START_BT = 5;
    public static final int MSG_OTA_FINISHED_BT = 6;

    public static final int MSG_UPDATE_PROGRESS_BAR_PRINTER = 241;
    public static final int MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER = 242;
    public static final int MSG_OTA_DATA_START_PRINTER = 243;
    public static final int MSG_OTA_FINISHED_PRINTER = 244;

    /**
     * Static and public, so one value is shared by every instance, starts as true and can be
     * changed by any caller.
     */
    public static boolean isDebug = true;

    private g print;

    public PrintPort(Context context, OnPrinterStatusListener listener) {
        // This passes this before a subclass constructor body has run, so subclass fields still
        // hold their defaults if the delegate calls back at this point.
        print = new j(this, context);
    }

    public void PrinterSN() {
        print.D();
    }

    public void backoffPaper() {
        print.h();
    }

    public boolean connect(String address, String name) {
        return print.a(address, name);
    }

    public void disconnect() {
        print.d();
    }

    public void enablePrinter() {
        print.p();
    }

    public void flush() {
        print.c();
    }

    public void getShutTime() {
        print.w();
    }

    public boolean isConnected() {
        return print.k();
    }

    public abstract void onConnected();

    /**
     * 数据收发回调
     *
     * @param data 传入收到的数据
     */
    public abstract void onReceive(byte[] data);

    public abstract void ondisConnected();

    public void printBitmap(Bitmap bitmap, int mode) {
        print.a(bitmap, mode);
    }

    public void printLinedots(int dots) {
        print.a(dots);
    }

    public void printerBatteryVol() {
        print.x();
    }

    public void printerBtname() {
        print.z();
    }

    public void printerPosition() {
        print.i();
    }

    public boolean printerStatus() {
        return print.l();
    }

    public void printerVersion() {
        print.C();
    }

    public void printerWakeup() {
        print.f();
    }

    public void setIsConnect(boolean connected) {
        print.a(connected);
    }

    public void setShutTime(int time) {
        print.c(time);
    }

    public void setThickness(int thickness) {
        print.d(thickness);
    }

    public void stopPrintJob() {
        print.u();
    }

    public void updatePrinter(byte[] data, Handler handler) {
        print.a(data, handler);
    }

}
