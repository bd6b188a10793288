/*
 * Declares an empty, final class with no fields, constants or methods.
 */
package com.mideno.deliprint.yxq.context.aiprint;

public final class AiPrintConstants {
}
