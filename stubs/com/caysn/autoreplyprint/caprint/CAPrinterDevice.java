// Stand-in for the Caysn AutoReplyPrint CAPrinterDevice (vendor autoreplyprint.aar, not served here):
// the printer a CAPrinterConnector opens.
package com.caysn.autoreplyprint.caprint;

public class CAPrinterDevice {
    private final String value1;
    private final String value2;
    private final String value3;

    public CAPrinterDevice(String value1, String value2, String value3) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }
}
