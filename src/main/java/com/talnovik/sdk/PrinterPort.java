/*
 * A single shared object that forwards printer calls to helpers. A CommandPort handles connection,
 * status and firmware calls, a PrintL11 handles the L11-named calls, and Printer_ESC and
 * Printer_TSPL build command bytes. CommandPort and PrintL11 live in static fields that the
 * private constructor fills, and the only way to get an instance is getInstance, so they exist
 * before any method runs. ESC-style methods only return bytes for the caller to send. The
 * TSPL-building printer_ methods pass their command straight to commandPort.portSendCmd and drop
 * its result.
 */
package com.talnovik.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.UnsupportedEncodingException;

public class PrinterPort {
    /**
     * Public codes numbered 241 to 244 in sequence, so each of the four values is distinct.
     */
    public static final int MSG_UPDATE_PROGRESS_BAR_PRINTER = 241;

    public static final int MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER = 242;

    public static final int MSG_OTA_DATA_START_PRINTER = 243;

    public static final int MSG_OTA_FINISHED_PRINTER = 244;

    /**
     * Static, so it belongs to the class rather than an instance; it is created once by the
     * private constructor and shared by every caller of getInstance.
     */
    private static CommandPort commandPort;

    /**
     * Same lifetime as commandPort; getInstance registers the singleton with it on every call.
     */
    private static PrintL11 printPortL11;

    public static boolean isDebug = true;

    final String TAG = "BluetoothPort:";

    /**
     * The ESC and TSPL builders are per-instance, but there is only one instance, so in practice
     * every caller shares them.
     */
    private Printer_ESC printer_esc = new Printer_ESC();

    private Printer_TSPL printer_tspl = new Printer_TSPL();

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance that
     * another thread published.
     */
    private static volatile PrinterPort mInstance;

    /**
     * Only the context from the first getInstance call reaches CommandPort; contexts passed on
     * later calls are not used.
     */
    private PrinterPort(Context context) {
        commandPort = new CommandPort(context);
        printPortL11 = new PrintL11();
    }

    /**
     * Double-checked locking: the lock is taken only while mInstance is still null. The second
     * check inside it stops two racing threads from both constructing an instance.
     */
    public static PrinterPort getInstance(Context mContext) {
        if (mInstance == null) {
            synchronized (PrinterPort.class) {
                if (mInstance == null) {
                    mInstance = new PrinterPort(mContext);
                }
            }
        }
        // Runs outside the lock on every call and always passes the same singleton, so later calls
        // repeat the first registration.
        printPortL11.setPrinterPort(mInstance);
        return mInstance;
    }

    /**
     * Methods ending in L11 forward to printPortL11, which reaches the printer through the
     * registration made in getInstance.
     */
    public void PrinterModelL11() {
        printPortL11.PrinterModel();
    }

    public void PrinterSNL11() {
        printPortL11.PrinterSN();
    }

    public void activeDisconnect() {
        commandPort.activeDisconnect();
    }

    public byte[] adjustPosition(int nPos, int nDistance) {
        return commandPort.adjustPosition(nPos, nDistance);
    }

    public byte[] adjustPositionAuto(int paperType) {
        return commandPort.adjustPositionAuto(paperType);
    }

    public byte[] backoffPaperL11() {
        return printPortL11.backoffPaper();
    }

    public Bitmap bitmapData(Bitmap bitmap) {
        return commandPort.getBitMap(bitmap);
    }

    public void cancelPrint() {
        commandPort.cancelPrint();
    }

    /**
     * ESC builders such as this one only return bytes; nothing reaches the printer until the
     * caller passes them to portSendCmd.
     */
    public byte[] chooseFont(int nMode) {
        return printer_esc.chooseFont(nMode);
    }


    public void connect(BluetoothDevice device) {
        commandPort.connect(device);
    }

    public void disconnect() {
        commandPort.disconnect();
    }

    public void doPrint() {
        commandPort.doPrint();
    }

    public byte[] drawBarCode(String data, int width, int height,
                              int textPosition) throws UnsupportedEncodingException {
        return printer_esc.drawBarCode(data, width, height, textPosition);
    }

    public byte[] enablePrinterL11() {
        return printPortL11.enablePrinter();
    }

    public byte[] feed(int lines) {
        return printer_esc.feed(lines);
    }

    public byte[] feedRow(int line) {
        return printer_esc.feedRow(line);
    }

