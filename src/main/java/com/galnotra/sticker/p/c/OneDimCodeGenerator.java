package com.galnotra.sticker.p.c;

/**
 * One-dimensional code generator: getContents gives the contents, encode the bar modules.
 */
public interface OneDimCodeGenerator {

    String getContents(String content, int form);

    boolean[] encode(String content, int form);
}
