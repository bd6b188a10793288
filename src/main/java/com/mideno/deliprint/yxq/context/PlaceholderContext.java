/*
 * Declares an empty final class with no fields or methods.
 */
package com.mideno.deliprint.yxq.context;

public final class PlaceholderContext {
}
