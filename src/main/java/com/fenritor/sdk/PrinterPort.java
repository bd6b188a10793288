/*
 * Public printer facade in which every method either passes its arguments straight to commandPort,
 * or first passes them to printer_esc or printer_tspl and sends whatever that returns through an
 * overload of commandPort.a taking one argument. Values that commandPort returns, whether
 * booleans, strings or byte arrays, go back to the caller unchanged. The facade keeps no state
 * beyond the three objects its constructors set up. Which constructor was used decides what works,
 * because only the two-argument one creates printer_tspl and gives commandPort a context and a
 * listener.
 */
package com.fenritor.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.UnsupportedEncodingException;

public class PrinterPort {
    /**
     * Set to true by the static block below; being static and public, one value is shared by every
     * instance and any caller may change it.
     */
    public static boolean isDebug;
    /**
     * These are the same values, 241 to 244, as the _PRINTER constants of
     * com.example.sdk.PrintPort.
     */
    public static final int MSG_UPDATE_PROGRESS_BAR_PRINTER = 241;

    public static final int MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER = 242;



    public static final int MSG_OTA_DATA_START_PRINTER = 243;

    public static final int MSG_OTA_FINISHED_PRINTER = 244;
    /**
     * Every public method ends in a call on this object, and both constructors set it.
     */
    private b commandPort;
    private d printer_esc;
    /**
     * Stays null unless the two-argument constructor ran, in which case every method whose name
     * starts with printer_ throws NullPointerException.
     */
    private e printer_tspl;

    static {
        isDebug = true;
    }

    /**
     * Builds commandPort with no context or listener and leaves printer_tspl null, so only methods
     * that never touch printer_tspl can be used after this constructor.
     */
    public PrinterPort() {
        this.commandPort = new b();
        this.printer_esc = new d();
    }

    /**
     * The listener is handed only to commandPort; printer_esc and printer_tspl are created without
     * arguments.
     */
    public PrinterPort(Context context, OnPrinterListener paramOnPrinterListener) {
        this.printer_esc = new d();
        this.printer_tspl = new e();
        this.commandPort = new b(context, paramOnPrinterListener);
    }

    /**
     * Goes straight to commandPort with both ints instead of through printer_esc first;
     * adjustPositionAuto, printerLocation, setDensity, setSpeed and setPaperType do the same.
     */
    public void adjustPosition(int paramInt1, int paramInt2) {
        this.commandPort.a(paramInt1, paramInt2);
    }

    public void adjustPositionAuto(int paramInt) {
        this.commandPort.c(paramInt);
    }

    public void chooseFont(int paramInt) {
        this.commandPort.a(this.printer_esc.l(paramInt));
    }

    /**
     * There are two overloads, taking one string or two, and each returns commandPort's boolean
     * unchanged.
     */
    public boolean connect(String paramString) {
        return this.commandPort.a(paramString);
    }

    public boolean connect(String paramString1, String paramString2) {
        return this.commandPort.a(paramString1, paramString2);
    }

    public void disconnect() {
        this.commandPort.a();
    }

    /**
     * Java evaluates printer_esc.a before commandPort.a is invoked, so if it throws
     * UnsupportedEncodingException the exception reaches the caller and nothing is passed to
     * commandPort.
     */
    public void drawBarCode(String paramString, int paramInt1, int paramInt2, int paramInt3) throws UnsupportedEncodingException {
        this.commandPort.a(this.printer_esc.a(paramString, paramInt1, paramInt2, paramInt3));
    }

    public void feed(int paramInt) {
        this.commandPort.a(this.printer_esc.d(paramInt));
    }

    public void feedRow(int paramInt) {
        this.commandPort.a(this.printer_esc.m(paramInt));
    }

    public void feedToBlack() {
        this.commandPort.a(this.printer_esc.e());
    }

    public void flush() {
        this.commandPort.d();
    }

    public void fontSize(int paramInt1, int paramInt2) {
        this.commandPort.a(this.printer_esc.a(paramInt1, paramInt2));
    }

    /**
     * getBTInfor and getPrinterInfor return nothing; they only pass their int on to commandPort.e
     * and commandPort.d.
     */
    public void getBTInfor(int paramInt) {
        this.commandPort.e(paramInt);
    }

