/*
 * Holds a string id with a list of bitmaps and an optional untyped second payload, as a mutable
 * holder with plain getters and setters. The id-only constructor leaves both payloads null, and
 * data2 is set only by the three-argument constructor or setData2.
 */
package com.mideno.deliprint.yxq.eventbus;

import android.graphics.Bitmap;

import java.util.List;

public class EventBusListEntity {

    private String id;

    private List<Bitmap> data;

    private Object data2;

    public EventBusListEntity(String id, List<Bitmap> data) {
        this.id = id;
        this.data = data;
    }

    public List<Bitmap> getData() {
        return data;
    }

    public Object getData2() {
        return data2;
    }

    public String getId() {
        return id;
    }

    public void setData(List<Bitmap> data) {
        this.data = data;
    }

    public void setData2(Object data2) {
        this.data2 = data2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EventBusListEntity(String id, List<Bitmap> data, Object data2) {
        this.id = id;
        this.data = data;
        this.data2 = data2;
    }

    /**
     * Leaves data and data2 null, so a reader must check getData before iterating it.
     */
    public EventBusListEntity(String id) {
        this.id = id;
    }
}
