/*
 * Declares a class with no fields or methods, so its instances carry no state.
 */
package com.mideno.deliprint.yxq.model.local;

public class PaperContext {
}
