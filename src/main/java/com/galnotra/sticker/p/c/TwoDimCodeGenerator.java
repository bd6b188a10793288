package com.galnotra.sticker.p.c;

/**
 * Two-dimensional code generator: encode gives the module grid, getContents the contents.
 */
public interface TwoDimCodeGenerator {

    boolean[][] encode(String content, int form);

    String getContents(String content, int form);
}
