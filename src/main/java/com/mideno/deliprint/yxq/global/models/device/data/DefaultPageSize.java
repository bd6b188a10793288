/*
 * A mutable width and height pair stored as ints, with no range checks in the constructor or
 * setters; it is Serializable, so instances can be written with Java serialization.
 */
package com.mideno.deliprint.yxq.global.models.device.data;

import java.io.Serializable;

/**
 * A label size in millimetres.
 */
public class DefaultPageSize implements Serializable {

    private int width;

    private int height;

    public DefaultPageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
