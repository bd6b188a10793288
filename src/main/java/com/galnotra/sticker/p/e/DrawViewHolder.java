/*
 * Declares an empty final class with no fields or methods, so it carries no state or behaviour.
 */
package com.galnotra.sticker.p.e;

final public class DrawViewHolder {
}
