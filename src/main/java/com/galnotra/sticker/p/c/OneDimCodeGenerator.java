package com.galnotra.sticker.p.c;

/**
 * One-dimensional code generator: a gives the contents, b the bar modules.
 */
public interface OneDimCodeGenerator {

    String a(String content, int form);

    boolean[] b(String content, int form);
}
