/*
 * Holds a batch of EditEventBO records; the list reference is stored and returned as given and is
 * null until set.
 */
package com.mideno.deliprint.yxq.model.bo.events;

import java.util.List;

public class UploadEventBO {
    private List<EditEventBO> events;

    public List<EditEventBO> getEvents() {
        return events;
    }

    public void setEvents(List<EditEventBO> events) {
        this.events = events;
    }
}
