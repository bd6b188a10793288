// Stand-in for the Caysn AutoReplyPrint CAPrintCommon (vendor autoreplyprint.aar, not served here).
// Its printer commands live in that library, so nothing is printed and the call reports failure.
package com.caysn.autoreplyprint.caprint;

import android.graphics.Bitmap;

public class CAPrintCommon {

    public static boolean printBitmap(CAPrinterConnector connector, Bitmap bitmap, int option1, int option2,
                                      int option3, int option4, int option5, int density, boolean flag,
                                      int option6, int option7, int option8) {
        return false;
    }
}
