// Stand-in for the Caysn AutoReplyPrint CAPrinterConnector (vendor autoreplyprint.aar, not served here).
// The printer protocol lives in that library, so opening a printer always fails here.
package com.caysn.autoreplyprint.caprint;

public class CAPrinterConnector {

    public boolean connectPrinterSync(CAPrinterDevice device) {
        return false;
    }

    public void disconnectPrinter() {
    }
}
