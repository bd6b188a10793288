/*
 * Int codes for picking an image source: album 0, photograph 1.
 */
package com.mideno.deliprint.yxq.editor.bean;

public @interface ScanType {
    int ALBUM_TYPE = 0;
    int PHOTOGRAPH_TYPE = 1;
}
