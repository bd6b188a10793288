/*
 * Holds one static method whose call has no effect.
 */
package com.mideno.deliprint.yxq.language;

public final class LocaleUpdateHelper {

    public static void doNothing() {
        // Do nothing
    }
}
