/*
 * Snapshots a TextSticker into draft fields. The constructor copies text, size, bold, gravity,
 * italic, letter and line spacing, typeface path, id and url, and the sequence flag and number
 * through inherited setters. It then keeps the three extra sequence strings and the underline flag
 * in its own fields. Later edits to the sticker are not seen; a new TextDraftSticker must be built
 * to save them.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

import flying.sticker.Sticker;
import flying.sticker.TextSticker;

/**
 * A text sticker of a LabelDraft: its text and font settings and its serial-number settings.
 */
public class TextDraftSticker extends DraftSticker implements Serializable {

    /**
     * Fixed serial version so saved text stickers stay readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private String seq_bf_num;
    private String seq_af_num;
    private String seq_st_num;
    private boolean textUnderline;

    /**
     * The sticker must be a TextSticker, or the cast throws ClassCastException.
     */
    public TextDraftSticker(LabelDraft labelDraft, Sticker sticker) {
        // super runs first, so the common sticker data is filled before the text-specific copy
        // below.
        super(labelDraft, sticker);
        TextSticker textSticker = (TextSticker) sticker;
        setEditContent(textSticker.getText());
        setTextSize(textSticker.getTextSize());
        setTextBold(textSticker.isTextBold());
        setTextGravity(textSticker.getTextGravity());
        setTextItalic(textSticker.getTextItalic());
        setLetter_spacing(textSticker.getLetterSpacing());
        setLine_spacing(textSticker.getLineSpacing());
        setTextTypefacePath(textSticker.getTextTypefacePath());
        setTextTypefaceId(textSticker.getTextTypefaceId());
        setTextTypefaceUrl(textSticker.getTextTypefaceUrl());
        setIs_seq(textSticker.isSeq());
        setSeq_num(textSticker.getSeqNum());
        // The three sequence values are copied as Strings; no number parsing happens here.
        this.seq_bf_num = textSticker.getSeqBfNum();
        this.seq_af_num = textSticker.getSeqAfNum();
        this.seq_st_num = textSticker.getSeqStNum();
        this.textUnderline = textSticker.isUnderline();
    }

    public String getSeq_bf_num() {
        return seq_bf_num;
    }

    public void setSeq_bf_num(String seq_bf_num) {
        this.seq_bf_num = seq_bf_num;
    }

    public String getSeq_af_num() {
        return seq_af_num;
    }

    public void setSeq_af_num(String seq_af_num) {
        this.seq_af_num = seq_af_num;
    }

    public String getSeq_st_num() {
        return seq_st_num;
    }

    public void setSeq_st_num(String seq_st_num) {
        this.seq_st_num = seq_st_num;
    }

    public boolean isTextUnderline() {
        return textUnderline;
    }

    public void setTextUnderline(boolean textUnderline) {
        this.textUnderline = textUnderline;
    }
}
