/*
 * A Serializable tree node with an id, a name, a select flag and a child_list of further CyClass
 * nodes, so one object can hold a whole nested tree.
 */
package com.mideno.deliprint.yxq.model;

import java.util.List;
import java.io.Serializable;

public class CyClass implements Serializable {

    private String id;
    private String name;
    private boolean select;
    /**
     * Left null until setChild_list is called.
     */
    private List<CyClass> child_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<CyClass> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<CyClass> child_list) {
        this.child_list = child_list;
    }
}
