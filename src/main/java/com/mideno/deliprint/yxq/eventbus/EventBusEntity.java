package com.mideno.deliprint.yxq.eventbus;

/**
 * Event payload carrying an id and optional data objects. Fields not set by the chosen
 * constructor stay null.
 */
public class EventBusEntity {

    private String id;

    private Object data;

    private Object data2;

    public EventBusEntity(String id) {
        this.id = id;
    }

    public EventBusEntity(String id, Object data) {
        this.id = id;
        this.data = data;
    }

    public EventBusEntity(String id, Object data, Object data2) {
        this.id = id;
        this.data = data;
        this.data2 = data2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData2() {
        return data2;
    }

    public void setData2(Object data2) {
        this.data2 = data2;
    }
}
