/*
 * Declares a public class with no members.
 */
package com.mideno.deliprint.yxq.tools;

public class PrintBitmapTools {
}
