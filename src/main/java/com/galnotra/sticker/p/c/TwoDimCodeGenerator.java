package com.galnotra.sticker.p.c;

/**
 * Two-dimensional code generator: ee gives the module grid, e the contents.
 */
public interface TwoDimCodeGenerator {

    boolean[][] ee(String content, int form);

    String e(String content, int form);
}