    /**
     * Feed the paper to black logo on it
     * @return
     */
    public byte[] feedToBlack() {
        return printer_esc.feedToBlack();
    }

    /**
     * The firmware helpers return framed bytes or a send result straight from CommandPort; this
     * class makes no connection check before them.
     */
    public byte[] firmwareSending(byte[] firmwareData) {
        return commandPort.firmwareSending(firmwareData);
    }

    public byte[] firmwareSubcontractingSending(byte[] firmwareData, int mask) {
        return commandPort.firmwareSubcontractingSending(firmwareData, mask);
    }

    public boolean firmwareUpdateSendCmd(byte[] data) {
        return commandPort.firmwareUpdateSendCmd(data);
    }

    public byte[] fontSize(int nWidthTime, int nHeightTime) {
        return printer_esc.fontSize(nWidthTime, nHeightTime);
    }

    public void getBTInfor(int type) {
        commandPort.getBTInf(type);
    }

    public void getCurrentTime() {
        commandPort.getCurrentTime();
    }


    public void getEncryptionPayload() {
        printPortL11.getEncryptionPayload();
    }



    public void getMacAddress() {
        commandPort.getMacAddress();
    }

    public void getMileageBalance() {
        commandPort.getMileageBalance();
    }

    public void getPrinterBatteryVol() {
        commandPort.getPrinterBatteryVol();
    }

    public void getPrinterInfor(int type) {
        commandPort.getPrinterInfor(type);
    }

    /**
     * The only method here that tests commandPort for null, returning false in that case rather
     * than calling it.
     */
    public boolean getSendResult(int package_id) {
        if (commandPort == null) {
            return false;
        }
        return commandPort.getSendResult(package_id);
    }

    public void getShutTime() {
        commandPort.getShutTime();
    }

    public void getShutTimeL11() {
        printPortL11.getShutTime();
    }

    public void getUid() {
        printPortL11.getUid();
    }

    public void inductionPrint() {
        printPortL11.inductionPrint();
    }

    public void intoCountdown() {
        commandPort.intoCountdown();
    }

    public void intoShowtime() {
        commandPort.intoShowtime();
    }


    public boolean isConnected() {
        return commandPort.isConnected();
    }

    /**
     * p50s升级协议
     *
     * @param nowData
     * @return
     */
    public byte[] p50SFirmwareSendig(byte[] nowData) {
        return commandPort.p50SFirmwareSendig(nowData);
    }

    public boolean portSendCmd(String string) {
        return commandPort.portSendCmd(string);
    }

    /**
     * Without a mode, the bitmap goes to CommandPort; the overload that takes nMode goes to
     * Printer_ESC instead.
     */
    public byte[] printBitmap(Bitmap mBitmap) {
        return commandPort.printBitmap(mBitmap);
    }

    /**
     * The BLE and Spp variants build their bytes through the same printPortL11.printBitmap call.
     * Only the BLE one calls commandPort.doPrint first; printBitmapL11 behaves like the Spp
     * variant.
     */
    public byte[] printBitmapBLE(Bitmap printBmp, int nMode) {
        commandPort.doPrint();
        return printPortL11.printBitmap(printBmp, nMode);
    }

    public byte[] printBitmapSpp(Bitmap printBmp, int nMode) {
        return printPortL11.printBitmap(printBmp, nMode);
    }

    public byte[] printCR() {
        return printer_esc.printCR();
    }

    public byte[] printContent(String printContent) {
        return printer_esc.printContent(printContent);
    }

    public byte[] printLF() {
        return printer_esc.printLF();
    }

    public byte[] printLinedotsL11(int n) {
        return printPortL11.printLinedots(n);
    }

    public byte[] printQRcode(int size, int level, String content) {
        return printer_esc.printQRcode(size, level, content);
    }

    public byte[] printStr(String nInformation) {
        return printer_esc.printStr(nInformation);
    }

    public byte[] printStrLine(String nInformation) {
        return printer_esc.printStrLine(nInformation);
    }

    public void printerBatteryVolL11() {
        printPortL11.printerBatteryVol();
    }

    public byte[] printerBeep() {
        return printer_esc.printerBeep();
    }

    public void printerBtnameL11() {
        printPortL11.printerBtname();
    }

    public byte[] printerLocation(int left, int top) {
        return commandPort.printerLocation(left, top);
    }

    public byte[] printerLocationAuto() {
        return commandPort.printerLocationAuto();
    }

