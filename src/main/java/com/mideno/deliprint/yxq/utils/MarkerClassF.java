/*
 * A public final class whose body declares no members at all.
 */
package com.mideno.deliprint.yxq.utils;

public final class MarkerClassF {
}
