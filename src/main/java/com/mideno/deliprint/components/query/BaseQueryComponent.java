/*
 * Shared log tag, device name and -1 no-result code for query singletons.
 */
package com.mideno.deliprint.components.query;

public abstract class BaseQueryComponent {

    protected final String TAG = this.getClass().getSimpleName();
    protected String deviceName;

    public static final int NOT_RESULT = -1;
}
