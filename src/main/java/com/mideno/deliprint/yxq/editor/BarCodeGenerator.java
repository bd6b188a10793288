/*
 * Supplies one-dimensional barcode data to the sticker library: getContents picks the text to
 * encode, and encode turns text into a boolean module array, each call building a fresh
 * BarCodeHelper.
 */
package com.mideno.deliprint.yxq.editor;

import com.galnotra.sticker.p.c.OneDimCodeGenerator;
import com.renvefen.zxing.helper.BarCodeHelper;
import com.renvefen.zxing.helper.CodeFormatUtil;

/**
 * Implementation of OneDimCodeGenerator backed by BarCodeHelper; form is converted with
 * CodeFormatUtil.converBarcodeFormat on every call.
 */
class BarCodeGenerator  implements OneDimCodeGenerator {
    final LabelEditorActivity editor;

    BarCodeGenerator(LabelEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public String getContents(String content, int form) {
        BarCodeHelper barCodeHelper = new BarCodeHelper();
        // When the editor's info carries a code, that code wins over the passed content; with a
        // null info or a null code, the caller's content is used unchanged.
        if (editor.info != null) {
            if (editor.info.getCode() != null) {
                return barCodeHelper.getContents(editor.info.getCode(), CodeFormatUtil.converBarcodeFormat(form));
            } else {
                return barCodeHelper.getContents(content, CodeFormatUtil.converBarcodeFormat(form));
            }
        } else {
            return barCodeHelper.getContents(content, CodeFormatUtil.converBarcodeFormat(form));
        }
    }

    /**
     * Unlike getContents, this encodes content exactly as passed, even when the editor has an info
     * code.
     */
    @Override
    public boolean[] encode(String content, int form) {
        BarCodeHelper barCodeHelper = new BarCodeHelper();
        return barCodeHelper.encode(content, CodeFormatUtil.converBarcodeFormat(form));
    }

}
