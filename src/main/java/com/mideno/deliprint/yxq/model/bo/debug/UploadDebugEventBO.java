/*
 * Holds a batch of EditDebugEventModel records; the setter keeps the caller's list reference and
 * the getter returns it, null until set.
 */
package com.mideno.deliprint.yxq.model.bo.debug;

import java.util.List;

public class UploadDebugEventBO {
    private List<EditDebugEventModel> events;

    public List<EditDebugEventModel> getEvents() {
        return events;
    }

    public void setEvents(List<EditDebugEventModel> events) {
        this.events = events;
    }
}
