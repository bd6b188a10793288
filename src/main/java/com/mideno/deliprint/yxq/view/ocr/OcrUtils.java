/*
 * Declares a final class, OcrUtils, that has no fields or methods.
 */
package com.mideno.deliprint.yxq.view.ocr;

public final class OcrUtils {
}
