/*
 * Allows only http and https URLs, with the scheme compared case-insensitively, to load in the
 * WebView; null, scheme-less and other-scheme URLs are rejected.
 */
package com.mideno.deliprint.yxq.file;

final class WebUrlPolicy {
    private WebUrlPolicy() {
    }

    static boolean shouldLoadInWebView(String url) {
        if (url == null) {
            return false;
        }
        int separatorIndex = url.indexOf(':');
        if (separatorIndex <= 0) {
            return false;
        }
        String scheme = url.substring(0, separatorIndex);
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
