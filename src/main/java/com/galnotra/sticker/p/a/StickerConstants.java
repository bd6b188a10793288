/*
 * Source-only sticker type codes; builders compare bean types against these, sometimes offset by a
 * number.
 */
package com.galnotra.sticker.p.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StickerConstants {
    int NONE = -1;
    int TEXT = 0;
    int FIRST = 1;
    int THIRD = 3;
    int SECOND = 2;
    int FOURTH = 4;
}
