/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.mideno.deliprint.yxq.widget;

public final class PlaceholderWidgetTwo {
}