    public void getPrinterBatteryVol() {
        this.commandPort.m();
    }

    public void getPrinterInfor(int paramInt) {
        this.commandPort.d(paramInt);
    }

    /**
     * Returns the String from commandPort.b for the given int as is; the int is not checked here.
     */
    public String getSendResult(int paramInt) {
        return this.commandPort.b(paramInt);
    }

    public boolean isConnected() {
        return this.commandPort.b();
    }

    /**
     * String commands go to commandPort.b and byte arrays to commandPort.a, and both overloads
     * return its boolean unchanged.
     */
    public boolean portSendCmd(String paramString) {
        return this.commandPort.b(paramString);
    }

    public boolean portSendCmd(byte[] paramArrayOfByte) {
        return this.commandPort.a(paramArrayOfByte);
    }

    /**
     * This overload gives the Bitmap itself to commandPort, whereas the two-argument one first
     * converts it with printer_esc using the given int.
     */
    public void printBitmap(Bitmap paramBitmap) {
        this.commandPort.a(paramBitmap);
    }

    public void printBitmap(Bitmap paramBitmap, int paramInt) {
        this.commandPort.a(this.printer_esc.a(paramBitmap, paramInt));
    }

    public void printCR() {
        this.commandPort.a(this.printer_esc.d());
    }

    public void printContent(String paramString) {
        this.commandPort.a(this.printer_esc.a(paramString));
    }

    public void printLF() {
        this.commandPort.a(this.printer_esc.c());
    }

    public void printQRcode(int paramInt1, int paramInt2, String paramString) {
        this.commandPort.a(this.printer_esc.a(paramInt1, paramInt2, paramString));
    }

    public void printStr(String paramString) {
        this.commandPort.a(this.printer_esc.b(paramString));
    }

    public void printStrLine(String paramString) {
        this.commandPort.a(this.printer_esc.c(paramString));
    }

    public void printerBeep() {
        this.commandPort.a(this.printer_esc.a());
    }

    public void printerLocation(int paramInt1, int paramInt2) {
        this.commandPort.b(paramInt1, paramInt2);
    }

    public void printerLocationAuto() {
        this.commandPort.e();
    }

    /**
     * Returns a String here, unlike the boolean returned by printerStatus in
     * com.example.sdk.PrintPort.
     */
    public String printerStatus() {
        return this.commandPort.c();
    }

    public void printerWake() {
        this.commandPort.a(this.printer_esc.b());
    }

    public void printer_Cls() {
        this.commandPort.a(this.printer_tspl.a());
    }

    public void printer_CreatePage(int paramInt1, int paramInt2) {
        this.commandPort.a(this.printer_tspl.a(paramInt1, paramInt2));
    }

    public void printer_Cut(boolean paramBoolean) {
        this.commandPort.a(this.printer_tspl.a(paramBoolean));
    }

    public void printer_Density(int paramInt) {
        this.commandPort.a(this.printer_tspl.b(paramInt));
    }

    public void printer_Direction(int paramInt1, int paramInt2) {
        this.commandPort.a(this.printer_tspl.b(paramInt1, paramInt2));
    }

    public void printer_DrawBar(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, String paramString) {
        this.commandPort.a(this.printer_tspl.a(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6, paramInt7, paramString));
    }

    public void printer_DrawBox(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6) {
        this.commandPort.a(this.printer_tspl.b(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6));
    }

    public void printer_DrawCircle(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        this.commandPort.a(this.printer_tspl.a(paramInt1, paramInt2, paramInt3, paramInt4));
    }

    public void printer_DrawDataMatrix(int paramInt1, int paramInt2, int paramInt3, int paramInt4, String paramString) {
        this.commandPort.a(this.printer_tspl.a(paramInt1, paramInt2, paramInt3, paramInt4, paramString));
    }

    /**
     * The two overloads differ only by a sixth int, and each picks the printer_tspl.a overload
     * with the same number of arguments.
     */
    public void printer_DrawLine(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5) {
        this.commandPort.a(this.printer_tspl.a(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5));
    }

