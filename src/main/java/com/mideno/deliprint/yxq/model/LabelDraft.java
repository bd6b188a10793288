/*
 * A whole sticker-editor draft as one Serializable object, with the list of DraftSticker entries
 * held by reference. Both constructors stamp time from the system clock. The four-argument
 * constructor also sets the size, name and paper type. Every other field keeps its Java default
 * (0, 0.0 or null) until its setter runs. setDraftStickers stores the list it is given and does
 * not copy it.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A saved label of the sticker editor: its size, name and paper type, its stickers, background
 * and print settings. time (creation time in ms) names the draft's folder and images.
 */
public class LabelDraft implements Serializable {

    /**
     * A fixed version id lets drafts serialized earlier still be read after compatible field
     * changes; changing it makes those drafts fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private long time;
    private int lable_width;
    private int lable_height;
    private String lable_name;
    private String pager_type;
    /**
     * Starts as an empty ArrayList, so getDraftStickers on a new draft never returns null;
     * setDraftStickers(null) would undo that.
     */
    private List<DraftSticker> draftStickers = new ArrayList<>();
    private String backURL;
    private String backgroud_id;
    private String frame_print;
    /**
     * angle, tail_angle and tail_length are stored as given; no range or unit is enforced here.
     */
    private int angle;
    private int tail_angle;
    private int tail_length;
    /**
     * scale is a double here, while Template keeps its scale as a float.
     */
    private double scale;
    private String printTime;
    private String printImg;

    public LabelDraft() {
        // Millisecond clock stamp; two drafts made in the same millisecond get the same time.
        this.time = System.currentTimeMillis();
    }

    public LabelDraft(int lable_width, int lable_height, String lable_name, String pager_type) {
        this.time = System.currentTimeMillis();
        this.lable_width = lable_width;
        this.lable_height = lable_height;
        this.lable_name = lable_name;
        this.pager_type = pager_type;
    }

    public long getTime() {
        return time;
    }

    /**
     * Overwrites the stamp taken in the constructor; nothing else in this class reads time.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public int getLable_width() {
        return lable_width;
    }

    public void setLable_width(int lable_width) {
        this.lable_width = lable_width;
    }

    public int getLable_height() {
        return lable_height;
    }

    public void setLable_height(int lable_height) {
        this.lable_height = lable_height;
    }

    public String getLable_name() {
        return lable_name;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }

    public String getPager_type() {
        return pager_type;
    }

    public void setPager_type(String pager_type) {
        this.pager_type = pager_type;
    }

    public List<DraftSticker> getDraftStickers() {
        return draftStickers;
    }

    public void setDraftStickers(List<DraftSticker> draftStickers) {
        this.draftStickers = draftStickers;
    }

    public String getBackURL() {
        return backURL;
    }

    public void setBackURL(String backURL) {
        this.backURL = backURL;
    }

    public String getBackgroud_id() {
        return backgroud_id;
    }

    public void setBackgroud_id(String backgroud_id) {
        this.backgroud_id = backgroud_id;
    }

    public String getFrame_print() {
        return frame_print;
    }

    public void setFrame_print(String frame_print) {
        this.frame_print = frame_print;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getTail_angle() {
        return tail_angle;
    }

    public void setTail_angle(int tail_angle) {
        this.tail_angle = tail_angle;
    }

    public int getTail_length() {
        return tail_length;
    }

    public void setTail_length(int tail_length) {
        this.tail_length = tail_length;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public String getPrintTime() {
        return printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public String getPrintImg() {
        return printImg;
    }

    public void setPrintImg(String printImg) {
        this.printImg = printImg;
    }
}
