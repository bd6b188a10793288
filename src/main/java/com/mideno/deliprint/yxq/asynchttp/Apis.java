package com.mideno.deliprint.yxq.asynchttp;

/**
 * Holds one static host string that other code reads without creating an instance.
 */
public class Apis {


    public static final String EVENT_TRACK_HOST = "https://tracking.example";
}
