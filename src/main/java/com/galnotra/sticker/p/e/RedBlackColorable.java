/*
 * Reads and writes the color a sticker prints in.
 */
package com.galnotra.sticker.p.e;

import androidx.annotation.ColorInt;

public interface RedBlackColorable {
        @ColorInt
        int getPrintColor();

        void setPrintColor(@ColorInt int color);
}
