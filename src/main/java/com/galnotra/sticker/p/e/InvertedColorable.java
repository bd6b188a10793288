/*
 * Lets a sticker turn inverted colours on or off and report the state.
 */
package com.galnotra.sticker.p.e;

public interface InvertedColorable {
    // 设置反色
    boolean setInverted(boolean invert);

    // 判断当前是否为反色
    boolean isInverted();
}
