// Stand-in for the Bluetrum FOTA SDK's OtaError (vendor AAR, not served here). getDescription() is its
// message.
package com.bluetrum.fota.bluetooth;

public class OtaError {
    private final String message;

    public OtaError(String message) {
        this.message = message;
    }

    public String getDescription() {
        return message;
    }
}
