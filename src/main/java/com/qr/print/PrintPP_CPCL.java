package com.qr.print;

import android.graphics.Bitmap;

import com.talnovik.sdk.PrinterPortWithSpp;

/**
 * CPCL page printing for P80 printers over SPP: PrintPP's page set-up and print, with the P80
 * graphic command.
 */
public class PrintPP_CPCL extends PrintPP {

    public PrintPP_CPCL(PrinterPortWithSpp bp) {
        super(bp);
    }

    public void drawGraphicWithP80(int nStartX, int nStartY, Bitmap bitmap) {
        drawGraphicWithP80S(nStartX, nStartY, bitmap);
    }
}