    public byte[] printerPositionL11() {
        return printPortL11.printerPosition();
    }

    /**
     * The CommandPort version returns nothing, while printerStatusL11 returns PrintL11's boolean.
     */
    public void printerStatus() {
        commandPort.printerStatus();
    }

    public boolean printerStatusL11() {
        return printPortL11.printerStatus();
    }

    public void printerVersionL11() {
        printPortL11.printerVersion();
    }

    public byte[] printerWake() {
        return printer_esc.printerWake();
    }

    public byte[] printerWakeupL11() {
        return printPortL11.printerWakeup();
    }

    public byte[] printBitmapL11(Bitmap printBmp, int nMode) {
        return printPortL11.printBitmap(printBmp, nMode);
    }

    /**
     * Like each TSPL method that follows, this builds the command and sends it immediately,
     * without reporting whether the send succeeded.
     */
    public void printer_Cls() {
        commandPort.portSendCmd(printer_tspl.Printer_Cls());
    }

    public void printer_CreatePage(int width, int height) {
        commandPort.portSendCmd(printer_tspl.Printer_CreatePage(width, height));
    }

    public void printer_Cut(boolean enable) {
        commandPort.portSendCmd(printer_tspl.Printer_Cut(enable));
    }

    public void printer_Density(int nDensity) {
        commandPort.portSendCmd(printer_tspl.Printer_Density(nDensity));
    }

    public void printer_Direction(int mode, int mirror) {
        commandPort.portSendCmd(printer_tspl.Printer_Direction(mode, mirror));
    }

    public void printer_DrawBar(int x, int y, int width, int height, int UV,
                                int readable, int codetype, String sbar) {
        commandPort
                .portSendCmd(printer_tspl.Printer_DrawBar(x, y, width, height,
                        UV, readable, codetype, sbar));
    }

    public void printer_DrawBox(int x, int y, int xLength, int yLength,
                                int thickness, int radius) {
        commandPort.portSendCmd(printer_tspl.Printer_DrawBox(x, y, xLength,
                yLength, thickness, radius));
    }

    public void printer_DrawCircle(int x, int y, int diameter, int thickness) {
        commandPort.portSendCmd(printer_tspl.Printer_DrawCircle(x, y, diameter,
                thickness));
    }

    public void printer_DrawDataMatrix(int x, int y, int type, int ewidth,
                                       String content) {
        commandPort.portSendCmd(printer_tspl.Printer_DrawDataMatrix(x, y, type,
                ewidth, content));
    }

    public void printer_DrawLine(int x, int y, int width, int height,
                                 int thickness) {
    }

    public void printer_DrawLine(int x, int y, int xLength, int yLength,
                                 int direction, int shade) {
    }

    public void printer_DrawPic(int x, int y, Bitmap bmp) {
        commandPort.portSendCmd(printer_tspl.Printer_DrawPic(x, y, bmp));
    }

    public void printer_DrawQRCode(int x, int y, int model, int width,
                                   int reflevel, int cellwidth, String content) {
        commandPort.portSendCmd(printer_tspl.Printer_DrawQRCode(x, y, model,
                width, reflevel, cellwidth, content));
    }

    public void printer_PrintPage(int sum) {
        commandPort.portSendCmd(printer_tspl.Printer_PrintPage(sum));
    }

    public void printer_SetGap(boolean type) {
        commandPort.portSendCmd(printer_tspl.Printer_SetGap(type));
    }

    public void printer_Speed(int nSpeed) {
        commandPort.portSendCmd(printer_tspl.Printer_Speed(nSpeed));
    }

    public void printer_Text(int x, int y, String content, int mirror,
                             int colour, int fontWidth, boolean revert, String familyName) {
        commandPort.portSendCmd(printer_tspl.Printer_Text(x, y, content,
                mirror, colour, fontWidth, revert, familyName));
    }

    public void printer_Textbox(int x, int y, String content, int mirror,
                                boolean revert, int fontWidth, int rowSpace, int colSpace,
                                int space, boolean isnewtype, String familyName) {
        commandPort.portSendCmd(printer_tspl.Printer_Textbox(x, y, content,
                mirror, revert, fontWidth, rowSpace, colSpace, space, isnewtype,
                familyName));
    }

    public void queryBOOTVersion() {
        commandPort.queryBOOTVersion();
    }


    public byte[] sendComplete() {
        return commandPort.sendComplete();
    }

