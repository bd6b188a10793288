/*
 * Serializable template category: a string id, tab_name, spe_name and a select flag, each with a
 * plain accessor.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

public class TemSortBO implements Serializable {

    private String id;
    private String tab_name;
    private String spe_name;
    /**
     * select is UI state on the bean; several instances can be true at once unless the caller
     * clears the others.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public String getSpe_name() {
        return spe_name;
    }

    public void setSpe_name(String spe_name) {
        this.spe_name = spe_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
