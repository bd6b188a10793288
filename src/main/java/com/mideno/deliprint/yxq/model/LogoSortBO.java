/*
 * Serializable logo category with a string id, a type_name and a select flag.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

public class LogoSortBO implements Serializable {

    private String id;
    private String type_name;
    /**
     * select is UI state set through setSelect; it is false on each new instance.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
