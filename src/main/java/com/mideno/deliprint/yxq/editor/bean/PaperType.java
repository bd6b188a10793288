/*
 * Source-only int codes for three paper kinds: gap 0, continuous 1, black-label 2.
 */
package com.mideno.deliprint.yxq.editor.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaperType {
    int GAP_PAPER = 0;
    int CONTINUOUS_PAPER = 1;
    int BLACK_LABEL_PAPER = 2;
}
