/*
 * Captures the barcode settings of a sticker as serializable draft data. The constructor first
 * lets the base class record the common sticker state. It then casts the sticker to BarcodeSticker
 * and copies its type, fill, border, corner, data, format, sequence and text values into local
 * fields through the setters. The overridden getters and setters read and write those fields.
 */
package com.mideno.deliprint.yxq.model;

import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;

import java.io.Serializable;

public class DrawableDraftSticker extends DraftSticker implements Serializable {

    /**
     * Fixed version id: serialized drafts deserialize only while this value stays unchanged.
     */
    private static final long serialVersionUID = 2666677231176555124L;
    private int type;
    private boolean is_fill;
    private int painWidth;
    private int radius;
    private String code;
    private String code_type;
    private boolean is_seq;
    private int seq_num;
    private String code_location;


    /**
     * The sticker must be a BarcodeSticker, or the cast throws ClassCastException after the base
     * constructor has run and before any barcode value is copied.
     */
    public DrawableDraftSticker(LabelDraft labelDraft, Sticker sticker) {
        super(labelDraft, sticker);
        BarcodeSticker qrCodeSticker = (BarcodeSticker) sticker;
        setType(qrCodeSticker.type);
        setIs_fill(qrCodeSticker.isSolidFlag());
        setPainWidth(qrCodeSticker.getBorderWidth());
        setRadius(qrCodeSticker.getCornerRadius());
        setCode(qrCodeSticker.getData());
        setCode_type(qrCodeSticker.getFormat());
        setIs_seq(qrCodeSticker.solid());
        setSeq_num(qrCodeSticker.getSeqNum());
        setCode_location(qrCodeSticker.getText());
        // excel_data goes through an inherited setter, since this class declares no field for it.
        setExcel_data(qrCodeSticker.getExcelData());
    }



    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getCode_location() {
        return code_location;
    }

    @Override
    public String getCode_type() {
        return code_type;
    }

    @Override
    public int getSeq_num() {
        return seq_num;
    }

    @Override
    public int getType() {
        return type;
    }

    public boolean is_seq() {
        return is_seq;
    }


    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setCode_location(String code_location) {
        this.code_location = code_location;
    }

    @Override
    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    @Override
    public void setIs_seq(boolean is_seq) {
        this.is_seq = is_seq;
    }

    @Override
    public void setSeq_num(int seq_num) {
        this.seq_num = seq_num;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }
}