    public byte[] setAbsPosition(int pos) {
        return printer_esc.setAbsPosition(pos);
    }

    public void setBTType() {
        commandPort.setBTType();
    }

    public byte[] setCharSpace(int space) {
        return printer_esc.setCharSpace(space);
    }

    public void setCountdownTime(int second) {
        commandPort.setCountdownTime(second);
    }

    public void setCurrentTime(int hour, int min, int second) {
        commandPort.setCurrentTime(hour, min, second);
    }

    /**
     * Does two things: it calls commandPort.setDensity, and it returns 31, 112, mode, level (1F 70
     * mode level in hex) for the caller. For example, mode 1 and level 3 give 1F 70 01 03, the
     * same bytes PrintS8.setDensity(3) builds.
     */
    public byte[] setDensity(int mode, int level) {
        commandPort.setDensity(mode, level);
        return new byte[]{(byte) 31, (byte) 112, (byte) mode, (byte) level};
    }

    public byte[] setFontBold(int bold) {
        return printer_esc.setFontBold(bold);
    }

    public byte[] setFontDouble(int nFontDouble) {
        return printer_esc.setFontDouble(nFontDouble);
    }

    public byte[] setLeftMargin(int lead) {
        return printer_esc.setLeftMargin(lead);
    }

    public byte[] setLineSpace(int space) {
        return printer_esc.setLineSpace(space);
    }

    /**
     * Listeners go to the single shared CommandPort, so whatever is registered here applies to
     * every user of the singleton.
     */
    public void setOnPrinterL11StatusListener(
            OnPrinterL11StatusListener listener) {
        commandPort.setOnPrinterL11StatusListener(listener);
    }


    /**
     * Sets the type of paper in the printer.
     * @param paperType
     * @param threShold
     */
    public void setPaperType(int paperType, int threShold) {
        commandPort.setPaperType(paperType, threShold);
    }

    public void setPrinterListener(OnPrinterListener listener) {
        commandPort.setPrinterListener(listener);
    }

    public byte[] setRelPosition(int pos) {
        return printer_esc.setRelPosition(pos);
    }

    public byte[] setRotation(int nAngle) {
        return printer_esc.setRotation(nAngle);
    }

    /**
     * This goes through CommandPort, while setShutTimeL11 below goes through PrintL11 instead.
     */
    public void setShutTime(int time) {
        commandPort.setShutTime(time);
    }

    public void setShutTimeL11(int time) {
        printPortL11.setShutTime(time);
    }

    public byte[] setSnapMode(int nSnapMode) {
        return printer_esc.setSnapMode(nSnapMode);
    }

    public void setSpeed(int type, int level) {
        commandPort.setSpeed(type, level);
    }

    public void setThicknessL11(int degree) {
        printPortL11.setThickness(degree);
    }

    public byte[] setUnderLine(int line) {
        return printer_esc.setUnderLine(line);
    }

    public void startCountdown() {
        commandPort.startCountdown();
    }

    /**
     * startPrintjob and stopPrintjob return bytes from CommandPort, while stopPrintJobL11 takes
     * its bytes from PrintL11; the two stop methods differ in letter case and target.
     */
    public byte[] startPrintjob() {
        return commandPort.startPrintjob();
    }

    public byte[] stopPrintJobL11() {

        return printPortL11.stopPrintJob();
    }

    public byte[] stopPrintjob() {
        return commandPort.stopPrintjob();
    }

    /**
     * Hands both the firmware bytes and the handler to CommandPort; this class posts no messages
     * itself.
     */
    public void updatePrinter(byte[] firmware_data,
                              Handler mHandler_print_third_new) {
        commandPort.updatePrinter(firmware_data, mHandler_print_third_new);
    }

    public boolean firmwareUpdateWrite(byte[] data) {
        return commandPort.firmwareUpdateWrite(data);
    }

    /**
     * The byte[] counterpart of portSendCmd(String); both go directly to CommandPort, with no
     * connection check in this class.
     */
    public boolean portSendCmd(byte[] cmd) {
        return commandPort.portSendCmd(cmd);
    }

    /**
     * doPrint runs before the ESC bitmap bytes are built, so it has already happened even if
     * building them throws.
     */
    public byte[] printBitmap(Bitmap mBitmap, int nMode) {

        commandPort.doPrint();
        return printer_esc.printBitmap(mBitmap, nMode);
    }
}
