/*
 * Holds seventeen int codes, 0 through 16 with no gaps or repeats, in an annotation with source
 * retention, so the annotation is dropped from compiled classes while the constants act as plain
 * ints.
 */
package com.mideno.deliprint.yxq.editor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EditMenuInterface {
    int
        charactersType = 0,
        stickerType = 1,
        pictureType = 2,
        QRCodeType = 3,
        barCodeType = 4,
        dateType = 5,
        serialNumberType = 6,
        excelType = 7,
        lineType = 8,
        formType = 9,
        poorHandwritingType = 10,
        ocrType = 11,

        scanType = 12,

        imageQrCodeType = 13,
        frameType=14,
        materialType=15,
        baiduAccurateOcrType=16;

}
