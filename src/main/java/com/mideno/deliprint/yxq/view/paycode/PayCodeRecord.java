package com.mideno.deliprint.yxq.view.paycode;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One saved payment code: its template type and name, the code content, the name the user gave
 * the record (remark) and when it was saved (epoch milliseconds). check marks it in edit mode.
 */
public class PayCodeRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String name;
    private String code;
    private String remark;
    private long time;
    private boolean check;

    public PayCodeRecord(int type, String name, String code, String remark, long time) {
        this.type = type;
        this.name = name;
        this.code = code;
        this.remark = remark;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * The name given when saving.
     */
    public String getRecordName() {
        return remark;
    }

    public String getFormatDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
