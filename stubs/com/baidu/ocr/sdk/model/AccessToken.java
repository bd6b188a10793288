// Stand-in for the Baidu OCR SDK's AccessToken (vendor ocr-sdk.jar, not served here). The stand-in OCR
// never obtains one.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private String accessToken;
    private long expiresAtMillis;

    public String getAccessToken() {
        return accessToken;
    }

    public boolean hasExpired() {
        return System.currentTimeMillis() >= expiresAtMillis;
    }
}
