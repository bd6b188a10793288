/*
 * Declares an empty public class with no fields or methods.
 */
package com.mideno.deliprint.yxq.tools;

public class FileDownLoadTools {
}
