/*
 * Gives each PrintS8 operation an S8-suffixed name and forwards the call unchanged. It owns one
 * private PrintS8 bound to the port passed to its constructor, so every call acts on that port.
 * Each call also inherits PrintS8's behaviour, including null results and skipped sends when the
 * port is disconnected.
 */
package com.talnovik.sdk;

import android.graphics.Bitmap;

public class PrinterCommandS8 {
    private PrintS8 printPortS8= new PrintS8();
    /**
     * The port is bound before any other method can run, so the wrapped PrintS8 never sends
     * without one; a null mPrinter is stored as is.
     */
    public PrinterCommandS8(PrinterPortWithSpp mPrinter) {
        printPortS8.setPrinterPort(mPrinter);
    }

    public void PrinterModelS8() {
        printPortS8.PrinterModel();
    }
    public void PrinterSNS8() {
        printPortS8.PrinterSN();
    }
    public byte[] adjustPositionAuto(int paperType) {
        return printPortS8.adjustPositionAuto(paperType);
    }


    public byte[] enablePrinterS8() {
        return printPortS8.enablePrinter();
    }


    public  void getShutTimeS8() {
        printPortS8.getShutTime();
    }


    /**
     * Builds the S8 command for printing a bitmap.
     * @param bitmap
     * @return
     */
    public byte[] printBitmapS8(Bitmap bitmap) {
        return printPortS8.printBitmapWithS8(bitmap);
    }

    public  byte[] printLinedotsS8(int n) {
        return printPortS8.printLinedots(n);
    }

    public void printerBatteryVolS8() {
        printPortS8.printerBatteryVol();
    }

    public void printerBtnameS8() {
        printPortS8.printerBtname();
    }

    public byte[] printerPositionS8() {
        return printPortS8.printerPosition();
    }

    public boolean printerStatusS8() {
        return printPortS8.printerStatus();
    }

    public void printerVersionS8() {
        printPortS8.printerVersion();
    }

    public byte[] printerWakeupS8() {
        return printPortS8.printerWakeup();
    }

    public byte[] setDensity(int density) {
        return printPortS8.setDensity(density);
    }

    /**
     * Sets the type of paper in the printer.
     * @param paperType
     * @param threShold
     */
    public void setPaperTypeS8(int paperType, int threShold) {
        // threShold is passed as PrintS8's nEnable, becomes the fourth byte of the command and is
        // sent at once.
        printPortS8.setPaperType(paperType, threShold);
    }

    public  void setShutTimeS8(int time) {
        printPortS8.setShutTime(time);
        return;
    }

    public void setThicknessS8(int degree) {
        printPortS8.setThickness(degree);
    }

    /**
     * Returns null when the port is not connected.
     */
    public byte[] stopPrintJobS8() {
        return printPortS8.stopPrintJob();
    }
}
