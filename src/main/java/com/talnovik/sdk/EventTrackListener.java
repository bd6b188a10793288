package com.talnovik.sdk;

/**
 * Receives event-tracking notices from the port.
 */
public interface EventTrackListener {
    void onEvent(String event, String message);
}
