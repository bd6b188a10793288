package com.mideno.deliprint.yxq.editor;

import com.galnotra.sticker.p.c.TwoDimCodeGenerator;
import com.renvefen.zxing.helper.CodeFormatUtil;
import com.renvefen.zxing.helper.QRCodeHelper;

/**
 * QR implementation of TwoDimCodeGenerator; encode returns the boolean grid and getContents the contents, both using
 * converQRcodeFormat, and content is never replaced by the editor's info.
 */
class QrCodeGenerator implements TwoDimCodeGenerator {
    final LabelEditorActivity editor;

    QrCodeGenerator(LabelEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public boolean[][] encode(String content, int form) {
        QRCodeHelper codeHelper = new QRCodeHelper();
        return codeHelper.encode(content, CodeFormatUtil.converQRcodeFormat(form));
    }

    @Override
    public String getContents(String content, int form) {
        QRCodeHelper codeHelper = new QRCodeHelper();
        return codeHelper.getContents(content, CodeFormatUtil.converQRcodeFormat(form));
    }

}
