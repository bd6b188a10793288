/*
 * Paper types, continuous and gap (label), carrying integer codes 1 and 2.
 */
package com.galnotra.sticker.p.constant;

/**
 * <pre>
 *     desc   : 纸张类型有：连续纸产品和标签纸产品
 * </pre>
 */
public enum PaperEnum {
    CONTINUOUS(1), GAP(2);
    
    PaperEnum(int type) {
        this.type = type;
    }
    
    private int type;
}
