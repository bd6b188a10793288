/*
 * Declares an empty final class with no fields or methods.
 */
package com.mideno.deliprint.yxq.view;

public final class UnusedHolder {
}
