/*
 * Bean pairing a group name with a list of template entries and a flag marking whether the group
 * is selected.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CyTemBO implements Serializable {
    boolean select;
    String spe_name;
    /**
     * Begins as an empty list, but the setter stores whatever reference it is given, so a null
     * passed in comes back from the getter.
     */
    List<TemContentBO> the_list = new ArrayList<>();

    public String getSpe_name() {
        return spe_name;
    }

    public List<TemContentBO> getThe_list() {
        return the_list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSpe_name(String spe_name) {
        this.spe_name = spe_name;
    }

    public void setThe_list(List<TemContentBO> the_list) {
        this.the_list = the_list;
    }
}
