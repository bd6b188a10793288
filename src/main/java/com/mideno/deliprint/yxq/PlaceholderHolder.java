/*
 * Declares a final class with no members, so instances hold no state.
 */
package com.mideno.deliprint.yxq;

public final class PlaceholderHolder {
}
