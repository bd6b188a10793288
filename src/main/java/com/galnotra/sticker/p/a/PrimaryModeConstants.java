/*
 * Source-only mode codes that the sticker view builders compare their mode argument against.
 */
package com.galnotra.sticker.p.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrimaryModeConstants {
    int PRIMARY = 1;
    int SECONDARY = 2;
}
