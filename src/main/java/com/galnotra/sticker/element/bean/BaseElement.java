/*
 * Supplies the common base for the element beans, whose getType gives 1 unless a subclass
 * overrides it.
 */
package com.galnotra.sticker.element.bean;

public abstract class BaseElement {

    /**
     * 获取控制类型
     */
    public int getType() {
        return 1;
    }
}