    public void printer_DrawLine(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6) {
        this.commandPort.a(this.printer_tspl.a(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6));
    }

    public void printer_DrawPic(int paramInt1, int paramInt2, Bitmap paramBitmap) {
        this.commandPort.a(this.printer_tspl.a(paramInt1, paramInt2, paramBitmap));
    }

    public void printer_DrawQRCode(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, String paramString) {
        this.commandPort.a(this.printer_tspl.a(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6, paramString));
    }

    public void printer_PrintPage(int paramInt) {
        this.commandPort.a(this.printer_tspl.a(paramInt));
    }

    public void printer_SetGap(boolean paramBoolean) {
        this.commandPort.a(this.printer_tspl.b(paramBoolean));
    }

    public void printer_Speed(int paramInt) {
        this.commandPort.a(this.printer_tspl.c(paramInt));
    }

    public void printer_Text(int paramInt1, int paramInt2, String paramString1, int paramInt3, int paramInt4, int paramInt5, boolean paramBoolean, String paramString2) {
        this.commandPort.a(this.printer_tspl.a(paramInt1, paramInt2, paramString1, paramInt3, paramInt4, paramInt5, paramBoolean, paramString2));
    }

    public void printer_Textbox(int paramInt1, int paramInt2, String paramString1, int paramInt3, boolean paramBoolean, int paramInt4, int paramInt5, int paramInt6, int paramInt7, boolean paramBoolean2, String paramString2) {
        this.commandPort.a(this.printer_tspl.a(paramInt1, paramInt2, paramString1, paramInt3, paramBoolean, paramInt4, paramInt5, paramInt6, paramInt7, paramBoolean2, paramString2));
    }

    /**
     * Hands the int to commandPort.a and returns its byte array as is; this class makes no copy.
     */
    public byte[] readData(int paramInt) {
        return this.commandPort.a(paramInt);
    }

    public void setAbsPosition(int paramInt) {
        this.commandPort.a(this.printer_esc.f(paramInt));
    }

    public void setBTType() {
        this.commandPort.n();
    }

    public void setCharSpace(int paramInt) {
        this.commandPort.a(this.printer_esc.k(paramInt));
    }

    public void setDensity(int paramInt1, int paramInt2) {
        this.commandPort.d(paramInt1, paramInt2);
    }

    public void setFontBold(int paramInt) {
        this.commandPort.a(this.printer_esc.b(paramInt));
    }

    public void setFontDouble(int paramInt) {
        this.commandPort.a(this.printer_esc.a(paramInt));
    }

    public void setLeftMargin(int paramInt) {
        this.commandPort.a(this.printer_esc.j(paramInt));
    }

    public void setLineSpace(int paramInt) {
        this.commandPort.a(this.printer_esc.e(paramInt));
    }

    public void setPaperType(int paramInt1, int paramInt2) {
        this.commandPort.e(paramInt1, paramInt2);
    }

    public void setRelPosition(int paramInt) {
        this.commandPort.a(this.printer_esc.g(paramInt));
    }

    public void setRotation(int paramInt) {
        this.commandPort.a(this.printer_esc.i(paramInt));
    }

    public void setSnapMode(int paramInt) {
        this.commandPort.a(this.printer_esc.h(paramInt));
    }

    public void setSpeed(int paramInt1, int paramInt2) {
        this.commandPort.c(paramInt1, paramInt2);
    }

    public void setUnderLine(int paramInt) {
        this.commandPort.a(this.printer_esc.c(paramInt));
    }

    /**
     * The facade keeps no job state, so any order rule between start and stop calls rests with
     * commandPort.
     */
    public void startPrintjob() {
        this.commandPort.o();
    }

    public void stopPrintjob() {
        this.commandPort.p();
    }

    public void updatePrinter(byte[] paramArrayOfByte, Handler paramHandler) {
        // The fully qualified name is needed because the simple name d in this package means
        // com.fenritor.sdk.d, the type of printer_esc. A new PrinterUpdate.d is made on each call
        // and given this port, the data and the handler before a() runs.
        new com.fenritor.sdk.PrinterUpdate.d(this, paramArrayOfByte, paramHandler).a();
    }
}
