/*
 * Empty marker interface with no methods for bitmap processors.
 */
package com.mideno.deliprint.yxq.factory.bitmapprocessor;

public interface BitmapProcessor {
}
