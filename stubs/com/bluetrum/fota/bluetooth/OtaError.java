// Stand-in for the Bluetrum FOTA SDK's OtaError (vendor AAR, not served here). a() is its message, under
// the name the callers use.
package com.bluetrum.fota.bluetooth;

public class OtaError {
    private final String message;

    public OtaError(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
