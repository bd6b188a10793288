package com.mideno.deliprint.yxq.base;

/**
 * <p>
 * description：基类标志
 *
 * <p>
 *
 */
public final class BaseMarker {
}
