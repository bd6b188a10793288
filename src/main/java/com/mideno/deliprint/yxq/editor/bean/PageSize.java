package com.mideno.deliprint.yxq.editor.bean;

import com.mideno.deliprint.yxq.global.models.device.data.DefaultPageSize;

/**
 * A paper size a device supports, in millimetres.
 */
public class PageSize extends DefaultPageSize {

    public PageSize(int width, int height) {
        super(width, height);
    }
}
